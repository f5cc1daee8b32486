package app.proto;

import com.lanretro.starmobile.accesspoint.messages.GeoPoint;

public final class ProtoParser20 extends i.d.e.c {
    @Override
    public Object parsePartialFrom(i.d.e.f_2 input, i.d.e.k_2 extensionRegistry) {
        // Builds a GeoPoint from the input, always passing null as the last argument.
        return new GeoPoint(input, extensionRegistry, null);
    }
}
