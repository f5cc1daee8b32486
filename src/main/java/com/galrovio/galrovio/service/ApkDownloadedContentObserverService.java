package com.galrovio.galrovio.service;

import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.MediaStore;

import app.detection.download.ApkDownloadDetector;
import app.service.ForegroundService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Below Android Q: observes the external files table and hands each newly added APK to
 * ApkDownloadDetector. From Q on ApkDownloadedJobService does this.
 */
public class ApkDownloadedContentObserverService extends ForegroundService {
    public static final Logger logger = LoggerFactory.getLogger(ApkDownloadedContentObserverService.class);
    public static final Uri FILES_URI = MediaStore.Files.getContentUri("external");

    public ApkDownloadDetector apkDownloadDetector;
    public ContentObserver observer;

    @Override
    public void onCreate() {
        super.onCreate();
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                reportNewApks(ApkDownloadedContentObserverService.this, apkDownloadDetector);
            }
        };
        getContentResolver().registerContentObserver(FILES_URI, true, observer);
    }

    /**
     * Hands the most recently added APK files (by MIME type) to the detector.
     */
    public static void reportNewApks(android.content.Context context, ApkDownloadDetector detector) {
        if (detector == null) {
            return;
        }
        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE};
        String selection = MediaStore.MediaColumns.MIME_TYPE + " = ?";
        String[] args = {"application/vnd.android.package-archive"};
        try (Cursor cursor = context.getContentResolver().query(FILES_URI, projection, selection, args,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                long size = cursor.getLong(1);
                if (path != null) {
                    detector.onApkDownloaded(path, size);
                }
            }
        } catch (SecurityException e) {
            logger.error("No permission to read downloaded files", e);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (observer != null) {
            getContentResolver().unregisterContentObserver(observer);
        }
        super.onDestroy();
    }

    public final IBinder binder = new LocalBinder() {
        @Override
        public ForegroundService getService() {
            return ApkDownloadedContentObserverService.this;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
