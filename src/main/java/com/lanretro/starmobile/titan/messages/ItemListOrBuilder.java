package com.lanretro.starmobile.titan.messages;

/**
 * getCapacity is meaningful only when hasCapacity() returns true.
 */
public interface ItemListOrBuilder extends i.d.e.w {
    FileEntry getItem(int index);

    boolean hasCapacity();

    int getCapacity();

    int getCount();

    i.d.e.v getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
