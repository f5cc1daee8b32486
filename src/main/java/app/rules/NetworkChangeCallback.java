/*
 * Network callback that, whenever a network becomes available, triggers the manager's broadcast
 * and scheduled check if the host app's VPN is running and started.
 */
package app.rules;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import com.lanretro.starmobile.xndc.manager.XNDCManager;
import com.lanretro.starmobile.xndc.service.XNDCService;

public class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
    public NetworkChangeCallback(XNDCManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        boolean running = XNDCService.running;
        boolean inprogress = XNDCService.startStopInProgress;
        // Unlike ConnectivityReceiver, no network type is checked here, so any available network
        // qualifies.
        if (manager.globalRunningVpnApp.equals(manager.hostAppId)  && manager.globalVpnStarted)manager.broadcastAndScheduleCheck(context);
    }


    public final XNDCManager manager;
    public final Context context;

}
