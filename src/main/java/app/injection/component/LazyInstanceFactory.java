package app.injection.component;

import app.detection.download.ScanLogRecorder;

import i.d.c.i.a.k_2;

public final class LazyInstanceFactory implements l.a.a {
    /**
     * Java creates INSTANCE when SingletonHolder is first used, not when LazyInstanceFactory
     * loads.
     */
    public static final class SingletonHolder {
        public static final LazyInstanceFactory INSTANCE = new LazyInstanceFactory();
    }

    @Override
    public Object get() {
        ScanLogRecorder recorder = new ScanLogRecorder();
        k_2.z(recorder);
        return recorder;
    }
}
