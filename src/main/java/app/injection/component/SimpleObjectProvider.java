/*
 * Supplies a new EmptyModule on each get() call. Having no inputs, one shared INSTANCE in
 * InstanceHolder serves every caller.
 */
package app.injection.component;

import app.core2.EmptyModule;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SimpleObjectProvider implements Provider {
    public static final class InstanceHolder {
        public static final SimpleObjectProvider INSTANCE = new SimpleObjectProvider();
    }

    @Override // Provider
    public Object get() {
        return Preconditions.checkNotNullFromProvides(new EmptyModule());
    }
}
