package com.lanretro.starmobile.titan.messages;

import i.d.e.e_2;

/**
 * Read accessors: each field has a hasX presence check paired with getX.
 */
public interface ErrorStatusOrBuilder extends i.d.e.w {

    boolean hasLevel();

    int getLevel();

    boolean hasCode();

    int getCode();

    boolean hasDescription();

    e_2 getDescription();

    boolean hasSeverity();

    i.d.e.v getDefaultInstanceForType();

    int getSeverity();

    @Override
    boolean isInitialized();
}
