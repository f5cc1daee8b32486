/*
 * Factory whose get() creates a ManualLogin from eight dependencies, including a KnoxManager and a
 * CDMEnrollment alongside the device info, identifier, HTTP, config, session and diagnostics
 * objects also used by the other login factories. Every provider is resolved on each call, in the
 * order the ManualLogin constructor expects, and the result is checked for null before being
 * returned as Object.
 */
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
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ReportFactory implements Provider {
    /**
     * Despite its name, reportProvider supplies the KnoxManager that becomes ManualLogin's first
     * argument.
     */
    public final Provider<KnoxManager> reportProvider;
    public final Provider<DeviceInfo> deviceInfoProvider;
    public final Provider<DeviceIdentifier> deviceIdentifierProvider;
    public final Provider<HttpClientFactory> httpClientProvider;
    public final Provider<RemoteConfig> configProvider;
    public final Provider<SessionStore> sessionProvider;
    public final Provider<DeviceDiagnostics> diagnosticsProvider;
    /**
     * Only this login factory takes a CDMEnrollment, which ManualLogin receives last.
     */
    public final Provider<CDMEnrollment> enrollmentProvider;

    public ReportFactory(Provider<KnoxManager> reportProviderPass,
                         Provider<DeviceInfo> deviceInfoProviderPass,
                         Provider<DeviceIdentifier> deviceIdentifierProviderPass,
                         Provider<HttpClientFactory> httpClientProviderPass,
                         Provider<RemoteConfig> configProviderPass,
                         Provider<SessionStore> sessionProviderPass,
                         Provider<DeviceDiagnostics> diagnosticsProviderPass,
                         Provider<CDMEnrollment> enrollmentProviderPass) {
        reportProvider = reportProviderPass;
        deviceInfoProvider = deviceInfoProviderPass;
        deviceIdentifierProvider = deviceIdentifierProviderPass;
        httpClientProvider = httpClientProviderPass;
        configProvider = configProviderPass;
        sessionProvider = sessionProviderPass;
        diagnosticsProvider = diagnosticsProviderPass;
        enrollmentProvider = enrollmentProviderPass;
    }

    @Override
    public Object get() {
        // Resolving eight providers per call means an unscoped dependency is rebuilt for each
        // ManualLogin, while scoped ones are shared across logins.
        KnoxManager logHandler = reportProvider.get();
        DeviceInfo info = deviceInfoProvider.get();
        DeviceIdentifier identifier = deviceIdentifierProvider.get();
        HttpClientFactory debug = httpClientProvider.get();
        RemoteConfig params = configProvider.get();
        SessionStore session = sessionProvider.get();
        DeviceDiagnostics inter = diagnosticsProvider.get();
        CDMEnrollment enrollment = enrollmentProvider.get();
        // Arguments go in the same order they were resolved; the local named logHandler is the
        // KnoxManager.
        ManualLogin login = new ManualLogin(logHandler,
                                            info,
                                            identifier,
                                            debug,
                                            params,
                                            session,
                                            inter,
                                            enrollment);
        // Throws NullPointerException on a null result instead of returning it.
        Preconditions.checkNotNullFromProvides(login);
        return login;
    }
}
