/*
 * Watches received MMS parts, feeds each message's text to the SMS phishing check, and sends video
 * attachments to a Stagefright exploit check. handleMessage first resolves the message date,
 * sender address and plain-text body through further content-provider queries, then hands an
 * SmsMessage to a checker taken from the provider. For parts whose content type starts with
 * "video/", the part is copied into the sfed cache directory and a CheckTask is run on the shared
 * AsyncTask pool; its callback raises an alert and queues events. lookupMessageDate backs both
 * readTimestamp and handleMessage.
 */
package app.detection.download;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.galrovio.galrovio.alerts_management.alerts.StagefrightExploitAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.AbstractThreatAlert;
import com.galrovio.galrovio.database.raw_object.PendingEventData;
import com.galrovio.galrovio.events_management.PendingEventsManager;
import com.galrovio.galrovio.security_checks.NetworkDetectionManager;

import alert.management.AlertManager;
import app.core2.AlertFactory;
import io.bits.Support;
import app.network.probe.PendingEvent;
import app.security.detection.CheckCallback;
import app.security.detection.CheckRequest;
import app.security.detection.CheckResult;
import app.security.detection.SmsPhishingCheck2;
import com.google.common.base.Charsets;
import com.google.common.io.Closeables;
import com.google.common.io.ByteStreams;
import app.common.AppContext;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MmsStagefrightScanner extends AbstractCursorDetector {

    public static final Logger log = LoggerFactory.getLogger(MmsStagefrightScanner.class);
    public PendingEventsManager eventsManager;
    public NetworkDetectionManager networkDetector;
    public Provider<SmsPhishingCheck2> provider;
    public AlertManager alertSink;
    public AlertFactory exploitAlertFactory;

    /**
     * Ends with a separator so handleMessage can append the file name directly; the folder sits in
     * the app cache directory.
     */
    public static String getSfedDirectory(Context context) {
        return context.getCacheDir().getPath() + File.separator + "sfed" + File.separator;
    }

    public MmsStagefrightScanner(PendingEventsManager eventsManager,
                                 NetworkDetectionManager networkDetector,
                                 Provider<SmsPhishingCheck2> provider, AlertManager alertSink,
                                 AlertFactory exploitAlertFactory,
                                 SuspendedIncidentsChecker suspendedIncidentsChecker) {
        super(AppContext.getContext(), suspendedIncidentsChecker);
        this.eventsManager = eventsManager;
        this.networkDetector = networkDetector;
        this.provider = provider;
        this.alertSink = alertSink;
        this.exploitAlertFactory = exploitAlertFactory;
    }

    @Override
    public long readTimestamp(Cursor cursor) {
        // Looks up the parent message's date through the part's mid column, so the timestamp is
        // that of the whole MMS rather than of the part row.
        return lookupMessageDate(cursor.getString(cursor.getColumnIndex("mid")),context).getTime();
    }

    @Override
    public long getTimeoutMillis() {
        // 20 seconds, returned as 20000 milliseconds.
        return TimeUnit.SECONDS.toMillis(20);
    }

    @Override
    public Uri getUri() {
        // The MMS part table; handleMessage queries it again, filtered by mid, to find the body
        // part.
        return Uri.parse("content://mms/part");
    }

    @Override
    public void handleMessage(Cursor cursor, long ist) {
        // From the current part row, _id addresses the part's content, mid links to the parent
        // message, and ct decides whether the video check runs.
        String _id = cursor.getString(cursor.getColumnIndex("_id"));
        String mid = cursor.getString(cursor.getColumnIndex("mid"));
        String contentType = cursor.getString(cursor.getColumnIndex("ct"));
        String data = cursor.getString(cursor.getColumnIndex("_data"));
        Date timestamp = lookupMessageDate(mid, this.context);

        // address type 137 marks the sender
        String selection = "type=137 AND msg_id=" + mid;
        Uri contentUri = Uri.parse(MessageFormat.format("content://mms/{0}/addr", mid));
        String[] projection = { "address" };

        // Keeps the first non-null address among the matching rows; if every row yields null the
        // loop ends with sender null, which the next check turns into an empty string, and an
        // absent cursor also leaves it empty.
        String sender = "";
        Cursor contacts = context.getContentResolver().query(contentUri, projection, selection, null, null);
        if (contacts != null && contacts.moveToFirst()) {
            do {
                if ((sender = contacts.getString(contacts.getColumnIndex("address"))) != null) {
                    break;
                }
            } while (contacts.moveToNext());
        }
        if (sender == null) {
            sender = "";
        }
        if (contacts != null) {
            contacts.close();
        }

        // Only the first text/plain part is used: when its _data column is null the text sits
        // inline in the text column, otherwise the part content is streamed from its own URI.
        String body = "";
        selection = "mid=" + mid;
        contentUri = Uri.parse("content://mms/part");
        Cursor data_cursor = context.getContentResolver().query(contentUri, null, selection, null, null);
        if (data_cursor != null && data_cursor.moveToFirst()) {
            do {
                String partId = data_cursor.getString(data_cursor.getColumnIndex("_id"));
                String type = data_cursor.getString(data_cursor.getColumnIndex("ct"));
                if ("text/plain".equals(type)) {
                    String data2 = data_cursor.getString(data_cursor.getColumnIndex("_data"));
                    if (data2 == null) {
                        body = data_cursor.getString(data_cursor.getColumnIndex("text"));
                        break;
                    }

                    InputStream is = null;
                    contentUri = Uri.parse("content://mms/part/" + partId);
                    StringBuilder sb = new StringBuilder();
                    try {
                        is = context.getContentResolver().openInputStream(contentUri);
                        if (is != null) {
                            // Lines are appended without separators, so a body of "hi" and "there"
                            // on two lines becomes "hithere"; an IOException keeps whatever was
                            // read before it, possibly nothing.
                            BufferedReader reader = new BufferedReader(new InputStreamReader(is, Charsets.UTF_8));
                            String temp = reader.readLine();
                            while (temp != null) {
                                sb.append(temp);
                                temp = reader.readLine();
                            }
                        }
                    } catch (IOException e) {
                    } finally {
                        Closeables.closeQuietly(is);
                    }
                    body = sb.toString();
                    break;
                }
            } while (data_cursor.moveToNext());
        }
        if (data_cursor != null) {
            data_cursor.close();
        }

        log.trace("_id: {}, mid: {}, contentType: {} address: {} date: {} data: {}", _id, mid,
                contentType, sender, timestamp, data);

        // The body, sender, the "MMS" label, mid and the message time in milliseconds form the
        // message given to the phishing check; provider.get is called once per message.
        SmsPhishingCheck2.SmsMessage smsMessage =
                new SmsPhishingCheck2.SmsMessage(body, sender, "MMS", mid, timestamp.getTime());
        log.debug("Triggering phishing detection on a newly received MMS (hash: {})",
                smsMessage.getBodyHash());
        provider.get().checkMessage(smsMessage);

        // A null content type counts as non-video, so only parts whose type starts with "video/"
        // are copied and scanned.
        boolean triggerStagefrightCheck = contentType != null && contentType.startsWith("video/");
        if (triggerStagefrightCheck) {
            log.trace("attachment is video, fetching");

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
            Date now = new Date();
            String filename = getSfedDirectory(context);
            File f = new File(filename);
            if (!f.exists()) {
                f.mkdirs();
            }
            // The file name joins the current time in the yyyy_MM_dd_HH_mm_ss pattern, an
            // underscore and the message mid, so each saved file carries the id of the message it
            // came from.
            filename += sdf.format(now) + "_" + mid;

            InputStream is =null;
            try {
                // The part is read by its _id from the part table and copied byte for byte; an
                // IOException is ignored and the check below still runs on the file path that was
                // built.
                Uri uri = Uri.parse("content://mms/part/" + _id);
                FileOutputStream fos = new FileOutputStream(filename);
                is = this.context.getContentResolver().openInputStream(uri);
                ByteStreams.copy(is, fos);
            } catch (IOException e) {
            }finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                    }
                }
            }

            CheckRequest checkRequest = new CheckRequest(filename, "received from " + sender);
            // Runs when the check finishes; entry holds five keys filled from the check result and
            // is serialized to JSON as the data field of any event queued below.
            CheckCallback<CheckResult> callback = (result, checkResult) -> {
                LinkedHashMap entry = new LinkedHashMap(4);
                entry.put("path", checkResult.packageName);
                entry.put("name", checkResult.apkSha256);
                entry.put("result", checkResult.status.ordinal());
                entry.put("error", checkResult.errorMessage);
                entry.put("cve", checkResult.status.name());
                // A positive result creates an exploit alert built from apkSha256, queues a
                // detection event with a geolocation extra field, and adds the alert to the alert
                // manager.
                if (result) {
                    StagefrightExploitAlert alert =
                            exploitAlertFactory.createStagefrightExploitAlert(checkResult.apkSha256);
                    HashMap<String, Serializable> detailMap = networkDetector.createDetectionEvent(alert.getEventType());
                    detailMap.put("data", new Gson().toJson(entry));
                    PendingEvent event = new PendingEvent(detailMap);
                    event.addExtraField(PendingEventData.ExtraFieldType.GeoLocation);
                    eventsManager.addEvent(event);
                    alertSink.addAlert(alert);
                }
                // Any status other than OK also queues a separate STAGEFRIGHT_DETECTION_RESULT
                // event, so a positive result with a non-OK status produces two events.
                if (checkResult.status != Support.Status.OK) {
                    HashMap<String, Serializable> detailsMap = this.eventsManager.buildEventMap("STAGEFRIGHT_DETECTION_RESULT");
                    String serializedDetails = new Gson().toJson(entry);
                    detailsMap.put("data", serializedDetails);
                    PendingEvent event = new PendingEvent(detailsMap);
                    this.eventsManager.addEvent(event);
                }
            };
            CheckRequest.CheckTask task = checkRequest.new CheckTask(callback);

            // Running on the thread pool executor lets handleMessage return without waiting for
            // the scan.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);

        } else {
            log.trace("attachment is not a video media file");
        }
    }

    @Override
    public List<AbstractThreatAlert> getThreatAlerts() {
        // Declares the single alert type this detector can raise.
        return Collections.singletonList(new StagefrightExploitAlert());
    }

    /**
     * Queries the MMS table by _id, reads column index 2 as seconds and scales it to milliseconds,
     * so 1000 seconds becomes 1000000 ms; with no row or no cursor the current time is returned
     * and an error is logged. The cursor is closed by try-with-resources, which skips closing a
     * null cursor.
     */
    public final Date lookupMessageDate(String id, Context context) {
        final String selection = "_id = " + id;
        final Uri uri = Uri.parse("content://mms");
        Date date = new Date();
        try (final Cursor cursor = context.getContentResolver().query(uri, null,
                                                                    selection, null, null)) {
            if ((cursor != null) && (cursor.getCount() > 0)) {
                cursor.moveToFirst();
                date = new Date(cursor.getLong(2) * 1000);
            } else {
                log.error("Date cursor is empty");
            }
        }
        return date;
    }
}
