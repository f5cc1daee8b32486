/*
 * Read-only accessors for a protobuf lite message: presence checks for version and label, the
 * version value and the initialization check.
 */
package com.lanretro.starmobile.beryllium.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ModuleListOrBuilder extends MessageLiteOrBuilder {





    boolean hasVersion();



    MessageLite getDefaultInstanceForType();



    @Override
    boolean isInitialized();

    int getVersion();
    boolean hasLabel();
}
