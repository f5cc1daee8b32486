/*
 * Receives license-status broadcasts, reads the error code from the intent, records the acceptance
 * time and applies the device policy when the code is 0, then notifies every registered listener
 * and sends a readable reason string through licenseManager. Listeners register through the
 * static, synchronized addListener and removeListener, so one list is shared by all receiver
 * instances. The code -888 is the default whenever no code is found, and it falls to
 * AGENT_ERROR_UNKNOWN in the final switch.
 */
package com.galrovio.galrovio.receiver;

import dagger.android.AndroidInjection;

import android.content.Context;
import android.content.Intent;

import app.detection.SharedVarsCache;
import app.detection.download.KnoxManager;

import dagger.android.DaggerBroadcastReceiver;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ELMLicenseReceiver extends DaggerBroadcastReceiver {

	//region fields
	public static final Logger logger = LoggerFactory.getLogger(ELMLicenseReceiver.class);
	/**
	 * The final loop in onReceive iterates over a copy of this list, so a listener may remove
	 * itself from inside its callback.
	 */
	public static List<LicenseStatusListener> listeners = new LinkedList<LicenseStatusListener>();

	public SharedVarsCache settings;
	public KnoxManager licenseManager;

	//endregion

	//region static methods
	public static synchronized void addListener(LicenseStatusListener listener) {
		listeners.add(listener);
	}

	public static synchronized void removeListener(LicenseStatusListener listener) {
		listeners.remove(listener);
	}

	//endregion

	//region private methods
	public final void markKeyAccepted() {
		// Locking settings keeps this date write from interleaving with other code that locks the
		// same cache.
		synchronized (settings) {
			settings.putDate("elm_key_accepted", new Date());
		}

		// A SecurityException while applying the policy is only logged, so the listeners and the
		// status report in onReceive still run.
		try {
			licenseManager.configureKnoxPolicy();
		} catch (SecurityException e) {
			logger.error(e.getMessage(), e);
		}
	}

	//endregion

	//region public methods
	/*
	 * Method to handle a broadcast receive event.
	 *
	 * @param context The context of the intent.
	 *
	 * @param intent Data associated with the license status such as the license error code.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		AndroidInjection.inject(this, context);

		int errorCode = -888;
		if (intent == null) {
			for (LicenseStatusListener listener : listeners)
				listener.onLicenseStatus(-888);
		}
		final String action = intent.getAction();
		if (action == null) {
			for (LicenseStatusListener listener : listeners)
				listener.onLicenseStatus(-888);
		}
		else if (action.equals("com.samsung.android.knox.intent.action.KNOX_LICENSE_STATUS")) {
			// This action keeps its code under its own extra key; a missing extra leaves -888.
			errorCode = intent.getIntExtra("com.samsung.android.knox.intent.extra.KNOX_LICENSE_ERROR_CODE",
					-888);
			if (errorCode == 0) {
				markKeyAccepted();
			}
		}
		else {
			// unknown actions notify an unknown status, then the error code is still read
			if (!action.equals("com.samsung.android.knox.intent.action.LICENSE_STATUS")
                && !action.equals("edm.intent.action.license.status")) {
				for (LicenseStatusListener listener : listeners)
					listener.onLicenseStatus(-888);
			}
			// Both named older actions and any unknown action reach this branch; for example, an
			// intent holding only the older extra set to 201 ends with errorCode 201.
			errorCode = intent.getIntExtra("com.samsung.android.knox.intent.extra.LICENSE_ERROR_CODE",
					-888);
			if (errorCode == -888) {
				//for backward compatibility if the new key is not found
				errorCode = intent.getIntExtra("edm.intent.extra.license.errorcode",
                        -888);
			}
			if (errorCode == 0) {
				markKeyAccepted();
			}
		}

		for (LicenseStatusListener listener : new ArrayList<LicenseStatusListener>(listeners))
			listener.onLicenseStatus(errorCode);

		String reason;
		// Maps the numeric code to the name sent upstream; for example 501 sends
		// ERROR_NETWORK_DISCONNECTED, and any unlisted code such as -888 sends
		// AGENT_ERROR_UNKNOWN.
		switch (errorCode) {
			case 201:
				reason = "ERROR_INVALID_LICENSE";
				break;
			case 301:
				reason = "ERROR_INTERNAL";
				break;

			case 401:
				reason = "ERROR_INTERNAL_SERVER";
				break;

			case 501:
				reason = "ERROR_NETWORK_DISCONNECTED";
				break;

			case 502:
				reason = "ERROR_NETWORK_GENERAL";
				break;

			case 101:
				reason = "ERROR_NULL_PARAMS";
				break;

			case 102:
				reason = "ERROR_UNKNOWN";
				break;

			case 206:
				reason = "ERROR_SIGNATURE_MISMATCH";
				break;

			case 204:
				reason = "ERROR_INVALID_PACKAGE_NAME";
				break;

			case 601:
				reason = "ERROR_USER_DISAGREES_LICENSE_AGREEMENT";
				break;

			case 0:
				reason = "ERROR_NONE";
				break;

			case 205:
				reason = "ERROR_NOT_CURRENT_DATE";
				break;

			case 203:
				reason = "ERROR_LICENSE_TERMINATED";
				break;

			case 207:
				reason = "ERROR_VERSION_CODE_MISMATCH";
				break;

			default:
				reason = "AGENT_ERROR_UNKNOWN";
		}
		licenseManager.sendLicenseStatus(reason);

	}

	//endregion

	//region LicenseStatusListener
	public interface LicenseStatusListener {
		void onLicenseStatus(int statusCode);
	}

	//endregion
}
