package com.galrovio.galrovio;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.RestrictionsManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galrovio.galrovio.activities.AboutGalrovioActivity;
import com.galrovio.galrovio.activities.ErrorActivity;
import com.galrovio.galrovio.activities.LoginActivity;
import com.galrovio.galrovio.activities.MonitorNetworkActivity;
import com.galrovio.galrovio.activities.OrganizationInfoActivity;
import com.galrovio.galrovio.activities.PreloginPermissionsActivity;
import com.galrovio.galrovio.activities.SplashActivity;
import com.galrovio.galrovio.activities.SupportActivity;
import com.galrovio.galrovio.activities.WizardActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import app.common.AppContext;

import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Every activity of the manifest opens through its normal intent and shows its texts and the fragments it hosts.
 * Not in this test yet:
 * - DashboardActivity binds LocalService on open; under Robolectric the bound connection gets a null binder
 *   (see ComponentsTest.bindable), so it needs that set up first. ReportsActivity and WSSMainActivity are to be
 *   tried after it.
 * - AnalyzeUrlsActivity and ApkInstallerActivity crashed on injection gaps in AppComponent (BaseActivity fields,
 *   no injector for ApkScanningFragment); those are mended, the screens are still to be added here.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * A device runs Application.onCreate once per process; Robolectric makes a new application per test while
     * static fields stay. GalrovioApp keeps only the first context in AppContext, so it is cleared after each test.
     */
    @After
    public void forgetApplication() {
        AppContext.context = null;
    }

    @Test
    public void eachScreenOpensWithItsTextsAndFragments() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("sdcard");
        Shadows.shadowOf((RestrictionsManager) app.getSystemService(Context.RESTRICTIONS_SERVICE))
                .setApplicationRestrictions(new Bundle());
        ShadowChoreographer.setPaused(true);
        Object[][] screens = {
                // intent, a text on the screen, a fragment it hosts (or null)
                {new Intent(Intent.ACTION_MAIN).setClass(app, SplashActivity.class), "Galrovio", "SplashFragment"},
                {new Intent(app, LoginActivity.class), "Get started", "WelcomeFragment"},
                {new Intent(app, WizardActivity.class), "Setup", "WizardPageFragment"},
                {new Intent(app, MonitorNetworkActivity.class), "Network monitor", "NetworkConnectionsFragment"},
                {new Intent(app, OrganizationInfoActivity.class), "About", null},
                {new Intent(app, PreloginPermissionsActivity.class).putExtra("login_type", "ManualLogin"),
                        "Prelogin permissions title", "PreloginPermissionsFragment"},
                {new Intent(app, SupportActivity.class), "FAQ", "SupportFragment"},
                {new Intent(app, AboutGalrovioActivity.class), "Privacy policy", "AboutFragment"},
                {ErrorActivity.createIntent(app, null, true), "Could not connect to the server. Try again later.", null},
        };
        for (Object[] screen : screens) {
            Intent intent = (Intent) screen[0];
            Class<? extends Activity> type = classOf(intent);
            // A ViewPager adds its pages only once it is attached to the window, which takes a frame; the
            // wizard has no spinning progress bar, so frames run for it.
            ShadowChoreographer.setPaused(type != WizardActivity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            List<String> texts = new ArrayList<>();
            collectTexts(activity.getWindow().getDecorView(), texts);
            texts.add(String.valueOf(activity.getTitle()));
            List<String> fragments = new ArrayList<>();
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                fragments.add(fragment.getClass().getSimpleName());
            }
            String name = type.getSimpleName();
            assertTrue(name + " shows " + texts, texts.stream().anyMatch(t -> t.contains((String) screen[1])));
            assertTrue(name + " hosts " + fragments, screen[2] == null || fragments.contains(screen[2]));
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
