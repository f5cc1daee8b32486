/*
 * Supplies a Handler bound to the main looper, so work posted through it runs on the main thread.
 */
package app.injection.component;

import android.os.Handler;
import android.os.Looper;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class MainHandlerFactory implements Provider {

    /**
     * The holder keeps one shared factory, created when the nested class is first initialized.
     * Each get() still returns a new Handler.
     */
    public static final class MainHandlerHolder {
        public static final MainHandlerFactory instance = new MainHandlerFactory();
    }

    @Override
    public Object get() {
        Handler handler = new Handler(Looper.getMainLooper());
        Preconditions.checkNotNullFromProvides(handler);
        return handler;
    }
}
