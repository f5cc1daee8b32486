/*
 * Implements the client on HttpURLConnection for a URL fixed at construction, accepting only http
 * or https. Every get and post path ends in execute. execute calls prepareConnection to set the
 * method, timeouts, TLS factory and default headers, then adds per-call headers and streams any
 * body with a fixed length. It then reads the status, passes headers and body to the consumer
 * through readResponse, and always disconnects. Checked failures surface unchanged through
 * sneakyThrow, so callers can receive IOExceptions that no signature declares.
 */
package com.lanretro.starmobile.common.network;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.utils.CommonUtils;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public abstract class UrlConnectionWrapperAbstract implements UrlConnectionWrapper {

    /**
     * Shared by all instances; the flag is set even when createTlsSocketFactory returns null, so a
     * failed creation is not retried and those connections keep the platform default factory.
     */
    public static boolean sslInitialized = false;
    public static TLSSocketFactory sslSocketFactory;

    public final URL parsedUrl;
    public final String urlString;
    public final boolean secure;

    public UrlConnectionWrapperAbstract(String urlString) {
        URL parsedUrl;
        try {
            parsedUrl = new URL(urlString);
        } catch (MalformedURLException e) {
            throw sneakyThrow(e);
        }

        final String protocol = parsedUrl.getProtocol();
        boolean insecure = UrlConnectionWrapper.HTTP_PROTOCOL_NAME.equalsIgnoreCase(protocol);
        secure = UrlConnectionWrapper.HTTPS_PROTOCOL_NAME.equalsIgnoreCase(protocol);

        if (!(insecure || secure)) {
            throw sneakyThrow(new MalformedURLException("Protocol " + protocol + " not supported."));
        }

        this.urlString = urlString;
        this.parsedUrl = parsedUrl;
    }

    private HttpURLConnection prepareConnection(RequestMethod requestMethod) throws IOException {
        // The cast holds because the constructor admits only http and https URLs, whose
        // connections are HttpURLConnection (HttpsURLConnection when secure).
        HttpURLConnection connection = (HttpURLConnection) parsedUrl.openConnection();
        if (secure) {
            if (!sslInitialized) {
                sslSocketFactory = createTlsSocketFactory();
                sslInitialized = true;
            }
            if (sslSocketFactory != null) {
                ((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
            }
        }

        connection.setRequestMethod(requestMethod.name());
        connection.setDoInput(true);
        connection.setDoOutput(requestMethod == RequestMethod.POST);
        connection.setConnectTimeout(getConnectTimeoutMs());
        connection.setReadTimeout(getReadTimeoutMs());
        connection.setAllowUserInteraction(false);
        connection.setUseCaches(false);
        // Redirects are followed only for GET; a POST that receives a 3xx passes that status to
        // the consumer, which can ask for the Location header through getInterestedHeaders.
        connection.setInstanceFollowRedirects(requestMethod == RequestMethod.GET);

        // Defaults go on before execute applies per-call properties, so a per-call value for the
        // same header replaces the default.
        Map<String, String> defaultProperties = getDefaultRequestProperties();
        if (defaultProperties != null) {
            applyRequestProperties(connection, defaultProperties);
        }

        return connection;
    }

    private void execute(RequestMethod method, Map<String, String> additionalRequestProperties,
                         InputStream bodyIn, int bodySize,
                         ResponseConsumer resultConsumer) {
        int statusCode;
        HttpURLConnection connection = null;
        try {
            connection = prepareConnection(method);

            if (additionalRequestProperties != null) {
                applyRequestProperties(connection, additionalRequestProperties);
            }

            if (bodyIn != null) {
                // bodySize must equal the number of bytes the stream yields, because the body is
                // sent unbuffered under exactly that Content-Length.
                connection.setFixedLengthStreamingMode(bodySize);
                OutputStream out = null;
                try {
                    out = connection.getOutputStream();
                    CommonUtils.copy(bodyIn, out);
                } finally {
                    // The request body is closed before getResponseCode so the request is complete
                    // before the response is awaited.
                    CommonUtils.closeQuietly(out);
                }
            }

            statusCode = connection.getResponseCode();
            Logxx.d("Response code = " + statusCode);
            // HttpURLConnection reports -1 when the reply is not valid HTTP, which is treated here
            // like a dropped connection.
            if (statusCode == -1) {
                throw new EOFException("-1 response code, assuming stale connection.");
            }

            readResponse(connection, resultConsumer, statusCode);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        } finally {
            // Disconnect runs only after readResponse has returned, so the consumer must finish
            // with the body stream inside consume.
            disconnect(connection);
        }
    }

    public static void disconnect(HttpURLConnection connection) {
        if (connection != null) {
            connection.disconnect();
        }
    }

    /**
     * getInputStream throws for error statuses such as 404 or 500, so the error stream is used
     * instead; it can be null when the server sent no body, and the consumer then receives null.
     */
    public static void readResponse(HttpURLConnection connection, ResponseConsumer resultConsumer, int statusCode) throws IOException {
        InputStream in;
        try {
            in = connection.getInputStream();
        } catch (IOException e) {
            in = connection.getErrorStream();
        }

        try {
            Map<String, String> interestedHeaders = resultConsumer.getInterestedHeaders();
            if (interestedHeaders != null) {
                for (Map.Entry<String, String> entry : interestedHeaders.entrySet()) {
                    // A header absent from the response sets that entry's value to null.
                    entry.setValue(connection.getHeaderField(entry.getKey()));
                }
            }

            resultConsumer.consume(statusCode, in);
        } finally {
            CommonUtils.closeQuietly(in);
        }
    }

    /**
     * Initialising with null managers uses the platform default key and trust managers; any
     * failure yields null, and prepareConnection then leaves the connection's factory unchanged.
     */
    public static TLSSocketFactory createTlsSocketFactory() {
        SSLContext sslContext;
        try {
            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, null, null);
            SSLSocketFactory ssf = sslContext.getSocketFactory();
            return new TLSSocketFactory(ssf);
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            return null;
        }
    }

    public static void applyRequestProperties(HttpURLConnection connection, Map<String, String> additionalRequestProperties) {
        for (Map.Entry<String, String> entry : additionalRequestProperties.entrySet()) {
            connection.setRequestProperty(entry.getKey(), entry.getValue());
        }
    }

    public static boolean isHttpSessionOk(int statusCode) {
        // Integer division keeps only the hundreds digit: 204 gives 2 and passes, 302 gives 3 and
        // 199 gives 1, both failing.
        return statusCode / 100 == 2;
    }

    @Override
    public void get(Map<String, String> additionalRequestProperties, ResponseConsumer resultConsumer) {
        execute(RequestMethod.GET, additionalRequestProperties, null, 0, resultConsumer);
    }

    @Override
    public void post(File file, Map<String, String> additionalRequestProperties, ResponseConsumer resultConsumer) throws IOException {
        // The length is cast to int for fixed-length streaming, so the file size must fit in an
        // int.
        int inputLength = (int) file.length();

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            post(fis, inputLength, additionalRequestProperties, resultConsumer);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        } finally {
            CommonUtils.closeQuietly(fis);
        }
    }

    @Override
    public void post(InputStream inputStream, int length, Map<String, String> additionalRequestProperties, ResponseConsumer resultConsumer) {
        execute(RequestMethod.POST, additionalRequestProperties, inputStream, length, resultConsumer);
    }

    @Override
    public void post(byte[] bytes, Map<String, String> additionalRequestProperties, ResponseConsumer resultConsumer) {
        ByteArrayInputStream bais = null;
        try {
            bais = new ByteArrayInputStream(bytes);
            post(bais, bytes.length, additionalRequestProperties, resultConsumer);
        } finally {
            CommonUtils.closeQuietly(bais);
        }

    }

    @Override
    public int getConnectTimeoutMs() {
        return DEFAULT_CONNECT_TIMEOUT_MS;
    }

    @Override
    public int getReadTimeoutMs() {
        return DEFAULT_READ_TIMEOUT_MS;
    }

    @Override
    public String getUrl() {
        return urlString;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates as is; the
        // RuntimeException return type only lets callers write "throw sneakyThrow(e)" and end the
        // path.
        throw (T) thrown;
    }
}
