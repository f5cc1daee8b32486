package app.core2;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import g.g0.y;

import app.core.DeviceDiagnostics;
import app.upload.worker.ListenableWorkerFactory;

import java.util.Map;

import l.a.a;

/**
 * Builds workers by class name from a map keyed by worker class.
 */
public class WorkerProvider extends y {

  public final Map<Class<? extends ListenableWorker>, a<ListenableWorkerFactory>> workerProviders;

  public WorkerProvider(Map<Class<? extends ListenableWorker>, a<ListenableWorkerFactory>> workerProviders) {
    this.workerProviders = workerProviders;
  }

  @Override
  public ListenableWorker a(Context appContext, String workerClassName, WorkerParameters workerParameters) {
    // Each call looks up the entry for workerClassName, then creates a new worker from it with the
    // given context and parameters.
    return ((ListenableWorkerFactory) DeviceDiagnostics.findWorkerFactory(workerProviders, workerClassName).get()).create(appContext, workerParameters);
  }
}
