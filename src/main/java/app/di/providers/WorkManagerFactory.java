package app.di.providers;

import android.content.Context;

import androidx.work.WorkManager;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Calls WorkManager.getInstance with the Context from contextProvider on every get(). This class keeps no instance
 * of its own.
 */
public final class WorkManagerFactory implements Provider {
    public final Provider<Context> contextProvider;

    public WorkManagerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        WorkManager instance = WorkManager.getInstance(contextProvider.get());
        Preconditions.checkNotNull(instance);
        return instance;
    }
}
