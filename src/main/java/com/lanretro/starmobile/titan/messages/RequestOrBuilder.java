package com.lanretro.starmobile.titan.messages;

import i.d.e.e_2;

/**
 * Implemented by RequestBuilder, where each has* reads one bitField bit. The *Bytes getters may
 * replace a stored String with bytes.
 */
public interface RequestOrBuilder extends i.d.e.w {
    boolean hasVersion();

    int getVersion();

    boolean hasMinor();

    int getMinor();

    boolean hasPatch();

    int getPatch();

    boolean hasHeader();

    Measurement getHeader();

    boolean hasSettings();

    Window getSettings();

    boolean hasDetails();

    Counter2 getDetails();

    boolean hasTimeout();

    int getTimeout();

    boolean hasEnabled();

    boolean getEnabled();

    boolean hasName();

    e_2 getNameBytes();

    boolean hasMessage();

    e_2 getMessageBytes();

    i.d.e.v getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
