package com.galrovio.galrovio.alerts_management.alerts.base;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.database.raw_object.AlertData;

import app.common.AppContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An alert about one installed app (or a downloaded APK). The uid names the class and the
 * package, so each app keeps its own alert. The origin given at construction is stored as the
 * risk score, the reason as the reason text.
 */
public abstract class AbstractAppAlert extends AbstractThreatAlert {
    public String apkHash;
    public String packageName;

    public AbstractAppAlert() {
    }

    public AbstractAppAlert(AlertData alertData) {
        super(alertData);
        this.packageName = alertData.packageName;
    }

    public AbstractAppAlert(String packageName, String reason, String origin) {
        this.packageName = packageName;
        alertData.packageName = packageName;
        alertData.reasonText = reason;
        alertData.riskScore = origin;
        alertData.uid = String.format("%s[%s]", getClass().getSimpleName(), packageName);
    }

    public AbstractAppAlert(String packageName, String reason, String origin, String filePath) {
        this(packageName, reason, origin);
        if (filePath != null) {
            alertData.files = new ArrayList<>();
            alertData.files.add(filePath);
        }
    }

    /**
     * The alert to keep once the app's APK has been removed.
     */
    public abstract AbstractAppAlert convertToApkRemovedAlert();

    public String getPackageName() {
        return alertData.packageName;
    }

    /**
     * The installed app's info, or null when the package is not installed.
     */
    public ApplicationInfo getApplicationInfo() {
        String pkg = getPackageName();
        if (pkg == null) {
            return null;
        }
        try {
            return AppContext.getContext().getPackageManager().getApplicationInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Whether the app is an active device administrator (it must be deactivated before it can be
     * uninstalled).
     */
    public boolean isAppDeviceAdmin() {
        android.app.admin.DevicePolicyManager dpm = (android.app.admin.DevicePolicyManager)
                AppContext.getContext().getSystemService(android.content.Context.DEVICE_POLICY_SERVICE);
        java.util.List<android.content.ComponentName> admins = dpm == null ? null : dpm.getActiveAdmins();
        if (admins == null || getPackageName() == null) {
            return false;
        }
        for (android.content.ComponentName admin : admins) {
            if (getPackageName().equals(admin.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The file the app's icon is kept in once cacheAppIcon has run.
     */
    public java.io.File getCachedIconFile() {
        java.io.File dir = new java.io.File(AppContext.getContext().getFilesDir(), "app_icons");
        return new java.io.File(dir, getPackageName() + ".png");
    }

    /**
     * Stores the installed app's icon as a PNG file, so it can still be shown after the app is
     * removed. An existing file is kept unless overwrite is set. Does nothing when the app is not
     * installed.
     */
    public void cacheAppIcon(boolean overwrite) {
        ApplicationInfo info = getApplicationInfo();
        java.io.File iconFile = getCachedIconFile();
        if (info == null || (iconFile.exists() && !overwrite)) {
            return;
        }
        android.graphics.drawable.Drawable icon = AppContext.getContext().getPackageManager().getApplicationIcon(info);
        int width = Math.max(1, icon.getIntrinsicWidth());
        int height = Math.max(1, icon.getIntrinsicHeight());
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        icon.setBounds(0, 0, width, height);
        icon.draw(canvas);
        iconFile.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(iconFile)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            org.slf4j.LoggerFactory.getLogger(AbstractAppAlert.class).warn("Couldn't cache the icon of {}", getPackageName(), e);
        }
    }

    /**
     * The notification offers to uninstall the app (NotificationActionsReceiver).
     */
    @Override
    public List<Integer> getNotificationActions() {
        return Collections.singletonList(R.string.alert_remediation_button_uninstall);
    }

    public boolean hasFiles() {
        return alertData.files != null && !alertData.files.isEmpty();
    }

    /**
     * Stores the app's label while the package is still installed, so the name stays readable
     * after the app is removed.
     */
    public void initAppName() {
        ApplicationInfo info = getApplicationInfo();
        if (info != null) {
            alertData.appName = AppContext.getContext().getPackageManager().getApplicationLabel(info).toString();
        }
    }

    /**
     * The stored label, else the installed app's label, else the package name.
     */
    public String getAppName() {
        if (alertData.appName != null) {
            return alertData.appName;
        }
        ApplicationInfo info = getApplicationInfo();
        if (info != null) {
            return AppContext.getContext().getPackageManager().getApplicationLabel(info).toString();
        }
        return getPackageName();
    }

    public String getApkFilename() {
        return alertData.fileName;
    }

    public String getRiskScore() {
        return alertData.riskScore;
    }

    public String getLocalizedRiskScore() {
        return alertData.riskScore == null ? "" : alertData.riskScore;
    }

    public String getLocalizedReason() {
        return alertData.reasonText == null ? "" : alertData.reasonText;
    }

    @Override
    public String getReasoning() {
        return getLocalizedReason();
    }

    @Override
    public CharSequence getRecommendations() {
        return "";
    }

    /**
     * The app's name and package.
     */
    @Override
    public String getAdditionalInfo() {
        return getAppName() + " (" + getPackageName() + ")";
    }

    /**
     * The risk score names the severity when it is one of the severity names ("low", "high", ...);
     * otherwise the app counts as medium.
     */
    @Override
    public Severity getSeverity() {
        String score = alertData.riskScore;
        if (score != null) {
            for (Severity severity : Severity.values()) {
                if (severity.name().equalsIgnoreCase(score)) {
                    return severity;
                }
            }
        }
        return Severity.medium;
    }
}
