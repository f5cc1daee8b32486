package com.lanretro.starmobile.stapler.telemetry.messages;

import i.d.e.e_2;
import i.d.e.v;
import i.d.e.w;

import java.util.List;

/**
 * Read access to entries; the builder returns an unmodifiable view.
 */
public interface EntryListOrBuilder extends
        w {

    List<e_2> getEntryList();

    v getDefaultInstanceForType();

    @Override
    boolean isInitialized();

}
