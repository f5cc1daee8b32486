package app.parser.beryllium;

import com.lanretro.starmobile.beryllium.proto.Block;

import i.d.e.c;
import i.d.e.f_2;
import i.d.e.k_2;

/**
 * Every call builds a new Block from the input and the given registry.
 */
public final class BlockParser extends c<Block> {

    @Override
    public Block parsePartialFrom(
            f_2 input, k_2 extensionRegistry) {
        return new Block(input, extensionRegistry, null);
    }

}
