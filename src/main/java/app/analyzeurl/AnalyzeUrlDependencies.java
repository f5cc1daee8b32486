/*
 * Bundles the four collaborators a URL analysis needs (HTTP client factory, session store, remote
 * config, device diagnostics) into one holder whose public fields are set once by the constructor.
 */
package app.analyzeurl;

import app.config.RemoteConfig;
import app.core.DeviceDiagnostics;
import app.core.HttpClientFactory;
import app.detection.SessionStore;

public class AnalyzeUrlDependencies {
    public HttpClientFactory network;
    public SessionStore deviceInfo;
    public RemoteConfig config;
    public DeviceDiagnostics appContext;

    public AnalyzeUrlDependencies(HttpClientFactory network, SessionStore deviceInfo,
                                  RemoteConfig config, DeviceDiagnostics appContext) {
        this.network = network;
        this.deviceInfo = deviceInfo;
        this.config = config;
        this.appContext = appContext;
    }
}
