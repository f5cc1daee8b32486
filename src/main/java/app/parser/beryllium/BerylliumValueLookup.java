package app.parser.beryllium;

import com.lanretro.starmobile.beryllium.proto.StatusCode;

import i.d.e.o_2;

/**
 * Resolves numbers only against StatusCode; other enums need their own lookup.
 */
public final class BerylliumValueLookup implements o_2.b {

    @Override
    public o_2.a findValueByNumber(int number) {
        return StatusCode.forNumber(number);
    }

}
