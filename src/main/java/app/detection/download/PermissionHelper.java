/*
 * Maps runtime permissions to Android permission groups, checks whether each is granted, and turns
 * a permission into a localized group label for display. getPermissionGroupMap builds a
 * group-to-permissions table on each call, adjusted to the running SDK level. On Q and later
 * getPermissionGroupLabel reads that table; on older releases it asks PackageManager for the
 * group. The battery optimization exemption is handled as its own entry keyed by the permission
 * name, and both the grant check and the label lookup treat it specially.
 */
package app.detection.download;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Build;
import android.os.PowerManager;

import com.galrovio.galrovio.R;

import androidx.core.content.ContextCompat;
import com.google.common.collect.Sets;

import java.util.Arrays;
import app.common.AppContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PermissionHelper {
    public Context context;

    public PermissionHelper(Context context) {
        this.context = context;
    }


    /**
     * A new HashMap is built on every call, so the map is never shared between callers. Keys are
     * permission group names, except the battery entry, whose key is the permission itself. No
     * permission is listed under two keys, and getPermissionGroupLabel relies on that.
     */
    public final Map<String, List<String>> getPermissionGroupMap() {
        Map<String, List<String>> map = new HashMap<>();

        String[] SMS_PERMISSIONS = {Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS};
        map.put(Manifest.permission_group.SMS, Arrays.asList(SMS_PERMISSIONS));
        String[] LOCATION_PERMISSIONS = { Manifest.permission.ACCESS_FINE_LOCATION };
        // From Q on, background and coarse location are listed next to fine location, so the
        // LOCATION group covers all three; earlier releases list fine location only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            LOCATION_PERMISSIONS = new String[] { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };
        }
        map.put(Manifest.permission_group.LOCATION,  Arrays.asList(LOCATION_PERMISSIONS));
        String[] PHONE_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};
        map.put(Manifest.permission_group.PHONE, Arrays.asList(PHONE_PERMISSIONS));
        String[] CONTACTS_PERMISSIONS = {Manifest.permission.GET_ACCOUNTS};
        map.put(Manifest.permission_group.CONTACTS, Arrays.asList(CONTACTS_PERMISSIONS));
        String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE};
        map.put(Manifest.permission_group.STORAGE, Arrays.asList(STORAGE_PERMISSIONS));
        // The exemption request exists from M, so below M the map has five entries and no battery
        // key.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] BATTERY_OPTIMIZATIONS_PERMISSIONS = {Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS};
            map.put(Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Arrays.asList(BATTERY_OPTIMIZATIONS_PERMISSIONS));
        }

        return map;
    }

    public boolean isPermissionGranted(String permission) {
        // The battery optimization exemption is reported by PowerManager, not by the permission check.
        if (Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Uses the application-wide context from AppContext rather than the stored field, and
            // asks whether the named package is exempt from battery optimization.
            PowerManager powerManager = (PowerManager) AppContext.getContext().getSystemService(Context.POWER_SERVICE);
            return powerManager.isIgnoringBatteryOptimizations("com.galrovio.galrovio");
        }

        // All other permissions, and the battery one below M, go through the ordinary runtime
        // grant check.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns null when PackageManager does not know the permission, when it has no group, when it
     * is absent from the map on Q and later, or when its group has no case below. Example on Q:
     * READ_SMS is found under the SMS key and yields the permissions_group_sms string.
     */
    public String getPermissionGroupLabel(String permission) {

        String groupName = null;
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            final PackageManager pm = context.getPackageManager();
            PermissionInfo permInfo = null;
            try {
                permInfo = pm.getPermissionInfo(permission, 0);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
            groupName = permInfo.group;
        }
        else {
            // The cast holds because getPermissionGroupMap always returns a HashMap.
            Set<Map.Entry<String, List<String>>> set = ((HashMap<String, List<String>>) getPermissionGroupMap()).entrySet();
            // Sets.filter gives a view of the entries whose list contains the permission; because
            // no permission is listed twice, there is at most one such entry.
            Set<Map.Entry<String, List<String>>> results = Sets.filter(set, entry -> entry.getValue().contains(permission));
            if (results.size() == 0) {
                return null;
            } else {
                groupName = results.iterator().next().getKey();
            }
        }

        if (groupName == null) {
            return null;
        }

        String permissionGroupDescription = null;
        // Group names without a case leave the label null. The battery case returns a fixed,
        // untranslated label instead of a resource string.
        switch (groupName) {
            case Manifest.permission_group.LOCATION:
                permissionGroupDescription = context.getResources().getString(R.string.permissions_group_location);
                break;
            case Manifest.permission_group.PHONE:
                permissionGroupDescription = context.getResources().getString(R.string.permissions_group_phone);
                break;
            case Manifest.permission_group.CONTACTS:
                permissionGroupDescription = context.getResources().getString(R.string.permissions_group_contacts);
                break;
            case Manifest.permission_group.SMS:
                permissionGroupDescription = context.getResources().getString(R.string.permissions_group_sms);
                break;
            case Manifest.permission_group.STORAGE:
                permissionGroupDescription = context.getResources().getString(R.string.permissions_group_storage);
                break;
            case Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS:
                permissionGroupDescription = "BatteryOptimization";
                break;
        }

        return permissionGroupDescription;
    }
}
