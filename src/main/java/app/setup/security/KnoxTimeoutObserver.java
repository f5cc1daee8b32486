/*
 * Receives the completion of the Knox timeout timer and forwards it to the step as status -999 on
 * the Android main thread. Timer errors are only logged and sent to Crashlytics, so in that case
 * the step gets no status.
 */
package app.setup.security;

import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Completable;
import com.google.firebase.crashlytics.FirebaseCrashlytics;


/**
 * knox timeout observer
 */
public class KnoxTimeoutObserver extends DisposableCompletableObserver {

    public final KnoxLicenseStep step;

    public KnoxTimeoutObserver(KnoxLicenseStep step) {
        this.step = step;
    }

    @Override
    public void onComplete() {
        // The timer completes on the computation scheduler; subscribing on the main thread runs
        // onLicenseStatus there, where it touches the page's views.
        Completable.fromAction(() -> this.step.onLicenseStatus(-999)).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    @Override
    public void onError(Throwable e) {
        KnoxLicenseStep.logger.error("[KnoxSecurityData] There was an error while waiting for knox timeout ", e);
        FirebaseCrashlytics.getInstance().recordException(e);
    }

}
