/*
 * Registers the device's push registration id with the SPOC server on three channels. Each channel
 * gets a protobuf RegistrationRequest posted through the request enqueuer. The SPOC host comes
 * from a stored override or from the region server. The registration is marked synced in the
 * session store only once both the policy and command channels have answered; a failed request
 * marks it unsynced.
 */
package agent.policy;

import app.detection.SessionStore;
import app.messages.ServerCommand;
import app.messages.SpocProtos;

import com.android.volley.VolleyError;

import com.android.volley.Response;

import java.nio.ByteBuffer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SpocRegistrar {
    public static final Logger logger = LoggerFactory.getLogger(SpocRegistrar.class);

    public SessionStore appState;
    /**
     * Set when the policy or command channel answers; together they decide when registration
     * counts as synced.
     */
    public boolean policySent = false;
    public boolean commandSent = false;
    public RequestEnqueuer requestQueue;

    public SpocRegistrar(SessionStore appState, CdmAuthManager client, RequestEnqueuer requestQueue) {
        this.appState = appState;
        this.requestQueue = requestQueue;
    }

    public final SpocProtos.RegistrationRequest buildRegistration(int channel) {
        logger.debug("Creating SPOC Registration array for SPOC Channel: {}", Integer.valueOf(channel));
        // With an empty registration id there is nothing to register, so null is returned and
        // registerChannel sends nothing.
        if (!"".equals(this.appState.getRegistrationId())) {
            SpocProtos.RegistrationRequest.Builder request = SpocProtos.RegistrationRequest.newBuilder();
            SpocProtos.ChannelRegistration.Builder registrationBuilder = SpocProtos.ChannelRegistration.newBuilder();
            registrationBuilder.setChannel(channel);
            String deviceId = this.appState.getDeviceId();
            registrationBuilder.setDeviceId(deviceId);
            // The request carries one channel entry with one FCM push entry holding the
            // registration id at high priority.
            registrationBuilder.setType(1);
            SpocProtos.PushRegistration.Builder pushBuilder = SpocProtos.PushRegistration.newBuilder();
            String registrationId = this.appState.getRegistrationId();
            pushBuilder.setRegistrationId(registrationId);
            pushBuilder.setAppId("1234");
            pushBuilder.setPriority(SpocProtos.Priority.HIGH);
            pushBuilder.setProvider(SpocProtos.PushRegistration.PushProvider.NS_FCM);
            registrationBuilder.addPushes(pushBuilder.build());
            request.addChannels(registrationBuilder.build());
            return request.build();
        }
        return null;
    }

    public String chooseSpocServer() {
        // A stored spocServer override wins unless it is null or empty; an empty string falls
        // through to the region lookup.
        String spoc = this.appState.prefs.getString("spocServer", null);
        if (spoc != null && !spoc.isEmpty()){
            return spoc;
        }
        // Matched by substring: the first two region-server values map to one SPOC host, the next
        // two to a second, and any other region to the default host.
        if (this.appState.getRegionServer().contains("r3.dev-east4.vendor.example")
                || this.appState.getRegionServer().contains("r3.dev-east1.vendor.example")){
            return "spoc.dev-east4.vendor.example";
        } else if(this.appState.getRegionServer().contains("r3.verify-east1.vendor.example")
                || this.appState.getRegionServer().contains("r3.stage1-east1.vendor.example")){
            return "spoc.verify-east1.vendor.example";
        } else {
            return "us.spoc.vendor.example";
        }
    }

    /**
     * Only the policy and command channels set flags; a DCS reply sets neither. If the policy
     * reply arrives first, policySent becomes true and nothing else happens. When the command
     * reply follows, both flags are true and registration is marked synced.
     */
    public void onRegistrationResponse(int channel, ByteBuffer buffer) {
        logger.debug("buffer = ", buffer);
        if(channel == ServerCommand.SC_SAEP_EVERGREEN_POLICY.getNumber()) {
            this.policySent = true;
        } else if(channel == ServerCommand.SC_SAEP_EVERGREEN_COMMAND.getNumber()) {
            this.commandSent = true;
        }
        if(this.policySent && this.commandSent) {
            this.appState.setRegistrationSynced(true);
        }
    }

    public final void registerChannel(int channel) {

        try {
            // Create a new request to register this channel
            SpocProtos.RegistrationRequest mRequest = this.buildRegistration(channel);
            // No registration id means no request for this channel.
            if(mRequest == null) return;
            final String SPOC_HOST = chooseSpocServer();
            // The t=200 query parameter is part of every registration URL.
            final String uri = String.format("https://%s/register?t=200",SPOC_HOST);
            // create the protobuf request
            logger.info("Sending SPOC registration request to {0}", SPOC_HOST);
            // Method 1 is Volley's POST; the body is the protobuf built above.
            ProtobufRequest request = new ProtobufRequest(this, 1, uri,
                    new Response.Listener<ByteBuffer>() {
                        @Override
                        public void onResponse(ByteBuffer response) {
                            onRegistrationResponse(channel, response);
                        }
                    },
                    new Response.ErrorListener(){
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            logger.error("SPOC registration request failed: ", error);
                            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(error);
                            // Any channel failure clears the synced state, even if other channels
                            // succeeded.
                            appState.setRegistrationSynced(false);
                        }
                    },
                    mRequest);

            // Enqueue the request
            requestQueue.enqueue(request);

        } catch (Exception e) {

        }
    }

    /**
     * Send SPOC registration.
     */
    public void registerIfNeeded() {

        // Sends only when not yet synced and both a customer id and a device id exist. All three
        // channels are sent, but only the policy and command replies count toward sync.
        if (!this.appState.prefs.getBoolean("registrationIdSyncedWithServer", false)
                && this.appState.hasCustomerId()
                && this.appState.getDeviceId() != null){
            // send to the policy channel
            this.registerChannel(ServerCommand.SC_SAEP_EVERGREEN_POLICY.getNumber());
            // send to the command channel
            this.registerChannel(ServerCommand.SC_SAEP_EVERGREEN_COMMAND.getNumber());
            // send to the DCS channel
            this.registerChannel(ServerCommand.SC_DCS_COMMAND.getNumber());
        }
    }
}
