package app.injection.component;

import app.config.RemoteConfig;
import app.core2.ApkFactory;
import app.detection.download.ApkDownloadDetector;
import app.detection.download.FileReputationChecker;
import app.detection.download.MalwareScanner;

import i.d.c.i.a.k_2;

/**
 * Each get() returns a new MalwareScanner; this factory holds only its four sources.
 */
public final class ScannerFactory
    implements l.a.a {
    public final l.a.a<FileReputationChecker> reputationCheckerProvider;
    public final l.a.a<ApkDownloadDetector> downloadDetectorProvider;
    public final l.a.a<RemoteConfig> configProvider;
    public final l.a.a<ApkFactory> apkFactoryProvider;

    public ScannerFactory(l.a.a<FileReputationChecker> reputationCheckerProviderPass,
                          l.a.a<ApkDownloadDetector> downloadDetectorProviderPass,
                          l.a.a<RemoteConfig> configProviderPass,
                          l.a.a<ApkFactory> apkFactoryProviderPass) {
        reputationCheckerProvider = reputationCheckerProviderPass;
        downloadDetectorProvider = downloadDetectorProviderPass;
        configProvider = configProviderPass;
        apkFactoryProvider = apkFactoryProviderPass;
    }

    /**
     * Sources are read in field order, matching the MalwareScanner parameter order: reputation
     * checker, download detector, config, then ApkFactory.
     */
    @Override
    public Object get() {
        FileReputationChecker check = reputationCheckerProvider.get();
        ApkDownloadDetector download = downloadDetectorProvider.get();
        RemoteConfig params = configProvider.get();
        ApkFactory factory = apkFactoryProvider.get();
        MalwareScanner scanner = new MalwareScanner(check,
                                                    download,
                                                    params,
                                                    factory);
        k_2.z(scanner);
        return scanner;
    }
}
