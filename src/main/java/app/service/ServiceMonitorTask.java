/*
 * Runnable that purges expired entries from the service's crash cache, then clears the
 * under-attack flag once isWithinCrashWindow reports false.
 */
package app.service;

import com.galrovio.galrovio.service.StagefrightDetectionService;


public class ServiceMonitorTask implements Runnable {
    public final StagefrightDetectionService service;

    public ServiceMonitorTask(StagefrightDetectionService svc) {
        this.service = svc;
    }

    @Override
    public void run() {
        // Locks on this task rather than the service, so it only serialises concurrent runs of
        // this same task.
        synchronized(this) {
            if(this.service.crashes != null) {
                this.service.crashes.cleanUp();

                if (this.service.underAttack && !this.service.isWithinCrashWindow()) {
                    this.service.setUnderAttack(false);
                }
            }

        }
    }
}
