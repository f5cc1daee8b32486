package app.detection.download;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;

import app.common.AppContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Removes the app's device admin receivers in the background, then tells the listener (if any)
 * on the main thread.
 */
public class AdminRemovalTask extends BaseAsyncTask<Void, Void, Void> {
    public static final Logger LOG = LoggerFactory.getLogger(AdminRemovalTask.class);

    public final RemovalListener listener;

    public AdminRemovalTask() {
        this(null);
    }

    public AdminRemovalTask(RemovalListener listener) {
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... params) {
        DevicePolicyManager dpm = (DevicePolicyManager) AppContext.getContext().getSystemService(Context.DEVICE_POLICY_SERVICE);
        if (dpm == null) {
            return null;
        }
        for (ComponentName admin : DeviceInfo.getAdminComponents()) {
            try {
                if (dpm.isAdminActive(admin)) {
                    LOG.info("Removing device admin {}", admin.getClassName());
                    dpm.removeActiveAdmin(admin);
                }
            } catch (SecurityException e) {
                LOG.error("Failed removing device admin {}", admin.getClassName(), e);
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (listener != null) {
            listener.onRemoved();
        }
    }
}
