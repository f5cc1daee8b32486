/*
 * Detection is a protobuf-lite message with fourteen optional scalar fields. Its streaming
 * constructor decodes wire data into public fields and records each field it sees as one bit in
 * bitField0. writeTo and getSerializedSize use those bits to decide which fields to emit. String
 * fields hold either a String or a ByteString and switch to ByteString the first time their bytes
 * are read. The companion builder reads and writes the fields through the static raw accessors
 * near the end of the class; the shared immutable default instance is built in the static block.
 */
package com.lanretro.starmobile.dendrite.messages;

import app.dendrite.parsers.DetectionParser;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Implements MixedOrBuilder, so the has/get methods below are the read API callers see; has*
 * reports presence from bitField0, not whether a value differs from its default.
 */
public final class Detection extends GeneratedMessageLite
        implements MixedOrBuilder {
    public static final long serialVersionUID = 0L;

    /**
     * Decodes one message from the stream until end of input or an end-group tag, so the loop ends
     * on tag 0 or a false skipField. The extension registry is accepted but not consulted for this
     * message's own fields.
     */
    public Detection(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults are filled first, so any field missing from the input reads back as "" or 0
        // while its has* bit stays clear.
        initFields();
        boolean done = false;
        try {
            while (!done) {
                // Each tag is (fieldNumber << 3) | wireType; for example 10 = (1 << 3) | 2, a
                // length-delimited field 1, and 32 = (4 << 3) | 0, a varint field 4.
                int wireTag = input.readTag();
                switch (wireTag) {
                    case 0:
                        done = true;
                        break;
                    // A repeated occurrence of the same scalar field overwrites the earlier value,
                    // so the last one on the wire wins.
                    case 10:
                        bitField0 |= 0x00000001;
                        // Stored as raw ByteString without UTF-8 validation; conversion to text is
                        // left to readers of the field.
                        name = input.readBytes();
                        break;
                    case 18:
                        bitField0 |= 0x00000002;
                        label = input.readBytes();
                        break;
                    case 26:
                        bitField0 |= 0x00000004;
                        tag = input.readBytes();
                        break;
                    case 32:
                        bitField0 |= 0x00000008;
                        // int32 values arrive as varints; readRawVarint32 keeps the low 32 bits,
                        // so a negative level sent sign-extended in ten bytes still decodes to the
                        // same int.
                        level = input.readRawVarint32();
                        break;
                    case 42:
                        bitField0 |= 0x00000010;
                        code = input.readBytes();
                        break;
                    // 49 = (6 << 3) | 1, wire type 1 being a fixed 8-byte little-endian value,
                    // which readDouble turns into a double.
                    case 49:
                        bitField0 |= 0x00000020;
                        ratio = input.readDouble();
                        break;
                    case 57:
                        bitField0 |= 0x00000040;
                        score = input.readDouble();
                        break;
                    case 66:
                        bitField0 |= 0x00000080;
                        source = input.readBytes();
                        break;
                    case 72:
                        bitField0 |= 0x00000100;
                        count = input.readRawVarint32();
                        break;
                    case 80:
                        bitField0 |= 0x00000200;
                        // timestamp and offset (tag 104) are int64 fields, so they are read with
                        // the 64-bit varint reader and kept as long.
                        timestamp = input.readRawVarint64();
                        break;
                    case 90:
                        bitField0 |= 0x00000400;
                        detail = input.readBytes();
                        break;
                    case 96:
                        bitField0 |= 0x00000800;
                        version = input.readRawVarint32();
                        break;
                    case 104:
                        bitField0 |= 0x00001000;
                        offset = input.readRawVarint64();
                        break;
                    case 112:
                        bitField0 |= 0x00002000;
                        size = input.readRawVarint32();
                        break;
                    default:
                        // Unknown fields are skipped and dropped, not kept; skipField returns
                        // false only on an end-group tag, which also ends this message.
                        if (!input.skipField(wireTag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception so a caller can inspect what
            // was decoded before the failure.
            e.setUnfinishedMessage(this);
            throw e;
        } catch (IOException e) {
            // Any other I/O failure is rewrapped as InvalidProtocolBufferException so callers
            // handle one exception type.
            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
            wrapped.setUnfinishedMessage(this);
            throw wrapped;
        } finally {
            // Runs on success and on failure, so the extension set is frozen however parsing ends.
            makeExtensionsImmutable();
        }
    }

    // Use Detection.newBuilder() to construct.
    public Detection(GeneratedMessageLite.Builder builder) {
        super(builder);
    }
    /**
     * Leaves every field at its Java default (null and 0); it is used only by the static block,
     * which then calls initFields.
     */
    public Detection(boolean noInit) {}

    public static final Detection defaultInstance;
    public static Detection getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public Detection getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * One presence bit per field: field n uses bit n-1, so name is 0x1, level (field 4) is 0x8 and
     * size (field 14) is 0x2000.
     */
    public int bitField0;
    /**
     * Holds either a String or a ByteString. getNameBytes replaces a String with its converted form in
     * place.
     */
    public Object name;
    /**
     * <code>optional string name = 1;</code>
     */
    @Override
    public boolean hasName() {
        return ((bitField0 & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional string name = 1;</code>
     */
    @Override
    public ByteString
    getNameBytes() {
        // A name parsed from the wire is already a ByteString and is returned as is; a String is
        // encoded to UTF-8 once and the result replaces it. A null reference fails instanceof and
        // the cast returns null.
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

    public Object label;
    /**
     * <code>optional string label = 2;</code>
     */
    @Override
    public boolean hasLabel() {
        return ((bitField0 & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional string label = 2;</code>
     */
    @Override
    public ByteString
    getLabelBytes() {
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

    public Object tag;
    /**
     * <code>optional string tag = 3;</code>
     */
    @Override
    public boolean hasTag() {
        return ((bitField0 & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional string tag = 3;</code>
     */
    @Override
    public ByteString
    getTagBytes() {
        Object ref = tag;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            tag = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public int level;
    /**
     * <code>optional int32 level = 4;</code>
     */
    public boolean hasLevel() {
        return ((bitField0 & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional int32 level = 4;</code>
     */
    public int getLevel() {
        return level;
    }

    public Object code;
    /**
     * <code>optional string code = 5;</code>
     */
    public boolean hasCode() {
        return ((bitField0 & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional string code = 5;</code>
     */
    public ByteString
    getCodeBytes() {
        Object ref = code;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            code = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public double ratio;
    /**
     * <code>optional double ratio = 6;</code>
     */
    public boolean hasRatio() {
        return ((bitField0 & 0x00000020) == 0x00000020);
    }
    /**
     * <code>optional double ratio = 6;</code>
     */
    public double getRatio() {
        return ratio;
    }

    public double score;
    /**
     * <code>optional double score = 7;</code>
     */
    public boolean hasScore() {
        return ((bitField0 & 0x00000040) == 0x00000040);
    }
    /**
     * <code>optional double score = 7;</code>
     */
    public double getScore() {
        return score;
    }

    public Object source;
    /**
     * <code>optional string source = 8;</code>
     */
    public boolean hasSource() {
        return ((bitField0 & 0x00000080) == 0x00000080);
    }
    /**
     * <code>optional string source = 8;</code>
     */
    public ByteString
    getSourceBytes() {
        Object ref = source;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            source = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public int count;
    /**
     * <code>optional int32 count = 9;</code>
     */
    public boolean hasCount() {
        return ((bitField0 & 0x00000100) == 0x00000100);
    }
    /**
     * <code>optional int32 count = 9;</code>
     */
    public int getCount() {
        return count;
    }

    public long timestamp;
    /**
     * <code>optional int64 timestamp = 10;</code>
     */
    @Override
    public boolean hasTimestamp() {
        return ((bitField0 & 0x00000200) == 0x00000200);
    }
    /**
     * <code>optional int64 timestamp = 10;</code>
     */
    @Override
    public long getTimestamp() {
        return timestamp;
    }

    public Object detail;
    /**
     * <code>optional string detail = 11;</code>
     */
    public boolean hasDetail() {
        return ((bitField0 & 0x00000400) == 0x00000400);
    }
    /**
     * <code>optional string detail = 11;</code>
     */
    public ByteString
    getDetailBytes() {
        Object ref = detail;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            detail = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public int version;
    /**
     * <code>optional int32 version = 12;</code>
     */
    @Override
    public boolean hasVersion() {
        return ((bitField0 & 0x00000800) == 0x00000800);
    }
    /**
     * <code>optional int32 version = 12;</code>
     */
    public int getVersion() {
        return version;
    }

    public long offset;
    /**
     * <code>optional int64 offset = 13;</code>
     */
    public boolean hasOffset() {
        return ((bitField0 & 0x00001000) == 0x00001000);
    }
    /**
     * <code>optional int64 offset = 13;</code>
     */
    public long getOffset() {
        return offset;
    }

    public int size;
    /**
     * <code>optional int32 size = 14;</code>
     */
    public boolean hasSize() {
        return ((bitField0 & 0x00002000) == 0x00002000);
    }
    /**
     * <code>optional int32 size = 14;</code>
     */
    public int getSize() {
        return size;
    }

    /**
     * Gives every string field "" and every number 0, which is also what the default instance and
     * parsed messages start from.
     */
    private void initFields() {
        name = "";
        label = "";
        tag = "";
        level = 0;
        code = "";
        ratio = 0D;
        score = 0D;
        source = "";
        count = 0;
        timestamp = 0L;
        detail = "";
        version = 0;
        offset = 0L;
        size = 0;
    }
    /**
     * Tri-state cache: -1 means not yet checked, 1 means initialized; with no required fields the
     * check always ends in true.
     */
    public byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // No field is required, so the answer is cached as 1 without inspecting anything.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Called for its side effect of filling memoizedSerializedSize before any bytes are
        // written.
        getSerializedSize();
        // Only fields whose bit is set are written, so a value stored through a raw setter without
        // its bit is left out of the output.
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, getNameBytes());
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            output.writeBytes(2, getLabelBytes());
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
            output.writeBytes(3, getTagBytes());
        }
        if (((bitField0 & 0x00000008) == 0x00000008)) {
            // writeInt32 sign-extends negatives, so level = -1 takes a 1-byte tag plus a 10-byte
            // varint.
            output.writeInt32(4, level);
        }
        if (((bitField0 & 0x00000010) == 0x00000010)) {
            output.writeBytes(5, getCodeBytes());
        }
        if (((bitField0 & 0x00000020) == 0x00000020)) {
            output.writeDouble(6, ratio);
        }
        if (((bitField0 & 0x00000040) == 0x00000040)) {
            output.writeDouble(7, score);
        }
        if (((bitField0 & 0x00000080) == 0x00000080)) {
            output.writeBytes(8, getSourceBytes());
        }
        if (((bitField0 & 0x00000100) == 0x00000100)) {
            output.writeInt32(9, count);
        }
        if (((bitField0 & 0x00000200) == 0x00000200)) {
            output.writeInt64(10, timestamp);
        }
        if (((bitField0 & 0x00000400) == 0x00000400)) {
            output.writeBytes(11, getDetailBytes());
        }
        if (((bitField0 & 0x00000800) == 0x00000800)) {
            output.writeInt32(12, version);
        }
        if (((bitField0 & 0x00001000) == 0x00001000)) {
            output.writeInt64(13, offset);
        }
        if (((bitField0 & 0x00002000) == 0x00002000)) {
            // this.size names the size field explicitly, keeping it apart from the local of the
            // same name used in getSerializedSize.
            output.writeInt32(14, this.size);
        }
    }

    /**
     * -1 marks the size as not yet computed. No method in this class sets it back to -1, so the
     * first computed value is reused from then on.
     */
    public int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
        // This local shadows the size field, which is why field 14 is read below as this.size.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // computeBytesSize counts tag, length prefix and payload: a 3-byte name gives 1 + 1 + 3 =
        // 5 bytes.
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeBytesSize(1, getNameBytes());
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeBytesSize(2, getLabelBytes());
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeBytesSize(3, getTagBytes());
        }
        if (((bitField0 & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                    .computeInt32Size(4, level);
        }
        if (((bitField0 & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream
                    .computeBytesSize(5, getCodeBytes());
        }
        if (((bitField0 & 0x00000020) == 0x00000020)) {
            // A double always costs its tag byte plus 8, so ratio adds 9 bytes when present.
            size += CodedOutputStream
                    .computeDoubleSize(6, ratio);
        }
        if (((bitField0 & 0x00000040) == 0x00000040)) {
            size += CodedOutputStream
                    .computeDoubleSize(7, score);
        }
        if (((bitField0 & 0x00000080) == 0x00000080)) {
            size += CodedOutputStream
                    .computeBytesSize(8, getSourceBytes());
        }
        if (((bitField0 & 0x00000100) == 0x00000100)) {
            size += CodedOutputStream
                    .computeInt32Size(9, count);
        }
        if (((bitField0 & 0x00000200) == 0x00000200)) {
            size += CodedOutputStream
                    .computeInt64Size(10, timestamp);
        }
        if (((bitField0 & 0x00000400) == 0x00000400)) {
            size += CodedOutputStream
                    .computeBytesSize(11, getDetailBytes());
        }
        if (((bitField0 & 0x00000800) == 0x00000800)) {
            size += CodedOutputStream
                    .computeInt32Size(12, version);
        }
        if (((bitField0 & 0x00001000) == 0x00001000)) {
            size += CodedOutputStream
                    .computeInt64Size(13, offset);
        }
        if (((bitField0 & 0x00002000) == 0x00002000)) {
            // Without this. the running total would be encoded here in place of field 14.
            size += CodedOutputStream
                    .computeInt32Size(14, this.size);
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * The parser instance is created here and shared by every Detection; getParserForType hands
     * out this same object.
     */
    public static Parser<Detection> PARSER = new DetectionParser();

    @Override
    public Parser<Detection> getParserForType() {
        return PARSER;
    }

    @Override
    public Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static ClientInfoBuilder newBuilder() { return ClientInfoBuilder.newBuilderInstance(); }
    @Override
    public ClientInfoBuilder newBuilderForType() { return newBuilder(); }
    /**
     * Starts from an empty builder and merges the prototype into it, so set fields and their
     * presence bits carry over.
     */
    public static ClientInfoBuilder builderFrom(Detection prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    @Override
    public ClientInfoBuilder toBuilder() { return builderFrom(this); }

    // Raw field accessors used by the builder; setters return the stored value.
    public static Object getRawName(Detection message) {
        // Returns the field as stored, String or ByteString, with no conversion and no change to
        // the field.
        return message.name;
    }

    public static Object getRawLabel(Detection message) {
        return message.label;
    }

    public static Object getRawTag(Detection message) {
        return message.tag;
    }

    public static Object getRawCode(Detection message) {
        return message.code;
    }

    public static Object getRawSource(Detection message) {
        return message.source;
    }

    public static Object getRawDetail(Detection message) {
        return message.detail;
    }

    /**
     * Stores value as given, String or ByteString, without touching bitField0.
     */
    public static Object setName(Detection message, Object value) {
        message.name = value;
        return value;
    }

    public static Object setLabel(Detection message, Object value) {
        message.label = value;
        return value;
    }

    public static Object setTag(Detection message, Object value) {
        message.tag = value;
        return value;
    }

    /**
     * Like every raw setter here, this stores the number and leaves the presence bit to
     * setBitField0.
     */
    public static int setLevel(Detection message, int value) {
        message.level = value;
        return value;
    }

    public static Object setCode(Detection message, Object value) {
        message.code = value;
        return value;
    }

    public static double setRatio(Detection message, double value) {
        message.ratio = value;
        return value;
    }

    public static double setScore(Detection message, double value) {
        message.score = value;
        return value;
    }

    public static Object setSource(Detection message, Object value) {
        message.source = value;
        return value;
    }

    public static int setCount(Detection message, int value) {
        message.count = value;
        return value;
    }

    public static long setTimestamp(Detection message, long value) {
        message.timestamp = value;
        return value;
    }

    public static Object setDetail(Detection message, Object value) {
        message.detail = value;
        return value;
    }

    public static int setVersion(Detection message, int value) {
        message.version = value;
        return value;
    }

    public static long setOffset(Detection message, long value) {
        message.offset = value;
        return value;
    }

    public static int setSize(Detection message, int value) {
        message.size = value;
        return value;
    }

    /**
     * Replaces the whole presence mask at once, so the caller must pass the bits for every field
     * that should count as set.
     */
    public static int setBitField0(Detection message, int value) {
        message.bitField0 = value;
        return value;
    }

    static {
        // The default instance is built without parsing and then given defaults, so every has* on
        // it is false and getters return "" or 0.
        defaultInstance = new Detection(true);
        defaultInstance.initFields();
    }
}
