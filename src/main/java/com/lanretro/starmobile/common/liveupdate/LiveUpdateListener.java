package com.lanretro.starmobile.common.liveupdate;

/**
 * Receives the progress of a Live Update run.
 */
public interface LiveUpdateListener {

    /**
     * @param component product ID, component name or folder the status is about
     * @param status status of the step
     */
    void reportProgress(String component, LiveUpdateStatus status);
}
