/*
 * Shows one setup-wizard step, picked by the data_id argument from wizardManager. It passes
 * activity results, permission results and button clicks on to that step. onCreate must run before
 * onCreateView so that page is set. A step ends when all requested permissions are granted or when
 * it is no longer required on resume. finishWizard then advances WizardActivity at most once per
 * fragment, guarded by the finished flag. Permissions named in a request are also reported to
 * LocalService through startPermissionService.
 */
package app.ui.fragments;

import app.common.AppContext;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import com.galrovio.galrovio.ui.IconTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.activities.WizardActivity;
import com.galrovio.galrovio.service.LocalService;

import androidx.core.content.ContextCompat;

import app.detection.ServiceLauncher;
import app.setup.security.AllFilesAccessStep;
import app.setup.security.LocationStep;
import app.setup.security.PermissionStep;
import app.setup.security.PermissionsWizard;
import app.setup.security.RationaleChecker;
import app.setup.security.WizardStep;
import app.setup.security.WssCertificateStep;

import dagger.android.support.DaggerFragment;

import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Shows a single page of the setup wizard.
 * The layout is inflated from R.layout.fragment_wizard_page.
 */
public class WizardPageFragment extends DaggerFragment implements RationaleChecker {
    public static final Logger LOG = LoggerFactory.getLogger(WizardPageFragment.class);

    public TextView titleText;
    public TextView dataText;
    public IconTextView iconView;
    public ImageView imageView;
    public Button skipButton;
    public Button actionButton;
    public ProgressBar progressBar;
    public TextView errorText;
    public WizardStep page;

    public boolean finished = false;
    public PermissionsWizard wizardManager;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        page.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs a data_id argument that is a valid index into wizardManager.steps. The step then
        // uses this fragment for its rationale checks.
        int id = getArguments().getInt("data_id");
        page = wizardManager.steps.get(id);
        page.setRationaleChecker(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_wizard_page, container, false);
        LOG.info("Displaying wizard page: {}", page.getClass().getSimpleName());

        titleText = rootView.findViewById(R.id.title_text);
        titleText.setText(page.getTitle());

        dataText = rootView.findViewById(R.id.data_text);
        // The description is parsed as HTML here.
        dataText.setText(Html.fromHtml(page.getDescription()));

