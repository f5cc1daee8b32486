/*
 * Lets WorkManager build workers through injected factories. Each worker class maps to a Provider
 * of ListenableWorkerFactory, and DeviceDiagnostics.findWorkerFactory picks the provider for the
 * requested class name. The factory that provider supplies then creates the worker from the given
 * context and parameters.
 */
package app.core2;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import androidx.work.WorkerFactory;

import app.core.DeviceDiagnostics;
import app.upload.worker.ListenableWorkerFactory;

import java.util.Map;

import javax.inject.Provider;

public class WorkerProvider extends WorkerFactory {

  public final Map<Class<? extends ListenableWorker>, Provider<ListenableWorkerFactory>> workerProviders;

  public WorkerProvider(Map<Class<? extends ListenableWorker>, Provider<ListenableWorkerFactory>> workerProviders) {
    this.workerProviders = workerProviders;
  }

  @Override
  public ListenableWorker createWorker(Context appContext, String workerClassName, WorkerParameters workerParameters) {
    return ((ListenableWorkerFactory) DeviceDiagnostics.findWorkerFactory(workerProviders, workerClassName).get()).create(appContext, workerParameters);
  }
}
