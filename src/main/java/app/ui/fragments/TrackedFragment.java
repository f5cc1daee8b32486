package app.ui.fragments;

import app.core.AnalyticsTracker;

import dagger.android.support.DaggerFragment;

/**
 * A fragment whose screen is reported to analytics each time it starts. appTracker is injected;
 * without it nothing is reported.
 */
public abstract class TrackedFragment extends DaggerFragment {
    public AnalyticsTracker appTracker;

    @Override
    public void onStart() {
        super.onStart();
        if (appTracker != null) {
            appTracker.trackScreen(getClass().getSimpleName());
        }
    }
}
