package com.lanretro.starmobile.engine;

import android.content.Context;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.network.UrlConnectionWrapper;
import com.lanretro.starmobile.common.network.UrlConnectionWrapperAbstract;

import java.net.MalformedURLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * URL connection wrapper that sends keep-alive request headers. Time out for connection and socket are read from
 * {@link MseConfig}.
 */
public class KeepAliveConnectionWrapper extends UrlConnectionWrapperAbstract {

    public static final String KEEP_ALIVE_HEADER = "X-Symantec-KeepAlive";
    public static final String KEEP_ALIVE_DURATION = "300";
    public static final String HEADER_CONNECTION = "connection";
    public static final String KEEP_ALIVE = "keep-alive";

    /**
     * Shared by all instances. Callers only get a read-only view through
     * getDefaultRequestProperties.
     */
    public static final Map<String, String> defaultHeaders = new HashMap<String, String>();
    static {
        defaultHeaders.put(KEEP_ALIVE_HEADER, "true");
        defaultHeaders.put(HEADER_CONNECTION, KEEP_ALIVE);
        defaultHeaders.put(KEEP_ALIVE, KEEP_ALIVE_DURATION);
    }

    public static UrlConnectionWrapper instance = null;

    public final Context context;

    /**
     * Creates a new object of this class. Once the instance is created the URL path is fixed.
     *
     * @param context to access {@link MseConfig}.
     * @param urlString URL for the requests to.
     * @throws MalformedURLException in case of invalid URL string.
     */
    public KeepAliveConnectionWrapper(Context context, String urlString) throws MalformedURLException {
        super(urlString);

        this.context = context;
    }

    /**
     * Returns url-keyed singleton of {@link UrlConnectionWrapper}.
     * <p>
     * An instance of this class will be created for a new URL.
     *
     * @param context to access {@link MseConfig}.
     * @return An instance of this class for the latest URL, creates a new instance for the latest URL if necessary.
     * @throws MalformedURLException in case of invalid URL string.
     */
    public synchronized static UrlConnectionWrapper getInstance(Context context) throws MalformedURLException {
        String url = MseConfig.getInstance(context).getServerUrl();

        // Rebuilt whenever the configured server URL changes, so requests follow the current
        // config. The previous wrapper is simply dropped.
        if (instance == null || !instance.getUrl().equals(url)) {
            Logxx.d("create a new UrlConnectionWrapperImpl: %s", url);
            instance = new KeepAliveConnectionWrapper(context, url);
        }

        return instance;
    }

    @Override
    public int getConnectTimeoutMs() {
        // Read from config on every call, so timeout changes apply without creating a new
        // instance.
        return MseConfig.getInstance(this.context).getConnectionTimeoutMs();
    }

    @Override
    public Map<String, String> getDefaultRequestProperties() {
        return Collections.unmodifiableMap(defaultHeaders);
    }

    @Override
    public int getReadTimeoutMs() {
        // Also read on every call, like the connect timeout.
        return MseConfig.getInstance(this.context).getSocketTimeoutMs();
    }
}
