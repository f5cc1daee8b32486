package app.telemetry.proto;

import com.lanretro.starmobile.stapler.telemetry.messages.TelemetryBatch;

import i.d.e.c;
import i.d.e.f_2;
import i.d.e.k_2;

public final class TelemetryBatchParser extends c {
    public TelemetryBatchParser() {
    }

    @Override
    public Object parsePartialFrom(f_2 input, k_2 extensionRegistry) {
        return new TelemetryBatch(input, extensionRegistry, null);
    }
}
