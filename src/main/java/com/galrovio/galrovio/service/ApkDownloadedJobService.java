package com.galrovio.galrovio.service;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.provider.MediaStore;

import app.detection.download.ApkDownloadDetector;
import app.service.BaseJobService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * From Android Q on: a job triggered by changes to the external files table. Each run hands the
 * newest APK to ApkDownloadDetector and schedules the job again for the next change.
 */
public class ApkDownloadedJobService extends BaseJobService {
    public static final Logger logger = LoggerFactory.getLogger(ApkDownloadedJobService.class);
    public static final int JOB_ID = 1105;

    public ApkDownloadDetector apkDownloadDetector;

    public static void scheduleJob(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        JobInfo job = new JobInfo.Builder(JOB_ID, new ComponentName(context, ApkDownloadedJobService.class))
                .addTriggerContentUri(new JobInfo.TriggerContentUri(ApkDownloadedContentObserverService.FILES_URI,
                        JobInfo.TriggerContentUri.FLAG_NOTIFY_FOR_DESCENDANTS))
                .build();
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        scheduler.schedule(job);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        ApkDownloadedContentObserverService.reportNewApks(this, apkDownloadDetector);
        scheduleJob(getApplicationContext());
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
