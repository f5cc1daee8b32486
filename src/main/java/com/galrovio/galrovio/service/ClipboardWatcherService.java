package com.galrovio.galrovio.service;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Patterns;

import com.galrovio.galrovio.activities.AnalyzeUrlsActivity;

import app.service.ForegroundService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Watches the clipboard; copied text that holds a web address is sent to the URL analysis
 * (AnalyzeUrlsActivity), as text shared with the app is. LocalService runs it while the clipboard
 * watcher is enabled.
 */
public class ClipboardWatcherService extends ForegroundService {
    public static final Logger logger = LoggerFactory.getLogger(ClipboardWatcherService.class);

    public ClipboardManager clipboardManager;
    public String lastText;

    public final ClipboardManager.OnPrimaryClipChangedListener clipListener = this::onClipChanged;

    @Override
    public void onCreate() {
        super.onCreate();
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.addPrimaryClipChangedListener(clipListener);
    }

    public void onClipChanged() {
        ClipData clip = clipboardManager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return;
        }
        CharSequence text = clip.getItemAt(0).coerceToText(this);
        if (text == null || text.toString().equals(lastText)) {
            return;
        }
        lastText = text.toString();
        if (Patterns.WEB_URL.matcher(text).find()) {
            logger.info("A web address was copied, analyzing it");
            Intent intent = new Intent(this, AnalyzeUrlsActivity.class);
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, lastText);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (clipboardManager != null) {
            clipboardManager.removePrimaryClipChangedListener(clipListener);
        }
        super.onDestroy();
    }

    public final IBinder binder = new LocalBinder() {
        @Override
        public ForegroundService getService() {
            return ClipboardWatcherService.this;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
