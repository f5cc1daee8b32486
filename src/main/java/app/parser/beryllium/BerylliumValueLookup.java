/*
 * Resolves a wire number to its StatusCode constant through the protobuf EnumLiteMap interface for
 * enum lookups.
 */
package app.parser.beryllium;

import com.lanretro.starmobile.beryllium.proto.StatusCode;

import com.google.protobuf.Internal;

public final class BerylliumValueLookup implements Internal.EnumLiteMap {

    @Override
    public Internal.EnumLite findValueByNumber(int number) {
        return StatusCode.forNumber(number);
    }

}
