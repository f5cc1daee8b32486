package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import app.proto.UnusedHolder;
import java.io.IOException;

/**
 * Builder for {@link Envelope}. It keeps the fields of the message with the presence bits laid out
 * as in the message (bitField0), and hands them over through the message's field
 * accessors when it builds.
 */
public final class EnvelopeBuilder extends GeneratedMessage.Builder<EnvelopeBuilder> {
    private int bitField0_;
    private AccessPointLabelBuilder payloadBuilder;
    private int code = 0;
    private AccessPointLabel payload = AccessPointLabel.getDefaultInstance();

    public EnvelopeBuilder() {
    }

    /**
     * Used by the message's newBuilderForType(parent). The parent is not kept: a top-level class
     * cannot name the protected GeneratedMessage.BuilderParent, and this builder holds
     * sub-messages as built messages rather than nested field builders, so it has no change to
     * report to an enclosing builder.
     */
    public EnvelopeBuilder(Object parent, UnusedHolder marker) {
    }

    public static EnvelopeBuilder create() {
        return new EnvelopeBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return Envelope.getDefaultInstance().internalGetFieldAccessorTable();
    }

    @Override
    public EnvelopeBuilder clear() {
        super.clear();
        payloadBuilder = null;
        code = 0;
        payload = AccessPointLabel.getDefaultInstance();
        bitField0_ = 0;
        return this;
    }

    @Override
    public EnvelopeBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Envelope getDefaultInstanceForType() {
        return Envelope.getDefaultInstance();
    }

    @Override
    public Envelope build() {
        Envelope result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public Envelope buildPartial() {
        Envelope result = new Envelope(this, null);
        int fromBits = bitField0_;
        int toBits = 0;
        if (payloadBuilder != null) {
            payload = payloadBuilder.buildPartial();
        }
        if ((fromBits & 0x00000001) == 0x00000001) {
            toBits |= 0x00000001;
        }
        Envelope.setCode(result, code);
        if ((fromBits & 0x00000002) == 0x00000002) {
            toBits |= 0x00000002;
        }
        Envelope.setPayload(result, payload);
        Envelope.setBitField0(result, toBits);
        onBuilt();
        return result;
    }

    @Override
    public EnvelopeBuilder mergeFrom(Message other) {
        if (other instanceof Envelope) {
            return mergeFrom((Envelope) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public EnvelopeBuilder mergeFrom(Envelope other) {
        if (other == Envelope.getDefaultInstance()) {
            return this;
        }
        if ((other.bitField0 & 0x00000001) == 0x00000001) {
            code = other.code;
            bitField0_ |= 0x00000001;
        }
        if ((other.bitField0 & 0x00000002) == 0x00000002) {
            if (payloadBuilder != null) {
                payload = payloadBuilder.buildPartial();
                payloadBuilder = null;
            }
            if ((bitField0_ & 0x00000002) == 0x00000002 && payload != AccessPointLabel.getDefaultInstance()) {
                payload = AccessPointLabelBuilder.create().mergeFrom(payload).mergeFrom(other.payload).buildPartial();
            } else {
                payload = other.payload;
            }
            bitField0_ |= 0x00000002;
        }
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public EnvelopeBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Envelope parsedMessage = null;
        try {
            parsedMessage = (Envelope) Envelope.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Envelope) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    // Accessors named after the descriptor fields (used by the field accessor table and callers).
    public boolean hasSequenceNumber() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    public int getSequenceNumber() {
        return code;
    }

    public EnvelopeBuilder setSequenceNumber(int value) {
        code = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
    }

    public EnvelopeBuilder clearSequenceNumber() {
        bitField0_ &= ~0x00000001;
        code = 0;
        onChanged();
        return this;
    }

    public boolean hasRevocationEntry() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }

    public AccessPointLabel getRevocationEntry() {
        return payloadBuilder != null ? payloadBuilder.buildPartial() : payload;
    }

    public EnvelopeBuilder setRevocationEntry(AccessPointLabel value) {
        if (value == null) {
            throw new NullPointerException();
        }
        payload = value;
        payloadBuilder = null;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
    }

    public EnvelopeBuilder clearRevocationEntry() {
        bitField0_ &= ~0x00000002;
        payload = AccessPointLabel.getDefaultInstance();
        payloadBuilder = null;
        onChanged();
        return this;
    }

    public AccessPointLabelBuilder getRevocationEntryBuilder() {
        bitField0_ |= 0x00000002;
        onChanged();
        if (payloadBuilder == null) {
            payloadBuilder = AccessPointLabelBuilder.create().mergeFrom(payload);
        }
        return payloadBuilder;
    }
}
