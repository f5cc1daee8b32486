/*
 * Holds a protocol buffer message with an integer revision (field 1) and a nested Payload (field
 * 2), plus a bitmask bits whose two low bits record which of them were present. Parsing, the has*
 * accessors, size computation and writing all go through bits, so the static assign* setters,
 * which change values only, must be paired with assignBits for an assigned field to be serialized.
 * A second occurrence of the nested field is merged into the earlier value rather than replacing
 * it. Builders are RequestBuilder instances, seeded from a prototype by mergeFrom.
 */
package com.lanretro.starmobile.ahoy.proto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import app.parser.ahoy.EnvelopeParser;
import app.parser.ahoy.AhoyPlaceholder;

import java.io.IOException;

public final class Envelope extends GeneratedMessageLite
        implements ReputationConfigOrBuilder {
    // Use Envelope.newBuilder() to construct.
    public Envelope(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    // Delegating overload with an extra marker argument.
    public Envelope(GeneratedMessageLite.Builder builder, AhoyPlaceholder placeholder) {
        this(builder);
    }

    /**
     * Leaves revision at 0 and payload at null and skips initFields; the static block calls
     * initFields afterwards to build the default instance.
     */
    public Envelope(boolean noInit) { }

    public Envelope(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults come first, so a missing field reads as 0 or the Payload default instance while
        // its bit stays clear.
        initFields();
        boolean done = false;
        try {
            while (!done) {
                // readTag returns 0 at end of input; other tags are field number * 8 + wire type.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 8 is field 1 as a varint (1 * 8 + 0); a repeated occurrence overwrites,
                    // so the last value wins.
                    case 8:
                        bits |= 0x00000001;
                        revision = input.readRawVarint32();
                        break;
                    // Tag 18 is field 2, length-delimited (2 * 8 + 2).
                    case 18: {
                        // Merge into an already present value instead of replacing it.
                        RequestHeaderBuilder subBuilder = null;
                        // Only an already read payload is copied into a builder; the new message
                        // is merged into that copy, keeping fields from both occurrences.
                        if (((bits & 0x00000002) == 0x00000002)) {
                            subBuilder = payload.toBuilder();
                        }
                        payload = input.readMessage(Payload.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(payload);
                            payload = subBuilder.buildPartial();
                        }
                        // Set after the merge, so the first occurrence is read without a builder.
                        bits |= 0x00000002;
                        break;
                    }
                    default:
                        // skipField returns false on an end-group tag, which also ends this
                        // message; other unknown fields are read past and dropped.
                        if (!input.skipField(tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message travels with the exception for callers that want what was
            // read.
            e.setUnfinishedMessage(this);
            throw e;
        } catch (IOException e) {
            // Any other I/O error is rewrapped, so only InvalidProtocolBufferException leaves this
            // constructor.
            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
            wrapped.setUnfinishedMessage(this);
            throw wrapped;
        } finally {
            // Runs whether parsing succeeds or fails, freezing the superclass's extension set.
            makeExtensionsImmutable();
        }
    }

    // Delegating overload with an extra marker argument.
    public Envelope(CodedInputStream input, ExtensionRegistryLite extensionRegistry,
            AhoyPlaceholder placeholder) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    public static final Envelope DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new Envelope(true);
        // bits stays 0 here, so both has* methods return false on the default instance.
        DEFAULT_INSTANCE.initFields();
    }

    public static Envelope getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Envelope getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public int bits;

    // int32 revision = 1;
    public int revision;

    @Override
    public boolean hasVersion() {
        // Bit 0x1 is set when the parser reads tag 8, which fills revision.
        return ((bits & 0x00000001) == 0x00000001);
    }

    @Override
    public int getVersion() {
        return revision;
    }

    // Payload payload = 2;
    public Payload payload;

    @Override
    public boolean hasSettings() {
        // Bit 0x2 marks field 2; when it is clear, getSettings returns whatever initFields or
        // assignPayload left in payload.
        return ((bits & 0x00000002) == 0x00000002);
    }

    @Override
    public Payload getSettings() {
        return payload;
    }

    // Static field setters; each returns the assigned value.
    public static int assignRevision(Envelope message, int revision) {
        message.revision = revision;
        return revision;
    }

    public static Payload assignPayload(Envelope message, Payload payload) {
        message.payload = payload;
        return payload;
    }

    /**
     * Replaces the whole mask, so passing 0x3 marks both fields present and 0 marks neither.
     */
    public static int assignBits(Envelope message, int bits) {
        message.bits = bits;
        return bits;
    }

    private void initFields() {
        revision = 0;
        payload = Payload.getDefaultInstance();
    }

    public byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        // No field is checked, so the first call caches 1 and every call returns true.
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fills the size cache before any field is written.
        getSerializedSize();
        if (((bits & 0x00000001) == 0x00000001)) {
            // As an unsigned 32-bit varint, a negative revision takes five bytes and is read back
            // to the same bits by readRawVarint32.
            output.writeUInt32(1, revision);
        }
        if (((bits & 0x00000002) == 0x00000002)) {
            output.writeMessage(2, payload);
        }
    }

    public int memoizedSerializedSize = -1;

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // Computed once and cached; later field changes do not alter the cached number.
        if (size != -1) return size;

        size = 0;
        if (((bits & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeUInt32Size(1, revision);
        }
        if (((bits & 0x00000002) == 0x00000002)) {
            // For example, a payload whose own size is 7 costs 1 tag byte, 1 length byte and 7
            // bytes of content, 9 in total.
            size += CodedOutputStream
                    .computeMessageSize(2, payload);
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static final long serialVersionUID = 0L;

    @Override
    public Object writeReplace()
            throws java.io.ObjectStreamException {
        // Java serialization goes through the superclass's replacement object.
        return super.writeReplace();
    }

    public static Parser<Envelope> PARSER =
            new EnvelopeParser();

    @Override
    public Parser<Envelope> getParserForType() {
        return PARSER;
    }

    public static RequestBuilder newBuilder() {
        return RequestBuilder.newBuilder();
    }

    @Override
    public RequestBuilder newBuilderForType() {
        return newBuilder();
    }

    public static RequestBuilder newBuilder(
            Envelope prototype) {
        // A fresh builder with the prototype merged in, so it starts with the prototype's values.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public RequestBuilder toBuilder() {
        return newBuilder(this);
    }
}
