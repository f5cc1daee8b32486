package app.proto;

import com.lanretro.starmobile.accesspoint.messages.Nested02;

public final class ProtoParser12 extends i.d.e.c {
    @Override
    public Object parsePartialFrom(i.d.e.f_2 input, i.d.e.k_2 extensionRegistry) {
        // Builds a Nested02 from the input, always passing null as the last argument.
        return new Nested02(input, extensionRegistry, null);
    }
}
