/*
 * Builds a new CDMEventConverter on each get() call from four providers, resolving device info,
 * device identifier, session store and APK info DAO only at call time.
 */
package agent.policy;

import com.galrovio.galrovio.CDM.CDMEventConverter;

import app.apkinfo.ApkInfoDao;
import app.detection.SessionStore;
import app.detection.download.DeviceInfo;
import app.device.DeviceIdentifier;

import javax.inject.Provider;

public final class EventConverterFactory implements Provider {
    public final Provider<DeviceInfo> appStateProvider;
    public final Provider<DeviceIdentifier> deviceProvider;
    /**
     * A SessionStore provider that fills the third constructor slot; the first slot gets the
     * DeviceInfo from appStateProvider.
     */
    public final Provider<SessionStore> appStateProvider2;
    public final Provider<ApkInfoDao> eventProvider;

    public EventConverterFactory(Provider<DeviceInfo> appStateProvider,
                                 Provider<DeviceIdentifier>deviceProvider,
                                 Provider<SessionStore>appStateProvider2,
                                 Provider<ApkInfoDao> eventProvider) {

        this.appStateProvider = appStateProvider;
        this.deviceProvider = deviceProvider;
        this.appStateProvider2 = appStateProvider2;
        this.eventProvider = eventProvider;
    }

    @Override
    public Object get() {
        // Argument order follows the CDMEventConverter constructor.
        return new CDMEventConverter(appStateProvider.get(),
                   deviceProvider.get(),
                   appStateProvider2.get(),
                   eventProvider.get());
    }
}
