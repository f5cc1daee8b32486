package app.reputation.proto;

import com.lanretro.starmobile.titan.messages.Counter2;

import i.d.e.c;
import i.d.e.f_2;
import i.d.e.k_2;

public final class ReputationFileParser extends c {

    public ReputationFileParser() {
    }

    @Override
    public Object parsePartialFrom(f_2 input, k_2 extensionRegistry) {
        return new Counter2(input, extensionRegistry, null);
    }
}
