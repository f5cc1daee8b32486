package com.galrovio.galrovio.activities;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrovio.galrovio.R;

import java.io.File;

import app.drawer.DrawerAdapter;
import app.drawer.MainDrawerAdapter;
import app.ui.base.NavigationDrawerActivity;

/**
 * The organization's custom information page: its name and the logo that ConfigurationUpdater
 * downloaded for the page.
 */
public class OrganizationInfoActivity extends NavigationDrawerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organization_info);

        String organizationName = settingsStore.getOrganizationName();
        setTitle(getString(R.string.drawer_about_organization, organizationName));
        ((TextView) findViewById(R.id.organization_name)).setText(organizationName);

        File logo = getFileStreamPath(getString(R.string.organization_logo_custom_page));
        if (logo.exists()) {
            ((ImageView) findViewById(R.id.organization_logo)).setImageBitmap(BitmapFactory.decodeFile(logo.getAbsolutePath()));
        }
    }

    @Override
    public Class<? extends DrawerAdapter> getAdapterClass() {
        return MainDrawerAdapter.class;
    }
}