        // Above Android 10, the certificate step's description is left-aligned.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && page instanceof WssCertificateStep) {
            dataText.setGravity(Gravity.LEFT);
        }

        iconView = rootView.findViewById(R.id.wizard_icon);
        imageView = rootView.findViewById(R.id.wizard_image);
        progressBar = rootView.findViewById(R.id.progress_loader);
        errorText = rootView.findViewById(R.id.error_text);
        // A null font icon means the step supplies a drawable resource instead. The unused view is
        // made INVISIBLE, so it still takes up its space.
        if (page.getIcon() == null) {
            // no font icon: show an image instead
            iconView.setVisibility(View.INVISIBLE);
            imageView.setImageDrawable(getActivity().getResources().getDrawable(page.getIconRes(), null));
        } else {
            imageView.setVisibility(View.INVISIBLE);
            iconView.setText(page.getIcon());
            iconView.setTextColor(getActivity().getResources().getColor(page.getIconColor()));
        }

        actionButton = rootView.findViewById(R.id.wizard_btn);
        actionButton.setOnClickListener(v -> {
            LOG.info("User approved permission: {}", page.getClass().getSimpleName());
            page.performAction(WizardPageFragment.this);
        });

        // Mandatory steps never make the skip button visible. Instead they copy its bottom margin
        // onto the action button, and they use the step's own button text and error message.
        if (page.isMandatory()) {
            skipButton = rootView.findViewById(R.id.wizard_dont_enable_btn);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) actionButton.getLayoutParams();
            lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, ((RelativeLayout.LayoutParams) skipButton.getLayoutParams()).bottomMargin);
            actionButton.setLayoutParams(lp);

            actionButton.setText(page.getButtonTextRes());
            errorText.setText(page.getErrorMessage());
        } else {
            // Optional steps get a generic enable label, the cancel message and a visible skip
            // button. The skip button calls goToNextPage directly, so finished stays false.
            actionButton.setText(R.string.enable_button);
            errorText.setText(page.getCancelMessage());

            skipButton = rootView.findViewById(R.id.wizard_dont_enable_btn);
            skipButton.setVisibility(View.VISIBLE);
            skipButton.setOnClickListener(v -> {
                LOG.info("User has skipped permission {}, mandatory: {}", page.getClass().getSimpleName(), page.isMandatory());
                ((WizardActivity) getActivity()).goToNextPage();
            });
        }

        // A summary that is already present is shown at once as a red error.
        if (page.getSummary() != null) {
            showError();
        }

        // The step adjusts the view only after the shared widgets are filled, and only then is it
        // started.
        page.setupView(rootView);
        page.onStart();

        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Only request code 222 is handled, and any other code is ignored. A result for any
            // page that is not a PermissionStep is logged and dropped.
            case 222:
                if (!(page instanceof PermissionStep)) {
                    LOG.warn("Invalid state - received permissions on an unexpected kind: {}", page.getClass().getSimpleName());
                    break;
                }

                // An empty result array counts as not granted, and a single denial is enough to
                // make grantedAll false.
                boolean grantedAll = grantResults.length > 0;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        grantedAll = false;
                        break;
                    }
                }

                // Each tracked permission that appears in the request is reported whether or not
                // it was granted. Storage is reported only below Android 11, and background
                // location only from Android 10.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    startPermissionService(permissions, Manifest.permission.READ_EXTERNAL_STORAGE);
                }

                startPermissionService(permissions, Manifest.permission.ACCESS_FINE_LOCATION);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    startPermissionService(permissions, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                }

                // If something was denied and the step wants a rationale, the summary is shown as
                // an error. Location steps also reset the description as plain text, without the
                // HTML parsing done in onCreateView.
                if (grantedAll) { // permission was granted, move to next step
                    finishWizard();
                } else if (((PermissionStep) page).shouldShowRationale()) {
                    showError();
                    if (page instanceof LocationStep) {
                        dataText.setText(page.getDescription());
                    }
                }

                break;
        }
    }

    /**
     * Moves on to the next page once the current step is no longer required.
     */
    @Override
    public void onResume() {
        super.onResume();
        WizardActivity wizardActivity = (WizardActivity) getActivity();
        boolean isFromMissingPermissions = wizardActivity.isFromMissingPermissions;
        // This runs on every resume, so a step already satisfied is passed over. An all-files step
        // first reports storage access to the service.
        if (!page.isRequiredNow(isFromMissingPermissions)) {
            if (page instanceof AllFilesAccessStep) {
                startPermissionService(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            finishWizard();
        }
    }

    /**
     * Shows the step summary in red. The color is not set when the fragment has no context.
     */
    public void showError() {
        errorText.setText(page.getSummary());
        errorText.setVisibility(View.VISIBLE);
        if (getContext() != null) {
            errorText.setTextColor(ContextCompat.getColor(getContext(), R.color.galrovio_red));
        }
    }

    public void showErrorView() {
        errorText.setVisibility(View.VISIBLE);
    }

    /**
     * Starts LocalService with the permission-granted action only when permissionToCheck appears
     * in permissions. For example, a request for fine location alone starts it once, for that
     * permission.
     */
    public final void startPermissionService(String[] permissions, String permissionToCheck) {
        if (Arrays.asList(permissions).indexOf(permissionToCheck) != -1) {
            String action = LocalService.permissionGrantedAction;
            Context context = AppContext.getContext();
            Intent intent = new Intent(context, LocalService.class);
            intent.putExtra("permission", permissionToCheck);
            intent.setAction(action);
            ServiceLauncher.startService(context, intent, false);
        }
    }

    public void finishWizard() {
        // This guard stops the grant and resume paths from both advancing the wizard. With no
        // activity nothing advances, yet finished stays true.
        if (finished) return;
        finished = true;
        if (getActivity() != null) {
            ((WizardActivity) getActivity()).goToNextPage();
        }
    }
}
