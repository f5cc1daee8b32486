/*
 * Read-only view of one optional int limit, with hasLimit telling whether it was set.
 */
package com.lanretro.starmobile.titan.messages;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface CountOrBuilder extends MessageLiteOrBuilder {
    boolean hasLimit();

    int getLimit();

    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
