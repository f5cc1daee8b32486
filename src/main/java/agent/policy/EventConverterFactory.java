package agent.policy;

import com.galrovio.galrovio.CDM.CDMEventConverter;

import app.apkinfo.ApkInfoDao;
import app.detection.SessionStore;
import app.detection.download.DeviceInfo;
import app.device.DeviceIdentifier;

import l.a.a;

/**
 * appStateProvider supplies DeviceInfo, while appStateProvider2 supplies SessionStore. The
 * CDMEventConverter argument order follows the field order, not the names.
 */
public final class EventConverterFactory implements a {
    public final a<DeviceInfo> appStateProvider;
    public final a<DeviceIdentifier> deviceProvider;
    public final a<SessionStore> appStateProvider2;
    public final a<ApkInfoDao> eventProvider;

    public EventConverterFactory(a<DeviceInfo> appStateProvider,
                                 a<DeviceIdentifier>deviceProvider,
                                 a<SessionStore>appStateProvider2,
                                 a<ApkInfoDao> eventProvider) {

        this.appStateProvider = appStateProvider;
        this.deviceProvider = deviceProvider;
        this.appStateProvider2 = appStateProvider2;
        this.eventProvider = eventProvider;
    }

    @Override
    public Object get() {
        return new CDMEventConverter(appStateProvider.get(),
                   deviceProvider.get(),
                   appStateProvider2.get(),
                   eventProvider.get());
    }
}
