/*
 * Builds the non-compliance screen. It picks the title and banner wording from the remote policy
 * and lists the compliance reasonings from ComplianceManager as read-only rows. It shows a card
 * linking to unread alerts only when a flagged question carries an alert and the alert store still
 * counts active alerts. When the compliance info is missing, compliant or has no reasonings, it
 * shows a fallback subtitle instead and logs the info to Crashlytics. The complianceModel,
 * policyInfo and unreadAlertStore fields must be set before onCreateView runs, because it reads
 * all three without null checks.
 */
package app.ui.fragments;

import app.common.AppContext;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.activities.DashboardActivity;
import com.galrovio.galrovio.activities.ReportsActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import alert.management.AlertStore;
import app.compliance.ComplianceInfo;
import app.compliance.ComplianceManager;
import app.config.RemoteConfig;

import dagger.android.support.DaggerFragment;

import java.util.Iterator;

public class ComplianceFragment2 extends DaggerFragment {
    public TextView alertsLinkText;
    public ListView questionList;
    public ViewGroup alertsLinkContainer;
    public TextView alertsLinkCounter;
    public ComplianceManager complianceModel;
    public RemoteConfig policyInfo;
    public TextView reasoningText;
    public TextView bannerText;
    public CardView alertsLinkCard;
    public AlertStore unreadAlertStore;

    /**
     * Adapter over the current reasonings. It keeps the array from a second getReasonings() call
     * so getView can index it by position. Building it calls getComplianceInfo() twice, so the
     * info must be non-null; onCreateView checks this before constructing it.
     */
    public static class AbstractComplianceInflaterAdapter extends ArrayAdapter<String> {
        public final String[] reasons;

        public AbstractComplianceInflaterAdapter(ComplianceManager complianceManager) {
            super(AppContext.getContext(), R.layout.compliance_reasoning, complianceManager.getComplianceInfo().getReasonings());
            this.reasons = complianceManager.getComplianceInfo().getReasonings();
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A fresh row is inflated on every call and the recycled view argument is ignored.
            // attachToRoot is false because the ListView adds the row itself.
            View inflate = ((LayoutInflater) AppContext.getContext().getSystemService("layout_inflater")).inflate(R.layout.compliance_reasoning, viewGroup, false);
            // A disabled row with no click listener is display-only.
            inflate.setEnabled(false);
            inflate.setOnClickListener((View.OnClickListener) null);
            ((TextView) inflate.findViewById(R.id.compliance_reason)).setText(this.reasons[i]);
            return inflate;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int i;
        View inflate = layoutInflater.inflate(R.layout.fragment_non_compliant, viewGroup, false);
        // Intune-type policies get their own title. The same check below also swaps the banner
        // text; other policies keep the layout's default banner.
        if (this.policyInfo.isIntuneType()) {
            i = R.string.title_compliance_intune_fragment;
        } else {
            i = R.string.title_compliance_fragment;
        }
        getActivity().setTitle(i);
        ((DashboardActivity) getActivity()).drawerToggle.setDrawerIndicatorEnabled(false);
        if (this.policyInfo.isIntuneType()) {
            this.bannerText = (TextView) inflate.findViewById(R.id.compliance_banner_text);
            this.bannerText.setText(R.string.noncompliant_intune);
        }
        String organizationName = this.policyInfo.getOrganizationName();
        this.reasoningText = (TextView) inflate.findViewById(R.id.text_compliance_reasoning);
        this.reasoningText.setText(getString(R.string.noncompliant_reasoning_subtitle, organizationName));
        ComplianceInfo complianceInfo = this.complianceModel.getComplianceInfo();
        // Reasonings are listed only when four conditions all hold: info present, not compliant,
        // questions non-null, and at least one reasoning. Any other case takes the fallback branch
        // at the end.
        if (complianceInfo != null && !complianceInfo.compliant && complianceInfo.questions != null && complianceInfo.getReasonings().length != 0) {
            this.questionList = (ListView) inflate.findViewById(R.id.compliance_question_list);
            this.questionList.setAdapter(new AbstractComplianceInflaterAdapter(this.complianceModel));
            // Scans for the first non-null question with both state and hasAlert set. z records
            // whether one exists, and the loop stops at the first hit.
            Iterator<ComplianceInfo.ComplianceQuestion> it = complianceInfo.questions.iterator();
            boolean z = false;
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                ComplianceInfo.ComplianceQuestion next = it.next();
                if (next != null && next.state && next.hasAlert) {
                    z = true;
                    break;
                }
            }
            this.alertsLinkContainer = (ViewGroup) inflate.findViewById(R.id.alerts_link_container);
            long countActiveAlerts = this.unreadAlertStore.countActiveAlerts();
            // Example: one flagged question with 3 active alerts shows the container, with counter
            // "3" and the plural string for quantity 3. A flagged question with 0 alerts, or no
            // flagged question, hides it.
            if (z && countActiveAlerts > 0) {
                this.alertsLinkContainer.setVisibility(0);
                this.alertsLinkCounter = (TextView) inflate.findViewById(R.id.alerts_link_counter);
                this.alertsLinkCounter.setText(Long.toString(countActiveAlerts));
                this.alertsLinkText = (TextView) inflate.findViewById(R.id.alerts_link_text);
                // The long count is narrowed to int only to choose the plural form.
                this.alertsLinkText.setText(getResources().getQuantityString(R.plurals.current_alerts_card_unread, (int) countActiveAlerts));
                this.alertsLinkCard = (CardView) inflate.findViewById(R.id.alerts_link_card);
                // A tap opens ReportsActivity with DEFAULT_FILTER set to the unread-filter view
                // id.
                this.alertsLinkCard.setOnClickListener(v -> {
                    Intent intent = new Intent(getActivity(), ReportsActivity.class);
                    intent.putExtra("DEFAULT_FILTER", R.id.filter_unread);
                    getActivity().startActivity(intent);
                });
            } else {
                // 4 is View.INVISIBLE, so the hidden container still keeps its layout space.
                this.alertsLinkContainer.setVisibility(4);
            }
        } else {
            // Overwrites the subtitle set above with the fallback wording. The Crashlytics message
            // concatenates complianceInfo, which prints "null" when it is absent.
            this.reasoningText.setText(getString(R.string.noncompliant_reasoning_subtitle_fallback, organizationName));
            FirebaseCrashlytics.getInstance().log("Compliance fragment created yet no policy violations. compliance information: " + complianceInfo);
        }
        return inflate;
    }
}
