package app.detection.download;

import com.galrovio.galrovio.database.raw_object.Application;
import com.galrovio.galrovio.events_management.PendingEventsManager;
import com.google.common.base.Function;

import app.apkinfo.ApplicationRepository;
import app.config.RemoteConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reports privileged apps (device admins and enabled accessibility services) to the server. It
 * holds what the report needs: the remote settings (should_run_privileged_app, whitelist_admins),
 * the event queue, and the application records that give each package its app hash.
 */
public class AppStatusUpdater {
    public static final Logger LOG = LoggerFactory.getLogger(AppStatusUpdater.class);

    public final PendingEventsManager pendingEventsManager;
    public final RemoteConfig settings;
    public final ApplicationRepository applications;

    public AppStatusUpdater(PendingEventsManager pendingEventsManager, RemoteConfig settings,
                            ApplicationRepository applications) {
        this.pendingEventsManager = pendingEventsManager;
        this.settings = settings;
        this.applications = applications;
    }

    /**
     * Groups the packages for the server: each key (keyOf) gets the list of its values (valueOf).
     * Null keys or values are skipped. Returns null when nothing was grouped.
     */
    public HashMap<String, List<String>> groupForServer(List<String> packages,
                                                       Function<String, String> keyOf,
                                                       Function<String, String> valueOf) {
        if (packages == null || packages.isEmpty()) {
            return null;
        }
        HashMap<String, List<String>> grouped = new HashMap<>();
        for (String pkg : packages) {
            String key = keyOf.apply(pkg);
            String value = valueOf.apply(pkg);
            if (key == null || value == null) {
                continue;
            }
            List<String> values = grouped.get(key);
            if (values == null) {
                values = new ArrayList<>();
                grouped.put(key, values);
            }
            if (!values.contains(value)) {
                values.add(value);
            }
        }
        return grouped.isEmpty() ? null : grouped;
    }

    public String adminKeyOf(String packageName) {
        return packageName;
    }

    /**
     * The app hash of the installed admin package, or null when the app is not in the inventory.
     */
    public String adminValueOf(String packageName) {
        return appHashOf(packageName);
    }

    public String accessibilityKeyOf(String packageName) {
        return packageName;
    }

    /**
     * The app hash of the package of an enabled accessibility service, or null when the app is
     * not in the inventory.
     */
    public String accessibilityValueOf(String packageName) {
        return appHashOf(packageName);
    }

    public String appHashOf(String packageName) {
        if (packageName == null || applications == null) {
            return null;
        }
        List<Application> found = applications.findByPackageName(packageName);
        if (found == null) {
            return null;
        }
        for (Application application : found) {
            if (application.hash != null) {
                return application.hash;
            }
        }
        return null;
    }
}
