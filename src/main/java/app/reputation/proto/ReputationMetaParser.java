package app.reputation.proto;

import com.lanretro.starmobile.titan.messages.ScanReport;

import i.d.e.c;
import i.d.e.f_2;
import i.d.e.k_2;

public final class ReputationMetaParser extends c {
    public ReputationMetaParser() {
    }

    @Override
    public Object parsePartialFrom(f_2 input, k_2 extensionRegistry) {
        return new ScanReport(input, extensionRegistry, null);
    }
}
