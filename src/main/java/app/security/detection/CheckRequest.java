/*
 * Runs one package check in the background and hands the outcome to a callback. The inner
 * CheckTask reads the outer package name and hash. It fills a fresh CheckResult in doInBackground,
 * then gives the callback the success flag and that same result object.
 */
package app.security.detection;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.detection.download.BaseAsyncTask;
import app.detection.download.bits.ConfigFetchListeners;
import io.bits.FileByteSource;
import io.bits.Support;

public class CheckRequest {

    public final String packageName;
    public final String apkSha1;

    public CheckRequest(String packageName, String apkSha1) {
        this.packageName = packageName;
        this.apkSha1 = apkSha1;
    }

    public class CheckTask extends BaseAsyncTask<Void, Void, Boolean> {

        public final CheckCallback<CheckResult> callback;
        public CheckResult result = null;

        public CheckTask(CheckCallback<CheckResult> callback) {
            this.callback = callback;
        }

        @Override
        public Boolean doInBackground(Void[] params) {
            result = new CheckResult();
            result.packageName = packageName;
            result.apkSha256 = apkSha1;

            try {
                ConfigFetchListeners viper1 = new ConfigFetchListeners(new FileByteSource(packageName));

                viper1.execute();
                result.status = viper1.status;

            } catch(Throwable t) {
                // Throwable is caught, so errors as well as exceptions turn into an
                // ERROR_EXCEPTION result instead of escaping the task.
                FirebaseCrashlytics.getInstance().recordException(t);
                result.errorMessage = t.toString();
                result.status = Support.Status.ERROR_EXCEPTION;
            }

            // Success means the final status is a member of Support.SUCCESS_STATUSES; the status
            // stays in the result either way.
            return Support.SUCCESS_STATUSES.contains(result.status);
        }

        @Override
        public void onPostExecute(Boolean result) {
            // Boolean.TRUE.equals turns a null result into false; this.result is the CheckResult
            // field, not the parameter of the same name.
            callback.onResult(Boolean.TRUE.equals(result), this.result);
        }
    }
}
