package app.reputation.proto;

import com.lanretro.starmobile.titan.messages.ResultCode;

import i.d.e.o_2;

public final class ReputationLevelFinder implements o_2.b {
    @Override
    public o_2.a findValueByNumber(int number) {
        return ResultCode.forNumber(number);
    }
}
