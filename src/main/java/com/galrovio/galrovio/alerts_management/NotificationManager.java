/*
 * Posts user notifications, keeps track of the alert notification's contents and sends analytics
 * hits for notification events. Each alert passed to showAlertNotification adds its text to a JSON
 * list stored in shared preferences, and the single alert notification is then rebuilt from that
 * list. Dismissing a notification sends a broadcast to NotificationBroadcastReceiver, which sends
 * an analytics hit and hands the intent to NotificationJobIntentService. That service empties the
 * stored preferences when the action is clearAlertNotification. The list is read, appended to and
 * cleared only while holding this instance's lock, which handleAlert and clearActiveNotifications
 * also take.
 */
package com.galrovio.galrovio.alerts_management;

import app.common.AppContext;

import dagger.android.AndroidInjection;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.galrovio.galrovio.R;
import com.galrovio.galrovio.activities.ReportsActivity;
import com.galrovio.galrovio.alerts_management.alerts.OSUpgradeRequiredAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.galrovio.galrovio.alerts_management.alerts.base.ThreatAlert;
import com.galrovio.galrovio.events_management.PendingEventsManager;
import com.galrovio.galrovio.receiver.NotificationActionsReceiver;
import com.galrovio.galrovio.service.LocalService;

import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import app.core.AnalyticsTracker;
import app.config.RemoteConfig;
import app.detection.ServiceLauncher;
import app.network.probe.PendingEvent;
import app.notifications.NotificationChannels;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class is in charge of all of the notifications posted to the user
 */
public class NotificationManager {

    public static final Logger logger = LoggerFactory.getLogger(NotificationManager.class);


    /**
     * Every alert notification is posted under this one id, so a new alert replaces the previous
     * notification instead of stacking beside it; earlier alerts survive only as lines drawn from
     * the stored list.
     */
    private static final int ALERT_NOTIFICATION_ID = 0;

    /**
     * Each action name is the canonical class name plus a suffix. In this class, click and clear
     * intents use alertNotificationClicked and clearAlertNotification, and the job service acts
     * only on clearAlertNotification.
     */
    public static final String alertNotificationClicked = NotificationManager.class.getCanonicalName() + ".ALERT_NOTIFICATION_CLICKED";
    public static final String remoteNotificationClicked = NotificationManager.class.getCanonicalName() + ".REMOTE_NOTIFICATION_CLICKED";
    public static final String vpnNotificationClicked = NotificationManager.class.getCanonicalName() + ".VPN_NOTIFICATION_CLICKED";
    public static final String adminNotificationClicked = NotificationManager.class.getCanonicalName() + ".ADMIN_NOTIFICATION_CLICKED";
    public static final String knoxServicesNotificationClicked = NotificationManager.class.getCanonicalName() + ".KNOX_SERVICES_NOTIFICATION_CLICKED";
    public static final String corpHotspotBlockNotificationClicked = NotificationManager.class.getCanonicalName() + ".CORP_HOTSPOT_BLOCK_NOTIFICATION_CLICKED";
    public static final String clearAlertNotification = NotificationManager.class.getCanonicalName() + ".CLEAR_ALERT_NOTIFICATION";
    public static final String clearRemoteNotification = NotificationManager.class.getCanonicalName() + ".CLEAR_REMOTE_NOTIFICATION";
    public static final String clearVpnNotification = NotificationManager.class.getCanonicalName() + ".CLEAR_VPN_NOTIFICATION";
    public static final String clearAdminNotification = NotificationManager.class.getCanonicalName() + ".CLEAR_ADMIN_NOTIFICATION";
    public static final String clearKnoxServicesNotification = NotificationManager.class.getCanonicalName() + ".CLEAR_KNOX_SERVICES_NOTIFICATION";
    public static final String clearCorpHotspotBlockNotification = NotificationManager.class.getCanonicalName() + ".CLEAR_CORP_HOTSPOT_BLOCK_NOTIFICATION";
    /**
     * Added to every intent built here; trackNotificationEvent ignores any intent lacking this
     * category, so it marks broadcasts that come from these notifications.
     */
    public static final String categoryNotification = NotificationManager.class.getCanonicalName() + ".CATEGORY_NOTIFICATION";
    public PendingEventsManager pendingEventsManager;
    public AnalyticsTracker analytics;
    /**
     * Comes from AppContext rather than from a caller, so builders and preferences always use the
     * application-wide context.
     */
    public final Context context;
    public RemoteConfig settings;
    public NotificationChannels notifier;

