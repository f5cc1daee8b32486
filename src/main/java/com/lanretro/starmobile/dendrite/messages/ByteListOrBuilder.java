/*
 * Read-only view that ByteListMessageBuilder implements; there, getDefaultInstanceForType narrows
 * its result to the ScanDetail default instance.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ByteListOrBuilder extends MessageLiteOrBuilder {


  MessageLite getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
