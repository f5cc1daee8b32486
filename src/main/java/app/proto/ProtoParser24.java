package app.proto;

import com.lanretro.starmobile.accesspoint.messages.DeviceInfo2;

public final class ProtoParser24 extends i.d.e.c {
    @Override
    public Object parsePartialFrom(i.d.e.f_2 input, i.d.e.k_2 extensionRegistry) {
        // Builds a DeviceInfo2 from the input, always passing null as the last argument.
        return new DeviceInfo2(input, extensionRegistry, null);
    }
}
