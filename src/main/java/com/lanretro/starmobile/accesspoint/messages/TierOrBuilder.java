package com.lanretro.starmobile.accesspoint.messages;

import i.d.e.v;
import i.d.e.w;

/**
 * Four has- methods throw Exception but hasDirty does not, so it is the only one that needs no
 * handler.
 */
public interface TierOrBuilder extends w {
    boolean hasAllowed() throws Exception;

    int getRank();

    boolean hasBlocked() throws Exception;

    float getWeightValue();

    boolean hasCached() throws Exception;

    ClientInfo getTier();

    boolean hasExpired() throws Exception;

    v getDefaultInstanceForType();

    boolean hasDirty();

    @Override
    boolean isInitialized();
}
