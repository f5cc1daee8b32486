/*
 * Read accessors for a status message with int level, code and severity and a byte-string
 * description, each paired with a has-check for presence.
 */
package com.lanretro.starmobile.titan.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ErrorStatusOrBuilder extends MessageLiteOrBuilder {

    boolean hasLevel();

    int getLevel();

    boolean hasCode();

    int getCode();

    boolean hasDescription();

    ByteString getDescription();

    boolean hasSeverity();

    MessageLite getDefaultInstanceForType();

    int getSeverity();

    @Override
    boolean isInitialized();
}
