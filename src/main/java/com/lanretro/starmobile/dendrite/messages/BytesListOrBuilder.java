package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface BytesListOrBuilder extends MessageLiteOrBuilder {

  boolean hasName() throws Exception;

  ByteString getNameBytes();

  boolean hasLabel() throws Exception;

  ByteString getLabelBytes();

  /**
   * A repeated field with no has method. An empty list means no items.
   */
  java.util.List<ByteString> getItemsList();

  MessageLite getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
