package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Offset is read as a long, while length is read as ByteString, not a number.
 */
public interface RangeOrBuilder extends MessageLiteOrBuilder {
    boolean hasOffset();

    long getOffset();

    boolean hasLength();

    ByteString getLengthBytes();

    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
