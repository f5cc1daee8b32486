/*
 * Resolves a wire number to a ResultCode constant by calling ResultCode.forNumber.
 */
package app.proto;

import com.google.protobuf.Internal;
import com.lanretro.starmobile.accesspoint.messages.ResultCode;

public final class EnumValueFinder implements Internal.EnumLiteMap {
    @Override
    public Internal.EnumLite findValueByNumber(int number) {
        return ResultCode.forNumber(number);
    }
}
