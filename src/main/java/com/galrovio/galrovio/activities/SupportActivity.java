/*
 * Hosts the support screens in one container. onCreate adds either the chooser fragment or, when
 * the sendLogs extra is true, the log-sending fragment directly. The chooser uses a
 * troubleshooting layout when a network integrity policy name is set, and hides rows based on
 * remote configuration and session state. The click handlers, which take the clicked View, either
 * replace the fragment through showFragment so Back returns to the chooser, or open an outside
 * page or a share intent.
 */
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
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.fragments.ContactSupportFragment;
import com.galrovio.galrovio.fragments.SendLogsFragment;
import com.galrovio.galrovio.fragments.UninstallGalrovioFragment;
import com.galrovio.galrovio.ui.GalrovioTextView;

import androidx.fragment.app.FragmentTransaction;

import app.config.RemoteConfig;
import app.detection.SessionStore;
import app.ui.base.BaseActivity;
import app.ui.fragments.PolicyListFragment;
import app.ui.fragments.TrackedFragment;
import app.detection.download.DeviceInfo;
import app.detection.download.LogShareHelper;

import java.text.DateFormat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Support screen: logs, contact, FAQ, policies and uninstall.
 */
public class SupportActivity extends BaseActivity {

    public static final Logger logger = LoggerFactory.getLogger(SupportActivity.class);

    public RemoteConfig config;

	public SessionStore sessionManager;

	public LogShareHelper logIntentFactory;

	/**
	 * Builds the chooser view from RemoteConfig and SessionStore; the same non-empty policy-name
	 * test picks the layout, the extra rows and the title set in onResume.
	 */
	public static class SupportFragment extends TrackedFragment {

		public RemoteConfig config;

		public SessionStore sessionManager;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
								 Bundle savedInstanceState) {
			View fragment;

			// A non-empty policy name switches to the troubleshooting layout; both layouts must
			// contain send_logs_text, contact_support_row and uninstall_galrovio_row, because
			// those views are used without null checks.
			Boolean cdmTroubleshooting = !config.getNetworkIntegrityPolicyName().isEmpty();

			if (cdmTroubleshooting){
				fragment = inflater.inflate(R.layout.fragment_cdm_troubleshoot, container, false);
			}else{
				fragment = inflater.inflate(
						R.layout.fragment_support_chooser, container, false);
			}

			TextView sendLogsText = (GalrovioTextView) fragment.findViewById(R.id.send_logs_text);
			sendLogsText.setText(R.string.send_logs_explanation);

			if (cdmTroubleshooting){
				TextView deviceGroupText = (GalrovioTextView) fragment.findViewById(R.id.sep_device_group);
				// The device group and last connection rows may be absent from the layout and are
				// skipped when they are.
				if (deviceGroupText != null){
					deviceGroupText.setText(String.format("%s %s", getString(R.string.sep_device_group), sessionManager.preferences.getString("cdmDeviceGroup", null)));
				}

				TextView lastConnectionText = (GalrovioTextView) fragment.findViewById(R.id.sep_last_connection);
				if (lastConnectionText != null){
					// A missing timestamp defaults to 0, which formats as the start of the epoch
					// in the local time zone.
					long lastOpstateSent = sessionManager.preferences.getLong("lastOpstateSent", 0L);
					DateFormat f = DateFormat.getDateTimeInstance();
					String dateString = f.format(lastOpstateSent);
					lastConnectionText.setText(String.format("%s %s", getString(R.string.sep_last_connection), dateString));
				}
			}else{
				// Contact support is hidden only when the flag is present and false; a missing
				// flag keeps the row.
				Boolean organizationHasSupport = (Boolean) config.getConfigurationMap().get("org_allow_send_support");
				if (organizationHasSupport != null && !organizationHasSupport) {
					fragment.findViewById(R.id.contact_support_row).setVisibility(View.GONE);
				}

				String supportPageUrl = (String)config.getConfigurationMap().get("support_page");
				// Without a support page, the online row is hidden; otherwise its subtitle names
				// the organization.
				if (supportPageUrl == null) {
					fragment.findViewById(R.id.online_support).setVisibility(View.GONE);
				} else {
					String orgName = config.getOrganizationName();
					TextView onlineSupportSubtitle = (TextView) fragment.findViewById(R.id.online_support_subtitle);
					onlineSupportSubtitle.setText(getString(R.string.org_support_page, orgName));
				}
			}

			// A logged-out user cannot contact support, and the send-logs text switches to the
			// email wording; this runs after the config checks, so it overrides them.
			if (!sessionManager.isLoggedIn()) {
				fragment.findViewById(R.id.contact_support_row).setVisibility(View.GONE);
				sendLogsText.setText(R.string.send_logs_via_email);
			}

			// The uninstall row shows only for non-enterprise sessions while device admin is
			// active.
			if (sessionManager.isEnterprise() || !DeviceInfo.isDeviceAdminActive()){
				fragment.findViewById(R.id.uninstall_galrovio_row).setVisibility(View.GONE);
			}

			return fragment;
		}

