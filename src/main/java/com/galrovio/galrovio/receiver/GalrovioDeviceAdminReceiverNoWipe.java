/*
 * Device admin receiver that reports the ADMIN_ONLY level as its profile.
 */
package com.galrovio.galrovio.receiver;

import app.receiver.DeviceAdminBase;
import app.config.RemoteConfig;

public class GalrovioDeviceAdminReceiverNoWipe extends DeviceAdminBase {

    @Override
	public RemoteConfig.AdminLevel getProfile() {
		return RemoteConfig.AdminLevel.ADMIN_ONLY;
	}
}
