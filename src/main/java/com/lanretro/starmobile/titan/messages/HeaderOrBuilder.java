package com.lanretro.starmobile.titan.messages;

/**
 * Implemented by HeaderBuilder, whose isInitialized requires both version and minor.
 */
public interface HeaderOrBuilder extends i.d.e.w {
    boolean hasVersion();

    int getVersion();

    boolean hasMinor();

    int getMinor();

    i.d.e.v getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
