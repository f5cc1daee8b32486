package app.ui.fragments;

import android.location.Location;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.material.tabs.TabLayout;
import com.galrovio.galrovio.R;
import com.galrovio.galrovio.activities.DashboardActivity;

import g.g.b.n.k0;

import i.d.a.d.i.f.e0;
import i.d.a.d.i.g.f_2;
import i.d.a.d.i.g.i_2;
import i.d.a.d.j.b;
import i.d.a.d.k.d;
import i.d.a.d.k.g_2;
import i.d.a.d.k.l_2;
import i.d.a.d.k.n_2;
import i.d.a.d.k.o_2;
import app.detection.download.DeviceInfo;
import app.detection.download.IncidentsMapFetcher;
import app.core.DeviceDiagnostics;
import app.core.AnalyticsTracker;

import j.b.f.c;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Map fragment that plots reported incidents near the device. It listens for location updates,
 * Play services connection events and map readiness, each of which may arrive first.
 */
public class ReportFragment extends c implements b, i.d.a.d.k.b, i.d.a.d.k.a.a_2, i.d.a.d.k.a.b, i.d.a.d.f.j.c.b, i.d.a.d.f.j.c.c_2 {

    public static final Logger LOGGER = LoggerFactory.getLogger(ReportFragment.class);
    /**
     * Must contain 365. onCreateView looks up that value's index to preselect the matching tab.
     */
    public static final int[] RANGE_DAYS = new int[]{7, 30, 90, 365};
    public static final LocationRequest LOCATION_REQUEST;

    static {
        LocationRequest request = LocationRequest.X();
        request.a0(100);
        request.Z(5);
        request.Y(30000L);
        LOCATION_REQUEST = request;
    }

    public Location initialLocation;
    public IncidentsMapFetcher locationLoader;
    public i.d.a.d.k.a map; // Might be null if Google Play services APK is not available.
    public i.d.a.d.f.j.c apiClient = null;
    public Location lastLocation;
    public LatLngBounds.a boundsBuilder = new LatLngBounds.a();
    public LatLngBounds bounds;
    public TabLayout tabLayout;
    public int selectedRangeDays;

    public DeviceInfo deviceInfo;
    public AnalyticsTracker appConfig;
    public DeviceDiagnostics locationTracker;
    public i.d.a.d.k.b.a locationListener;
    public Listener listener;

    @Override
    public void onConnected(Bundle bundle) {
        // Updates are requested before the initial location is read, so that a later fix still
        // arrives through p(...).
        i.d.a.d.j.c.b.b(this.apiClient, LOCATION_REQUEST, this);

        initialLocation = i.d.a.d.j.c.b.a(apiClient);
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
        if (listener != null)
            ((DashboardStateHandler) listener).setDetectionState(reason);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map, container, false);

        getActivity().setTitle(R.string.title_fragment_map);
        ((DashboardActivity) getActivity()).drawer.g(false);

        // Below this version no map is requested and `map` stays null. Marker, clear and camera
        // calls then log or skip instead of drawing.
        if (deviceInfo.getPlayServicesVersion() < 11) {
            LOGGER.warn("Map not available, google play service status: {}", i.d.a.d.f.c.d_3.d(i.d.c.i.a.k_2.O()));
            DashboardActivity.DashboardProblem reason = DashboardActivity.DashboardProblem.NO_GOOGLE_PLAY_SERVICES;
            LOGGER.trace("Showing map not available: {}", reason);
            if (listener != null)
                ((DashboardStateHandler) listener).setDetectionState(reason);
        } else {
            SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().F(R.id.map);

            d callback = mapReady -> {
                LOGGER.trace("Loading map done");
                map = mapReady;
                map.d(ReportFragment.this);
                map.e(ReportFragment.this);
                map.b(ReportFragment.this);
                map.c(true);
                g_2 settings = map.a();
                settings.b(false);
                settings.a(false);

                // The map may become ready after a location has already arrived. In that case the
                // pending location is fetched now rather than lost.
                if (lastLocation != null)
                    fetchLocations(lastLocation);
                else
                    applyInitialLocation();
            };

            // Request the map asynchronously; queue the callback until the map delegate exists
            k0.v("getMapAsync must be called on the main thread.");
            k0.C(callback, "callback must not be null.");
            n_2 mapDelegate = mapFragment.a;
            i.d.a.d.g.c lifecycleDelegate = mapDelegate.a;
            if (lifecycleDelegate != null) {
                i.d.a.d.k.m_2 mapLifecycleDelegate = (i.d.a.d.k.m_2) lifecycleDelegate;
                try {
                    mapLifecycleDelegate.b.g0(new l_2(callback));
                } catch (RemoteException ex) {
                    throw new RuntimeRemoteException(ex);
                }
            } else {
                mapDelegate.h.add(callback);
            }
        }

