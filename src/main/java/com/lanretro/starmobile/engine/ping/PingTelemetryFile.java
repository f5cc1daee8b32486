/*
 * Wraps a PingPayload as a telemetry file, supplying an empty payload when none was given.
 */
package com.lanretro.starmobile.engine.ping;

import com.lanretro.starmobile.common.telemetry.TelemetryFileAbstract;

public class PingTelemetryFile extends TelemetryFileAbstract {

    public PingPayload payload = null;

    public PingTelemetryFile(final PingPayload payload) {
        super();
        this.payload = payload;
    }

    @Override
    public PingPayload payload() {
        // A null payload from the constructor is replaced here, so this method returns a non-null
        // payload.
        if (null == payload) {
            payload = new PingPayload();
        }
        return payload;
    }
}
