package com.lanretro.starmobile.stapler.telemetry.messages;

import i.d.e.e_2;
import i.d.e.v;
import i.d.e.w;

/**
 * Each value getter pairs with a has method reporting whether the field was explicitly set.
 */
public interface EventOrBuilder extends
        w {

    boolean hasTitle();

    e_2 getTitleBytes();

    boolean hasPath();

    e_2 getPathBytes();

    boolean hasNumber();

    int getNumber();

    boolean hasFlag();

    v getDefaultInstanceForType();

    boolean getFlag();

    boolean hasUrl();

    @Override
    boolean isInitialized();

    e_2 getUrlBytes();

    boolean hasOffset();

    int getOffset();

    boolean hasTag();

    e_2 getTagBytes();
}
