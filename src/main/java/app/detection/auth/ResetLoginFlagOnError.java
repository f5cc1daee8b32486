package app.detection.auth;

import k.a.p.e_2;

public final class ResetLoginFlagOnError implements e_2<Throwable> {
    public static final ResetLoginFlagOnError instance = new ResetLoginFlagOnError();

    @Override
    public final void accept(Throwable e) {
        MsalTokenHelper.inProgress = false;
    }

    private ResetLoginFlagOnError() {}
}
