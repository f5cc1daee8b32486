/*
 * Builds Payload messages that hold one optional ByteString, stored in payload and read back as
 * the signature bytes, with bit 0x1 of bitField recording whether it was set. setPayload and
 * mergeFrom(Payload) set the value and the bit, and buildPartial copies both into a new Payload
 * through its static assign helpers. mergeFrom(CodedInputStream) parses a Payload and applies it
 * through mergeFrom(Payload).
 */
package com.lanretro.starmobile.ahoy.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class RequestHeaderBuilder extends GeneratedMessageLite.Builder<Payload, RequestHeaderBuilder>
        implements ReputationHeaderOrBuilder {

    public int bitField;
    /**
     * Starts as ByteString.EMPTY, so the getter returns empty bytes rather than null when nothing
     * was set.
     */
    public ByteString payload = ByteString.EMPTY;

    public RequestHeaderBuilder() {
        initFields();
    }

    public static RequestHeaderBuilder create() {
        return new RequestHeaderBuilder();
    }

    private void initFields() {
    }

    public static RequestHeaderBuilder newBuilder() {
        return create();
    }

    @Override
    public RequestHeaderBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Payload parsedMessage = null;
        try {
            parsedMessage = Payload.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // keep whatever was parsed before the failure
            parsedMessage = (Payload) e.getUnfinishedMessage();
            throw e;
        } finally {
            // Runs after success and after a parse error, so any partially parsed Payload is
            // applied before the rethrown exception leaves the method.
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    @Override
    public RequestHeaderBuilder clear() {
        super.clear();
        payload = ByteString.EMPTY;
        // Value and presence bit are cleared together, leaving hasSignature false.
        bitField = (bitField & ~0x00000001);
        return this;
    }

    @Override
    public RequestHeaderBuilder clone() {
        // Snapshot-and-merge copy: the fresh builder takes the bytes only if the snapshot reports
        // them as present.
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Payload getDefaultInstanceForType() {
        return Payload.getDefaultInstance();
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public Payload build() {
        Payload result = buildPartial();
        if (!result.isInitialized()) {
            throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public Payload buildPartial() {
        Payload result = new Payload(this, null);
        // Only bit 0x1 is carried over: a bitField of 0x1 gives 0x1, and 0 gives 0.
        int to_bit_field = (bitField & 0x00000001) != 0x00000001 ? 0 : 0x00000001;
        // The bytes are copied whether or not the bit is set, so an unset field carries EMPTY.
        Payload.assignData(result, payload);
        Payload.assignBits(result, to_bit_field);
        return result;
    }

    @Override
    public RequestHeaderBuilder mergeFrom(Payload other) {
        if (other == Payload.getDefaultInstance()) {
            return this;
        }
        if (other.hasSignature()) {
            // Incoming bytes replace the current ones whole, so merging two Payloads that both
            // carry bytes keeps the later one's.
            setPayload(other.getSignatureBytes());
        }
        return this;
    }

    @Override
    public boolean hasSignature() {
        return ((bitField & 0x00000001) == 0x00000001);
    }

    @Override
    public ByteString getSignatureBytes() {
        return payload;
    }

    public RequestHeaderBuilder setPayload(ByteString value) {
        // Null is rejected before any state changes, so the builder keeps its previous value and
        // bit.
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000001;
        payload = value;
        return this;
    }

}
