/*
 * Wizard step shown when the device does not let the app run in the background and zero-touch
 * activation is off. isRequiredNow makes that decision and, while it stays true, queues a
 * RUN_IN_BACKGROUND_DISABLED event on the System queue, at most about once per minute. It does
 * this by keeping the last report time in the inherited account store. isNeeded always returns
 * false, leaving isRequiredNow as the check that can report this step as required. performAction
 * opens the app details screen in system settings, and any result coming back finishes the wizard
 * page.
 */
package app.setup.security;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.events_management.PendingEventsManager;

import app.config.RemoteConfig;
import app.detection.SharedVarsCache;
import app.detection.download.DeviceInfo;
import app.network.probe.PendingEvent;
import app.ui.fragments.WizardPageFragment;
import app.common.AppContext;

import java.io.Serializable;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BackgroundRunStep extends BaseWizardStep {
    public PendingEventsManager eventsManager;
    public static Logger logger = LoggerFactory.getLogger(BackgroundRunStep.class);

    public BackgroundRunStep(SharedVarsCache preferenceStore, PendingEventsManager eventsManager, RemoteConfig clientRepository) {
        super(clientRepository, preferenceStore);
        this.eventsManager = eventsManager;
    }

    @Override
    public boolean isRequiredNow(boolean rationaleShown) {
        if (!DeviceInfo.canRunInBackground() && !settings.isZeroTouchActivation()) {
            logger.info("Device not allowed to run in background");

            long lastTs;
            long now = System.currentTimeMillis();
            // The timestamp is read and written under a lock on account, the same object other
            // steps lock before touching it.
            synchronized (account) {
                lastTs = account.getLong("last_run_in_bg_report_time");
            }

            // Throttles the event: with lastTs 1000000 and now 1045000 the gap is 45000 ms, not
            // over 60000, so nothing is queued; with now 1060001 the gap is 60001 ms and an event
            // is queued.
            if (now - lastTs > TimeUnit.MINUTES.toMillis(1)) {
                HashMap<String, Serializable> event = eventsManager.buildEventMap("RUN_IN_BACKGROUND_DISABLED");
                eventsManager.addEvent(new PendingEvent(PendingEventsManager.Queues.System, event));

                synchronized (account) {
                    // Stores a fresh current time taken after queuing, not the earlier now value.
                    account.putLong2("last_run_in_bg_report_time", System.currentTimeMillis());
                }
            }
            // Returns true whenever background running is blocked, whether or not an event was
            // sent on this call.
            return true;
        }
        return false;
    }

    @Override
    public boolean isNeeded() {
        return false;
    }

    @Override
    public void performAction(Fragment fragment) {
        Intent intent = new Intent();

        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", AppContext.getAndroidApplicationContext().getPackageName(), null);
        // NEW_TASK lets the settings screen start as its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.setData(uri);
        fragment.startActivity(intent);
    }

    @Override
    public void onActivityResult(int actionId, int resultCode, Intent intent) {
        // Any result code finishes the wizard; rationaleChecker must be the hosting
        // WizardPageFragment, or the cast throws ClassCastException.
        WizardPageFragment wpf = (WizardPageFragment)rationaleChecker;
        wpf.finishWizard();
    }

    @Override
    public boolean isMandatory() {
        return true;
    }

    @Override
    public String getSummary() {
        return AppContext.getApplicationContext().getString(R.string.enable_run_in_background_additional_data);
    }

    @Override
    public String getTitle() {
        return AppContext.getApplicationContext().getString(R.string.enable_run_in_background_title);
    }

    @Override
    public String getErrorMessage() {
        return AppContext.getApplicationContext().getString(R.string.generic_connection_error);
    }

    @Override
    public int getIconRes() {
        return 0;
    }

    @Override
    public String getCancelMessage() {
        return "";
    }

    @Override
    public int getIconColor() {
        return R.color.galrovio_brown;
    }

    @Override
    public String getIcon() {
        return AppContext.getAndroidApplicationContext().getString(R.string.enable_run_in_background_icon);
    }

    @Override
    public String getDescription() {
        return AppContext.getApplicationContext().getString(R.string.enable_run_in_background_main_text);
    }

}
