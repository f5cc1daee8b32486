/*
 * Reports device admin lifecycle changes (disable requested, disabled, enabled) as status events
 * queued through pendingEvents, each tagged with the admin level the concrete subclass returns
 * from getProfile(). onReceive runs AndroidInjection.inject before the superclass dispatches to
 * those lifecycle callbacks, which read pendingEvents. Static helpers check whether a given admin
 * class is active and, if it is not, open the system activation screen from a fragment.
 */
package app.receiver;

import dagger.android.AndroidInjection;
import android.app.Activity;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.events_management.PendingEventsManager;

import app.config.RemoteConfig;
import app.network.probe.PendingEvent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class DeviceAdminBase extends DeviceAdminReceiver {
    public static final Logger log = LoggerFactory.getLogger(DeviceAdminBase.class);

    public PendingEventsManager pendingEvents;

    public abstract RemoteConfig.AdminLevel getProfile();

    public static PendingEvent buildStatusEvent(String name, RemoteConfig.AdminLevel profile) {
        // A LinkedHashMap keeps insertion order, so the event iterates as type, profile, event,
        // timestamp.
        final HashMap<String, Serializable> event = new LinkedHashMap<>();
        event.put("type", "DEVICE_ADMIN_STATUS");
        event.put("profile", profile.toString());
        event.put("event", name);
        // Epoch milliseconds taken when the event is built, not when it is sent.
        event.put("timestamp", System.currentTimeMillis());
        return new PendingEvent(PendingEventsManager.Queues.System, event);
    }

    public static boolean isAdminActive2(Class admin, Context context) {
        // The component pairs this context's package name with the class's fully qualified name,
        // so it only matches an admin receiver declared by the calling app.
        ComponentName cn = new ComponentName(context.getPackageName(), admin.getName());
        DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        return dpm.isAdminActive(cn);
    }

    /**
     * Returns true only when the admin was inactive and the activation screen was launched; the
     * outcome reaches the fragment's onActivityResult under requestId. The fragment must be
     * attached, or getActivity() returns null.
     */
    public static boolean requestActivation(Fragment fragment, Class admin, int requestId) {
        Activity activity = fragment.getActivity();

        Intent intent = null;
        if (!isAdminActive2(admin, activity.getBaseContext())) {
            ComponentName cn = new ComponentName(activity, admin);
            intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
            intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, cn);
            intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, activity.getString(R.string.device_admin_approval_explanation));
        }
        // intent is non-null exactly when the admin was found inactive above.
        if (intent != null) {
            fragment.startActivityForResult(intent, requestId);
            return true;
        }
        return false;
    }

    @Override
    public CharSequence onDisableRequested(Context context, Intent intent) {
        log.info("Device Admin -> onDisableRequested");
        // The superclass result is discarded; the returned string is the warning the system shows
        // the user before deactivation.
        super.onDisableRequested(context, intent);
        pendingEvents.addEvent(buildStatusEvent("DISABLE_REQUESTED", getProfile()));
        return context.getString(R.string.device_admin_deactivation_explanation);
    }

    @Override
    public void onDisabled(Context context, Intent intent) {
        log.info("Device Admin -> onDisabled");
        // The event is queued before the superclass call; onEnabled follows the same order.
        pendingEvents.addEvent(buildStatusEvent("DISABLED", getProfile()));
        super.onDisabled(context, intent);
    }

    @Override
    public void onEnabled(Context context, Intent intent) {
        log.info("Device Admin -> onEnabled");
        pendingEvents.addEvent(buildStatusEvent("ENABLED", getProfile()));
        super.onEnabled(context, intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AndroidInjection.inject(this, context);
        super.onReceive(context, intent);
    }
}
