package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface StringPairOrBuilder extends MessageLiteOrBuilder {

  /**
   * Returns ByteString even when the builder stores a String; StringPairBuilder converts on read.
   */

  MessageLite getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
