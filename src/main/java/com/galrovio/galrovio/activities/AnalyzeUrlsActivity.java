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
import app.client.core.base.DrawerActivity;
import app.detection.SessionStore;
import app.client.core.urlscan.UrlAnalysisDependencies;
import app.client.core.urlscan.UrlAnalysisResult;
import app.client.core.urlscan.UrlAnalysisTask;

import g.n.d.j_2;
import g.n.d.m0;

import java.util.regex.Matcher;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AnalyzeUrlsActivity
extends DrawerActivity
implements UrlAnalysisTask.Callback {
    public static final Logger log = LoggerFactory.getLogger(AnalyzeUrlsActivity.class);
    public SessionStore sessionStore;
    public DeviceDiagnostics deviceDiagnostics;
    public UrlAnalysisDependencies urlAnalysisDependencies;

    public final void showNoUrlFragment(String message) {
        log.info(message);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        if (fragmentManager == null) {
            throw null;
        }
        m0 transaction = new j_2(fragmentManager);
        transaction.k(R.id.container, new NoUrlFragment());
        transaction.e();
    }

    public final void analyzeSharedText() {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        if (fragmentManager == null) {
            throw null;
        }
        m0 transaction = new j_2(fragmentManager);
        transaction.k(R.id.container, new AnalyzeUrlsFragment());
        transaction.e();
        String sharedText = this.getIntent().getStringExtra("android.intent.extra.TEXT");
        log.info("The string '{}' was shared to us", (Object)sharedText);
        if (TextUtils.isEmpty((CharSequence)sharedText)) {
            this.showNoUrlFragment("Failed to get shared text");
            return;
        }
        Matcher matcher = Patterns.WEB_URL.matcher((CharSequence)sharedText);
        if (matcher.find()) {
            String url = matcher.group();
            log.info("Found the URL {} in the shared text - sending to analysis", (Object)url);
            UrlAnalysisDependencies dependencies = this.urlAnalysisDependencies;
            if (dependencies == null) {
                throw null;
            }
            AsyncTask<String, Void, UrlAnalysisResult> asyncTask = new UrlAnalysisTask(dependencies.config, dependencies.session, dependencies.requestQueue, dependencies.diagnostics, this);
            String[] stringArray = new String[]{url};
            asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, stringArray);
            return;
        }
        this.showNoUrlFragment("Could not find any URLs in the shared text");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!this.sessionStore.isLoggedIn()) {
            log.debug("User tried to share string to app before login - redirecting to SplashActivity");
            deviceDiagnostics.openSplashScreen((Context)this);
            return;
        }
        this.setTitle(R.string.title_activity_analyze_urls);
        this.setContentView(R.layout.activity_analyze_urls);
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
    extends j.b.f.c {
        @Override
        public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
            View view = layoutInflater.inflate(R.layout.fragment_analyze_urls, viewGroup, false);
            ((DrawerActivity)this.getActivity()).navigation.setEnabled(false);
            return view;
        }
    }

    public static class NoUrlFragment
    extends j.b.f.c {
        @Override
        public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
            View view = layoutInflater.inflate(R.layout.fragment_no_url, viewGroup, false);
            ((DrawerActivity)this.getActivity()).navigation.setEnabled(false);
            return view;
        }
    }

}
