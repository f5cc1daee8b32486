/*
 * Runs off the broadcast thread to log a message and then remove two stored entries from the
 * ArpSpoofingCache preferences. The pending broadcast result is finished in every case, so the
 * receiver's asynchronous work is released even if opening the cache or editing throws.
 */
package net.garnonex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.dendrite.network.arpspoofing.WifiStateReceiver;

public class CleanupTask implements Runnable
{
    public final BroadcastReceiver.PendingResult pendingResult;
    public final Context context;
    
    public CleanupTask(final WifiStateReceiver receiver, final Context context, final BroadcastReceiver.PendingResult pendingResult) {
        this.context = context;
        this.pendingResult = pendingResult;
    }
    
    @Override
    public void run() {
        try {
            final ArpSpoofingCache arpSpoofingCache = new ArpSpoofingCache(this.context);
            Logxx.i(ArpSpoofingCache.decode(17048, 213));
            final SharedPreferences.Editor edit = arpSpoofingCache.preferences.edit();
            edit.remove(ArpSpoofingCache.decode(17046, -1203));
            edit.remove(ArpSpoofingCache.decode(17042, -7359));
            // apply() commits both removals together in memory and writes them to disk in the
            // background, so run() does not wait on storage.
            edit.apply();
        }
        finally {
            this.pendingResult.finish();
        }
    }
}
