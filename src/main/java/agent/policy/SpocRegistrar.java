package agent.policy;

import app.detection.SessionStore;
import app.messages.ServerCommand;
import app.messages.SpocProtos;

import com.android.volley.VolleyError;

import i.b.d.l_2;

import java.nio.ByteBuffer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Registers the device on the push channels. The registration counts as synced only once both the
 * policy and command channels have answered.
 */
public class SpocRegistrar {
    public static final Logger logger = LoggerFactory.getLogger(SpocRegistrar.class);

    public SessionStore appState;
    public boolean policySent = false;
    public boolean commandSent = false;
    public RequestEnqueuer requestQueue;

    public SpocRegistrar(SessionStore appState, CdmAuthManager client, RequestEnqueuer requestQueue) {
        this.appState = appState;
        this.requestQueue = requestQueue;
    }

    /**
     * Builds one registration message holding a single channel and a single push entry.
     */
    public final SpocProtos.RegistrationRequest buildRegistration(int channel) {
        logger.debug("Creating SPOC Registration array for SPOC Channel: {}", Integer.valueOf(channel));
        if (this.appState.getRegistrationId() != "") {
            SpocProtos.RegistrationRequest.Builder request = SpocProtos.RegistrationRequest.newBuilder();
            SpocProtos.ChannelRegistration.Builder registrationBuilder = SpocProtos.ChannelRegistration.newBuilder();
            // Each field is set together with its bit in bitField0_, and that bit marks the field
            // as present in the built message.
            registrationBuilder.bitField0_ |= 2;
            registrationBuilder.channel_ = channel;
            registrationBuilder.onChanged();
            String deviceId = this.appState.getDeviceId();
            // A null device id or registration id throws here. registerChannel catches it and
            // sends nothing for that channel.
            if (deviceId == null) {
                throw new NullPointerException();
            }
            registrationBuilder.bitField0_ |= 1;
            registrationBuilder.deviceId_ = deviceId;
            registrationBuilder.onChanged();
            registrationBuilder.bitField0_ |= 4;
            registrationBuilder.type_ = 1;
            registrationBuilder.onChanged();
            SpocProtos.PushRegistration.Builder pushBuilder = SpocProtos.PushRegistration.newBuilder();
            String registrationId = this.appState.getRegistrationId();
            if (registrationId == null) {
                throw new NullPointerException();
            }
            pushBuilder.bitField0_ |= 2;
            pushBuilder.registrationId_ = registrationId;
            pushBuilder.onChanged();
            pushBuilder.bitField0_ |= 4;
            pushBuilder.appId_ = "1234";
            pushBuilder.onChanged();
            pushBuilder.bitField0_ |= 8;
            pushBuilder.priority_ = SpocProtos.Priority.HIGH;
            pushBuilder.onChanged();
            pushBuilder.bitField0_ |= 1;
            pushBuilder.provider_ = SpocProtos.PushRegistration.PushProvider.NS_FCM;
            pushBuilder.onChanged();
            // Uses the plain list when no nested builder has been created yet.
            if(registrationBuilder.pushesBuilder_ == null) {
                registrationBuilder.ensurePushesIsMutable();
                registrationBuilder.pushes_.add(pushBuilder.build());
                registrationBuilder.onChanged();
            } else {
                registrationBuilder.pushesBuilder_.f(pushBuilder.build());
            }
            if (request.channelsBuilder_ == null) {
                request.ensureChannelsIsMutable();
                request.channels_.add(registrationBuilder.build());
                request.onChanged();
            } else {
                request.channelsBuilder_.f(registrationBuilder.build());
            }
            return request.build();
        }
        return null;
    }

    /**
     * A non-empty spocServer preference overrides the region mapping. Region servers matching none
     * of the listed hosts fall back to the last host.
     */
    public String chooseSpocServer() {
        String spoc = this.appState.prefs.getString("spocServer", null);
        if (spoc != null && !spoc.isEmpty()){
            return spoc;
        }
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
     * Each answered channel sets its own flag, and syncing happens once both are set, in either
     * order. The DCS channel has no flag and never affects syncing. Nothing in this class resets
     * the flags.
     */
    public void onRegistrationResponse(int channel, ByteBuffer buffer) {
        logger.debug("buffer = ", buffer);
        if(channel == ServerCommand.SC_SAEP_EVERGREEN_POLICY.value) {
            this.policySent = true;
        } else if(channel == ServerCommand.SC_SAEP_EVERGREEN_COMMAND.value) {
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
            // No message could be built, so nothing is sent for this channel.
            if(mRequest == null) return;
            final String SPOC_HOST = chooseSpocServer();
            final String uri = String.format("https://%s/register?t=200",SPOC_HOST);
            // create the protobuf request
            logger.info("Sending SPOC registration request to {0}", SPOC_HOST);
            ProtobufRequest request = new ProtobufRequest(this, 1, uri,
                    new l_2.b<ByteBuffer>() {
                        @Override
                        public void b(ByteBuffer response) {
                            onRegistrationResponse(channel, response);
                        }
                    },
                    new l_2.a(){
                        @Override
                        public void c(VolleyError error) {
                            logger.error("SPOC registration request failed: ", error);
                            i.d.d.k.i_2.a().c(error);
                            // A failure on any of the three channels clears the synced state, even
                            // if the other channels succeeded.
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

        // Registers only when not yet synced, a customer id exists and the device id is set. Every
        // call that passes this check enqueues all three channels again.
        if (!this.appState.prefs.getBoolean("registrationIdSyncedWithServer", false)
                && this.appState.hasCustomerId()
                && this.appState.getDeviceId() != null){
            // send to the policy channel
            this.registerChannel(ServerCommand.SC_SAEP_EVERGREEN_POLICY.value);
            // send to the command channel
            this.registerChannel(ServerCommand.SC_SAEP_EVERGREEN_COMMAND.value);
            // send to the DCS channel
            this.registerChannel(ServerCommand.SC_DCS_COMMAND.value);
        }
    }
}
