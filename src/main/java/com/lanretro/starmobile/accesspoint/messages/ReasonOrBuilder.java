package com.lanretro.starmobile.accesspoint.messages;

import i.d.e.e_2;
import i.d.e.v;
import i.d.e.w;

/**
 * hasForce throws Exception; getReasonBytes has no presence check of its own.
 */
public interface ReasonOrBuilder extends w {
    boolean hasForce() throws Exception;

    e_2 getReasonBytes();

    v getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
