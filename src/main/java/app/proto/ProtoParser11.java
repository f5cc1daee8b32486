package app.proto;

import com.lanretro.starmobile.accesspoint.messages.Entry;

public final class ProtoParser11 extends i.d.e.c {
    @Override
    public Object parsePartialFrom(i.d.e.f_2 input, i.d.e.k_2 extensionRegistry) {
        // Builds an Entry from the input, always passing null as the last argument.
        return new Entry(input, extensionRegistry, null);
    }
}
