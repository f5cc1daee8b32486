package com.galrovio.galrovio.util;

import com.google.android.gms.safetynet.HarmfulAppsData;

import i.d.a.d.f.j.b;
import i.d.a.d.f.j.k.q_2;
import i.d.a.d.f.n.d;
import i.d.a.d.i.j.m_2;
import i.d.a.d.i.j.n_2;
import i.d.a.d.m.a;
import i.d.a.d.p.g_2;
import i.d.c.i.a.k_2;
import i.d.d.k.i_2;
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
	public boolean enableVerifyApps()
	{
		if (playServices.getPlayServicesVersion() < 12)
		{
			throw new NotSupportedException();
		}

		final b client = a.a(k_2.O());
		i.d.a.d.f.j.c apiClient = client.h;
		g_2 task = i.d.a.d.f.l.k_2.a(apiClient.g(new m_2(apiClient)), new i.d.a.d.m.b.e_2());

		logger.debug("[SafetyNetGateway] Enabling verify apps");
		i.d.a.d.m.b.e_2 success = (i.d.a.d.m.b.e_2) d.f(task, 30L, TimeUnit.SECONDS);
		logger.debug("[SafetyNetGateway] enabled: {}", success.a());
		return success.a();
	}

	@SneakyThrows
	public List<HarmfulAppsData> getHarmfulApps(final int requestTimeoutInSeconds)
	{
		final TimeUnit timeUnit = TimeUnit.SECONDS;

		if (playServices.getPlayServicesVersion() < 12)
			throw new NotSupportedException();

		final b client = a.a(k_2.O());
		i.d.a.d.f.j.c apiClient = client.h;
		g_2 task = i.d.a.d.f.l.k_2.a(apiClient.g(new n_2(apiClient)), new i.d.a.d.m.b.c());

		logger.debug("[SafetyNetGateway] Getting harmful apps");
		i.d.a.d.m.b.c resultObj = (i.d.a.d.m.b.c) d.f(task, requestTimeoutInSeconds, timeUnit);

		i.d.a.d.m.b.d result = (i.d.a.d.m.b.d) resultObj.a;
		return result.e();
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
		final i.d.a.d.m.c mGoogleApiClient = a.a(k_2.O());
		final q_2.a builder = new q_2.a<>();
		builder.d = 4201;
		builder.a = new i.d.a.d.m.k_2(mGoogleApiClient);
		final g_2 task = mGoogleApiClient.c(0, builder.a());

		try {
			// wait for this result to be ready
			final i.d.a.d.m.b.e_2 mResult = (i.d.a.d.m.b.e_2) d.f(task, 10L, TimeUnit.SECONDS);
			if(!task.j() && !mResult.a())
			{
				Exception internalException = new WeSuchLosersException("Device verify apps would have flickered but now alright. The check failed by the way.");
				i_2.a().c(internalException);
				logger.info(internalException.getMessage());
				throw new ExecutionException(internalException);
			}

			// is success & current state is `true`, that's good.
			if (mResult.a())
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
			i_2.a().c(e);
			throw new ExecutionException(new RuntimeException(e));
		}
	}

}
