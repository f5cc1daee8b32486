/*
 * Receives text shared into the app, finds the first web address in it and hands that address to a
 * background analysis task, with this activity acting as the task's host. Logged-out users are
 * sent to the splash screen instead. The container first shows an analyzing fragment, which is
 * swapped for a no-URL fragment when the text is empty or holds no address. A new intent delivered
 * to a running instance repeats the same flow.
 */
package com.galrovio.galrovio.activities;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.galrovio.galrovio.R;

import app.core.DeviceDiagnostics;
import app.detection.SessionStore;
import app.analyzeurl.AnalyzeUrlDependencies;
import app.analyzeurl.AnalyzeUrlResult;
import app.analyzeurl.AnalyzeUrlTask;
import app.ui.base.NavigationDrawerActivity;

import androidx.fragment.app.FragmentTransaction;

import java.util.regex.Matcher;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AnalyzeUrlsActivity
extends NavigationDrawerActivity
implements AnalyzeUrlTask.AnalyzeUrlHost {
    public static final Logger log = LoggerFactory.getLogger(AnalyzeUrlsActivity.class);
    /**
     * onCreate reads it before any layout is set, so it must be assigned by then.
     */
    public SessionStore sessionStore;
    public DeviceDiagnostics deviceDiagnostics;
    /**
     * Supplies the network, device info, config and context objects passed into each new
     * AnalyzeUrlTask.
     */
    public AnalyzeUrlDependencies urlAnalysisDependencies;

    /**
     * Uses replace rather than add, so the no-URL fragment takes the place of the analyzing
     * fragment put there just before.
     */
    public final void showNoUrlFragment(String message) {
        log.info(message);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        if (fragmentManager == null) {
            throw null;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container, new NoUrlFragment());
        transaction.commit();
    }

    public final void analyzeSharedText() {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        if (fragmentManager == null) {
            throw null;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The analyzing fragment goes in before the text is examined, so it is briefly committed
        // even when the checks below swap it straight out.
        transaction.replace(R.id.container, new AnalyzeUrlsFragment());
        transaction.commit();
        String sharedText = this.getIntent().getStringExtra("android.intent.extra.TEXT");
        log.info("The string '{}' was shared to us", (Object)sharedText);
        // TextUtils.isEmpty treats both an absent extra (null) and an empty string as no text.
        if (TextUtils.isEmpty((CharSequence)sharedText)) {
            this.showNoUrlFragment("Failed to get shared text");
            return;
        }
        // Only the first match is used: for text holding two addresses, only the earlier one is
        // sent for analysis.
        Matcher matcher = Patterns.WEB_URL.matcher((CharSequence)sharedText);
        if (matcher.find()) {
            String url = matcher.group();
            log.info("Found the URL {} in the shared text - sending to analysis", (Object)url);
            AnalyzeUrlDependencies dependencies = this.urlAnalysisDependencies;
            if (dependencies == null) {
                throw null;
            }
            // A new task is built for each share, with this activity passed as its AnalyzeUrlHost.
            // The thread pool executor lets it run alongside other AsyncTasks instead of waiting
            // on the serial default.
            AsyncTask<String, Void, AnalyzeUrlResult> asyncTask = new AnalyzeUrlTask(dependencies.network, dependencies.deviceInfo, dependencies.config, dependencies.appContext, this);
            String[] stringArray = new String[]{url};
            asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, stringArray);
            return;
        }
        this.showNoUrlFragment("Could not find any URLs in the shared text");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check runs before any content view is set, so a logged-out user never sees this
        // screen. The activity itself is not finished here.
        if (!this.sessionStore.isLoggedIn()) {
            log.debug("User tried to share string to app before login - redirecting to SplashActivity");
            deviceDiagnostics.openSplashScreen((Context)this);
            return;
        }
        this.setTitle(R.string.title_activity_analyze_urls);
        this.setContentView(R.layout.activity_analyze_urls);
        // A recreated activity skips analysis, because the restored fragment already occupies the
        // container.
        if (savedInstanceState == null) {
            this.analyzeSharedText();
            return;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.analyzeSharedText();
    }

    public static class AnalyzeUrlsFragment
    extends dagger.android.support.DaggerFragment {
        @Override
        public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
            View view = layoutInflater.inflate(R.layout.fragment_analyze_urls, viewGroup, false);
            ((NavigationDrawerActivity)this.getActivity()).drawerToggle.setDrawerIndicatorEnabled(false);
            return view;
        }
    }

    public static class NoUrlFragment
    extends dagger.android.support.DaggerFragment {
        @Override
        public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
            View view = layoutInflater.inflate(R.layout.fragment_no_url, viewGroup, false);
            ((NavigationDrawerActivity)this.getActivity()).drawerToggle.setDrawerIndicatorEnabled(false);
            return view;
        }
    }

}
