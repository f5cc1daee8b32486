/*
 * Holds one protocol-buffer message with nine optional fields, numbered 1 to 9, and converts it
 * between object form and the wire format. The stream constructor reads each field into an
 * instance field and sets one bit of presenceBits for each field it sees. The has methods test
 * those bits, and writeTo and getSerializedSize emit or measure only the fields whose bit is set.
 * Text fields hold a String or a ByteString, and the Bytes getters turn the String into a
 * ByteString on demand; both the writer and the sizer call those getters. Builders read and write
 * an instance through the static get and set accessors, and setBits sets the presence mask.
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
import app.reputation.proto.ReputationStatusParser;

import java.io.IOException;

/**
 * The ScoreOrBuilder methods map to fields by bit, not by name: hasLatitudeFlag and
 * getLatitudeFlag report field 1 (timestamp), hasRegion and getRegion field 2, hasLabel field 3,
 * hasWeight field 4, hasScale field 5, hasNote field 6, hasTag field 7, hasAlias field 8 and
 * hasCode field 9 (locale).
 */
public final class DeviceStat extends GeneratedMessageLite implements ScoreOrBuilder {
    public static final long serialVersionUID = 0L;

    /**
     * The field is public and not final, so getParserForType returns whatever parser is stored
     * here when it is called.
     */
    public static Parser<DeviceStat> PARSER = new ReputationStatusParser();
    /**
     * This instance is built with the constructor that sets nothing up, and the static block below
     * fills in its defaults. Both default-instance getters return it.
     */
    public static final DeviceStat DEFAULT_INSTANCE = new DeviceStat(true);

    static {
        DEFAULT_INSTANCE.initFields();
    }

    /**
     * Caches the result of isInitialized: -1 means not yet computed, 0 means false and 1 means
     * true.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Caches the result of getSerializedSize, with -1 meaning not yet computed. Once set, the
     * value is returned as it is, and the static setters below do not reset it.
     */
    public int memoizedSerializedSize = -1;
    /**
     * Holds one bit per field, 0x1 for field 1 up to 0x100 for field 9. Only fields whose bit is
     * set are written or counted in the size.
     */
    public int presenceBits;

    /**
     * Fields 1 and 2 are read as raw varints and written with writeUInt32.
     */
    public int timestamp;
    public int durationMs;
    /**
     * This and the other Object fields hold either a String or a ByteString. Their Bytes getters replace
     * a String with its ByteString on the first call.
     */
    public Object label;
    /**
     * Fields 4 and 5 are read and written as floats, which take four fixed bytes each on the wire.
     */
    public float ratio;
    public float score;
    public Object source;
    public Object model;
    public Object version;
    public Object locale;

