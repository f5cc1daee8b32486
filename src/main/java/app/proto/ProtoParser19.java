package app.proto;

import com.lanretro.starmobile.accesspoint.messages.ReportBundle;

public final class ProtoParser19 extends i.d.e.c {
    @Override
    public Object parsePartialFrom(i.d.e.f_2 input, i.d.e.k_2 extensionRegistry) {
        // Builds a ReportBundle from the input, always passing null as the last argument.
        return new ReportBundle(input, extensionRegistry, null);
    }
}
