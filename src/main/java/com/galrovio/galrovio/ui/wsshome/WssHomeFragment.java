/*
 * Drives the home screen of the protection service. A view model built from the injected factory
 * supplies three live values: protected state, switch state and status text. Observers push these
 * values into the icon, the labels and the tracing switch. User actions flow the other way: the
 * reconnect button and the tracing switch call the view model's monitor, and the export button
 * hands a log-sharing intent to a chooser.
 */
package com.galrovio.galrovio.ui.wsshome;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.galrovio.galrovio.R;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.core.DeviceDiagnostics;
import app.core2.ViewModelFactory;
import app.detection.download.LogShareHelper;
import app.popup.wss.ProtectedStatusObserver;
import app.popup.wss.StatusTextObserver;
import app.popup.wss.SwitchObserver;
import app.popup.wss.WssHomeViewModel;

import dagger.android.support.DaggerFragment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WssHomeFragment extends DaggerFragment {

    public static final Logger logger = LoggerFactory.getLogger(WssHomeFragment.class);
    public ViewModelFactory sessionStore;
    public WssHomeViewModel viewModel;
    public LogShareHelper protectionState;
    public DeviceDiagnostics shell;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view model is scoped to this fragment, so the same instance comes back when the view
        // is recreated and its live values survive.
        viewModel = new ViewModelProvider(this, sessionStore).get(WssHomeViewModel.class);

        View root = inflater.inflate(R.layout.fragment_home, container, false);

        final ImageView protectedIcon = root.findViewById(R.id.protectedIcon);
        final TextView txtDescription = root.findViewById(R.id.txtDescription);
        final TextView txtNotProtected = root.findViewById(R.id.txtNotProtected);
        final Switch tracingSwitch = root.findViewById(R.id.enableTracing);

        // The observers are tied to the view lifecycle, so they stop receiving updates when the
        // view is destroyed and are not duplicated when onCreateView runs again.
        viewModel.protectedState.observe(getViewLifecycleOwner(), new ProtectedStatusObserver(this, protectedIcon, txtDescription, txtNotProtected));
        viewModel.switchState.observe(getViewLifecycleOwner(), new SwitchObserver(this, tracingSwitch));
        viewModel.statusText.observe(getViewLifecycleOwner(), new StatusTextObserver(this, txtDescription));

        root.findViewById(R.id.reconnect_wss).setOnClickListener(this::reconnectWss);
        root.findViewById(R.id.export_log).setOnClickListener(this::exportLog);
        ((Switch) root.findViewById(R.id.enableTracing)).setOnCheckedChangeListener(this::onTracingToggled);

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * A manual reconnect also sets the started flag again, so a stopped connection resumes as well as
     * reconnecting.
     */
    public void reconnectWss(View v) {
        viewModel.monitor.startXndc(true);
    }

    public void exportLog(View view) {
        FragmentActivity context = getActivity();
        // The helper builds the intent, and the chooser lets the user pick the receiving app each
        // time.
        Intent logIntent = protectionState.buildLogShareIntent(context, false, "Not specified");

        try {
            startActivity(Intent.createChooser(logIntent, "Send mail"));
        } catch (android.content.ActivityNotFoundException ex) {
            logger.error("Couldn't send logs mail");
            DeviceDiagnostics.logger.debug("There are no email applications installed.");
        }

    }

    public void onTracingToggled(CompoundButton buttonView, boolean isChecked) {
        viewModel.monitor.setTracing(isChecked);
        // The new state is mirrored into switchState, so observers of that value see the toggle as
        // well as the monitor.
        viewModel.switchState.setValue(isChecked);
    }
}
