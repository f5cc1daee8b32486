package com.galrovio.galrovio.receiver;

import android.content.Context;
import android.content.Intent;

import i.d.c.i.a.k_2;
import app.detection.download.SmsPhishingObserver;

import app.config.RemoteConfig;

import j.b.c;

public class SMSReceiver extends c {

	//region fields
	public SmsPhishingObserver smsTask;
	public RemoteConfig config;

	//endregion

	//region public methods
	@Override
	public void onReceive(Context context, Intent intent) {
		k_2.X(this, context);

		// Comparing from the constant side also handles a null action.
		if (!"android.provider.Telephony.SMS_RECEIVED".equals(intent.getAction()))
			return;

		// Each SMS starts a new thread only while remote config enables the filter.
		if (config.isSmsFilterEnabled()) {
			Thread thread = new Thread(smsTask);
			thread.start();
		}
	}

	//endregion
}
