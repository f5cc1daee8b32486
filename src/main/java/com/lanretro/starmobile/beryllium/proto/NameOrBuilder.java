package com.lanretro.starmobile.beryllium.proto;

import i.d.e.e_2;

/**
 * Alias comes as both String and bytes; name and description only as bytes.
 */
public interface NameOrBuilder extends i.d.e.w {
    boolean hasName();

    e_2 getNameBytes();

    boolean hasAlias();

    String getAlias();

    e_2 getAliasBytes();

    boolean hasDescription();

    i.d.e.v getDefaultInstanceForType();

    e_2 getDescriptionBytes();

    @Override
    boolean isInitialized();
}
