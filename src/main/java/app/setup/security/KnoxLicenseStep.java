/*
 * Runs a wizard step that activates a Knox license on the device and waits for the outcome.
 * performAction disables the page's action button and starts a timer on the computation scheduler.
 * It then registers this step with ELMLicenseReceiver and asks a Knox license API to activate the
 * stored key. The first outcome to reach onLicenseStatus is a receiver status, the timer's -999 or
 * the local -888. That call re-enables the button, disposes the timer, updates the page and
 * unregisters the listener. performAction has to run before onLicenseStatus, because
 * onLicenseStatus reads timeoutSubscription.
 */
package app.setup.security;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Scheduler;
import io.reactivex.Completable;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.samsung.android.knox.license.EnterpriseLicenseManager;
import com.samsung.android.knox.license.KnoxEnterpriseLicenseManager;
import com.galrovio.galrovio.R;
import com.galrovio.galrovio.receiver.ELMLicenseReceiver;

import app.config.RemoteConfig;
import app.detection.SharedVarsCache;
import app.detection.SessionStore;
import app.detection.download.DeviceInfo;
import app.detection.download.KnoxManager;
import app.ui.fragments.WizardPageFragment;

import app.common.AppContext;

import java.util.concurrent.TimeUnit;


import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KnoxLicenseStep extends BaseWizardStep implements ELMLicenseReceiver.LicenseStatusListener {

    public static final Logger logger = LoggerFactory.getLogger(KnoxLicenseStep.class);


    public KnoxManager licenseManager;
    public SessionStore settings3;

    /**
     * Holds the pending timeout timer, so that a license result arriving first can dispose it
     * before it reports -999.
     */
    public Disposable timeoutSubscription;

    public KnoxLicenseStep(SharedVarsCache account, KnoxManager knoxManager, RemoteConfig setupConfig, SessionStore wizardSettings) {
        super(setupConfig, account);
        this.licenseManager = knoxManager;
        this.settings3 = wizardSettings;
    }


    @Override
    public boolean isMandatory() {
        return this.settings.isEnabledByKey("mandatory_knox_license_enabled");
    }

    @Override
    public String getTitle() {
        return AppContext.getResources().getString(R.string.knox_security_title);
    }

    @Override
    public String getErrorMessage() {
        return AppContext.getResources().getString(R.string.knox_mandatory_error);
    }

    @Override
    public String getIcon() {
        return AppContext.getContext().getString(R.string.knox_security_icon);
    }

    @Override
    public int getIconColor() {
        return R.color.galrovio_brown;
    }

    @Override
    public boolean isNeeded() {
        logger.debug("check knox configuration");

        // The step is shown only when a license key is stored, the device is Knox eligible and the
        // account has not yet accepted an ELM key; a missing key alone skips it.
        return (this.settings3.getKnoxLicenseKey() != null && this.licenseManager.isKnoxEligible()  && !this.account.hasElmKeyAccepted());
    }

    public void onUserCancel() {
        // A user cancellation goes to the license manager as a status string and does not pass
        // through onLicenseStatus, so the page is not updated here.
        this.licenseManager.sendLicenseStatus("ERROR_REQUESTED_FROM_USER");
    }

    @Override
    public int getIconRes() {
        return 0;
    }

    @Override
    public String getDescription() {
        return AppContext.getResources().getString(R.string.knox_security_main_text);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void performAction(Fragment fragment) {
        // Disable the action button until the license activation finishes or fails
        ((WizardPageFragment) this.rationaleChecker).actionButton.setEnabled(false);
        ((WizardPageFragment) this.rationaleChecker).progressBar.setVisibility(View.VISIBLE);

        // Configure timeout mechanism to ensure we don't wait forever for the license
        // manager callbacks

        int timeout = this.settings.getIntValueOrDefault("knox_api_timeout", 60);
        // When the timer completes, the observer calls back into this step with -999; with
        // knox_api_timeout absent, the default of 60 seconds applies.
        final KnoxTimeoutObserver timeoutObserver = new KnoxTimeoutObserver(this);

        TimeUnit unit = TimeUnit.SECONDS;
        Scheduler scheduler = Schedulers.computation();
        Completable.timer(timeout, unit, scheduler).subscribe(timeoutObserver);
        // The observer is itself the disposable, so storing it lets onLicenseStatus cancel the
        // timer.
        this.timeoutSubscription = timeoutObserver;

        // register for the license activation result
        ELMLicenseReceiver.addListener(this);

        boolean activationStarted = false;
        KnoxManager knoxManager = this.licenseManager;
        // The key is read through the manager's own sessionStore field, while isNeeded checked
        // settings3.
        String licenseKey = knoxManager.sessionStore.getKnoxLicenseKey();
        if (licenseKey != null) {
            // Without an active device admin no activation call is made, so activationStarted
            // stays false and the step ends with -888.
            if (!DeviceInfo.isDeviceAdminActive()) {
                KnoxManager.logger.warn("Acmeguard is not device admin.");
            } else {
                try {
                    Context context = AppContext.getContext();
                    // Keys beginning with "KLM" go to KnoxEnterpriseLicenseManager; any other key
                    // goes to EnterpriseLicenseManager.
                    if (licenseKey.startsWith("KLM")) {
                        KnoxEnterpriseLicenseManager.getInstance(context).activateLicense(licenseKey);
                    } else {
                        EnterpriseLicenseManager instance = EnterpriseLicenseManager.getInstance(context);
                        // At Knox API level 11 or higher the package name is passed along with the
                        // key; below that, only the key is passed.
                        if (knoxManager.getKnoxApiLevel() >= 11) {
                            instance.activateLicense(licenseKey, context.getPackageName());
                        } else {
                            instance.activateLicense(licenseKey);
                        }
                    }
                    // Set only after the activation call returns, so a throw from getInstance or
                    // activateLicense leaves it false.
                    activationStarted = true;
                } catch (Throwable e) {
                    // Catching Throwable means even errors end in the -888 report below, instead
                    // of leaving a disabled button and a running timer.
                    KnoxManager.logger.error("ELM License activation failed: {}", e);
                }
            }
        }

        // -888 goes through the same path as receiver results, which disposes the timer and
        // removes the listener registered above.
        if (!activationStarted) {
            // the receiver will not report this failure, so report it here
            this.onLicenseStatus(-888);
        }

    }

    @Override
    public void onLicenseStatus(int status) {
        ((WizardPageFragment) this.rationaleChecker).actionButton.setEnabled(true);

        if (!this.timeoutSubscription.isDisposed()) {
            // the timeout may not have fired yet; dispose it so it does not fire later
            this.timeoutSubscription.dispose();
        }

        // 0 is success, -999 is the timeout
        if (status == 0 || status == -999) {
            // Status -999 comes only from KnoxTimeoutObserver; it shows the timeout text and hides
            // the progress bar instead of finishing the wizard.
            if (status == -999) {
                logger.warn("knox activation finished with timeout. code: {}", status);

                // Timeouts are also recorded in Crashlytics as a non-fatal KnoxTimeoutException.
                FirebaseCrashlytics.getInstance().recordException(new KnoxTimeoutException("knox activation timeout on device with id: android_id"));

                WizardPageFragment page = ((WizardPageFragment) this.rationaleChecker);
                page.errorText.setText(R.string.knox_timeout_error_text);
                page.progressBar.setVisibility(View.GONE);
                page.showErrorView();

            } else {
                ((WizardPageFragment) this.rationaleChecker).finishWizard();
            }
        } else {
            // Any status other than 0 and -999, including -888 from performAction, logs the code
            // and shows the error view without changing the error text.
            logger.warn("knox activation finished with an error. code: {}", status);
            ((WizardPageFragment) this.rationaleChecker).showErrorView();
        }

        // Unregistering last means that, once the first result has been handled, later broadcast
        // statuses are no longer delivered to this step.
        ELMLicenseReceiver.removeListener(this);
    }

    @Override
    public String getCancelMessage() {
        return AppContext.getResources().getString(R.string.knox_enable_cancel_error);
    }

    /**
     * Inner exception type used only to tag timeout reports sent to Crashlytics.
     */
    public class KnoxTimeoutException extends Exception {

        public KnoxTimeoutException(String message) {
            super(message);
        }
    }
}
