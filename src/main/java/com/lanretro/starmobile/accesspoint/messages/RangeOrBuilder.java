package com.lanretro.starmobile.accesspoint.messages;

import i.d.e.e_2;
import i.d.e.v;
import i.d.e.w;

/**
 * Offset is read as a long, while length is read as e_2, not a number.
 */
public interface RangeOrBuilder extends w {
    boolean hasOffset();

    long getOffset();

    boolean hasLength();

    e_2 getLengthBytes();

    v getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
