/*
 * Read-only view of a token read as raw bytes, a DeviceStat kind and an int value, each optional
 * with its own has method.
 */
package com.lanretro.starmobile.titan.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface TokenOrBuilder extends MessageLiteOrBuilder {
    boolean hasToken();

    ByteString getTokenBytes();

    boolean hasKind();

    DeviceStat getKind();

    boolean hasValue();

    int getValue();

    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
