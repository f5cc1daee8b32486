/*
 * Runs the main dashboard screen, with cards for alert counts, nearby threats, the network, app
 * and vulnerability detection states, compliance and protection. onCreateView binds the views and
 * joins the listener lists of the compliance, VPN, SRP and WSS managers, and onDestroyView leaves
 * them; the alert listener lives from onResume to onPause, and the ListenerRegistry and location
 * updates live from onStart to onStop. Detection managers report through onDetected, which posts
 * each result to the UI thread and paints the card group for that manager. Location fixes from a
 * GoogleApiClient feed updateNearbyThreats. updateMapState and setDetectionState choose which
 * fragment, the map or a fallback, is kept in currentFragment and opened by the threats card. The
 * fields googleApiClient, mapFragment and mapUnavailableFragment are touched under this fragment's
 * own monitor.
 */
package app.ui.fragments;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.common.AppContext;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import com.galrovio.galrovio.ui.IconTextView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.tabs.TabLayout;
import com.galrovio.galrovio.R;
import com.galrovio.galrovio.activities.DashboardActivity;
import com.galrovio.galrovio.activities.ReportsActivity;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.galrovio.galrovio.database.raw_object.AlertData;
import com.galrovio.galrovio.security_checks.AbstractDetectionManager;
import com.galrovio.galrovio.security_checks.NetworkDetectionManager;

import app.detection.SharedVarsCache;
import app.detection.StringMapTypeToken;
import app.compliance.ComplianceInfo;
import app.compliance.ComplianceManager;
import app.config.RemoteConfig;
import app.core.AnalyticsTracker;
import app.core.ListenerRegistry;
import com.google.android.gms.common.GoogleApiAvailability;

import java.text.NumberFormat;
import app.detection.download.DeviceInfo;
import app.detection.download.IncidentsMapFetcher;
import app.detection.download.NetworkTypeDetector;
import app.popup.PopupPagerAdapter;
import app.protection.VpnHelper;
import app.security.detection.CustomAlertsDetectionManager;
import app.security.detection.DetectionCallback;
import app.security.detection.MalwareDetectionManager;
import app.security.detection.VulnerabilitiesDetectionManager;
import app.srp.SrpController;
import app.srp.SrpMode;
import app.wss.WssManager;
import alert.management.AlertManager;
import alert.management.AlertStore;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Provider;

import org.json.JSONArray;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The one fragment instance is what each manager keeps in its listener list. Every registration
 * made here is paired with a removal in onDestroyView, onPause or onStop.
 */
