/*
 * Displays the result of an install check and lets the user either continue the install or abort
 * it. The host activity sets installResult and messages as fields before the view is created.
 * onCreateView inflates the layout, fills it through populateResults, and wires both buttons back
 * to ApkInstallerActivity, to which getActivity() is cast.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.activities.ApkInstallerActivity;

import app.compliance.EnforcementAction;

import com.google.common.base.Joiner;

import dagger.android.support.DaggerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment used by the {@link ApkInstallerActivity} to show its results to the user.
 * The fragment should be given its needed data as fields.
 */
public class ApkInstallerResultsFragment extends DaggerFragment {
    public View rootView;
    public EnforcementAction installResult;
    public String message;
    public List<String> messages;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initialize rootView:
        rootView = inflater.inflate(R.layout.fragment_apk_installer_results, container, false);
        populateResults(installResult, messages);

        rootView.findViewById(R.id.install_button).setOnClickListener(view -> {
            ((ApkInstallerActivity) getActivity()).installViaPackageInstaller();
        });
        rootView.findViewById(R.id.abort_button).setOnClickListener(view -> {
            ((ApkInstallerActivity) getActivity()).abortInstallation(ApkInstallerActivity.InstallAbortReason.UserAborted);
            // The abort is reported to the activity before the activity is closed.
            getActivity().finish();
        });

        return rootView;
    }

    /**
     * Maps the result to a title, an abort label and install-button visibility. Warn and Confirm
     * show the install button, while Block hides it and adds an extra paragraph after the
     * messages. Paragraphs are joined with a blank line between them, so two messages plus the
     * Block suffix give three paragraphs. A null list gives only the suffix, or empty text.
     * installResult must not be null, because a switch on a null enum throws.
     */
    public final void populateResults(EnforcementAction installResult, List<String> messages) {
        String reasoningTitle = null;
        String abortButtonText = null;
        String blockReasoningSuffix = null;
        List<String> displayedReasoning = new ArrayList<>();
        boolean installButtonVisible = false;

        // Any value without a case leaves the title null, which hides it, and keeps the install
        // button hidden.
        switch (installResult) {
            case Warn:
                installButtonVisible = true;
                reasoningTitle = getString(R.string.installer_warn_reasoning);
                abortButtonText = getString(R.string.installer_warn_abort);
                break;
            case Confirm:
                installButtonVisible = true;
                reasoningTitle = getString(R.string.installer_confirm_reasoning);
                abortButtonText = getString(R.string.installer_confirm_abort);
                break;
            case Block:
                reasoningTitle = getString(R.string.installer_block_reasoning);
                abortButtonText = getString(R.string.installer_block_abort);
                blockReasoningSuffix = getString(R.string.installer_block_reasoning_2);
                break;
        }

        if (messages != null) {
            displayedReasoning.addAll(messages);
        }

        if (blockReasoningSuffix != null) {
            displayedReasoning.add(blockReasoningSuffix);
        }

        ((TextView) rootView.findViewById(R.id.reasoning)).setText(Joiner.on("\n\n").join(displayedReasoning));

        ((TextView) rootView.findViewById(R.id.reasoning_title)).setText(reasoningTitle);
        rootView.findViewById(R.id.reasoning_title).setVisibility(reasoningTitle == null ? View.GONE : View.VISIBLE);
        rootView.findViewById(R.id.install_button).setVisibility(installButtonVisible ? View.VISIBLE : View.GONE);
        // Without a label, the abort button keeps the text set by the layout.
        if (abortButtonText != null) {
            ((Button) rootView.findViewById(R.id.abort_button)).setText(abortButtonText);
        }
    }
}
