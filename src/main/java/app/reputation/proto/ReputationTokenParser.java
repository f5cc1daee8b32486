package app.reputation.proto;

import com.lanretro.starmobile.titan.messages.ScanReport2;

import i.d.e.c;
import i.d.e.f_2;
import i.d.e.k_2;

public final class ReputationTokenParser extends c {

    public ReputationTokenParser() {
    }

    @Override
    public Object parsePartialFrom(f_2 input, k_2 extensionRegistry) {
        return new ScanReport2(input, extensionRegistry, null);
    }
}
