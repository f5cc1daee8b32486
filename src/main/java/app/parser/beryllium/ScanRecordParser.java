package app.parser.beryllium;

import com.lanretro.starmobile.beryllium.proto.ScanRecord;

import i.d.e.c;
import i.d.e.f_2;
import i.d.e.k_2;

/**
 * Every call builds a new ScanRecord from the input and the given registry.
 */
public final class ScanRecordParser extends c<ScanRecord> {

    @Override
    public ScanRecord parsePartialFrom(f_2 input, k_2 extensionRegistry) {
        return new ScanRecord(input, extensionRegistry, null);
    }

}
