/*
 * Sends cached events to the server as one POST and reports the outcome back to the pending-events
 * flusher. reportActivities copies each event's data, dropping its file path and adding its id. It
 * builds the target URL from remote configuration with the device token attached, then queues the
 * request on the pinned client. On success, responses for the Apps queue are also handed to the
 * app removal manager. On failure, a 401 starts the local service's unauthorized action, and other
 * errors produce a message for the listener.
 */
package app.detection;

import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.alerts_management.NotificationManager;
import com.galrovio.galrovio.database.raw_object.CachedEventData;
import com.galrovio.galrovio.events_management.PendingEventsManager;
import com.galrovio.galrovio.service.LocalService;

import app.common.AppContext;
import app.apkinfo2.AppRemovalManager;
import app.config.RemoteConfig;
import app.core.DeviceDiagnostics;
import app.core.HttpClientFactory;
import app.network.probe.PendingEventsFlusher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EventReporter2 {
    public static final Logger LOG = LoggerFactory.getLogger(EventReporter2.class);

    /**
     * Marker type only. The reporter casts it to PendingEventsFlusher to deliver results, so the
     * listener passed in must be one.
     */
    public interface ReportListener {
    }

    public HttpClientFactory requestQueue;
    public RemoteConfig settings;
    public SessionStore deviceInfo;
    public DeviceDiagnostics apiClient;
    public ReportListener listener;
    public AppRemovalManager appQueueSink;
    public NotificationManager notificationManager;

    public EventReporter2(HttpClientFactory requestQueue, RemoteConfig settings, SessionStore deviceInfo,
                          DeviceDiagnostics apiClient, ReportListener listener,
                          AppRemovalManager appQueueSink, NotificationManager notificationManager) {
        this.requestQueue = requestQueue;
        this.settings = settings;
        this.deviceInfo = deviceInfo;
        this.apiClient = apiClient;
        this.listener = listener;
        this.appQueueSink = appQueueSink;
        this.notificationManager = notificationManager;
    }

    /**
     * Resolves the report-failure title and text from resources through the application context.
     */
    public final void showReportFailure() {
        Context context = AppContext.getContext();
        String ERROR_LOG_SUBJECT = context.getString(R.string.debug_event_report_failed_title);
        String ERROR_LOG_MESSAGE = context.getString(R.string.debug_event_report_failed_text);
    }

    public final void reportAppsQueue(PendingEventsManager.Queues queue, JSONObject response) {
        // Only responses for the Apps queue are forwarded. Calling equals on the constant also
        // copes with a null queue.
        if (PendingEventsManager.Queues.Apps.equals(queue))
            appQueueSink.handleServerResponse(response);
    }

    public boolean reportActivities(final List<CachedEventData> events) {
        ArrayList<HashMap<String, Object>> activities = new ArrayList<>();

        // Without a device token, nothing is sent and false is returned. A return of true means
        // only that a request was queued, not that it succeeded.
        if (this.deviceInfo.getDeviceToken() == null) {
            LOG.warn("No token, skipping activities report");
            return false;
        }


        for (CachedEventData event : events) {
            // Each event's data map is copied, so removing file_path and adding id leave the
            // cached event untouched. Any id key already in the data is overwritten.
            HashMap<String, Object> activity = new HashMap<>(event.data);
            activity.remove("file_path");
            activity.put("id", event.id);
            activities.add(activity);

        }

        // Both path parts come from remote configuration, with defaults. With the defaults the
        // path formats to api/app/v1/app_messages, and buildUrl adds device_token as a named pair.
        String eventReporterPath = (String) this.settings.getConfigurationMap().get("url_cache_event_reporter");
        if (eventReporterPath == null) eventReporterPath = "api/app/v1/%s";
        String appMessagesPath = (String) this.settings.getConfigurationMap().get("app_messages_path");
        if (appMessagesPath == null) appMessagesPath = "app_messages";
        String url = this.apiClient.buildUrl(String.format(eventReporterPath, appMessagesPath),
                Pair.create("device_token", this.deviceInfo.getDeviceToken()))
                .toString();

        // Method 1 is Volley's POST, with the activity list as the body. Both callbacks read
        // events.get(0).queue, so events must be non-empty.
        ApiRequest req = new ApiRequest(1, url, activities,
                response -> {
                    // disable_next_app_messages_error is only logged and has no other effect here.
                    boolean ignoreError = response.optBoolean("disable_next_app_messages_error");
                    PendingEventsManager.Queues queue = events.get(0).queue;
                    if (ignoreError) {
                        LOG.info("Received ignore response from server");
                    }
                    reportAppsQueue(queue, response);

                    // last_event_handled tells the flusher how far the server got. If it is
                    // missing or not an int, 0 is reported with success false.
                    Integer lastEventHandled = 0;
                    boolean success = false;
                    try {
                        lastEventHandled = response.getInt("last_event_handled");
                        success = true;
                    } catch (JSONException ignore) {
                    }

                    ((PendingEventsFlusher) this.listener).onSendFinished(lastEventHandled, queue, success, null);

                }, error -> {
            LOG.error("Error while sending activity", error);
            String errorMsg = null;
            // No networkResponse means no HTTP reply arrived, for example on a timeout or lost
            // connection, so the message asks the user to check the connection.
            if (error.networkResponse == null) {
                LOG.error("Report Activity failed with some network error", error);
                errorMsg = AppContext.getContext().getString(R.string.error_check_connection);
                this.showReportFailure();
            } else if (error.networkResponse.statusCode == 401) {
                Context context = AppContext.getContext();
                Intent intent = new Intent(context, LocalService.class);
                intent.setAction(LocalService.ACTION_UNAUTHORIZED);
                LocalService.startWithIntent(context, intent);
            } else {
                LOG.error("Report Activity failed with status code " + error.networkResponse.statusCode, error);
                try {
                    // The server's error field becomes the message when the body parses as JSON.
                    // Otherwise the generic connection text is used.
                    JSONObject errorData = new JSONObject(DeviceDiagnostics.decodeResponse(error.networkResponse));
                    if (errorData.has("error"))
                        errorMsg = errorData.getString("error");
                } catch (JSONException e) {
                    LOG.error("Failed to parse the response json", e);
                }

                if (errorMsg == null)
                    errorMsg = AppContext.getContext().getString(R.string.generic_connection_error);
                this.showReportFailure();
            }

            ((PendingEventsFlusher) this.listener).onSendFinished(0, events.get(0).queue, false, errorMsg);
        });
        this.requestQueue.getPinnedClient().addRequest(req, 60 * 1000);

        return true;
    }

}