    public NotificationManager(PendingEventsManager pendingEventsManager, RemoteConfig settings, AnalyticsTracker analytics, NotificationChannels notifier) {
        this.pendingEventsManager = pendingEventsManager;
        this.analytics = analytics;

        this.context = AppContext.getContext();
        this.settings = settings;
        this.notifier = notifier;
    }

    /**
     * Builds the intent that opens ReportsActivity when an alert notification is tapped. Its label
     * and action-type extras use the same keys that trackNotificationEvent reads for its analytics
     * hit.
     */
    public static Intent createClickIntent(String label, Context context) {
        Intent clickIntent = new Intent(context, ReportsActivity.class);
        clickIntent.setAction(alertNotificationClicked);

        // if an activity exists in the stack, move it in focus and clear all above activities
        clickIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        clickIntent.addCategory(categoryNotification);

        clickIntent.putExtra("NOTIFICATION_LABEL", label);
        clickIntent.putExtra("NOTIFICATION_ACTION_TYPE", "Clicked");

        return clickIntent;
    }

    /**
     * Clears the whole notifications preferences file, not just the active_notifications key. It
     * is synchronized so it cannot interleave with the read-append-write in showAlertNotification.
     * apply updates the in-memory copy at once, so the next read sees an empty list.
     */
    public synchronized void clearActiveNotifications() {
        getPreferences().edit().clear().apply();
    }

    /**
     * Posts a general notification under a caller-chosen id with caller-chosen click and clear
     * actions. Unlike the alert path, it neither reads nor writes the stored active-notification
     * list.
     */
    public void showNotification(Context context,
                                 String message,
                                 String description,
                                 Class<? extends Activity> activityClass,
                                 int notificationId,
                                 String activityAction,
                                 String clearNotificationAction,
                                 String notificationReceivedText,
                                 boolean isAutoUpgradeNotify)
    {
        Intent clickIntent = new Intent(context, activityClass)
                .setAction(activityAction)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addCategory(categoryNotification)
                .putExtra("NOTIFICATION_LABEL", notificationReceivedText)
                .putExtra("NOTIFICATION_ACTION_TYPE", "Clicked");

        if(isAutoUpgradeNotify) {
            clickIntent.putExtra("AUTO_UPGRADE", 1);
        }

        // Every PendingIntent here uses request code 0, and Android matches PendingIntents on
        // action, class and categories but not on extras. FLAG_CANCEL_CURRENT therefore drops a
        // matching earlier one so the new label and AUTO_UPGRADE extras take effect.
        PendingIntent clickPendingIntent = PendingIntent.getActivity(context, 0,
                clickIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);

        // Dismissal goes to NotificationBroadcastReceiver, which records a "Cleared" hit; the
        // stored list is only emptied when clearNotificationAction equals clearAlertNotification.
        Intent clearIntent = new Intent(context, NotificationBroadcastReceiver.class)
                .setAction(clearNotificationAction)
                .addCategory(categoryNotification)
                .putExtra("NOTIFICATION_LABEL", notificationReceivedText)
                .putExtra("NOTIFICATION_ACTION_TYPE", "Cleared");

        PendingIntent clearPendingIntent = PendingIntent.getBroadcast(context, 0, clearIntent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);

        NotificationCompat.Builder builder = createBuilder();
        builder.setTicker(message);
        builder.setSmallIcon(R.drawable.notification_icon);
        builder.setContentTitle(message);
        builder.setContentText(description);
        builder.setAutoCancel(true);
        builder.setContentIntent(clickPendingIntent);
        builder.setDeleteIntent(clearPendingIntent);
        // The LED uses the brand colour, on for 500 ms and off for 1000 ms.
        builder.setLights(context.getResources().getColor(R.color.galrovio_light_blue), 500, 1000);
        // Vibration timings in milliseconds: no delay, vibrate 200, pause 50, vibrate 200.
        long[] pattern = {0, 200, 50, 200};
        builder.setVibrate(pattern);

        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(description);
        builder.setStyle(style);

        notifier.manager.notify(notificationId, builder.build());
        trackFiredEvent(notificationReceivedText);
    }

