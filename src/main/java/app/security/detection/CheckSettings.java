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

    /**
     * All four flags return the same value. They are true whenever the session is not WSS-only.
     */
    public boolean isPrimaryChecksDisabled() {
        return !this.settings.isWssOnly();
    }

    public boolean isSecondaryChecksDisabled() {
        return !this.settings.isWssOnly();
    }

    public boolean isTertiaryChecksDisabled() {
        return !this.settings.isWssOnly();
    }

    public boolean isQuaternaryChecksDisabled() {
        return !this.settings.isWssOnly();
    }
}
