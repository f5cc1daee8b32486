/*
 * Bundles the state that reputation queries share: Android context, reputation database,
 * preference store, revoke tracker and device id, plus mutable endpoint, version and token
 * settings. The constructor builds the tracker over the same database and preferences it owns. It
 * also restores the last format version and client authentication token from preferences. The two
 * setters write changes back under the same keys, so the values survive restarts.
 */
package com.lanretro.starmobile.beryllium.client;

import android.content.Context;

import com.lanretro.starmobile.beryllium.database.ReputationDatabase;
import com.lanretro.starmobile.beryllium.query.RevokeTracker;
import com.lanretro.starmobile.common.utils.CommonUtils;
import com.lanretro.starmobile.common.utils.DeviceProxy;
import com.lanretro.starmobile.stapler.StaplerException;

import lombok.SneakyThrows;

/**
 * Holds the shared configuration and state used for reputation queries.
 */
public class ReputationClient {
    public final Context appContext;

    public final ReputationDatabase database;
    public final PreferenceStore preferences;
    public final RevokeTracker ruleStore;
    public final byte[] deviceId;

    public String endpointUrl;
    public int minVersion;
    public int formatVersion;
    public byte[] clientAuthToken;

    public static boolean initialized = false;

    public ReputationClient(Context context) {
        appContext = context;
        preferences = new PreferenceStore(context);
        database = new ReputationDatabase(context);
        ruleStore = new RevokeTracker(database, preferences);
        deviceId = CommonUtils.hex2Bytes(DeviceProxy.getDeviceID(context));
        endpointUrl = "https://reputation-service.example/insight";
        minVersion = 0;
        // Defaults to 0 until a format version has been stored.
        formatVersion = preferences.getInt("RepuFormatVersionLatestQueried", 0);
        clientAuthToken = CommonUtils.hex2Bytes(preferences.getString("CAT", null));
    }

    public void setFormatVersion(Integer formatVersion) {
        // A null or unchanged version skips the preference write.
        if (formatVersion != null && !formatVersion.equals(this.formatVersion)) {
            this.formatVersion = formatVersion;
            preferences.put("RepuFormatVersionLatestQueried", formatVersion);
        }
    }

    @SneakyThrows
    public void setClientAuthToken(byte[] clientAuthToken) {
        String hexCat = CommonUtils.bytes2Hex(clientAuthToken);
        if (clientAuthToken != null) {
            // Only 64-byte tokens are kept; any other length throws and leaves the current token
            // in place.
            if (clientAuthToken.length == 64) {
                this.clientAuthToken = clientAuthToken;
                preferences.put("CAT", hexCat);
            } else {
                throw new StaplerException("Illegal client authentication token, length is  "
                        + clientAuthToken.length + ", hex bytes are: " + hexCat, 1);
            }
        } else {
            // A null token replaces the current one, and its hex form is written under the same
            // key.
            this.clientAuthToken = clientAuthToken;
            preferences.put("CAT", hexCat);
        }
    }

    public boolean acceptsFormat(int formatVersion) {
        // A version passes if it reaches either the latest queried version or minVersion; with
        // minVersion at 0, any non-negative version passes.
        return formatVersion >= this.formatVersion || formatVersion >= this.minVersion;
    }

    public byte[] getClientAuthToken() {
        return clientAuthToken;
    }
}
