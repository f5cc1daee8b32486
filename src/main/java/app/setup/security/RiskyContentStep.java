/*
 * Permission step for storage access and, when the SMS filter is enabled, SMS access. It supplies
 * the fixed texts and builds the required permission list from the session and the remote config,
 * leaving request handling to PermissionStep.
 */
package app.setup.security;

import com.google.common.collect.Lists;
import app.common.AppContext;
import android.Manifest;

import com.galrovio.galrovio.R;


import app.config.RemoteConfig;
import app.detection.DeviceAdminChecker;
import app.detection.SessionStore;
import app.detection.SharedVarsCache;
import app.detection.download.PermissionHelper;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RiskyContentStep extends PermissionStep {

    public static final Logger LOGGER = LoggerFactory.getLogger(RiskyContentStep.class);

    public SessionStore deviceInfo;

    public RiskyContentStep(RemoteConfig settings, SharedVarsCache account, DeviceAdminChecker permissionInfo, PermissionHelper stringFormatter, SessionStore deviceInfo) {
        super(settings, account, permissionInfo, stringFormatter);
        this.deviceInfo = deviceInfo;
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_sms;
    }

    @Override
    public int getIconColor() {
        return 0;
    }

    @Override
    public String getIcon() {
        return null;
    }

    @Override
    public String getTitle() {
        return AppContext.getContext().getString(R.string.risky_content_title);
    }

    @Override
    public String getErrorMessage() {
        return AppContext.getContext().getString(R.string.risky_content_error);
    }

    @Override
    public String getCancelMessage() { return ""; }

    @Override
    public String getDescription() {
        return AppContext.getContext().getString(R.string.risky_content_main_text);
    }

    @Override
    public String[] getRequiredPermissions() {
        List<String> permissions = new ArrayList<>();

        // A WSS-only session requires no permissions, which makes the step unneeded, because
        // getMissingPermissions is then empty.
        if (!deviceInfo.isWssOnly()) {
            ArrayList<String> permissionsToCheck = Lists.newArrayList(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});

            if (settings.isSmsFilterEnabled()) {
                permissionsToCheck.add(Manifest.permission.READ_SMS);
                permissionsToCheck.add(Manifest.permission.RECEIVE_SMS);
            }

            // Also ask for write access while read access is not granted
            if (!stringFormatter.isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                permissionsToCheck.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            for (String p : permissionsToCheck.toArray(new String[0])) {
                // Each permission can be switched off by a config entry named after it with a
                // _value suffix; only the exact string disable drops it, and any other value keeps
                // it.
                String requirement = (String) settings.getConfigurationMap().get(p + "_value");

                // A missing value counts as mandatory
                if (requirement == null) {
                    requirement = "mandatory";
                }

                if (requirement.compareTo("disable") != 0) {
                    permissions.add(p);
                }
            }
        }

        // An empty result is returned when every permission is disabled.
        return permissions.toArray(new String[permissions.size()]);
    }
}
