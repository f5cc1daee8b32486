package app.reputation.proto;

import com.lanretro.starmobile.titan.messages.Summary;

import i.d.e.c;
import i.d.e.f_2;
import i.d.e.k_2;

public final class ReputationRegionParser extends c {
    public ReputationRegionParser() {
    }

    @Override
    public Object parsePartialFrom(f_2 input, k_2 extensionRegistry) {
        return new Summary(input, extensionRegistry, null);
    }
}
