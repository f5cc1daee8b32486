package app.proto;

import com.lanretro.starmobile.accesspoint.messages.AppInfo;

public final class ProtoParser27 extends i.d.e.c {
    @Override
    public Object parsePartialFrom(i.d.e.f_2 input, i.d.e.k_2 extensionRegistry) {
        // Builds an AppInfo from the input, always passing null as the last argument.
        return new AppInfo(input, extensionRegistry, null);
    }
}
