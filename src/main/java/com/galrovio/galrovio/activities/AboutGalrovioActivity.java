package com.galrovio.galrovio.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.galrovio.galrovio.R;

import app.ui.base.BaseActivity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import app.config.RemoteConfig;

import androidx.fragment.app.FragmentTransaction;

import java.util.Calendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AboutGalrovioActivity
extends BaseActivity {
    public static final Logger log = LoggerFactory.getLogger(AboutGalrovioActivity.class);
    /**
     * Both link handlers read its configuration map without a null check, so it must be assigned
     * before either runs.
     */
    public RemoteConfig remoteConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle(R.string.title_activity_about_galrovio);
        this.setContentView(R.layout.activity_about_galrovio);
        this.setupToolbar();
        // Only a fresh start adds the fragment. After recreation the fragment manager restores the
        // one already added, and adding again would stack a second copy in the container.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            if (fragmentManager == null) {
                throw null;
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.container, new AboutFragment());
            transaction.commit();
            return;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the toolbar's home item is handled here, by acting like the back button; every
        // other item goes to the base class.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        this.onBackPressed();
        return true;
    }

    public void privacyPolicyClicked(View view) {
        String string2;
        try {
            // A missing or null url_privacy_policy entry falls back to the built-in address. If no
            // installed app can view the URI, the failure is only logged and the screen stays as
            // it is.
            this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse((String)((string2 = (String)this.remoteConfig.getConfigurationMap().get("url_privacy_policy")) != null ? string2 : "https://docs.vendor.example/doc/transparency-notice"))));
            return;
        }
        catch (ActivityNotFoundException activityNotFoundException) {
            log.error("No Intent.ACTION_VIEW handler found. baasa.", (Throwable)activityNotFoundException);
            return;
        }
    }

    public void sendLogsClicked(View view) {
        Intent intent = new Intent(this, SupportActivity.class);
        // SupportActivity receives the sendLogs flag as a boolean extra set to true.
        intent.putExtra("sendLogs", true);
        this.startActivity(intent);
    }

    public void termsOfServiceClicked(View view) {
        String string2;
        try {
            // Same lookup, fallback and logging as the privacy link, keyed on url_android_tos.
            this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse((String)((string2 = (String)this.remoteConfig.getConfigurationMap().get("url_android_tos")) != null ? string2 : "https://www.vendor.example/company/legal/licensing"))));
            return;
        }
        catch (ActivityNotFoundException activityNotFoundException) {
            log.error("No Intent.ACTION_VIEW handler found. baasa.", (Throwable)activityNotFoundException);
            return;
        }
    }

    public static class AboutFragment
    extends dagger.android.support.DaggerFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_about_galrovio, container, false);
            TextView copyrightText = (TextView)view.findViewById(R.id.copyright);
            Calendar calendar = Calendar.getInstance();
            copyrightText.setText((CharSequence)String.format(this.getString(R.string.copyright_galrovio), calendar.get(1)));
            TextView versionText = (TextView)view.findViewById(R.id.version_text);
            try {
                PackageInfo versionInfo = this.getActivity().getPackageManager().getPackageInfo(this.getActivity().getPackageName(), 0);
                // The version appears as the name followed by the code in parentheses; for
                // example, name 2.1 and code 57 give "2.1 (57)", inserted into the about_galrovio
                // string.
                versionText.setText((CharSequence)this.getString(R.string.about_galrovio, new Object[]{versionInfo.versionName + " (" + versionInfo.versionCode + ")"}));
                return view;
            }
            catch (PackageManager.NameNotFoundException | RuntimeException exception) {
                versionText.setVisibility(8);
                return view;
            }
        }
    }

}
