package app.proto;

import com.lanretro.starmobile.accesspoint.messages.ScanSummary;

public final class ProtoParser23 extends i.d.e.c {
    @Override
    public Object parsePartialFrom(i.d.e.f_2 input, i.d.e.k_2 extensionRegistry) {
        // Builds a ScanSummary from the input, always passing null as the last argument.
        return new ScanSummary(input, extensionRegistry, null);
    }
}