		@Override
		public void onResume() {
			super.onResume();

			// The title is set again on each resume, so it comes back when this fragment returns
			// from the back stack.
			Boolean cdmTroubleshooting = !config.getNetworkIntegrityPolicyName().isEmpty();
			if (cdmTroubleshooting){
				getActivity().setTitle(R.string.drawer_troubleshooting);
			}else{
				getActivity().setTitle(R.string.title_activity_support);
			}
		}
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_chooser);
        setupToolbar();

		boolean cdmTroubleshooting = !config.getNetworkIntegrityPolicyName().isEmpty();
		if (cdmTroubleshooting){
			setTitle(R.string.drawer_troubleshooting);
		}else{
			setTitle(R.string.title_activity_support);
		}


        // Fragments are added only on first creation; after a restore, the fragment manager brings
        // back the existing one, and adding again would stack duplicates.
        if (savedInstanceState == null) {

			Fragment fragment = new SupportFragment();

			Bundle args = getIntent().getExtras();
			// A sendLogs value of true skips the chooser and opens log sending directly; false or
			// a missing key shows the chooser.
			if (args != null && args.containsKey("sendLogs")){
				boolean sendLogs = args.getBoolean("sendLogs", false);
				if (sendLogs) {
					fragment = new SendLogsFragment(); //no need to show the regular support
				}
			}

			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.add(R.id.container, fragment);
			transaction.commit();
        }

    }

    public void uninstallGalrovioClicked(View v) {
        showFragment(new UninstallGalrovioFragment());
    }

    public void contactSupportClicked(View v) {
        showFragment(new ContactSupportFragment());
    }

    public void FAQSupportClicked(View v) {
        try {
            // A FAQ page from remote config is used when present, and a built-in default
            // otherwise; if no app can show the URL, the failure is only logged.
            String faqPageUrl = (String)config.getConfigurationMap().get("sep_faq_support_page");
			if (faqPageUrl == null){
				faqPageUrl = "https://help.vendor.example/mobile/faq/General-FAQ";
			}
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(faqPageUrl)));
        } catch (ActivityNotFoundException e) {
            logger.error("No Intent.ACTION_VIEW handler found. baasa.", e);
        }
    }

    public void PoliciesSupportClicked(View v) {
        showFragment(new PolicyListFragment());
    }

    public void onlineSupportClicked(View v) {
    	String supportPageUrl = (String)config.getConfigurationMap().get("support_page");
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(supportPageUrl)));
    }

    /**
     * Logged-in users get the in-app log form; others get a share intent from logIntentFactory,
     * and a toast appears if no app can take it.
     */
    public void sendLogsClicked(View v) {
        if (sessionManager.isLoggedIn()) {
            showFragment(new SendLogsFragment());
        } else {
        	Intent actionSend = logIntentFactory.buildLogShareIntent(this, false, null);
            try {
                startActivity(actionSend);
            } catch (ActivityNotFoundException e) {
                logger.error("Couldn't send logs mail");
                Toast.makeText(this, R.string.no_email_clients, Toast.LENGTH_SHORT).show();
            }
        }
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar home button acts as Back, so it also pops fragments added by showFragment.
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	// Replaces the shown fragment and adds the change to the back stack
	public final void showFragment(Fragment fragment) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.replace(R.id.container, fragment);
		ft.addToBackStack(null);
		ft.commit();
    }
}
