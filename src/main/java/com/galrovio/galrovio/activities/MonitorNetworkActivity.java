package com.galrovio.galrovio.activities;

import android.os.Bundle;

import com.galrovio.galrovio.R;

import app.drawer.DrawerAdapter;
import app.drawer.MainDrawerAdapter;
import app.ui.base.NavigationDrawerActivity;
import app.ui.fragments.NetworkConnectionsFragment;

/**
 * Network monitor: the app connections list (NetworkConnectionsFragment).
 */
public class MonitorNetworkActivity extends NavigationDrawerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.drawer_network_monitor);
        setContentView(R.layout.activity_container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new NetworkConnectionsFragment())
                    .commit();
        }
    }

    @Override
    public Class<? extends DrawerAdapter> getAdapterClass() {
        return MainDrawerAdapter.class;
    }
}
