/*
 * Saves a list of additional certificate hashes into the shared preferences cache and then sends
 * the local service a configuration-updated action.
 */
package app.device.server;

import android.content.Context;
import android.content.Intent;

import com.galrovio.galrovio.service.LocalService;

import app.common.AppContext;
import app.detection.SharedVarsCache;
import app.detection.ServiceLauncher;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stores additional certificate hashes and notifies the local service.
 */
public class CertificateHashUpdater {
    public static final Logger LOG = LoggerFactory.getLogger(CertificateHashUpdater.class);

    public SharedVarsCache preferences;

    public CertificateHashUpdater(SharedVarsCache preferences) {
        this.preferences = preferences;
    }

    public void addCertificateHashes(List<String> certiticateHashes) {
        LOG.info("Adding new certificate hashes");
        synchronized (preferences) {
            // The list is written under this key while holding the cache's lock, the same object
            // the other classes here synchronize on.
            preferences.putObject("additional_certificate_hash_list", certiticateHashes);
        }

        // Notify the local service
        Context context = AppContext.getContext();
        // The intent is sent only after the write, so the hashes are in the cache by the time the
        // local service receives the configuration-updated action.
        Intent it = new Intent(context, LocalService.class);
        it.setAction(LocalService.configurationUpdatedAction);
        ServiceLauncher.startService(context, it, false);
    }
}
