package app.network.probe;

import android.content.Context;
import android.location.Location;

import com.galrovio.galrovio.database.raw_object.PendingEventData;

import app.detection.download.LocationConnectionCallbacks;
import app.detection.download.LocationTracker;
import i.d.a.d.f.c;
import i.d.c.a.g_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GeoLocationFetcher extends CachedExtraHandler {
  public final g_2<Location, Void> locationCallback = new g_2<Location, Void>() {
    @Override
    public Void apply(Location location) {
      applyCachedData();
      return null;
    }
  };
  public final LocationTracker geoLocationProvider;

  public GeoLocationFetcher(ProbeContext eventManager, LocationTracker tracker) {
    super(eventManager);

    this.geoLocationProvider = tracker;
  }

  @Override
  public PendingEventData.ExtraFieldType getExtraFieldType() {
    return PendingEventData.ExtraFieldType.GeoLocation;
  }

  @Override
  public boolean start(PendingEvent event) {
    LocationTracker tracker = this.geoLocationProvider;
    g_2<Location, Void> callback = this.locationCallback;
    synchronized (tracker.lock) {
      boolean allowed = tracker.locationAccess.isGranted();
      boolean started = false;
      if (allowed && !tracker.device.isRestricted()) {
        LocationTracker.log.trace("Starting to fetch geolocation");
        if (tracker.googleApiClient != null && (!tracker.googleApiClient.k() || !tracker.googleApiClient.l())) {
          // a connection is already in progress, the callback runs once it completes
          tracker.callbacks.add(callback);
          LocationTracker.log.debug("googleApiClient is processing a connection");
        } else {
          Context context = i.d.c.i.a.k_2.O();
          if (tracker.device.getPlayServicesVersion() < 11) {
            LocationTracker.log.error("unable to connect to google play services (status: {}).",
                    c.d_3.d(context));
            return started;
          }
          tracker.callbacks.add(callback);
          i.d.a.d.f.j.c.a builder = new i.d.a.d.f.j.c.a(context);
          builder.a(i.d.a.d.j.c.a);
          builder.b(new LocationConnectionCallbacks(tracker));
          builder.c(result -> tracker.onConnectionFailed(result));
          (tracker.googleApiClient = builder.d()).e();
        }
        started = true;
      }
      return started;
    }
  }

  @Override
  public HashMap<String, Serializable> getCachedData(PendingEvent event) {
    List locationData;
    String bssid = (String)event.getData().get("bssid");
    Serializable timestampArg = event.event.data.get("timestamp");
    long timestamp = (timestampArg == null) ? -1 : ((Number)timestampArg).longValue();
    LocationTracker tracker = this.geoLocationProvider;

    // try to use the supplied BSSID
    if (bssid != null && tracker.locationsByBssid.get(bssid) != null) {
      locationData = tracker.locationsByBssid.get(bssid);
    } else {
      // otherwise fall back to the last known locations if they are recent enough
      long lastTime = tracker.lastLocationTime;
      if (lastTime != -1 && timestamp != -1 && timestamp - lastTime <= 300) {
        locationData = tracker.lastLocations;
      } else {
        locationData = null;
      }
    }
    if (locationData == null) {
      return null;
    }
    HashMap<String, Serializable> map = new HashMap<>();
    map.put("geo_location", new ArrayList<>(locationData));
    return map;
  }

  @Override
  public void onQueueEmpty() {

  }
}
