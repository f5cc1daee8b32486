/*
 * Holds the AV ping protobuf messages of one telemetry file: addPing collects them, addTelemetries
 * copies them all into a MobilePingData builder, and parseTelemetries reloads them from parsed
 * data.
 */
package com.lanretro.starmobile.engine.ping;

import com.lanretro.starmobile.common.telemetry.TelemetryFilePayloadAbstract;
import com.lanretro.starmobile.common.telemetry.generated.MobilePingDataProtobuf;

import java.util.ArrayList;
import java.util.List;

public class PingPayload extends TelemetryFilePayloadAbstract {

    public static int instanceCount;

    public final List<MobilePingDataProtobuf.AvPing> pings = new ArrayList<MobilePingDataProtobuf.AvPing>();

    public void addPing(final MobilePingDataProtobuf.AvPing ping) {
        pings.add(ping);
    }

    @Override
    public void addTelemetries(MobilePingDataProtobuf.MobilePingData.Builder builder) {
        builder.addAllAvPing(pings);
    }

    @Override
    public void parseTelemetries(MobilePingDataProtobuf.MobilePingData data) {
        // Clearing first makes parsing replace the held pings rather than append to those already
        // collected.
        pings.clear();
        pings.addAll(data.getAvPingList());
    }

}
