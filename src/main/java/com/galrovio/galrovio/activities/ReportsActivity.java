package com.galrovio.galrovio.activities;

import android.content.Intent;
import android.os.Bundle;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.galrovio.galrovio.fragments.AlertDetails;
import com.galrovio.galrovio.fragments.ReportsFragment;

import app.drawer.DrawerAdapter;
import app.drawer.MainDrawerAdapter;
import app.ui.base.ServiceBoundActivity;

/**
 * The alert list (ReportsFragment) and, on top of it, one alert's details. An alert notification
 * tap arrives as pendingIntent, which ReportsFragment handles once.
 */
public class ReportsActivity extends ServiceBoundActivity {
    public Intent pendingIntent;
    public final BusyState busyState = new BusyState();

    /**
     * Whether the list is still loading; the indeterminate progress follows it.
     */
    public class BusyState {
        public boolean busy;

        public void setBusy(boolean busy) {
            this.busy = busy;
            invalidateOptionsMenu();
        }

        public boolean isBusy() {
            return busy;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.navigation_reports);
        pendingIntent = getIntent();
        setContentView(R.layout.activity_container);
        if (savedInstanceState == null) {
            ReportsFragment fragment = new ReportsFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment)
                    .commit();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        pendingIntent = intent;
    }

    /**
     * Opens the alert's details on top of the list. The extras of the notification (if any) go
     * along as arguments.
     */
    public void showAlertDetails(Alert alert, Bundle params) {
        Bundle arguments = params != null ? new Bundle(params) : new Bundle();
        arguments.putString("alert_id", alert.getUid());
        AlertDetails details = new AlertDetails();
        details.setArguments(arguments);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, details)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    @Override
    public Class<? extends DrawerAdapter> getAdapterClass() {
        return MainDrawerAdapter.class;
    }
}
