/*
 * Lists the runtime permissions that the chosen auto-login type still lacks and offers a button
 * that opens this app's system settings page to grant them. onCreateView reads the login type from
 * the "login_type" argument, fills fixed texts and builds the list. onResume either sends the user
 * to LoginActivity when that login type is no longer available for the stored Play referrer data,
 * or rebuilds the list so that permissions granted in settings drop out. loadPermissionList maps
 * each missing permission to a localized group name and a tinted group icon, and
 * PermissionListAdapter draws those pairs as rows.
 */
package app.ui.fragments;

import app.common.AppContext;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.activities.LoginActivity;

import app.detection.AutoLoginType;
import app.detection.SharedVarsCache;

import androidx.core.content.res.ResourcesCompat;


import dagger.android.support.DaggerFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PreloginPermissionsFragment extends DaggerFragment {

    public static final Logger LOG = LoggerFactory.getLogger(PreloginPermissionsFragment.class);
    public SharedVarsCache prefs;

    public AutoLoginType loginType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.prelogin_permissions_page, container, false);
        // valueOf throws if the argument is missing or is not a constant name, so callers must
        // pass an AutoLoginType name; onResume relies on loginType being set here.
        loginType = AutoLoginType.valueOf(this.getArguments().getString("login_type"));
        LOG.info("Starting PreloginPermissionsFragment, login type: {}", loginType.name());

        ((TextView)view.findViewById(R.id.title_text)).setText(R.string.prelogin_permissions_title);
        ((TextView)view.findViewById(R.id.error_text)).setText(R.string.prelogin_permissions_error);
        ((TextView)view.findViewById(R.id.request_permissions_text)).setText(R.string.prelogin_permissions_text);
        loadPermissionList(view);

        Button permissionsButton = (Button) view.findViewById(R.id.permissions_enable_button);
        permissionsButton.setEnabled(true);
        // Opens the application details settings screen for this package, where the user can grant
        // the listed permissions; NEW_TASK starts it in its own task.
        permissionsButton.setOnClickListener(v -> {
            Intent i = new Intent();
            i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setData(uri);
            startActivity(i);
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // This also runs when the user comes back from settings; if the login type is no longer
        // available, it goes to LoginActivity and skips the refresh.
        if (!loginType.isAvailable(prefs.getGooglePlayReferrerLoginData())) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }

        loadPermissionList(getView());
    }

    public final void loadPermissionList(View fragmentView) {
        ListView listView = (ListView) fragmentView.findViewById(R.id.requested_permissions_list);
        // Asked anew on each call, so a permission granted since the last call is left out of the
        // rebuilt list.
        Collection<String> permissions = loginType.getMissingPermissions();

        List<Pair<String,Drawable>> permissionGroups = new ArrayList<>();
        for(String permission : permissions) {
            Pair<String,Drawable> groupData = null;
            PackageManager pm = getActivity().getPackageManager();
            try {
                // The icon of the permission's group. A NameNotFoundException for the permission
                // or its group lands in the catch below and skips that permission.
                int iconSrc = pm.getPermissionGroupInfo(pm.getPermissionInfo(permission, 0).group, 0).icon;
                String groupName = null;
                // Only these three permissions get a row; any other missing permission leaves
                // groupName null and is not listed.
                switch (permission) {
                    case Manifest.permission.READ_PHONE_STATE:
                        groupName = getResources().getString(R.string.permissions_group_phone);
                        break;
                    case Manifest.permission.READ_EXTERNAL_STORAGE:
                        groupName = getResources().getString(R.string.permissions_group_storage);
                        break;
                    case Manifest.permission.GET_ACCOUNTS:
                        groupName = getResources().getString(R.string.permissions_group_contacts);
                        break;
                }
                if (groupName != null) {
                    Drawable permissionIcon = ResourcesCompat.getDrawable(getResources(), iconSrc, null);
                    // SRC_IN keeps the icon's shape but paints it in the app's gray.
                    permissionIcon.setColorFilter(getResources().getColor(R.color.galrovio_gray), PorterDuff.Mode.SRC_IN);
                    groupData = new Pair<>(groupName, permissionIcon);
                }
            }
            catch (PackageManager.NameNotFoundException e) {
                // permission or its group is unknown, skip it
            }

            if(groupData != null)
                permissionGroups.add(groupData);
        }

        // The adapter indexes rows by position in this array; no matching permission gives an
        // empty array and an empty list.
        Pair<String,Drawable> result[] = permissionGroups.toArray(new Pair[permissionGroups.size()]);
        listView.setAdapter(new PermissionListAdapter(result));
    }

    public class PermissionListAdapter extends ArrayAdapter<Pair<String,Drawable>> {
        public final Pair<String,Drawable>[] permissions;

        public PermissionListAdapter(Pair<String,Drawable>[] permissions) {
            super(AppContext.getContext(), R.layout.prelogin_resource, permissions);
            this.permissions = permissions;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call without reusing convertView, so each row shows
            // only the pair at its position.
            LayoutInflater inflater = (LayoutInflater) AppContext.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            Pair<String,Drawable> permission = permissions[position];

            View rowView = inflater.inflate(R.layout.prelogin_resource, parent, false);
            TextView label = (TextView) rowView.findViewById(R.id.permission_name);
            ImageView icon = (ImageView) rowView.findViewById(R.id.permission_icon);

            icon.setImageDrawable(permission.second);
            label.setText(permission.first);
            return rowView;
        }
    }
}
