package com.lanretro.starmobile.beryllium.proto;

/**
 * Code is a plain int; detail is a nested ChunkLabel message.
 */
public interface StatusOrBuilder extends i.d.e.w {
    boolean hasCode();

    int getCode();

    boolean hasDetail();

    i.d.e.v getDefaultInstanceForType();

    ChunkLabel getDetail();

    @Override
    boolean isInitialized();
}
