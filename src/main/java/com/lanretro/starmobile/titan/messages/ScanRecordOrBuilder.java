/*
 * Read accessors for a scan record: int version, mode and status, byte-string nonce, timestamp,
 * label and payload, each with a has-check, plus indexed access to ScanEntry records.
 */
package com.lanretro.starmobile.titan.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ScanRecordOrBuilder extends MessageLiteOrBuilder {

    ScanEntry getRecord(int index);

    boolean hasVersion();

    int getVersion();

    boolean hasNonce();

    ByteString getNonce();

    boolean hasTimestamp();

    ByteString getTimestamp();

    boolean hasMode();

    MessageLite getDefaultInstanceForType();

    int getMode();

    boolean hasLabel();

    @Override
    boolean isInitialized();

    ByteString getLabel();


    boolean hasStatus();

    int getStatus();

    boolean hasPayload();

    ByteString getPayload();
}
