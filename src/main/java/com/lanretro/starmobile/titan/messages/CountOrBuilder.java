package com.lanretro.starmobile.titan.messages;

public interface CountOrBuilder extends i.d.e.w {
    boolean hasLimit();

    int getLimit();

    i.d.e.v getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
