package app.proto;

import com.lanretro.starmobile.accesspoint.messages.MessageRecord;

public final class ProtoParser14 extends i.d.e.c {
    @Override
    public Object parsePartialFrom(i.d.e.f_2 input, i.d.e.k_2 extensionRegistry) {
        // Builds a MessageRecord from the input, always passing null as the last argument.
        return new MessageRecord(input, extensionRegistry, null);
    }
}
