/*
 * Declares read access to a scan result message whose fields include nested ScanReport, PageList
 * and Block messages plus checksum and description bytes, with presence checks for some fields.
 */
package com.lanretro.starmobile.beryllium.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ScanResultOrBuilder2 extends MessageLiteOrBuilder {

  boolean hasName();


  boolean hasStatus();

  ScanReport getStatus();

  boolean hasDetails();

  PageList getDetails();


  Block getScore();

  boolean hasChecksum();

  ByteString getChecksumBytes();

  MessageLite getDefaultInstanceForType();

  @Override
  boolean isInitialized();

    ByteString getDescriptionBytes();
}
