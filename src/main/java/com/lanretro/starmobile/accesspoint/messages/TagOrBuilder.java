package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Tag and locale each pair a presence check with a ByteString getter.
 */
public interface TagOrBuilder extends MessageLiteOrBuilder {
    boolean hasTag();

    ByteString getTagBytes();

    boolean hasLocale();

    ByteString getLocaleBytes();

    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
