package app.parser.beryllium;

import com.lanretro.starmobile.beryllium.proto.PageEntry;

import i.d.e.c;
import i.d.e.f_2;
import i.d.e.k_2;

/**
 * Every call builds a new PageEntry from the input and the given registry.
 */
public final class PageEntryParser extends c<PageEntry> {

    @Override
    public PageEntry parsePartialFrom(
            f_2 input, k_2 extensionRegistry) {
        return new PageEntry(input, extensionRegistry, null);
    }

}
