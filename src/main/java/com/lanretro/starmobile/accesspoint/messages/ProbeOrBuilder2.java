package com.lanretro.starmobile.accesspoint.messages;

import i.d.e.e_2;
import i.d.e.v;
import i.d.e.w;

/**
 * Every has- method here declares throws Exception, so callers must catch or declare it; the value
 * getters do not throw.
 */
public interface ProbeOrBuilder2 extends w {
    boolean hasEnabled() throws Exception;

    long getTimestamp();

    boolean hasStarted() throws Exception;

    e_2 getLabelBytes();

    boolean hasStopped() throws Exception;

    Report getState();

    boolean hasPaused() throws Exception;

    v getDefaultInstanceForType();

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
