package com.lanretro.starmobile.titan.messages;

import java.util.List;

/**
 * Read accessors: entries and details are read by index, each bounded by its own count.
 */
public interface ThreatListOrBuilder extends i.d.e.w {

    Item getEntry(int index);

    boolean hasTotal();

    int getTotal();

    Report3 getDetail(int index);

    boolean hasHeader();

    ResultCode getHeader();

    List<Item> getEntryList();

    int getEntryCount();

    int getDetailCount();

    i.d.e.v getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
