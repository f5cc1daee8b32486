/*
 * Read-only view of a message mixing optional int, float and text fields, each with a has method;
 * the text fields are read only as ByteString, leaving character decoding to the caller.
 */
package com.lanretro.starmobile.titan.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ScoreOrBuilder extends MessageLiteOrBuilder {
    boolean hasLatitudeFlag();

    int getLatitudeFlag();

    boolean hasRegion();

    int getRegion();

    boolean hasLabel();

    ByteString getLabelBytes();

    boolean hasWeight();

    float getWeight();

    boolean hasScale();

    float getScale();

    boolean hasNote();

    ByteString getNoteBytes();

    boolean hasTag();

    ByteString getTagBytes();

    boolean hasAlias();

    ByteString getAliasBytes();

    boolean hasCode();

    ByteString getCodeBytes();

    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
