/*
 * Shows one button that starts removal of this app's own package. A click runs an AdminRemovalTask
 * with a listener, and when the listener is invoked, AppRemovalManager is asked to uninstall the
 * current package with the user's involvement.
 */
package com.galrovio.galrovio.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.galrovio.galrovio.R;

import app.detection.download.RemovalListener;
import app.detection.download.AdminRemovalTask;
import app.ui.fragments.TrackedFragment;
import app.apkinfo2.AppRemovalManager;

public class UninstallGalrovioFragment extends TrackedFragment {

    public AppRemovalManager uninstallManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_uninstall_galrovio, container, false);

        Button uninstallButton = (Button) view.findViewById(R.id.button_uninstall_galrovio);
        uninstallButton.setOnClickListener(v -> {
            startUninstall();
        });

        return view;
    }

    public void startUninstall() {
        RemovalListener removalListener = this::uninstallPackage;
        // The uninstall request is made only if and when the task calls the listener, which is
        // bound to uninstallPackage.
        new AdminRemovalTask(removalListener).execute();
    }

    public final void uninstallPackage() {
        // getActivity supplies the package name, so the fragment must still be attached when the
        // task calls back.
        uninstallManager.uninstallWithUserIntervention(getActivity().getPackageName(), getContext());
    }
}
