/*
 * Base for job services that injects their dependencies before the platform's onCreate runs.
 */
package app.service;

import dagger.android.AndroidInjection;
import android.app.job.JobService;


public abstract class BaseJobService extends JobService {


    @Override
    public void onCreate() {
        AndroidInjection.inject(this);
        super.onCreate();
    }
}
