/*
 * Holds a DevicePolicyManager together with a Context so that code working on device policy can
 * take both as one object; both fields are public and can be replaced after construction.
 */
package app.device;

import android.app.admin.DevicePolicyManager;
import android.content.Context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DevicePolicyHelper {

    private static final Logger logger = LoggerFactory.getLogger(DevicePolicyHelper.class);

    public DevicePolicyManager devicePolicyManager;
    public Context context;

    public DevicePolicyHelper(DevicePolicyManager devicePolicyManager, Context context) {
        this.devicePolicyManager = devicePolicyManager;
        this.context = context;
    }

}
