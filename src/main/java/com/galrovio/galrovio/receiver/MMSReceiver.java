/*
 * Starts the WAP push task on a new thread when a WAP push broadcast arrives while the user is
 * logged in; other broadcasts are ignored.
 */
package com.galrovio.galrovio.receiver;

import dagger.android.AndroidInjection;

import android.content.Context;
import android.content.Intent;

import app.detection.SessionStore;
import app.detection.download.AbstractCursorDetector;

import dagger.android.DaggerBroadcastReceiver;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MMSReceiver extends DaggerBroadcastReceiver {

	//region fields
	public static final Logger logger = LoggerFactory.getLogger(MMSReceiver.class);

	public SessionStore config;
	public AbstractCursorDetector wapPushTask;

	//endregion

	//region public methods
	@Override
	public void onReceive(Context context, Intent intent) {
		AndroidInjection.inject(this, context);

		// The login check runs before the action test, so nothing is even logged while logged out.
		if (!config.isLoggedIn())
			return;

		logger.trace("mms received");

		String action = intent == null ? null : intent.getAction();
		if ((action != null) && action.equals("android.provider.Telephony.WAP_PUSH_RECEIVED")) {
			// Each matching broadcast starts another thread, keeping the task off the receiver's
			// thread.
			new Thread(wapPushTask).start();
		}
	}

	//endregion
}
