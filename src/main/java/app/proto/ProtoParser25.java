package app.proto;

import com.lanretro.starmobile.accesspoint.messages.ScanCatalog;

public final class ProtoParser25 extends i.d.e.c {
    @Override
    public Object parsePartialFrom(i.d.e.f_2 input, i.d.e.k_2 extensionRegistry) {
        // Builds a ScanCatalog from the input, always passing null as the last argument.
        return new ScanCatalog(input, extensionRegistry, null);
    }
}
