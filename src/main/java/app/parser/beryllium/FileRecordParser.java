package app.parser.beryllium;

import com.lanretro.starmobile.beryllium.proto.FileRecord;

import i.d.e.c;
import i.d.e.f_2;
import i.d.e.k_2;

/**
 * Every call builds a new FileRecord from the input and the given registry.
 */
public final class FileRecordParser extends c<FileRecord> {

    @Override
    public FileRecord parsePartialFrom(
            f_2 input, k_2 extensionRegistry) {
        return new FileRecord(input, extensionRegistry, null);
    }

}
