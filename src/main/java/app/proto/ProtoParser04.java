package app.proto;

import com.lanretro.starmobile.accesspoint.messages.Entry2;

public final class ProtoParser04 extends i.d.e.c {
    @Override
    public Object parsePartialFrom(i.d.e.f_2 input, i.d.e.k_2 extensionRegistry) {
        // Builds an Entry2 from the input, always passing null as the last argument.
        return new Entry2(input, extensionRegistry, null);
    }
}
