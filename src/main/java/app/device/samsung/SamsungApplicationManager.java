package app.device.samsung;

import app.device.PasswordPolicyApplier;

import java.lang.reflect.Method;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Wrapper class for native Samsung ApplicationPolicy interface.
 */

public final class SamsungApplicationManager {
    public final static Logger LOG = LoggerFactory.getLogger(PasswordPolicyApplier.class);

    public Object policy = null;

    public SamsungApplicationManager(Object manager) {
        try {
            Method getApplicationPolicy = manager.getClass().getMethod("getApplicationPolicy");
            policy = getApplicationPolicy.invoke(manager);
        }
        catch (Exception e) {
            LOG.error("SamsungApplicationManager ctor failure", e);
        }
    }

    /**
     * Try to uninstall package.
     * @param packageName package name
     * @return true if uninstall operation succeeded, false otherwise
     */
    public boolean uninstall(String packageName) {
        try {
            // boolean uninstallApplication(String, boolean)
            Method uninstallApplication = policy.getClass().getMethod("uninstallApplication", String.class, boolean.class);
            return (boolean)uninstallApplication.invoke(policy, packageName, false);
        }
        catch (Exception e) {
            LOG.error("uninstallApplication failure", e);
            return false;
        }
    }
}
