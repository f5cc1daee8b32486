package app.reputation.proto;

import com.lanretro.starmobile.titan.messages.Report2;

import i.d.e.c;
import i.d.e.f_2;
import i.d.e.k_2;

public final class ReputationDetailParser extends c {

    public ReputationDetailParser() {
    }

    @Override
    public Object parsePartialFrom(f_2 input, k_2 extensionRegistry) {
        return new Report2(input, extensionRegistry, null);
    }
}
