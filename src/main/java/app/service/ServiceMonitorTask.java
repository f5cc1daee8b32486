package app.service;

import com.galrovio.galrovio.service.StagefrightDetectionService;

import i.d.c.b.e_2;

public class ServiceMonitorTask implements Runnable {
    public final StagefrightDetectionService service;

    public ServiceMonitorTask(StagefrightDetectionService svc) {
        this.service = svc;
    }

    @Override
    public void run() {
        synchronized(this) {
            if(this.service.crashes != null) {
                e_2.n_2 crashObsoletable = (e_2.n_2) this.service.crashes;

                for (e_2.p_2 oc : crashObsoletable.a.c_4) {
                    oc.w(oc.a.p.a());
                    oc.x();
                }

                if (this.service.underAttack && !this.service.isWithinCrashWindow()) {
                    this.service.setUnderAttack(false);
                }
            }

        }
    }
}
