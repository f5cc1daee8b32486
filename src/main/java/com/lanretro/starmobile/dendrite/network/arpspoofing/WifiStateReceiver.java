package com.lanretro.starmobile.dendrite.network.arpspoofing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.garnonex.CleanupTask;

/**
 * Clears the cached ARP spoofing state when the Wi-Fi state changes. The work runs on a
 * background thread while the broadcast is kept pending.
 */
public class WifiStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PendingResult pendingResult = goAsync();
        new Thread(new CleanupTask(this, context.getApplicationContext(), pendingResult)).start();
    }
}
