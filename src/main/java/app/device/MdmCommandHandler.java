/*
 * Runs the device side of a server command exchange. sendRequest sends a status payload to a
 * management URL built from the device token, and every reply comes back through
 * onCommandResponse. There, depending on the shared HandlerState, the payload is checked and then
 * turned by reflection into a command object that runs. Any failure while reading or creating a
 * command moves the state to ReportingError and sends an error report through the same sendRequest
 * path, and the reply to that report puts the state back to Idle. Request failures also reset to
 * Idle, and a 401 status starts a background verification service as well.
 */
package app.device;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.galrovio.galrovio.events_management.PendingEventsManager;
import com.galrovio.galrovio.mdm.mdm_commands.AbstractMdmCommand;
import com.galrovio.galrovio.service.LocalService;
import com.galrovio.galrovio.util.SafetyNetGateway;

import app.common.AppContext;
import app.core.DeviceDiagnostics;
import app.core.HttpClientFactory;
import app.core2.AlertFactory;
import app.core2.ApkFactory;
import app.core2.UploadJobCreator;
import app.compliance.ComplianceManager;
import app.config.ConfigurationUpdater;
import app.config.RemoteConfig;
import app.detection.DeviceAdminChecker;
import app.detection.SessionStore;
import app.detection.SharedVarsCache;
import app.detection.download.ApkFileDatabase;
import app.detection.download.DeviceInfo;
import app.detection.download.MalwareDumpStore;
import app.detection.download.MalwareScanner;
import app.detection.download.NetworkProbeStore;
import app.detection.download.PackageScanner;
import app.detection.download.SafetyNetHandler;
import app.detection.download.SystemIntegrityChecker;
import app.device.samsung.SamsungDeviceManager;
import app.device.server.RemoteCommand;
import app.firmware.update.SyncMlSessionClient;
import app.inventory.task.ApplicationListingTask;
import app.net.volley.JsonRequest;
import app.apkinfo.UploadJobStore;
import app.di.dependencies.ProcessDependencies;
import app.network.probe.EventSender;
import app.security.detection.VulnerabilitiesDetectionManager;
import alert.management.AlertManager;

import dagger.Lazy;
import javax.inject.Provider;

import java.util.HashMap;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An instance of this class manages the connection to the server to get commands.
 * The result of the commands is reported to the server using a JSON HTTP Request.
 */

public class MdmCommandHandler {

    public static final Logger logger = LoggerFactory.getLogger(MdmCommandHandler.class);

    /**
     * Collaborators are kept in public fields; command objects built by createCommand receive this
     * handler in their constructor and so can reach them.
     */
    public Provider<ApplicationListingTask> commandProvider;
    public PackageScanner networkManager;
    public EventSender serverConfig;
    public SystemIntegrityChecker requestSender;
    public Provider<DeviceInfo> clientProvider;
    public UploadJobCreator deviceInfo;
    public ApkFactory httpClient;
    public SyncMlSessionClient statusCollector;
    public UploadJobStore deviceState;
    public NetworkProbeStore storage;
    public AlertManager preferences;
    public ComplianceManager licenseManager;
    public PasswordPolicyApplier session;
    public DeviceIdentifier responseCache;
    public HttpClientFactory queue;
    public MalwareDumpStore scheduler;
    public AlertFactory eventListener;
    public Lazy<SamsungDeviceManager> dispatcherProvider;
    public Provider<SafetyNetGateway> safetyNetGateway;
    public Provider<SafetyNetHandler> eventBusProvider;
    public VulnerabilitiesDetectionManager sessionManager;
    public SessionStore serverUrlProvider;
    public DeviceDiagnostics urlConfig;
    public ProcessDependencies apiTokenStore;
    public ApkFileDatabase executionContext;
    public SharedVarsCache configStore;
    public TelephonyStateMonitor telephonyMonitor;
    public DeviceAdminChecker mdmSettings;
    public MalwareScanner activityLogger;
    public PendingEventsManager pendingEvents;
    public ConfigurationUpdater localSettings;

    /**
     * Shared state read by onCommandResponse to decide what a reply means; writes to it are
     * synchronized on this handler, and a reply that arrives while Idle reaches only the default
     * branch's log line.
     */
    public HandlerState state = HandlerState.Idle;

