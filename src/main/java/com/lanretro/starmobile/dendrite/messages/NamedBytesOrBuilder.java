package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Name and value are readable only as ByteString. The has methods declare a checked Exception.
 */
public interface NamedBytesOrBuilder extends MessageLiteOrBuilder {

  MessageLite getDefaultInstanceForType();

  @Override
  boolean isInitialized();

    boolean hasTitle() throws Exception;

    ByteString getTitleBytes();

    boolean hasUrl() throws Exception;

    ByteString getUrlBytes();
}
