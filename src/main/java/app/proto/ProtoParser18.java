package app.proto;

import com.lanretro.starmobile.accesspoint.messages.ScanEntry;

public final class ProtoParser18 extends i.d.e.c {
    @Override
    public Object parsePartialFrom(i.d.e.f_2 input, i.d.e.k_2 extensionRegistry) {
        // Builds a ScanEntry from the input, always passing null as the last argument.
        return new ScanEntry(input, extensionRegistry, null);
    }
}
