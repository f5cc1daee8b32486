package app.service;

import android.app.job.JobService;

import i.d.c.i.a.k_2;

public abstract class BaseJobService extends JobService {


    @Override
    public void onCreate() {
        k_2.W(this);
        super.onCreate();
    }
}
