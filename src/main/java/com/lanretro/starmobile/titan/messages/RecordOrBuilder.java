package com.lanretro.starmobile.titan.messages;

import i.d.e.e_2;

/**
 * getSummary returns a ScanReport2, the message RequestBuilder builds. Check hasSummary() first.
 */
public interface RecordOrBuilder extends i.d.e.w {
    boolean hasSummary();

    ScanReport2 getSummary();

    boolean hasInfo();

    ScanReport getInfo();

    boolean hasAction();

    Summary getAction();

    boolean hasStatus();

    e_2 getStatusBytes();

    i.d.e.v getDefaultInstanceForType();

    boolean hasPayload();

    @Override
    boolean isInitialized();

    e_2 getPayloadBytes();
}
