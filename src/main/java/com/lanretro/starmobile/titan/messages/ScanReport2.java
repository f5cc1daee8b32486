/*
 * Holds one protocol-buffer message with ten optional fields and converts it to and from the wire
 * format. The stream constructor fills the fields and presenceBits; if a nested message field
 * appears more than once, the new value is merged into the earlier one. isInitialized requires
 * fields 2 and 3 and checks each nested message that is present. writeTo and getSerializedSize
 * emit and measure only fields whose bit is set, with matched encoders for each field, and both
 * turn text fields into ByteString through the Bytes getters. Builders work through the static ref
 * getters and setters, and setBits replaces the presence mask.
 */
package com.lanretro.starmobile.titan.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

import app.reputation.proto.ReputationQueryHolder;
import app.reputation.proto.ReputationTokenParser;

import java.io.IOException;

/**
 * Message with ten optional fields, numbers 1 to 10, and presence bits 0x1 to 0x200. Fields 4 to 6
 * are nested messages, 8 is a boolean, and 9 and 10 are text held as String or ByteString.
 */
public final class ScanReport2 extends GeneratedMessageLite implements RequestOrBuilder {
    public static final long serialVersionUID = 0L;

    /**
     * The field is public and not final, so getParserForType returns whatever parser is stored
     * here at the time of the call.
     */
    public static Parser<ScanReport2> PARSER = new ReputationTokenParser();
    /**
     * This instance is created without setup, and the static block below then gives it its
     * defaults. Both default-instance getters return it.
     */
    public static final ScanReport2 DEFAULT_INSTANCE = new ScanReport2(true);

    static {
        DEFAULT_INSTANCE.initFields();
    }

    /**
     * Caches the result of isInitialized: -1 means not yet computed, 0 means false and 1 means
     * true.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Caches the total from getSerializedSize, with -1 meaning not computed. The static setters
     * below do not reset it.
     */
    public int memoizedSerializedSize = -1;
    /**
     * Holds one bit per field, 0x1 for field 1 up to 0x200 for field 10. The parser or setBits
     * sets these bits.
     */
    public int presenceBits;

    public int startTime;
    /**
     * Holds field 2, a signed value that is zigzag-decoded on read and zigzag-encoded on write.
     */
    public int endTime;
    public int count;
    /**
     * Fields 4 to 6 start as the default instances of their types.
     */
    public Measurement header;
    public Window detail;
    public Counter2 metadata;
    public int level;
    public boolean enabled;
    /**
     * The parse loop also declares a local int named tag, so the constructor stores field 9
     * through this.tag.
     */
    public Object tag;
    public Object sourceName;

