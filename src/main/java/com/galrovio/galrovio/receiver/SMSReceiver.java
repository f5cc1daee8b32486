/*
 * Starts the SMS phishing task on a new thread for each SMS_RECEIVED broadcast, but only while the
 * remote config enables SMS filtering.
 */
package com.galrovio.galrovio.receiver;

import dagger.android.AndroidInjection;

import android.content.Context;
import android.content.Intent;

import app.detection.download.SmsPhishingObserver;

import app.config.RemoteConfig;

import dagger.android.DaggerBroadcastReceiver;

public class SMSReceiver extends DaggerBroadcastReceiver {

	//region fields
	public SmsPhishingObserver smsTask;
	public RemoteConfig config;

	//endregion

	//region public methods
	@Override
	public void onReceive(Context context, Intent intent) {
		AndroidInjection.inject(this, context);

		// Other actions, and a null action, fail the equals check and return.
		if (!"android.provider.Telephony.SMS_RECEIVED".equals(intent.getAction()))
			return;

		if (config.isSmsFilterEnabled()) {
			Thread thread = new Thread(smsTask);
			thread.start();
		}
	}

	//endregion
}
