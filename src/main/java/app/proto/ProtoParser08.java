package app.proto;

import com.lanretro.starmobile.accesspoint.messages.EntryBatch;

public final class ProtoParser08 extends i.d.e.c {
    @Override
    public Object parsePartialFrom(i.d.e.f_2 input, i.d.e.k_2 extensionRegistry) {
        // Builds an EntryBatch from the input, always passing null as the last argument.
        return new EntryBatch(input, extensionRegistry, null);
    }
}
