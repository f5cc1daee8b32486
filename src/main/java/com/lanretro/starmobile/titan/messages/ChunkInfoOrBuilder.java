package com.lanretro.starmobile.titan.messages;

/**
 * Two optional fields, tag and data, each with a presence check.
 */
public interface ChunkInfoOrBuilder extends i.d.e.w {

    boolean hasTag();

    int getTag();

    boolean hasData();

    Text getData();

    i.d.e.v getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
