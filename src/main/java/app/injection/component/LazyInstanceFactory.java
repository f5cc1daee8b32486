/*
 * Stateless factory returning a new ScanLogRecorder per get() call; the JVM creates its shared
 * INSTANCE only when SingletonHolder is first used.
 */
package app.injection.component;

import app.detection.download.ScanLogRecorder;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LazyInstanceFactory implements Provider {
    public static final class SingletonHolder {
        public static final LazyInstanceFactory INSTANCE = new LazyInstanceFactory();
    }

    @Override
    public Object get() {
        ScanLogRecorder recorder = new ScanLogRecorder();
        Preconditions.checkNotNullFromProvides(recorder);
        return recorder;
    }
}
