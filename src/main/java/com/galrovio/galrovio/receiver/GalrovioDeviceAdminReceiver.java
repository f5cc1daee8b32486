package com.galrovio.galrovio.receiver;

import app.receiver.DeviceAdminBase;
import app.config.RemoteConfig;

/**
 * Device admin receiver for the admin profile that includes wipe. See {@link DeviceAdminBase}.
 */
public class GalrovioDeviceAdminReceiver extends DeviceAdminBase {

    @Override
    public RemoteConfig.AdminLevel getProfile() {
		// Selects the admin level that includes wipe.
		return RemoteConfig.AdminLevel.ADMIN_WITH_WIPE;
	}
}
