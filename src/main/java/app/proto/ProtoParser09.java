package app.proto;

import com.lanretro.starmobile.accesspoint.messages.Envelope;

public final class ProtoParser09 extends i.d.e.c {
    @Override
    public Object parsePartialFrom(i.d.e.f_2 input, i.d.e.k_2 extensionRegistry) {
        // Builds an Envelope from the input, always passing null as the last argument.
        return new Envelope(input, extensionRegistry, null);
    }
}
