package app.injection.component;

import app.core2.NetworkSnapshotFactory;
import app.detection.download.DeviceInfo;
import javax.inject.Provider;

public final class NetworkSnapshotFactoryProvider implements Provider {

    public final Provider<DeviceInfo> deviceInfoProvider;

    public NetworkSnapshotFactoryProvider(Provider<DeviceInfo> deviceInfoProvider) {
        this.deviceInfoProvider = deviceInfoProvider;
    }

    /**
     * No DeviceInfo is resolved during this get(). When and how often it is fetched is left to
     * NetworkSnapshotFactory.
     */
    @Override
    public Object get() {
        // The provider itself is handed over, not a resolved instance.
        NetworkSnapshotFactory networkSnapshotFactory = new NetworkSnapshotFactory(this.deviceInfoProvider);
        i.d.c.i.a.k_2.z(networkSnapshotFactory);
        return networkSnapshotFactory;
    }
}
