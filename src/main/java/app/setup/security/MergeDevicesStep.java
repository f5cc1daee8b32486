/*
 * Lets the user pick which earlier device this one should be merged with on the server. isNeeded
 * reads the merge candidates from the account cache. setupView fills a list with them plus one
 * appended empty candidate, and a tap on a row records it in selectedDevice. performAction then
 * either marks the account as merged locally, when the chosen candidate has no public id, or posts
 * a merge request whose callbacks finish the wizard or show the error view. rationaleChecker must
 * be a WizardPageFragment, since every outcome casts it to one.
 */
package app.setup.security;

import app.common.AppContext;
import android.content.Context;
import android.net.Uri;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.galrovio.galrovio.R;

import app.core.DeviceDiagnostics;
import app.core.HttpClientFactory;
import app.config.RemoteConfig;
import app.detection.SessionStore;
import app.detection.SharedVarsCache;
import app.net.volley.JsonRequest;
import app.ui.fragments.WizardPageFragment;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MergeDevicesStep extends BaseWizardStep {

    public static final Logger LOGGER = LoggerFactory.getLogger(MergeDevicesStep.class);

    public HttpClientFactory settingsProvider;
    public DeviceDiagnostics serverConfig;
    public SessionStore deviceInfo;
    /**
     * Set by the row click listener in CandidateAdapter; while it is null, performAction does
     * nothing.
     */
    public SharedVarsCache.MergeCandidate selectedDevice;

    public MergeDevicesStep(SharedVarsCache account, HttpClientFactory settingsProvider, RemoteConfig settings, SessionStore deviceInfo, DeviceDiagnostics serverConfig) {
        super(settings, account);
        this.settingsProvider = settingsProvider;
        this.deviceInfo = deviceInfo;
        this.serverConfig = serverConfig;
    }

    @Override
    public boolean isNeeded() {
        List<SharedVarsCache.MergeCandidate> candidates = account.getDeviceMergeCandidates();

        // A null or empty candidate list leaves nothing to merge.
        if (candidates == null || candidates.isEmpty()) { return false; }

        boolean manuallyMerged;
        // The read is synchronized on the account object, so it is serialized with any other code
        // that locks the same instance.
        synchronized (account) {
            manuallyMerged = account.getBoolean("device_manually_merged", false);
        }

        if (manuallyMerged) { return false; }

        return true;
    }

    @Override
    public int getIconRes() {
        return 0;
    }

    @Override
    public int getIconColor() {
        return R.color.galrovio_light_blue;
    }

    @Override
    public String getIcon() {
        return AppContext.getContext().getString(R.string.merge_candidates_icon);
    }

    @Override
    public void setupView(View view) {
        ListView candidatesList = (ListView) view.findViewById(R.id.merge_candidates);
        candidatesList.setAdapter(new CandidateAdapter());

        candidatesList.setVisibility(View.VISIBLE);
        // Selection is handled by each row's own click listener set in getView, not by list item
        // clicks.
        candidatesList.setEnabled(false);

        candidatesList.addFooterView(new View(view.getContext()));
        candidatesList.addHeaderView(new View(view.getContext()));
    }

    @Override
    public boolean isMandatory() {
        return true;
    }

    @Override
    public String getTitle() {
        return String.format(AppContext.getContext().getString(R.string.merge_devices_title), buildPermissionList());
    }

    @Override
    public String getDescription() {
        return String.format(AppContext.getContext().getString(R.string.merge_devices_main_text), buildPermissionList());
    }

    @Override
    public String getErrorMessage() {
        return AppContext.getContext().getString(R.string.generic_connection_error);
    }

    @Override
    public String getCancelMessage() { return AppContext.getContext().getString(R.string.generic_connection_error); }

    // Returns the configured MDM name, shown as BlackBerry Dynamics for BlackBerry UEM
    public final String buildPermissionList() {
        // Reads mdm_name from the configuration map and casts it to String; the result fills the
        // placeholder in both the title and description formats.
        String mdm = (String) settings.getConfigurationMap().get("mdm_name");

        return mdm.equals("BlackBerry UEM") ? "BlackBerry Dynamics" : mdm;
    }

    @Override
    public void performAction(Fragment fragment) {
        // No row picked yet, so the button press is ignored.
        if (selectedDevice == null) {
            return;
        }

        Long deviceId = selectedDevice.publicId;
        // A candidate without a public id sends nothing to the server; the account is marked
        // merged locally, which makes isNeeded return false, and the wizard finishes.
        if (deviceId == null) {
            account.setDeviceManuallyMerged(true);
            ((WizardPageFragment) rationaleChecker).finishWizard();
            return;
        }

        Pair<String, String>[] postParams = new Pair[]{
                Pair.create("device_token", deviceInfo.getDeviceToken()),
                Pair.create("merged_device_id", String.valueOf(deviceId))
        };

        // The device token and chosen id are passed to buildUrl as parameters, while the POST body
        // is null.
        Uri requestUri = serverConfig.buildUrl("api/app/v1/merge_devices", postParams);

        JsonRequest mergeRequest = new JsonRequest(Request.Method.POST, requestUri.toString(),
                null,
                response -> {
                    LOGGER.info("Device merge succeeded!");

                    // Marking the account merged makes isNeeded return false on the next check.
                    account.setDeviceManuallyMerged(true);
                    ((WizardPageFragment) rationaleChecker).finishWizard();
                },
                this::onMergeFailed
        );

        // Queued on the client from getPinnedClient; the two callbacks above handle success and
        // failure.
        settingsProvider.getPinnedClient().addRequest(mergeRequest, 30 * 1000);
    }

    /**
     * Failure clears the merged flag, so the step stays needed, and shows the error view.
     */
    public void onMergeFailed(VolleyError error) {
        LOGGER.error("Device merge request has failed", error);

        account.setDeviceManuallyMerged(false);
        ((WizardPageFragment) rationaleChecker).showErrorView();
    }

    /**
     * Adapter over an array built once at construction, whose last element is the appended empty
     * candidate.
     */
    public class CandidateAdapter extends ArrayAdapter<SharedVarsCache.MergeCandidate> {
        public final SharedVarsCache.MergeCandidate[] candidates;

        public CandidateAdapter() {
            this(addEmptyCandidate(account.getDeviceMergeCandidates()));
        }

        private CandidateAdapter(SharedVarsCache.MergeCandidate[] candidates) {
            super(AppContext.getContext(), R.layout.fragment_merge_candidate, candidates);

            this.candidates = candidates;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) AppContext.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Each call inflates a fresh row and ignores convertView, so rows are never reused.
            final SharedVarsCache.MergeCandidate candidate = candidates[position];
            View candidateView = inflater.inflate(R.layout.fragment_merge_candidate, parent, false);
            ((RadioButton)candidateView.findViewById(R.id.merge_candidate_button)).setClickable(false);

            candidateView.setOnClickListener(view -> {
                    // uncheck all
                    ListView candidatesList = (ListView) view.getParent();
                    // Clears every visible row's radio button so that only one stays checked; the
                    // empty header and footer views have no button and return null, hence the null
                    // check.
                    for (int i=0; i<candidatesList.getChildCount(); i++) {
                        RadioButton buttonView = (RadioButton)candidatesList.getChildAt(i).findViewById(R.id.merge_candidate_button);
                        if (buttonView != null) {
                            buttonView.setChecked(false);
                        }
                    }
                    // check the clicked one
                    ((RadioButton)view.findViewById(R.id.merge_candidate_button)).setChecked(true);
                    // The lambda captures this row's candidate, so a tap stores exactly the item
                    // at this position.
                    selectedDevice = candidate;
            });

            ((TextView)candidateView.findViewById(R.id.merge_candidate_model)).setText(candidate.deviceModel);

            TextView additionalInfo = (TextView)candidateView.findViewById(R.id.merge_additional_info);
            // Rows without additional info hide that text view instead of showing it empty.
            if (candidate.additionalInfo != null) {
                additionalInfo.setText(candidate.additionalInfo);
            } else {
                additionalInfo.setVisibility(View.GONE);
            }

            return candidateView;
        }
    }

    // Appends an empty candidate to the list and returns all candidates as an array
    private static SharedVarsCache.MergeCandidate[] addEmptyCandidate(List<SharedVarsCache.MergeCandidate> candidates) {
        // Appends to the list passed in, then copies all its elements out; for example, two
        // candidates become an array of three, with the new one at index 2.
        candidates.add(new SharedVarsCache.MergeCandidate());

        SharedVarsCache.MergeCandidate[] result = new SharedVarsCache.MergeCandidate[candidates.size()];
        candidates.toArray(result);
        return result;
    }
}