    // Reads fields until the end of input or a tag that cannot be handled.
    public DeviceStat(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults are set first, so any field missing from the input keeps its default value.
        initFields();
        boolean done = false;
        try {
            while (!done) {
                // readTag returns 0 at the end of input. Each tag is the field number shifted left
                // by three bits plus the wire type. For example, 26 is field 3 (3 << 3 = 24) with
                // type 2, which is length-delimited, and 37 is field 4 (32) with type 5, a 32-bit
                // float.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8: {
                        // If a field appears twice, the last value read wins, and its presence bit
                        // stays set.
                        presenceBits |= 0x00000001;
                        timestamp = input.readRawVarint32();
                        break;
                    }
                    case 16: {
                        presenceBits |= 0x00000002;
                        durationMs = input.readRawVarint32();
                        break;
                    }
                    case 26: {
                        presenceBits |= 0x00000004;
                        // The raw ByteString is stored, so getLabelBytes returns it without
                        // converting anything.
                        label = input.readBytes();
                        break;
                    }
                    case 37: {
                        presenceBits |= 0x00000008;
                        ratio = input.readFloat();
                        break;
                    }
                    case 45: {
                        presenceBits |= 0x00000010;
                        score = input.readFloat();
                        break;
                    }
                    case 50: {
                        presenceBits |= 0x00000020;
                        source = input.readBytes();
                        break;
                    }
                    case 58: {
                        presenceBits |= 0x00000040;
                        model = input.readBytes();
                        break;
                    }
                    case 66: {
                        presenceBits |= 0x00000080;
                        version = input.readBytes();
                        break;
                    }
                    case 74: {
                        presenceBits |= 0x00000100;
                        locale = input.readBytes();
                        break;
                    }
                    default: {
                        // skipField returns false for an end-group tag, and that ends the loop.
                        // Other unknown fields are skipped and not kept.
                        if (!input.skipField(tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached, so the caller can see what was read before
            // the failure.
            e.setUnfinishedMessage(this);
            throw e;
        } catch (IOException e) {
            // Any other I/O error is rethrown as an InvalidProtocolBufferException with the same
            // message and the partial message attached.
            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
            wrapped.setUnfinishedMessage(this);
            throw wrapped;
        } finally {
            // This runs whether parsing succeeds or fails.
            makeExtensionsImmutable();
        }
    }

    public DeviceStat(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ReputationQueryHolder unused)
            throws InvalidProtocolBufferException {
        // The third argument is ignored.
        this(input, extensionRegistry);
    }

    public DeviceStat(GeneratedMessageLite.Builder builder, ReputationQueryHolder unused) {
        this(builder);
    }

    public DeviceStat(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    /**
     * The fields keep their Java defaults, null for the Object fields, until initFields runs.
     */
    public DeviceStat(boolean noInit) {
    }

    public static DeviceStatBuilder newBuilder() {
        return DeviceStatBuilder.create();
    }

    public static DeviceStatBuilder newBuilder(DeviceStat other) {
        // Copies every field of other into a fresh builder through the builder's mergeFrom.
        return newBuilder().mergeFrom(other);
    }

    public static DeviceStat getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void initFields() {
        timestamp = 0;
        durationMs = 0;
        // Text fields start as empty Strings, and the Bytes getters turn them into an empty
        // ByteString on first use.
        label = "";
        ratio = 0F;
        score = 0F;
        source = "";
        model = "";
        version = "";
        locale = "";
    }

    @Override
    public DeviceStat getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public boolean hasLatitudeFlag() {
        return ((presenceBits & 0x00000001) == 0x00000001);
    }

    @Override
    public int getLatitudeFlag() {
        return timestamp;
    }

    @Override
    public boolean hasRegion() {
        return ((presenceBits & 0x00000002) == 0x00000002);
    }

    @Override
    public int getRegion() {
        return durationMs;
    }

    @Override
    public boolean hasLabel() {
        return ((presenceBits & 0x00000004) == 0x00000004);
    }

    @Override
    public ByteString getLabelBytes() {
        // After the first call, label holds the ByteString, so later calls return that same object. Any
        // value that is not a String is cast to ByteString as it is.
        Object ref = label;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            label = b;
            return b;
        }
        return (ByteString) ref;
    }

    @Override
    public boolean hasWeight() {
        return ((presenceBits & 0x00000008) == 0x00000008);
    }

    @Override
    public float getWeight() {
        return ratio;
    }

    @Override
    public boolean hasScale() {
        return ((presenceBits & 0x00000010) == 0x00000010);
    }

    @Override
    public float getScale() {
        return score;
    }

    @Override
    public boolean hasNote() {
        return ((presenceBits & 0x00000020) == 0x00000020);
    }

    @Override
    public ByteString getNoteBytes() {
        // Caches the converted value the same way getLabelBytes does, here for source (field 6).
        Object ref = source;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            source = b;
            return b;
        }
        return (ByteString) ref;
    }

    @Override
    public boolean hasTag() {
        return ((presenceBits & 0x00000040) == 0x00000040);
    }

    @Override
    public ByteString getTagBytes() {
        // Caches the converted value the same way, here for model (field 7).
        Object ref = model;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            model = b;
            return b;
        }
        return (ByteString) ref;
    }

    @Override
    public boolean hasAlias() {
        return ((presenceBits & 0x00000080) == 0x00000080);
    }

    @Override
    public ByteString getAliasBytes() {
        Object ref = version;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            version = b;
            return b;
        }
        return (ByteString) ref;
    }

    @Override
    public boolean hasCode() {
        return ((presenceBits & 0x00000100) == 0x00000100);
    }

