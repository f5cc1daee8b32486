/*
 * Declares the read side that EventBuilder implements: a has-check for each of seven fields,
 * string fields exposed only as ByteString, and primitive getters for number, flag and offset.
 */
package com.lanretro.starmobile.stapler.telemetry.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface EventOrBuilder extends
        MessageLiteOrBuilder {

    boolean hasTitle();

    ByteString getTitleBytes();

    boolean hasPath();

    ByteString getPathBytes();

    boolean hasNumber();

    int getNumber();

    boolean hasFlag();

    MessageLite getDefaultInstanceForType();

    boolean getFlag();

    boolean hasUrl();

    @Override
    boolean isInitialized();

    ByteString getUrlBytes();

    boolean hasOffset();

    int getOffset();

    boolean hasTag();

    ByteString getTagBytes();
}
