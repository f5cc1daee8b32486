package app.detection.download;

import android.location.Location;
import android.os.Bundle;
import android.os.SystemClock;

import com.google.android.gms.location.LocationRequest;

import g.g.b.n.k0;

import i.d.a.d.f.j.c;
import i.d.a.d.i.f.h0;
import i.d.a.d.j.a;
import i.d.a.d.j.b;

public class LocationConnectionCallbacks implements c.b {

	public final LocationTracker tracker;

	public LocationConnectionCallbacks(LocationTracker tracker) {
		this.tracker = tracker;
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		// Runs under the tracker's lock, so onConnectionFailed cannot clear googleClient partway
		// through.
		synchronized (tracker.lock) {
			LocationRequest request = LocationRequest.X();
			request.a0(100);
			k0.q(true, "illegal interval: %d", 5000L);
			request.b = 5000L;
			if (!request.d) {
				// 5000 / 6.0 truncates to 833, and the value is written only while request.d is
				// false.
				request.c = (long) (5000L / 6.0);
			}
			request.Z(1);
			request.Y(10000L);


			Location lastLocation = null;
			// last known (including cache)
			a fusedLocationApi = i.d.a.d.j.c.b;
			Location lastKnownLocation = ((h0) fusedLocationApi).a(tracker.googleClient);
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
				tracker.googleClient.f();
				tracker.googleClient = null;
			}

			// attempt to get new location
			else {
				b listener = (Location location) -> {
					// The null check is needed because onConnectionFailed may already have cleared
					// the client before this callback fires.
					synchronized (tracker.lock) {
						tracker.updateLocation(location);
						// we got location, can destroy client
						if (tracker.googleClient != null) {
							tracker.googleClient.f();
							tracker.googleClient = null;
						}
					}
				};
				((h0) i.d.a.d.j.c.b).b(tracker.googleClient, request, listener);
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
