/*
 * Declares a client bound to one URL that sends a GET or one of three POST body forms and passes
 * each response's status and body stream to a ResponseConsumer. Header-name constants and
 * ten-second default timeouts are shared with implementations.
 */
package com.lanretro.starmobile.common.network;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public interface UrlConnectionWrapper {

    enum RequestMethod {
        POST(1),
        GET(2);

        public int code;

        RequestMethod(int code) {
            this.code = code;
        }
    }

    String LOCATION_KEY = "Location";
    String CONTENT_TYPE_KEY = "Content-Type";
    String CONTENT_LENGTH_KEY = "Content-Length";
    String HTTP_PROTOCOL_NAME = "http";
    String HTTPS_PROTOCOL_NAME = "https";
    String HTTP_HEADER_X_SYMANTEC_KEEP_ALIVE = "X-Symantec-KeepAlive";

    int DEFAULT_CONNECT_TIMEOUT_MS = 10 * 1000; // 10 seconds
    int DEFAULT_READ_TIMEOUT_MS = 10 * 1000; // 10 seconds

    Map<String, String> getDefaultRequestProperties();

    void get(Map<String, String> additionalRequestProperties, ResponseConsumer resultConsumer);

    void post(File file, Map<String, String> additionalRequestProperties, ResponseConsumer resultConsumer) throws IOException;

    void post(InputStream inputStream, int length, Map<String, String> additionalRequestProperties, ResponseConsumer resultConsumer);

    void post(byte[] bytes, Map<String, String> additionalRequestProperties, ResponseConsumer resultConsumer);

    int getConnectTimeoutMs();

    int getReadTimeoutMs();

    String getUrl();

    interface ResponseConsumer {
        void consume(int statusCode, InputStream in) throws IOException;

        /**
         * Keys of the returned map name the headers wanted; UrlConnectionWrapperAbstract
         * overwrites each value with the response header before consume runs, so the map must
         * accept setValue.
         */
        Map<String, String> getInterestedHeaders();
    }
}
