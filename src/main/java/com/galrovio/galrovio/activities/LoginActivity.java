package com.galrovio.galrovio.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.fragments.ReenterEmailFragment;

import app.ui.base.NavigationDrawerActivity;
import app.ui.fragments.WelcomeFragment;

/**
 * Hosts the login flow: WelcomeFragment (automatic login and configuration fetch), then the
 * manual email entry and its verification.
 */
public class LoginActivity extends NavigationDrawerActivity implements WelcomeFragment.WelcomeListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        if (savedInstanceState == null) {
            showLoginFragment();
        }
    }

    /**
     * Shows the welcome (login) screen.
     */
    public void showLoginFragment() {
        showFragment(new WelcomeFragment());
    }

    /**
     * Login is complete: SplashActivity routes on to the wizard or the main screen.
     */
    @Override
    public void onLoginFlowReady() {
        Intent intent = new Intent(this, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * No automatic login was possible: the user enters the email address.
     */
    @Override
    public void onLoginFlowFailed() {
        showFragment(new ReenterEmailFragment());
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .commitAllowingStateLoss();
    }
}
