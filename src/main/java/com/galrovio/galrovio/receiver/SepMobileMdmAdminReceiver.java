/*
 * Device admin receiver for the SEP_MDM_ADMIN profile that, when admin is disabled, restores the
 * password policies and clears the requested MDM config before the base class handles the event.
 */
package com.galrovio.galrovio.receiver;

import android.content.Context;
import android.content.Intent;

import app.device.PasswordPolicyApplier;
import app.device.PolicyState;
import app.detection.SharedVarsCache;
import app.receiver.DeviceAdminBase;
import app.config.RemoteConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SepMobileMdmAdminReceiver extends DeviceAdminBase {

    //region fields
    public static final Logger logger = LoggerFactory.getLogger(SepMobileMdmAdminReceiver.class);

    public PasswordPolicyApplier adminManager;
    public SharedVarsCache settings;

    //endregion

    @Override
    public RemoteConfig.AdminLevel getProfile() {
        return RemoteConfig.AdminLevel.SEP_MDM_ADMIN;
    }

    @Override
    public void onDisabled(Context context, Intent intent) {
        logger.info("Handling SEP Mobile MDM admin disabled");

        adminManager.restorePolicies();
        // A fresh PolicyState replaces whatever config was requested, and this runs before
        // super.onDisabled.
        settings.setSepMdmRequestedConfig(new PolicyState());

        super.onDisabled(context, intent);
    }
}
