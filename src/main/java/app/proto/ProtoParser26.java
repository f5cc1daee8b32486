package app.proto;

import com.lanretro.starmobile.accesspoint.messages.TaggedRecord;

public final class ProtoParser26 extends i.d.e.c {
    @Override
    public Object parsePartialFrom(i.d.e.f_2 input, i.d.e.k_2 extensionRegistry) {
        // Builds a TaggedRecord from the input, always passing null as the last argument.
        return new TaggedRecord(input, extensionRegistry, null);
    }
}
