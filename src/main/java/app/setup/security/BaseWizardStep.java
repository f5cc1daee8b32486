/*
 * Shared base for wizard steps: it holds the remote config, the account cache and the rationale
 * checker, and gives default empty or null answers for the optional WizardStep methods, while
 * subclasses decide isNeeded and isMandatory for isRequiredNow to combine.
 */
package app.setup.security;

import android.content.Intent;
import android.view.View;

import com.galrovio.galrovio.R;

import app.config.RemoteConfig;
import app.detection.SharedVarsCache;

public abstract class BaseWizardStep implements WizardStep {

    public RemoteConfig settings;
    public SharedVarsCache account;
    public RationaleChecker rationaleChecker;

    public BaseWizardStep(RemoteConfig settings, SharedVarsCache account) {
        this.settings = settings;
        this.account = account;
    }

    public void setRationaleChecker(RationaleChecker checker) { this.rationaleChecker = checker; }

    @Override
    public boolean isRequiredNow(boolean fromMissingPermission) {
        boolean isZeroTouch = settings.isZeroTouchActivation();

        // The & always evaluates both sides, and && binds tighter than ||. For example, a needed,
        // non-mandatory step in zero-touch mode that is not triggered by a missing permission
        // gives false.
        return isNeeded() & (fromMissingPermission || !isZeroTouch && (isMandatory() || !account.isWizardComplete()));
    }

    @Override
    public int getButtonTextRes() {
        return R.string.continue_button;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    public void setupView(View view) { }

    @Override
    public String getSummary() {
        return null;
    }

    @Override
    public void onStart() {}
}
