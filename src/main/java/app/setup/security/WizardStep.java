package app.setup.security;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * One page of the permissions wizard. PermissionsWizard calls isRequiredNow on each step to decide
 * whether to show the wizard.
 */
public interface WizardStep {
    /*
     * Whether the step must be completed in order to pass onto the next screen.
     */
    boolean isMandatory();

    /*
     * Whether this step should be displayed to the user.
     */
    boolean isNeeded();

    int getButtonTextRes();

    /**
     * Returns the icon drawable resource id
     */
    int getIconRes();

    String getIcon();

    int getIconColor();

    String getDescription();

    String getSummary();

    /**
     * Besides isNeeded, BaseWizardStep weighs zero-touch activation and wizard completion here.
     */
    boolean isRequiredNow(boolean fromMissingPermissions);

    String getTitle();

    String getErrorMessage();

    String getCancelMessage();

    void performAction(Fragment fragment);

    void onStart();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void setupView(View view);

    void setRationaleChecker(RationaleChecker rationaleChecker);
}
