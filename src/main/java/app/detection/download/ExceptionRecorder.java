package app.detection.download;

import k.a.p.c;

/**
 * Hands the throwable and count to MalwareScanner.passThroughCount and returns the count
 * unchanged.
 */
public final class ExceptionRecorder implements c {
    public static final ExceptionRecorder INSTANCE = new ExceptionRecorder();

    private ExceptionRecorder() {}

    @Override
    public final Object a(final Object throwable, final Object count) {
        MalwareScanner.passThroughCount((Throwable) throwable, (Integer) count);
        return count;
    }
}
