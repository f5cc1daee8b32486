package app.proto;

import com.lanretro.starmobile.accesspoint.messages.ByteStringList;

public final class ProtoParser13 extends i.d.e.c {
    @Override
    public Object parsePartialFrom(i.d.e.f_2 input, i.d.e.k_2 extensionRegistry) {
        // Builds a ByteStringList from the input, always passing null as the last argument.
        return new ByteStringList(input, extensionRegistry, null);
    }
}
