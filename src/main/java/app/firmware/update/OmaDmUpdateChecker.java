package app.firmware.update;

import android.text.TextUtils;
import android.util.Pair;

import app.detection.SharedVarsCache;
import app.detection.download.DeviceInfo;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Provider;

/**
 * Upgradability check against one OMA-DM server (LG DMS or the Cingular/AT&T server): a client-initiated
 * SyncML DM session (plain SyncML DM XML) tells the server the device and its firmware version; when the
 * server offers a firmware update (FUMO ./DownloadAndUpdate/PkgURL), its download descriptor is fetched
 * and the offered version is its name.
 */
public class OmaDmUpdateChecker implements UpdateChecker {
    /** Client-initiated session (Alert 1201) with the device's DevInfo and firmware version. */
    public static final String PACKAGE_1 = "<SyncML xmlns=\"SYNCML:SYNCML1.2\"><SyncHdr><VerDTD>1.2</VerDTD>"
            + "<VerProto>DM/1.2</VerProto><SessionID>{session_id}</SessionID><MsgID>1</MsgID>"
            + "<Target><LocURI>{LocURI}</LocURI></Target><Source><LocURI>IMEI:{IMEI}</LocURI></Source></SyncHdr>"
            + "<SyncBody><Alert><CmdID>1</CmdID><Data>1201</Data></Alert><Replace><CmdID>2</CmdID>"
            + "<Item><Source><LocURI>./DevInfo/DevId</LocURI></Source>"
            + "<Meta><Size xmlns=\"syncml:metinf\">{IMEI_SIZE}</Size></Meta><Data>{IMEI}</Data></Item>"
            + "<Item><Source><LocURI>./DevInfo/Mod</LocURI></Source>"
            + "<Meta><Size xmlns=\"syncml:metinf\">{model_size}</Size></Meta><Data>{model}</Data></Item>"
            + "<Item><Source><LocURI>./DevDetail/FwV</LocURI></Source><Data>{fw_version}</Data></Item>"
            + "</Replace><Final/></SyncBody></SyncML>";

    public static final Pattern STATUS = Pattern.compile("<Status>(.*?)</Status>", Pattern.DOTALL);
    public static final Pattern DATA = Pattern.compile("<Data>(.*?)</Data>", Pattern.DOTALL);

    public final String serverId;
    public final Provider<String> serverAddress;
    public final Provider<SyncMlSessionClient> client;
    public final DeviceInfo deviceInfo;
    public final SharedVarsCache preferences;

    public HashMap<String, String> headers = new HashMap<>();
    public HashMap<String, String> upgradeInfo = new HashMap<>();
    public String cookie;

    public OmaDmUpdateChecker(String serverId, Provider<String> serverAddress, Provider<SyncMlSessionClient> client,
                              DeviceInfo deviceInfo, SharedVarsCache preferences) {
        this.serverId = serverId;
        this.serverAddress = serverAddress;
        this.client = client;
        this.deviceInfo = deviceInfo;
        this.preferences = preferences;
    }

    /** A recheck reports the factory version the previous check ran with (stored by LgUpgradeCheckTask). */
    @Override
    public String getSoftwareVersion(boolean recheck) {
        String last;
        synchronized (preferences) {
            last = preferences.getStringOrDefault("lg_last_factory_version", null);
        }
        return recheck && last != null ? last : deviceInfo.getLgeFactoryVersion();
    }

    @Override
    public String checkForUpdate(String deviceImei, String sessionId, boolean recheck) throws SyncMlException {
        headers = new HashMap<>();
        upgradeInfo = new HashMap<>();
        cookie = null;
        String server = serverAddress.get();
        String version = getSoftwareVersion(recheck);
        SyncMlSessionClient session = client.get();
        String request = session.fillTemplate(PACKAGE_1, sessionId, server, deviceImei, "")
                .replace("{fw_version}", TextUtils.htmlEncode(version != null ? version : ""));
        try {
            Pair<String, byte[]> reply = session.postSyncMl(request, server, headers, 1);
            if (reply == null) {
                throw new SyncMlException("No reply from " + server);
            }
            cookie = reply.first;
            String body = new String(reply.second, StandardCharsets.UTF_8);
            String headerStatus = null;
            Matcher status = STATUS.matcher(body);
            while (headerStatus == null && status.find()) {
                Matcher data = DATA.matcher(status.group(1));
                if (status.group(1).contains("<Cmd>SyncHdr</Cmd>") && data.find()) {
                    headerStatus = data.group(1).trim();
                }
            }
            // 200: accepted, 212: authentication accepted
            if (!"200".equals(headerStatus) && !"212".equals(headerStatus)) {
                throw new SyncMlException("Server " + serverId + " refused the session, status " + headerStatus);
            }
            if (!body.contains("DownloadAndUpdate/PkgURL")) {
                return null;
            }
            Pair<String, String> updatePackage = session.fetchUpdatePackage(body);
            upgradeInfo.put("package_url", updatePackage.first);
            for (String field : new String[]{"size", "description"}) {
                String value = element(updatePackage.second, field);
                if (value != null) {
                    upgradeInfo.put(field, value);
                }
            }
            return element(updatePackage.second, "name");
        } catch (IOException e) {
            throw new SyncMlException("OMA-DM session with " + server + " failed: " + e.getMessage());
        }
    }

    /** The text of the first element of that name in a download descriptor, or null. */
    public static String element(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
        return m.find() ? m.group(1).trim() : null;
    }

    @Override
    public HashMap<String, String> getUpgradeInfo() {
        return upgradeInfo;
    }

    @Override
    public HashMap<String, String> getHeaders() {
        return headers;
    }

    @Override
    public String getCookie() {
        return cookie;
    }
}
