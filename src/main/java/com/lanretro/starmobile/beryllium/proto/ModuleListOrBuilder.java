package com.lanretro.starmobile.beryllium.proto;

import i.d.e.e_2;

/**
 * Records are read by index; each hasX separates an unset field from one that holds its default
 * value.
 */
public interface ModuleListOrBuilder extends i.d.e.w {
    ScanRecord getRecords(int i);

    boolean hasId();

    int getId();

    boolean hasName();

    e_2 getNameBytes();

    boolean hasVersion();

    e_2 getVersionBytes();

    boolean hasCount();

    i.d.e.v getDefaultInstanceForType();

    int getCount();

    boolean hasFlags();

    @Override
    boolean isInitialized();

    e_2 getFlagsBytes();

    int getFlagsCount();

    boolean hasLength();

    int getLength();

    boolean hasData();

    e_2 getDataBytes();
}
