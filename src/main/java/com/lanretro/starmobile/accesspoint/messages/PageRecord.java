/*
 * Holds a message of one string and three numbers and reads and writes it in the protobuf wire
 * format. The stream constructor maps field 1 to name as raw bytes, and fields 2 and 3 to pageSize
 * and pageCount as varints. It maps field 4 to updatedAt as a fixed 64-bit little-endian value,
 * marks each field in bitField0 and keeps other tags in unknownFields. getSerializedSize and
 * writeTo use the same bits to include only the fields that were present, in field order, and then
 * the unknown fields. A second set of getters at the end reads the same four fields under other
 * names.
 */
package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import app.proto.PingServerInfoParser;

public final class PageRecord extends GeneratedMessage implements
        TokenOrBuilder {
    // Use PageRecord.newBuilder() to construct.
    public PageRecord(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Keeps the builder's unknown fields so that writeTo emits them again.
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Leaves name null until initFields runs, which the static block does right after this
     * constructor.
     */
    public PageRecord(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    public static final PageRecord defaultInstance;
    public static PageRecord getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public PageRecord getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    public PageRecord(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Starts from "" and zeros, so an absent field returns its default while its has method
        // returns false.
        initFields();
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag of 0 marks the end of the input, so an empty stream leaves every presence
                // bit clear.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unmatched tags go to unknownFields; a false result, on an end-group tag,
                        // stops the loop.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is field 1, (1 << 3) | 2, length-delimited; a repeated field
                    // overwrites the earlier value.
                    case 10: {
                        bitField0 |= 0x00000001;
                        name = input.readBytes();
                        break;
                    }
                    // Tag 16 is field 2 with wire type 0, (2 << 3) | 0, a varint.
                    case 16: {
                        bitField0 |= 0x00000002;
                        pageSize = input.readRawVarint32();
                        break;
                    }
                    // Tag 24 is field 3, (3 << 3) | 0, also a varint.
                    case 24: {
                        bitField0 |= 0x00000004;
                        pageCount = input.readRawVarint32();
                        break;
                    }
                    // Tag 33 is field 4 with wire type 1, (4 << 3) | 1, a fixed 8-byte value read
                    // low byte first.
                    case 33: {
                        bitField0 |= 0x00000008;
                        updatedAt = input.readRawLittleEndian64();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message travels with the exception for the caller to inspect.
            e.setUnfinishedMessage(this);
            throw e;
        } catch (java.io.IOException e) {
            // Other I/O errors are wrapped, so only InvalidProtocolBufferException leaves the
            // constructor.
            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(
                    e.getMessage());
            wrapped.setUnfinishedMessage(this);
            throw wrapped;
        } finally {
            // This runs on failure too, so an unfinished message keeps the unknown fields read so
            // far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }


    @Override
    public GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Binds the shared accessor table to this class and its builder; the table finds the get
        // and has methods by the descriptor's field names.
        GeneratedMessage.FieldAccessorTable table = ProtoDescriptors.getPageRecordAccessorTable();
        table.ensureFieldAccessorsInitialized(
                PageRecord.class, PageRecordBuilder.class);
        return table;
    }

    public static Parser<PageRecord>
            PARSER = new PingServerInfoParser();


    @Override
    public Parser<PageRecord>
    getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits are 0x1 for name, 0x2 for pageSize, 0x4 for pageCount and 0x8 for updatedAt.
     */
    public int bitField0;

    /**
     * Holds either a String or a ByteString. The getters below switch it between the two forms, so each
     * must accept either.
     */
    public Object name;

    @Override
    public boolean hasValue() {
        return ((bitField0 & 0x00000001) == 0x00000001);
    }

    @Override
    public String getValue() {
        Object ref = name;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            // Invalid UTF-8 is not stored back, so getValueBytes still returns the original bytes.
            if (bs.isValidUtf8()) {
                name = s;
            }
            return s;
        }
    }

    @Override
    public ByteString getValueBytes() {
        Object ref = name;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            // The encoded form is stored back, so a later getValue takes the ByteString branch.
            name = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public int pageSize;

    /**
     * The Issuer methods work on pageSize, field 2; the bit tells a stored 0 apart from an absent
     * field.
     */
    @Override
    public boolean hasIssuer() {
        return ((bitField0 & 0x00000002) == 0x00000002);
    }

    @Override
    public int getIssuerCode() {
        return pageSize;
    }

    public int pageCount;

    /**
     * The Serial methods work on pageCount, field 3.
     */
    @Override
    public boolean hasSerial() {
        return ((bitField0 & 0x00000004) == 0x00000004);
    }

    @Override
    public int getSerial() {
        return pageCount;
    }

    public long updatedAt;

    /**
     * The Timestamp methods work on updatedAt, field 4, and return the 64 bits as they were read.
     */
    @Override
    public boolean hasTimestamp() {
        return ((bitField0 & 0x00000008) == 0x00000008);
    }

    @Override
    public long getTimestamp() {
        return updatedAt;
    }

    private void initFields() {
        name = "";
        pageSize = 0;
        pageCount = 0;
        updatedAt = 0L;
    }

    public static PageRecordBuilder builderFrom(
            PageRecord prototype) {
        // Copies the prototype into a fresh builder; toBuilderInstance and toBuilder both go
        // through here.
        return newBuilder().mergeFrom(prototype);
    }

    public static PageRecordBuilder
    newBuilder() {
        return PageRecordBuilder.create();
    }

    @Override
    public PageRecordBuilder newBuilderForType() {
        return newBuilder();
    }

    public PageRecordBuilder toBuilderInstance() {
        return builderFrom(this);
    }

    public Message.Builder toBuilder() {
        return toBuilderInstance();
    }

    @Override
    public PageRecordBuilder
    newBuilderForType(GeneratedMessage.BuilderParent parent) {
        PageRecordBuilder builder = new PageRecordBuilder(parent, null);
        return builder;
    }

    public byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        // With no required fields, the first call stores 1 and every call returns true.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    public int memoizedSize = -1;
    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        // After the first call the cached value is returned, reflecting the fields as they were
        // then.
        if (size != -1) return size;

        size = 0;
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream.computeBytesSize(1, getValueBytes());
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            // A uint32 varint takes 1 to 5 bytes; for pageSize 300 this adds 1 tag byte and 2
            // varint bytes, 3 in all.
            size += CodedOutputStream
                    .computeUInt32Size(2, pageSize);
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeUInt32Size(3, pageCount);
        }
        // Field 4's tag fits in one byte, so this branch adds 9 whatever updatedAt holds.
        if (((bitField0 & 0x00000008) == 0x00000008)) {
            // tag size plus the fixed 8 bytes of a fixed64 value
            size += CodedOutputStream
                    .computeTagSize(4) + 8;
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }

    public static final long serialVersionUID = 0L;

    @Override
    public Object writeReplace()
            throws java.io.ObjectStreamException {
        return super.writeReplace();
    }
    @Override
    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // Fills the size cache first; the returned value is not used here.
        getSerializedSize();
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, getValueBytes());
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            output.writeUInt32(2, pageSize);
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
            output.writeUInt32(3, pageCount);
        }
        if (((bitField0 & 0x00000008) == 0x00000008)) {
            // Writes tag 33 directly and then the 8 bytes low byte first, matching the 9 bytes
            // counted in getSerializedSize and the parser's readRawLittleEndian64.
            output.writeRawVarint32(33);
            output.writeRawLittleEndian64(updatedAt);
        }
        getUnknownFields().writeTo(output);
    }

    static {
        // The default instance has no bits set, so it serializes to zero bytes.
        defaultInstance = new PageRecord(true);
        defaultInstance.initFields();
    }

    // Accessors named after the descriptor fields, for the field accessor table.
    public String getThreatName() {
        Object ref = this.name;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.name = s;
        }
        return s;
    }

    public boolean hasThreatName() {
        return (this.bitField0 & 0x00000001) == 0x00000001;
    }

    /**
     * Returns pageSize, the same value as getIssuerCode.
     */
    public int getRecentHours() {
        return this.pageSize;
    }

    public boolean hasRecentHours() {
        return (this.bitField0 & 0x00000002) == 0x00000002;
    }

    /**
     * Returns pageCount, the same value as getSerial.
     */
    public int getDetectionDeviceCount() {
        return this.pageCount;
    }

    public boolean hasDetectionDeviceCount() {
        return (this.bitField0 & 0x00000004) == 0x00000004;
    }

    /**
     * Returns updatedAt, the same value as getTimestamp.
     */
    public long getLatestDetectionTime() {
        return this.updatedAt;
    }

    public boolean hasLatestDetectionTime() {
        return (this.bitField0 & 0x00000008) == 0x00000008;
    }
}