    public MdmCommandHandler(
            Provider<ApplicationListingTask> commandProvider,
            PackageScanner networkManager,
            EventSender serverConfig,
            SystemIntegrityChecker requestSender,
            Provider<DeviceInfo> clientProvider,
            UploadJobCreator deviceInfo,
            ApkFactory httpClient,
            SyncMlSessionClient statusCollector,
            UploadJobStore deviceState,
            NetworkProbeStore storage,
            AlertManager preferences,
            ComplianceManager licenseManager,
            PasswordPolicyApplier session,
            DeviceIdentifier responseCache,
            HttpClientFactory queue,
            MalwareDumpStore scheduler,
            AlertFactory eventListener,
            RemoteConfig remoteConfig,
            Lazy<SamsungDeviceManager> dispatcherProvider,
            Provider<SafetyNetGateway> safetyNetGateway,
            Provider<SafetyNetHandler> eventBusProvider,
            VulnerabilitiesDetectionManager sessionManager,
            SessionStore serverUrlProvider,
            DeviceDiagnostics urlConfig,
            ProcessDependencies apiTokenStore,
            ApkFileDatabase executionContext,
            SharedVarsCache configStore,
            TelephonyStateMonitor telephonyMonitor,
            DeviceAdminChecker mdmSettings,
            PendingEventsManager pendingEvents,
            MalwareScanner activityLogger,
            ConfigurationUpdater localSettings) {
        // Assigns each injected collaborator to the field of the same name.
        this.commandProvider = commandProvider;
        this.networkManager = networkManager;
        this.serverConfig = serverConfig;
        this.requestSender = requestSender;
        this.clientProvider = clientProvider;
        this.deviceInfo = deviceInfo;
        this.httpClient = httpClient;
        this.statusCollector = statusCollector;
        this.deviceState = deviceState;
        this.storage = storage;
        this.preferences = preferences;
        this.licenseManager = licenseManager;
        this.session = session;
        this.responseCache = responseCache;
        this.queue = queue;
        this.scheduler = scheduler;
        this.eventListener = eventListener;
        this.dispatcherProvider = dispatcherProvider;
        this.safetyNetGateway = safetyNetGateway;
        this.eventBusProvider = eventBusProvider;
        this.sessionManager = sessionManager;
        this.serverUrlProvider = serverUrlProvider;
        this.urlConfig = urlConfig;
        this.apiTokenStore = apiTokenStore;
        this.executionContext = executionContext;
        this.configStore = configStore;
        this.telephonyMonitor = telephonyMonitor;
        this.mdmSettings = mdmSettings;
        this.activityLogger = activityLogger;
        this.pendingEvents = pendingEvents;
        this.localSettings = localSettings;
    }

    /**
     * Validate the given mdmCommand
     * The JSON mdmCommand should be in this format:
     * {
     * 'CommandUUID' : '<uuid>',
     * 'Command' : {
     * 'RequestType': '<request type>',
     * },
     * }
     *
     * @param mdmCommand The mdmCommand to be validated
     * @return if the mdmCommand is valid or not
     */
    public static boolean isValidCommand(JSONObject mdmCommand, String requestType) {
        // A null payload is rejected before any key lookup.
        if (mdmCommand == null) {
            return false;
        }

        if (!mdmCommand.has("Command")) {
            return false;
        }

        JSONObject command;
        try {
            // Fails when Command exists but is not a JSON object; that case is logged and
            // rejected.
            command = mdmCommand.getJSONObject("Command");
        } catch (Exception e) {
            logger.error("Failed to extract json mdmCommand from json object", e);
            return false;
        }

        // Stays null if RequestType cannot be read; the has() checks below then decide the result.
        String actualType = null;
        try {
            actualType = command.getString("RequestType");
        } catch (Exception ignored) {
        }

        // Example: {"CommandUUID":"a","Command":{"RequestType":"Lock"}} gives true for a null
        // filter or for "Lock", and false for "lock", because the comparison is an exact equals.
        return mdmCommand.has("CommandUUID") &&
                command.has("RequestType") &&
                (requestType == null || actualType.equals(requestType));
    }

    public DeviceInfo getClient() {
        // Returns whatever the provider supplies on each call; this class keeps no reference to
        // it.
        return clientProvider.get();
    }

    /**
     * Creates an instance of mdmCommand matching the required type, if exists, otherwise null
     *
     * @param requestType The mdm mdmCommand request type
     * @return An instance of mdmCommand of null
     */
    public RemoteCommand createCommand(final String requestType) {
        try {
            final Class<AbstractMdmCommand> commandClass =
                    AbstractMdmCommand.class;
            // The request type is used directly as a simple class name in the commands package,
            // e.g. "Lock" resolves to com.galrovio.galrovio.mdm.mdm_commands.Lock.
            final Class<?> cl = Class.forName("com.galrovio.galrovio.mdm.mdm_commands." + requestType);
            // The type check runs before any constructor call, so a class that resolves but is not
            // a command is never instantiated.
            if (!commandClass.isAssignableFrom(cl)) {
                logger.error("Class {} is not an instance of AbstractMdmCommand", cl);
                return null;
            }
            // The class needs a public constructor that takes an MdmCommandHandler; this handler
            // passes itself, which is how commands get at its collaborators and at sendRequest.
            return (AbstractMdmCommand) cl.getConstructor(MdmCommandHandler.class).newInstance(this);
        } catch (Exception e) {
            // A missing class, a missing constructor or an exception thrown by the constructor all
            // end here and give null, which processCommand reports as an unknown command.
            logger.error("Failed to instantiate class", e);
            return null;
        }
    }

