package com.lanretro.starmobile.titan.messages;

/**
 * getTimestamp carries meaning only when hasTimestamp() returns true.
 */
public interface TimestampOrBuilder extends i.d.e.w {
    boolean hasTimestamp();

    long getTimestamp();

    i.d.e.v getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
