package app.proto;

import com.lanretro.starmobile.accesspoint.messages.LocationReport;

public final class ProtoParser16 extends i.d.e.c {
    @Override
    public Object parsePartialFrom(i.d.e.f_2 input, i.d.e.k_2 extensionRegistry) {
        // Builds a LocationReport from the input, always passing null as the last argument.
        return new LocationReport(input, extensionRegistry, null);
    }
}
