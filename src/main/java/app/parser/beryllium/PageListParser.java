package app.parser.beryllium;

import com.lanretro.starmobile.beryllium.proto.PageList;

import i.d.e.c;
import i.d.e.f_2;
import i.d.e.k_2;

/**
 * Every call builds a new PageList from the input and the given registry.
 */
public final class PageListParser extends c<PageList> {

    @Override
    public PageList parsePartialFrom(
            f_2 input, k_2 extensionRegistry) {
        return new PageList(input, extensionRegistry, null);
    }

}
