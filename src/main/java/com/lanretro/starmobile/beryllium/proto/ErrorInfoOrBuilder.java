/*
 * Declares read access to an error message's two int fields, status and error code, each with a
 * presence check.
 */
package com.lanretro.starmobile.beryllium.proto;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ErrorInfoOrBuilder extends MessageLiteOrBuilder {

  boolean hasStatus();

  int getStatus();

  boolean hasErrorCode();

  int getErrorCode();

  MessageLite getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
