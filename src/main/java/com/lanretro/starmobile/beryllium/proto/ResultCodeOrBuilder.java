/*
 * Declares read access to a single int result code field and its presence check.
 */
package com.lanretro.starmobile.beryllium.proto;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ResultCodeOrBuilder extends MessageLiteOrBuilder {

  boolean hasCode();

  int getCode();

  MessageLite getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
