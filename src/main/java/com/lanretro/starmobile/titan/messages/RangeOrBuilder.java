/*
 * Read-only view of a single optional int count, with hasCount telling whether it was set.
 */
package com.lanretro.starmobile.titan.messages;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface RangeOrBuilder extends MessageLiteOrBuilder {
    boolean hasCount();

    int getCount();





    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
