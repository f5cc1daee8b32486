/*
 * Sends screen-view hits to Google Analytics through a tracker created lazily on first use.
 * getTracker builds it only when DeviceInfo reports a Play Services version of at least 11.
 * Otherwise the tracker stays null, trackScreen sends nothing, and the version check is repeated
 * on every call.
 */
package app.core;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.galrovio.galrovio.R;

import app.detection.download.DeviceInfo;

public class AnalyticsTracker
{
	public DeviceInfo config;
	public Tracker tracker;

	public AnalyticsTracker(DeviceInfo config)
	{
		this.config = config;
	}

	public synchronized Tracker getTracker()
	{
		if (this.tracker == null)
		{
			Context context = app.common.AppContext.getContext();
			if (this.config.getPlayServicesVersion() >= 11)
			{
				GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
				Tracker newTracker;
				// Builds the tracker from the app_tracker XML configuration
				synchronized (analytics)
				{
					newTracker = analytics.newTracker(R.xml.app_tracker);
				}
				this.tracker = newTracker;
			}
		}
		return this.tracker;
	}

	public synchronized void trackActivity(Activity activity)
	{
		trackScreen(activity.getClass().getSimpleName());
	}

	public synchronized void trackScreen(String screenName)
	{
		Tracker localTracker = getTracker();
		if (localTracker != null)
		{
			// Sets the screen-name field before building the screen-view hit that carries it.
			localTracker.set("&cd", screenName);
			localTracker.send(new HitBuilders.ScreenViewBuilder().build());
		}
	}
}
