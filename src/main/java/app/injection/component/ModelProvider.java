package app.injection.component;

import app.apkinfo.ApkInfoDao;
import app.core.DeviceDiagnostics;
import app.core2.ApkFactory;
import app.core2.AppInfoFactory;
import app.detection.download.ApkDownloadDetector;

/**
 * Supplies an ApkFactory. gatewayProvider yields the AppInfoFactory and dataProvider the
 * ApkDownloadDetector.
 */
public final class ModelProvider implements l.a.a {
    public final l.a.a<AppInfoFactory> gatewayProvider;
    public final l.a.a<ApkDownloadDetector> dataProvider;
    public final l.a.a<DeviceDiagnostics> storageProvider;
    public final l.a.a<ApkInfoDao> policyProvider;

    public ModelProvider(l.a.a<AppInfoFactory> encryptionGatewayProvider, l.a.a<ApkDownloadDetector> encryptionDataSourceProvider, l.a.a<DeviceDiagnostics> storageProvider, l.a.a<ApkInfoDao> policyProvider) {
        this.gatewayProvider = encryptionGatewayProvider;
        this.dataProvider = encryptionDataSourceProvider;
        this.storageProvider = storageProvider;
        this.policyProvider = policyProvider;
    }

    @Override // l.a.a
    public Object get() {
        // The ApkDownloadDetector goes through j.c.b.a rather than get(), so it is not built here,
        // even though the detector itself takes an ApkFactory.
        return i.d.c.i.a.k_2.z(new ApkFactory(this.gatewayProvider.get(), j.c.b.a(this.dataProvider), this.storageProvider.get(), this.policyProvider.get()));
    }
}
