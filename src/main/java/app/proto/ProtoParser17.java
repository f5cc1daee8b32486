package app.proto;

import com.lanretro.starmobile.accesspoint.messages.DeviceInfo;

public final class ProtoParser17 extends i.d.e.c {
    @Override
    public Object parsePartialFrom(i.d.e.f_2 input, i.d.e.k_2 extensionRegistry) {
        // Builds a DeviceInfo from the input, always passing null as the last argument.
        return new DeviceInfo(input, extensionRegistry, null);
    }
}
