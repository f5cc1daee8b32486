package app.reputation.proto;

import com.lanretro.starmobile.titan.messages.Item;

import i.d.e.c;
import i.d.e.f_2;
import i.d.e.k_2;

public final class ReputationResultParser extends c {
    public ReputationResultParser() {
    }

    @Override
    public Object parsePartialFrom(f_2 input, k_2 extensionRegistry) {
        return new Item(input, extensionRegistry, null);
    }
}
