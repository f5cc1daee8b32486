package com.lanretro.starmobile.beryllium.proto;

import i.d.e.e_2;

import java.util.List;

/**
 * Accessor view of one message; each hasX reports whether its field is present, apart from the
 * value its getter returns.
 */
public interface ScanResultOrBuilder extends i.d.e.w {
    boolean hasName();

    e_2 getNameBytes();

    boolean hasLabel();

    e_2 getLabelBytes();

    List<e_2> getTagsList();

    boolean hasCount();

    int getCount();

    i.d.e.v getDefaultInstanceForType();

    boolean hasDescription();

    e_2 getDescriptionBytes();

    @Override
    boolean isInitialized();

    List<e_2> getNotesList();

    boolean hasAlias();

    e_2 getAliasBytes();

    boolean hasSource();

    e_2 getSourceBytes();

    boolean hasExtra();

    e_2 getExtraBytes();
}
