/*
 * Base for background app tasks. onPreExecute marks the task disabled when the session store
 * reports no login. onPostExecute then asks the detection manager to schedule a scan, unless the
 * task is disabled or a subclass's shouldReport returns false.
 */
package app.inventory.task;

import android.content.Context;
import android.os.AsyncTask;

import com.galrovio.galrovio.security_checks.AbstractDetectionManager;

import app.apkinfo2.AppRemovalManager;
import app.security.detection.MalwareDetectionManager;
import app.detection.SessionStore;
import app.common.AppContext;

public abstract class AbstractAppTask extends AsyncTask<String, Void, Void> {

    public Context context;
    public AppRemovalManager sender;
    public MalwareDetectionManager listener;
    public SessionStore preferences;
    public boolean disabled;

    public AbstractAppTask(AppRemovalManager sender, MalwareDetectionManager listener, SessionStore preferences) {
        context = AppContext.getContext();
        this.sender = sender;
        this.listener = listener;
        this.preferences = preferences;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        if (!disabled && shouldReport()) {
            try {
                // A detection-manager exception from scheduling is swallowed, so a failed scan
                // request never surfaces from the task.
                listener.scheduleScan(null, true);
            } catch (AbstractDetectionManager.DetectionManagerException ignore) {

            }
        }
    }

    @Override
    public void onPreExecute() {
        // Runs on the UI thread before doInBackground, so subclasses can read disabled there.
        disabled = !preferences.isLoggedIn();
    }

    public boolean shouldReport() {
        return true;
    }
}
