/*
 * Asks Google Play whether an in-app update exists, records the answer in shared state, posts a
 * notification when availability changes, and may start the update flow on an activity.
 * checkForUpdate reads the last check time, stamps a new one when prompting is allowed, and
 * requests update info. The answer arrives on the main thread in handleUpdateResult, which decides
 * whether to prompt.
 */
package app.detection;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskExecutors;
import app.common.AppContext;
import app.notifications.StickyNotificationController;

import java.util.Calendar;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UpdateChecker {
    public static final Logger LOG = LoggerFactory.getLogger(UpdateChecker.class);

    public SharedVarsCache state;
    public StickyNotificationController prefs;

    public UpdateChecker(SharedVarsCache state, StickyNotificationController prefs) {
        this.state = state;
        this.prefs = prefs;
    }

    public void checkForUpdate(final Activity activity, final boolean allowPrompt, final boolean force) {
        Date lastUpdateCheck;
        // Reads and writes of this date lock on state.
        synchronized (state) {
            lastUpdateCheck = state.getDate("last_upgrade_available_check");
        }

        boolean wasAvailable = state.isUpdateAvailable();
        boolean shouldPrompt = true;
        // Prompting is held back for one day after the last stamped check. Example: a check 20
        // hours ago plus one day lies 4 hours in the future, so shouldPrompt becomes false; after
        // 25 hours it stays true. With no stored date, prompting is allowed.
        if (lastUpdateCheck != null) {
            Calendar lastUpdateCheckCal = Calendar.getInstance();
            lastUpdateCheckCal.setTime(lastUpdateCheck);
            lastUpdateCheckCal.add(Calendar.DATE, 1);
            if (lastUpdateCheckCal.getTimeInMillis() > Calendar.getInstance().getTimeInMillis()) {
                shouldPrompt = false;
            }
        }

        LOG.info("Checking app store for update");
        Context context = AppContext.getContext();
        // Creates the update manager of this app
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(context);

        // The stamp is written only when prompting is allowed, and after shouldPrompt was
        // computed, so this call is not held back by its own timestamp.
        if (allowPrompt) {
            SharedVarsCache sharedVarsCache = state;
            Date now = new Date();
            synchronized (sharedVarsCache) {
                sharedVarsCache.putDate("last_upgrade_available_check", now);
            }
        }

        Task<AppUpdateInfo> appUpdateInfo = appUpdateManager.getAppUpdateInfo();
        boolean finalShouldProm = shouldPrompt;
        appUpdateInfo.addOnSuccessListener(TaskExecutors.MAIN_THREAD, (OnSuccessListener<AppUpdateInfo>) info -> {
            handleUpdateResult(wasAvailable, force, finalShouldProm, allowPrompt, activity, appUpdateManager, info);
        });
    }

    public void handleUpdateResult(boolean wasAvailable, boolean force, boolean shouldPrompt,
                                   boolean allowPrompt, Activity activity, AppUpdateManager appUpdateManager, AppUpdateInfo info) {
        // An update the app already started is resumed without checking the allowed update type; a
        // new update also requires type 1 to be allowed.
        if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            // The notification is posted only on a change: here from not available to available,
            // and in the last branch from available to not available.
            if (!wasAvailable) {
                state.setUpdateIsAvailable(true);
                prefs.postNotification();
            }
            // The flow starts when forced or past the one-day quiet period, and only if prompting
            // is allowed and an activity exists. Type 1 matches the type checked below, and 2 is
            // the request code the activity's result will carry.
            if ((force || shouldPrompt) && allowPrompt && activity != null) {
                try {
                    appUpdateManager.startUpdateFlowForResult(info, 1, activity , 2);
                } catch (IntentSender.SendIntentException e) {
                    LOG.error("Unable to resume app update", e);
                }
            }
        } else if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(1))) {
            if (!wasAvailable) {
                state.setUpdateIsAvailable(true);
                prefs.postNotification();
            }
            if ((force || shouldPrompt) && allowPrompt && activity != null) {
                try {
                    appUpdateManager.startUpdateFlowForResult(info, 1, activity , 2);
                } catch (IntentSender.SendIntentException e) {
                    LOG.error("Unable to begin app update", e);
                }
            }
        } else {
            // Any other availability answer clears the stored flag.
            state.setUpdateIsAvailable(false);
            if (wasAvailable) {
                prefs.postNotification();
            }
        }
    }
}
