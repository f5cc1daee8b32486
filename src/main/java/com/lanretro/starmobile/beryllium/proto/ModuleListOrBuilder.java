package com.lanretro.starmobile.beryllium.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Records are read by index; each hasX separates an unset field from one that holds its default
 * value.
 */
public interface ModuleListOrBuilder extends MessageLiteOrBuilder {
    ScanRecord getRecords(int i);

    boolean hasId();

    int getId();

    boolean hasName();

    ByteString getNameBytes();

    boolean hasVersion();

    ByteString getVersionBytes();

    boolean hasCount();

    MessageLite getDefaultInstanceForType();

    int getCount();

    boolean hasFlags();

    @Override
    boolean isInitialized();

    ByteString getFlagsBytes();

    int getFlagsCount();

    boolean hasLength();

    int getLength();

    boolean hasData();

    ByteString getDataBytes();
}
