/*
 * Moves SrpService into the foreground after binding. It starts the service with
 * startForegroundService, calls startForeground with notification id 6 built by its
 * notificationBuilder, then unbinds.
 */
package app.detection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.galrovio.galrovio.srp.SrpService;

public class SrpServiceConnection implements ServiceConnection {

    public final String serviceName;
    public final Context context;
    public final Intent intent;

    public SrpServiceConnection(final String serviceName, final Context context, final Intent intent) {
        this.serviceName = serviceName;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void onServiceConnected(final ComponentName name, final IBinder service) {
        // The binder must be an SrpService.LocalBinder; ServiceLauncher creates this connection
        // only for intents naming SrpService.
        SrpService binder = ((SrpService.LocalBinder) service).getService();

        ServiceLauncher.LOG.info("Starting service: {} in the foreground, with immediate startForeground()", serviceName);
        context.startForegroundService(intent);
        binder.startForeground(6, binder.notificationBuilder.createNotification(binder));

        // Unbinding ends only the temporary binding; the service stays running because of the
        // earlier startForegroundService call.
        context.unbindService(this);
    }

    @Override
    public void onServiceDisconnected(final ComponentName name) {
// onServiceDisconnected  not need to do anything here.
    }
}
