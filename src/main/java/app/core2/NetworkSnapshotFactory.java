package app.core2;

import com.galrovio.galrovio.util.NetworkSnapshot;

import app.detection.download.DeviceInfo;

import javax.inject.Provider;

/**
 * Takes snapshots of the current network (DHCP data, active network, ARP cache). The device
 * information is fetched from the provider by each snapshot.
 */
public class NetworkSnapshotFactory {
    public final Provider<DeviceInfo> deviceInfoProvider;

    public NetworkSnapshotFactory(Provider<DeviceInfo> deviceInfoProvider) {
        this.deviceInfoProvider = deviceInfoProvider;
    }

    /**
     * A full snapshot of the network the device is on now.
     *
     * @throws NetworkSnapshot.FailedToCreatedNetworkSnapshotException when Wi-Fi has no DHCP info
     */
    public NetworkSnapshot createSnapshot() {
        return new NetworkSnapshot(true, deviceInfoProvider);
    }
}
