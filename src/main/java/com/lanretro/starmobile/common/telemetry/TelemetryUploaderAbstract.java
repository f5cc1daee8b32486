/*
 * Packs pending telemetry files from a storage into zip archives in the app cache directory and
 * posts them through a connection wrapper, on a background HandlerThread. scheduleNextUpload,
 * holding the lock, starts the thread and handler if needed and queues a delayed upload message
 * (1001) followed by a later quit message (-1). The handler runs upload, which loops: build a zip
 * within the byte limit and file quota, post it, and report accepted files back to storage. The
 * lock guards handler and handlerThread, which are cleared either by shutDown or by the quit
 * message when no upload is waiting.
 */
package com.lanretro.starmobile.common.telemetry;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.network.UrlConnectionWrapper;
import com.lanretro.starmobile.common.network.UrlConnectionWrapperAbstract;
import com.lanretro.starmobile.common.utils.CommonUtils;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import lombok.SneakyThrows;

public abstract class TelemetryUploaderAbstract implements TelemetryUploader {
    /**
     * Class-wide flag shared by every instance, read and written only through setInitialized,
     * isInitialized and isUninitialized.
     */
    public static boolean initialized = false;
    public final Context context;
    public final String threadName;
    /**
     * Held around every read or write of handler and handlerThread, since both the caller's thread
     * and the upload thread change them.
     */
    public final Lock lock = new ReentrantLock();
    public HandlerThread handlerThread;
    public Handler handler;

    static {
        if (!isUninitialized()) {
            setInitialized(true);
        }

    }

    public TelemetryUploaderAbstract(Context context, String threadName) {
        this.context = context;
        this.threadName = threadName;
    }

    /**
     * Moves files from pendingUploadFiles into both a new temp zip and sessionUploadFiles, and
     * returns the zip, or null when remaining is not positive or nothing was added. The size check
     * uses raw file lengths, not compressed size. Example with mfs 100 and files of 60 and 50
     * bytes: the first is zipped, then 60+50=110 exceeds 100 with a non-empty session, so the loop
     * stops and the 50-byte file stays pending.
     */
    private File createUploadZip(List<File> pendingUploadFiles, List<File> sessionUploadFiles, long mfs, int remaining) throws Exception {
        if(remaining <= 0) {
            return null;
        } else {
            File zipFile = null;
            ZipOutputStream zout = null;
            FileOutputStream fOut = null;

            File result;
            try {
                zipFile = File.createTempFile("starping", ".zip", this.context.getCacheDir());
                fOut = new FileOutputStream(zipFile);
                zout = new ZipOutputStream(fOut);
                zout.setLevel(this.getCompressLevel());
                long zippedSize = 0L;

                for(Iterator iterator = pendingUploadFiles.iterator(); iterator.hasNext(); ) {
                    File f = (File)iterator.next();
                    Logxx.d("file to upload: " + f.getName() + ", size " + f.length());
                    // Files that are not regular or not readable are taken off the pending list
                    // without being uploaded.
                    FileInputStream fin = openUploadStream(f);
                    if(fin == null) {
                        Logxx.d("invalid file to upload, can\'t read");
                        iterator.remove();
                    } else {
                        try {
                            if(zippedSize + f.length() > mfs) {
                                Logxx.d("file size has zipped: " + zippedSize + ", limit is " + mfs);
                                // a single file over the limit is dropped, otherwise it waits for the next session
                                if(sessionUploadFiles.isEmpty()) {
                                    Logxx.d("Ignored a super big file as " + f.length());
                                    iterator.remove();
                                    continue;
                                    }
                                break;
                            }

                            zout.putNextEntry(new ZipEntry(f.getName()));
                            CommonUtils.copy(fin, zout);
                            zout.closeEntry();
                        } finally {
                            CommonUtils.closeQuietly(fin);
                        }

                        // Only a file whose bytes were copied into the zip is counted, added to
                        // the session and taken off the pending list.
                        zippedSize += f.length();
                        sessionUploadFiles.add(f);
                        iterator.remove();
                        // The quota counts files, not bytes.
                        if(sessionUploadFiles.size() >= remaining) {
                            Logxx.d("Remaining upload quota reached.");
                            break;
                        }
                    }
                }

                // Reached when every examined file was unreadable or dropped as oversized, so the
                // empty temp zip is removed.
                if(zippedSize <= 0L) {
                    CommonUtils.closeQuietly(zout);
                    CommonUtils.closeQuietly(fOut);
                    CommonUtils.deleteQuietly(zipFile);
                    return null;
                }

                result = zipFile;
            } catch (IOException e) {
                CommonUtils.closeQuietly(zout);
                CommonUtils.closeQuietly(fOut);
                CommonUtils.deleteQuietly(zipFile);
                throw wrapException(e);
            } finally {
                CommonUtils.closeQuietly(zout);
                CommonUtils.closeQuietly(fOut);
            }

            return result;
        }
    }

