/*
 * Supplies the HTTP connection used for reputation queries: one shared wrapper that is swapped
 * when the URL changes, fixed keep-alive request headers, and connect and read timeouts of 5
 * seconds each.
 */
package com.lanretro.starmobile.common.shasta.manager;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.network.UrlConnectionWrapper;
import com.lanretro.starmobile.common.network.UrlConnectionWrapperAbstract;

import java.net.MalformedURLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class UrlConnectionWrapperImpl extends UrlConnectionWrapperAbstract {
    /**
     * Holds the last wrapper created; getInstance replaces it whenever a different URL string is
     * requested.
     */
    public static UrlConnectionWrapper instance = null;
    public static final Map<String, String> defaultHeaders = new HashMap<String, String>();

    static {
        defaultHeaders.put("X-Symantec-KeepAlive", "true");
        defaultHeaders.put("connection", "keep-alive");
        defaultHeaders.put("keep-alive", "300");
    }

    public UrlConnectionWrapperImpl(String urlStr) throws MalformedURLException {
        super(urlStr);
    }

    /**
     * Synchronized so that concurrent callers asking for the same URL do not each create a
     * wrapper.
     */
    public static synchronized UrlConnectionWrapper getInstance(String urlStr) throws MalformedURLException {
        if (instance == null || !instance.getUrl().equals(urlStr)) {
            Logxx.d("Create new URL.");
            instance = new UrlConnectionWrapperImpl(urlStr);
        }
        return instance;
    }

    @Override
    public Map<String, String> getDefaultRequestProperties() {
        // Returns a read-only view of the shared static map, so callers cannot alter the headers
        // sent with every request.
        return Collections.unmodifiableMap(defaultHeaders);
    }

    @Override
    public int getConnectTimeoutMs() {
        // Values are in milliseconds, so 5000 allows 5 seconds to connect and, separately, 5
        // seconds to read.
        return 5000;
    }

    @Override
    public int getReadTimeoutMs() {
        return 5000;
    }
}
