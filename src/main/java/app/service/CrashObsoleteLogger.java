/*
 * Stateless Guava cache removal listener that logs, at debug level, the key of each removed entry
 * as an obsolete crash.
 */
package app.service;

import com.google.common.cache.RemovalNotification;
import com.google.common.cache.RemovalListener;
import com.galrovio.galrovio.service.StagefrightDetectionService;


public final class CrashObsoleteLogger implements RemovalListener<Object, Object> {
    /**
     * The single shared instance; the private constructor prevents any other.
     */
    public static final CrashObsoleteLogger INSTANCE = new CrashObsoleteLogger();

    private CrashObsoleteLogger() {
    }

    @Override
    public final void onRemoval(RemovalNotification<Object, Object> crash) {
        StagefrightDetectionService.logger.debug("Crash {} is now obsolete", crash.getKey());
    }
}
