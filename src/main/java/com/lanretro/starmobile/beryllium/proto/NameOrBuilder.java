/*
 * Read-only accessors for a protobuf lite message: presence checks for name, key and value, the
 * key and value bytes, and the initialization check.
 */
package com.lanretro.starmobile.beryllium.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface NameOrBuilder extends MessageLiteOrBuilder {
    boolean hasName();






    MessageLite getDefaultInstanceForType();


    @Override
    boolean isInitialized();

    boolean hasKey();
    ByteString getKey();
    boolean hasValue();
    ByteString getValue();
}
