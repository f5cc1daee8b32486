package app.proto;

import com.lanretro.starmobile.accesspoint.messages.ResultCode;

public final class EnumValueFinder implements i.d.e.o_2.b {
    @Override
    public i.d.e.o_2.a findValueByNumber(int number) {
        // Every lookup is delegated to ResultCode.forNumber, including numbers it does not know.
        return ResultCode.forNumber(number);
    }
}
