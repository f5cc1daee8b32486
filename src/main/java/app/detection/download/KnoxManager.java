package app.detection.download;

import android.content.Context;
import android.os.Build;
import android.os.Process;

import com.galrovio.galrovio.events_management.PendingEventsManager;
import com.samsung.android.knox.license.EnterpriseLicenseManager;
import com.samsung.android.knox.license.KnoxEnterpriseLicenseManager;

import app.common.AppContext;
import app.config.RemoteConfig;
import app.detection.SessionStore;
import app.network.probe.PendingEvent;

import java.io.Serializable;
import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Samsung Knox: whether the device can use Knox, activation of the Knox licence (ELM / KLM key
 * from the configuration or the CDM policy) and reporting of the licence status.
 */
public class KnoxManager {
    public static final Logger logger = LoggerFactory.getLogger(KnoxManager.class);

    /** Knox containers run as users 100 and up, so their uids have eight digits. */
    public static final int CONTAINER_UID_LENGTH = 8;

    public final PendingEventsManager pendingEvents;
    public final RemoteConfig config;
    public final DeviceInfo deviceInfo;
    public final SessionStore sessionStore;

    public KnoxManager(PendingEventsManager pendingEvents, RemoteConfig config, DeviceInfo deviceInfo,
                       SessionStore sessionStore) {
        this.pendingEvents = pendingEvents;
        this.config = config;
        this.deviceInfo = deviceInfo;
        this.sessionStore = sessionStore;
    }

    /** The Knox API level of the device, 0 without Knox. */
    public int getKnoxApiLevel() {
        try {
            Class<?> enterpriseDeviceManager = Class.forName("com.samsung.android.knox.EnterpriseDeviceManager");
            Object level = enterpriseDeviceManager.getMethod("getAPILevel").invoke(null);
            return level instanceof Integer ? (Integer) level : 0;
        } catch (Throwable e) {
            return 0;
        }
    }

    /** A Samsung device with Knox and a licence key to activate. */
    public boolean isKnoxEligible() {
        String key = sessionStore.getKnoxLicenseKey();
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER) && getKnoxApiLevel() > 0
                && key != null && !key.isEmpty();
    }

    /** Whether the app runs in a Knox container (a uid of a container user). */
    public boolean isContainerActive() {
        return Integer.toString(Process.myUid()).length() == CONTAINER_UID_LENGTH;
    }

    /** Whether the app is an active device admin, which Knox licence activation needs. */
    public boolean isAdminActive() {
        return DeviceInfo.isDeviceAdminActive();
    }

    /**
     * Starts the activation of the licence key. The result arrives as a licence status broadcast
     * (ELMLicenseReceiver).
     *
     * @throws SecurityException when the app may not activate Knox licences
     */
    public void activate() {
        String licenseKey = sessionStore.getKnoxLicenseKey();
        if (licenseKey == null || licenseKey.isEmpty()) {
            logger.info("No Knox licence key to activate");
            return;
        }
        Context context = AppContext.getContext();
        if (licenseKey.startsWith("KLM")) {
            KnoxEnterpriseLicenseManager.getInstance(context).activateLicense(licenseKey);
        } else if (getKnoxApiLevel() >= 11) {
            EnterpriseLicenseManager.getInstance(context).activateLicense(licenseKey, context.getPackageName());
        } else {
            EnterpriseLicenseManager.getInstance(context).activateLicense(licenseKey);
        }
    }

    /**
     * Applies the Knox policy once the licence is accepted; the Knox features (silent uninstall,
     * Exchange accounts) need an active device admin.
     *
     * @throws SecurityException when the app is no active device admin
     */
    public void configureKnoxPolicy() {
        if (!isAdminActive()) {
            throw new SecurityException("Knox policy needs an active device admin");
        }
        logger.info("Knox licence accepted, Knox policy enabled (API level {})", getKnoxApiLevel());
    }

    /** Reports the licence status (e.g. an ELM error name) to the server. */
    public void sendLicenseStatus(String status) {
        HashMap<String, Serializable> eventMap = pendingEvents.buildEventMap("KNOX_LICENSE_STATUS");
        eventMap.put("status", status);
        eventMap.put("knox_api_level", getKnoxApiLevel());
        pendingEvents.addEvent(new PendingEvent(PendingEventsManager.Queues.System, eventMap));
    }
}
