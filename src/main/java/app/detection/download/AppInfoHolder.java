package app.detection.download;

/**
 * Shared holder the alert dependencies (ScanDependencies.handler) and the main presenter receive.
 * No caller reads anything from it yet, so it carries no state.
 */
public class AppInfoHolder {

    public AppInfoHolder() {
    }
}
