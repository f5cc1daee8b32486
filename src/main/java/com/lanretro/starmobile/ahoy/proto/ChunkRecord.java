/*
 * Holds a protobuf-lite message with two optional fields, a byte payload as field 1 and an
 * unsigned 32-bit number kept in count as field 2, and converts it to and from the wire format.
 * The stream constructor reads tags until the input ends, stores each value and sets that field's
 * bit in bitField0_. writeTo and getSerializedSize emit only fields whose bit is set, and the size
 * is cached in memoizedSize. The static setters write fields directly, so presence bits must be
 * set separately through setBitField0, and getVersion exposes count.
 */
package com.lanretro.starmobile.ahoy.proto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

import app.parser.ahoy.AhoyPlaceholder;
import app.parser.ahoy.ChunkRecordParser;

import java.io.IOException;
import java.io.ObjectStreamException;

/**
 * Generated protobuf message holding a byte payload and a version number.
 */
public  final class ChunkRecord extends
        GeneratedMessageLite implements
        VersionedHeaderOrBuilder {

    public static final long serialVersionUID = 0L;

    public ChunkRecord(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 10 is 1 << 3 | 2, field 1 with wire type 2 (length-delimited); if field
                    // 1 appears twice, only the last value read is kept.
                    case 10:
                        bitField0_ |= 0x00000001;
                        payload = input.readBytes();
                        break;
                    // Tag 16 is 2 << 3 | 0, field 2 as a varint; field 2 sent in any other wire
                    // type has a different tag and lands in default.
                    case 16:
                        bitField0_ |= 0x00000002;
                        count = input.readRawVarint32();
                        break;
                    // Unknown fields are skipped and not kept, so re-serializing drops them;
                    // skipField returns false on an end-group tag, which ends the loop.
                    default:
                        if (!input.skipField(tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so callers can see what was read before the
            // error.
            e.setUnfinishedMessage(this);
            throw e;
        } catch (IOException e) {
            // Other I/O failures are rewrapped so the constructor throws only
            // InvalidProtocolBufferException.
            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
            wrapped.setUnfinishedMessage(this);
            throw wrapped;
        } finally {
            makeExtensionsImmutable();
        }
    }
    public ChunkRecord(CodedInputStream input, ExtensionRegistryLite extensionRegistry, AhoyPlaceholder unused)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }
    // Use ChunkRecord.newBuilder() to construct.
    public ChunkRecord(GeneratedMessageLite.Builder builder, AhoyPlaceholder unused) {
        this(builder);
    }
    public ChunkRecord(GeneratedMessageLite.Builder builder) {
        super(builder);

    }
    /**
     * Leaves payload null until initFields runs; defaultInstance is built this way and then filled
     * by the static block below.
     */
    public ChunkRecord(boolean noInit) { }

    public static final ChunkRecord defaultInstance = new ChunkRecord(true);
    static {
        defaultInstance.initFields();
    }
    public static ChunkRecord getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<ChunkRecord> PARSER =
            new ChunkRecordParser();

    public int bitField0_;
    public ByteString payload;
    public int count;
    private void initFields() {
        payload = ByteString.EMPTY;
        count = 0;
    }

    // Static field accessors.
    public static int setCount(ChunkRecord record, int value) {
        // The static setters change only the field, never bitField0_, so a value is serialized
        // only once its bit is set through setBitField0 (0x1 payload, 0x2 count).
        record.count = value;
        return value;
    }

    public static ByteString setPayload(ChunkRecord record, ByteString value) {
        record.payload = value;
        return value;
    }

    public static int setBitField0(ChunkRecord record, int value) {
        record.bitField0_ = value;
        return value;
    }

    /**
     * -1 means not yet computed; with no required fields, isInitialized always caches 1 and
     * returns true.
     */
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
        // Caches the size before writing; memoizedSize is never cleared in this class, so fields
        // and bits should be final before the first size or write call.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, payload);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeUInt32(2, count);
        }
    }

    public int memoizedSize = -1;
    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeBytesSize(1, payload);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            // Example: count 300 costs 1 tag byte plus a 2-byte varint, 3 bytes; a 5-byte payload
            // costs 1 tag, 1 length and 5 data bytes, 7, for 10 in all.
            size += CodedOutputStream
                    .computeUInt32Size(2, count);
        }
        memoizedSize = size;
        return size;
    }

    @Override
    public Object writeReplace()
            throws ObjectStreamException {
        return super.writeReplace();
    }

    public static com.lanretro.starmobile.ahoy.proto.ProfileSummaryBuilder
    newBuilder() {return com.lanretro.starmobile.ahoy.proto.ProfileSummaryBuilder.create();}
    public static com.lanretro.starmobile.ahoy.proto.ProfileSummaryBuilder
    newBuilder(ChunkRecord prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    @Override
    public com.lanretro.starmobile.ahoy.proto.ProfileSummaryBuilder
    toBuilder() {
        return newBuilder(this);
    }

    @Override
    public com.lanretro.starmobile.ahoy.proto.ProfileSummaryBuilder
    newBuilderForType() {
        return newBuilder();
    }

    @Override
    public ChunkRecord getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<ChunkRecord> getParserForType() {
        return PARSER;
    }


    @Override
    public boolean hasPayload() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    @Override
    public ByteString getPayload() {
        return payload;
    }

    @Override
    public boolean hasVersion() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    @Override
    public int getVersion() {
        // The version is read from count, field 2.
        return count;
    }
}
