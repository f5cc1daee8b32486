package app.parser.beryllium;

import com.lanretro.starmobile.beryllium.proto.ScanReport2;

import i.d.e.c;
import i.d.e.f_2;
import i.d.e.k_2;

/**
 * Every call builds a new ScanReport2 from the input and the given registry.
 */
public final class ScanReport2Parser extends c<ScanReport2> {

    @Override
    public ScanReport2 parsePartialFrom(f_2 input, k_2 extensionRegistry) {
        return new ScanReport2(input, extensionRegistry, null);
    }

}
