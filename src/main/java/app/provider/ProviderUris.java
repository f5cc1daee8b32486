package app.provider;

import android.net.Uri;

/**
 * Content URIs of the tables of the XNDC provider (authority "&lt;appId&gt;.xndcprovider",
 * see XNDCProvider): settings (Field/Value), statistics counts (Action/Reason/Count) and rules
 * (Type/Value/Source/Action).
 */
public final class ProviderUris {

    private ProviderUris() {
    }

    public static Uri base(String app) {
        return Uri.parse("content://" + app + ".xndcprovider");
    }

    public static Uri configUri(String app) {
        return Uri.withAppendedPath(base(app), "VPNSetting");
    }

    public static Uri countsUri(String app) {
        return Uri.withAppendedPath(base(app), "VPNStats");
    }

    public static Uri rulesUri(String app) {
        return Uri.withAppendedPath(base(app), "VPNRule");
    }
}
