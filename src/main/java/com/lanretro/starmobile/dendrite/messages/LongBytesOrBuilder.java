package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view of a message with an optional long timestamp and an optional name that is read
 * only as bytes; both presence checks declare a checked Exception.
 */
public interface LongBytesOrBuilder extends MessageLiteOrBuilder {

  boolean hasTimestamp() throws Exception;

  long getTimestamp();

  boolean hasName() throws Exception;

  ByteString getNameBytes();

  MessageLite getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
