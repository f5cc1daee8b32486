package com.lanretro.starmobile.titan.messages;

import i.d.e.e_2;

/**
 * Three optional fields, each paired with its own presence check.
 */
public interface SignatureKeyOrBuilder extends i.d.e.w {

    boolean hasKey();

    e_2 getKey();

    boolean hasValue();

    e_2 getValue();

    boolean hasSalt();

    e_2 getSalt();

    i.d.e.v getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