    public SamsungDeviceManager getDispatcher() {
        // Dagger Lazy creates the manager on the first get and returns that same instance on later
        // calls.
        return dispatcherProvider.get();
    }

    /**
     * Processes the given command payload. The payload is processed according the state machine:
     * {@link HandlerState#Idle}, {@link HandlerState#GotCommand}, {@link HandlerState#HandlingCommand},
     * {@link HandlerState#ReportingError}
     *
     * @param jsonObject The command payload
     */
    public void processCommand(JSONObject jsonObject) {
        // Filter empty response
        if (jsonObject.length() == 0) {
            // An empty payload changes neither the state nor anything on the server; the current
            // state stays as it is.
            logger.info("Empty command received, skipping");
            return;
        }

        // Validate mdmCommand
        if (!isValidCommand(jsonObject, null)) {
            // A null filter accepts any RequestType, so this branch only catches a missing
            // CommandUUID, Command or RequestType.
            logger.error("Invalid mdm command={}", jsonObject);
            // The state is set before the report goes out, so the server's reply to the report
            // lands in the ReportingError branch and returns the handler to Idle.
            enterErrorState();
            // Each failure path passes true, so the report carries the whole rejected payload back
            // to the server.
            sendErrorReport(
                    jsonObject,
                    String.format(
                            "Invalid mdm command=%s; One of the required fields is missing.",
                            jsonObject),
                    true);
            return;
        }

        JSONObject command;
        try {
            final String commandField = "Command";
            // The Command field is read again here because isValidCommand returns only a boolean
            // and not the object it parsed.
            command = jsonObject.getJSONObject(commandField);
        } catch (Exception e) {
            logger.error(String.format("Failed read the field '%s' from the mdm command", "Command"), e);
            enterErrorState();
            sendErrorReport(
                    jsonObject,
                    String.format("Failed to read the field '%s' from the mdm command", "Command"),
                    true);
            return;
        }

        String requestType;
        try {
            requestType = command.getString("RequestType");
        } catch (Exception e) {
            logger.error(String.format("Failed read the field '%s' from the mdm command", "RequestType"), e);
            enterErrorState();
            sendErrorReport(
                    jsonObject,
                    String.format("Failed to read the field '%s' from the mdm command", "RequestType"),
                    true);
            return;
        }

        synchronized (this) {
            // The state is set before the command runs, so whatever reply comes to a request the
            // command sends is handled by the HandlingCommand branch.
            state = HandlerState.HandlingCommand;
        }
        // Executing the mdmCommand by the type
        logger.info("Going to execute mdmCommand={}", requestType);
        final RemoteCommand cmd = createCommand(requestType);
        if (cmd == null) {
            logger.info("Don't know how to handle mdmCommand ({}), reporting", requestType);
            enterErrorState();
            sendErrorReport(
                    jsonObject, String.format("Don't know how to handle mdmCommand (%s)", requestType), true);
            return;
        }

        // The command gets the full payload, including CommandUUID; nothing here changes the state
        // afterwards, so it stays HandlingCommand unless the command or a later reply changes it.
        cmd.execute(jsonObject);
    }

    /**
     * An error callback for request errors
     *
     * @param error An error indication
     */
    public void onRequestError(final VolleyError error) {
        // Volley leaves networkResponse null when no HTTP response arrived, for example on a
        // timeout, so only a real 401 reply starts verification.
        NetworkResponse response = error.networkResponse;
        if (response != null && response.statusCode == 401) {
            Context context = AppContext.getContext();
            Intent intent = new Intent(context, LocalService.class);
            intent.setAction(LocalService.runVerificationInBackground);
            LocalService.startServiceSafely(context,intent);
        }
        logger.error("currentState={}, error={}", state, error);
        // Every request error returns the handler to Idle, whatever state it was in.
        resetToIdle();

    }

