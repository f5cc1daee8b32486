package app.proto;

import com.lanretro.starmobile.accesspoint.messages.EntryList;

public final class ProtoParser02 extends i.d.e.c {
    @Override
    public Object parsePartialFrom(i.d.e.f_2 input, i.d.e.k_2 extensionRegistry) {
        // Builds an EntryList from the input, always passing null as the last argument.
        return new EntryList(input, extensionRegistry, null);
    }
}
