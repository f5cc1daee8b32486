package app.detection.download;

import app.detection.SessionStore;
import android.location.Location;

import com.google.android.gms.common.ConnectionResult;

import app.config.RemoteConfig;
import app.core.DeviceDiagnostics;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.common.base.Function;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A location tracker. Keeps the latest location and, in memory,
 * the latest location seen on each network name.
 */
public class LocationTracker {
	public final static Logger logger = LoggerFactory.getLogger(LocationTracker.class);

	// time of the latest location update
	public long lastUpdateMillis = -1;

	// latest location
	public List<Double> lastLocation;

	// latest location by network name
	public final Map<String, List<Double>> locationsByName = new HashMap<>();

	// google api things
	public GoogleApiClient googleClient = null;

	// callbacks to call on the next location update
	public final Set<Function<Location, Void>> pendingCallbacks = new HashSet<>();

	public final DeviceInfo stateProvider;
	public RemoteConfig configStore;
	public DeviceDiagnostics hasher;
	// the session; no location is fetched for a restricted (WSS-only) session
	public final SessionStore device;
	public final Object lock = new Object();

	public LocationTracker(DeviceInfo stateProvider, RemoteConfig configStore, DeviceDiagnostics hasher, SessionStore device) {
		this.stateProvider = stateProvider;
		this.configStore = configStore;
		this.hasher = hasher;
		this.device = device;
	}

	/**
	 * A null result keeps the stored location and timestamp but still runs every pending callback
	 * with null. Each callback runs once, then the set is cleared.
	 */
	public final void updateLocation(Location result) {
		if (result != null) {
			String curName = stateProvider.getActiveNetwork().bssid;
			List<Double> latilong =
					Arrays.asList(result.getLatitude(), result.getLongitude());

			synchronized (lock) {
				// Null, empty or "None" network names update only the latest location, not the
				// per-name map.
				if (curName != null && !curName.isEmpty() && !curName.equals("None"))
					locationsByName.put(curName, latilong);

				lastUpdateMillis = System.currentTimeMillis();
				lastLocation = latilong;
			}
		}
		for (Function<Location, Void> callback : pendingCallbacks) {
			callback.apply(result);
		}
		pendingCallbacks.clear();
	}

	// GoogleApiClient connection failed
	public void onConnectionFailed(ConnectionResult result) {
		synchronized (lock) {
			logger.error("googleApiClient failed to connect.");
			// Cleared before the flush, so callbacks run with no client held.
			googleClient = null;
			updateLocation(null);
		}
	}

}
