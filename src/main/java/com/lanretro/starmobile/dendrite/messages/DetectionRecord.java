/*
 * Holds one immutable protobuf message with four optional fields: a nested Record as field 1, two
 * strings as fields 2 and 3, and a bool as field 4, each with its own presence bit in bitField0_.
 * The stream constructor reads tags until end of input, merges repeated occurrences of field 1 and
 * keeps unrecognised fields in unknownFields. writeTo emits only the fields whose bit is set, in
 * field-number order, and then the unknown fields. The two string fields are stored as either
 * String or ByteString, and their getters convert lazily and cache the converted form back into
 * the field. Serialized size and initialization status are memoized on first use.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import app.dendrite.parsers.ConstructorMarker;
import app.dendrite.parsers.MessageParser28;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class DetectionRecord extends GeneratedMessage implements RecordOrBuilder {
    public static final long serialVersionUID = 0L;
    /**
     * getParserForType returns this parser; the field is not final, so assigning it changes the
     * parser reported by every instance.
     */
    public static Parser<DetectionRecord> PARSER = new MessageParser28();

    /**
     * Holds fields with tags this class does not recognise, so that writeTo and getSerializedSize
     * reproduce them; it is final, so each constructor assigns it exactly once.
     */
    public final UnknownFieldSet unknownFields;

    /**
     * Parses a message from input; a field that appears more than once ends with its last value,
     * except field 1, whose occurrences are merged.
     */
    public DetectionRecord(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        UnknownFieldSet.Builder unknown_builder;

        // Defaults must be in place before reading, so fields absent from the input read back as
        // empty strings, false and the default Record.
        initFields();
        unknown_builder = UnknownFieldSet.newBuilder();
        int tag;
        boolean done;
        done = false;
        try {
            while (!done) {
                // readTag returns 0 at end of input; a tag is (field number << 3) | wire type, so
                // 10 is field 1 length-delimited, 18 and 26 are fields 2 and 3, and 32 is field 4
                // as a varint.
                tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default:
                        // Unrecognised tags are copied into unknown_builder; a false return, as
                        // for an end-group tag, stops the loop.
                        if (!parseUnknownField(input, unknown_builder, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    case 10: {
                        // Merge into an already read header instead of replacing it.
                        RecordBuilder subBuilder = null;
                        // Bit 1 is set only after field 1 has been read once, so the first
                        // occurrence is stored as read and later ones merge into it; two headers
                        // that each set a different subfield end up as one Record with both set.
                        if ((bitField0_ & 1) == 1) {
                            subBuilder = config.newMutableBuilder();
                        }
                        config =
                                input.readMessage(Record.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(config);
                            config = subBuilder.buildPartial();
                        }
                        bitField0_ |= 1;
                        break;
                    }
                    case 18: {
                        bitField0_ |= 2;
                        // Field 2 is stored as raw bytes with no UTF-8 check; getLabel decodes it
                        // later.
                        name = input.readBytes();
                        break;
                    }
                    case 26: {
                        bitField0_ |= 4;
                        // Field 3 goes into label under bit 4 and is exposed by getSource and
                        // getSourceBytes, not by getLabel.
                        label = input.readBytes();
                        break;
                    }
                    case 32:
                        bitField0_ |= 8;
                        enabled = input.readBool();
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching the partly built message lets callers recover the fields read before the
            // failure.
            e.setUnfinishedMessage(this);
            throw e;
        } catch (IOException e) {
            // Other I/O errors are rewrapped, so callers only handle
            // InvalidProtocolBufferException.
            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
            wrapped.setUnfinishedMessage(this);
            throw wrapped;
        } finally {
            // Runs on success and on failure, so unknownFields is assigned on every path and a
            // partial message still carries the unknown fields read so far.
            unknownFields = unknown_builder.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Skips initFields, so the message fields stay null or false; DEFAULT_INSTANCE is built this
     * way and then filled by the static block.
     */
    public DetectionRecord(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static DetectionRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Only unknownFields is taken from the builder here; the message fields keep Java defaults
     * (null, 0, false) unless the static setters below assign them.
     */
    public DetectionRecord(GeneratedMessage.Builder<?> builder) {
        super(builder);
        unknownFields = builder.getUnknownFields();
    }

    // Static field accessors.
    public static int setBitField(DetectionRecord record, int bits) {
        record.bitField0_ = bits;
        return bits;
    }

    public static Record setConfig(DetectionRecord record, Record config) {
        record.config = config;
        return config;
    }

    public static Object setName(DetectionRecord record, Object name) {
        record.name = name;
        return name;
    }

    public static boolean setEnabled(DetectionRecord record, boolean enabled) {
        record.enabled = enabled;
        return enabled;
    }

    /**
     * Returns the stored form as is, String or ByteString, without the decoding getLabel does.
     */
    public static Object getRawName(DetectionRecord record) {
        return record.name;
    }

    public static Object setLabel(DetectionRecord record, Object label) {
        record.label = label;
        return label;
    }

    public static Object getRawLabel(DetectionRecord record) {
        return record.label;
    }

    public static boolean usesFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    @Override
    public DetectionRecord getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    /**
     * name and label start as String, so the first getLabelBytes or getSourceBytes call encodes
     * them and caches a ByteString.
     */
    private void initFields() {
        config = Record.getDefaultInstance();
        name = "";
        label = "";
        enabled = false;
    }

    /**
     * -1 means not yet computed and 1 means true; no field is required, so isInitialized always
     * ends up true.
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
        // Computes and memoizes the size before writing; the returned value is not used here.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // A field is written only when its presence bit is set, so an empty string read from
            // the input is written again, while an untouched default is not.
            output.writeMessage(1, config);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeBytes(2, getLabelBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeBytes(3, getSourceBytes());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeBool(4, enabled);
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not yet computed; once set, the value is never reset.
     */
    public int memoizedSerializedSize = -1;

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Example: with only field 4 set to true, size is 2 (one tag byte and one value byte) plus
        // the size of any unknown fields.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeMessageSize(1, config);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeBytesSize(2, getLabelBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeBytesSize(3, getSourceBytes());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                    .computeBoolSize(4, enabled);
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

    @Override
    public DetectionRecordBuilder newBuilderForType() {
        return newBuilder();
    }
    public static DetectionRecordBuilder newBuilder() {
        return DetectionRecordBuilder.create();
    }
    public static DetectionRecordBuilder newBuilder(DetectionRecord prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    @Override
    public DetectionRecordBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        DetectionRecordBuilder builder = new DetectionRecordBuilder(parent, null);
        return builder;
    }
    public DetectionRecordBuilder builderOf() {
        return newBuilder(this);
    }
    public Message.Builder toBuilder() {
        return builderOf();
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // The shared accessor table is tied to this class and its builder on first use, before any
        // reflective field access through it.
        GeneratedMessage.FieldAccessorTable table = DendriteDescriptors.getMessageTable12();
        table.ensureFieldAccessorsInitialized(
                DetectionRecord.class, DetectionRecordBuilder.class);
        return table;
    }

    public DetectionRecord(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker dummy)
            throws InvalidProtocolBufferException
    {
        this(input, extensionRegistry);
    }

    public Object name;
    public Object label;
    public int bitField0_;
    public Record config;
    public boolean enabled;

    /**
     * The instance is created with noInit and gets its default values only in the static block
     * that follows, so code that reads it between the two sees null fields.
     */
    public static final DetectionRecord DEFAULT_INSTANCE = new DetectionRecord( true );

    static{
        DEFAULT_INSTANCE.initFields();
    }

    public DetectionRecord(GeneratedMessage.Builder builder, ConstructorMarker dummy) {
        this(builder);
    }
    @Override
    public boolean hasHeader() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    @Override
    public Record getHeader() {
        return config;
    }
    @Override
    public boolean hasLabel() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    @Override
    public String getLabel() {
        // Returns field 2 (name); a ByteString is decoded, and the String is cached only when the
        // bytes are valid UTF-8, so invalid bytes are decoded again on each call while
        // getLabelBytes keeps returning the original bytes.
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
    public ByteString
    getLabelBytes() {
        // A String is encoded to UTF-8 once and the ByteString replaces it, so writeTo and
        // getSerializedSize reuse the same bytes.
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
    public boolean hasSource() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    @Override
    public String getSource() {
        // Same lazy decoding as getLabel, applied to field 3 (label).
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
    public ByteString
    getSourceBytes() {
        // Same caching as getLabelBytes, applied to label; any type other than String or
        // ByteString fails the cast.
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
    public boolean hasFlag() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    @Override
    public boolean getFlag() {
        return enabled;
    }
    @Override
    public Parser<DetectionRecord> getParserForType() {
        return PARSER;
    }
}
