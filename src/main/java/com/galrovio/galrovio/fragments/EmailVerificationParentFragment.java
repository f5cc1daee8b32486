/*
 * Places the code-entry screen in its container and polls for a verification outcome while the
 * fragment is resumed. onResume starts a Timer that runs VerifyTimerTask at once and then every
 * 2750 ms. onPause stops that timer, and so do the two final AuthCheck outcomes. The AuthCheck
 * listener built in onCreateView updates verifyPending under the fragment's lock and posts screen
 * changes through the handler.
 */
package com.galrovio.galrovio.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.activities.ErrorActivity;
import com.galrovio.galrovio.activities.LoginActivity;

import app.detection.AuthCheck;
import app.detection.DeviceAdminChecker;
import app.detection.SessionStore;
import app.config.RemoteConfig;
import app.core2.RequestFactory;
import app.ui.fragments.TrackedFragment;

import java.util.Timer;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EmailVerificationParentFragment extends TrackedFragment {
    public static final Logger LOG = LoggerFactory.getLogger(EmailVerificationParentFragment
            .class);

    public SessionStore preferences;
    public DeviceAdminChecker sessionInfo;
    public RequestFactory service;

    /**
     * new Handler() binds to the Looper of the thread that builds the fragment, so posted work
     * runs there rather than on the callback thread.
     */
    public final Handler handler = new Handler();
    public Timer verifyTimer;

    /**
     * Both AuthCheck callbacks reset this under the fragment's monitor.
     */
    public boolean verifyPending = false;

    public AuthCheck listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        View rootView = inflater.inflate(R.layout.fragment_email_verification_parent, container,
                false);
        super.onCreateView(inflater, container, savedState);
        // The child is added only on a fresh start; after recreation the restored child is reused
        // instead of a second one being stacked.
        if (savedState == null) {
            LOG.debug("No saved instance, showing email verification fragment");
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.container, new EmailVerificationFragment());
            ft.commitAllowingStateLoss();
        }

        listener = service.createRequest(new AuthCheck.AuthListener() {
            @Override
            public void onResult(AuthCheck.AuthResult result) {
                synchronized (EmailVerificationParentFragment.this) {
                    verifyPending = false;
                    // A retryable result, or one without a message, leaves the timer running for
                    // the next tick. Only a final result with a message stops polling and gets
                    // shown.
                    if (result.retryable || result.message == null) {
                        return;
                    }
                    stopVerifyTimer();
                }
                handler.post(() -> showAuthResult(result));
            }

            @Override
            public void onResponse(JSONObject config, boolean fromCache) {
                synchronized (EmailVerificationParentFragment.this) {
                    verifyPending = false;
                    // A response stops polling only once the session store reports the email as
                    // verified. The login fragment is then shown if an activity is still attached.
                    if (!preferences.isEmailVerified()) return;
                    stopVerifyTimer();
                }
                handler.post(() -> {
                            LoginActivity activity = ((LoginActivity) getActivity());
                            if (activity == null) return;
                            activity.showLoginFragment();
                        }
                );
            }

            protected void showAuthResult(AuthCheck.AuthResult result) {
                // The post can run after the fragment is removed, so it does nothing unless the
                // fragment is still added.
                if (!isAdded()) return;
                // A result that needs relogin on a managed device swaps in ManagedDeviceFragment;
                // every other final result opens ErrorActivity with its message.
                if (result.reloginRequired && sessionInfo.isManagedDevice()) {
                    FragmentManager fm = getFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.container, new ManagedDeviceFragment());
                    ft.commitAllowingStateLoss();
                    return;
                }

                Intent intent = ErrorActivity.createIntent(getActivity(), result
                        .getMessage(), result.showErrorButton);
                startActivity(intent);
            }
        });

        return rootView;
    }

    @Override
    public void onPause() {
        stopVerifyTimer();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new Timer is created on each resume because a cancelled Timer cannot be rescheduled.
        // With delay 0 and period 2750 the first check runs at once and the next about 2.75 s
        // later.
        verifyTimer = new Timer();
        verifyTimer.schedule(new VerifyTimerTask(this), 0, 2750);
    }

    /**
     * Timer.cancel can be called more than once, so calling this both from onPause and from a
     * callback does no harm.
     */
    public void stopVerifyTimer() {
        if (verifyTimer != null) {
            LOG.trace("Stopping verify timer");
            verifyTimer.cancel();
        }
    }
}