    /**
     * Send an mdm request to the server
     *
     * @param requestType The mdm request type to send
     * @param data        The request data
     * @return if the mdmCommand was sent
     */
    public boolean sendRequest(final String requestType, HashMap<String, Object> data) {
        // When the session store reports a customer id, the method returns true without sending
        // anything and without touching the state.
        if(serverUrlProvider.hasCustomerId()){
            return true;
        }

        if (data == null) {
            data = new HashMap<>();
        }

        // Writes into the caller's map, so a map passed in gains a Status entry equal to the
        // request type, e.g. "error" for error reports.
        data.put("Status", requestType);

        logger.trace("Sending MDM requestType '{}' to the server", requestType);
        // appendEncodedPath does not escape the segments, so the slash in "android/server" is kept
        // and the URL ends in /android/server/ followed by the device token.
        String[] pathSegments = new String[]{"android/server", serverUrlProvider.getDeviceToken()};
        Uri.Builder builder = urlConfig.config.buildManagementUriBuilder();
        for (String pathSegment : pathSegments) {
            builder.appendEncodedPath(pathSegment);
        }
        String url = builder.build().toString();

        // The reply to this request is routed to onCommandResponse and any failure to
        // onRequestError; together they drive the state machine.
        final JsonRequest request = new JsonRequest(
                2,
                url,
                data,
                (Response.Listener<JSONObject>) MdmCommandHandler.this::onCommandResponse,
                this::onRequestError);

        // 60 * 1000 gives a 60000 ms timeout for this request.
        final int timeoutMillis = 60 * 1000;
        queue.getPinnedClient().addRequest(request, timeoutMillis);

        // Reports success once the request is queued, not once it is delivered; delivery problems
        // show up only in onRequestError.
        return true;
    }

    /**
     * Handles a response to a request
     *
     * @param jsonObject The response
     */
    public void onCommandResponse(JSONObject jsonObject) {
        switch (state) {
            case GotCommand:
                processCommand(jsonObject);
                break;
            case HandlingCommand:
                // An empty or null reply while a command is being handled means the server has
                // nothing further, so the exchange ends.
                if (jsonObject == null || jsonObject.length() == 0) {
                    logger.trace("Back to idle state");
                    resetToIdle();
                    return;
                }

                synchronized (this) {
                    // The state moves to GotCommand first, and processCommand then sets
                    // HandlingCommand again once it has read the request type.
                    state = HandlerState.GotCommand;
                }

                processCommand(jsonObject);
                break;
            case ReportingError:
                // The reply to an error report returns the handler to Idle; with no break, the
                // default branch's log line runs as well.
                resetToIdle();
                // falls through
            default:
                logger.error("We shouldn't get here, unhandled state={}", state);
                break;
        }
    }

    /**
     * Resets the state to idle
     */
    public void resetToIdle() {
        logger.trace("currentState={}, changing to Idle", state);
        synchronized (this) {
            state = HandlerState.Idle;
        }
    }

    /**
     * Generates an error report for the given mdmCommand execution and send it to the server
     *
     * @param jsonObject        The mdm mdmCommand request to handle
     * @param errorDescription  A description of the error
     * @param shouldRegenerated Whether to include the original request in the report
     */
    public void sendErrorReport(
            JSONObject jsonObject, String errorDescription, final boolean shouldRegenerated) {
        HashMap<String, Object> params = new HashMap<>();
        try {
            // The report is tied to the failed command only when the payload had a CommandUUID.
            if (jsonObject.has("CommandUUID")) {
                params.put("CommandUUID", jsonObject.getString("CommandUUID"));
            }
            if (shouldRegenerated) {
                String jsonString = jsonObject.toString();
                Gson gson = new Gson();
                // The payload goes from JSONObject to a string and then through Gson into a
                // HashMap, so it is sent as a nested object; Gson turns JSON numbers into Double
                // on this path.
                HashMap jsonHashMap = gson.fromJson(jsonString, HashMap.class);
                params.put("original_request", jsonHashMap);
            }
            params.put("error_message", errorDescription);
            // sendRequest adds Status "error", so the body looks like {CommandUUID,
            // original_request, error_message, Status:"error"}.
            sendRequest("error", params);
        } catch (final Exception e) {
            // Any failure while building or queueing the report is only logged; the state stays
            // ReportingError.
            logger.error("Failed to generateProcessesSnapshot response object", e);
        }
    }

    /**
     * Enter error state
     */
    public void enterErrorState() {
        logger.trace("currentState={}, changing to Error", state);
        synchronized (this) {
            state = HandlerState.ReportingError;
        }
    }

    /**
     * Idle means no exchange is in progress, GotCommand means a reply is about to be processed,
     * HandlingCommand means a command is running or awaiting its reply, and ReportingError means
     * an error report's reply is pending.
     */
    public enum HandlerState {
        Idle,
        GotCommand,
        HandlingCommand,
        ReportingError,
    }
}
