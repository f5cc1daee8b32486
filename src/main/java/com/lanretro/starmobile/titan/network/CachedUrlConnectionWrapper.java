/*
 * Keeps a single shared connection wrapper, reused while the same URL string is requested, and
 * supplies keep-alive headers as its default request properties.
 */
package com.lanretro.starmobile.titan.network;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.network.UrlConnectionWrapper;
import com.lanretro.starmobile.common.network.UrlConnectionWrapperAbstract;

import java.net.MalformedURLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class CachedUrlConnectionWrapper extends UrlConnectionWrapperAbstract {
    public static final Map<String, String> defaultHeaders = new HashMap<>();

    static {
        defaultHeaders.put("X-Symantec-KeepAlive", "true");
        defaultHeaders.put("connection", "keep-alive");
        defaultHeaders.put("keep-alive", "300");
    }

    public static int connectionCount;
    public static UrlConnectionWrapper cachedWrapper;

    public static synchronized UrlConnectionWrapper forUrl(String urlStr) throws MalformedURLException {
        // Only one wrapper is cached, so asking for A, then B, then A builds three wrappers, since
        // each change of URL replaces the cached one.
        if (cachedWrapper == null || !cachedWrapper.getUrl().equals(urlStr)) {
            Logxx.d("Create new URL connection wrapper.");
            cachedWrapper = new CachedUrlConnectionWrapper(urlStr);
        }
        return cachedWrapper;
    }

    public CachedUrlConnectionWrapper(String urlStr) throws MalformedURLException {
        super(urlStr);
    }

    @Override
    public Map<String, String> getDefaultRequestProperties() {
        // Read-only view over the shared static map, so callers cannot add or remove default
        // headers through it.
        return Collections.unmodifiableMap(defaultHeaders);
    }

}
