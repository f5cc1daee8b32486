package com.lanretro.starmobile.titan.messages;

import i.d.e.e_2;

/**
 * getValue and getTokenBytes are meaningful only when their has* checks pass.
 */
public interface TokenOrBuilder extends i.d.e.w {
    boolean hasToken();

    e_2 getTokenBytes();

    boolean hasKind();

    DeviceStat getKind();

    boolean hasValue();

    int getValue();

    i.d.e.v getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
