package com.lanretro.starmobile.beryllium.proto;

import i.d.e.e_2;

/**
 * Patch is exposed only as bytes; major, minor and build are ints.
 */
public interface VersionOrBuilder extends i.d.e.w {
    boolean hasMajor();

    int getMajor();

    boolean hasMinor();

    int getMinor();

    boolean hasPatch();

    e_2 getPatchBytes();

    boolean hasBuild();

    i.d.e.v getDefaultInstanceForType();

    int getBuild();

    @Override
    boolean isInitialized();
}
