/*
 * Lite protobuf accessor whose value getter is named getReason rather than getReasonBytes, yet it
 * still returns raw ByteString for the caller to decode.
 */
package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Presence and value of the reason bytes.
 */
public interface ReasonOrBuilder extends MessageLiteOrBuilder {
    boolean hasReason();

    ByteString getReason();

    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
