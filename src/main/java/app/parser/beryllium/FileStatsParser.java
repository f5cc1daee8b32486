package app.parser.beryllium;

import com.lanretro.starmobile.beryllium.proto.FileStats;

import i.d.e.c;
import i.d.e.f_2;
import i.d.e.k_2;

/**
 * Every call builds a new FileStats from the input and the given registry.
 */
public final class FileStatsParser extends c<FileStats> {

    @Override
    public FileStats parsePartialFrom(
            f_2 input, k_2 extensionRegistry) {
        return new FileStats(input, extensionRegistry, null);
    }

}
