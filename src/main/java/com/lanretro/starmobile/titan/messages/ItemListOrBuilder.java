/*
 * Read-only view of indexed FileEntry items, a count, and an optional int capacity checked with
 * hasCapacity.
 */
package com.lanretro.starmobile.titan.messages;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ItemListOrBuilder extends MessageLiteOrBuilder {
    FileEntry getItem(int index);

    boolean hasCapacity();

    int getCapacity();

    int getCount();

    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
