package app.core;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.internal.gtm.zzfq;
import com.google.android.gms.internal.gtm.zzfr;
import com.galrovio.galrovio.R;

import i.d.a.d.b.c;
import i.d.a.d.b.g_2;
import i.d.a.d.b.i_2;

import app.detection.download.DeviceInfo;

public class AnalyticsTracker
{
	public DeviceInfo config;
	public i_2 tracker;

	public AnalyticsTracker(DeviceInfo config)
	{
		this.config = config;
	}

	public synchronized i_2 getTracker()
	{
		if (this.tracker == null)
		{
			Context context = i.d.c.i.a.k_2.O();
			if (this.config.getPlayServicesVersion() >= 11)
			{
				i.d.a.d.b.k_2 analytics = c.a(context);
				i_2 newTracker;
				// Builds the tracker from the app_tracker XML configuration
				synchronized (analytics)
				{
					newTracker = new i_2(analytics.d, null, null);
					zzfr trackerConfig = new zzfq(analytics.d).zza(R.xml.app_tracker);
					if (trackerConfig != null) {
						newTracker.f(trackerConfig);
					}
					newTracker.zzX();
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
		i_2 localTracker = getTracker();
		if (localTracker != null)
		{
			localTracker.d("&cd", screenName);
			localTracker.b(new g_2().a());
		}
	}
}
