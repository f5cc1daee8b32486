package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Read access to a scan result. Most string fields are exposed as ByteString bytes, and each optional
 * field has a has* check for presence.
 */
public interface ScanResultOrBuilder
        extends MessageLiteOrBuilder {

    boolean hasOwner();

    ByteString getOwnerBytes();

    boolean hasName();

    ByteString getNameBytes();

    boolean hasVersion();

    ByteString getVersionBytes();

    boolean hasModel();

    ByteString getModelBytes();

    boolean hasCount();

    int getCount();

    boolean hasPlatform();

    int getPlatform();

    boolean hasAddress();

    ByteString getAddressBytes();

    boolean hasLabel();

    ByteString getLabelBytes();

    boolean hasSerial();

    ByteString getSerialBytes();

    boolean hasTag();

    ByteString getTagBytes();

    /**
     * Unlike the other string accessors, this returns String values rather than ByteString.
     */
    List<String> getTagsList();

    boolean hasLocale();

    ByteString getLocaleBytes();

    boolean hasToken();

    ByteString getTitleBytes();

    ClientInfo getInfo();

    boolean hasInfo();

    ClientInfo getSettings();

    boolean hasSettings();

    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
