package app.proto;

import com.lanretro.starmobile.accesspoint.messages.StringList;

public final class ProtoParser22 extends i.d.e.c {
    @Override
    public Object parsePartialFrom(i.d.e.f_2 input, i.d.e.k_2 extensionRegistry) {
        // Builds a StringList from the input, always passing null as the last argument.
        return new StringList(input, extensionRegistry, null);
    }
}
