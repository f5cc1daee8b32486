/*
 * Declares read access to three ints, sequence, timeout and retryCount, each with a has method
 * saying whether it was set.
 */
package com.lanretro.starmobile.beryllium.proto;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface SequenceOrBuilder
        extends MessageLiteOrBuilder {

  boolean hasSequence();

  int getSequence();

  boolean hasTimeout();

  int getTimeout();

  boolean hasRetryCount();

  int getRetryCount();

  MessageLite getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