public class DashboardFragment extends SeverityStyledFragment implements ListenerRegistry.Callback, ReportFragment.Listener,
        MapFallbackFragment.MapFallbackListener, DetectionCallback, AlertManager.AlertListener, LocationListener,
        TabLayout.OnTabSelectedListener, ComplianceManager.ComplianceListener, VpnHelper.VpnListener, SrpController.Listener,
        WssManager.StatusListener {

    public static final Logger LOG = LoggerFactory.getLogger(DashboardFragment.class);

    // stores current selected nearby threats map
    public AtomicReference<Fragment> currentFragment = new AtomicReference<>();
    /**
     * Set by onConnected and onLocationChanged, and read in onResume to refresh the threat count.
     * It stays null until the first fix, and updateNearbyThreats then does nothing.
     */
    public AtomicReference<Location> lastLocation = new AtomicReference<>();

    // fragments

    public Fragment mapFragment;

    /**
     * Created lazily by setDetectionState and reused after that, with its problem field
     * overwritten on each call.
     */
    public MapFallbackFragment mapUnavailableFragment;
    /**
     * Non-null while the container-unlock dialog exists, which keeps onResume from stacking a
     * second dialog. The negative button and the dismiss listener set it back to null.
     */
    public AlertDialog unlockDialog;

    // UI components
    public TabLayout tabLayout;
    /**
     * Driven by onTabSelected, so the tab position is used directly as the page index.
     */
    public ViewPager pager;

    /**
     * All view fields are bound in onCreateView and are null before it runs. Any method that
     * touches them assumes the view already exists.
     */
    public TextView currentAlertsCounter;
    public TextView currentAlertsText;
    public CardView currentAlertsCard;
    public IconTextView currentAlertsIcon;

    public TextView threatsNearbyCounter;
    public IconTextView threatsNearbyIcon;
    public CardView threatsNearbyCard;

    /**
     * Visible only while updateProtectionCardVisibility finds at least one protection flag active.
     */
    public CardView protectionCard;

    /**
     * Each detection group (text, icon, card, spinner) is painted by onDetected for exactly one
     * manager class.
     */
    public TextView detectionsStateText;
    public TextView detectionsStateIcon;
    public CardView detectionsStateCard;
    public View detectionsSpinner;

    /**
     * appsCount is the only count view, so a numeric result is shown only for malware detections.
     */
    public TextView appsDetectionsStateText;
    public TextView appsCount;
    public TextView appsDetectionsStateIcon;
    public CardView appsDetectionsStateCard;
    public View appsDetectionsSpinner;

    public TextView vulnerabilitiesStateText;
    public TextView vulnerabilitiesStateIcon;
    public CardView vulnerabilitiesStateCard;
    public View vulnerabilitiesSpinner;

    public CardView complianceCard;
    public IconTextView complianceIcon;
    public TextView complianceText;

    /**
     * None of these collaborators is assigned in this class, so they must be set before
     * onCreateView. onCreateView dereferences complianceNotifier, appsManager,
     * protectionStatusManager, networkStatusManager and remoteConfig straight away.
     */
    public DeviceInfo locationPermissions;
    public NetworkTypeDetector connectivityMonitor;
    public IncidentsMapFetcher nearbyThreatsFetcher;
    public AlertManager alertCountManager;
    public MalwareDetectionManager malwareManager;
    public NetworkDetectionManager networkDetectionManager;
    public AnalyticsTracker analyticsProvider;
    public SharedVarsCache sharedVars;
    /**
     * get() is called on every refreshDetections, and the manager it returns is then put into the
     * dashboard refresh mode.
     */
    public Provider<CustomAlertsDetectionManager> scanProvider;
    public RemoteConfig remoteConfig;
    public ComplianceManager complianceNotifier;
    public SrpController protectionStatusManager;
    public VulnerabilitiesDetectionManager vulnerabilityManager;
    public VpnHelper appsManager;
    public WssManager networkStatusManager;

    // Location Services
    public DashboardActivity.DashboardProblem detectionState;
    /**
     * Asks for high-accuracy fixes, at most five updates, and only after the device moves at least
     * 300 metres. After five updates no more callbacks arrive until onConnected requests updates
     * again.
     */
    public static final LocationRequest LOCATION_REQUEST = LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .setNumUpdates(5)
            .setSmallestDisplacement(300.0F);
    /**
     * Built once by connectLocationClient and kept across stop and start. It is connected and
     * disconnected under this fragment's monitor.
     */
    public GoogleApiClient googleApiClient = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is not attached to the container here; the fragment framework adds
        // the returned view itself.
        View contentView = inflater.inflate(R.layout.fragment_dashboard, container, false);
        getActivity().setTitle(R.string.title_activity_dashboard);
        // The cast assumes the host is a DashboardActivity, whose drawer toggle shows the menu
        // icon on this screen.
        DashboardActivity activity = (DashboardActivity) getActivity();
        activity.drawerToggle.setDrawerIndicatorEnabled(true);

        // Current alerts
        currentAlertsCounter = (TextView) contentView.findViewById(R.id.current_alerts_card_counter);
        currentAlertsText = (TextView) contentView.findViewById(R.id.current_alerts_card_text);
        currentAlertsCard = (CardView) contentView.findViewById(R.id.current_alerts_card);
        currentAlertsIcon = (IconTextView) contentView.findViewById(R.id.current_alerts_icon);

        // Threats nearby
        threatsNearbyCounter = (TextView) contentView.findViewById(R.id.threats_nearby_card_counter);
        // The text view is only looked up locally and is not kept in a field.
        TextView threatsNearbyText = (TextView) contentView.findViewById(R.id.threats_nearby_card_text);
        threatsNearbyIcon = (IconTextView) contentView.findViewById(R.id.threats_nearby_card_icon);
        threatsNearbyCard = (CardView) contentView.findViewById(R.id.threats_nearby_card);
        // The threats counter, icon and card must already be bound here, because setDetectionState
        // writes to them whenever the map can't be shown.
        updateMapState();

        // Threat detections state
        detectionsStateText = (TextView) contentView.findViewById(R.id.detections_state_text);
        detectionsStateIcon = (TextView) contentView.findViewById(R.id.detections_state_icon);
        detectionsStateCard = (CardView) contentView.findViewById(R.id.detections_state);
        detectionsSpinner = contentView.findViewById(R.id.detections_spinner);

        appsDetectionsStateText = (TextView) contentView.findViewById(R.id.apps_detections_state_text);
        appsCount = (TextView) contentView.findViewById(R.id.apps_count);
        appsDetectionsStateIcon = (TextView) contentView.findViewById(R.id.apps_detections_state_icon);
        appsDetectionsStateCard = (CardView) contentView.findViewById(R.id.apps_detections_state);
        appsDetectionsSpinner = contentView.findViewById(R.id.apps_detections_spinner);

        vulnerabilitiesStateText = (TextView) contentView.findViewById(R.id.vulnerabilities_state_text);
        vulnerabilitiesStateIcon = (TextView) contentView.findViewById(R.id.vulnerabilities_state_icon);
        vulnerabilitiesStateCard = (CardView) contentView.findViewById(R.id.vulnerabilities_state);
        vulnerabilitiesSpinner = contentView.findViewById(R.id.vulnerabilities_spinner);

        // Compliance state
        complianceCard = (CardView) contentView.findViewById(R.id.compliance_card);
        complianceIcon = (IconTextView) contentView.findViewById(R.id.compliance_icon);
        complianceText = (TextView) contentView.findViewById(R.id.compliance_text);

        // Protection state
        protectionCard = (CardView) contentView.findViewById(R.id.protection_card);
        protectionCard.setOnClickListener(this::onProtectionClick);

        // A snapshot is taken first so the card can be painted before this fragment starts getting
        // change callbacks.
        ComplianceInfo currentComplianceStatus = complianceNotifier.getComplianceInfo();

        // Compliance updates are always subscribed to; the state is shown now only when there is
        // compliance data at this point.
        if (hasComplianceData(currentComplianceStatus)) {
            showComplianceState(currentComplianceStatus, null);
        }
        // The manager object itself is the lock for its listener list. onDestroyView removes under
        // the same lock.
        synchronized (complianceNotifier) {
            complianceNotifier.complianceListeners.add(this);
        }

        // Hides the compliance card when remote config is not compliance-aware or no questions are
        // loaded yet.
        updateComplianceVisibility();
        updateProtectionCardVisibility();

        // The VPN helper's listener list is changed here without a lock, unlike the lists after
        // it.
        appsManager.listeners.add(this);

        synchronized (protectionStatusManager) {
            protectionStatusManager.listeners.add(this);
        }

        synchronized (networkStatusManager) {
            networkStatusManager.listeners.add(this);
        }

        // Support tabs
        tabLayout = (TabLayout) contentView.findViewById(R.id.tabLayout);
        // forceSelection is true only when the layout has no tabs yet. With an empty layout the
        // counts go 0, 1, 2, so only the network tab is added as selected.
        boolean forceSelection = tabLayout.getTabCount() == 0;
        TabLayout.Tab networkTab = tabLayout.newTab();
        networkTab.setText(R.string.network_threats_tab);
        tabLayout.addTab(networkTab, forceSelection);

        forceSelection = tabLayout.getTabCount() == 0;
        TabLayout.Tab vulnerabilitiesTab = tabLayout.newTab();
        vulnerabilitiesTab.setText(R.string.vulnerabilities_tab);
        tabLayout.addTab(vulnerabilitiesTab, forceSelection);

        forceSelection = tabLayout.getTabCount() == 0;
        TabLayout.Tab malwareTab = tabLayout.newTab();
        malwareTab.setText(R.string.malware_tab);
        tabLayout.addTab(malwareTab, forceSelection);

        // All tabs share the width equally, and selected and unselected text are both white.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabTextColors(Color.WHITE, Color.WHITE);

        // Swipable tabs

        pager = (ViewPager) contentView.findViewById(R.id.pager);
        // Clears any padding the layout gives the pager, so pages fill its full width.
        pager.setPadding(0, 0, 0, 0);
        pager.addOnPageChangeListener(new DashboardPageListener(this));

        PopupPagerAdapter pagerAdapter = new PopupPagerAdapter(getChildFragmentManager());
        // Keeps neighbouring pages alive, so switching between the three tabs does not rebuild
        // them.
        pager.setOffscreenPageLimit(3);
        pager.setAdapter(pagerAdapter);

        return contentView;
    }

    @Override
    public void onDestroyView() {
        synchronized (complianceNotifier) {
            complianceNotifier.complianceListeners.remove(this);
        }

        appsManager.listeners.remove(this);

        synchronized (protectionStatusManager) {
            protectionStatusManager.listeners.remove(this);
        }

        synchronized (networkStatusManager) {
            networkStatusManager.listeners.remove(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The tab listener is attached only after the view is created. Tab selections made while
        // the tabs are added in onCreateView therefore never move the pager.
        tabLayout.setOnTabSelectedListener(this);
    }

    @Override
    public void onPause() {
        // The alert listener is held only from onResume to onPause. It is added through
        // addListener but removed straight from the list.
        alertCountManager.listeners.remove(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Registered first so alert changes made during the refresh below still reach the card.
        alertCountManager.addListener(this);

        updateCurrentAlertsCard();

        // Uses the fix cached from an earlier location update, if there is one.
        updateNearbyThreats(lastLocation.get());
        // The click handler reads currentFragment when it is clicked, so the updateMapState call
        // below can still change the target.
        threatsNearbyCard.setOnClickListener(this::onThreatsNearbyClick);

        updateComplianceVisibility();
        updateProtectionCardVisibility();
        updateMapState();

        Map<String, String> containerUnlockData;
        // The stored JSON is read as a String-to-String map under the cache's lock. The type token
        // supplies the generic map type for the read.
        synchronized (sharedVars) {
            containerUnlockData = (Map<String, String>) sharedVars.getJson("container_unlock_data",
                    new StringMapTypeToken(sharedVars).getType());
        }

        // A dialog is built only when unlock data is stored, the map is non-empty and no dialog is
        // already open.
        if (containerUnlockData != null && !containerUnlockData.isEmpty() && unlockDialog == null) {
            String title = containerUnlockData.get("notification_title");
            String content = containerUnlockData.get("notification_body");
            String unlockKey = containerUnlockData.get("unlock_key");

            // The message is the body, a blank line, then the key; for example a body of "Use this
            // code" and a key of "ABC" gives "Use this code\n\nABC".
            unlockDialog = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert)
                    .setTitle(title)
                    .setMessage(String.format("%s\n\n%s", content, unlockKey))
                    .setPositiveButton(R.string.container_unlock_copy_clipboard, null)
                    .setNegativeButton(R.string.container_unlock_close_dialog, (dialog, which) -> unlockDialog = null)
                    .setOnDismissListener(dialog -> unlockDialog = null)
                    .create();

            // getButton works only once the dialog is shown, so the positive button gets its
            // handler in the show listener. A custom handler also stops the default behaviour of
            // closing the dialog on click.
            unlockDialog.setOnShowListener(dialog -> unlockDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> {
                ClipboardManager clipboard = (ClipboardManager) AppContext.getContext()
                        .getSystemService(Context.CLIPBOARD_SERVICE);

                // The key is used both as the clip label and as the copied text.
                ClipData clip = ClipData.newPlainText(unlockKey, unlockKey);
                clipboard.setPrimaryClip(clip);
                // Only dismissing the dialog clears unlockDialog. Copying clears the stored data but
                // leaves the dialog up.
                sharedVars.setContainerUnlockData(new HashMap<>());
            }));
            unlockDialog.show();
        }

        // Starts the network, malware, custom-alert and vulnerability detections.
        refreshDetections(false);

        try {
            // Runs a second network pass with its own source tag, holding the manager's lock. Any
            // DetectionManagerException is ignored.
            synchronized (networkDetectionManager) {
                networkDetectionManager.runDetections(this, "dashboard_network_change");
            }
        } catch (AbstractDetectionManager.DetectionManagerException e) {
            // wont happen
        }

        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onNotify is this callback, and it stays registered only while the fragment is started.
        ListenerRegistry.addListener(this);
    }

    @Override
    public void onStop() {
        ListenerRegistry.removeListener(this);
        // Stops network detection first, so no result arrives for a stopped fragment.
        networkDetectionManager.unregisterListener();
        networkDetectionManager.abortDetections();

        // Disconnect location api
        synchronized (this) {
            // Same monitor as connectLocationClient. FusedLocationApi calls need a connected
            // client, so a client that is still connecting is only disconnected.
            if (this.googleApiClient != null && (this.googleApiClient.isConnected() || this.googleApiClient.isConnecting())) {
                // Location updates are removed only from a connected client. A client that is
                // still connecting just gets disconnect.
                if (this.googleApiClient.isConnected()) {
                    LocationServices.FusedLocationApi.removeLocationUpdates(this.googleApiClient, this);
                }
                // The client object is kept, so the next connectLocationClient reconnects it
                // instead of building a new one.
                this.googleApiClient.disconnect();
            }
        }

        super.onStop();
    }

    /**
     * Opens the reports screen with the period filter preselected. If a tracker is available, it
     * sends a Button/LastAlerts analytics event.
     */
    public void onLastAlertsClick(View v) {
        // Open reports activity at "Last" tab
        Intent intent = new Intent(getActivity(), ReportsActivity.class);
        intent.putExtra("DEFAULT_FILTER", R.id.filter_period);
        getActivity().startActivity(intent);

        Tracker tracker = analyticsProvider.getTracker();

        if (tracker != null) {
            tracker.send(new HitBuilders.EventBuilder()
                    .set("&ec", "Button")
                    .set("&ea", "LastAlerts")
                    .build());
        }
    }

    /**
     * Opens the reports screen with the unread filter preselected. If a tracker is available, it
     * sends a Button/ActiveAlert event.
     */
    public void onCurrentAlertsClick(View v) {
        // Open reports activity at "Unreads" tab
        Intent intent = new Intent(getActivity(), ReportsActivity.class);
        intent.putExtra("DEFAULT_FILTER", R.id.filter_unread);
        getActivity().startActivity(intent);

        Tracker tracker = analyticsProvider.getTracker();

        if (tracker != null) {
            tracker.send(new HitBuilders.EventBuilder()
                    .set("&ec", "Button")
                    .set("&ea", "ActiveAlert")
                    .build());
        }
    }

    /**
     * Each of these handlers replaces the activity's container with a detail fragment and adds it
     * to the back stack, so Back returns to the dashboard.
     */
    public void onCompliantClick(View v) {
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, new ComplianceFragment())
                .addToBackStack(null)
                .commit();
    }

    public void onNoncompliantClick(View v) {
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, new ComplianceFragment2())
                .addToBackStack(null)
                .commit();
    }

    public void onCooldownClick(View v) {
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, new CooldownFragment())
                .addToBackStack(null)
                .commit();
    }

    public void onProtectionClick(View v) {
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, new ProtectionFragment())
                .addToBackStack(null)
                .commit();
    }

    /**
     * Opens whichever fragment updateMapState or setDetectionState last stored, which is the same
     * instance every time until they change it.
     */
    public void onThreatsNearbyClick(View v) {
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, currentFragment.get())
                .addToBackStack(null)
                .commit();
    }

    /**
     * True only when remote config is compliance-aware and the info has a non-null questions list.
     */
    public final boolean hasComplianceData(ComplianceInfo complianceStatus) {
        return remoteConfig.isComplianceAware() && complianceStatus != null && complianceStatus.questions != null;
    }

    public final void updateComplianceVisibility() {
        if (hasComplianceData(complianceNotifier.getComplianceInfo())) {
            complianceCard.setVisibility(View.VISIBLE);
        } else {
            complianceCard.setVisibility(View.GONE);
        }
    }

    public final void updateProtectionCardVisibility() {
        // The card is shown when any one of four flags is set: SRP compliance mode, the VPN
        // helper's protection, SRP apps mode, or WSS started.
        boolean containerActive = protectionStatusManager.isModeActive(SrpMode.Compliance);

        boolean appsActive = appsManager.isProtectionActive();
        boolean appsSrpActive = protectionStatusManager.isModeActive(SrpMode.Apps);
        boolean networkActive = networkStatusManager.isStarted();

        if (appsActive || appsSrpActive || containerActive || networkActive) {
            protectionCard.setVisibility(View.VISIBLE);
        } else {
            protectionCard.setVisibility(View.GONE);
        }
    }

    /**
     * srpStatus is used only in the debug log; the card depends on complianceInfo alone.
     */
    public final void showComplianceState(ComplianceInfo complianceInfo, Boolean srpStatus) {
        LOG.debug("Presenting compliance information: {}, srp status: {}", complianceInfo, srpStatus);

        // The cooldown check comes first, so a device still in its creation cooldown shows the
        // cooldown text even if it is also marked compliant.
        if (complianceInfo.inCreationCooldown) {
            // Remote config picks between two wordings of each message.
            int cooldownMessage = remoteConfig.isIntuneType() ? R.string.cooldown_intune : R.string.cooldown;

            complianceText.setText(cooldownMessage);
            complianceText.setTextColor(Color.WHITE);

            complianceIcon.setText(R.string.cooldown_icon);
            complianceIcon.setTextColor(getResources().getColor(R.color.galrovio_blue));

            // Each branch sets its own click target, replacing whichever handler an earlier call
            // set.
            complianceCard.setOnClickListener(this::onCooldownClick);
        } else if (complianceInfo.compliant) {
            if (remoteConfig.isIntuneType()) {
                complianceText.setText(R.string.compliant_intune);
            } else {
                complianceText.setText(R.string.compliant);
            }

            complianceText.setTextColor(getResources().getColor(R.color.white_unclickable_text));

            complianceIcon.setText(R.string.compliant_icon);
            complianceIcon.setTextColor(getResources().getColor(R.color.galrovio_green));

            complianceCard.setOnClickListener(this::onCompliantClick);
        } else {
            if (remoteConfig.isIntuneType()) {
                complianceText.setText(R.string.noncompliant_intune);
            } else {
                complianceText.setText(R.string.noncompliant);
            }
            complianceText.setTextColor(Color.WHITE);

            complianceIcon.setText(R.string.noncompliant_icon);
            complianceIcon.setTextColor(getResources().getColor(R.color.galrovio_red));
            complianceCard.setOnClickListener(this::onNoncompliantClick);
        }
    }

    /**
     * Worked case: config fetched, map_enabled absent (treated as on), permission granted,
     * location on, Play services result 0 and a live network. That case creates or reuses the
     * ReportFragment, clears detectionState and connects the location client. Each failed check
     * instead routes the card to the fallback fragment with its own problem. The card is hidden
     * before the first config fetch or when map_enabled is false.
     */
    public final void updateMapState() {
        if (remoteConfig.hasFetchedConfigurationOnce()) {
            // A missing key casts to null, and null counts as enabled.
            Boolean mapEnabled = (Boolean) remoteConfig.getConfigurationMap().get("map_enabled");

            if (mapEnabled == null || mapEnabled) {
                threatsNearbyCard.setVisibility(View.VISIBLE);
                if (locationPermissions.lacksLocationPermission()) {
                    setDetectionState(DashboardActivity.DashboardProblem.PERMISSION_NOT_GRANTED);
                } else if (locationPermissions.isLocationOff()) {
                    setDetectionState(DashboardActivity.DashboardProblem.LOCATION_UNAVAILABLE);
                } else if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(AppContext.getContext()) == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
                    setDetectionState(DashboardActivity.DashboardProblem.OLD_GOOGLE_PLAY_SERVICES);
                } else if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(AppContext.getContext()) != 0) {
                    setDetectionState(DashboardActivity.DashboardProblem.NO_GOOGLE_PLAY_SERVICES);
                } else {
                    DeviceInfo.NetworkType networkType = connectivityMonitor.getCurrentNetworkType();
                    if (DeviceInfo.NetworkType.None == networkType) {
                        setDetectionState(DashboardActivity.DashboardProblem.OFFLINE);
                    } else {
                        // This holds the same monitor as setDetectionState and
                        // connectLocationClient; the nested synchronized call is reentrant.
                        synchronized (this) {
                            // The ReportFragment is created once, with this fragment as its
                            // listener, and then reused.
                            if (mapFragment == null) {
                                ReportFragment reportFragment = new ReportFragment();
                                reportFragment.listener = this;
                                mapFragment = reportFragment;
                            }

                            // Clearing the problem stops onNotify from re-running this method on
                            // every connectivity change.
                            detectionState = null;
                            connectLocationClient();
                            currentFragment.set(mapFragment);
                        }
                    }
                }
            } else {
                threatsNearbyCard.setVisibility(View.GONE);
            }
        } else {
            threatsNearbyCard.setVisibility(View.GONE);
        }
    }

    /**
     * The first call builds and connects the client. Later calls connect again only when the
     * client is neither connected nor connecting, for example after onStop.
     */
    public synchronized void connectLocationClient() {
        if (this.googleApiClient == null) {
            this.googleApiClient = new GoogleApiClient.Builder(getActivity().getApplicationContext())
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                        @Override
                        public void onConnected(Bundle bundle) {
                            // Updates are requested first, and then the last known fix is cached.
                            // The fused API may return null there, which updateNearbyThreats
                            // ignores.
                            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, LOCATION_REQUEST,
                                    DashboardFragment.this);
                            lastLocation.set(LocationServices.FusedLocationApi.getLastLocation(googleApiClient));
                        }

                        @Override
                        public void onConnectionSuspended(int i) {

                        }
                    })
                    .build();
        } else if (this.googleApiClient.isConnected() || this.googleApiClient.isConnecting()) {
            return;
        }
        // Reached both after the first build and for an existing client that has been
        // disconnected.
        this.googleApiClient.connect();
    }

    /**
     * With active alerts, for example 3, the card shows "3" with the unread plural and red/orange
     * styling, and a click opens the unread filter. With none active it counts dismissed alerts
     * instead, for example 12, and shows "12" with the period plural and blue styling.
     */
    public final void updateCurrentAlertsCard() {
        long nonDismissedCount = alertCountManager.countActiveAlerts();

        if (nonDismissedCount > 0) {
            currentAlertsCounter.setText(Long.toString(nonDismissedCount));
            currentAlertsText.setText(getResources().getQuantityString(R.plurals.current_alerts_card_unread, (int) nonDismissedCount));
            currentAlertsIcon.setBackgroundResource(R.drawable.info_circle_orange);
            currentAlertsCounter.setBackgroundResource(R.drawable.info_box_red);

            currentAlertsCard.setOnClickListener(this::onCurrentAlertsClick);
        } else {
            // If the query fails the count stays 0, so the card still renders and shows "0".
            long dismissed = 0L;
            // The alert manager is locked while its store's database is queried.
            synchronized (alertCountManager) {
                AlertStore store = alertCountManager.store;
                try {
                    // Counts the alert rows whose dismissed_at column is not null.
                    dismissed = store.databaseHelper.getDaoWithCache(AlertData.class).queryBuilder().where()
                            .isNotNull("dismissed_at").countOf();
                } catch (SQLException e) {
                    // The failure is logged and sent to Crashlytics, and the card update carries
                    // on.
                    AlertStore.logger.error("Failed to get dismissed alerts count", e);
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
            currentAlertsCounter.setText(Long.toString(dismissed));
            currentAlertsIcon.setBackgroundResource(R.drawable.info_circle_light_blue);
            currentAlertsCounter.setBackgroundResource(R.drawable.info_box_blue);

            currentAlertsText.setText(getResources().getQuantityString(R.plurals.current_alerts_card_period, (int) dismissed));
            currentAlertsCard.setOnClickListener(this::onLastAlertsClick);
        }
    }

    /**
     * This is synchronized with the other map-state methods. The fetcher's callback sets the
     * counter to the number of threats in the response, for example "4" with orange styling or "0"
     * with blue. The third argument passes no second callback.
     */
    public final synchronized void updateNearbyThreats(Location location) {
        if (location == null) {
            return;
        }

        nearbyThreatsFetcher.fetchNearbyThreats(location,
                (JSONArray response) -> {
                    threatsNearbyCounter.setText(Integer.toString(response.length()));

                    if (response.length() > 0) {
                        setBackgroundKeepPadding(threatsNearbyIcon, R.drawable.info_circle_orange);
                        setBackgroundKeepPadding(threatsNearbyCounter, R.drawable.info_box_orange);
                    } else {
                        setBackgroundKeepPadding(threatsNearbyIcon, R.drawable.info_circle_light_blue);
                        setBackgroundKeepPadding(threatsNearbyCounter, R.drawable.info_box_blue);
                    }
                }, null);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Tab positions line up with pager pages, so selecting a tab moves the pager to the same
     * index.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onDetected(AbstractDetectionManager.DetectionState state, AbstractDetectionManager manager, Integer resultValue, Map<String, Object> details) {
        Activity activity = getActivity();

        if (activity != null && isAdded()) {
            activity.runOnUiThread(new Runnable() {

                // Opens the reports screen with no filter and sends a ShowThreats event labelled
                // with the manager name.
                public void onShowThreatsClick(String threatsType, View v) {
                    Intent intent = new Intent(getActivity(), ReportsActivity.class);
                    getActivity().startActivity(intent);

                    Tracker tracker = analyticsProvider.getTracker();
                    if (tracker != null) {
                        tracker.send(new HitBuilders.EventBuilder()
                                .set("&ec", "Button")
                                .set("&ea", "ShowThreats")
                                .set("&el", threatsType)
                                .build());
                    }
                }

                // Re-runs all four detection kinds after sending a RunDetections event.
                public void onRunDetectionsClick(String threatsType, View v) {
                    Tracker tracker = analyticsProvider.getTracker();
                    if (tracker != null) {
                        tracker.send(new HitBuilders.EventBuilder()
                                .set("&ec", "Button")
                                .set("&ea", "RunDetections")
                                .set("&el", threatsType)
                                .build());
                    }

                    DashboardFragment.this.refreshDetections(true);
                }

                @Override
                public void run() {
                    // The runnable runs later, so the fragment may have detached in the meantime;
                    // a null context ends it.
                    Context context = getContext();

                    if (context == null) {
                        return;
                    }

                    Resources res = context.getResources();
                    TextView icon = null;
                    TextView textView = null;
                    CardView card = null;
                    View spinner = null;
                    TextView countView = null;
                    String managerName = null;
                    boolean showSpinner = false;
                    // The class check is exact, so subclasses of these managers match none of the
                    // branches.
                    boolean isNetworkManager = manager.getClass() == NetworkDetectionManager.class;

                    // Chooses the card group for the reporting manager. Only malware has a count
                    // view.
                    if (manager.getClass() == MalwareDetectionManager.class) {
                        icon = appsDetectionsStateIcon;
                        textView = appsDetectionsStateText;
                        card = appsDetectionsStateCard;
                        spinner = appsDetectionsSpinner;
                        countView = appsCount;
                        managerName = "Malware";
                    } else if (manager.getClass() == VulnerabilitiesDetectionManager.class) {
                        icon = vulnerabilitiesStateIcon;
                        textView = vulnerabilitiesStateText;
                        card = vulnerabilitiesStateCard;
                        spinner = vulnerabilitiesSpinner;
                        managerName = "Vulnerability";
                    } else if (manager.getClass() == NetworkDetectionManager.class) {
                        icon = detectionsStateIcon;
                        textView = detectionsStateText;
                        card = detectionsStateCard;
                        spinner = detectionsSpinner;
                        managerName = "Network";
                    } else {
                        LOG.error("Manager returned with unknown class type!");
                    }

                    // A null cardClickable leaves the click state and handler as the switch set
                    // them. The threat case sets them directly and leaves this null.
                    Boolean cardClickable = null;
                    int color = 0;

                    // states are told apart by their position in the enum
                    switch (state.ordinal()) {
                        // Testing state: blue card, spinner shown, card not clickable.
                        case 0:
                            textView.setText(R.string.current_detection_state_testing);
                            color = res.getColor(R.color.galrovio_blue);
                            cardClickable = false;
                            showSpinner = true;
                            break;
                        // Evaluating: orange card. A click re-runs detections.
                        case 3:
                            textView.setText(R.string.current_detection_state_evaluating);
                            color = res.getColor(R.color.galrovio_orange);
                            icon.setText(R.string.current_detection_state_icon_evaluating);
                            cardClickable = true;
                            break;
                        // Ordinals 1 and 4 are both shown as safe. A click re-runs detections.
                        case 1:
                        case 4:
                            textView.setText(R.string.current_detection_state_safe);
                            icon.setText(R.string.current_detection_state_icon_secure);
                            color = res.getColor(R.color.detections_state_safe);
                            cardClickable = true;
                            break;
                        case 2:
                            // High is the default when details carry no severity.
                            Alert.Severity severity = Alert.Severity.high;

                            if (details != null && details.get("severity") != null) {
                                severity = (Alert.Severity) details.get("severity");
                            }

                            icon.setText(R.string.current_detection_state_icon_threat_detected);

                            int colorRes = R.color.galrovio_red;
                            int messageRes = R.string.current_detection_state_unsafe_high;

                            // Severity ordinal 2 maps to the low message and colour, and 3 to
                            // medium with orange; every other ordinal keeps high and red. For
                            // example, ordinal 3 gives the medium text on an orange card.
                            switch (severity.ordinal()) {
                                case 2:
                                    colorRes = R.color.detections_state_unsafe_low;
                                    messageRes = R.string.current_detection_state_unsafe_low;
                                    break;
                                case 3:
                                    messageRes = R.string.current_detection_state_unsafe_medium;
                                    colorRes = R.color.galrovio_orange;
                                    break;
                                default:
                                    break;
                            }

                            textView.setText(messageRes);
                            color = res.getColor(colorRes);
                            // A click here opens the threats report rather than re-running
                            // detections.
                            card.setClickable(true);
                            final String threatsType = managerName;
                            card.setOnClickListener(v -> onShowThreatsClick(threatsType, v));
                            break;
                        default:
                            break;
                    }

                    // Network results can then be overridden. A SAFE result while connectivity is
                    // not CONNECTED becomes an orange tentative state, and any safe or unsafe
                    // result without a connection marks the map offline. Finally, no current
                    // network at all forces a grey unavailable state over whatever was set before.
                    if (isNetworkManager) {
                        if (details != null && AbstractDetectionManager.safeOrUnsafeStates.contains(state)) {
                            NetworkDetectionManager.ConnectivityState networkState =
                                    (NetworkDetectionManager.ConnectivityState) details.get("connectivity");

                            if (networkState != null && networkState != NetworkDetectionManager.ConnectivityState.CONNECTED) {
                                if (state == AbstractDetectionManager.DetectionState.SAFE) {
                                    textView.setText(R.string.current_detection_state_tentative);
                                    color = res.getColor(R.color.galrovio_orange);
                                    icon.setText(R.string.current_detection_state_icon_tentative);
                                }

                                setDetectionState(DashboardActivity.DashboardProblem.OFFLINE);
                            }
                        }

                        if (connectivityMonitor.getCurrentNetworkType() == DeviceInfo.NetworkType.None) {
                            textView.setText(R.string.current_detection_state_unavailable);
                            color = res.getColor(R.color.galrovio_medium_gray);
                            icon.setText(R.string.current_detection_state_icon_unavailable);
                        }
                    }

                    if (cardClickable != null) {
                        card.setClickable(cardClickable);

                        if (cardClickable) {
                            final String threatsType = managerName;
                            card.setOnClickListener(v -> onRunDetectionsClick(threatsType, v));
                        }
                    }

                    // If no case matched, color stays 0, which as an ARGB int is fully
                    // transparent.
                    card.setCardBackgroundColor(color);

                    if (countView != null) {
                        if (resultValue != null) {
                            countView.setVisibility(View.VISIBLE);
                            countView.setTextColor(color);
                            // Formatted with the default locale's grouping, for example 12345
                            // becomes "12,345" in a US locale.
                            countView.setText(NumberFormat.getIntegerInstance().format(resultValue.intValue()));
                            TextView view = countView;
                            // Ellipsis is known only after layout, so a one-shot listener checks
                            // it. It removes itself first so it runs once.
                            countView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                                @Override
                                public void onGlobalLayout() {
                                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                                    // hide the count when it does not fit
                                    Layout layout = view.getLayout();
                                    if (layout != null) {
                                        int lines = layout.getLineCount();
                                        if (lines > 0) {
                                            // An ellipsised last line means the number was cut
                                            // off, so the count is hidden instead of shown partly.
                                            if (layout.getEllipsisCount(lines - 1) > 0) {
                                                view.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                }
                            });
                        } else {
                            countView.setVisibility(View.GONE);
                        }
                    }

                    // The spinner replaces the icon only in the testing state.
                    spinner.setVisibility(showSpinner ? View.VISIBLE : View.GONE);
                    icon.setVisibility(showSpinner ? View.GONE : View.VISIBLE);
                }
            });
            return;
        }
        LOG.info("Seems like activity has been closed");
    }

    @Override
    public void onNotify() {
        try {
            synchronized (networkDetectionManager) {
                networkDetectionManager.runDetections(this, "dashboard_network_change");
            }
        } catch (AbstractDetectionManager.DetectionManagerException e) {
            // wont happen
        }

        if (detectionState == DashboardActivity.DashboardProblem.OFFLINE) {
            updateMapState();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        updateNearbyThreats(location);
        lastLocation.set(location);
    }

    /**
     * Synchronized with updateMapState. The fallback fragment is created on first use; later it
     * gets the new problem and is redrawn on the UI thread only while it is visible. The threats
     * card turns grey with the unavailable marker, and its click now opens the fallback.
     */
    public final synchronized void setDetectionState(DashboardActivity.DashboardProblem problem) {
        if (mapUnavailableFragment == null) {
            mapUnavailableFragment = MapFallbackFragment.newInstance(problem, this);
        } else {
            MapFallbackFragment fallbackFragment = mapUnavailableFragment;
            fallbackFragment.problem = problem;
            if (fallbackFragment.isVisible()) {
                fallbackFragment.getActivity().runOnUiThread(() -> fallbackFragment.updateView());
            }
        }

        detectionState = problem;
        threatsNearbyCounter.setText(R.string.map_unavailable_icon);
        setBackgroundKeepPadding(threatsNearbyIcon, R.drawable.info_circle_gray);
        setBackgroundKeepPadding(threatsNearbyCounter, R.drawable.info_box_gray);

        currentFragment.set(mapUnavailableFragment);
    }

    @Override
    public void onAlertUpdated(Alert alert) {
        scheduleAlertsUpdate();
    }

    @Override
    public void onAlertAdded(Alert alert) {
        scheduleAlertsUpdate();
    }

    @Override
    public void onAlertDismissed(Alert alert) {
        scheduleAlertsUpdate();
    }

    @Override
    public void onAlertDeleted(Alert alert) {
        scheduleAlertsUpdate();
    }

    /**
     * All four alert callbacks come here. The recount runs on the UI thread and is skipped once
     * the fragment is detached.
     */
    public final void scheduleAlertsUpdate() {
        Activity activity = getActivity();

        if (activity != null && isAdded()) {
            activity.runOnUiThread(this::updateCurrentAlertsCard);
        }
    }

    /**
     * Starts network, malware, custom-alert and vulnerability detections, all tagged
     * dashboard_refresh. Network and malware exceptions are ignored.
     */
    public final void refreshDetections(boolean manual) {
        try {
            networkDetectionManager.runDetections(this, "dashboard_refresh");
        } catch (AbstractDetectionManager.DetectionManagerException e) {
            // wont happen
        }

        scanMalware();

        CustomAlertsDetectionManager scanManager = scanProvider.get();
        scanManager.setMode(null, "dashboard_refresh");

        vulnerabilityManager.startDetection(this, "dashboard_refresh");
    }

    public final void scanMalware() {
        try {
            malwareManager.scheduleScan(this, true);
        } catch (AbstractDetectionManager.DetectionManagerException e) {
            // wont happen
        }
    }

    @Override
    public void onComplianceChanged(ComplianceInfo complianceInfo, boolean refreshDetections) {
        getActivity().runOnUiThread(() -> {
            if (isAdded()) {
                showComplianceState(complianceInfo, null);

                if (refreshDetections) {
                    refreshDetections(false);
                }
            }
        });
    }

    @Override
    public void onVpnConnected() {
        // Updates the protection card on the UI thread and re-runs network detections.
        getActivity().runOnUiThread(this::updateProtectionCardVisibility);

        try {
            networkDetectionManager.runDetections(this, "dashboard_refresh");
        } catch (AbstractDetectionManager.DetectionManagerException e) {
            // wont happen
        }
    }

    @Override
    public void onVpnStopped() {
        getActivity().runOnUiThread(this::updateProtectionCardVisibility);
    }

    @Override
    public void onVpnStatusChanged(boolean hasVpn) {
        LOG.info("Received xNDC status update. New status is {}", hasVpn);

        getActivity().runOnUiThread(this::updateProtectionCardVisibility);
    }

    @Override
    public void onStateChanged(boolean containerStatus) {
        LOG.info("Received srp status update. New status is {}", containerStatus);

        getActivity().runOnUiThread(() -> {
            if (isAdded()) {
                showComplianceState(complianceNotifier.getComplianceInfo(), containerStatus);
                updateProtectionCardVisibility();
            }
        });
    }
}
