/*
 * Shows the alerts from an AlertManager in a list and rebuilds the list whenever an alert is
 * added, deleted, dismissed or updated. The hosting activity is kept from onAttach and must be a
 * ReportsActivity, because it is cast to one when the view is created and when an item is tapped.
 * The alert listener is added at the end of onViewCreated and removed in onDestroyView. Change
 * callbacks go through refreshAlerts, which swaps in a new adapter on the UI thread.
 */
package app.ui.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TableRow;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.activities.ReportsActivity;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;

import alert.management.AlertManager;

import dagger.android.support.DaggerFragment;

public class AlertsListFragment extends DaggerFragment implements AlertManager.AlertListener, AdapterView.OnItemClickListener
{
    /**
     * Handed to every AlertsAdapter built here, so it must be set before the view is created to
     * reach the first adapter.
     */
    public AlertsAdapter.AlertSource selectionListener = null;
    public Activity activity;
    public AlertManager alertManager;
    /**
     * The fragment's ListView.
     */
    public ListView listView;

    /**
     * The stored activity is later used as the ProgressBar context, for runOnUiThread and in the
     * casts to ReportsActivity.
     */
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);

        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.alerts_table, container, false);

        return view;
    }

    /**
     * Undoes the addListener call made at the end of onViewCreated, so alert changes stop
     * rebuilding a list whose view is gone.
     */
    @Override
    public void onDestroyView()
    {
        alertManager.listeners.remove(this);

        super.onDestroyView();
    }

    /**
     * The tapped row's item is fetched from the list's own adapter and cast to Alert, so every
     * adapter item must be an Alert.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        ListView listView = (ListView) adapterView;

        Alert alert = (Alert) listView.getAdapter().getItem(position);

        ((ReportsActivity) activity).showAlertDetails(alert, null);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        ((ReportsActivity) activity).busyState.setBusy(false);

        // The list and its empty view come from the platform ids android.R.id.list and
        // android.R.id.empty in the inflated layout.
        listView = (ListView) view.findViewById(android.R.id.list);
        listView.setEmptyView(view.findViewById(android.R.id.empty));

        // This indeterminate spinner replaces the empty view set just above, so an empty list
        // shows progress instead of the layout's empty view.
        ProgressBar emptyView = new ProgressBar(activity);
        emptyView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 17.0f));
        emptyView.setIndeterminate(true);
        listView.setEmptyView(emptyView);

        listView.setAdapter(new AlertsAdapter(alertManager, activity, this.selectionListener));

        listView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);

        // Set OnItemClickListener so we can be notified on item clicks
        listView.setSelector(com.galrovio.galrovio.R.drawable.list_item_background);
        listView.setCacheColorHint(Color.TRANSPARENT);
        // Taps are routed to onItemClick in this fragment.
        listView.setOnItemClickListener(this);

        // The listener is added only after listView and its adapter exist, so a refresh can always
        // find the list.
        alertManager.addListener(this);
    }

    /**
     * Builds a whole new adapter instead of updating the old one, so the list always reflects the
     * manager's current alerts.
     */
    public void reloadAdapter()
    {
        listView.setAdapter(new AlertsAdapter(alertManager, activity, selectionListener));
    }

    @Override
    public void onAlertAdded(Alert alert)
    {
        refreshAlerts();
    }

    @Override
    public void onAlertDeleted(Alert alert)
    {
        refreshAlerts();
    }

    @Override
    public void onAlertDismissed(Alert detectedGalrovioAlert)
    {
        refreshAlerts();
    }

    @Override
    public void onAlertUpdated(Alert detectedGalrovioAlert)
    {
        refreshAlerts();
    }

    /**
     * Alert callbacks go through here; runOnUiThread runs the reload right away when already on
     * the UI thread and posts it otherwise.
     */
    public final void refreshAlerts()
    {
        activity.runOnUiThread(() -> reloadAdapter());
    }
}
