/*
 * Lite protobuf accessors where details is a nested ClientInfo message and version, score and
 * enabled are primitives, so for those three the hasX call is the only sign that a value is
 * absent.
 */
package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Presence and value of version, score, details and enabled.
 */
public interface TierOrBuilder extends MessageLiteOrBuilder {
    boolean hasVersion();

    int getVersion();

    boolean hasScore();

    float getScore();

    boolean hasDetails();

    ClientInfo getDetails();

    boolean hasEnabled();

    MessageLite getDefaultInstanceForType();

    boolean getEnabled();

    @Override
    boolean isInitialized();
}
