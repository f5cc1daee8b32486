/*
 * Stores two optional unsigned varint fields, major (field 1) and minor (field 2), in a
 * protocol-buffer message, tracking which are present in bits. Parsing sets the matching presence
 * bit and the value for each field it finds. writeTo and getSerializedSize include only fields
 * whose bit is set, so a zero value is still sent once it is marked present. The interface methods
 * map major to hasHeader and getCount, and minor to hasFooter and getTotal. The static setters
 * assign the values and the presence mask separately, so setting a value alone does not get it
 * written.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.InvalidProtocolBufferException;

import app.dendrite.parsers.ConstructorMarker;
import app.dendrite.parsers.MessageParser30;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class Version extends GeneratedMessage
        implements ScanResultOrBuilder {
    // Use Version.newBuilder() to construct.
    public Version(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // The final unknownFields is taken from the builder, the one assignment this path makes.
        this.unknownFields = builder.getUnknownFields();
    }

    public Version(GeneratedMessage.Builder builder, ConstructorMarker marker) {
        this(builder);
    }

    public Version(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static final long serialVersionUID = 0L;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public Version(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Zeroes both values; bits starts at 0 as a field default, so nothing counts as present
        // until a tag is read.
        initFields();
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Tags other than 0, 8 and 16 are kept in unknownFields; a false return
                        // stops the loop.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // 8 is field 1 with wire type 0 (varint), (1 << 3) | 0; the case below uses 16
                    // for field 2.
                    case 8: {
                        bits |= 0x00000001;
                        // readRawVarint32 keeps only the low 32 bits, so a wire value of
                        // 4294967295 is stored as -1.
                        this.major = input.readRawVarint32();
                        break;
                    }
                    case 16: {
                        bits |= 0x00000002;
                        this.minor = input.readRawVarint32();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            e.setUnfinishedMessage(this);
            throw e;
        } catch (java.io.IOException e) {
            InvalidProtocolBufferException wrapped =
                    new InvalidProtocolBufferException(e.getMessage());
            wrapped.setUnfinishedMessage(this);
            throw wrapped;
        } finally {
            // Unlike the list messages there is nothing to freeze here; the finally block only
            // builds the collected unknown fields.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public Version(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessage.FieldAccessorTable table = DendriteDescriptors.getVersionAccessorTable();
        table.ensureFieldAccessorsInitialized(Version.class, VersionBuilder.class);
        return table;
    }

    public static IOException unwrapIOException(IOException e) {
        return e;
    }

    public static Parser<Version> PARSER =
            new MessageParser30();

    /**
     * Presence mask: 0x1 means major was set, 0x2 means minor; the parse constructor and setBits
     * are the only code here that writes it.
     */
    public int bits;
    public int major;

    @Override
    public boolean hasHeader() {
        return ((bits & 0x00000001) == 0x00000001);
    }

    @Override
    public int getCount() {
        return major;
    }

    public int minor;

    @Override
    public boolean hasFooter() {
        return ((bits & 0x00000002) == 0x00000002);
    }

    @Override
    public int getTotal() {
        return minor;
    }

    public static int setMajor(Version message, int major) {
        message.major = major;
        return major;
    }

    public static int setMinor(Version message, int minor) {
        message.minor = minor;
        return minor;
    }

    /**
     * Replaces the whole mask: setBits(m, 3) marks both fields present, and setBits(m, 0) makes
     * writeTo skip both.
     */
    public static int setBits(Version message, int bits) {
        message.bits = bits;
        return bits;
    }

    public static boolean useFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    private void initFields() {
        major = 0;
        minor = 0;
    }

    /**
     * -1 unknown, 1 true, 0 false; with no required fields the first call stores 1.
     */
    public byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        // Caches the size before writing; the return value is not used here.
        getSerializedSize();
        if (((bits & 0x00000001) == 0x00000001)) {
            // writeUInt32 writes the int as an unsigned varint, so a stored -1 takes 5 bytes after
            // its tag.
            output.writeUInt32(1, major);
        }
        if (((bits & 0x00000002) == 0x00000002)) {
            output.writeUInt32(2, minor);
        }
        getUnknownFields().writeTo(output);
    }

    public int memoizedSerializedSize = -1;

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // Each present field costs a one-byte tag plus its varint, e.g. major 300 costs 1 + 2 = 3
        // and minor 5 costs 1 + 1 = 2, total 5 plus unknown fields.
        if (((bits & 0x00000001) == 0x00000001)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeUInt32Size(1, major);
        }
        if (((bits & 0x00000002) == 0x00000002)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeUInt32Size(2, minor);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public Object writeReplace()
            throws java.io.ObjectStreamException {
        return super.writeReplace();
    }


    public VersionBuilder toBuilderCopy() {
        return newBuilderFrom(this);
    }

    public static VersionBuilder newBuilderFrom(Version prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public static VersionBuilder newBuilder() {
        return VersionBuilder.create();
    }

    public static Version getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Version getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser<Version> getParserForType() {
        return PARSER;
    }

    @Override
    public VersionBuilder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        return new VersionBuilder(parent, null);
    }

    @Override
    public VersionBuilder newBuilderForType() {
        return newBuilder();
    }

    public static final Version DEFAULT_INSTANCE;

    static {
        // The default instance has bits 0 and both values 0, so it serializes to no field bytes.
        DEFAULT_INSTANCE = new Version(true);
        DEFAULT_INSTANCE.initFields();
    }

    public Message.Builder toBuilder() {
        return toBuilderCopy();
    }


    public final UnknownFieldSet unknownFields;
}
