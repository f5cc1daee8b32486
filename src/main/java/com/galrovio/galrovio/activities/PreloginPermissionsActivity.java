package com.galrovio.galrovio.activities;

import android.os.Bundle;

import com.galrovio.galrovio.R;

import app.ui.base.BaseActivity;
import app.ui.fragments.PreloginPermissionsFragment;

/**
 * Asks for the permissions the chosen login type needs before logging in
 * (PreloginPermissionsFragment). The starting intent's extras go to the fragment.
 */
public class PreloginPermissionsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        if (savedInstanceState == null) {
            PreloginPermissionsFragment fragment = new PreloginPermissionsFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment)
                    .commit();
        }
    }
}