        tabLayout = (TabLayout) view.findViewById(R.id.time_range_tabLayout);

        // Preselects the 365-day tab. selectedRangeDays is set to the same value below and must
        // stay in step with the visible tab.
        int idx = -1;
        for (int i = 0; i < RANGE_DAYS.length; i++) {
            if (RANGE_DAYS[i] == 365) {
                idx = i;
                break;
            }
        }
        tabLayout.h(idx).a();

        selectedRangeDays = 365;
        TabSelectionListener tabSelectionListener = new TabSelectionListener(this);
        // Guards against registering the tab listener twice when the view is recreated.
        if (!tabLayout.H.contains(tabSelectionListener)) {
            tabLayout.H.add(tabSelectionListener);
        }

        return view;
    }

    @Override
    public void onResume() {
        // Synchronized with stopLocationUpdates so building or reconnecting the client cannot
        // interleave with removing updates. The client is built once and reused across resumes.
        synchronized (this) {
            if (apiClient == null) {
                i.d.a.d.f.j.c.a builder = new i.d.a.d.f.j.c.a(this.getActivity().getApplicationContext());
                builder.a(i.d.a.d.j.c.a);
                builder.b(this);
                builder.c(this);
                apiClient = builder.d();
                apiClient.e();
            } else if (apiClient.k() || apiClient.l())
                ; // Nothing to do
            else
                apiClient.e();
        }

        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume; onResume reconnects the client when the fragment comes back.
        stopLocationUpdates();
    }

    // Called for each location update
    @Override
    public synchronized void p(Location location) {
        LOGGER.trace("Got new location {}:{}", location.getLatitude(), location.getLongitude());
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        boundsBuilder.b(latLng);
        updateBounds();

        animateToLocation(location);

        if (locationListener != null) {
            o_2 changedListener = (o_2) locationListener;
            try {
                changedListener.a.f(location);
            } catch (RemoteException ex) {
                throw new RuntimeRemoteException(ex);
            }
        }

        // A recent and accurate enough fix ends the updates
        if ((SystemClock.elapsedRealtimeNanos() - location.getElapsedRealtimeNanos()) / 1000000L / 1000L < 180L
                && location.hasAccuracy() && location.getAccuracy() < 50.0F) {
            LOGGER.info("Location is sufficient.");
            stopLocationUpdates();
        }

        // Incidents are refetched only after moving at least 300 m from the last fetched location.
        // The first fix always fetches.
        if (lastLocation != null) {
            float distance = location.distanceTo(lastLocation);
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
        options.a_5 = location;
        options.b_4 = title;

        // An empty snippet is left unset rather than shown as a blank line.
        if (snippet != null && !snippet.equals(""))
            options.c = snippet;

        i.d.a.d.k.i.a icon;
        try {
            f_2 descriptorFactory = i.d.a.d.f.n.d.h;
            k0.C(descriptorFactory, "IBitmapDescriptorFactory is not initialized");
            i.d.a.d.g.b iconWrapper = descriptorFactory.u0(R.drawable.danger_marker);
            icon = new i.d.a.d.k.i.a(iconWrapper);
        } catch (RemoteException ex) {
            throw new RuntimeRemoteException(ex);
        }
        options.d = icon;
        try {
            k0.C(options, "MarkerOptions must not be null.");
            i_2 marker = map.a.M0(options);
            if (marker != null)
                k0.D(marker);
        } catch (RemoteException ex) {
            throw new RuntimeRemoteException(ex);
        }
    }


    public void showLocations(Location location, JSONArray json) {
        // An empty response returns before clearing, so markers from the previous fetch stay on
        // the map.
        if (json.length() == 0) {
            LOGGER.warn("Got empty JSON response");
            return;
        }

        if (map == null) {
            LOGGER.error("Unable to clear when map is not visible");
        } else {
            try {
                map.a.clear();
            } catch (RemoteException ex) {
                throw new RuntimeRemoteException(ex);
            }
        }

        LatLngBounds.a boundsBuilderCurrentArea = new LatLngBounds.a();
        Calendar calendar = Calendar.getInstance();
        // Cutoff is now minus the selected tab's days. For example, with 30 days, anything
        // reported more than 30 days ago is dropped.
        calendar.add(Calendar.DAY_OF_MONTH, -this.selectedRangeDays);
        Date dateMin = calendar.getTime();

        for (int i = 0; i < json.length(); i++) {
            try {
                JSONObject obj = json.getJSONObject(i);
                String dateStr = obj.optString("reported_at");
                // Only the date prefix is parsed; trailing time text is ignored. A missing
                // reported_at yields "" and a ParseException, so that entry is skipped and the
                // loop continues.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                Date date = formatter.parse(dateStr);
                if (date.before(dateMin)) {
                    continue;
                }
                LatLng latlng = new LatLng(obj.getDouble("latitude"),
                        obj.getDouble("longitude"));
                // Every shown incident also widens the long-lived bounds, not just this response's
                // area.
                boundsBuilder.b(latlng);
                addMarker(latlng, obj.optString("title"), obj.optString("snippet"));

                // Center on current location
                if (i == 0 || obj.optDouble("distance", 1.0) < 0.5)
                    boundsBuilderCurrentArea.b(latlng);
            } catch (JSONException ex) {
                LOGGER.error("Unable to parse json {}: {}", json.toString(), ex);
            } catch (ParseException ex) {
                LOGGER.error("Unable to parse json, reported_at field is missing  {}: {} - ", json.toString(), ex);
            }
        }
        // Center map on latest location
        boundsBuilderCurrentArea.b(new LatLng(location.getLatitude(), location.getLongitude()));
        try {
            i.d.a.d.k.a currentMap = map;
            LatLngBounds currentAreaBounds = boundsBuilderCurrentArea.a();
            k0.C(currentAreaBounds, "bounds must not be null");
            i.d.a.d.g.b cameraUpdate;
            try {
                i.d.a.d.k.h.a updateFactory = i.d.a.d.f.n.d.g_4;
                k0.C(updateFactory, "CameraUpdateFactory is not initialized");
                cameraUpdate = updateFactory.j(currentAreaBounds, 20);
                k0.D(cameraUpdate);
            } catch (RemoteException remoteEx) {
                throw new RuntimeRemoteException(remoteEx);
            }
            try {
                currentMap.a.y0(cameraUpdate);
            } catch (RemoteException remoteEx) {
                throw new RuntimeRemoteException(remoteEx);
            }
        } catch (IllegalStateException ex) {
            LOGGER.warn("Can't create lat/long coords", ex);
        }

        updateBounds();
    }

    public final LatLng animateToLocation(Location location) {
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());

        if (map != null) {
            CameraPosition currentMapPosition;
            try {
                currentMapPosition = map.a.N();
            } catch (RemoteException ex) {
                throw new RuntimeRemoteException(ex);
            }
            float zoomLevel = currentMapPosition.b;
            float preferredZoom = 15;
            // Zoom below 14 jumps to 17, zoom from 14 up to 15 snaps to 15, and anything closer is
            // kept. For example, 10 becomes 17, 14.5 becomes 15, and 16 stays 16.
            float currentCloseness = preferredZoom - zoomLevel;
            if (currentCloseness > 1) {
                zoomLevel = 17; // Final zoom level
            } else if (zoomLevel < 15) {
                zoomLevel = 15;
            }
            CameraPosition cameraPosition =
                    new CameraPosition(latLng, zoomLevel, 0.0F, location.getBearing());
            k0.C(cameraPosition, "cameraPosition must not be null");
            i.d.a.d.g.b cameraUpdate;
            try {
                i.d.a.d.k.h.a updateFactory = i.d.a.d.f.n.d.g_4;
                k0.C(updateFactory, "CameraUpdateFactory is not initialized");
                cameraUpdate = updateFactory.q0(cameraPosition);
                k0.D(cameraUpdate);
            } catch (RemoteException ex) {
                throw new RuntimeRemoteException(ex);
            }
            // Animate the change in camera view over 1.5 seconds
            try {
                map.a.Q(cameraUpdate, 1500, null);
            } catch (RemoteException ex) {
                throw new RuntimeRemoteException(ex);
            }
        }
        return latLng;
    }

    public void applyInitialLocation() {
        // Runs only when both the map and the initial location exist and no fix has been handled
        // yet. It is called from both onConnected and map readiness, so whichever arrives second
        // triggers it.
        if (initialLocation != null && map != null && lastLocation == null) {
            p(initialLocation);
        } else {
            LOGGER.warn("Initial location received before map. ");
        }
    }

    public synchronized void stopLocationUpdates() {
        if (apiClient != null && apiClient.k()) {
            // Remove the location updates of this listener
            apiClient.h(new e0(apiClient, this));
            apiClient.f();
        }
    }

    /**
     * Fetches location
     */
    public final synchronized void fetchLocations(final Location location) {
        // The triggering location is captured for the response, so the map centers on the position
        // that was fetched, not on a newer one.
        locationLoader.fetch(location,
                response -> showLocations(location, response),
                error -> LOGGER.error("Error loading map locations", error));
    }

    public final void updateBounds() {
        LatLngBounds boundsRedux = boundsBuilder.a();
        // Center of the collected bounds, wrapping across the antimeridian
        double centerLatitude = (boundsRedux.a.a + boundsRedux.b.a) / 2;
        // When the first longitude exceeds the second, 360 is added to the second before
        // averaging. For example, 170 and -170 give 190, midpoint 180, which the next step
        // normalizes to -180.
        double eastLongitude = (boundsRedux.a.b <= boundsRedux.b.b) ? boundsRedux.b.b : boundsRedux.b.b + 360;
        double centerLongitude = (eastLongitude + boundsRedux.a.b) / 2;
        if (centerLongitude < -180 || !(centerLongitude < 180)) {
            centerLongitude = ((centerLongitude - 180) % 360 + 360) % 360 - 180;
        }
        centerLatitude = Math.max(-90, Math.min(90, centerLatitude));
        // Pad the bounds by a fixed distance around their center
        double RADIUS_OF_THE_EARTH = 6.366198E06;
        // Longitude padding grows with 1/cos(latitude) so the box keeps the same ground width.
        // Latitude padding is about 0.0096° (1063.5 / 6366198 rad); longitude padding is about
        // 0.0096° at the equator and 0.019° at 60°.
        double degIncr = Math.toDegrees(1063.5 / (Math.cos(Math.toRadians(centerLatitude)) * RADIUS_OF_THE_EARTH));
        double latIncr = Math.toDegrees(1063.5 / RADIUS_OF_THE_EARTH);
        LatLng northeast = new LatLng(latIncr + centerLatitude, degIncr + centerLongitude);
        double degDecr = Math.toDegrees(-1063.5 / (Math.cos(Math.toRadians(centerLatitude)) * RADIUS_OF_THE_EARTH));
        double latDecr = Math.toDegrees(-1063.5 / RADIUS_OF_THE_EARTH);
        LatLng southwest = new LatLng(centerLatitude + latDecr, centerLongitude + degDecr);
        // Adding both corners to the shared builder means the bounds only ever grow and are never
        // reset.
        boundsBuilder.b(southwest);
        boundsBuilder.b(northeast);
        bounds = boundsBuilder.a();
    }


    public interface Listener {
    }
}
