/*
 * Saves a list of additional PK hashes into the shared preferences cache and then sends the local
 * service a configuration-updated action.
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
 * Stores additional PK hashes and notifies the local service.
 */
public class PkHashUpdater {
    public static final Logger LOG = LoggerFactory.getLogger(PkHashUpdater.class);

    public SharedVarsCache preferences;

    public PkHashUpdater(SharedVarsCache preferences) {
        this.preferences = preferences;
    }

    public void addPkHashes(List<String> pkHashes) {
        LOG.info("Adding new PK hashes");
        synchronized (preferences) {
            // The list is written under this key while holding the cache's lock, the same object
            // the other classes here synchronize on.
            preferences.putObject("additional_pk_hash_list", pkHashes);
        }

        // Notify the local service
        Context context = AppContext.getContext();
        // The intent is sent only after the write, so the hashes are already in the cache when the
        // local service receives the action.
        Intent it = new Intent(context, LocalService.class);
        it.setAction(LocalService.configurationUpdatedAction);
        ServiceLauncher.startService(context, it, false);
    }
}
