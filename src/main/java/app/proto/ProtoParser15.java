package app.proto;

import com.lanretro.starmobile.accesspoint.messages.Report;

public final class ProtoParser15 extends i.d.e.c {
    @Override
    public Object parsePartialFrom(i.d.e.f_2 input, i.d.e.k_2 extensionRegistry) {
        // Builds a Report from the input, always passing null as the last argument.
        return new Report(input, extensionRegistry, null);
    }
}
