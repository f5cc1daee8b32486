/*
 * Envelope is a protobuf-lite message with two optional nested messages, a Telemetry header and a
 * ScanRecord payload, each tracked by one presence bit in bitField0. Its streaming constructor
 * decodes both and merges a repeated occurrence of either into the one already read. writeTo and
 * getSerializedSize emit only the parts whose bits are set. Both fields start as their types'
 * default instances, and the builder writes fields and bits through the static setters.
 */
package com.lanretro.starmobile.dendrite.messages;

import app.dendrite.parsers.EnvelopeParser;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Exposes the header and payload through the SubMessageOrBuilder read methods; hasHeader and
 * hasPayload report presence from bitField0.
 */
public final class Envelope
        extends GeneratedMessageLite
        implements SubMessageOrBuilder {
    public static final long serialVersionUID = 0L;

    /**
     * Reads tags until end of input or an end-group tag; the extension registry is passed on to
     * the nested parsers.
     */
    public Envelope(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Both fields begin as default instances, so getHeader and getPayload return non-null
        // objects even when absent from the input.
        initFields();
        boolean done = false;
        try {
            while (!done) {
                int wireTag = input.readTag();
                switch (wireTag) {
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        // Merge into an already present header instead of replacing it.
                        ReadingBuilder headerBuilder = null;
                        // Presence is checked before the read, so this is true only from the
                        // second header on the wire.
                        if (((bitField0 & 0x00000001) == 0x00000001)) {
                            headerBuilder = header.toBuilder();
                        }
                        // 10 = (1 << 3) | 2, a length-delimited field 1; the nested bytes are
                        // decoded by Telemetry's own parser.
                        header = input.readMessage(Telemetry.PARSER, extensionRegistry);
                        if (headerBuilder != null) {
                            headerBuilder.mergeFrom(header);
                            header = headerBuilder.buildMessage();
                        }
                        // The bit is set after the merge, so the check above stays false for the
                        // first occurrence.
                        bitField0 |= 0x00000001;
                        break;
                    }
                    case 18: {
                        // Merge into an already present payload instead of replacing it.
                        BatchBuilder payloadBuilder = null;
                        if (((bitField0 & 0x00000002) == 0x00000002)) {
                            payloadBuilder = payload.toBuilder();
                        }
                        // 18 = (2 << 3) | 2; when a payload was already present, the new one is
                        // merged over a builder of the old one.
                        payload = input.readMessage(ScanRecord.PARSER, extensionRegistry);
                        if (payloadBuilder != null) {
                            payloadBuilder.mergeFrom(payload);
                            payload = payloadBuilder.buildPartial();
                        }
                        bitField0 |= 0x00000002;
                        break;
                    }
                    default:
                        // Unknown fields are discarded; a false return means an end-group tag,
                        // which ends the message.
                        if (!input.skipField(wireTag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly built envelope so callers can see what was read before the
            // error.
            e.setUnfinishedMessage(this);
            throw e;
        } catch (IOException e) {
            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
            wrapped.setUnfinishedMessage(this);
            throw wrapped;
        } finally {
            makeExtensionsImmutable();
        }
    }

    // Use Envelope.newBuilder() to construct.
    public Envelope(GeneratedMessageLite.Builder builder) {
        super(builder);
    }
    /**
     * Leaves both fields null; only the static block uses it and then calls initFields.
     */
    public Envelope(boolean noInit) {}

    public static final Envelope defaultInstance;
    public static Envelope getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public Envelope getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Bit 0x1 marks header as present and 0x2 marks payload.
     */
    public int bitField0;
    public Telemetry header;
    /**
     * <code>optional Telemetry header = 1;</code>
     */
    @Override
    public boolean hasHeader() {
        return ((bitField0 & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional Telemetry header = 1;</code>
     */
    @Override
    public Telemetry getHeader() {
        return header;
    }

    public ScanRecord payload;
    /**
     * <code>optional ScanRecord payload = 2;</code>
     */
    @Override
    public boolean hasPayload() {
        return ((bitField0 & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional ScanRecord payload = 2;</code>
     */
    @Override
    public ScanRecord getPayload() {
        return payload;
    }

    private void initFields() {
        header = Telemetry.getDefaultInstance();
        payload = ScanRecord.getDefaultInstance();
    }
    public byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fills the cached size first. Writing each nested message also needs that message's own
        // size for its length prefix.
        getSerializedSize();
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            output.writeMessage(1, header);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            output.writeMessage(2, payload);
        }
    }

    public int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            // computeMessageSize adds tag, varint length and the nested message's serialized size,
            // so an empty header costs 2 bytes.
            size += CodedOutputStream
                    .computeMessageSize(1, header);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeMessageSize(2, payload);
        }
        // The total is cached and returned unchanged on later calls, since no method here resets
        // it.
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Shared parser instance returned by getParserForType for every Envelope.
     */
    public static Parser<Envelope> PARSER = new EnvelopeParser();

    @Override
    public Parser<Envelope> getParserForType() {
        return PARSER;
    }

    @Override
    public Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static ReportBuilder newBuilder() { return ReportBuilder.create(); }
    @Override
    public ReportBuilder newBuilderForType() { return newBuilder(); }
    public static ReportBuilder builderFrom(Envelope prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    @Override
    public ReportBuilder toBuilder() { return builderFrom(this); }

    // Raw field accessors used by the builder; setters return the stored value.
    public static Telemetry setHeader(Envelope message, Telemetry value) {
        // Replaces the reference only; hasHeader stays as bitField0 already says until
        // setBitField0 changes it.
        message.header = value;
        return value;
    }

    public static ScanRecord setPayload(Envelope message, ScanRecord value) {
        message.payload = value;
        return value;
    }

    public static int setBitField0(Envelope message, int value) {
        message.bitField0 = value;
        return value;
    }

    static {
        // Default instance with both parts set to their types' defaults and no presence bits, so
        // hasHeader and hasPayload are false.
        defaultInstance = new Envelope(true);
        defaultInstance.initFields();
    }
}
