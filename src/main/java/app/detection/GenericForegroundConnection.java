/*
 * Moves a bound service into the foreground. Once bound, it calls startForegroundService with the
 * stored intent, then startForeground on the service instance with notification id 6, then
 * unbinds.
 */
package app.detection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.service.ForegroundService;

public class GenericForegroundConnection implements ServiceConnection {

   public final String serviceName;
   public final Context context;
   public final Intent intent;

   public GenericForegroundConnection(final String serviceName, final Context context, final Intent intent) {
      this.serviceName = serviceName;
      this.context = context;
      this.intent = intent;
   }

   @Override
   public void onServiceConnected(final ComponentName name, final IBinder service) {
      // The cast assumes the service returns a ForegroundService.LocalBinder; any other binder
      // raises ClassCastException here.
      ForegroundService binder = ((ForegroundService.LocalBinder) service).getService();

      ServiceLauncher.LOG.info("Starting service: {} in the foreground, with immediate startForeground()", serviceName);
      context.startForegroundService(intent);
      binder.startForeground(6, binder.notificationFactory.createNotification(binder));

      // The service keeps running after unbinding because startForegroundService has started it;
      // only the temporary binding ends.
      context.unbindService(this);
   }

   @Override
   public void onServiceDisconnected(final ComponentName name) {
   }
}
