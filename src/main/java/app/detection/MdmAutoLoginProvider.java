/*
 * Supplies MdmAutoLogin instances for injection by pulling each dependency from its own provider
 * only when get is called. Each new instance therefore receives whatever the providers return at
 * that moment, not at construction time.
 */
package app.detection;

import com.galrovio.galrovio.CDM.CDMEnrollment;

import app.config.RemoteConfig;
import app.core.DeviceDiagnostics;
import app.core.HttpClientFactory;
import app.device.DeviceIdentifier;
import app.detection.download.DeviceInfo;

import javax.inject.Provider;

public final class MdmAutoLoginProvider implements Provider<MdmAutoLogin> {
    public final Provider<DeviceInfo> deviceInfoProvider;
    public final Provider<DeviceIdentifier> apiClientProvider;
    public final Provider<HttpClientFactory> requestQueueProvider;
    public final Provider<RemoteConfig> settingsProvider;
    public final Provider<SessionStore> loginHelperProvider;
    public final Provider<DeviceDiagnostics> apiHelperProvider;
    public final Provider<CDMEnrollment> enrollmentProvider;

    public MdmAutoLoginProvider(Provider<DeviceInfo> deviceInfoProvider, Provider<DeviceIdentifier> apiClientProvider,
                                Provider<HttpClientFactory> requestQueueProvider, Provider<RemoteConfig> settingsProvider,
                                Provider<SessionStore> loginHelperProvider, Provider<DeviceDiagnostics> apiHelperProvider,
                                Provider<CDMEnrollment> enrollmentProvider) {
        this.deviceInfoProvider = deviceInfoProvider;
        this.apiClientProvider = apiClientProvider;
        this.requestQueueProvider = requestQueueProvider;
        this.settingsProvider = settingsProvider;
        this.loginHelperProvider = loginHelperProvider;
        this.apiHelperProvider = apiHelperProvider;
        this.enrollmentProvider = enrollmentProvider;
    }

    @Override
    public MdmAutoLogin get() {
        // Every call builds a new MdmAutoLogin whose callbacks start as null. A caller must set
        // callbacks on the instance it received before calling login; callbacks set on an earlier
        // instance do not carry over.
        return new MdmAutoLogin(this.deviceInfoProvider.get(), this.apiClientProvider.get(),
                this.requestQueueProvider.get(), this.settingsProvider.get(),
                this.loginHelperProvider.get(), this.apiHelperProvider.get(),
                this.enrollmentProvider.get());
    }
}