    @Override
    public ByteString getCodeBytes() {
        Object ref = locale;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            locale = b;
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

        // Field 1 is the only field this check requires. For example, a message that carries only
        // field 2 reports false, and that 0 is cached.
        if (!hasLatitudeFlag()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Computing the size first also converts any String text field to a ByteString before
        // anything is written.
        getSerializedSize();
        // Fields are written in number order with the same encodings the parser expects: uint32
        // for fields 1 and 2, float for fields 4 and 5, and length-delimited bytes for fields 3
        // and 6 to 9.
        if (((presenceBits & 0x00000001) == 0x00000001)) {
            output.writeUInt32(1, timestamp);
        }
        if (((presenceBits & 0x00000002) == 0x00000002)) {
            output.writeUInt32(2, durationMs);
        }
        if (((presenceBits & 0x00000004) == 0x00000004)) {
            output.writeBytes(3, getLabelBytes());
        }
        if (((presenceBits & 0x00000008) == 0x00000008)) {
            output.writeFloat(4, ratio);
        }
        if (((presenceBits & 0x00000010) == 0x00000010)) {
            output.writeFloat(5, score);
        }
        if (((presenceBits & 0x00000020) == 0x00000020)) {
            output.writeBytes(6, getNoteBytes());
        }
        if (((presenceBits & 0x00000040) == 0x00000040)) {
            output.writeBytes(7, getTagBytes());
        }
        if (((presenceBits & 0x00000080) == 0x00000080)) {
            output.writeBytes(8, getAliasBytes());
        }
        if (((presenceBits & 0x00000100) == 0x00000100)) {
            output.writeBytes(9, getCodeBytes());
        }
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // Returns the cached total if there is one.
        if (size != -1) {
            return size;
        }

        size = 0;
        if (((presenceBits & 0x00000001) == 0x00000001)) {
          // For example, a timestamp of 300 costs 1 tag byte plus 2 varint bytes, so 3 bytes in
          // all.
          size += CodedOutputStream
            .computeUInt32Size(1, timestamp);
        }
        if (((presenceBits & 0x00000002) == 0x00000002)) {
          size += CodedOutputStream
            .computeUInt32Size(2, durationMs);
        }
        if (((presenceBits & 0x00000004) == 0x00000004)) {
          // A bytes field costs its tag, a length varint and the UTF-8 bytes. For example, a label
          // of "abc" costs 1 + 1 + 3 = 5 bytes.
          size += CodedOutputStream
            .computeBytesSize(3, getLabelBytes());
        }
        if (((presenceBits & 0x00000008) == 0x00000008)) {
          // Each float field costs 5 bytes: a 1-byte tag plus 4 fixed bytes.
          size += CodedOutputStream
            .computeFloatSize(4, ratio);
        }
        if (((presenceBits & 0x00000010) == 0x00000010)) {
          size += CodedOutputStream
            .computeFloatSize(5, score);
        }
        if (((presenceBits & 0x00000020) == 0x00000020)) {
          size += CodedOutputStream
            .computeBytesSize(6, getNoteBytes());
        }
        if (((presenceBits & 0x00000040) == 0x00000040)) {
          size += CodedOutputStream
            .computeBytesSize(7, getTagBytes());
        }
        if (((presenceBits & 0x00000080) == 0x00000080)) {
          size += CodedOutputStream
            .computeBytesSize(8, getAliasBytes());
        }
        if (((presenceBits & 0x00000100) == 0x00000100)) {
          size += CodedOutputStream
            .computeBytesSize(9, getCodeBytes());
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public Parser<DeviceStat> getParserForType() {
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
    public DeviceStatBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public DeviceStatBuilder toBuilder() {
        // Returns a builder that starts with a copy of this message's fields.
        return newBuilder(this);
    }

    // Static field accessors for the builder.
    public static int setTimestamp(DeviceStat message, int value) {
        // Each setter stores the value directly and returns it. The setters change neither
        // presenceBits nor the cached size, so callers set presence through setBits.
        message.timestamp = value;
        return value;
    }

    public static int setDurationMs(DeviceStat message, int value) {
        message.durationMs = value;
        return value;
    }

    public static Object setLabel(DeviceStat message, Object value) {
        message.label = value;
        return value;
    }

    public static float setRatio(DeviceStat message, float value) {
        message.ratio = value;
        return value;
    }

    public static float setScore(DeviceStat message, float value) {
        message.score = value;
        return value;
    }

    public static Object setSource(DeviceStat message, Object value) {
        message.source = value;
        return value;
    }

    public static Object setModel(DeviceStat message, Object value) {
        message.model = value;
        return value;
    }

    public static Object setVersion(DeviceStat message, Object value) {
        message.version = value;
        return value;
    }

    public static Object setLocale(DeviceStat message, Object value) {
        message.locale = value;
        return value;
    }

    public static int setBits(DeviceStat message, int value) {
        // Replaces the whole presence mask. For example, 0x5 marks fields 1 and 3 as present and
        // every other field as absent.
        message.presenceBits = value;
        return value;
    }

    public static Object getLabel(DeviceStat message) {
        // These getters return the raw String or ByteString as stored, with no conversion.
        return message.label;
    }

    public static Object getSource(DeviceStat message) {
        return message.source;
    }

    public static Object getModel(DeviceStat message) {
        return message.model;
    }

    public static Object getVersion(DeviceStat message) {
        return message.version;
    }

    public static Object getLocale(DeviceStat message) {
        return message.locale;
    }
}
