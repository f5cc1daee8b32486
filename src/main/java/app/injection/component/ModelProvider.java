/*
 * Builds an ApkFactory from four dependencies on each get() call. The AppInfoFactory,
 * DeviceDiagnostics and ApkInfoDao are resolved immediately, in argument order, and the detector
 * arrives as a Lazy.
 */
package app.injection.component;

import app.apkinfo.ApkInfoDao;
import app.core.DeviceDiagnostics;
import app.core2.ApkFactory;
import app.core2.AppInfoFactory;
import app.detection.download.ApkDownloadDetector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModelProvider implements Provider {
    public final Provider<AppInfoFactory> gatewayProvider;
    public final Provider<ApkDownloadDetector> dataProvider;
    public final Provider<DeviceDiagnostics> storageProvider;
    public final Provider<ApkInfoDao> policyProvider;

    /**
     * Parameters are stored by position: encryptionGatewayProvider becomes gatewayProvider and
     * encryptionDataSourceProvider becomes dataProvider.
     */
    public ModelProvider(Provider<AppInfoFactory> encryptionGatewayProvider, Provider<ApkDownloadDetector> encryptionDataSourceProvider, Provider<DeviceDiagnostics> storageProvider, Provider<ApkInfoDao> policyProvider) {
        this.gatewayProvider = encryptionGatewayProvider;
        this.dataProvider = encryptionDataSourceProvider;
        this.storageProvider = storageProvider;
        this.policyProvider = policyProvider;
    }

    /**
     * The first get() on that Lazy builds the ApkDownloadDetector. Later calls return the same
     * instance.
     */
    @Override // Provider
    public Object get() {
        // The ApkDownloadDetector goes through DoubleCheck.lazy rather than get(), so it is not built here,
        // even though the detector itself takes an ApkFactory.
        return Preconditions.checkNotNullFromProvides(new ApkFactory(this.gatewayProvider.get(), DoubleCheck.lazy(this.dataProvider), this.storageProvider.get(), this.policyProvider.get()));
    }
}
