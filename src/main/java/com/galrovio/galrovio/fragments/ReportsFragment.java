/*
 * Shows a list of alerts in a child list fragment, with a row of toggle buttons that each pick
 * which alert source feeds that list. onCreateView builds the filter table from ReportFilterList,
 * keyed by toggle-button view ID. It picks the starting filter from the saved field or the
 * "DEFAULT_FILTER" argument and hands that filter's source to the child fragment. The shared click
 * listener later swaps the source, adapter, label and empty-state text. onStart consumes a pending
 * intent from a hosting ReportsActivity, so that a tapped alert notification opens that alert's
 * details.
 */
package com.galrovio.galrovio.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.activities.ReportsActivity;
import com.galrovio.galrovio.alerts_management.NotificationManager;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.galrovio.galrovio.ui.GalrovioTextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import alert.management.AlertManager;
import alert.management.AlertStore;
import app.core.AnalyticsTracker;
import app.ui.fragments.AlertsAdapter;
import app.ui.fragments.AlertsListFragment;
import app.ui.fragments.ReportFilterList;
import app.ui.fragments.TrackedFragment;

/**
 * Fragment that present the alerts/reports as list.
 */
public class ReportsFragment extends TrackedFragment {

	public AlertStore alertManager;

	public AnalyticsTracker trackerProvider;

	public NotificationManager notificationManager;

	public AlertsListFragment alertsTableFragment;

	/**
	 * Boxed so that null means no filter has been chosen yet; the value outlives view recreation,
	 * so a rebuilt view restores the last chosen toggle instead of the default.
	 */
	public Integer selectedFilterId;

	/**
	 * Keys are toggle-button view IDs. Every key must match a ToggleButton in reports_fragment,
	 * because onCreateView casts the view found for each key.
	 */
	public SparseArray<FilterEntry> filterEntries;
	
	public TextView filterName;
	
	// Alert sources used by the report filter list.
	public AlertsAdapter.AlertSource dismissedAlertsFilter = AlertManager::getDismissedAlerts;
	public AlertsAdapter.AlertSource activeAlertsFilter = AlertManager::getAlerts;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.reports_fragment, container, false);

		// The child list fragment is created and added only once per fragment instance; on later
		// view rebuilds the existing instance is reused and only its selectionListener is
		// reassigned below.
		if (alertsTableFragment == null) {
			alertsTableFragment = new AlertsListFragment();
			FragmentManager fragmentManager = getChildFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.add(R.id.fragment_alerts_table, alertsTableFragment);
			fragmentTransaction.commit();
		}

		filterEntries = new ReportFilterList(this);

		filterName = (TextView) view.findViewById(R.id.filter_name);
		// Precedence is the saved selection, then the "DEFAULT_FILTER" argument, then the unread
		// filter; for example, with no arguments and no saved value the unread button starts
		// checked.
		if (selectedFilterId == null) {
			selectedFilterId = R.id.filter_unread;
			if (getArguments() != null) {
				selectedFilterId = getArguments().getInt("DEFAULT_FILTER", R.id.filter_unread);
			}
		}
		((ToggleButton)view.findViewById(selectedFilterId)).setChecked(true);
		// filterEntries.get returns null for an ID it lacks, so any DEFAULT_FILTER passed in must
		// be one of the table's keys or this line throws.
		alertsTableFragment.selectionListener = filterEntries.get(selectedFilterId).source;
		filterName.setText(filterEntries.get(selectedFilterId).label);

		// Every filter button shares one listener, which tells them apart by view ID.
		for (int i = 0; i < filterEntries.size(); ++i) {
			((ToggleButton)view.findViewById(filterEntries.keyAt(i))).setOnClickListener(filterClickListener);
		}

		return view;
	}

	/**
	 * OnClick listener for the filtered list buttons.
	 */
	public View.OnClickListener filterClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			ToggleButton b = (ToggleButton) v;
			// Gives radio-group behaviour: tapping the already selected button re-checks it, and
			// since the IDs then match nothing else happens.
			b.setChecked(true);	 //never let the current toggle uncheck
			if (selectedFilterId != b.getId()) {
				((ToggleButton)getView().findViewById(selectedFilterId)).setChecked(false);
				selectedFilterId = b.getId();

				FilterEntry entry = filterEntries.get(v.getId());
				filterName.setText(entry.label);

				alertsTableFragment.selectionListener = entry.source;
				// The list is refreshed by a new AlertsAdapter built from the child's alert
				// manager, activity and the newly chosen source.
				alertsTableFragment.listView.setAdapter(new AlertsAdapter(alertsTableFragment.alertManager,
						alertsTableFragment.activity, alertsTableFragment.selectionListener));

				// Only the unread and period filters change the empty-state view; any other filter
				// keeps whatever check circle and text the last of these two set.
				if (selectedFilterId == R.id.filter_unread) {
					getView().findViewById(R.id.check_circle_alerts).setVisibility(View.VISIBLE);
					((GalrovioTextView)getView().findViewById(android.R.id.empty)).setText(getResources().getString(R.string.no_active_alerts));

				} else if (selectedFilterId == R.id.filter_period) {
					getView().findViewById(R.id.check_circle_alerts).setVisibility(View.GONE);
					((GalrovioTextView)getView().findViewById(android.R.id.empty)).setText(getResources().getString(R.string.keep_galrovio_open_title));
				}

				Tracker t = trackerProvider.getTracker();

				// The analytics event is sent only when the provider has a tracker; its label is
				// the filter's display label.
				if (t != null) {
					t.send(new HitBuilders.EventBuilder().setAction("Filter").setCategory("Button").setLabel(entry.label).build());
				}
			}
		}
	};

	@Override
	public void onStart() {
		super.onStart();

		if (getActivity() instanceof ReportsActivity) {
			ReportsActivity reportsActivity = (ReportsActivity) getActivity();
			Intent pendingIntent = reportsActivity.pendingIntent;
			// Cleared before it is examined, so a notification intent is handled at most once even
			// if onStart runs again.
			reportsActivity.pendingIntent = null;
			if ((pendingIntent != null) &&
					(pendingIntent.getAction() != null) &&
					pendingIntent.getAction().equals(NotificationManager.alertNotificationClicked)) {
				notificationManager.clearActiveNotifications();
				String alertUID = pendingIntent.getStringExtra("ALERT_UID");
				Bundle params = pendingIntent.getExtras();
				// Notifications are cleared for any notification-click intent, but details open
				// only when the intent carries a UID and the store still knows that alert.
				if (alertUID != null) {
					Alert alert = alertManager.getAlertByUid(alertUID);
					if (alert != null) {
						reportsActivity.showAlertDetails(alert, params);
					}
				}
			}
		}
	}

	/**
	 * Pairs the label shown in filterName and sent to analytics with the alert source the list
	 * reads. It is a non-static inner class, so each entry holds a reference to the fragment.
	 */
	public class FilterEntry
	{
		public String label;
		public AlertsAdapter.AlertSource source;

		public FilterEntry(String label, AlertsAdapter.AlertSource source)
		{
			this.label = label;
			this.source = source;
		}
	}
}
