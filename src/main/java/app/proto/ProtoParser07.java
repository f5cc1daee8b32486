package app.proto;

import com.lanretro.starmobile.accesspoint.messages.ResultSet;

public final class ProtoParser07 extends i.d.e.c {
    @Override
    public Object parsePartialFrom(i.d.e.f_2 input, i.d.e.k_2 extensionRegistry) {
        // Builds a ResultSet from the input, always passing null as the last argument.
        return new ResultSet(input, extensionRegistry, null);
    }
}
