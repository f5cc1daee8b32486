/*
 * Protobuf message with two optional unsigned 32-bit varint fields, latitude (field 1) and
 * longitude (field 2). The stream constructor records each field it meets as a bit in bitField0_
 * and keeps any other field in unknownFields; writeTo and getSerializedSize emit only the fields
 * whose bit is set, then those unknown fields. RouteBuilder fills instances through the static
 * set* helpers. DEFAULT_INSTANCE holds both values at 0 with no bits set.
 */
package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import app.proto.UnusedHolder;
import app.proto.ProtoParser20;

import java.io.IOException;

public final class GeoPoint extends
        GeneratedMessage implements ProbeOrBuilder {
    public static final long serialVersionUID = 0L;

    public GeoPoint(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }
    public GeoPoint(GeneratedMessage.Builder builder, UnusedHolder marker) {
        this(builder);
    }
    /**
     * Skips initFields; only the static block uses it, and that block runs initFields itself.
     */
    public GeoPoint(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static final GeoPoint DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new GeoPoint(true);
        DEFAULT_INSTANCE.initFields();
    }

    public static GeoPoint getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public GeoPoint getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    public GeoPoint(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Both coordinates start at 0, so a field missing from the input reads as 0 with its bit
        // clear.
        initFields();
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag of 0 means end of input and stops the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Fields other than 1 and 2 are kept so writeTo can emit them again; a
                        // false result (end-group tag) ends this message.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // 8 = (1 << 3) | 0, field 1 as a varint.
                    case 8: {
                        bitField0_ |= 0x00000001;
                        // Keeps the low 32 bits of the varint, so a value written from a negative
                        // int reads back as the same negative int.
                        latitude = input.readRawVarint32();
                        break;
                    }
                    // 16 = (2 << 3) | 0, field 2 as a varint.
                    case 16: {
                        bitField0_ |= 0x00000002;
                        longitude = input.readRawVarint32();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so a caller can see which coordinates were read
            // before the failure.
            e.setUnfinishedMessage(this);
            throw e;
        } catch (IOException e) {
            // Other I/O failures are rethrown as the protobuf exception, the only checked type
            // this constructor declares.
            InvalidProtocolBufferException e2 =
                    new InvalidProtocolBufferException(e.getMessage());
            e2.setUnfinishedMessage(this);
            throw e2;
        } finally {
            // Runs on success and on failure alike, so a message attached to an exception still
            // has its unknown fields.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public GeoPoint(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry,
            UnusedHolder marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }
    public static Parser<GeoPoint> PARSER =
            new ProtoParser20();


    /**
     * Presence bits: 0x1 latitude, 0x2 longitude. hasLatitude and hasLongitude read them, and only
     * set bits are serialized.
     */
    public int bitField0_;
    public int latitude;
    @Override
    public boolean hasLatitude() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    @Override
    public int getLatitude() {
        return latitude;
    }

    public int longitude;
    @Override
    public boolean hasLongitude() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    @Override
    public int getLongitude() {
        return longitude;
    }

    private void initFields() {
        latitude = 0;
        longitude = 0;
    }
    /**
     * No required fields, so the first call stores 1 and every call returns true.
     */
    public byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Computes and caches the total size before any bytes are written.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // The int is written as unsigned, so a negative value takes 5 bytes instead of 1 to 4.
            output.writeUInt32(1, latitude);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeUInt32(2, longitude);
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not yet computed; after the first computation, every later call returns the stored
     * total.
     */
    public int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // Example: latitude 300 adds 1 tag byte plus 2 varint bytes, since 300 is at least 128
            // but below 16384, 3 in all; a latitude of 0 with its bit set still adds 2.
            size += CodedOutputStream
                    .computeUInt32Size(1, latitude);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeUInt32Size(2, longitude);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public Parser<GeoPoint> getParserForType() {
        return PARSER;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessage.FieldAccessorTable table = AccessPointDescriptors.getGeoPointFieldAccessorTable();
        // Binds the shared descriptor table to GeoPoint and RouteBuilder before it is returned.
        table.ensureFieldAccessorsInitialized(GeoPoint.class, RouteBuilder.class);
        return table;
    }

    @Override
    public RouteBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new RouteBuilder(parent, null);
    }

    @Override
    public RouteBuilder newBuilderForType() {
        return newBuilder();
    }

    public static RouteBuilder newBuilder() {
        return RouteBuilder.create();
    }

    public static RouteBuilder newBuilder(GeoPoint prototype) {
        // Starts from an empty builder and copies in the prototype's fields.
        return newBuilder().mergeFrom(prototype);
    }

    public RouteBuilder toBuilderCopy() {
        return newBuilder(this);
    }

    public Message.Builder toBuilder() {
        return toBuilderCopy();
    }

    @Override
    public Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static boolean usesFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    public static IOException ioError(IOException e) {
        // Returns its argument unchanged.
        return e;
    }

    // Field accessors used by RouteBuilder.
    public static int setLatitude(GeoPoint message, int value) {
        // Sets only the value; the presence bit comes from setBitField0, and while that bit is
        // clear the value is neither reported by hasLatitude nor written.
        message.latitude = value;
        return value;
    }

    public static int setLongitude(GeoPoint message, int value) {
        message.longitude = value;
        return value;
    }

    public static int setBitField0(GeoPoint message, int bits) {
        // Replaces the whole mask rather than OR-ing into it, so both presence bits must be passed
        // together.
        message.bitField0_ = bits;
        return bits;
    }
}
