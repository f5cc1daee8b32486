package app.telemetry.proto;

import com.lanretro.starmobile.stapler.telemetry.messages.TelemetryEvent;

import i.d.e.c;
import i.d.e.f_2;
import i.d.e.k_2;

public final class TelemetryEventParser extends c {
    public TelemetryEventParser() {
    }

    @Override
    public Object parsePartialFrom(f_2 input, k_2 extensionRegistry) {
        return new TelemetryEvent(input, extensionRegistry, null);
    }
}
