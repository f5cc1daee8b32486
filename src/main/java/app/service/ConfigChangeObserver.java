/*
 * Reacts to content changes by starting a vulnerability detection run tagged "config_change",
 * logging instead of propagating any runtime failure.
 */
package app.service;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.galrovio.galrovio.security_checks.AbstractDetectionManager;

import app.security.detection.DetectionCallback;
import app.security.detection.VulnerabilitiesDetectionManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConfigChangeObserver extends ContentObserver {

    public static final Logger LOG = LoggerFactory.getLogger(ConfigChangeObserver.class);
    /**
     * Passed as the callback to startDetection; the constructor does not set it, so it is null
     * until assigned.
     */
    public DetectionCallback config;
    public VulnerabilitiesDetectionManager detectionManager;

    public ConfigChangeObserver(Handler handler, VulnerabilitiesDetectionManager detectionManager) {
        super(handler);
        this.detectionManager = detectionManager;
    }

    @Override
    public void onChange(boolean selfChange) {
        throw null;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        // uri must be non-null here, since toString is called on it.
        LOG.info("uri: {}", uri.toString());
        try {
            detectionManager.startDetection(this.config, "config_change");
        } catch (RuntimeException e) {
            LOG.error("DetectionManager check failed", e);
        }
    }
}
