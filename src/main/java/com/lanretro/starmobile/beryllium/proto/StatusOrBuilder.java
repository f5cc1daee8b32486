package com.lanretro.starmobile.beryllium.proto;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Code is a plain int; detail is a nested ChunkLabel message.
 */
public interface StatusOrBuilder extends MessageLiteOrBuilder {
    boolean hasCode();

    int getCode();

    boolean hasDetail();

    MessageLite getDefaultInstanceForType();

    ChunkLabel getDetail();

    @Override
    boolean isInitialized();
}
