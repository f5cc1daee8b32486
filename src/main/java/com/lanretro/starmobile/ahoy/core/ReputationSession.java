package com.lanretro.starmobile.ahoy.core;

import android.content.Context;

import com.lanretro.starmobile.ahoy.reputation.ReputationDatabase;
import com.lanretro.starmobile.common.utils.CommonUtils;
import com.lanretro.starmobile.common.utils.DeviceProxy;
import com.lanretro.starmobile.stapler.StaplerException;

import lombok.SneakyThrows;

/**
 * Encapsulated a call reputation query session.
 */
public class ReputationSession {

  public final Context context;
  public final ReputationDatabase cache;
  public final byte[] deviceId;

  public static boolean initialized;

  /**
   * The endpoint URL to which the queries are directed.
   */
  public String endpointUrl;

  /**
   * The minimum format version.
   */
  public int minVersion;

  public final ReputationPreferences preferences;

  /**
   * The latest queried format version, persisted in the preferences.
   */
  public int latestFormatVersion;

  /**
   * Client authentication token.
   */
  public byte[] clientAuthToken;

  public ReputationSession(Context context) {
    this.context = context;
    preferences = new ReputationPreferences(context);
    cache = new ReputationDatabase(context);
    deviceId = CommonUtils.hex2Bytes(DeviceProxy.getDeviceID(context));
    // call detection endpoint url.
    endpointUrl = "https://callrep.example/care";
    minVersion = 0;
    // Restored from preferences under the same key that setLatestFormatVersion writes, with a
    // default of 0.
    latestFormatVersion = preferences.getInt("RepuFormatVersionLatestQueried",
        0);
    // The token is persisted as hex under "CAT" by setClientAuthToken and read back here.
    clientAuthToken = CommonUtils.hex2Bytes(
        preferences.getString("CAT", null)
    );
  }

  public void setLatestFormatVersion(Integer v) {
    // Preferences are written only when the value changes. A null value is ignored.
    if (v != null && !v.equals(latestFormatVersion)) {
      latestFormatVersion = v;
      preferences.put("RepuFormatVersionLatestQueried", v);
    }
  }

  @SneakyThrows
  public void setClientAuthToken(byte[] token) {
    final String hexString = CommonUtils.bytes2Hex(token);
    if (token == null) {
      clientAuthToken = token;
      preferences.put("CAT", hexString);
    } else {
      // Will throw a runtime exception
      if (token.length == 64) {
        clientAuthToken = token;
        preferences.put("CAT", hexString);
      } else {
        throw new StaplerException(
            "Illegal client authentication token, length is " +
                " " + token.length,
            1);
      }
    }
  }

  /**
   * Determine if a cached record's format version is accepted, based on the latest queried format
   * version and the minimum format version.
   * @param version the format version.
   * @return true if version is at least the latest queried format version or the minimum version.
   */
  public boolean acceptsFormat(int version) {
    // Returns true if either bound is met. With minVersion at 0, any non-negative version returns
    // true. For example, with latest 5 and version 3, it returns true because 3 >= 0.
    return version >= latestFormatVersion || version >= minVersion;
  }

  public byte[] getClientAuthToken() {
    return clientAuthToken;
  }
}
