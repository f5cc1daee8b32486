/*
 * Holds a protobuf-lite message with eleven optional fields, seven unsigned 32-bit numbers and
 * four strings, and converts it to and from the wire format. The stream constructor reads tags,
 * stores each value and sets one bit per field in bitField0_; writeTo and getSerializedSize emit
 * only fields whose bit is set, in field-number order, and cache the size in memoizedSize. String
 * fields are held as Object, either a String or a ByteString, and each accessor pair converts
 * between the two and stores the result back. The interface accessors carry names that differ from
 * the fields they read, so they pair with fields by bit and field number, not by name.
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
import app.parser.ahoy.FileReportParser;

import java.io.IOException;
import java.io.ObjectStreamException;

/**
 * Generated protobuf message; the presence of each field is tracked in {@code bitField0_}.
 */
public  final class FileReport extends
        GeneratedMessageLite implements
        ReportOrBuilder2 {

    public static final long serialVersionUID = 0L;

    /**
     * Each tag is field number << 3 | wire type, with type 0 for varints and 2 for
     * length-delimited bytes; reading stops at tag 0 or at a tag skipField cannot skip.
     */
    public FileReport(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                    // 8 = 1 << 3 | 0: field 1 as a varint, stored in versionCode.
                    case 8:
                        bitField0_ |= 0x00000001;
                        versionCode = input.readRawVarint32();
                        break;
                    case 16:
                        bitField0_ |= 0x00000002;
                        sizeBytes = input.readRawVarint32();
                        break;
                    // 26 = 3 << 3 | 2 sends field 3 to path, 34 sends field 4 to digest and 42
                    // sends field 5 to name; each is stored as a ByteString and turned into a
                    // String only when a getter asks for it.
                    case 26:
                        bitField0_ |= 0x00000004;
                        path = input.readBytes();
                        break;
                    case 34:
                        bitField0_ |= 0x00000008;
                        digest = input.readBytes();
                        break;
                    case 42:
                        bitField0_ |= 0x00000010;
                        name = input.readBytes();
                        break;
                    case 48:
                        bitField0_ |= 0x00000020;
                        type = input.readRawVarint32();
                        break;
                    case 58:
                        bitField0_ |= 0x00000040;
                        label = input.readBytes();
                        break;
                    case 64:
                        bitField0_ |= 0x00000080;
                        startOffset = input.readRawVarint32();
                        break;
                    case 72:
                        bitField0_ |= 0x00000100;
                        endOffset = input.readRawVarint32();
                        break;
                    case 80:
                        bitField0_ |= 0x00000200;
                        lineNumber = input.readRawVarint32();
                        break;
                    // 88 = 11 << 3 | 0, field 11. A numeric field that arrives length-delimited,
                    // such as field 1 as tag 10, matches no case and is skipped by default.
                    case 88:
                        bitField0_ |= 0x00000400;
                        columnNumber = input.readRawVarint32();
                        break;
                    // Unknown tags are skipped and not kept, so re-serializing drops them.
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
            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
            wrapped.setUnfinishedMessage(this);
            throw wrapped;
        } finally {
            makeExtensionsImmutable();
        }
    }
    public FileReport(CodedInputStream input, ExtensionRegistryLite extensionRegistry, AhoyPlaceholder unused)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }
    // Use FileReport.newBuilder() to construct.
    public FileReport(GeneratedMessageLite.Builder builder, AhoyPlaceholder unused) {
        this(builder);

    }
    public FileReport(GeneratedMessageLite.Builder builder) {
        super(builder);

    }
    /**
     * Leaves the four Object fields null until initFields runs; defaultInstance is built this way
     * and then filled by the static block.
     */
    public FileReport(boolean noInit) { }

    public static final FileReport defaultInstance = new FileReport(true);
    static {
        defaultInstance.initFields();
    }
    public static FileReport getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<FileReport> PARSER =
            new FileReportParser();

    /**
     * Bit n-1 marks field n present: 0x1 is field 1 (versionCode), up to 0x400 for field 11
     * (columnNumber).
     */
    public int bitField0_;
    public int versionCode;
    public int sizeBytes;
    /**
     * path, digest, name and label each hold a String or a ByteString; any other type makes the
     * getters throw ClassCastException.
     */
    public Object path;
    public Object digest;
    public Object name;
    public int type;
    public Object label;
    public int startOffset;
    public int endOffset;
    public int lineNumber;
    public int columnNumber;
    /**
     * Sets 0 and empty String defaults but no bits, so defaultInstance serializes to zero bytes.
     */
    private void initFields() {
        versionCode = 0;
        sizeBytes = 0;
        path = "";
        digest = "";
        name = "";
        type = 0;
        label = "";
        startOffset = 0;
        endOffset = 0;
        lineNumber = 0;
        columnNumber = 0;
    }

    // Static field accessors.
    public static int setVersionCode(FileReport report, int value) {
        // Like every static setter here, it leaves bitField0_ alone; versionCode is written only
        // once setBitField0 includes 0x1.
        report.versionCode = value;
        return value;
    }

    public static Object setPath(FileReport report, Object value) {
        // Stores the value as given; the getters later accept only a String or a ByteString.
        report.path = value;
        return value;
    }

    public static int setSizeBytes(FileReport report, int value) {
        report.sizeBytes = value;
        return value;
    }

    public static Object pathOf(FileReport report) {
        // Returns the stored form, String or ByteString, without conversion.
        return report.path;
    }

    public static Object setDigest(FileReport report, Object value) {
        report.digest = value;
        return value;
    }

    public static int setType(FileReport report, int value) {
        report.type = value;
        return value;
    }

    public static Object digestOf(FileReport report) {
        return report.digest;
    }

    public static Object setName(FileReport report, Object value) {
        report.name = value;
        return value;
    }

    public static int setStartOffset(FileReport report, int value) {
        report.startOffset = value;
        return value;
    }

    public static Object nameOf(FileReport report) {
        return report.name;
    }

    public static Object setLabel(FileReport report, Object value) {
        report.label = value;
        return value;
    }

    public static int setEndOffset(FileReport report, int value) {
        report.endOffset = value;
        return value;
    }

    public static Object labelOf(FileReport report) {
        return report.label;
    }

    public static int setLineNumber(FileReport report, int value) {
        report.lineNumber = value;
        return value;
    }

    public static int setColumnNumber(FileReport report, int value) {
        report.columnNumber = value;
        return value;
    }

    public static int setBitField0(FileReport report, int value) {
        // Replaces the whole mask rather than adding one bit, so callers must pass every bit they
        // want kept.
        report.bitField0_ = value;
        return value;
    }

    public byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // No required fields to check, so 1 is cached and true returned on every call.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Caches the size first; memoizedSize is never cleared in this class, so changes made
        // after the first size or write call do not change getSerializedSize.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeUInt32(1, versionCode);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeUInt32(2, sizeBytes);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            // Field 3 is written from path via getHashBytes, field 4 from digest via getNameBytes
            // and field 5 from name via getPathBytes, matching the tags the constructor reads.
            output.writeBytes(3, getHashBytes());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeBytes(4, getNameBytes());
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            output.writeBytes(5, getPathBytes());
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            // writeUInt32 treats the int as unsigned, so a negative value such as -1 goes out as a
            // 5-byte varint and reads back as -1 through readRawVarint32.
            output.writeUInt32(6, type);
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            output.writeBytes(7, getLabelBytes());
        }
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
            output.writeUInt32(8, startOffset);
        }
        if (((bitField0_ & 0x00000100) == 0x00000100)) {
            output.writeUInt32(9, endOffset);
        }
        if (((bitField0_ & 0x00000200) == 0x00000200)) {
            output.writeUInt32(10, lineNumber);
        }
        if (((bitField0_ & 0x00000400) == 0x00000400)) {
            output.writeUInt32(11, columnNumber);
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
                    .computeUInt32Size(1, versionCode);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeUInt32Size(2, sizeBytes);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            // Calling getHashBytes turns a String in path into a ByteString and stores it, so
            // sizing also changes the stored form.
            size += CodedOutputStream
                    .computeBytesSize(3, getHashBytes());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                    .computeBytesSize(4, getNameBytes());
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream
                    .computeBytesSize(5, getPathBytes());
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            // Example: type 300 costs 1 tag byte plus a 2-byte varint, 3 bytes; type -1 costs 1
            // plus 5, 6 bytes.
            size += CodedOutputStream
                    .computeUInt32Size(6, type);
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            size += CodedOutputStream
                    .computeBytesSize(7, getLabelBytes());
        }
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
            size += CodedOutputStream
                    .computeUInt32Size(8, startOffset);
        }
        if (((bitField0_ & 0x00000100) == 0x00000100)) {
            size += CodedOutputStream
                    .computeUInt32Size(9, endOffset);
        }
        if (((bitField0_ & 0x00000200) == 0x00000200)) {
            size += CodedOutputStream
                    .computeUInt32Size(10, lineNumber);
        }
        if (((bitField0_ & 0x00000400) == 0x00000400)) {
            // Fields 1 to 15 each take a one-byte tag, so field 11 adds 1 byte plus its varint
            // length.
            size += CodedOutputStream
                    .computeUInt32Size(11, columnNumber);
        }
        memoizedSize = size;
        return size;
    }

    @Override
    public Object writeReplace()
            throws ObjectStreamException {
        return super.writeReplace();
    }

    public static com.lanretro.starmobile.ahoy.proto.ProfileInfoBuilder
    newBuilder() {return com.lanretro.starmobile.ahoy.proto.ProfileInfoBuilder.create();}
    public static com.lanretro.starmobile.ahoy.proto.ProfileInfoBuilder
    newBuilder(FileReport prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    @Override
    public com.lanretro.starmobile.ahoy.proto.ProfileInfoBuilder
    toBuilder() {
        return newBuilder(this);
    }

    @Override
    public com.lanretro.starmobile.ahoy.proto.ProfileInfoBuilder
    newBuilderForType() {
        return newBuilder();
    }

    @Override
    public FileReport getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<FileReport> getParserForType() {
        return PARSER;
    }


    @Override
    public boolean hasStatus() {
        // Status is field 1, stored in versionCode.
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    @Override
    public int getStatus() {
        return versionCode;
    }

    @Override
    public boolean hasRequestId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    @Override
    public int getRequestId() {
        // RequestId is field 2, stored in sizeBytes.
        return sizeBytes;
    }

    @Override
    public boolean hasHash() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    @Override
    public String getHash() {
        // path holds either a String or a ByteString. The converted String is stored back only when
        // bs.isValidUtf8() is true; otherwise the conversion repeats on every call.
        Object ref = path;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = 
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                path = s;
            }
            return s;
        }
    }
    @Override
    public ByteString getHashBytes() {
        // A String is converted once and stored back. Later calls return that same ByteString, and
        // getHash then takes its ByteString branch.
        Object ref = path;
        if (ref instanceof String) {
            ByteString b = 
                    ByteString.copyFromUtf8((String) ref);
            path = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public boolean hasName() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    @Override
    public String getName() {
        // Works over digest, field 4, as getHash works over path. Bytes that are not valid UTF-8
        // decode with U+FFFD replacement characters, so the returned String may not re-encode to
        // the stored bytes; leaving digest as bytes keeps writeTo emitting the originals.
        Object ref = digest;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = 
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                digest = s;
            }
            return s;
        }
    }
    @Override
    public ByteString getNameBytes() {
        // A String in digest becomes a ByteString here, the form writeTo and getSerializedSize
        // use.
        Object ref = digest;
        if (ref instanceof String) {
            ByteString b = 
                    ByteString.copyFromUtf8((String) ref);
            digest = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public boolean hasPath() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    @Override
    public String getPath() {
        // getPath reads name, field 5, not the path field, which backs getHash.
        Object ref = name;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = 
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                name = s;
            }
            return s;
        }
    }
    @Override
    public ByteString getPathBytes() {
        Object ref = name;
        if (ref instanceof String) {
            ByteString b = 
                    ByteString.copyFromUtf8((String) ref);
            name = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public boolean hasCount() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    @Override
    public int getCount() {
        // Count is field 6, stored in type.
        return type;
    }

    @Override
    public boolean hasLabel() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    @Override
    public String getLabel() {
        // label, field 7, is the only string field whose accessor name matches the field name.
        Object ref = label;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = 
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                label = s;
            }
            return s;
        }
    }
    @Override
    public ByteString getLabelBytes() {
        Object ref = label;
        if (ref instanceof String) {
            ByteString b = 
                    ByteString.copyFromUtf8((String) ref);
            label = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public boolean hasSize() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    @Override
    public int getSize() {
        // getSize, getFlags, getOffset and getTimestamp return startOffset, endOffset, lineNumber
        // and columnNumber, fields 8 to 11 in that order.
        return startOffset;
    }

    @Override
    public boolean hasFlags() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    @Override
    public int getFlags() {
        return endOffset;
    }

    @Override
    public boolean hasOffset() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    @Override
    public int getOffset() {
        return lineNumber;
    }

    @Override
    public boolean hasTimestamp() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    @Override
    public int getTimestamp() {
        return columnNumber;
    }
}
