/*
 * Shows the device's current TCP connections in a list that can be refreshed by swiping. Both
 * onCreateView and onRefresh fetch the connections from connectionsManager and keep only entries
 * whose app has an icon. A refresh replaces the adapter's list and redraws it. Each row shows the
 * owning app's icon, the remote address as ip:port, and the package name.
 */
package app.ui.fragments;

import app.common.AppContext;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galrovio.galrovio.R;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.google.common.collect.Iterables;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.detection.download.NetworkTypeDetector;

import dagger.android.support.DaggerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that displays network connections.
 */
public class NetworkConnectionsFragment extends DaggerFragment implements SwipeRefreshLayout.OnRefreshListener {

    public ConnectionsAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Must be set before onCreateView runs, because that method reads it at once.
     */
    public NetworkTypeDetector connectionsManager;

    // Reloads the connection list on swipe-to-refresh
    @Override
    public void onRefresh() {
        List<NetworkTypeDetector.ConnectionEntry> tcpConnections = connectionsManager.getTcpConnections();
        Predicate<NetworkTypeDetector.ConnectionEntry> filter = NetworkConnectionsFragment::hasAppIcon;
        // A new list is assigned rather than the old one being edited, so notifyDataSetChanged is
        // needed for the ListView to reread it.
        adapter.connections = Lists.newArrayList(Iterables.filter(tcpConnections, filter));

        adapter.notifyDataSetChanged();
        // Ends the spinner that the swipe started; the reload above has already finished on this
        // thread.
        refreshLayout.setRefreshing(false);
    }

    /**
     * A zero icon in ApplicationInfo means the app has no icon resource, so such entries are
     * dropped, along with null entries.
     */
    public static boolean hasAppIcon(NetworkTypeDetector.ConnectionEntry connection) {
        return connection != null
                &&
                connection.applicationInfo.icon != 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.network_connections_fragment,
                container, false);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        refreshLayout.setOnRefreshListener(this);

        List<NetworkTypeDetector.ConnectionEntry> tcpConnections = connectionsManager.getTcpConnections();
        Predicate<NetworkTypeDetector.ConnectionEntry> filter = NetworkConnectionsFragment::hasAppIcon;
        final ArrayList<NetworkTypeDetector.ConnectionEntry> connections = Lists.newArrayList(Iterables.filter(tcpConnections, filter));
        adapter = new ConnectionsAdapter(connections);
        ListView listView = (ListView) view.findViewById(R.id.network_connections);
        listView.setAdapter(adapter);

        return view;
    }

    public class ConnectionsAdapter extends BaseAdapter {

        /**
         * Resolved once per adapter and reused for every row's icon lookup.
         */
        public final PackageManager packageManager = AppContext.getContext().getPackageManager();
        public List<NetworkTypeDetector.ConnectionEntry> connections;
        public ConnectionsAdapter(List<NetworkTypeDetector.ConnectionEntry> connections) {
            this.connections = connections;
        }

        @Override
        public int getCount() {
            // connections must be non-null; onRefresh replaces it wholesale.
            return connections.size();
        }

        @Override
        public Object getItem(int position) {
            return connections.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row is inflated on every call, so convertView is never reused.
            convertView = getActivity().getLayoutInflater().inflate(
                    R.layout.network_connection_item, parent, false);
            Drawable drawable = null;
            try {
                drawable = packageManager.getApplicationIcon(connections.get(position).applicationInfo.packageName);
                ((ImageView) convertView.findViewById(R.id.app_icon)).setImageDrawable(drawable);

            } catch (PackageManager.NameNotFoundException e) {
                // If the package is not installed, the exception is recorded to Crashlytics and
                // the row keeps the layout's default icon. The texts below are still filled in.
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            ((TextView) convertView.findViewById(R.id.text_alert_title)).setText(connections.get(position).remoteIp + ":" + connections.get(position).remotePort);
            ((TextView) convertView.findViewById(R.id.text_alert_details)).setText(connections.get(position).applicationInfo.packageName);

            return convertView;
        }
    }

}
