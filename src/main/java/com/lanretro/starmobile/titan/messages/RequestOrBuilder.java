/*
 * Read-only view of the ScanReport2 fields that RequestBuilder implements: int, boolean and
 * message fields each paired with a has method, plus name and message exposed only as ByteString
 * through their Bytes getters.
 */
package com.lanretro.starmobile.titan.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface RequestOrBuilder extends MessageLiteOrBuilder {
    boolean hasVersion();

    int getVersion();

    boolean hasMinor();

    int getMinor();

    boolean hasPatch();

    int getPatch();

    boolean hasHeader();

    Measurement getHeader();

    boolean hasSettings();

    Window getSettings();

    boolean hasDetails();

    Counter2 getDetails();

    boolean hasTimeout();

    int getTimeout();

    boolean hasEnabled();

    boolean getEnabled();

    boolean hasName();

    ByteString getNameBytes();

    boolean hasMessage();

    ByteString getMessageBytes();

    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
