/*
 * Read-only view of the two int fields version and minor, each with a has method; HeaderBuilder
 * implements it.
 */
package com.lanretro.starmobile.titan.messages;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface HeaderOrBuilder extends MessageLiteOrBuilder {
    boolean hasVersion();

    int getVersion();

    boolean hasMinor();

    int getMinor();

    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
