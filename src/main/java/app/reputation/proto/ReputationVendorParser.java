package app.reputation.proto;

import com.lanretro.starmobile.titan.messages.Counter;

import i.d.e.c;
import i.d.e.f_2;
import i.d.e.k_2;

public final class ReputationVendorParser extends c {
    public ReputationVendorParser() {
    }

    @Override
    public Object parsePartialFrom(f_2 input, k_2 extensionRegistry) {
        return new Counter(input, extensionRegistry, null);
    }
}
