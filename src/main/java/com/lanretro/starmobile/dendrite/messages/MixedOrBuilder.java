package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view of a message with optional name, label and tag fields that are read only as
 * bytes, plus a version and a long timestamp.
 */
public interface MixedOrBuilder extends MessageLiteOrBuilder {

  boolean hasName() throws Exception;

  ByteString getNameBytes();

  boolean hasLabel() throws Exception;

  ByteString getLabelBytes();

  boolean hasTag() throws Exception;

  ByteString getTagBytes();

  boolean hasVersion() throws Exception;

  MessageLite getDefaultInstanceForType();

  /**
   * Like the other presence checks here, it declares a checked Exception, while getTimestamp below
   * does not.
   */
  boolean hasTimestamp() throws Exception;

  @Override
  boolean isInitialized();

  long getTimestamp();

}
