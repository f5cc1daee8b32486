package internal.device.config.impl.access;

import com.lanretro.starmobile.common.mobconfig.generated.MobConfigProtobuf;

/**
 * Access point helpers of the mobconfig query.
 */
public final class AppContext {

    private AppContext() {
    }

    /**
     * The ops status stored for a module, tied to the access point it was given for: SSID, BSSID
     * hash and status number. A stored value matches only the same access point and status.
     */
    public static String formatOpsStatus(MobConfigProtobuf.AccessPointInfo.Builder accessPoint,
                                         MobConfigProtobuf.OpsStatus opsStatus) {
        return accessPoint.getSsid() + "|" + accessPoint.getBssidHash() + "|" + opsStatus.getNumber();
    }
}
