package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * hasForce throws Exception; getReasonBytes has no presence check of its own.
 */
public interface ReasonOrBuilder extends MessageLiteOrBuilder {
    boolean hasForce() throws Exception;

    ByteString getReasonBytes();

    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