    /**
     * The consumer records the HTTP status, and isHttpSessionOk decides success from that code. An
     * EOFException is an IOException, so once rethrown, upload logs it and goes on to the next
     * batch.
     */
    private boolean postZipFile(File f, UrlConnectionWrapper connectionWrapper) throws IOException {
        TelemetryUploaderAbstract.StatusConsumer consumer = new TelemetryUploaderAbstract.StatusConsumer();

        try {
            Map extraHeaders = new HashMap();
            extraHeaders.put("Content-Type", "application/zip");
            extraHeaders.put("Content-Length", Long.toString(f.length()));
            connectionWrapper.post(f, extraHeaders, consumer);
        } catch (EOFException e) {
            Logxx.d("EOFException most likely caused by trying to reusing a stale connection.", e, new Object[0]);
            throw e;
        }

        return UrlConnectionWrapperAbstract.isHttpSessionOk(consumer.statusCode);
    }

    /**
     * Returns null instead of throwing when the file cannot be opened.
     */
    public static FileInputStream openUploadStream(File f) throws Exception {
        try {
            return f.isFile() && f.canRead()?new FileInputStream(f):null;
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    /**
     * Creates and starts the thread on the first call only; the handler is then bound to that
     * thread's looper, and HandlerThread.getLooper waits until the started thread has prepared it.
     */
    private boolean ensureUploadHandler() {
        if(this.handlerThread == null) {
            this.handlerThread = new HandlerThread(this.threadName);

            try {
                this.handlerThread.start();
            } catch (IllegalThreadStateException e) {
                Logxx.i("failed to start upload handler thread: " + e);
                return false;
            }
        }

        try {
            if(this.handler == null) {
                this.handler = new TelemetryUploaderAbstract.UploadHandler(this.handlerThread.getLooper());
            }

            return true;
        } catch (IllegalThreadStateException e) {
            throw (IllegalThreadStateException) wrapException(e);
        }
    }

    /**
     * Returns the same exception unchanged.
     */
    public static Exception wrapException(Exception e) {
        return e;
    }

    public static void setInitialized(boolean initialized) {
        TelemetryUploaderAbstract.initialized = initialized;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isUninitialized() {
        return !isInitialized();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public void shutDown() throws Exception {
        try {
            try {
                this.lock.lock();
                if(this.handler != null) {
                    UploadHandler uploadHandler = (UploadHandler) this.handler;
                    this.handler = null;
                    this.handlerThread = null;
                    uploadHandler.getLooper().quit();
                }
            } catch (IllegalThreadStateException e) {
                throw wrapException(e);
            }

            this.handler = null;
            this.handlerThread = null;
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public boolean scheduleNextUpload(TelemetryStorage stage, UrlConnectionWrapper connectionWrapper) {
        try {
            this.lock.lock();
            if(this.canDoUpload()) {
                if(!this.ensureUploadHandler()) {
                    Logxx.i("failed to start upload handler thread");
                    boolean started = false;
                    return started;
                }

                // At most one upload message waits at a time, and a repeat call does not push its
                // delay back.
                if(!this.handler.hasMessages(1001)) {
                    Message handler = this.handler.obtainMessage(1001);
                    // The handler reads these three values back in this order.
                    handler.obj = new Object[]{this, stage, connectionWrapper};
                    if(!this.handler.sendMessageDelayed(handler, this.getUploadDelayMs())) {
                        return false;
                    }

                    // The quit message is queued after the upload by getUploadThreadQuitDelayMs
                    // more. Example: delays of 5000 and 10000 ms give an upload at 5 s and a quit
                    // check at 15 s. Because the upload runs on the same thread, the quit message
                    // is handled only after it returns.
                    Message quitMessage = this.handler.obtainMessage(-1);
                    this.handler.sendMessageDelayed(quitMessage, this.getUploadDelayMs() + this.getUploadThreadQuitDelayMs());
                }

                boolean scheduled = true;
                return scheduled;
            }
        } finally {
            this.lock.unlock();
        }

        return false;
    }

    @Override
    @SneakyThrows
    public List<File> upload(TelemetryStorage storage, UrlConnectionWrapper connectionWrapper) {
        // Stops when the pending list is empty, canDoUpload turns false, or no zip can be built.
        // Only files the server accepted are returned. After a failed post, that batch is cleared
        // from sessionUploadFiles and is not re-zipped on later passes.
        List<File> filesToUpload = storage.getFilesToUpload();
        if(filesToUpload == null || filesToUpload.isEmpty()) {
            return Collections.emptyList();
        }

        // The byte limit is read once per call, while the file quota is read again on every pass,
        // after the previous pass's onUploadSuccess.
        long maxBytesPerSession = this.getMaxBytesPerSession();
        List<File> uploadedFiles = new ArrayList<File>(filesToUpload.size());
        List<File> sessionUploadFiles = new ArrayList<File>();
        while(!filesToUpload.isEmpty() && this.canDoUpload()) {
            File zipFile = null;
            try {
                zipFile = this.createUploadZip(filesToUpload, sessionUploadFiles, maxBytesPerSession, this.getRemainingUploadQuota());
                if(zipFile == null) {
                    Logxx.d("nothing to upload");
                    return uploadedFiles;
                }

                if(this.postZipFile(zipFile, connectionWrapper)) {
                    storage.onUploadSuccess(sessionUploadFiles);
                    this.onUploadSuccess(sessionUploadFiles.size());
                    uploadedFiles.addAll(sessionUploadFiles);
                    // get(0) has an element here, because a non-null zip means at least one
                    // non-empty file was added to the session.
                    Logxx.d("uploaded " + sessionUploadFiles.size() + " files, " + sessionUploadFiles.get(0).getName());
                    sessionUploadFiles.clear();
                }
            } catch (IOException e) {
                Logxx.i("failed to upload file, " + e);
            } catch (Exception e) {
                // Other exceptions are rethrown unchecked, so they reach the caller even though
                // upload declares none.
                throw TelemetryUploaderAbstract.<RuntimeException>sneakyThrow(e);
            } finally {
                Logxx.v("deleted file " + zipFile);
                // Runs on every path, including the early return, so no temp zip is left in the
                // cache directory.
                CommonUtils.deleteQuietly(zipFile);
                sessionUploadFiles.clear();
            }
        }

        return uploadedFiles;
    }

    public final class UploadHandler extends Handler {
        public UploadHandler(Looper looper) {
            super(looper);
        }

        // -1 quits the upload thread unless an upload is still pending, 1001 runs an upload
        public void handleMessage(Message msg) {
            try {
                TelemetryUploaderAbstract.this.lock.lock();
                if(msg.what == -1) {
                    // If a new upload was queued after this quit message, the thread is kept, and
                    // the quit message queued with that upload repeats this check later.
                    if(!super.hasMessages(1001)) {
                        TelemetryUploaderAbstract.this.handler = null;
                        TelemetryUploaderAbstract.this.handlerThread = null;
                        this.getLooper().quit();
                        Logxx.v("telemetry upload handler thread quited");
                    }
                    // Returning inside the try still releases the lock in finally.
                    return;
                }
            } finally {
                TelemetryUploaderAbstract.this.lock.unlock();
            }

            if(msg.what == 1001) {
                Object[] params = (Object[])((Object[])msg.obj);
                TelemetryUploader stage = (TelemetryUploader)params[0];
                TelemetryStorage storage = (TelemetryStorage)params[1];
                UrlConnectionWrapper connectionWrapper = (UrlConnectionWrapper)params[2];
                stage.upload(storage, connectionWrapper);
            }

        }
    }

    /**
     * statusCode stays 0 if consume is never called, and that 0 is what isHttpSessionOk is then
     * given.
     */
    public class StatusConsumer implements UrlConnectionWrapper.ResponseConsumer {
        public int statusCode;

        public StatusConsumer() {
        }

        @Override
        public Map<String, String> getInterestedHeaders() {
            return null;
        }

        @Override
        public void consume(int statusCode, InputStream in) {
            this.statusCode = statusCode;
            // The response body is read to the end and not kept; only the status matters here.
            CommonUtils.consumeQuietly(in);
        }
    }
}
