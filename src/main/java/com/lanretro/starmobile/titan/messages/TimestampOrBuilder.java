/*
 * Read-only view of one optional long timestamp, with hasTimestamp telling an unset field from a
 * set one.
 */
package com.lanretro.starmobile.titan.messages;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface TimestampOrBuilder extends MessageLiteOrBuilder {
    boolean hasTimestamp();

    long getTimestamp();

    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
