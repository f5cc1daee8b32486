package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Both fields are returned only as ByteString; there is no String getter.
 */
public interface BytesPairOrBuilder extends MessageLiteOrBuilder {

  MessageLite getDefaultInstanceForType();

  @Override
  boolean isInitialized();

    boolean hasName() throws Exception;

    ByteString getNameBytes();

    boolean hasLabel() throws Exception;

    ByteString getLabelBytes();
}
