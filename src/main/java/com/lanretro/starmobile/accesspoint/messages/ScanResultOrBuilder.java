package com.lanretro.starmobile.accesspoint.messages;

import i.d.e.e_2;
import i.d.e.v;
import i.d.e.w;

import java.util.List;

/**
 * Read access to a scan result. Most string fields are exposed as e_2 bytes, and each optional
 * field has a has* check for presence.
 */
public interface ScanResultOrBuilder
        extends w {

    boolean hasOwner();

    e_2 getOwnerBytes();

    boolean hasName();

    e_2 getNameBytes();

    boolean hasVersion();

    e_2 getVersionBytes();

    boolean hasModel();

    e_2 getModelBytes();

    boolean hasCount();

    int getCount();

    boolean hasPlatform();

    int getPlatform();

    boolean hasAddress();

    e_2 getAddressBytes();

    boolean hasLabel();

    e_2 getLabelBytes();

    boolean hasSerial();

    e_2 getSerialBytes();

    boolean hasTag();

    e_2 getTagBytes();

    /**
     * Unlike the other string accessors, this returns String values rather than e_2.
     */
    List<String> getTagsList();

    boolean hasLocale();

    e_2 getLocaleBytes();

    boolean hasToken();

    e_2 getTokenBytes();

    ClientInfo getInfo();

    boolean hasInfo();

    ClientInfo getSettings();

    boolean hasSettings();

    v getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
