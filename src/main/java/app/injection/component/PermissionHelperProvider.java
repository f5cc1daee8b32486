/*
 * Makes a new PermissionHelper from the injected Context on each get() call.
 */
package app.injection.component;

import android.content.Context;
import app.detection.download.PermissionHelper;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class PermissionHelperProvider implements Provider {

    public final Provider<Context> contextProvider;

    public PermissionHelperProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // The Context is resolved per call rather than captured at construction, so each helper
        // receives what the Context provider returns then.
        PermissionHelper permissionHelper = new PermissionHelper(this.contextProvider.get());
        Preconditions.checkNotNullFromProvides(permissionHelper);
        return permissionHelper;
    }
}
