/*
 * Holds the eleven wizard steps in a fixed, read-only order and decides whether the wizard
 * activity must be shown. showWizardIfNeeded may first request storage write access on its own. It
 * then starts WizardActivity and finishes the caller when any step reports isRequiredNow.
 * onRequestPermissionsResult only logs whether the permissions requested with code 222 were all
 * granted.
 */
package app.setup.security;

import com.google.common.collect.Iterables;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import com.galrovio.galrovio.activities.WizardActivity;

import app.detection.download.PermissionHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PermissionsWizard {
    public final List<WizardStep> steps;
    public PermissionHelper permissionHelper;

    public static final Logger LOGGER = LoggerFactory.getLogger(PermissionsWizard.class);

    public PermissionsWizard(WizardStep n1, WizardStep n2, WizardStep n3, WizardStep n4, WizardStep n5,
                             WizardStep n6, WizardStep n7, WizardStep n8, WizardStep n9, WizardStep n10, WizardStep n11, PermissionHelper permissionHelper) {

        this.permissionHelper = permissionHelper;
        // The double-brace initializer builds an anonymous ArrayList subclass; null steps are kept
        // here and skipped in needsWizard.
        steps = Collections.unmodifiableList(new ArrayList<WizardStep>() {{
            add(n1);
            add(n2);
            add(n3);
            add(n4);
            add(n5);
            add(n6);
            add(n7);
            add(n8);
            add(n9);
            add(n10);
            add(n11);
        }});
    }

    public void showWizardIfNeeded(Activity activity) {
        // If READ permission is granted and WRITE permission is denied, ask for it explicitly.
        if (permissionHelper.isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE) &&
                !permissionHelper.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // This request is made whether or not the wizard is shown below.
            ActivityCompat.requestPermissions(activity, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 199);
        }

        // Passing false means a step counts only outside zero-touch, and only when it is mandatory
        // or the wizard is unfinished.
        if (needsWizard(Boolean.FALSE)) {
            activity.startActivity(new Intent(activity, WizardActivity.class));
            // The calling activity is finished once the wizard has been started.
            activity.finish();

            // Switch to the wizard without a transition animation
            activity.overridePendingTransition(0, 0);
        }
    }

    /*
     * @param fromMissingPermission whether the check is triggered by a missing permission
     */
    public boolean needsWizard(Boolean fromMissingPermission) {
        LOGGER.info("Checking if permissions wizard should be shown (from missing permission: {})", fromMissingPermission);

        // Iterables.any stops at the first required step, so later steps are neither queried nor
        // logged.
        final boolean isNeeded = Iterables.any(this.steps, step -> {
            final boolean isStepNeeded = step != null && step.isRequiredNow(fromMissingPermission);

            if (isStepNeeded) {
                LOGGER.info("Permission needed for {}, mandatory: {}", step.getClass().getSimpleName(), step.isMandatory());
            }

            return isStepNeeded;
        });

        LOGGER.info("Need to show wizard: {}", isNeeded);
        return isNeeded;
    }

    public void onRequestPermissionsResult(int requestCode, int grantResults[]) {
        switch (requestCode) {
            case 222: {
                boolean allResultsGranted = true;
                // An empty grantResults array leaves allResultsGranted true and logs the granted
                // message.
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        allResultsGranted = false;
                        break;
                    }
                }

                if (!allResultsGranted) {
                    LOGGER.warn("external storage write permissions were not granted");
                } else {
                    LOGGER.info("external storage write permissions were granted");
                }
                break;
            }
        }
    }
}
