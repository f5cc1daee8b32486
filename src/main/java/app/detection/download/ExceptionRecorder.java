/*
 * An RxJava two-argument function that passes a throwable and an Integer count to
 * MalwareScanner.passThroughCount, then returns the count unchanged, through one shared instance.
 */
package app.detection.download;

import io.reactivex.functions.BiFunction;

public final class ExceptionRecorder implements BiFunction<Object, Object, Object> {
    public static final ExceptionRecorder INSTANCE = new ExceptionRecorder();

    private ExceptionRecorder() {}

    @Override
    public final Object apply(final Object throwable, final Object count) {
        MalwareScanner.passThroughCount((Throwable) throwable, (Integer) count);
        return count;
    }
}
