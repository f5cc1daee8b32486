/*
 * Read accessors for a message holding an int tag and a Text data value, each with a has-check.
 */
package com.lanretro.starmobile.titan.messages;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ChunkInfoOrBuilder extends MessageLiteOrBuilder {

    boolean hasTag();

    int getTag();

    boolean hasData();

    Text getData();

    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
