package app.parser.beryllium;

import com.lanretro.starmobile.beryllium.proto.Item;

import i.d.e.c;
import i.d.e.f_2;
import i.d.e.k_2;

/**
 * Every call builds a new Item from the input and the given registry.
 */
public final class ItemParser extends c<Item> {

    @Override
    public Item parsePartialFrom(
            f_2 input, k_2 extensionRegistry) {
        return new Item(input, extensionRegistry, null);
    }

}
