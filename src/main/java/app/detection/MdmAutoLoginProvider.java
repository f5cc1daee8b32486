package app.detection;

import com.galrovio.galrovio.CDM.CDMEnrollment;

import app.config.RemoteConfig;
import app.core.DeviceDiagnostics;
import app.core.HttpClientFactory;
import app.device.DeviceIdentifier;
import app.detection.download.DeviceInfo;

import l.a.a;

/**
 * Each get builds a new MdmAutoLogin from fresh provider values, so callbacks set on one instance
 * do not carry over to the next. The arguments follow the MdmAutoLogin constructor order.
 */
public final class MdmAutoLoginProvider implements a<MdmAutoLogin> {
    public final a<DeviceInfo> deviceInfoProvider;
    public final a<DeviceIdentifier> apiClientProvider;
    public final a<HttpClientFactory> requestQueueProvider;
    public final a<RemoteConfig> settingsProvider;
    public final a<SessionStore> loginHelperProvider;
    public final a<DeviceDiagnostics> apiHelperProvider;
    public final a<CDMEnrollment> enrollmentProvider;

    public MdmAutoLoginProvider(a<DeviceInfo> deviceInfoProvider, a<DeviceIdentifier> apiClientProvider,
                                a<HttpClientFactory> requestQueueProvider, a<RemoteConfig> settingsProvider,
                                a<SessionStore> loginHelperProvider, a<DeviceDiagnostics> apiHelperProvider,
                                a<CDMEnrollment> enrollmentProvider) {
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
        return new MdmAutoLogin(this.deviceInfoProvider.get(), this.apiClientProvider.get(),
                this.requestQueueProvider.get(), this.settingsProvider.get(),
                this.loginHelperProvider.get(), this.apiHelperProvider.get(),
                this.enrollmentProvider.get());
    }
}
