/*
 * Hands out one shared connection wrapper, replaced whenever a different URL is requested. Every
 * wrapper sends the fixed keep-alive headers and uses 5-second connect and read timeouts.
 */
package com.lanretro.starmobile.beryllium.server;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.network.UrlConnectionWrapper;
import com.lanretro.starmobile.common.network.UrlConnectionWrapperAbstract;

import java.net.MalformedURLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Creates and returns a {@link UrlConnectionWrapper} instance with default socket timeout and
 * default request properties.
 */
public class ServerConnection extends UrlConnectionWrapperAbstract {
    /**
     * Filled once in the static block and shared by all instances. It is exposed only as a
     * read-only view.
     */
    public static final Map<String, String> defaultHeaders = new HashMap<>();
    public static UrlConnectionWrapper instance;

    static {
        defaultHeaders.put("X-Symantec-KeepAlive", "true");
        defaultHeaders.put("connection", "keep-alive");
        defaultHeaders.put("keep-alive", "300");
    }

    public ServerConnection(String url) throws MalformedURLException {
        super(url);
    }

    public static synchronized UrlConnectionWrapper getInstance(String url)
            throws MalformedURLException {
        // Cached by exact URL match, so alternating between two URLs builds a new wrapper on every
        // switch.
        if (instance == null || !instance.getUrl().equals(url)) {
            Logxx.d("Create new URL.");
            instance = new ServerConnection(url);
        }
        return instance;
    }

    @Override
    public Map<String, String> getDefaultRequestProperties() {
        return Collections.unmodifiableMap(defaultHeaders);
    }

    @Override
    public int getConnectTimeoutMs() {
        // Both the connect and the read timeout are 5000 ms, that is 5 seconds.
        return 5000;
    }

    @Override
    public int getReadTimeoutMs() {
        return 5000;
    }
}
