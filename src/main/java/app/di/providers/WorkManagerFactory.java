package app.di.providers;

import android.content.Context;

import g.g0.z.l_2;

import common.util.AppContext;

/**
 * Calls l_2.b with the Context from contextProvider on every get(). This class keeps no instance
 * of its own.
 */
public final class WorkManagerFactory implements l.a.a {
    public final l.a.a<Context> contextProvider;

    public WorkManagerFactory(l.a.a<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        l_2 instance = l_2.b(contextProvider.get());
        AppContext.checkNotNull(instance);
        return instance;
    }
}
