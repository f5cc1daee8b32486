package app.proto;

import com.lanretro.starmobile.accesspoint.messages.AccessPointLabel;

public final class ProtoParser06 extends i.d.e.c {
    @Override
    public Object parsePartialFrom(i.d.e.f_2 input, i.d.e.k_2 extensionRegistry) {
        // Builds an AccessPointLabel from the input, always passing null as the last argument.
        return new AccessPointLabel(input, extensionRegistry, null);
    }
}
