/*
 * Runs the same bind-then-foreground sequence for LocalService. On connection it starts the
 * service with startForegroundService, puts it in the foreground with notification id 6 from its
 * foregroundNotifier, flags it and drops the binding.
 */
package app.detection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.galrovio.galrovio.service.LocalService;

public class LocalServiceConnection implements ServiceConnection {

   public final String serviceName;
   public final Context context;
   public final Intent intent;

   public LocalServiceConnection(final String serviceName, final Context context, final Intent intent) {
      this.serviceName = serviceName;
      this.context = context;
      this.intent = intent;
   }

   @Override
   public void onServiceConnected(final ComponentName name, final IBinder service) {
      LocalService binder = ((LocalService.LocalBinder) service).getService();

      ServiceLauncher.LOG.info("Starting service: {} in the foreground, with immediate startForeground()", serviceName);
      context.startForegroundService(intent);
      // Calling startForeground right after startForegroundService meets Android's rule that a
      // service started this way must enter the foreground shortly afterwards.
      binder.startForeground(6, binder.foregroundNotifier.createNotification(binder));
      // Set only after startForeground returns, so the flag stays false if that call throws.
      binder.foregroundStarted = true;

      context.unbindService(this);
   }

   @Override
   public void onServiceDisconnected(final ComponentName name) {
// onServiceDisconnected  not need to do anything here.
   }
}
