package app.service;

import com.galrovio.galrovio.service.StagefrightDetectionService;

import i.d.c.b.i_2;
import i.d.c.b.j_2;

public final class CrashObsoleteLogger implements i_2 {
    public static final CrashObsoleteLogger INSTANCE = new CrashObsoleteLogger();

    private CrashObsoleteLogger() {
    }

    @Override
    public final void a(j_2 crash) {
        StagefrightDetectionService.logger.debug("Crash {} is now obsolete", crash.getKey());
    }
}
