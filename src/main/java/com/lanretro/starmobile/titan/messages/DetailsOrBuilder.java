/*
 * Read-only access shared by a message and its builder: indexed Counter flags plus several
 * optional int fields, where the has methods tell a set field from one left at its default.
 */
package com.lanretro.starmobile.titan.messages;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface DetailsOrBuilder extends MessageLiteOrBuilder {
    Counter getFlag(int index);

    boolean hasFirst();

    int getFirst();

    boolean hasSecond();

    int getSecond();

    boolean hasThird();

    int getThird();

    boolean hasFourth();

    int getFourth();

    boolean hasFifth();

    int getFifth();


    boolean hasSixth();

    int getSeventh();

    boolean hasSeventh();

    MessageLite getDefaultInstanceForType();

    int getEighth();

    @Override
    boolean isInitialized();
}