    // Reads fields until the end of input or a tag that cannot be handled;
    // a repeated message field is merged into the one read before.
    public ScanReport2(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults go in first, so a field absent from the input keeps its initial value.
        initFields();
        boolean done = false;
        try {
            while (!done) {
                // readTag returns 0 at the end of input. Each tag is the field number shifted left
                // by three bits plus the wire type, so 8 is field 1 with type 0 (varint) and 34 is
                // field 4 (32) with type 2 (length-delimited).
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8: {
                        presenceBits |= 0x00000001;
                        startTime = input.readRawVarint32();
                        break;
                    }
                    // Fields 2 and 7 use readSInt32 to read, writeSInt32 to write and computeSInt32Size to size, while fields 1 and 3
                    // use readRawVarint32, writeUInt32 and computeUInt32Size. Each field's three calls must stay paired, or its written
                    // bytes will not match its size or its parsing.
                    case 16: {
                        presenceBits |= 0x00000002;
                        // readSInt32 undoes zigzag encoding. For example, the varint 3 decodes to
                        // -2 and the varint 4 decodes to 2.
                        endTime = input.readSInt32();
                        break;
                    }
                    case 24: {
                        presenceBits |= 0x00000004;
                        count = input.readRawVarint32();
                        break;
                    }
                    case 34: {
                        // If field 4 has already been seen, the constructor takes a builder of the
                        // earlier value before it reads the new one.
                        HeaderBuilder subBuilder = null;
                        if (((presenceBits & 0x00000008) == 0x00000008)) {
                            subBuilder = header.toBuilder();
                        }
                        // readMessage reads a length-prefixed nested message with Measurement's
                        // parser.
                        header = input.readMessage(Measurement.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            // Merging lays the new value over the earlier one. buildPartial keeps
                            // the result even if the merged message lacks required fields.
                            subBuilder.mergeFrom(header);
                            header = subBuilder.buildPartial();
                        }
                        // The bit is set only after the read, so the check above sees only earlier
                        // occurrences of field 4.
                        presenceBits |= 0x00000008;
                        break;
                    }
                    case 42: {
                        TripleBuilder subBuilder = null;
                        // Field 5 is merged the same way as field 4, using Window's parser.
                        if (((presenceBits & 0x00000010) == 0x00000010)) {
                            subBuilder = detail.toBuilder();
                        }
                        detail = input.readMessage(Window.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(detail);
                            detail = subBuilder.buildPartial();
                        }
                        presenceBits |= 0x00000010;
                        break;
                    }
                    case 50: {
                        LongValueBuilder subBuilder = null;
                        // Field 6 is merged the same way, using Counter2's parser.
                        if (((presenceBits & 0x00000020) == 0x00000020)) {
                            subBuilder = metadata.toBuilder();
                        }
                        metadata = input.readMessage(Counter2.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(metadata);
                            metadata = subBuilder.buildPartial();
                        }
                        presenceBits |= 0x00000020;
                        break;
                    }
                    case 56: {
                        presenceBits |= 0x00000040;
                        level = input.readSInt32();
                        break;
                    }
                    case 64: {
                        presenceBits |= 0x00000080;
                        enabled = input.readBool();
                        break;
                    }
                    case 74: {
                        presenceBits |= 0x00000100;
                        // A repeated text or scalar field is not merged; the last value read
                        // replaces the earlier one.
                        this.tag = input.readBytes();
                        break;
                    }
                    case 82: {
                        presenceBits |= 0x00000200;
                        sourceName = input.readBytes();
                        break;
                    }
                    default: {
                        // skipField returns false for an end-group tag, and that ends the loop.
                        // Other unknown fields are dropped, not kept.
                        if (!input.skipField(tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partial message is attached, so the caller can see what was read before the
            // failure.
            e.setUnfinishedMessage(this);
            throw e;
        } catch (IOException e) {
            // Any other I/O error is rethrown as an InvalidProtocolBufferException that carries
            // the partial message.
            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
            wrapped.setUnfinishedMessage(this);
            throw wrapped;
        } finally {
            // This runs whether parsing succeeds or fails.
            makeExtensionsImmutable();
        }
    }

    public ScanReport2(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ReputationQueryHolder unused)
            throws InvalidProtocolBufferException {
        // The third argument is ignored.
        this(input, extensionRegistry);
    }

    public ScanReport2(GeneratedMessageLite.Builder builder, ReputationQueryHolder unused) {
        this(builder);
    }

    public ScanReport2(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    /**
     * The fields keep their Java defaults, including null for the nested messages, until
     * initFields runs.
     */
    public ScanReport2(boolean noInit) {
    }

    public static RequestBuilder newBuilder() {
        return RequestBuilder.create();
    }

    public static RequestBuilder newBuilder(ScanReport2 other) {
        // Copies other into a fresh builder through the builder's mergeFrom.
        return newBuilder().mergeFrom(other);
    }

    public static ScanReport2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void initFields() {
        startTime = 0;
        endTime = 0;
        count = 0;
        // Because of these defaults, a fresh message's nested getters return an empty default
        // instance rather than null.
        header = Measurement.getDefaultInstance();
        detail = Window.getDefaultInstance();
        metadata = Counter2.getDefaultInstance();
        level = 0;
        enabled = false;
        tag = "";
        sourceName = "";
    }

    @Override
    public ScanReport2 getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The interface names follow field numbers, not the field names: Version is field 1
     * (startTime), Minor 2, Patch 3, Header 4, Settings 5, Details 6, Timeout 7, Enabled 8, Name 9
     * and Message 10.
     */
    @Override
    public boolean hasVersion() {
        return ((presenceBits & 0x00000001) == 0x00000001);
    }

    @Override
    public int getVersion() {
        return startTime;
    }

    @Override
    public boolean hasMinor() {
        return ((presenceBits & 0x00000002) == 0x00000002);
    }

    @Override
    public int getMinor() {
        return endTime;
    }

    @Override
    public boolean hasPatch() {
        return ((presenceBits & 0x00000004) == 0x00000004);
    }

    @Override
    public int getPatch() {
        return count;
    }

    @Override
    public boolean hasHeader() {
        return ((presenceBits & 0x00000008) == 0x00000008);
    }

    @Override
    public Measurement getHeader() {
        // Returns the stored message even when hasHeader is false; after parsing, that message is
        // the default instance.
        return header;
    }

    @Override
    public boolean hasSettings() {
        return ((presenceBits & 0x00000010) == 0x00000010);
    }

    @Override
    public Window getSettings() {
        return detail;
    }

    @Override
    public boolean hasDetails() {
        return ((presenceBits & 0x00000020) == 0x00000020);
    }

    @Override
    public Counter2 getDetails() {
        return metadata;
    }

    @Override
    public boolean hasTimeout() {
        return ((presenceBits & 0x00000040) == 0x00000040);
    }

    @Override
    public int getTimeout() {
        return level;
    }

    @Override
    public boolean hasEnabled() {
        return ((presenceBits & 0x00000080) == 0x00000080);
    }

    @Override
    public boolean getEnabled() {
        return enabled;
    }

    @Override
    public boolean hasName() {
        return ((presenceBits & 0x00000100) == 0x00000100);
    }

    @Override
    public ByteString getNameBytes() {
        // The first call stores the ByteString back into tag, so later calls return the same object.
        Object ref = tag;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            tag = b;
            return b;
        }
        return (ByteString) ref;
    }

    @Override
    public boolean hasMessage() {
        return ((presenceBits & 0x00000200) == 0x00000200);
    }

    @Override
    public ByteString getMessageBytes() {
        // Caches the converted value the same way getNameBytes does, here for sourceName (field
        // 10).
        Object ref = sourceName;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            sourceName = b;
            return b;
        }
        return (ByteString) ref;
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }

        // Fields 2 and 3 are required, but field 1 is not. For example, a message that carries
        // only fields 1 and 2 returns false.
        if (!hasMinor()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasPatch()) {
            memoizedIsInitialized = 0;
            return false;
        }
        // A nested message is checked only when it is present, and an absent one never makes this
        // check fail.
        if (hasHeader() && !getHeader().isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (hasSettings() && !getSettings().isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (hasDetails() && !getDetails().isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Computing the size first caches this total and, through computeMessageSize, each nested
        // message's own size. writeMessage then uses those sizes as length prefixes.
        getSerializedSize();
        if (((presenceBits & 0x00000001) == 0x00000001)) {
            output.writeUInt32(1, startTime);
        }
        if (((presenceBits & 0x00000002) == 0x00000002)) {
            // writeSInt32 must match readSInt32 in the parser. Writing field 2 with writeUInt32
            // instead would make a negative value parse back differently.
            output.writeSInt32(2, endTime);
        }
        if (((presenceBits & 0x00000004) == 0x00000004)) {
            output.writeUInt32(3, count);
        }
        if (((presenceBits & 0x00000008) == 0x00000008)) {
            output.writeMessage(4, header);
        }
        if (((presenceBits & 0x00000010) == 0x00000010)) {
            output.writeMessage(5, detail);
        }
        if (((presenceBits & 0x00000020) == 0x00000020)) {
            output.writeMessage(6, metadata);
        }
        if (((presenceBits & 0x00000040) == 0x00000040)) {
            output.writeSInt32(7, level);
        }
        if (((presenceBits & 0x00000080) == 0x00000080)) {
            output.writeBool(8, enabled);
        }
        if (((presenceBits & 0x00000100) == 0x00000100)) {
            output.writeBytes(9, getNameBytes());
        }
        if (((presenceBits & 0x00000200) == 0x00000200)) {
            output.writeBytes(10, getMessageBytes());
        }
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (((presenceBits & 0x00000001) == 0x00000001)) {
          size += CodedOutputStream
            .computeUInt32Size(1, startTime);
        }
        if (((presenceBits & 0x00000002) == 0x00000002)) {
          // The zigzag value is what gets sized. For example, -1 becomes 1 and takes 1 byte, so
          // field 2 set to -1 costs 2 bytes with its tag.
          size += CodedOutputStream
            .computeSInt32Size(2, endTime);
        }
        if (((presenceBits & 0x00000004) == 0x00000004)) {
          size += CodedOutputStream
            .computeUInt32Size(3, count);
        }
        if (((presenceBits & 0x00000008) == 0x00000008)) {
          // A nested field costs its tag, a length varint and the message's own size. For example,
          // a 10-byte header costs 1 + 1 + 10 = 12 bytes.
          size += CodedOutputStream
            .computeMessageSize(4, header);
        }
        if (((presenceBits & 0x00000010) == 0x00000010)) {
          size += CodedOutputStream
            .computeMessageSize(5, detail);
        }
        if (((presenceBits & 0x00000020) == 0x00000020)) {
          size += CodedOutputStream
            .computeMessageSize(6, metadata);
        }
        if (((presenceBits & 0x00000040) == 0x00000040)) {
          size += CodedOutputStream
            .computeSInt32Size(7, level);
        }
        if (((presenceBits & 0x00000080) == 0x00000080)) {
          // A boolean always costs 2 bytes: one tag byte and one value byte.
          size += CodedOutputStream
            .computeBoolSize(8, enabled);
        }
        if (((presenceBits & 0x00000100) == 0x00000100)) {
          // A text field costs its tag, a length varint and the UTF-8 bytes. For example, "ab"
          // costs 1 + 1 + 2 = 4 bytes.
          size += CodedOutputStream
            .computeBytesSize(9, getNameBytes());
        }
        if (((presenceBits & 0x00000200) == 0x00000200)) {
          size += CodedOutputStream
            .computeBytesSize(10, getMessageBytes());
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public Parser<ScanReport2> getParserForType() {
        return PARSER;
    }

    /**
     * System.serialization writeReplace method.
     * @return the alternative object to serialize
     */
    @Override
    public Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public RequestBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public RequestBuilder toBuilder() {
        // Returns a builder that starts with a copy of this message's fields.
        return newBuilder(this);
    }

    // Static field accessors for the builder.
    public static Object getTagRef(ScanReport2 message) {
        // These getters return the raw String or ByteString as stored, with no conversion.
        return message.tag;
    }

    public static Object getSourceNameRef(ScanReport2 message) {
        return message.sourceName;
    }

    public static int setStartTime(ScanReport2 message, int value) {
        // Each setter stores the value directly and returns it. The setters leave presenceBits,
        // the cached size and the cached initialization flag unchanged.
        message.startTime = value;
        return value;
    }

    public static int setEndTime(ScanReport2 message, int value) {
        message.endTime = value;
        return value;
    }

    public static int setCount(ScanReport2 message, int value) {
        message.count = value;
        return value;
    }

    public static Measurement setHeader(ScanReport2 message, Measurement value) {
        // The value is stored as given, and getHeader returns that same reference.
        message.header = value;
        return value;
    }

    public static Window setDetail(ScanReport2 message, Window value) {
        message.detail = value;
        return value;
    }

    public static Counter2 setMetadata(ScanReport2 message, Counter2 value) {
        message.metadata = value;
        return value;
    }

    public static int setLevel(ScanReport2 message, int value) {
        message.level = value;
        return value;
    }

    public static boolean setEnabled(ScanReport2 message, boolean value) {
        message.enabled = value;
        return value;
    }

    public static Object setTag(ScanReport2 message, Object value) {
        message.tag = value;
        return value;
    }

    public static Object setSourceName(ScanReport2 message, Object value) {
        message.sourceName = value;
        return value;
    }

    public static int setBits(ScanReport2 message, int value) {
        // Replaces the whole mask. For example, 0x6 marks only fields 2 and 3 as present, which
        // are the two fields isInitialized requires.
        message.presenceBits = value;
        return value;
    }
}
