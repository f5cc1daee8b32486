/*
 * Read-only accessors for a protobuf lite message with an optional int index and an optional
 * ChunkLabel label, each with a presence check.
 */
package com.lanretro.starmobile.beryllium.proto;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface StatusOrBuilder extends MessageLiteOrBuilder {



    MessageLite getDefaultInstanceForType();


    @Override
    boolean isInitialized();

    boolean hasIndex();
    int getIndex();
    boolean hasLabel();
    ChunkLabel getLabel();
}
