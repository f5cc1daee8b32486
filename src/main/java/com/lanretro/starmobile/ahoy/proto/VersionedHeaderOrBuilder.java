/*
 * Declares read access for a lite protobuf message with an optional ByteString payload and an
 * optional int version, each paired with a has-check.
 */
package com.lanretro.starmobile.ahoy.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface VersionedHeaderOrBuilder extends MessageLiteOrBuilder {

    boolean hasPayload();

    ByteString getPayload();

    boolean hasVersion();

    int getVersion();

    public MessageLite getDefaultInstanceForType();

    @Override
    public boolean isInitialized();
}
