package app.proto;

import com.lanretro.starmobile.accesspoint.messages.EntryList3;

public final class ProtoParser01 extends i.d.e.c {
    @Override
    public Object parsePartialFrom(i.d.e.f_2 input, i.d.e.k_2 extensionRegistry) {
        // Builds an EntryList3 from the input, always passing null as the last argument.
        return new EntryList3(input, extensionRegistry, null);
    }
}
