/*
 * Lite protobuf accessors that mix seven presence checks with getters for numbers, a label, a
 * Report state and a DeviceInfo2 mode. Every has method declares throws Exception and no getter
 * does, so only the presence checks need a try block.
 */
package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ProbeOrBuilder2 extends MessageLiteOrBuilder {
    boolean hasEnabled() throws Exception;

    long getTimestamp();

    boolean hasStarted() throws Exception;

    ByteString getLabelBytes();

    boolean hasStopped() throws Exception;

    Report getState();

    boolean hasPaused() throws Exception;

    MessageLite getDefaultInstanceForType();

    double getRatio();

    boolean hasClosed() throws Exception;

    @Override
    boolean isInitialized();

    double getWeight();

    boolean hasOpen() throws Exception;

    float getScore();

    boolean hasReady() throws Exception;

    DeviceInfo2 getMode();
}
