package com.lanretro.starmobile.accesspoint.messages;

import i.d.e.e_2;
import i.d.e.v;
import i.d.e.w;

/**
 * Tag and locale each pair a presence check with an e_2 getter.
 */
public interface TagOrBuilder extends w {
    boolean hasTag();

    e_2 getTagBytes();

    boolean hasLocale();

    e_2 getLocaleBytes();

    v getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
