/*
 * Maps enum wire numbers to ResultCode constants for protobuf by delegating each lookup to
 * ResultCode.forNumber.
 */
package app.reputation.proto;

import com.lanretro.starmobile.titan.messages.ResultCode;

import com.google.protobuf.Internal;

public final class ReputationLevelFinder implements Internal.EnumLiteMap {
    @Override
    public Internal.EnumLite findValueByNumber(int number) {
        return ResultCode.forNumber(number);
    }
}
