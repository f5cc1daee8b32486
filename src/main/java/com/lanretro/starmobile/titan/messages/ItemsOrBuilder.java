/*
 * Read-only view of indexed Label entries with getEntryCount, plus optional label, key, rank and
 * source fields, where label and source are read only as ByteString.
 */
package com.lanretro.starmobile.titan.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ItemsOrBuilder extends MessageLiteOrBuilder {
    Label getEntry(int index);

    boolean hasLabel();

    ByteString getLabelBytes();

    boolean hasKey();

    int getKey();

    boolean hasRank();

    int getRank();

    boolean hasSource();

    ByteString getSourceBytes();

    MessageLite getDefaultInstanceForType();

    int getEntryCount();

    @Override
    boolean isInitialized();
}
