/*
 * Read-only view of a message holding optional summary, info and action sub-messages of types
 * ScanReport2, ScanReport and Summary, plus status and payload presence checks.
 */
package com.lanretro.starmobile.titan.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface RecordOrBuilder extends MessageLiteOrBuilder {
    boolean hasSummary();

    ScanReport2 getSummary();

    boolean hasInfo();

    ScanReport getInfo();

    boolean hasAction();

    Summary getAction();

    boolean hasStatus();


    MessageLite getDefaultInstanceForType();

    boolean hasPayload();

    @Override
    boolean isInitialized();

}
