package app.reputation.proto;

import com.lanretro.starmobile.titan.messages.Text;

import i.d.e.c;
import i.d.e.f_2;
import i.d.e.k_2;

public final class ReputationScoreParser extends c {

    public ReputationScoreParser() {
    }

    @Override
    public Object parsePartialFrom(f_2 input, k_2 extensionRegistry) {
        return new Text(input, extensionRegistry, null);
    }
}
