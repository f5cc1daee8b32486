/*
 * Builds Envelope messages from two optional fields: an int count, read back as the version, and a
 * Payload header, read back as the settings. Bits 0x1 and 0x2 of bitField record which of them
 * were set. Setters and mergeFrom(Envelope) set those bits, and buildPartial copies both values
 * and the recorded bits into a new Envelope through its static assign helpers; build adds the
 * initialization check. mergeFrom(CodedInputStream) parses an Envelope and applies it through
 * mergeFrom(Envelope), so parsed data follows the same set-or-merge rules as direct calls.
 */
package com.lanretro.starmobile.ahoy.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class RequestBuilder extends GeneratedMessageLite.Builder<Envelope, RequestBuilder>
        implements ReputationConfigOrBuilder {

    /**
     * Presence bits: 0x1 means count was set and 0x2 means header was set; the getters return the
     * stored value whether or not its bit is set.
     */
    public int bitField;
    public int count;
    /**
     * Starts as the shared Payload default instance, which setHeader compares by identity to
     * decide between replacing and merging.
     */
    public Payload header = Payload.getDefaultInstance();

    public RequestBuilder() {
        initFields();
    }

    public static RequestBuilder create() {
        return new RequestBuilder();
    }

    private void initFields() {
    }

    public static RequestBuilder newBuilder() {
        return create();
    }

    @Override
    public RequestBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Envelope parsedMessage = null;
        try {
            parsedMessage = Envelope.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // keep whatever was parsed before the failure
            parsedMessage = (Envelope) e.getUnfinishedMessage();
            throw e;
        } finally {
            // Runs after success and after a parse error alike, so a partially parsed Envelope is
            // merged before the exception from the catch leaves the method; the null check covers
            // an error that carried no partial message.
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    public RequestBuilder clear() {
        super.clear();
        count = 0;
        // Each value is reset together with its presence bit, so after clear both has-methods
        // return false and the getters return 0 and the default Payload.
        bitField = (bitField & ~0x00000001);
        header = Payload.getDefaultInstance();
        bitField = (bitField & ~0x00000002);
        return this;
    }

    @Override
    public RequestBuilder clone() {
        // Copies by building a snapshot and merging it into a fresh builder, so only fields the
        // snapshot reports as present are carried over.
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Envelope getDefaultInstanceForType() {
        return Envelope.getDefaultInstance();
    }

    @Override
    public final boolean isInitialized() {
        // Reports true in every state, so no field has to be set before build.
        return true;
    }

    @Override
    public Envelope build() {
        Envelope result = buildPartial();
        if (!result.isInitialized()) {
            throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public Envelope buildPartial() {
        Envelope result = new Envelope(this, null);
        int from_bit_field = bitField;
        int to_bit_field = 0;
        // Values are copied unconditionally and only the presence bits decide what the Envelope
        // reports as set; for example, with bitField 0x2 the Envelope gets count 0 and bits 0x2,
        // so it has settings but no version.
        if (((from_bit_field & 0x00000001) == 0x00000001)) {
            to_bit_field |= 0x00000001;
        }
        Envelope.assignRevision(result, count);
        if (((from_bit_field & 0x00000002) == 0x00000002)) {
            to_bit_field |= 0x00000002;
        }
        Envelope.assignPayload(result, header);
        Envelope.assignBits(result, to_bit_field);
        return result;
    }

    @Override
    public RequestBuilder mergeFrom(Envelope other) {
        // Identity shortcut for the shared empty instance; any other Envelope is checked field by
        // field and only its present fields are applied.
        if (other == Envelope.getDefaultInstance()) {
            return this;
        }
        if (other.hasVersion()) {
            setCount(other.getVersion());
        }
        if (other.hasSettings()) {
            // Goes through setHeader, so a header already set here is merged with the incoming one
            // rather than replaced.
            setHeader(other.getSettings());
        }
        return this;
    }

    @Override
    public boolean hasVersion() {
        return ((bitField & 0x00000001) == 0x00000001);
    }

    @Override
    public int getVersion() {
        return count;
    }

    public RequestBuilder setCount(int value) {
        bitField |= 0x00000001;
        count = value;
        return this;
    }

    @Override
    public boolean hasSettings() {
        return ((bitField & 0x00000002) == 0x00000002);
    }

    @Override
    public Payload getSettings() {
        return header;
    }

    /**
     * Merges into an already set, non-default header; otherwise replaces it.
     */
    public RequestBuilder setHeader(Payload value) {
        // Replacement happens when no header was set or the set header is still the default
        // instance; otherwise a new Payload is built from the current header with the incoming one
        // applied over it.
        if ((bitField & 0x00000002) == 0x00000002 && header != Payload.getDefaultInstance()) {
            header = Payload.newBuilder(header).mergeFrom(value).buildPartial();
        } else {
            header = value;
        }
        bitField |= 0x00000002;
        return this;
    }

}
