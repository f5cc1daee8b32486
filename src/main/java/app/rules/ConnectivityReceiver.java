/*
 * Reacts to connectivity broadcasts by asking the XNDCManager to broadcast and schedule a check.
 * It does so only when a mobile or Wi-Fi network is connected and the host app's VPN is the one
 * running and started.
 */
package app.rules;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanretro.starmobile.xndc.manager.XNDCManager;

public class ConnectivityReceiver extends BroadcastReceiver {

    public ConnectivityReceiver(XNDCManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
        // A broadcast reporting no connectivity is ignored before any other lookup.
        if(noConnectivity){
            return;
        }
        Integer networkType = intent.getIntExtra(ConnectivityManager.EXTRA_NETWORK_TYPE, 0);
        networkType.toString();
        // The broadcast's network type is checked first, and then the active network is queried as
        // well, so both must be mobile or Wi-Fi.
        if(networkType != ConnectivityManager.TYPE_MOBILE && networkType != ConnectivityManager.TYPE_WIFI) {
            return;
        }
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connManager.getActiveNetworkInfo();

        if(info != null && info.isConnected()) {
            int type = info.getType();
            if (type == ConnectivityManager.TYPE_MOBILE || type == ConnectivityManager.TYPE_WIFI) {
                if (manager.globalRunningVpnApp.equals(manager.hostAppId)  && manager.globalVpnStarted)manager.broadcastAndScheduleCheck(context);
            }
        }


    }

    public final XNDCManager manager;

}
