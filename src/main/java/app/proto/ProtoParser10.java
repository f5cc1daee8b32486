package app.proto;

import com.lanretro.starmobile.accesspoint.messages.ItemDetails;

public final class ProtoParser10 extends i.d.e.c {
    @Override
    public Object parsePartialFrom(i.d.e.f_2 input, i.d.e.k_2 extensionRegistry) {
        // Builds an ItemDetails from the input, always passing null as the last argument.
        return new ItemDetails(input, extensionRegistry, null);
    }
}
