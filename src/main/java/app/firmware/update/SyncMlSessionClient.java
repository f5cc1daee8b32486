/*
 * Talks to firmware update servers over SyncML. postSyncMl sends one request with fixed headers
 * and returns the status code and raw body, recording the request and response in the caller's
 * session map. getChecker maps a configured server id to an UpdateChecker from one of two
 * providers, and getFirmwareVersion uses it to read the software version. fetchUpdatePackage pulls
 * the package URL out of a server response and downloads it, and fillTemplate builds request
 * bodies from placeholders.
 */
package app.firmware.update;

import android.os.Build;
import android.util.Base64;
import android.util.Pair;

import app.detection.SharedVarsCache;
import app.config.RemoteConfig;
import com.google.common.io.ByteStreams;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SyncMlSessionClient {
    public static final Logger LOG = LoggerFactory.getLogger(SyncMlSessionClient.class);

    /**
     * These headers go on every POST, and postSyncMl adds Host per request.
     */
    public static HashMap<String, String> DEFAULT_HEADERS = new HashMap<>();

    static {
        DEFAULT_HEADERS.put("Accept-Charset", "UTF-8");
        DEFAULT_HEADERS.put("Accept-Language", "*");
        DEFAULT_HEADERS.put("Pragma", "no-cache");
        DEFAULT_HEADERS.put("Cache-Control", "no-cache");
        DEFAULT_HEADERS.put("protocol-version", "2.5");
        DEFAULT_HEADERS.put("Content-Type", "application/vnd.syncml.dm+wbxml");
        DEFAULT_HEADERS.put("Accept",
                "application/vnd.syncml.dm+wbxml, application/vnd.syncml.dm+xml");
        DEFAULT_HEADERS.put("User-Agent", "LGE-SyncML-DM-Client/3.0");
    }

    public javax.inject.Provider<UpdateChecker> lgDmsChecker;
    public javax.inject.Provider<UpdateChecker> cingularChecker;
    public javax.inject.Provider<LgUpgradeCheckTask> upgradeTask;
    public SharedVarsCache preferences;
    public RemoteConfig settings;

    public SyncMlSessionClient(javax.inject.Provider<UpdateChecker> lgDmsChecker, javax.inject.Provider<UpdateChecker> cingularChecker,
                               javax.inject.Provider<LgUpgradeCheckTask> upgradeTask, SharedVarsCache preferences,
                               RemoteConfig settings) {
        this.lgDmsChecker = lgDmsChecker;
        this.cingularChecker = cingularChecker;
        this.upgradeTask = upgradeTask;
        this.preferences = preferences;
        this.settings = settings;
    }

    /**
     * The caller's headers map is the session record. request_<index> and response_<index> hold
     * Base64 copies without line wraps, which logUpgradabilityResult later decodes for every key
     * starting with "response". Reusing an index overwrites the earlier pair.
     */
    public Pair<String, byte[]> postSyncMl(String request, String serverAddress,
                                           HashMap<String, String> headers, int index)
            throws SyncMlException, IOException {

        // The request is stored before sending, so it stays on record even when the call then
        // throws.
        headers.put("request_" + index,
                Base64.encodeToString(request.getBytes(), Base64.NO_WRAP));

        URL url = new URL(serverAddress);
        HashMap<String, String> requestHeaders =  DEFAULT_HEADERS;
        requestHeaders.put("Host", url.getAuthority());

        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");

        // Setting headers
        for (Map.Entry<String, String> headerEntry : requestHeaders.entrySet()) {
            connection.setRequestProperty(headerEntry.getKey(), headerEntry.getValue());
        }

        OutputStream output = connection.getOutputStream();
        output.write(request.getBytes());
        output.flush();


        //get the response code & throw ex if it is a Server Error coded 5xx
        String responseCode = String.valueOf(connection.getResponseCode());
        // The code is compared as text, so 500 to 599 throw SyncMlException, while other codes,
        // including 4xx, go on to readResponse.
        if (responseCode.startsWith("5")) {
            String msg = String.format(Locale.ENGLISH, "Got bad response code for " +
                            "request number: %d, serverAddress: %s, response code: %s",
                    index, serverAddress, responseCode);
            throw new SyncMlException(msg);
        }
        byte[] response = readResponse(connection);
        // HttpURLConnection throws from getInputStream for codes of 400 and up, so a 4xx reply
        // ends here with null and no response entry.
        if (response == null) {
            LOG.warn("Couldn't get response from server");
            return null;
        }

        // Storing the response in the session data
        headers.put("response_" + index,
                Base64.encodeToString(response, Base64.NO_WRAP));
        return new Pair<>(responseCode, response);
    }

    /**
     * Returns null when lg_server_id is missing or names no known checker, because the
     * empty-string fallback reaches getChecker's default case.
     */
    public String getFirmwareVersion(boolean shouldCheckForUpdate) {
        String serverId = (String) settings.getConfigurationMap().get("lg_server_id");
        if (null == serverId) {
            serverId = "";
        }

        UpdateChecker checker = getChecker(serverId);
        String ret = null;
        if (null != checker ) {
            ret = checker.getSoftwareVersion(shouldCheckForUpdate);
        }

        return ret;
    }

    /**
     * Reads the whole body into memory. An IOException is logged and turned into null, so each
     * caller decides how to fail.
     */
    public final byte[] readResponse(HttpURLConnection connection) {
        byte[] buffer;
        try {
            buffer = ByteStreams.toByteArray(connection.getInputStream());
        } catch (IOException e) {
            LOG.error("Error reading response message", e);
            buffer = null;
        }
        return buffer;
    }

    public UpdateChecker getChecker(String serverId) {
        UpdateChecker checker = null;
        // A null serverId would make this string switch throw NullPointerException, so both
        // callers map a missing config value to "".
        switch (serverId) {
            case "LG-DMS":
                checker = lgDmsChecker.get();
                break;

            case "Cingular":
                checker = cingularChecker.get();
                break;

            default:
                //do nothing for the default case
        }

        return checker;
    }

    public Pair<String, String> fetchUpdatePackage(String syncMlResponse) throws SyncMlException,
            IOException {
        // The response must contain DownloadAndUpdate/PkgURL. Without it, indexOf gives -1 and
        // substring throws StringIndexOutOfBoundsException, while SyncMlException is thrown only
        // when the marker is present but no URL follows.
        String substring = syncMlResponse.substring(
                syncMlResponse.indexOf("DownloadAndUpdate/PkgURL"));
        String firmwareDownloadUrl = null;

        Pattern pattern = Pattern.compile(
                // URL starting at http:// or https://
                "https?://" +
                // Valid URL characters
                "[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*" +
                // Must end with a valid character
                "[-a-zA-Z0-9+&@#/%=~_|]",
                Pattern.CASE_INSENSITIVE);


        Matcher matcher = pattern.matcher(substring);
        if (matcher.find()) {
            firmwareDownloadUrl = matcher.group();
        }
        if (firmwareDownloadUrl == null) {
            throw new SyncMlException(
                    "Download and update link should be present but couldn't get it");
        }

        // Getting the firmware package from the download and update url
        HttpURLConnection downloadUrlConnection =
                (HttpURLConnection) new URL(firmwareDownloadUrl).openConnection();
        downloadUrlConnection.setRequestMethod("GET");
        byte[] response = readResponse(downloadUrlConnection);
        if (response == null) {
            throw new SyncMlException("Couldn't download the update package");
        }
        // The body is decoded with the platform default charset.
        String firmwarePackage = new String(response);

        return new Pair<>(firmwareDownloadUrl, firmwarePackage);
    }

    /**
     * Every occurrence of each placeholder is replaced, and size fields are character counts, so a
     * 15-digit IMEI gives {IMEI_SIZE} = 15. The closing brace keeps {model} from matching inside
     * {model_size}, so their order is harmless. A null argument would make replace throw
     * NullPointerException.
     */
    public String fillTemplate(String template, String sessionId, String locUri, String imei,
                               String cookie) {
        String deviceModel = Build.MODEL;
        return template.replace("{session_id}", sessionId)
                .replace("{LocURI}", locUri)
                .replace("{model}", deviceModel)
                .replace("{model_size}", String.valueOf(deviceModel.length()))
                .replace("{IMEI}", imei)
                .replace("{IMEI_SIZE}", String.valueOf(imei.length()))
                .replace("{auth}", cookie);
    }
}
