/*
 * Creates a NetworkSnapshotFactory on each get() call and gives it the DeviceInfo provider rather
 * than a DeviceInfo.
 */
package app.injection.component;

import app.core2.NetworkSnapshotFactory;
import app.detection.download.DeviceInfo;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class NetworkSnapshotFactoryProvider implements Provider {

    /**
     * This field is passed through unresolved, so DeviceInfo is only looked up when the factory
     * itself calls get() on it, possibly more than once.
     */
    public final Provider<DeviceInfo> deviceInfoProvider;

    public NetworkSnapshotFactoryProvider(Provider<DeviceInfo> deviceInfoProvider) {
        this.deviceInfoProvider = deviceInfoProvider;
    }

    @Override
    public Object get() {
        // The provider itself is handed over, not a resolved instance.
        NetworkSnapshotFactory networkSnapshotFactory = new NetworkSnapshotFactory(this.deviceInfoProvider);
        Preconditions.checkNotNullFromProvides(networkSnapshotFactory);
        return networkSnapshotFactory;
    }
}
