package com.lanretro.starmobile.accesspoint.messages;

import i.d.e.e_2;
import i.d.e.v;
import i.d.e.w;

import java.util.List;

/**
 * hasName and hasTitle throw Exception; getEntriesBytesList has no presence check.
 */
public interface EntryOrBuilder extends w {
    boolean hasName() throws Exception;

    e_2 getNameBytes();

    boolean hasTitle() throws Exception;

    e_2 getTitleBytes();

    List<e_2> getEntriesBytesList();

    v getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
