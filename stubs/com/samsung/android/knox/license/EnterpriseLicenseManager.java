// Stand-in for the Samsung Knox SDK (com.samsung.android.knox), which no registry serves.
// Only the members the app calls. Licence activation ALWAYS fails: the result broadcast carries an error code.
package com.samsung.android.knox.license;

import android.content.Context;
import android.content.Intent;

public class EnterpriseLicenseManager {
    private static final String ACTION_LICENSE_STATUS = "com.samsung.android.knox.intent.action.LICENSE_STATUS";
    private static final String EXTRA_LICENSE_ERROR_CODE = "com.samsung.android.knox.intent.extra.LICENSE_ERROR_CODE";
    private static final String EXTRA_LICENSE_STATUS = "com.samsung.android.knox.intent.extra.LICENSE_STATUS";
    private static final int ERROR_INVALID_LICENSE = 201;

    private final Context context;

    private EnterpriseLicenseManager(Context context) {
        this.context = context;
    }

    public static EnterpriseLicenseManager getInstance(Context context) {
        return new EnterpriseLicenseManager(context);
    }

    /** Activation is refused: the status broadcast reports an invalid licence. */
    public void activateLicense(String licenseKey) {
        activateLicense(licenseKey, context.getPackageName());
    }

    public void activateLicense(String licenseKey, String packageName) {
        Intent result = new Intent(ACTION_LICENSE_STATUS);
        result.setPackage(context.getPackageName());
        result.putExtra(EXTRA_LICENSE_STATUS, "fail");
        result.putExtra(EXTRA_LICENSE_ERROR_CODE, ERROR_INVALID_LICENSE);
        context.sendBroadcast(result);
    }
}
