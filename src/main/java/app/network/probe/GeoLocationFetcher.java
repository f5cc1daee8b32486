package app.network.probe;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.GoogleApiAvailability;
import androidx.core.content.ContextCompat;
import android.content.pm.PackageManager;
import android.Manifest;
import com.google.common.base.Function;
import app.common.AppContext;
import android.content.Context;
import android.location.Location;

import com.galrovio.galrovio.database.raw_object.PendingEventData;

import app.detection.download.LocationConnectionCallbacks;
import app.detection.download.LocationTracker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GeoLocationFetcher extends CachedExtraHandler {
  public final Function<Location, Void> locationCallback = new Function<Location, Void>() {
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
    Function<Location, Void> callback = this.locationCallback;
    synchronized (tracker.lock) {
      boolean allowed = ContextCompat.checkSelfPermission(AppContext.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
      boolean started = false;
      if (allowed && !tracker.device.isRestricted()) {
        LocationTracker.logger.trace("Starting to fetch geolocation");
        if (tracker.googleClient != null && (tracker.googleClient.isConnecting() || !tracker.googleClient.isConnected())) {
          // a connection is already in progress, the callback runs once it completes
          tracker.pendingCallbacks.add(callback);
          LocationTracker.logger.debug("googleApiClient is processing a connection");
        } else {
          Context context = AppContext.getContext();
          if (tracker.stateProvider.getPlayServicesVersion() < 11) {
            LocationTracker.logger.error("unable to connect to google play services (status: {}).",
                    GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context));
            return started;
          }
          tracker.pendingCallbacks.add(callback);
          GoogleApiClient.Builder builder = new GoogleApiClient.Builder(context);
          builder.addApi(LocationServices.API);
          builder.addConnectionCallbacks(new LocationConnectionCallbacks(tracker));
          builder.addOnConnectionFailedListener(result -> tracker.onConnectionFailed(result));
          (tracker.googleClient = builder.build()).connect();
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
    if (bssid != null && tracker.locationsByName.get(bssid) != null) {
      locationData = tracker.locationsByName.get(bssid);
    } else {
      // otherwise fall back to the last known locations if they are recent enough
      long lastTime = tracker.lastUpdateMillis;
      if (lastTime != -1 && timestamp != -1 && timestamp - lastTime <= 300) {
        locationData = tracker.lastLocation;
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
