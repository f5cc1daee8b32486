/*
 * Builds a pager of setup pages from the PermissionsWizard steps that are required now, and tells
 * each page its step's index in the full step list. If no step is required, it opens the WSS or
 * dashboard screen at once and finishes. goToNextPage moves forward while any step is still needed
 * and pages remain. Otherwise it queues a wizard-completed event unless the wizard is already
 * marked complete, and leaves for the main screen.
 */
package com.galrovio.galrovio.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.google.common.collect.Iterables;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.events_management.PendingEventsManager;
import com.galrovio.galrovio.ui.GalrovioUnderlinePageIndicator;
import com.galrovio.galrovio.wizard.WizardPager;

import app.detection.SessionStore;
import app.detection.SharedVarsCache;
import app.drawer.DrawerAdapter;
import app.drawer.MainDrawerAdapter;
import app.network.probe.PendingEvent;
import app.setup.security.PermissionsWizard;
import app.setup.security.WizardStep;
import app.ui.base.FragmentListAdapter;
import app.ui.base.NavigationDrawerActivity;
import app.ui.fragments.WizardPageFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Shows each setup step that is still required as a page of the wizard pager.
 */
public class WizardActivity extends NavigationDrawerActivity {
    private static final Logger logger = LoggerFactory.getLogger(WizardActivity.class);
    /**
     * Read from the intent; it changes which steps count as required, the pager's mode and the
     * drawer adapter class.
     */
    public boolean isFromMissingPermissions = false;

    public PermissionsWizard wizardSteps;

    public SharedVarsCache preferences;

    public PendingEventsManager pendingEvents;

    public SessionStore sessionManager;

    /**
     * Number of pages built in onCreate; goToNextPage compares the current index against it.
     */
    public int pageCount = 0;

    public WizardPager pager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_activity_wizard);

        Bundle args = getIntent().getExtras();
        if (args != null && args.containsKey("isFromMissingPermissions")) {
            isFromMissingPermissions = getIntent().getBooleanExtra("isFromMissingPermissions", false);
        }

        setContentView(R.layout.wizard_viewpager);

        // determine which steps are required, create a page for each step, then add to pager
        ArrayList<Fragment> steps = new ArrayList<>();

        for (int i = 0; i < wizardSteps.steps.size(); i++) {
            WizardStep step = wizardSteps.steps.get(i);
            if (step.isRequiredNow(isFromMissingPermissions)) {
                Fragment wizardPage = new WizardPageFragment();
                Bundle wizardIndexBundle = new Bundle();
                // The index points into the full step list, not the page list; for example, with
                // steps 0 and 2 required, the two pages hold 0 and 2.
                wizardIndexBundle.putInt("data_id", i); // let the fragment know the index of its step
                wizardPage.setArguments(wizardIndexBundle);
                steps.add(wizardPage);
            }
        }

        pageCount = steps.size();

        if (steps.isEmpty()) {
            // No steps needed, go right to the main screen.
            if (sessionManager.isWssOnly()) {
                startActivity(new Intent(this, WSSMainActivity.class));
            } else {
                startActivity(new Intent(this, DashboardActivity.class));
            }
            finish();

            // Zero for both animations makes the hand-off to the main screen instant.
            overridePendingTransition(0, 0);
        } else {
            // Initialize the adapter
            FragmentListAdapter a = new FragmentListAdapter(getSupportFragmentManager(), steps);

            pager = (WizardPager) findViewById(R.id.wizard_pager);
            pager.setIsFromMissingPermissions(isFromMissingPermissions);
            pager.setAdapter(a);

            GalrovioUnderlinePageIndicator indicator = (GalrovioUnderlinePageIndicator) findViewById(R.id.indicator);
            indicator.setViewPager(pager);
            indicator.setFades(false);
        }
    }

    /**
     * Show the next wizard page, or go to the main screen when no more pages are needed.
     */
    public void goToNextPage() {
        int currentWizardFragment = pager.getCurrentItem();

        // Checks all steps, not only those shown, and uses isNeeded rather than isRequiredNow.
        boolean morePages = Iterables.any(wizardSteps.steps, step -> step.isNeeded());

        // For example, with 3 pages and current index 1, page 2 opens if any step is still needed;
        // at index 2, or once no step is needed, the wizard ends even if pages remain.
        if (morePages && currentWizardFragment < pageCount - 1) {
            // show next step.
            (new Handler()).post(new Runnable() {
                public void run() {
                    pager.setCurrentItem(currentWizardFragment + 1);
                }
            });
        } else {
            // go to the main screen
            if (!preferences.isWizardComplete()) {
                HashMap<String, Serializable> wizardCompleteEvent = pendingEvents.buildEventMap("WIZARD_COMPLETED");
                pendingEvents.addEvent(new PendingEvent(wizardCompleteEvent));
            }
            if (sessionManager.isWssOnly()) {
                startActivity(new Intent(this, WSSMainActivity.class));
            } else {
                startActivity(new Intent(this, DashboardActivity.class));
            }
            finish();
        }
    }

    @Override
    public void onStart() {

        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public Class<? extends DrawerAdapter> getAdapterClass() {
        // When opened for missing permissions, the drawer uses MainDrawerAdapter; otherwise it
        // uses the base DrawerAdapter.
        if (isFromMissingPermissions)
            return MainDrawerAdapter.class;
        else
            return DrawerAdapter.class;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
