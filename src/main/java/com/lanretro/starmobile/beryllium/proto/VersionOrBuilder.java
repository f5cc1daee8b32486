/*
 * Read-only accessors for a protobuf lite message with optional sequence, length and flags ints
 * and optional data bytes, each paired with a presence check.
 */
package com.lanretro.starmobile.beryllium.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface VersionOrBuilder extends MessageLiteOrBuilder {







    MessageLite getDefaultInstanceForType();


    @Override
    boolean isInitialized();

    boolean hasSequence();
    int getSequence();
    boolean hasLength();
    int getLength();
    boolean hasData();
    ByteString getData();
    boolean hasFlags();
    int getFlags();
}
