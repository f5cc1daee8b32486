// Stand-in for the Samsung Knox SDK (com.samsung.android.knox), which no registry serves.
// Only the members the app calls. Licence activation ALWAYS fails: the result broadcast carries an error code.
package com.samsung.android.knox.license;

import android.content.Context;
import android.content.Intent;

public class KnoxEnterpriseLicenseManager {
    private static final String ACTION_LICENSE_STATUS = "com.samsung.android.knox.intent.action.KNOX_LICENSE_STATUS";
    private static final String EXTRA_LICENSE_ERROR_CODE = "com.samsung.android.knox.intent.extra.KNOX_LICENSE_ERROR_CODE";
    private static final String EXTRA_LICENSE_STATUS = "com.samsung.android.knox.intent.extra.KNOX_LICENSE_STATUS";
    private static final int ERROR_INVALID_LICENSE = 201;

    private final Context context;

    private KnoxEnterpriseLicenseManager(Context context) {
        this.context = context;
    }

    public static KnoxEnterpriseLicenseManager getInstance(Context context) {
        return new KnoxEnterpriseLicenseManager(context);
    }

    /** Activation is refused: the status broadcast reports an invalid licence. */
    public void activateLicense(String licenseKey) {
        Intent result = new Intent(ACTION_LICENSE_STATUS);
        result.setPackage(context.getPackageName());
        result.putExtra(EXTRA_LICENSE_STATUS, "fail");
        result.putExtra(EXTRA_LICENSE_ERROR_CODE, ERROR_INVALID_LICENSE);
        context.sendBroadcast(result);
    }
}
