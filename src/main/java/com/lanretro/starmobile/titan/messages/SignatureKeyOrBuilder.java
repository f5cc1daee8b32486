/*
 * Read accessors for a key/value pair of byte strings, each with a has-check telling whether it
 * was set.
 */
package com.lanretro.starmobile.titan.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface SignatureKeyOrBuilder extends MessageLiteOrBuilder {

    boolean hasKey();

    ByteString getKey();

    boolean hasValue();

    ByteString getValue();



    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
