package app.reputation.proto;

import com.lanretro.starmobile.titan.messages.ScanReport3;

import i.d.e.c;
import i.d.e.f_2;
import i.d.e.k_2;

public final class ReputationQueryParser extends c {

    public ReputationQueryParser() {
    }

    @Override
    public Object parsePartialFrom(f_2 input, k_2 extensionRegistry) {
        return new ScanReport3(input, extensionRegistry, null);
    }
}
