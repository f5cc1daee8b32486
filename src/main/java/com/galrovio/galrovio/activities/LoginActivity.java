package com.galrovio.galrovio.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.fragments.EmailVerificationParentFragment;
import com.galrovio.galrovio.fragments.ReenterEmailFragment;

import app.detection.SessionStore;

import app.ui.base.NavigationDrawerActivity;
import app.ui.fragments.WelcomeFragment;

/**
 * Hosts the login flow: WelcomeFragment (automatic login and configuration fetch), then the
 * manual email entry and its verification.
 */
public class LoginActivity extends NavigationDrawerActivity implements WelcomeFragment.WelcomeListener {
    public SessionStore session;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // its own container id: the verification screen puts its code entry into its own R.id.container
        setContentView(R.layout.activity_login);
        if (savedInstanceState == null) {
            showLoginFragment();
        }
    }

    /**
     * Shows the welcome (login) screen; once the login is complete (its email verified), the flow
     * hands on instead.
     */
    public void showLoginFragment() {
        if (session.isLoggedIn()) {
            onLoginFlowReady();
            return;
        }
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
     * No automatic login was possible: the user enters the email address, or, once a login by email
     * has stored its device token (the welcome screen's credentials), the code that verifies it.
     * The email screen goes back to the welcome screen when its login is done (goBack).
     */
    @Override
    public void onLoginFlowFailed() {
        if ((session.getDeviceToken() != null || session.hasCustomerId()) && !session.isEmailVerified()) {
            showFragment(new EmailVerificationParentFragment());
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.login_container, new ReenterEmailFragment())
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.login_container, fragment)
                .commitAllowingStateLoss();
    }
}
