/*
 * Supplies a new PermissionConstants, which needs no dependencies, on every get() call.
 */
package app.injection.component;

import app.detection.download.PermissionConstants;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class PermissionConstantsProvider implements Provider {

    /**
     * One shared provider is enough because it has no fields. The holder class defers creating it
     * until INSTANCE is first read, and the JVM makes that creation happen only once.
     */
    public static final class InstanceHolder {
        public static final PermissionConstantsProvider INSTANCE = new PermissionConstantsProvider();
    }

    @Override
    public Object get() {
        PermissionConstants permissionConstants = new PermissionConstants();
        Preconditions.checkNotNullFromProvides(permissionConstants);
        return permissionConstants;
    }
}
