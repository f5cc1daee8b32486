package com.galrovio.galrovio;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.RestrictionsManager;
import android.os.Bundle;
import android.os.Looper;

import com.galrovio.galrovio.activities.DashboardActivity;
import com.galrovio.galrovio.activities.LoginActivity;
import com.galrovio.galrovio.activities.SplashActivity;
import com.galrovio.galrovio.activities.WSSMainActivity;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import app.common.AppContext;

import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.function.Consumer;

import app.detection.SessionStore;

/** The launcher (SplashActivity) routes a new user, a logged-in user and a WSS-only user to their first screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Application app;

    /**
     * A device runs Application.onCreate once per process; Robolectric makes a new application per test while
     * static fields stay. GalrovioApp keeps only the first context in AppContext, so it is cleared after each test.
     */
    @After
    public void forgetApplication() {
        AppContext.context = null;
    }

    @Before
    public void setUpHost() {
        // As in StartApp: external storage, empty app restrictions, paused frames.
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("sdcard");
        Shadows.shadowOf((RestrictionsManager) app.getSystemService(Context.RESTRICTIONS_SERVICE))
                .setApplicationRestrictions(new Bundle());
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void newUserGoesToWelcome() throws Exception {
        assertEquals(LoginActivity.class.getName(), route(session -> { }));
    }

    @Test
    public void loggedInUserGoesToDashboard() throws Exception {
        // What a CDM login leaves: customer id and region server, the verified email, a fetched configuration.
        assertEquals(DashboardActivity.class.getName(), route(session -> {
            session.prefs.edit().putString("CDMcustomerId", "customer-1").apply();
            session.setRegionServer("https://api-us.example/r3_epmp_i");
            session.setEmailAddress("user@example.com");
            session.setEmailVerified(true);
            session.config.getConfigPreferences().edit()
                    .putBoolean("configuration_fetched_for_the_first_time", true).apply();
        }));
    }

    @Test
    public void wssOnlyUserGoesToWssMain() throws Exception {
        assertEquals(WSSMainActivity.class.getName(), route(session -> session.setWssOnly(true)));
    }

    /** Creates SplashActivity, lets {@code login} set the session, starts it and returns the activity it opens. */
    private String route(Consumer<SessionStore> login) throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).create();
        login.accept(splash.get().sessionManager);
        // The permissions the wizard steps ask for (LocationStep, RiskyContentStep) are granted, so no wizard.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS);
        splash.start().postCreate(null).resume().visible();
        // The route is decided after an Rx hop to the io thread and back to the main looper. The clock moves on by a
        // frame each turn, as on a device: the splash screen's pending traversal holds the main looper till a frame.
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; ) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Intent next = Shadows.shadowOf(splash.get()).getNextStartedActivity();
            if (next != null) {
                return next.getComponent().getClassName();
            }
            Thread.sleep(20);
        }
        return null;
    }
}
