package app.proto;

import com.lanretro.starmobile.accesspoint.messages.PackageInfo2;

public final class ProtoParser30 extends i.d.e.c {
    @Override
    public Object parsePartialFrom(i.d.e.f_2 input, i.d.e.k_2 extensionRegistry) {
        // Builds a PackageInfo2 from the input, always passing null as the last argument.
        return new PackageInfo2(input, extensionRegistry, null);
    }
}
