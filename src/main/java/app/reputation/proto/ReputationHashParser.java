package app.reputation.proto;

import com.lanretro.starmobile.titan.messages.Window;

import i.d.e.c;
import i.d.e.f_2;
import i.d.e.k_2;

public final class ReputationHashParser extends c {

    public ReputationHashParser() {
    }

    @Override
    public Object parsePartialFrom(f_2 input, k_2 extensionRegistry) {
        return new Window(input, extensionRegistry, null);
    }
}
