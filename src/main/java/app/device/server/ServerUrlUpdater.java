/*
 * Applies a list of server URLs to the session store, using only the first entry as the primary
 * URL.
 */
package app.device.server;

import app.detection.SessionStore;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServerUrlUpdater {
    public static final Logger LOG = LoggerFactory.getLogger(ServerUrlUpdater.class);

    public SessionStore serverConfig;

    public ServerUrlUpdater(SessionStore serverConfig) {
        this.serverConfig = serverConfig;
    }

    public void setServerUrl(List<String> serverUrls) {
        // An empty list throws IndexOutOfBoundsException here, and any entries after the first are
        // ignored.
        String primaryServerUrl = serverUrls.get(0);

        LOG.info("Setting new server URL {}", primaryServerUrl);

        serverConfig.setServerUrls(primaryServerUrl, null);
    }
}
