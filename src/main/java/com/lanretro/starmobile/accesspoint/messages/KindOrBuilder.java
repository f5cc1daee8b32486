package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Kind and version each pair a presence check with a ByteString getter.
 */
public interface KindOrBuilder extends MessageLiteOrBuilder {
    boolean hasKind();

    ByteString getKindBytes();

    boolean hasVersion();

    ByteString getVersionBytes();

    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
