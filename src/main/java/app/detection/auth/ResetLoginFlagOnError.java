/*
 * A single shared Rx error handler that clears MsalTokenHelper.inProgress, so a failed attempt
 * doesn't block later logins.
 */
package app.detection.auth;

import io.reactivex.functions.Consumer;

public final class ResetLoginFlagOnError implements Consumer<Throwable> {
    public static final ResetLoginFlagOnError instance = new ResetLoginFlagOnError();

    @Override
    public final void accept(Throwable e) {
        MsalTokenHelper.inProgress = false;
    }

    private ResetLoginFlagOnError() {}
}
