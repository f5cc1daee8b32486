package app.messages;

import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Messages of the SPOC push registration (register?t=200). Only what the app sends is here:
 * the registration request with its channels and push entries, in protobuf wire format. Field
 * numbers follow the order of the fields (the presence bits of the builders); enum numbers
 * follow the order of the constants.
 */
public final class SpocProtos {
    private SpocProtos() {
    }

    /** Delivery priority of a push. */
    public enum Priority {
        NORMAL(0),
        HIGH(1);

        public final int number;

        Priority(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }
    }

    /** One push endpoint of a channel. */
    public static final class PushRegistration {
        /** Push service that delivers to the device. */
        public enum PushProvider {
            NS_FCM(0);

            public final int number;

            PushProvider(int number) {
                this.number = number;
            }

            public int getNumber() {
                return number;
            }
        }

        public final PushProvider provider;
        public final String registrationId;
        public final String appId;
        public final Priority priority;

        PushRegistration(Builder builder) {
            this.provider = builder.provider;
            this.registrationId = builder.registrationId;
            this.appId = builder.appId;
            this.priority = builder.priority;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (provider != null) {
                output.writeEnum(1, provider.getNumber());
            }
            if (registrationId != null) {
                output.writeString(2, registrationId);
            }
            if (appId != null) {
                output.writeString(3, appId);
            }
            if (priority != null) {
                output.writeEnum(4, priority.getNumber());
            }
        }

        public byte[] toByteArray() {
            return SpocProtos.toByteArray(this::writeTo);
        }

        public static final class Builder {
            private PushProvider provider;
            private String registrationId;
            private String appId;
            private Priority priority;

            public Builder setProvider(PushProvider provider) {
                this.provider = provider;
                return this;
            }

            public Builder setRegistrationId(String registrationId) {
                if (registrationId == null) {
                    throw new NullPointerException();
                }
                this.registrationId = registrationId;
                return this;
            }

            public Builder setAppId(String appId) {
                this.appId = appId;
                return this;
            }

            public Builder setPriority(Priority priority) {
                this.priority = priority;
                return this;
            }

            public PushRegistration build() {
                return new PushRegistration(this);
            }
        }
    }

    /** Registration of one device on one channel, with its push endpoints. */
    public static final class ChannelRegistration {
        public final String deviceId;
        public final Integer channel;
        public final Integer type;
        public final List<PushRegistration> pushes;

        ChannelRegistration(Builder builder) {
            this.deviceId = builder.deviceId;
            this.channel = builder.channel;
            this.type = builder.type;
            this.pushes = Collections.unmodifiableList(new ArrayList<>(builder.pushes));
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (deviceId != null) {
                output.writeString(1, deviceId);
            }
            if (channel != null) {
                output.writeInt32(2, channel);
            }
            if (type != null) {
                output.writeInt32(3, type);
            }
            for (PushRegistration push : pushes) {
                output.writeBytes(4, com.google.protobuf.ByteString.copyFrom(push.toByteArray()));
            }
        }

        public byte[] toByteArray() {
            return SpocProtos.toByteArray(this::writeTo);
        }

        public static final class Builder {
            private String deviceId;
            private Integer channel;
            private Integer type;
            private final List<PushRegistration> pushes = new ArrayList<>();

            public Builder setDeviceId(String deviceId) {
                if (deviceId == null) {
                    throw new NullPointerException();
                }
                this.deviceId = deviceId;
                return this;
            }

            public Builder setChannel(int channel) {
                this.channel = channel;
                return this;
            }

            public Builder setType(int type) {
                this.type = type;
                return this;
            }

            public Builder addPushes(PushRegistration push) {
                pushes.add(push);
                return this;
            }

            public ChannelRegistration build() {
                return new ChannelRegistration(this);
            }
        }
    }

    /** The registration request: the channels to register. */
    public static final class RegistrationRequest {
        public final List<ChannelRegistration> channels;

        RegistrationRequest(Builder builder) {
            this.channels = Collections.unmodifiableList(new ArrayList<>(builder.channels));
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            for (ChannelRegistration channel : channels) {
                output.writeBytes(1, com.google.protobuf.ByteString.copyFrom(channel.toByteArray()));
            }
        }

        public byte[] toByteArray() {
            return SpocProtos.toByteArray(this::writeTo);
        }

        public static final class Builder {
            private final List<ChannelRegistration> channels = new ArrayList<>();

            public Builder addChannels(ChannelRegistration channel) {
                channels.add(channel);
                return this;
            }

            public RegistrationRequest build() {
                return new RegistrationRequest(this);
            }
        }
    }

    interface Writer {
        void writeTo(CodedOutputStream output) throws IOException;
    }

    static byte[] toByteArray(Writer writer) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream output = CodedOutputStream.newInstance(bytes);
            writer.writeTo(output);
            output.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException("Serializing to a byte array threw an IOException (should never happen).", e);
        }
    }
}
