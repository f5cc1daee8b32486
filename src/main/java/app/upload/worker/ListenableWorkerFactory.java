/*
 * Declares a single method that builds a ListenableWorker from an Android context and WorkManager
 * worker parameters.
 */
package app.upload.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public interface ListenableWorkerFactory {
    ListenableWorker create(Context context, WorkerParameters workerParameters);
}
