/*
 * Backs the drawer list. The constructor builds an ordered list of DrawerItem objects once, and
 * the BaseAdapter callbacks answer every position, view-type and enabled query by delegating to
 * the item at that index. The header sits at index 0, followed by support or troubleshooting, an
 * optional organization entry, about, and optional VPN connect and disconnect entries. Subclasses
 * override buildItems to add rows, and startVpn and stopVpn are the click handlers behind the VPN
 * rows.
 */
package app.drawer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.activities.AboutGalrovioActivity;
import com.galrovio.galrovio.activities.OrganizationInfoActivity;
import com.galrovio.galrovio.activities.SupportActivity;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.config.RemoteConfig;
import app.di.dependencies.ReportDependencies;

import java.util.ArrayList;
import java.util.List;

public class DrawerAdapter extends BaseAdapter {
    public final Activity activity;
    public ReportDependencies appComponents;
    public RemoteConfig settings;
    public List<DrawerItem> items = new ArrayList<>();

    /**
     * appComponents must be assigned before buildItems runs, because buildItems is called from
     * here and a subclass override reads it before the subclass constructor body runs.
     */
    public DrawerAdapter(Activity activity,
                         ReportDependencies appComponents) {
        this.activity = activity;
        this.appComponents = appComponents;

        items.clear();
        buildItems(activity);
    }

    public void buildItems(Activity activity) {
        settings = appComponents.remoteConfig;

        items.add(new DrawerHeaderItem(appComponents));

        // Both branches open SupportActivity; only the row title changes with whether a policy
        // name is set.
        if (this.settings.getNetworkIntegrityPolicyName().isEmpty()) {
            //  Add support activity item when no network integrity policy is set
            items.add(new DrawerActionItem("{fa-life-ring}",
                    activity.getString(R.string.drawer_support), c -> c.startActivity(new Intent
                    (c, SupportActivity.class))));
        } else {
            //  Add troubleshooting activity item when a network integrity policy is set
            items.add(new DrawerActionItem(
                    "{fa-life-ring}",
                    activity.getString(R.string.drawer_troubleshooting),
                    c -> c.startActivity(
                            new Intent(c, SupportActivity.class))));
        }


        // A missing value counts as false; a non-Boolean value would make the cast throw
        // ClassCastException.
        Boolean organizationVisible =
                (Boolean) this.settings.getCustomInformationValue("enabled");

        if ((organizationVisible != null) ? organizationVisible : false) {
            items.add(new DrawerActionItem("{fa-users}",
                    activity.getString(R.string.drawer_about_organization,
                            this.settings.getOrganizationName()),
                    c -> c.startActivity(new Intent(c, OrganizationInfoActivity.class))));
        }

        items.add(new DrawerActionItem("{fa-info-circle}", activity.getString(R.string.drawer_about),
                c -> c.startActivity(new Intent(c, AboutGalrovioActivity.class))));

        if (this.settings.isFeatureEnabled("drawer_vpn_switch")) {
            items.add(new DrawerActionItem("{fa-shield}",
                    this.activity.getString(R.string.drawer_vpn_connect), this::startVpn));

            items.add(new DrawerActionItem("{fa-shield}",
                    this.activity.getString(R.string.drawer_vpn_disconnect), this::stopVpn));
        }
    }

    public void startVpn(FragmentActivity context) {
        appComponents.vpnHelper.startProtection();
        Toast.makeText(context, "VPN started", Toast.LENGTH_SHORT).show();
    }

    public void stopVpn(FragmentActivity context) {
        appComponents.vpnHelper.stopProtection();
        Toast.makeText(context, "VPN stopped", Toast.LENGTH_SHORT).show();

    }

    @Override
    public boolean isEnabled(int position) {
        // The header item is not clickable, so position 0 is reported as disabled.
        return items.get(position).isClickable();
    }

    @Override
    public boolean areAllItemsEnabled() {
        // False because the header row is disabled.
        return false;
    }

    @Override
    public int getViewTypeCount() {
        // ListView expects view types from 0 to count minus 1, so this count must cover every
        // ordinal that getViewType returns; here it is 3.
        return DrawerItemType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ListView passes a convertView only from a row of the same view type, so each item's
        // inflate can reuse it and just rebind its content.
        return items.get(position)
                .inflate(activity.getLayoutInflater(), convertView, parent);
    }
}
