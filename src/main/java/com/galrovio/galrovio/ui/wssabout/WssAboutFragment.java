package com.galrovio.galrovio.ui.wssabout;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrovio.galrovio.R;

import app.config.RemoteConfig;
import app.detection.SessionStore;
import app.detection.download.DeviceInfo;

import dagger.android.support.DaggerFragment;

import java.util.Calendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WssAboutFragment extends DaggerFragment {

    public static final Logger logger = LoggerFactory.getLogger(WssAboutFragment.class);

    public SessionStore sessionStore;
    public RemoteConfig appSettings;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_wss_about, container, false);

        // Email address
        final TextView textViewEmailAddress = root.findViewById(R.id.email_address);
        // sessionStore must be set before the view is created, or this line throws
        // NullPointerException.
        textViewEmailAddress.setText(sessionStore.getEmailAddress());

        // Copyright text
        TextView textViewCopyright = root.findViewById(R.id.copyright);
        // The string resource is a format pattern whose one placeholder takes the current calendar
        // year, so the line stays current without a new build.
        String copyright = String.format(getString(R.string.copyright_galrovio),
                Calendar.getInstance().get(Calendar.YEAR));
        textViewCopyright.setText(copyright);


        // App version
        TextView appVersionText = root.findViewById(R.id.version_text);
        try {
            DeviceInfo.AppVersion appVersion = DeviceInfo.getAppVersion(getActivity());
            // The version name is followed by the version code in parentheses, and the result is
            // passed as the argument of the about string.
            final String appVersionDetails = appVersion.versionName + " (" + appVersion.versionCode + ")";
            appVersionText.setText(getString(R.string.about_galrovio, appVersionDetails));
        } catch (RuntimeException e) {
            // If the version lookup throws, the row is removed from the layout instead of showing
            // partial text.
            appVersionText.setVisibility(View.GONE);
        }

        root.findViewById(R.id.wssTermsOfService).setOnClickListener(this::openTermsOfService);
        root.findViewById(R.id.wss_about_privacy).setOnClickListener(this::openPrivacyPolicy);

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void openTermsOfService(View v)
    {
        try {
            // The key may be absent from the configuration map, and a null result selects the
            // fallback below.
            String url = (String) appSettings.getConfigurationMap().get("url_android_tos");
            if(url == null){
                url = "https://legal.example/company/legal/licensing";
            }
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url)));
        }
        catch(ActivityNotFoundException e)
        {
            // When no installed app can open the link, the tap only logs and the screen stays as
            // it is.
            logger.error("No Intent.ACTION_VIEW handler found. baasa.", e);
        }
    }

    public void openPrivacyPolicy(View v)
    {
        try {
            String url = (String) appSettings.getConfigurationMap().get("url_privacy_policy");
            if(url == null){
                url = "https://docs.legal.example/doc/privacy-notice-en";
            }
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url)));
        }
        catch(ActivityNotFoundException e)
        {
            logger.error("No Intent.ACTION_VIEW handler found. baasa.", e);
        }
    }
}
