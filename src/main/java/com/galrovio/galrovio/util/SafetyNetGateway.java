package com.galrovio.galrovio.util;

import app.common.AppContext;

import com.google.android.gms.safetynet.HarmfulAppsData;

import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.safetynet.SafetyNetClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.detection.SharedVarsCache;
import app.detection.download.DeviceInfo;
import app.config.RemoteConfig;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SafetyNetGateway {
	public static final Logger logger = LoggerFactory.getLogger(SafetyNetGateway.class);
	public RemoteConfig settings;
	public DeviceInfo playServices;
	public SharedVarsCache prefs;

	public static class NotSupportedException extends Exception {}
	public static class WeSuchLosersException extends Exception
	{
		public WeSuchLosersException(String message) {
			super(message);
		}
	}

	public SafetyNetGateway(RemoteConfig settings, DeviceInfo playServices, SharedVarsCache prefs) {
		this.settings = settings;
		this.playServices = playServices;
		this.prefs = prefs;
	}

	@SneakyThrows
	public boolean enableVerifyApps() throws InterruptedException, ExecutionException, TimeoutException, NotSupportedException
	{
		if (playServices.getPlayServicesVersion() < 12)
		{
			throw new NotSupportedException();
		}

		final SafetyNetClient client = SafetyNet.getClient(AppContext.getContext());
		Task<SafetyNetApi.VerifyAppsUserResponse> task = client.enableVerifyApps();

		logger.debug("[SafetyNetGateway] Enabling verify apps");
		SafetyNetApi.VerifyAppsUserResponse success = Tasks.await(task, 30L, TimeUnit.SECONDS);
		logger.debug("[SafetyNetGateway] enabled: {}", success.isVerifyAppsEnabled());
		return success.isVerifyAppsEnabled();
	}

	@SneakyThrows
	public List<HarmfulAppsData> getHarmfulApps(final int requestTimeoutInSeconds) throws InterruptedException, ExecutionException, TimeoutException, NotSupportedException
	{
		final TimeUnit timeUnit = TimeUnit.SECONDS;

		if (playServices.getPlayServicesVersion() < 12)
			throw new NotSupportedException();

		final SafetyNetClient client = SafetyNet.getClient(AppContext.getContext());
		Task<SafetyNetApi.HarmfulAppsResponse> task = client.listHarmfulApps();

		logger.debug("[SafetyNetGateway] Getting harmful apps");
		SafetyNetApi.HarmfulAppsResponse result = Tasks.await(task, requestTimeoutInSeconds, timeUnit);
		return result.getHarmfulAppsList();
	}

	/**
	 *
	 * @return whether more than <em>play_protect_enabled_check_minimum_time_interval</em> minutes have passed since it was last enabled (or it was not saved to begin with)
	 */
	public final boolean wasEnabledRecently()
	{
		Date playProtectonSwitchedOn;
		synchronized (prefs)
		{
			playProtectonSwitchedOn = prefs.getDate("last_play_protect_enabled");
		}
		if (playProtectonSwitchedOn == null)
		{
			// not saved yet, return true.
			return true;
		}
		int enabledCheckMinimumTimeIntervalInMinutes = settings.getIntValueOrDefault("play_protect_enabled_check_minimum_time_interval", 1);
		Calendar cal2 = Calendar.getInstance();
		cal2.setTime(new Date());
		cal2.add(Calendar.MINUTE, -enabledCheckMinimumTimeIntervalInMinutes);

		return playProtectonSwitchedOn.before(cal2.getTime());
	}

	/**
	 *
	 * @return a boolean telling whether Google Play Protect feature is enabled or not.
	 *
	 * @throws NotSupportedException in case that running the API isn't supported untill some minimum Play Services version.
	 * @throws ExecutionException in case it failed to execute properly
	 */
	public synchronized boolean isPlayProtectEnabled() throws NotSupportedException, ExecutionException
	{
		if (playServices.getPlayServicesVersion() < 12)
		{
			throw new NotSupportedException();
		}

		if(checkVerifyAppsStatus()) // returns true if Play Protect is currently enabled
			return true;

		// now, if Google Play protect's status is disabled, check that if not some false positive
		logger.debug("[SafetyNetGateway] rechecking to verify if that's a singular false-positive");
		if(checkVerifyAppsStatus())
		{
			logger.debug("[SafetyNetGateway] retry result status is true. Thats's very SAD, but at least FP was averted");
			return true;
		}

		if(wasEnabledRecently())
		{
			logger.error("[SafetyNetGateway] play protect status is false.");
			return false;
		}
		else
		{
			logger.error("[SafetyNetGateway] Got Google Play Protect Disabled less than a *minimum_time_interval* since it was last enabled. returning enabled.");
			return true;
		}
	}

	public final boolean checkVerifyAppsStatus() throws ExecutionException
	{
		logger.debug("[SafetyNetGateway] Retrieving verify apps status");
		final SafetyNetClient mGoogleApiClient = SafetyNet.getClient(AppContext.getContext());
		final Task<SafetyNetApi.VerifyAppsUserResponse> task = mGoogleApiClient.isVerifyAppsEnabled();

		try {
			// wait for this result to be ready
			final SafetyNetApi.VerifyAppsUserResponse mResult = Tasks.await(task, 10L, TimeUnit.SECONDS);
			if(!task.isSuccessful() && !mResult.isVerifyAppsEnabled())
			{
				Exception internalException = new WeSuchLosersException("Device verify apps would have flickered but now alright. The check failed by the way.");
				FirebaseCrashlytics.getInstance().recordException(internalException);
				logger.info(internalException.getMessage());
				throw new ExecutionException(internalException);
			}

			// is success & current state is `true`, that's good.
			if (mResult.isVerifyAppsEnabled())
			{
				logger.debug("[SafetyNetGateway] result status is true");
				Date playProtectonSwitchedOn = new Date();
				synchronized (prefs){
					prefs.putDate("last_play_protect_enabled", playProtectonSwitchedOn);
				}
				return true;
			}

			// current state is `false`
			return false;
		} catch (InterruptedException | TimeoutException e) {
			logger.error("[SafetyNetGateway] Failed to get result status");
			FirebaseCrashlytics.getInstance().recordException(e);
			throw new ExecutionException(new RuntimeException(e));
		}
	}

}