    /**
     * This method receives an alert and decides whether/what alert to display on the screen
     *
     * @param alert the alert to handle
     */
    public synchronized void handleAlert(Alert alert, String detailedDescription) {
        // The two checks are independent, so an alert can both post a notification and bring
        // ReportsActivity forward, or do neither.
        if (alert.shouldShowNotification()) {
            showAlertNotification(alert, detailedDescription);
        }

        if (alert.shouldMoveToForegroundAndShowAlert()) {
            Intent alertIntent = new Intent(AppContext.getContext(), ReportsActivity.class);
            // NEW_TASK is required because the activity is started from the application context
            // rather than from an activity. CLEAR_TASK wipes the existing task, so ReportsActivity
            // becomes its root.
            alertIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            alertIntent.putExtra("ALERT_UID", alert.getUid());
            alertIntent.putExtra("from_foreground", true);
            alertIntent.setAction(alertNotificationClicked);
            AppContext.getContext().startActivity(alertIntent);
        }
    }

    /**
     * The missing key defaults to "[]", which parses to an empty list. Malformed JSON is logged at
     * trace level and also yields a new empty list. There is no lock here; showAlertNotification
     * calls it inside its synchronized block.
     */
    public final List<String> readActiveNotifications() {
        SharedPreferences preferences = getPreferences();

        Gson gson = new Gson();
        String currentValue = preferences.getString("active_notifications", "[]");
        try {
            return gson.fromJson(currentValue, new TypeToken<List<String>>(){}.getType());
        } catch (JsonSyntaxException e) {
            logger.trace("Exception when reading notifications json", e);
            return new ArrayList<String>();
        }
    }

    /**
     * All stored notification state lives in the private preferences file named by the
     * notifications_info_file string resource.
     */
    public final SharedPreferences getPreferences() {
        return context.getSharedPreferences(context.getString(R.string.notifications_info_file), Context.MODE_PRIVATE);
    }

    public static class NotificationBroadcastReceiver extends dagger.android.DaggerBroadcastReceiver {
        public static final Logger logger = LoggerFactory.getLogger(NotificationBroadcastReceiver.class);

        public NotificationManager notificationManager;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Injection has to happen before notificationManager is used below.
            AndroidInjection.inject(this, context);
            logger.trace("Broadcast received {}", intent);
            // These are the extra keys Android puts on its channel block-state broadcast. The
            // delete intents built in this class carry neither, so for them channelId is null and
            // blockState is false.
            String channelId = intent.getStringExtra("android.app.extra.NOTIFICATION_CHANNEL_ID");
            boolean blockState = intent.getBooleanExtra("android.app.extra.BLOCKED_STATE", false);

            logger.trace("NotificationBroadcastReceiver: channelId: {}", channelId);
            logger.trace("NotificationBroadcastReceiver: isBlocked: {}", blockState);

