/*
 * Shows a map of nearby reported threats around the device's location, limited to a selectable
 * range of days. onResume connects a Google Play services client. Once it is connected, fused
 * location updates feed onLocationChanged, which moves the camera, forwards the fix to the map's
 * location layer, and fetches threats for the first fix and whenever the device has moved 300 m or
 * more. showLocations draws the fetched JSON as markers, and boundsBuilder collects every fix and
 * marker point, which updateBounds pads. The map arrives asynchronously, so several methods check
 * it for null.
 */
package app.ui.fragments;

import app.common.AppContext;

import android.location.Location;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.tabs.TabLayout;
import com.galrovio.galrovio.R;
import com.galrovio.galrovio.activities.DashboardActivity;

import app.detection.download.DeviceInfo;
import app.detection.download.IncidentsMapFetcher;
import app.core.DeviceDiagnostics;
import app.core.AnalyticsTracker;

import dagger.android.support.DaggerFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReportFragment extends DaggerFragment implements LocationListener, LocationSource, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    public static final Logger LOGGER = LoggerFactory.getLogger(ReportFragment.class);
    /**
     * These are the day ranges behind the time-range tabs. onCreateView selects the tab at the
     * index of 365, which is 3.
     */
    public static final int[] RANGE_DAYS = new int[]{7, 30, 90, 365};
    public static final LocationRequest LOCATION_REQUEST;

    static {
        // Requests high accuracy, at most 5 updates, 30 s apart. onLocationChanged may stop the
        // updates sooner.
        LocationRequest request = LocationRequest.create();
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        request.setNumUpdates(5);
        request.setInterval(30000L);
        LOCATION_REQUEST = request;
    }

    public Location initialLocation;
    public IncidentsMapFetcher locationLoader;
    public GoogleMap map; // Might be null if Google Play services APK is not available.
    public GoogleApiClient apiClient = null;
    public Location lastLocation;
    /**
     * Accumulates every fix and drawn marker for the fragment's lifetime. It is never reset, so
     * bounds only grow.
     */
    public LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
    public LatLngBounds bounds;
    public TabLayout tabLayout;
    /**
     * How many days back from now a threat's reported_at may lie. onCreateView sets it to 365.
     */
    public int selectedRangeDays;

    public DeviceInfo deviceInfo;
    public AnalyticsTracker appConfig;
    public DeviceDiagnostics locationTracker;
    public LocationSource.OnLocationChangedListener locationListener;
    public Listener listener;

    @Override
    public void onConnected(Bundle bundle) {
        // Updates are requested before the initial location is read, so that a later fix still
        // arrives through onLocationChanged(...).
        LocationServices.FusedLocationApi.requestLocationUpdates(this.apiClient, LOCATION_REQUEST, this);

        // May be null when no fix is known yet; applyInitialLocation then only logs a warning.
        initialLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);
        applyInitialLocation();

    }

    @Override
    public void onConnectionSuspended(int i) {
    }


    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        LOGGER.error("Google play services connection failed: {}", connectionResult);
        DashboardActivity.DashboardProblem reason = DashboardActivity.DashboardProblem.NO_GOOGLE_PLAY_SERVICES;
        LOGGER.trace("Showing map not available: {}", reason);
        // When a listener is set, it is cast to DashboardFragment and told that Play services are
        // unavailable.
        if (listener != null)
            ((DashboardFragment) listener).setDetectionState(reason);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map, container, false);

        getActivity().setTitle(R.string.title_fragment_map);
        ((DashboardActivity) getActivity()).drawerToggle.setDrawerIndicatorEnabled(false);

        // Below Play services version 11, no map is requested, so map stays null and the marker
        // and camera calls skip their map work.
        if (deviceInfo.getPlayServicesVersion() < 11) {
            LOGGER.warn("Map not available, google play service status: {}", GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(AppContext.getContext()));
            DashboardActivity.DashboardProblem reason = DashboardActivity.DashboardProblem.NO_GOOGLE_PLAY_SERVICES;
            LOGGER.trace("Showing map not available: {}", reason);
            if (listener != null)
                ((DashboardFragment) listener).setDetectionState(reason);
        } else {
            SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);

            OnMapReadyCallback callback = mapReady -> {
                LOGGER.trace("Loading map done");
                map = mapReady;
                map.setLocationSource(ReportFragment.this);
                map.setMyLocationEnabled(true);
                UiSettings settings = map.getUiSettings();
                settings.setMapToolbarEnabled(false);
                settings.setCompassEnabled(false);

                // If a fix arrived before the map, threats are fetched for it now; otherwise the
                // last-known location from the client is tried.
                if (lastLocation != null)
                    fetchLocations(lastLocation);
                else
                    applyInitialLocation();
            };

            // Request the map asynchronously; the callback runs once the map exists
            mapFragment.getMapAsync(callback);
        }

        tabLayout = (TabLayout) view.findViewById(R.id.time_range_tabLayout);

        // Finds the index of 365 in RANGE_DAYS, which is 3, and selects that tab.
        // selectedRangeDays is then set to match.
        int idx = -1;
        for (int i = 0; i < RANGE_DAYS.length; i++) {
            if (RANGE_DAYS[i] == 365) {
                idx = i;
                break;
            }
        }
        tabLayout.getTabAt(idx).select();

        selectedRangeDays = 365;
        TabSelectionListener tabSelectionListener = new TabSelectionListener(this);
        // addOnTabSelectedListener guards against registering the tab listener twice when the
        // view is recreated.
        tabLayout.addOnTabSelectedListener(tabSelectionListener);

        return view;
    }

    @Override
    public void onResume() {
        // The client is built once and reused. onPause disconnects it, so a later resume
        // reconnects it unless a connection is already live or pending.
        synchronized (this) {
            if (apiClient == null) {
                GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this.getActivity().getApplicationContext());
                builder.addApi(LocationServices.API);
                builder.addConnectionCallbacks(this);
                builder.addOnConnectionFailedListener(this);
                apiClient = builder.build();
                apiClient.connect();
            } else if (apiClient.isConnected() || apiClient.isConnecting())
                ; // Nothing to do
            else
                apiClient.connect();
        }

        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes updates and disconnects the client, so no fixes arrive while the fragment is
        // paused.
        stopLocationUpdates();
    }

    // Called for each location update
    @Override
    public synchronized void onLocationChanged(Location location) {
        LOGGER.trace("Got new location {}:{}", location.getLatitude(), location.getLongitude());
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        // Every fix widens the accumulated bounds before the padding is recomputed.
        boundsBuilder.include(latLng);
        updateBounds();

        animateToLocation(location);

        // This listener is set only between activate and deactivate.
        if (locationListener != null) {
            locationListener.onLocationChanged(location);
        }

        // A recent and accurate enough fix ends the updates
        if ((SystemClock.elapsedRealtimeNanos() - location.getElapsedRealtimeNanos()) / 1000000L / 1000L < 180L
                && location.hasAccuracy() && location.getAccuracy() < 50.0F) {
            // The fix's age is converted from nanoseconds to seconds. For example, a fix taken 120
            // s ago with 20 m accuracy passes (120 < 180, 20 < 50), so updates stop and the client
            // disconnects.
            LOGGER.info("Location is sufficient.");
            stopLocationUpdates();
        }

        if (lastLocation != null) {
            float distance = location.distanceTo(lastLocation);
            // For example, a fix 120 m from the last fetched one returns here without a new fetch,
            // while one 400 m away replaces lastLocation and fetches again. The camera and bounds
            // were already updated above in both cases.
            if (distance < 300) {
                LOGGER.trace("Skipping location update, only {} meters", distance);
                return;
            }
        }

        lastLocation = location;
        fetchLocations(location);
    }

    public final void addMarker(LatLng location, String title, String snippet) {
        if (map == null) {
            LOGGER.error("Unable to add marker when map is not visible");
            return;
        }
        MarkerOptions options = new MarkerOptions();
        options.position(location);
        options.title(title);

        // Null or empty snippets are left off, so the marker carries only the title.
        if (snippet != null && !snippet.equals(""))
            options.snippet(snippet);

        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.danger_marker);
        options.icon(icon);
        map.addMarker(options);
    }


    public void showLocations(Location location, JSONArray json) {
        // An empty response keeps the markers already on the map.
        if (json.length() == 0) {
            LOGGER.warn("Got empty JSON response");
            return;
        }

        if (map == null) {
            LOGGER.error("Unable to clear when map is not visible");
        } else {
            // Every existing marker is removed before the new set is drawn.
            map.clear();
        }

        LatLngBounds.Builder boundsBuilderCurrentArea = new LatLngBounds.Builder();
        Calendar calendar = Calendar.getInstance();
        // For example, with 30 days selected, a threat reported 31 days ago is skipped and one
        // reported 29 days ago is drawn.
        calendar.add(Calendar.DAY_OF_MONTH, -this.selectedRangeDays);
        Date dateMin = calendar.getTime();

        for (int i = 0; i < json.length(); i++) {
            try {
                JSONObject obj = json.getJSONObject(i);
                String dateStr = obj.optString("reported_at");
                // reported_at is read as a day only. A missing field yields an empty string, which
                // fails to parse, so that entry is skipped.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                Date date = formatter.parse(dateStr);
                if (date.before(dateMin)) {
                    continue;
                }
                LatLng latlng = new LatLng(obj.getDouble("latitude"),
                        obj.getDouble("longitude"));
                // Points go into the long-lived builder as well as into the per-call builder
                // below.
                boundsBuilder.include(latlng);
                addMarker(latlng, obj.optString("title"), obj.optString("snippet"));

                // Center on current location
                if (i == 0 || obj.optDouble("distance", 1.0) < 0.5)
                    boundsBuilderCurrentArea.include(latlng);
            } catch (JSONException ex) {
                LOGGER.error("Unable to parse json {}: {}", json.toString(), ex);
            } catch (ParseException ex) {
                LOGGER.error("Unable to parse json, reported_at field is missing  {}: {} - ", json.toString(), ex);
            }
        }
        // Center map on latest location
        boundsBuilderCurrentArea.include(new LatLng(location.getLatitude(), location.getLongitude()));
        try {
            // The camera fits the first entry, entries with a distance below 0.5, and the device's
            // own location, with 20 px padding. An entry with no distance counts as 1.0 and is
            // left out.
            GoogleMap currentMap = map;
            LatLngBounds currentAreaBounds = boundsBuilderCurrentArea.build();
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(currentAreaBounds, 20);
            if (currentMap != null)
                currentMap.moveCamera(cameraUpdate);
        } catch (IllegalStateException ex) {
            // Any failure while building the bounds or moving the camera is logged, and the camera
            // stays where it is.
            LOGGER.warn("Can't create lat/long coords", ex);
        }

        updateBounds();
    }

    /**
     * For example, at zoom 10 the camera jumps to 17, at 13.9 it also jumps to 17, at 14.5 it
     * rises to 15, and at 16 it stays at 16. Tilt is reset to 0 and the bearing follows the fix.
     */
    public final LatLng animateToLocation(Location location) {
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());

        if (map != null) {
            CameraPosition currentMapPosition = map.getCameraPosition();
            float zoomLevel = currentMapPosition.zoom;
            float preferredZoom = 15;
            float currentCloseness = preferredZoom - zoomLevel;
            if (currentCloseness > 1) {
                zoomLevel = 17; // Final zoom level
            } else if (zoomLevel < 15) {
                zoomLevel = 15;
            }
            CameraPosition cameraPosition =
                    new CameraPosition(latLng, zoomLevel, 0.0F, location.getBearing());
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
            // Animate the change in camera view over 1.5 seconds
            map.animateCamera(cameraUpdate, 1500, null);
        }
        return latLng;
    }

    /**
     * The map's own location layer follows the fixes this fragment receives.
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        locationListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        locationListener = null;
    }

    /**
     * Acts only once both the last-known location and the map exist and no fix has arrived yet. It
     * is called from both onConnected and the map callback, so whichever of the two comes last
     * applies it.
     */
    public void applyInitialLocation() {
        if (initialLocation != null && map != null && lastLocation == null) {
            onLocationChanged(initialLocation);
        } else {
            LOGGER.warn("Initial location received before map. ");
        }
    }

    /**
     * Synchronized with onLocationChanged. Updates are removed only from a connected client, but a
     * client that is still connecting is disconnected as well.
     */
    public synchronized void stopLocationUpdates() {
        if (apiClient != null && (apiClient.isConnected() || apiClient.isConnecting())) {
            if (apiClient.isConnected()) {
                // Remove the location updates of this listener
                LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
            }
            apiClient.disconnect();
        }
    }

    /**
     * Fetches location
     */
    public final synchronized void fetchLocations(final Location location) {
        // Results arrive through callbacks, and showLocations draws them against the location
        // passed here.
        locationLoader.fetchNearbyThreats(location,
                response -> showLocations(location, response),
                error -> LOGGER.error("Error loading map locations", error));
    }

    /**
     * Pads the collected bounds by 1063.5 m in each direction around their center. For example,
     * 1063.5 / 6.366198E06 radians is about 0.00957 degrees of latitude. At latitude 60 the cosine
     * halves the divisor, so the longitude step is about 0.0191 degrees.
     */
    public final void updateBounds() {
        LatLngBounds boundsRedux = boundsBuilder.build();
        // Center of the collected bounds, wrapping across the antimeridian
        double centerLatitude = (boundsRedux.southwest.latitude + boundsRedux.northeast.latitude) / 2;
        // When the bounds cross the antimeridian, the east longitude is below the west one, and
        // adding 360 keeps the midpoint between them. The next step wraps it back into the -180 to
        // 180 range. For example, west 170 and east -170 give east 190 and center 180, which wraps
        // to -180.
        double eastLongitude = (boundsRedux.southwest.longitude <= boundsRedux.northeast.longitude) ? boundsRedux.northeast.longitude : boundsRedux.northeast.longitude + 360;
        double centerLongitude = (eastLongitude + boundsRedux.southwest.longitude) / 2;
        if (centerLongitude < -180 || !(centerLongitude < 180)) {
            centerLongitude = ((centerLongitude - 180) % 360 + 360) % 360 - 180;
        }
        centerLatitude = Math.max(-90, Math.min(90, centerLatitude));
        // Pad the bounds by a fixed distance around their center
        double RADIUS_OF_THE_EARTH = 6.366198E06;
        double degIncr = Math.toDegrees(1063.5 / (Math.cos(Math.toRadians(centerLatitude)) * RADIUS_OF_THE_EARTH));
        double latIncr = Math.toDegrees(1063.5 / RADIUS_OF_THE_EARTH);
        LatLng northeast = new LatLng(latIncr + centerLatitude, degIncr + centerLongitude);
        double degDecr = Math.toDegrees(-1063.5 / (Math.cos(Math.toRadians(centerLatitude)) * RADIUS_OF_THE_EARTH));
        double latDecr = Math.toDegrees(-1063.5 / RADIUS_OF_THE_EARTH);
        LatLng southwest = new LatLng(centerLatitude + latDecr, centerLongitude + degDecr);
        boundsBuilder.include(southwest);
        boundsBuilder.include(northeast);
        // Because both corners sit around the center, the bounds span at least about 2.1 km each
        // way, while larger bounds keep their size.
        bounds = boundsBuilder.build();
    }


    /**
     * Declares no methods. onCreateView and onConnectionFailed cast a set listener to
     * DashboardFragment.
     */
    public interface Listener {
    }
}
