package app.reputation.proto;

import com.lanretro.starmobile.titan.messages.ScanEntry;

import i.d.e.c;
import i.d.e.f_2;
import i.d.e.k_2;

public final class CacheSignatureParser extends c {

    public CacheSignatureParser() {
    }

    @Override
    public Object parsePartialFrom(f_2 input, k_2 extensionRegistry) {
        return new ScanEntry(input, extensionRegistry, null);
    }
}
