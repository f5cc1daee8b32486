package app.detection.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.galrovio.galrovio.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.config.RemoteConfig;
import app.core.DeviceDiagnostics;
import app.detection.SessionStore;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Builds what the user sends when sharing the app logs: the report parameters (device, app
 * version, reason) and a share intent that carries the gzipped log files.
 */
public class LogShareHelper {
    public static final Logger logger = LoggerFactory.getLogger(LogShareHelper.class);
    public final SessionStore sessionStore;
    public final RemoteConfig config;

    public LogShareHelper(SessionStore sessionStore, RemoteConfig config) {
        this.sessionStore = sessionStore;
        this.config = config;
    }

    /**
     * The parameters that describe a log report. Values that are not known are left out.
     */
    public Map<String, String> buildReportParams(Context context, String reason) {
        HashMap<String, String> params = new HashMap<>();
        params.put("reason", reason == null || reason.isEmpty() ? "Not specified" : reason);
        DeviceInfo.AppVersion appVersion = DeviceInfo.getAppVersion(context);
        if (appVersion != null) {
            params.put("app_version", appVersion.versionName + " (" + appVersion.versionCode + ")");
        }
        params.put("os_version", Build.VERSION.RELEASE);
        params.put("device_model", Build.MANUFACTURER + " " + Build.MODEL);
        String emailAddress = sessionStore.getEmailAddress();
        if (emailAddress != null) {
            params.put("email", emailAddress);
        }
        String deviceToken = sessionStore.getDeviceToken();
        if (deviceToken != null) {
            params.put("device_token", deviceToken);
        }
        String organizationName = config.getOrganizationName();
        if (organizationName != null) {
            params.put("organization", organizationName);
        }
        return params;
    }

    /**
     * A send intent with the app logs attached as one gzipped file. The wsstrace logs are included
     * only when includeWsstrace is set. When the logs cannot be written, the intent carries the
     * report text only.
     */
    public Intent buildLogShareIntent(Context context, boolean includeWsstrace, String reason) {
        Map<String, String> params = buildReportParams(context, reason);
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            text.append(entry.getKey()).append(": ").append(entry.getValue()).append('\n');
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " logs");
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());

        File logFile = new File(context.getCacheDir(), "app_logs.txt.gz");
        try {
            DeviceDiagnostics.writeLogsToFile(logFile, includeWsstrace);
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".file_provider", logFile);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } catch (IOException | IllegalArgumentException e) {
            logger.error("Couldn't attach the log files", e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return intent;
    }
}
