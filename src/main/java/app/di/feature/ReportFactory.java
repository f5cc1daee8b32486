package app.di.feature;

import com.galrovio.galrovio.CDM.CDMEnrollment;

import app.config.RemoteConfig;
import app.core.DeviceDiagnostics;
import app.core.HttpClientFactory;
import app.detection.ManualLogin;
import app.detection.SessionStore;
import app.detection.download.DeviceInfo;
import app.detection.download.KnoxManager;
import app.device.DeviceIdentifier;

import i.d.c.i.a.k_2;

/**
 * Builds a new ManualLogin from eight sources on every get(); the factory holds only the sources,
 * never a built instance.
 */
public final class ReportFactory implements l.a.a {
    public final l.a.a<KnoxManager> reportProvider;
    public final l.a.a<DeviceInfo> deviceInfoProvider;
    public final l.a.a<DeviceIdentifier> deviceIdentifierProvider;
    public final l.a.a<HttpClientFactory> httpClientProvider;
    public final l.a.a<RemoteConfig> configProvider;
    public final l.a.a<SessionStore> sessionProvider;
    public final l.a.a<DeviceDiagnostics> diagnosticsProvider;
    public final l.a.a<CDMEnrollment> enrollmentProvider;

    public ReportFactory(l.a.a<KnoxManager> reportProviderPass,
                         l.a.a<DeviceInfo> deviceInfoProviderPass,
                         l.a.a<DeviceIdentifier> deviceIdentifierProviderPass,
                         l.a.a<HttpClientFactory> httpClientProviderPass,
                         l.a.a<RemoteConfig> configProviderPass,
                         l.a.a<SessionStore> sessionProviderPass,
                         l.a.a<DeviceDiagnostics> diagnosticsProviderPass,
                         l.a.a<CDMEnrollment> enrollmentProviderPass) {
        reportProvider = reportProviderPass;
        deviceInfoProvider = deviceInfoProviderPass;
        deviceIdentifierProvider = deviceIdentifierProviderPass;
        httpClientProvider = httpClientProviderPass;
        configProvider = configProviderPass;
        sessionProvider = sessionProviderPass;
        diagnosticsProvider = diagnosticsProviderPass;
        enrollmentProvider = enrollmentProviderPass;
    }

    /**
     * The eight sources are read one by one in field order before construction, so a throwing
     * get() skips the rest. Any field left null makes get() throw NullPointerException at its
     * read.
     */
    @Override
    public Object get() {
        KnoxManager logHandler = reportProvider.get();
        DeviceInfo info = deviceInfoProvider.get();
        DeviceIdentifier identifier = deviceIdentifierProvider.get();
        HttpClientFactory debug = httpClientProvider.get();
        RemoteConfig params = configProvider.get();
        SessionStore session = sessionProvider.get();
        DeviceDiagnostics inter = diagnosticsProvider.get();
        CDMEnrollment enrollment = enrollmentProvider.get();
        // The values reach ManualLogin in the same order they were read, with the KnoxManager
        // first.
        ManualLogin login = new ManualLogin(logHandler,
                                            info,
                                            identifier,
                                            debug,
                                            params,
                                            session,
                                            inter,
                                            enrollment);
        k_2.z(login);
        return login;
    }
}
