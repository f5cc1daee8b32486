package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Presence and byte form of the two string fields, name and version.
 */
public interface SignatureOrBuilder extends MessageLiteOrBuilder {
    boolean hasName();

    ByteString getNameBytes();

    boolean hasVersion();

    ByteString getVersionBytes();

    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
