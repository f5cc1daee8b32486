package com.lanretro.starmobile.beryllium.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Patch is exposed only as bytes; major, minor and build are ints.
 */
public interface VersionOrBuilder extends MessageLiteOrBuilder {
    boolean hasMajor();

    int getMajor();

    boolean hasMinor();

    int getMinor();

    boolean hasPatch();

    ByteString getPatchBytes();

    boolean hasBuild();

    MessageLite getDefaultInstanceForType();

    int getBuild();

    @Override
    boolean isInitialized();
}
