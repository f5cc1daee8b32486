/*
 * Collects the host application's identity once, at construction: a device key derived from the
 * device ID, the package name and the version code. It also builds a query handler bound to this
 * object, and the static getters expose these values to other managers.
 */
package com.lanretro.starmobile.titan.manager;

import android.content.Context;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.utils.CommonUtils;
import com.lanretro.starmobile.common.utils.DeviceProxy;

import com.google.protobuf.ByteString;
import app.reputation.query.ReputationQueryHandler;

public class HostAppInfo {
    public MessageHandler handler;
    public final ByteString deviceKey;
    public final String packageName;
    public final int versionCode;

    public HostAppInfo(Context context) {
        handler = new ReputationQueryHandler(this);
        // The device ID is parsed as a hex string into bytes before being passed to ByteString.copyFrom.
        deviceKey = ByteString.copyFrom(CommonUtils.hex2Bytes(DeviceProxy.getDeviceID(context)));
        packageName = context.getPackageName();

        // Stays 0 when the package lookup throws for any reason; the error is logged and
        // construction still completes.
        int tVersionCode = 0;
        try {
            tVersionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            Logxx.e("Unable to get the version code of host application", e);
        }
        versionCode = tVersionCode;
    }

    public static ByteString getDeviceKey(HostAppInfo hostInfo) {
        return hostInfo.deviceKey;
    }

    public static String getPackageName(HostAppInfo hostInfo) {
        return hostInfo.packageName;
    }

    public static int getVersionCode(HostAppInfo hostInfo) {
        return hostInfo.versionCode;
    }
}
