package app.proto;

import com.lanretro.starmobile.accesspoint.messages.AccessPointList;

public final class ProtoParser03 extends i.d.e.c {
    @Override
    public Object parsePartialFrom(i.d.e.f_2 input, i.d.e.k_2 extensionRegistry) {
        // Builds an AccessPointList from the input, always passing null as the last argument.
        return new AccessPointList(input, extensionRegistry, null);
    }
}
