package app.proto;

import com.lanretro.starmobile.accesspoint.messages.ServiceList;

public final class ProtoParser29 extends i.d.e.c {
    @Override
    public Object parsePartialFrom(i.d.e.f_2 input, i.d.e.k_2 extensionRegistry) {
        // Builds a ServiceList from the input, always passing null as the last argument.
        return new ServiceList(input, extensionRegistry, null);
    }
}
