/*
 * Declares read access to one long timestamp field, with a check for whether it was set.
 */
package com.lanretro.starmobile.beryllium.proto;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface TimestampOrBuilder
        extends MessageLiteOrBuilder {

  boolean hasTimestamp();

  long getTimestamp();

  MessageLite getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
