/*
 * Starts app services within Android O's background-start limits. startService first sends timer
 * and detection actions to WorkScheduler. On O and later it then starts the service plainly or
 * hands it to startForegroundCompat. That method binds with one of three ServiceConnection classes
 * that move the service into the foreground, or calls startForegroundService directly. Below O,
 * plain startService is used and startForegroundCompat does nothing.
 */
package app.detection;

import android.app.ActivityManager;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;

import com.galrovio.galrovio.service.ApkDownloadedContentObserverService;
import com.galrovio.galrovio.service.CellInfoObserverService;
import com.galrovio.galrovio.service.ClipboardWatcherService;
import com.galrovio.galrovio.service.FileObserverService;
import com.galrovio.galrovio.service.FolderObserverService;
import com.galrovio.galrovio.service.LocalService;
import com.galrovio.galrovio.service.StagefrightDetectionService;
import com.galrovio.galrovio.srp.SrpService;

import app.core.DeviceDiagnostics;
import app.upload.worker.WorkScheduler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServiceLauncher {

   public final static Logger LOG = LoggerFactory.getLogger(ServiceLauncher.class);

   /**
    * Reads this process's own importance: the foreground, visible and foreground-service levels
    * count as in the foreground, and any lower level does not.
    */
   public static boolean isAppInForeground() {
      ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
      ActivityManager.getMyMemoryState(appProcessInfo);
      return (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ||
            appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE ||
            appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE);
   }

   /**
    * Requires an explicit intent, since getComponent() is dereferenced. Dispatches by class name:
    * six observer services share GenericForegroundConnection, and LocalService and SrpService each
    * have their own connection.
    */
   public static void startForegroundCompat(Context context, Intent intent) {

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
         String serviceClassName = intent.getComponent().getClassName();

         if (serviceClassName.compareTo(FolderObserverService.class.getName()) ==0 ||
               serviceClassName.compareTo(FileObserverService.class.getName()) ==0 ||
               serviceClassName.compareTo(CellInfoObserverService.class.getName()) ==0 ||
               serviceClassName.compareTo(StagefrightDetectionService.class.getName()) ==0 ||
               serviceClassName.compareTo(ClipboardWatcherService.class.getName()) ==0 ||
               serviceClassName.compareTo(ApkDownloadedContentObserverService.class.getName()) ==0) {

            // All files access were introduced in API 30, so we don't need to check it when lower than 30.
            if ((serviceClassName.compareTo(FolderObserverService.class.getName()) == 0 ||
                  serviceClassName.compareTo(FileObserverService.class.getName()) == 0)
                  && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
               // On R and later the folder and file observers are not started at all without
               // all-files access; the method returns without logging.
               boolean disabled = !Environment.isExternalStorageManager();
               if (disabled) {
                  return;
               }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
               String serviceName = intent.getComponent().getClassName();
//           is android O+ and startService was called to start a backgroundService instead of a foreground one, use a foreground calling mechanism
               GenericForegroundConnection fgsConnection = new GenericForegroundConnection(serviceName, context, intent);
               // BIND_AUTO_CREATE creates the service so the connection can call startForeground
               // on the instance; if binding throws, the intent gets the foreground extra and is
               // started directly, with any failure only logged.
               try {
                  // Bind first; the connection starts the service in the foreground once it is bound
                  context.bindService(intent, fgsConnection, Context.BIND_AUTO_CREATE);
               } catch (final RuntimeException e) {
                  LOG.info("Starting service: {} in the foreground: {}", serviceName, e.getMessage());
                  intent.putExtra("foreground", true);
                  try {
                     context.startForegroundService(intent);
                  } catch (Exception e2) {
                     LOG.error("Failed to start foreground service", e2);
                  }
               }
            }
         }
         else if (serviceClassName.compareTo(LocalService.class.getName()) == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
               String serviceName = intent.getComponent().getClassName();
//           is android O+ and startService was called to start a backgroundService instead of a foreground one, use a foreground calling mechanism
               LocalServiceConnection fgsConnection = new LocalServiceConnection(serviceName, context, intent);
               // Same bind-then-foreground path with LocalServiceConnection, but here an exception
               // from the fallback startForegroundService is not caught and reaches the caller.
               try {
                  // Bind first; the connection starts the service in the foreground once it is bound
                  context.bindService(intent, fgsConnection, Context.BIND_AUTO_CREATE);
               } catch (final RuntimeException e) {
                  LOG.info("Starting service: {} in the foreground: {}", serviceName, e.getMessage());
                  intent.putExtra("foreground", true);
                  context.startForegroundService(intent);
               } catch (Exception e) {
                  LOG.error("Failed to bind service when attempting to start foreground service", e);
               }
            }
         } else if (serviceClassName.compareTo(SrpService.class.getName()) == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
               String serviceName = intent.getComponent().getClassName();
//           is android O+ and startService was called to start a backgroundService instead of a foreground one, use a foreground calling mechanism
               SrpServiceConnection fgsConnection = new SrpServiceConnection(serviceName, context, intent);
               // As for LocalService, using SrpServiceConnection, and again with no catch around
               // the fallback start.
               try {
                  // Bind first; the connection starts the service in the foreground once it is bound
                  context.bindService(intent, fgsConnection, Context.BIND_AUTO_CREATE);
               } catch (final RuntimeException e) {
                  LOG.info("Starting service: {} in the foreground: {}", serviceName, e.getMessage());
                  intent.putExtra("foreground", true);
                  context.startForegroundService(intent);
               }
            }
         } else {
            // Other services skip binding, so the service itself must call startForeground soon
            // after starting or Android stops it.
            LOG.info("Starting service: {} in the foreground", serviceClassName);
            intent.putExtra("foreground", true);
            context.startForegroundService(intent);
         }
      }
   }

   /**
    * Intents carrying the detection-timer, network-frequency or config-detection actions are
    * scheduled as work and start no service. Otherwise, on O and later, true forces the foreground
    * path. False tries a foreground start only when the service is not running and the app is in
    * the foreground, and a plain start otherwise.
    */
   public static void startService(Context context, Intent intent, boolean startInForeground) {

      boolean actionHandled = false;

      String action = intent.getAction();
      if (null != action) {
         if (action.compareTo(LocalService.liteDetectionTimerAction) ==0 ||
                 (intent.getAction().compareTo(LocalService.detectionTimerAction) == 0) ||
                 action.compareTo(LocalService.updateNetworkDetectionsFrequencyAction) == 0) {
            WorkScheduler.scheduleNetworkDetection(intent);
            actionHandled = true;
         }
         else if (action.compareTo(LocalService.runConfigDetectionsAction) == 0) {
            WorkScheduler.scheduleVulnerabilityDetection(intent);
            actionHandled = true;
         }
      }

      if (!actionHandled) {
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (startInForeground) {
               startForegroundCompat(context, intent);
            } else {
               String serviceName = intent.getComponent().getClassName();
               // Example: a stopped service requested while the app is visible goes through
               // startForegroundCompat; the same request with the app in the background, or for a
               // running service, goes to context.startService.
               if (!DeviceDiagnostics.isServiceRunning(serviceName, true) && isAppInForeground()) {
                  startForegroundCompat(context, intent);
               } else {
                  try {
                     // IntentServices are not started here
                     Class<?> clazz = Class.forName(serviceName);
                     if (!IntentService.class.isAssignableFrom(clazz)) {
                        context.startService(intent);
                     }
                  } catch (ClassNotFoundException e) {
                     LOG.warn("Cant start service {}, because of class not found exception", serviceName);
                  } catch (SecurityException | IllegalStateException e) {
                     LOG.warn("Cant start service in background {}, attempting foreground service", serviceName);
                     if (isAppInForeground()) {
                        try {
                           startForegroundCompat(context, intent);
                        } catch (Exception e2) {
                           LOG.error("Failed to create foreground service", e2);
                        }
                     } else {
                        try {
                           context.startService(intent);
                        } catch (Exception e3) {
                           LOG.error("Unable to start service", e3);
                        }
                     }
                  }
               }
            }
         } else {
            // Before O there are no background-start limits, so startInForeground is ignored and
            // the service is started directly.
            context.startService(intent);
         }
      }
   }
}
