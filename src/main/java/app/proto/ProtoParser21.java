package app.proto;

import com.lanretro.starmobile.accesspoint.messages.StringListEntry;

public final class ProtoParser21 extends i.d.e.c {
    @Override
    public Object parsePartialFrom(i.d.e.f_2 input, i.d.e.k_2 extensionRegistry) {
        // Builds a StringListEntry from the input, always passing null as the last argument.
        return new StringListEntry(input, extensionRegistry, null);
    }
}
