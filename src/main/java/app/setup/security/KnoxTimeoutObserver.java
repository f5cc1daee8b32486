package app.setup.security;

import k.a.r.a;

import shared.reporting.ErrorReporter;

/**
 * knox timeout observer
 */
public class KnoxTimeoutObserver extends a {

    public final KnoxLicenseStep step;

    public KnoxTimeoutObserver(KnoxLicenseStep step) {
        this.step = step;
    }

    @Override
    public void a() {
        // -999 must match the timeout code tested in KnoxLicenseStep.onLicenseStatus.
        k.a.a.b(() -> this.step.onLicenseStatus(-999)).f(k.a.n.a.a.a()).c();
    }

    @Override
    public void b(Throwable e) {
        // This only logs and records the error. The step is not notified from here.
        KnoxLicenseStep.logger.error("[KnoxSecurityData] There was an error while waiting for knox timeout ", e);
        ErrorReporter.getInstance().recordException(e);
    }

}