            // Only a block-state change for this one channel starts LocalService. Every other
            // broadcast, including one about a different channel, goes to tracking and background
            // work.
            if ((channelId != null) && (channelId.equals("SEP_MOBILE_NOTIFICATION"))){
                if(!blockState) {
                    // Notifications were unblocked for this channel, so start the LocalService
                    Intent i = new Intent(context, LocalService.class);
                    i.setAction(intent.getAction());
                    ServiceLauncher.startService(context, i, true);
                }
            } else {
                // The analytics hit is sent on the receiver's thread before the intent is handed
                // to the job service.
                notificationManager.trackNotificationEvent(intent);

                Intent i = new Intent(context, NotificationJobIntentService.class);
                i.setAction(intent.getAction());
                NotificationJobIntentService.enqueueWork(context, i);
            }
        }
    }

    public static class NotificationJobIntentService extends JobIntentService {
        public static final Logger logger = LoggerFactory.getLogger(NotificationJobIntentService.class);
        public NotificationManager notificationManager;

        public static void enqueueWork(Context context, Intent i) {
            // All work for this service must be enqueued under the same job id, because
            // JobIntentService uses it to identify the service's queued work.
            JobIntentService.enqueueWork(context, NotificationJobIntentService.class, 1104, i);
        }

        /**
         * The injected fields are set before any work is handled.
         */
        @Override
        public void onCreate() {
            dagger.android.AndroidInjection.inject(this);
            super.onCreate();
        }

        @Override
        public void onHandleWork(Intent intent) {
            String action = intent.getAction();

            logger.trace("Handling intent: {}, action: {}", intent, action);

            // The action is compared null-safely. Actions other than clearAlertNotification are
            // logged and otherwise ignored.
            if ((action != null) && action.equals(clearAlertNotification)) {
                notificationManager.clearActiveNotifications();
            }
        }
    }

    public void trackNotificationEvent(Intent intent) {
        // getCategories returns null when the intent has no categories, hence the null check
        // before contains.
        Set<String> categories = intent.getCategories();
        if (categories == null || !categories.contains(categoryNotification)) {
            return;
        }

        // When the tracker is null, the event is silently dropped.
        Tracker tracker = analytics.getTracker();
        if (tracker != null) {
            HitBuilders.EventBuilder dBuilder = new HitBuilders.EventBuilder();
            // In the Google Analytics measurement protocol, &ec, &ea and &el are the event
            // category, action and label.
            dBuilder.set("&ec", "Notification");
            dBuilder.set("&ea", intent.getStringExtra("NOTIFICATION_ACTION_TYPE"));
            dBuilder.set("&el", intent.getStringExtra("NOTIFICATION_LABEL"));
            tracker.send(dBuilder.build());
        }
    }

    /**
     * Records that a notification was posted, using the given text as the label.
     */
    public final void trackFiredEvent(String notificationTitle) {
        Tracker tracker = analytics.getTracker();
        if (tracker != null) {
            HitBuilders.EventBuilder dBuilder = new HitBuilders.EventBuilder();
            dBuilder.set("&ec", "Notification");
            dBuilder.set("&ea", "Fired");
            dBuilder.set("&el", notificationTitle);
            tracker.send(dBuilder.build());
        }
    }

    /**
     * From API 26 a channel id is required, and these notifications go to
     * "SEP_MOBILE_SECURITY_NOTIFICATION". Older versions use the channel-less constructor.
     */
    public final NotificationCompat.Builder createBuilder() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new NotificationCompat.Builder(context, "SEP_MOBILE_SECURITY_NOTIFICATION");
        }
        return new NotificationCompat.Builder(context);
    }

    /**
     * Appends this alert's text to the stored list, then rebuilds the one alert notification from
     * that list. It also attaches click, dismiss and per-action intents, and for OS-upgrade alerts
     * queues a pending event.
     */
    public final void showAlertNotification(Alert alert, String detailedDescription) {
        String summaryNotification = alert.getNotification();
        // A non-null detailedDescription takes the place of the alert's short description in both
        // the stored list and the title.
        String notificationText = detailedDescription == null ? alert.getShortDescription() : detailedDescription;
        String alertName = alert.getClass().getSimpleName();

        List<String> activeNotifications;
        // Reading, appending and writing happen under one lock so two concurrent alerts cannot
        // each read the old list and lose the other's entry. When called from handleAlert, the
        // lock is already held and is simply re-entered.
        synchronized (this) {
            activeNotifications = readActiveNotifications();
            activeNotifications.add(notificationText);

            Gson gson = new Gson();
            getPreferences().edit()
                    .putString("active_notifications", gson.toJson(activeNotifications))
                    .apply();
        }
        logger.trace("Active Notifications: {}", activeNotifications);

        Intent clickIntent = createClickIntent(alertName, context);

        // Same receiver, action and category on every call, so each new alert's delete
        // PendingIntent cancels and replaces the previous one.
        Intent clearIntent = new Intent(context, NotificationBroadcastReceiver.class);
        clearIntent.setAction(clearAlertNotification);
        clearIntent.addCategory(categoryNotification);
        clearIntent.putExtra("NOTIFICATION_LABEL", alertName);
        clearIntent.putExtra("NOTIFICATION_ACTION_TYPE", "Cleared");

        PendingIntent clearPendingIntent = PendingIntent.getBroadcast(context, 0,
                clearIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);

        Uri sound = null;
        // A missing notification_sounds_enabled entry counts as enabled, so sound stays on unless
        // the configuration says false.
        Boolean notificationSoundsEnabled = (Boolean) this.settings.getConfigurationMap().get("notification_sounds_enabled");
        notificationSoundsEnabled = notificationSoundsEnabled != null ? notificationSoundsEnabled : true;
        if (notificationSoundsEnabled) {
            sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        }

        NotificationCompat.Builder builder = createBuilder();
        builder.setSmallIcon(R.drawable.notification_icon);
        builder.setAutoCancel(true);
        builder.setDeleteIntent(clearPendingIntent);
        builder.setLights(context.getResources().getColor(R.color.galrovio_light_blue), 500, 1000);
        long[] pattern = {0, 200, 50, 200};
        builder.setVibrate(pattern);
        builder.setSound(sound);

        // When the alert has a summary, the summary becomes the title and the specific text moves
        // into the body. Without one, the specific text is the title and no body text is set.
        if (summaryNotification != null) {
            builder.setContentText(notificationText);
            notificationText = summaryNotification;
        }

        builder.setContentTitle(notificationText);
        builder.setTicker(notificationText);

        // With more than one stored entry, an inbox list replaces the single-alert view. For 7
        // entries: lines for entries 0 to 4 (oldest first, because new ones are appended), summary
        // "+2 more", title "7 security incidents" overriding the one set above, and badge number
        // 7.
        if (activeNotifications.size() > 1) {
            NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
            int maxNotificationLines = 5;

            for (int i = 0; i < Math.min(activeNotifications.size(), maxNotificationLines); i++) {
                String nextNotification = activeNotifications.get(i);
                // Null entries are skipped but still count toward the five lines and the totals.
                if (nextNotification != null) {
                    style.addLine(nextNotification);
                }
            }

            if (activeNotifications.size() > maxNotificationLines) {
                style.setSummaryText("+" + (activeNotifications.size() - maxNotificationLines) + " more");
            }

            builder.setContentTitle(activeNotifications.size() + " security incidents");
            builder.setNumber(activeNotifications.size());

            style.setBigContentTitle("New security incidents:");
            builder.setStyle(style);
        } else if (alert instanceof ThreatAlert) {
            clickIntent.putExtra("ALERT_UID", alert.getUid());
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(detailedDescription == null ? ((ThreatAlert) alert).getReasoning() : detailedDescription);
            builder.setStyle(bigTextStyle);
        }

        // FLAG_UPDATE_CURRENT keeps a matching PendingIntent but replaces its extras wholesale.
        // The click intent therefore carries a uid only when this call added one.
        PendingIntent clickPendingIntent = PendingIntent.getActivity(context, 0,
                clickIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(clickPendingIntent);

        // Each resource id is turned into a string that serves as both the button title and the
        // broadcast action. PendingIntents with different actions do not match, so each button
        // keeps its own intent despite request code 0.
        List<Integer> actions = alert.getNotificationActions();
        for (Integer actionTitleResourceId : actions) {
            String actionTitle = AppContext.getContext().getString(actionTitleResourceId);
            Intent intent = new Intent(context, NotificationActionsReceiver.class);
            intent.setAction(actionTitle);
            intent.addCategory(categoryNotification);
            intent.putExtra("ALERT_UID", alert.getUid());
            PendingIntent pi = PendingIntent.getBroadcast(context, 0,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            builder.addAction(new NotificationCompat.Action(-1, actionTitle, pi));
        }

        // Reposting under the fixed id replaces whatever alert notification is currently shown.
        notifier.manager.notify(ALERT_NOTIFICATION_ID, builder.build());

        // OS-upgrade alerts also queue a System-queue event recording the target OS version and
        // security patch.
        if (alert instanceof OSUpgradeRequiredAlert) {
            OSUpgradeRequiredAlert osUpgradeRequiredAlert = (OSUpgradeRequiredAlert)alert;
            HashMap<String, Serializable> event = pendingEventsManager.buildEventMap("OS_UPGRADE_REQUIRED_NOTIFICATION");
            event.put("to_version", osUpgradeRequiredAlert.getAlertData().targetOsVersion);
            event.put("to_security_patch", osUpgradeRequiredAlert.getAlertData().targetSecurityPatch);
            PendingEvent e = new PendingEvent(PendingEventsManager.Queues.System, event);
            pendingEventsManager.addEvent(e);
        }

        // The fired hit is labelled with the alert's class simple name, the same label used in the
        // click and clear intents.
        trackFiredEvent(alertName);
    }
}
