package com.lanretro.starmobile.titan.messages;

/**
 * Each get* is meaningful only when its has* method returns true.
 */
public interface RangeOrBuilder extends i.d.e.w {
    boolean hasCount();

    int getCount();

    boolean hasSize();

    int getSize();

    boolean hasOffset();

    int getOffset();

    i.d.e.v getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
