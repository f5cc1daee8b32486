package app.detection.download;

import android.os.AsyncTask;

import com.galrovio.galrovio.util.SafetyNetGateway;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.security.detection.VulnerabilitiesDetectionManager;

import javax.inject.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Run from the "Verify apps disabled" / "Play Protect disabled" notification action: asks
 * SafetyNet to enable Verify Apps and, when it is on afterwards, runs the vulnerability detection
 * again so the alert is resolved.
 */
public class SafetyNetCheckTask extends AsyncTask<Void, Void, Boolean> {
    public static final Logger logger = LoggerFactory.getLogger(SafetyNetCheckTask.class);
    public final Provider<SafetyNetGateway> gatewayProvider;
    public final VulnerabilitiesDetectionManager detectionManager;

    public SafetyNetCheckTask(Provider<SafetyNetGateway> gatewayProvider, VulnerabilitiesDetectionManager detectionManager) {
        this.gatewayProvider = gatewayProvider;
        this.detectionManager = detectionManager;
    }

    @Override
    public Boolean doInBackground(Void... voids) {
        try {
            return gatewayProvider.get().enableVerifyApps();
        } catch (Exception e) {
            logger.error("Couldn't enable verify apps", e);
            FirebaseCrashlytics.getInstance().recordException(e);
            return false;
        }
    }

    @Override
    public void onPostExecute(Boolean enabled) {
        logger.info("Verify apps enabled: {}", enabled);
        if (Boolean.TRUE.equals(enabled)) {
            detectionManager.startDetection(null, "verify_apps_enabled");
        }
    }
}
