/*
 * Reaches the Knox EnterpriseDeviceManager by reflection and answers whether the device has it and
 * whether the app's admin component is active. The constructor does all the setup, and each query
 * relies on the enterpriseManager it leaves behind. getExchangeManager hands that same object to a
 * SamsungExchangeManager.
 */
package app.device.samsung;

import android.content.ComponentName;
import android.content.Context;

import app.common.AppContext;
import app.device.PasswordPolicyApplier;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Wrapper class for native Samsung EnterpriseDeviceManager.
 */

public class SamsungDeviceManager {
    public static final Logger LOG = LoggerFactory.getLogger(SamsungDeviceManager.class);

    public Object enterpriseManager = null;
    public ComponentName adminComponent = null;

    public SamsungDeviceManager(PasswordPolicyApplier applier) {
        try {
            Context context = AppContext.getContext();
            // enforceCallingOrSelfPermission throws SecurityException when the permission is
            // missing; the catch below then leaves both fields null.
            context.enforceCallingOrSelfPermission("com.samsung.android.knox.permission.KNOX_ENTERPRISE_DEVICE_ADMIN", "");

            Class<?> enterpriseDeviceManager = Class.forName("com.samsung.android.knox.EnterpriseDeviceManager");
            Constructor<?> ctor = enterpriseDeviceManager.getConstructor(Context.class);
            enterpriseManager = ctor.newInstance(context);
            // If this call fails, enterpriseManager is already set but adminComponent stays null,
            // so isKnoxDevice still returns true.
            adminComponent = applier.getAdminComponent(context);
        }
        catch (Exception e) {
            LOG.error("SamsungDeviceManager ctor failure", e);
        }
    }

    /*
     * Interface for samsung exchange manager.
     */
    public SamsungExchangeManager getExchangeManager() {
        // A null enterpriseManager is passed along as is; the exchange manager's constructor then
        // catches the failure, and its policy stays null.
        return new SamsungExchangeManager(enterpriseManager);
    }

    /*
     * Returns whether our Device Policy manager is active.
     */
    public boolean isAdminActive() {
        if (enterpriseManager == null) {
            return false;
        }
        try {
            Method isAdminActive = enterpriseManager.getClass().getMethod("isAdminActive", ComponentName.class);
            // The boxed Boolean result is unboxed here; any reflection failure is logged and
            // reported as inactive.
            return (boolean) isAdminActive.invoke(enterpriseManager, adminComponent);
        }
        catch (Exception e) {
            LOG.error("isAdminActive failure", e);
            return false;
        }
    }


    /*
     * Returns whether the device has the Samsung Knox enterprise device manager.
     */
    public boolean isKnoxDevice() {
        return enterpriseManager != null;
    }
}
