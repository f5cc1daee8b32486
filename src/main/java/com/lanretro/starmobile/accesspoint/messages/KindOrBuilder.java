package com.lanretro.starmobile.accesspoint.messages;

import i.d.e.e_2;
import i.d.e.v;
import i.d.e.w;

/**
 * Kind and version each pair a presence check with an e_2 getter.
 */
public interface KindOrBuilder extends w {
    boolean hasKind();

    e_2 getKindBytes();

    boolean hasVersion();

    e_2 getVersionBytes();

    v getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
