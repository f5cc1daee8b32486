package com.lanretro.starmobile.titan.messages;

import i.d.e.e_2;

/**
 * Read accessors: getRecord takes an index bounded by getRecordCount, and the record list has no
 * presence flag.
 */
public interface ScanRecordOrBuilder extends i.d.e.w {

    ScanEntry getRecord(int index);

    boolean hasVersion();

    int getVersion();

    boolean hasNonce();

    e_2 getNonce();

    boolean hasTimestamp();

    e_2 getTimestamp();

    boolean hasMode();

    i.d.e.v getDefaultInstanceForType();

    int getMode();

    boolean hasLabel();

    @Override
    boolean isInitialized();

    e_2 getLabel();

    int getRecordCount();

    boolean hasStatus();

    int getStatus();

    boolean hasPayload();

    e_2 getPayload();
}
