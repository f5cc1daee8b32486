package com.lanretro.starmobile.titan.messages;

import i.d.e.e_2;

/**
 * label, key, rank and source each have a presence check. Entries are indexed.
 */
public interface ItemsOrBuilder extends i.d.e.w {
    Label getEntry(int index);

    boolean hasLabel();

    e_2 getLabelBytes();

    boolean hasKey();

    int getKey();

    boolean hasRank();

    int getRank();

    boolean hasSource();

    e_2 getSourceBytes();

    i.d.e.v getDefaultInstanceForType();

    int getEntryCount();

    @Override
    boolean isInitialized();
}
