/*
 * Builds the protection screen listing what the device enforces: measures for risky or
 * not-analyzed apps, compliance resources and hotspot blocking, VPN protection, and web-filtering
 * (XNDC) categories. onCreateView computes four show flags from the service fields, fills each
 * shown section and gathers one recommendation text per section into a set. It then joins those
 * texts into one view and wires the tracing switch. ProtectionItem gives rows a label and a layout
 * for the two static adapters, while setupAppList and AppListAdapter turn package names into
 * name-and-icon rows. The adapters and service fields must be assigned before the view is created.
 */
package app.ui.fragments;

import app.common.AppContext;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.activities.DashboardActivity;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;

import app.config.RemoteConfig;
import app.detection.SharedVarsCache;
import app.detection.download.PackageScanner;
import app.srp.SrpController;
import app.srp.SrpMode;
import app.protection.VpnHelper;
import app.wss.WssManager;

import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import dagger.android.support.DaggerFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class ProtectionFragment extends DaggerFragment {
    public SrpController appAlertStore;
    public RemoteConfig settingsManager;
    public VpnHelper policyState;
    public SharedVarsCache prefs;
    public WssManager deviceState;
    public WssManager tracingController;
    public PackageScanner protectionState;

    public TextView recommendationsText;
    public ListView maliciousAppsList;
    public ListView notAnalyzedAppsList;
    public TextView appsMeasuresText;
    public TextView appsMeasuresExtraText;
    public ListView complianceMeasuresList;
    public TextView complianceMeasuresText;
    public ListView xndcCategoryList;
    public TextView xndcText;
    public TextView xndcNoteText;

    public View appsDivider;
    public View vpnDivider;

    /**
     * Its own srpController and remoteConfig, not this fragment's fields, decide which compliance
     * rows are added.
     */
    public ProtectionItemAdapter srpAdapter;
    /**
     * Its wssManager decides whether any category rows are added.
     */
    public XndcCategoryAdapter xndcAdapter;

    /**
     * Set once per onCreateView; besides choosing sections they decide which dividers appear at
     * the end.
     */
    public boolean showVpn;
    public boolean showApps;
    public boolean showCompliance;
    public boolean showXndc;

    /**
     * A set, so each recommendation text appears at most once; HashSet gives no fixed order when
     * the texts are joined.
     */
    public Set<String> recommendations;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_protection, container, false);
        getActivity().setTitle(R.string.title_protection_fragment);

        DashboardActivity dashboardActivity = (DashboardActivity) getActivity();
        dashboardActivity.drawerToggle.setDrawerIndicatorEnabled(false);

        recommendationsText = (TextView) view.findViewById(R.id.recommendations_text);
        complianceMeasuresText = (TextView) view.findViewById(R.id.compliance_srp_protection_measures_text);
        complianceMeasuresList = (ListView) view.findViewById(R.id.compliance_srp_protection_measures_list);
        appsMeasuresText = (TextView) view.findViewById(R.id.apps_srp_protection_measures_text);
        appsMeasuresExtraText = (TextView) view.findViewById(R.id.apps_srp_protection_measures_text_extra);
        maliciousAppsList = (ListView) view.findViewById(R.id.apps_srp_malicious_apps_list);
        notAnalyzedAppsList = (ListView) view.findViewById(R.id.apps_srp_not_analyzed_apps_list);
        appsDivider = view.findViewById(R.id.apps_srp_divider);
        vpnDivider = view.findViewById(R.id.vpn_divider);
        xndcText = (TextView) view.findViewById(R.id.xndc_protection_text);
        xndcCategoryList = (ListView) view.findViewById(R.id.xndc_protection_category_list);
        xndcNoteText = (TextView) view.findViewById(R.id.xndc_protection_note);

        // The VPN section shows when VpnHelper reports active protection, or when WSS is started
        // and a customer id exists.
        showVpn = policyState.isProtectionActive() || (deviceState.isStarted() && settingsManager.hasCustomerId());
        showApps = appAlertStore.isModeActive(SrpMode.Apps);
        showCompliance = appAlertStore.isModeActive(SrpMode.Compliance);
        // XNDC needs a started WSS without a customer id plus web filtering, so it and the WSS
        // half of showVpn never hold together, as they need opposite hasCustomerId results.
        showXndc = deviceState.isStarted() && !settingsManager.hasCustomerId() && settingsManager.isWebFilteringEnabled();
        recommendations = new HashSet<>();

        if(showApps) {
            // grab blocked app list and set the relevant message
            ArrayList<String> blocked = appAlertStore.getRiskyApps();
            ArrayList<String> nonAnalyzed = appAlertStore.getNotAnalyzedApps();
            // A package that is both risky and not analyzed is kept only among the risky apps.
            nonAnalyzed.removeAll(blocked);

            // Both recommendation texts go into one set entry joined by a newline, e.g. both lists
            // non-empty give "malicious text\nnot analyzed text".
            String appRecommendations = null;
            if(!blocked.isEmpty())
                appRecommendations = getString(R.string.apps_srp_protection_recommendations_malicious_text);
            if(!nonAnalyzed.isEmpty()) {
                String temp = getString(R.string.apps_srp_protection_recommendations_not_analyzed_text);
                if(appRecommendations == null)
                    appRecommendations = temp;
                else
                    appRecommendations = appRecommendations + "\n" + temp;
            }
            if(appRecommendations != null)
                recommendations.add(appRecommendations);

            // remove possible duplicates
            Set<String> deDupList = new HashSet<String>(blocked);
            // Deduplicated after removeAll, which drops every copy anyway; setupAppList
            // deduplicates again by package.
            blocked = new ArrayList<>(deDupList);

            if(!blocked.isEmpty()) {
                int stringRes = R.string.apps_srp_protection_measures_malicious_text_other;
                // A configured minimum severity of high picks the high text; any other severity
                // picks the general text.
                if (settingsManager.getBlockAppsMinimumSeverity() == Alert.Severity.high)
                    stringRes = R.string.apps_srp_protection_measures_malicious_text_high;

                // Three or more apps cap the list at a fifth of the display height, e.g. 1920
                // pixels tall gives 384; two or fewer keep the layout height and disable the list.
                if (blocked.size() > 2) {
                    // limit the list height to a fifth of the screen
                    ViewGroup.LayoutParams layoutParams = maliciousAppsList.getLayoutParams();
                    Point size = new Point();
                    getActivity().getWindowManager().getDefaultDisplay().getSize(size);
                    layoutParams.height = size.y / 5;
                    maliciousAppsList.setLayoutParams(layoutParams);
                    maliciousAppsList.setEnabled(true);
                } else
                    maliciousAppsList.setEnabled(false);

                appsMeasuresText.setText(stringRes);
                setupAppList(maliciousAppsList, blocked);
                maliciousAppsList.setVisibility(View.VISIBLE);
                appsMeasuresText.setVisibility(View.VISIBLE);
            }

            // With no risky apps the not-analyzed apps reuse the main text and list; otherwise
            // they go into the extra text and second list.
            if(!nonAnalyzed.isEmpty()) {
                TextView textView = appsMeasuresText;
                ListView listView = maliciousAppsList;

                if(!blocked.isEmpty()) {
                    textView = appsMeasuresExtraText;
                    listView = notAnalyzedAppsList;
                }

                textView.setText(R.string.apps_srp_protection_measures_not_analyzed_text);
                textView.setVisibility(View.VISIBLE);
                setupAppList(listView, nonAnalyzed);
            }
        }

        if(showCompliance) {
            TreeSet<String> srpResourceNames = null;
            // Read under a lock on prefs; a missing entry becomes an empty set, so the checks
            // below need no null test.
            synchronized (prefs) {
                srpResourceNames = prefs.getJson("srp_resources_name_set", TreeSet.class);
                if (srpResourceNames == null) {
                    srpResourceNames = new TreeSet<>();
                }
            }

            // The section needs at least one resource name or corporate hotspot blocking to be
            // configured.
            if(showCompliance && (!srpResourceNames.isEmpty() || settingsManager.isBlockCorporateHotspotsWhenNoncompliant()))  {
                ArrayList<ProtectionItem> srpItems = new ArrayList<>();
                // Resource names come out in TreeSet order, each wrapped in an SrpMeasureItem; the
                // copy into srpItems is made here.
                if (srpAdapter.srpController.isModeActive(SrpMode.Compliance)) {
                    srpItems.addAll(Lists.transform(new ArrayList<>(srpResourceNames), SrpMeasureItem::new));
                }
                if (srpAdapter.remoteConfig.isBlockCorporateHotspotsWhenNoncompliant()) {
                    srpItems.add(new WifiProtectionItem());
                }
                // Cleared first, so recreating the view does not append rows to those left from an
                // earlier call on the same adapter.
                srpAdapter.clear();
                srpAdapter.addAll(srpItems);
                complianceMeasuresList.setAdapter(srpAdapter);
                // Seven or more rows cap the list at a fifth of the display height.
                if (srpAdapter.getCount() > 6) {
                    ViewGroup.LayoutParams layoutParams = complianceMeasuresList.getLayoutParams();
                    Point size = new Point();
                    getActivity().getWindowManager().getDefaultDisplay().getSize(size);
                    layoutParams.height = size.y / 5;
                    complianceMeasuresList.setLayoutParams(layoutParams);
                }

                complianceMeasuresText.setText(R.string.srp_protection_measures_text);
                complianceMeasuresText.setVisibility(View.VISIBLE);
                complianceMeasuresList.setVisibility(View.VISIBLE);

                recommendations.add(getResources().getString(R.string.noncompliant_reasoning_recommendations_text));
            }
        }

        if(showVpn) {
            recommendations.add(getResources().getString(R.string.vpn_protection_recommendations_text));
            TextView vpnProtectionMeasures = (TextView) view.findViewById(R.id.vpn_protection_measures_text);
            vpnProtectionMeasures.setText(R.string.vpn_protection_measures_text);
            vpnProtectionMeasures.setVisibility(View.VISIBLE);
            // The tracing layout holding the switch is shown only with a customer id, though the
            // switch listener below is set in every case.
            if(settingsManager.hasCustomerId()) {
                view.findViewById(R.id.wss_tracing_layout).setVisibility(View.VISIBLE);
            }
        }

        if(showXndc) {
            // setup XNDC categories list
            xndcText.setText(R.string.xndc_protection_text);
            xndcNoteText.setText(R.string.xndc_protection_note);
            // Only the values of the blocked-categories map are listed; their order follows the
            // map's values().
            ArrayList<String> xndcCategories = new ArrayList<>(settingsManager.getWebFilteringBlockedCategories().values());
            if(!xndcCategories.isEmpty()) {
                ArrayList<ProtectionItem> xndcItems = new ArrayList<>();
                // Rows are added only while the adapter's WSS manager is started; otherwise the
                // list is cleared and stays empty.
                if (xndcAdapter.wssManager.isStarted()) {
                    xndcItems.addAll(Lists.transform(xndcCategories, XndcCategoryItem::new));
                }
                xndcAdapter.clear();
                xndcAdapter.addAll(xndcItems);
                xndcCategoryList.setAdapter(xndcAdapter);
                // Nine or more categories cap the list at a fifth of the display height.
                if (xndcAdapter.getCount() > 8) {
                    ViewGroup.LayoutParams layoutParams = xndcCategoryList.getLayoutParams();
                    Point size = new Point();
                    getActivity().getWindowManager().getDefaultDisplay().getSize(size);
                    layoutParams.height = size.y / 5;
                    xndcCategoryList.setLayoutParams(layoutParams);
                }
            }
            // These become visible even with no categories, in which case the list has no adapter
            // set by this method.
            xndcText.setVisibility(View.VISIBLE);
            xndcCategoryList.setVisibility(View.VISIBLE);
            xndcNoteText.setVisibility(View.VISIBLE);
        }

        // add relevant dividers on demand
        if(showCompliance && showApps)
            appsDivider.setVisibility(View.VISIBLE);
        // The VPN divider appears only when the VPN section follows at least one of the apps or
        // compliance sections.
        if((showCompliance || showApps) && showVpn)
            vpnDivider.setVisibility(View.VISIBLE);

        // Joins the texts with newlines, e.g. {A, B, C} in iteration order gives "A\nB\nC"; with
        // none the text view keeps its layout text.
        Iterator it = recommendations.iterator();
        if(it.hasNext()) {
            String recommendationsStrings = (String) it.next();
            while(it.hasNext()) {
                StringBuilder builder = new StringBuilder(recommendationsStrings);
                builder.append("\n");
                recommendationsStrings = builder.append((String)it.next()).toString();
            }
            recommendationsText.setText(recommendationsStrings);
        }

        // traffic tracing toggle
        if (prefs.isWssTracingEnabled())
            ((Switch) view.findViewById(R.id.enableWSSTracing)).setChecked(true);

        ((Switch) view.findViewById(R.id.enableWSSTracing)).setOnCheckedChangeListener(
                (buttonView, isChecked) -> {
                    // Every user toggle passes the new state to tracingController.
                    tracingController.setTracing(isChecked);
                }
        );
        return view;
    }

    /**
     * Rows for compliance measures: each is inflated from its item's own layout, disabled and made
     * non-clickable, and its label goes into a protected_resource text view that the item's layout
     * must contain.
     */
    public static class ProtectionItemAdapter extends ArrayAdapter<ProtectionItem> {
        public SrpController srpController;
        public RemoteConfig remoteConfig;

        public ProtectionItemAdapter(SrpController srpController, RemoteConfig remoteConfig) {
            super(AppContext.getContext(), R.layout.srp_protection_measures);
            this.srpController = srpController;
            this.remoteConfig = remoteConfig;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) AppContext.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ProtectionItem item = getItem(position);

            View rowView = inflater.inflate(item.getLayoutResId(), parent, false);
            rowView.setEnabled(false);
            rowView.setOnClickListener(null);
            TextView textView = (TextView) rowView.findViewById(R.id.protected_resource);

            textView.setText(item.getLabel(getContext()));
            return rowView;
        }
    }

    /**
     * Same row building as the compliance adapter, but the label goes into an xndc_category text
     * view that the item's layout must contain.
     */
    public static class XndcCategoryAdapter extends ArrayAdapter<ProtectionItem> {
        public WssManager wssManager;

        public XndcCategoryAdapter(WssManager wssManager) {
            super(AppContext.getContext(), R.layout.srp_protection_measures);
            this.wssManager = wssManager;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) AppContext.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ProtectionItem item = getItem(position);

            View rowView = inflater.inflate(item.getLayoutResId(), parent, false);
            rowView.setEnabled(false);
            rowView.setOnClickListener(null);
            TextView textView = (TextView) rowView.findViewById(R.id.xndc_category);

            textView.setText(item.getLabel(getContext()));
            return rowView;
        }
    }

    /**
     * Rows of app name and icon, read by position straight from the array given to the
     * constructor.
     */
    public class AppListAdapter extends ArrayAdapter<androidx.core.util.Pair<String,Drawable>> {
        public final androidx.core.util.Pair<String,Drawable>[] apps;

        public AppListAdapter(androidx.core.util.Pair<String,Drawable>[] apps) {
            super(AppContext.getContext(), R.layout.fragment_merge_candidate, apps);
            this.apps = apps;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) AppContext.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            androidx.core.util.Pair<String,Drawable> info = apps[position];

            View rowView = inflater.inflate(R.layout.blocked_app, parent, false);
            TextView appName = (TextView) rowView.findViewById(R.id.app_name);
            ImageView appIcon = (ImageView) rowView.findViewById(R.id.app_icon);

            appIcon.setImageDrawable(info.second);
            appName.setText(info.first);
            return rowView;
        }
    }

    /**
     * Resolves each unique package to its label and icon; packages that getAppInfo cannot resolve
     * are skipped, and a null label falls back to the package name. Row order follows HashSet
     * order, so it is not fixed.
     */
    public final void setupAppList(ListView list, List<String> packages) {
        Set<String> uniquePackages = new HashSet<>(packages);
        ArrayList<androidx.core.util.Pair<String,Drawable>> collected = new ArrayList<>();
        PackageManager pm = AppContext.getContext().getPackageManager();

        for(String packageName : uniquePackages) {
            Drawable icon;
            String appName = packageName;

            ApplicationInfo info = protectionState.getAppInfo(pm, packageName);
            if(info == null)
                continue;

            icon = info.loadIcon(pm);
            CharSequence temp = pm.getApplicationLabel(info);
            if(temp != null)
                appName = temp.toString();

            collected.add(new androidx.core.util.Pair<>(appName, icon));
        }
        AppListAdapter listAdapter = new AppListAdapter(collected.toArray(new androidx.core.util.Pair[collected.size()]));
        list.setAdapter(listAdapter);
        list.setVisibility(View.VISIBLE);
        // empty header and footer around the list
        list.addFooterView(new View(getContext()));
        list.addHeaderView(new View(getContext()));
    }

    /**
     * Row model for both protection adapters: a label resolved with a context, and the layout to
     * inflate for that row.
     */
    public interface ProtectionItem {
        String getLabel(Context ctx);
        int getLayoutResId();
    }

    public static class SrpMeasureItem implements ProtectionItem {
        public final String label;

        public SrpMeasureItem(String label) {
            this.label = label;
        }

        @Override
        public String getLabel(Context ctx) {
            return label;
        }

        @Override
        public int getLayoutResId() {
            return R.layout.srp_protection_measures;
        }
    }

    /**
     * The label is read from resources when the row is drawn, so it follows the context's locale.
     */
    public static class WifiProtectionItem implements ProtectionItem {
        public WifiProtectionItem() {

        }

        @Override
        public String getLabel(Context ctx) {
            return ctx.getString(R.string.wifi_protection_measure_text);
        }

        @Override
        public int getLayoutResId() {
            return R.layout.wifi_protection_measure;
        }
    }

    /**
     * Holds a category name as given; the row uses the xndc_category layout.
     */
    public static class XndcCategoryItem implements ProtectionItem {
        public final String label;

        public XndcCategoryItem(String label) {
            this.label = label;
        }

        @Override
        public String getLabel(Context ctx) {
            return label;
        }

        @Override
        public int getLayoutResId() {
            return R.layout.xndc_category;
        }
    }
}
