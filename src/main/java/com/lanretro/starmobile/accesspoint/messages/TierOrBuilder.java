package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Four has- methods throw Exception but hasDirty does not, so it is the only one that needs no
 * handler.
 */
public interface TierOrBuilder extends MessageLiteOrBuilder {
    boolean hasAllowed() throws Exception;

    int getRank();

    boolean hasBlocked() throws Exception;

    float getWeightValue();

    boolean hasCached() throws Exception;

    ClientInfo getTier();

    boolean hasExpired() throws Exception;

    MessageLite getDefaultInstanceForType();

    boolean hasDirty();

    @Override
    boolean isInitialized();
}
