/*
 * Factory that builds a MalwareScanner from a file reputation checker, an APK download detector,
 * remote config and an ApkFactory. get() resolves the four providers in constructor order on each
 * call and passes the resolved objects straight through, so a new scanner is produced per call
 * while its collaborators follow their own binding scopes.
 */
package app.injection.component;

import app.config.RemoteConfig;
import app.core2.ApkFactory;
import app.detection.download.ApkDownloadDetector;
import app.detection.download.FileReputationChecker;
import app.detection.download.MalwareScanner;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ScannerFactory
    implements Provider {
    public final Provider<FileReputationChecker> reputationCheckerProvider;
    public final Provider<ApkDownloadDetector> downloadDetectorProvider;
    public final Provider<RemoteConfig> configProvider;
    public final Provider<ApkFactory> apkFactoryProvider;

    public ScannerFactory(Provider<FileReputationChecker> reputationCheckerProviderPass,
                          Provider<ApkDownloadDetector> downloadDetectorProviderPass,
                          Provider<RemoteConfig> configProviderPass,
                          Provider<ApkFactory> apkFactoryProviderPass) {
        reputationCheckerProvider = reputationCheckerProviderPass;
        downloadDetectorProvider = downloadDetectorProviderPass;
        configProvider = configProviderPass;
        apkFactoryProvider = apkFactoryProviderPass;
    }

    @Override
    public Object get() {
        // Every provider runs before the scanner is built; an exception from any of them
        // propagates out of get() and no scanner is created.
        FileReputationChecker check = reputationCheckerProvider.get();
        ApkDownloadDetector download = downloadDetectorProvider.get();
        RemoteConfig params = configProvider.get();
        ApkFactory factory = apkFactoryProvider.get();
        MalwareScanner scanner = new MalwareScanner(check,
                                                    download,
                                                    params,
                                                    factory);
        // A null scanner is rejected with NullPointerException.
        Preconditions.checkNotNullFromProvides(scanner);
        return scanner;
    }
}
