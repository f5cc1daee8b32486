package com.galrovio.galrovio.activities;

import android.os.Bundle;

import com.galrovio.galrovio.R;

import app.drawer.DrawerAdapter;
import app.drawer.MainDrawerAdapter;
import app.ui.base.ServiceBoundActivity;
import app.ui.fragments.DashboardFragment;

/**
 * Main screen of a logged-in device; hosts DashboardFragment, which swaps in the compliance,
 * protection and map screens in R.id.container.
 */
public class DashboardActivity extends ServiceBoundActivity {

    /**
     * Why detections cannot run or show results.
     */
    public enum DashboardProblem {
        OFFLINE,
        NO_GOOGLE_PLAY_SERVICES,
        OLD_GOOGLE_PLAY_SERVICES,
        LOCATION_UNAVAILABLE,
        PERMISSION_NOT_GRANTED
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_activity_dashboard);
        setContentView(R.layout.activity_container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new DashboardFragment())
                    .commit();
        }
    }

    @Override
    public Class<? extends DrawerAdapter> getAdapterClass() {
        return MainDrawerAdapter.class;
    }
}
