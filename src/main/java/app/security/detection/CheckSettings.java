/*
 * Answers which detection groups and protection features apply by reading the session store's
 * WSS-only flag on every call. Each of the nine queries returns its negation, so all of them are
 * true together when the session is not WSS-only and false together when it is.
 */
package app.security.detection;

import app.detection.SessionStore;

import org.slf4j.LoggerFactory;

public class CheckSettings {
    public SessionStore settings;

    static {
        LoggerFactory.getLogger(CheckSettings.class);
    }

    public CheckSettings(SessionStore settings) {
        this.settings = settings;
    }

    public boolean isPrimaryChecksDisabled() {
        return !this.settings.isWssOnly();
    }

    public boolean isSecondaryChecksDisabled() {
        return !this.settings.isWssOnly();
    }

    public boolean isTertiaryChecksDisabled() {
        // VulnerabilitiesDetectionManager builds its secondary check list only when this query
        // returns true, and lets detection start only when this or the quaternary query does.
        return !this.settings.isWssOnly();
    }

    public boolean isQuaternaryChecksDisabled() {
        return !this.settings.isWssOnly();
    }

    /**
     * The protection features below are on whenever the session is not WSS-only, like the check
     * groups above.
     */
    public boolean isMalwareProtectionEnabled() {
        return !this.settings.isWssOnly();
    }

    public boolean isNetworkProtectionEnabled() {
        return !this.settings.isWssOnly();
    }

    public boolean isDeviceSettingsMonitoringEnabled() {
        return !this.settings.isWssOnly();
    }

    public boolean isOsIntegrityEnabled() {
        return !this.settings.isWssOnly();
    }

    public boolean isIpCollectionEnabled() {
        return !this.settings.isWssOnly();
    }
}
