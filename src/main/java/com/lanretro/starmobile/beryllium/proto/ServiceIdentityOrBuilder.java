/*
 * Declares read access to a service identity message: an id readable as String or ByteString, a
 * FileInfo2 kind and an int version, with presence checks.
 */
package com.lanretro.starmobile.beryllium.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ServiceIdentityOrBuilder extends MessageLiteOrBuilder {

  boolean hasId();

  java.lang.String getId();

  ByteString
      getIdBytes();

  boolean hasName();

  FileInfo2 getKind();

  boolean hasVersion();

  int getVersion();

  MessageLite getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
