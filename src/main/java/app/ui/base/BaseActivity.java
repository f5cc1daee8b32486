/*
 * Base for activities that adds locale handling, notification-intent tracking and lifecycle
 * reporting. The base context is wrapped by LocaleHelper first. Intents from both onCreate and
 * onNewIntent go through handleIntent. Start, resume and stop are reported to
 * ActivityLifecycleTracker, whose isInBackground the permission notifier consults.
 */
package app.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.widget.Toolbar;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.alerts_management.NotificationManager;

import app.core.ActivityLifecycleTracker;
import app.core.AnalyticsTracker;
import app.detection.download.LocaleHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseActivity extends dagger.android.support.DaggerAppCompatActivity {
    public static final Logger LOG = LoggerFactory.getLogger(BaseActivity.class);
    public NotificationManager notificationManager;
    public AnalyticsTracker appTracker;

    @Override
    public void attachBaseContext(Context base) {
        // Wrapping the context before super means resources loaded by this activity resolve
        // through the localized context.
        super.attachBaseContext(new LocaleHelper(base).createLocalizedContext());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key is consumed here
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls return this new intent rather than the one that
        // first launched the activity.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityLifecycleTracker.setCurrentActivity(this);
    }

    @Override
    public void onStart() {
        LOG.trace("Activity started {}", getClass().getName());
        super.onStart();
        // Start is reported after super.onStart, while stop is reported before super.onStop. The
        // reported window therefore lies inside the framework's started state.
        ActivityLifecycleTracker.onActivityStarted(this);
        appTracker.trackActivity(this);
    }

    @Override
    public void onStop() {
        LOG.trace("Activity stopped {}", getClass().getName());
        ActivityLifecycleTracker.onActivityStopped(this);
        super.onStop();
    }

    public void handleIntent(Intent intent) {
        LOG.trace("Handling intent: {}", intent);
        // Intents that are null or carry no action are skipped, so only intents with an action
        // reach the notification tracker.
        if (intent == null || intent.getAction() == null) {
            return;
        }
        notificationManager.trackNotificationEvent(intent);
    }

    /**
     * Returns null when the layout has no R.id.toolbar view. The action bar calls below still run in that
     * case.
     */
    public Toolbar setupToolbar() {
        Toolbar mToolbar = findViewById(R.id.toolbar);

        // Installs the toolbar as the support action bar
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        return mToolbar;
    }
}
