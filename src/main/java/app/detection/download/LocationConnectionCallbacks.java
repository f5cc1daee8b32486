package app.detection.download;

import android.location.Location;
import android.os.Bundle;
import android.os.SystemClock;

import com.google.android.gms.location.LocationRequest;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;

public class LocationConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks {

	public final LocationTracker tracker;

	public LocationConnectionCallbacks(LocationTracker tracker) {
		this.tracker = tracker;
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		// Runs under the tracker's lock, so onConnectionFailed cannot clear googleClient partway
		// through.
		synchronized (tracker.lock) {
			LocationRequest request = LocationRequest.create();
			request.setPriority(100);
			// Also sets the fastest interval to a sixth of it, unless one was set explicitly.
			request.setInterval(5000L);
			request.setNumUpdates(1);
			request.setExpirationDuration(10000L);


			Location lastLocation = null;
			// last known (including cache)
			FusedLocationProviderApi fusedLocationApi = LocationServices.FusedLocationApi;
			Location lastKnownLocation = fusedLocationApi.getLastLocation(tracker.googleClient);
			if (lastKnownLocation != null) {
				// Gives the age in seconds: nanoseconds divided by 1,000,000, then by 1,000. A fix
				// 299 s old is reused; one 300 s or older triggers a fresh request.
				long locationAge =
						(SystemClock.elapsedRealtimeNanos() - lastKnownLocation
								.getElapsedRealtimeNanos()) / 1000000L / 1000L;
				if (locationAge < 300L)
					lastLocation = lastKnownLocation;
			}

			// if got last location then we don't really need to listen for new location
			if (lastLocation != null) {
				tracker.updateLocation(lastLocation);

				// we got location, can destroy client
				tracker.googleClient.disconnect();
				tracker.googleClient = null;
			}

			// attempt to get new location
			else {
				LocationListener listener = (Location location) -> {
					// The null check is needed because onConnectionFailed may already have cleared
					// the client before this callback fires.
					synchronized (tracker.lock) {
						tracker.updateLocation(location);
						// we got location, can destroy client
						if (tracker.googleClient != null) {
							tracker.googleClient.disconnect();
							tracker.googleClient = null;
						}
					}
				};
				LocationServices.FusedLocationApi.requestLocationUpdates(tracker.googleClient, request, listener);
			}
		}
	}

	@Override
	public void onConnectionSuspended(int i) {
		synchronized (tracker.lock) {
			LocationTracker.logger.trace("googleApiClient connection suspended: {}.", i);
			// Runs pending callbacks with null; the stored location is kept.
			tracker.updateLocation(null);
		}
	}
}
