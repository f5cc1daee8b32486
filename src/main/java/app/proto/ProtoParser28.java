package app.proto;

import com.lanretro.starmobile.accesspoint.messages.ServiceRecord;

public final class ProtoParser28 extends i.d.e.c {
    @Override
    public Object parsePartialFrom(i.d.e.f_2 input, i.d.e.k_2 extensionRegistry) {
        // Builds a ServiceRecord from the input, always passing null as the last argument.
        return new ServiceRecord(input, extensionRegistry, null);
    }
}
