/*
 * Holds one decoded protobuf message with an unsigned 32-bit number in field 1 and two UTF-8
 * strings in fields 2 and 3, each marked present by its own bit in bitField0_. The stream
 * constructor reads tags until end of input, sets the value and presence bit for each known field,
 * and keeps any other field in unknownFields so writeTo emits it again. The string fields hold
 * either a String or a ByteString and switch form as the String and Bytes getters are called.
 * getSerializedSize is computed once and memoized, and writeTo writes only fields whose bit is
 * set, then the unknown fields.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import app.dendrite.parsers.ResultParser;
import app.dendrite.parsers.ConstructorMarker;

import java.io.IOException;

public final class Result extends
        GeneratedMessage implements
        ThreatInfoOrBuilder {
    // Use Result.newBuilder() to construct.
    public Result(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // The builder's unknown fields are carried over so writeTo emits them again.
        this.unknownFields = builder.getUnknownFields();
    }
    public Result(GeneratedMessage.Builder builder, ConstructorMarker marker) {
        this(builder);
    }
    /**
     * Leaves every field at its Java default; the static block calls initFields on the instance it
     * builds this way.
     */
    public Result(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared instance with empty values and no presence bit set.
     */
    public static final Result defaultInstance;
    public static Result getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public Result getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    public Result(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults come first so a field absent from the input reads as 0 or the empty string;
        // presence is tracked only by bitField0_.
        initFields();
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at end of input, which ends the loop through case 0.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // A tag with no case here is stored in unknownFields; parseUnknownField
                        // returns false on an end-group tag, which also stops reading.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 8 is field 1 as a varint (1 << 3 | 0). A value above 2147483647 lands in
                    // code_ as a negative int, and writeUInt32 writes back the same 32 bits.
                    case 8: {
                        bitField0_ |= 0x00000001;
                        code_ = input.readRawVarint32();
                        break;
                    }
                    // Tag 18 is field 2 with wire type 2 (2 << 3 | 2 = 18). It is stored in the
                    // byte form that input.readBytes() returns, and getMessage converts it to a String
                    // when called.
                    case 18: {
                        bitField0_ |= 0x00000002;
                        name = input.readBytes();
                        break;
                    }
                    // Tag 26 is field 3 with wire type 2 (3 << 3 | 2), kept as raw bytes like
                    // field 2.
                    case 26: {
                        bitField0_ |= 0x00000004;
                        description = input.readBytes();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached so a caller can see the fields read before the
            // error.
            e.setUnfinishedMessage(this);
            throw e;
        } catch (IOException e) {
            // Any other I/O failure is reported as InvalidProtocolBufferException with the same
            // message text.
            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
            wrapped.setUnfinishedMessage(this);
            throw wrapped;
        } finally {
            // Runs on success and on failure, so unknownFields is built even when the exception
            // carries the unfinished message.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public Result(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry,
            ConstructorMarker marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    @Override
    public GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // The table comes from DendriteDescriptors and is bound to Result and ResultBuilder before
        // GeneratedMessage uses it for reflective field access.
        GeneratedMessage.FieldAccessorTable table = DendriteDescriptors.getResultFieldAccessorTable();
        table.ensureFieldAccessorsInitialized(
                Result.class, ResultBuilder.class);
        return table;
    }

    public static Parser<Result> PARSER =
            new ResultParser();
    @Override
    public Parser<Result> getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits: 0x1 for code_, 0x2 for name, 0x4 for description.
     */
    public int bitField0_;
    public int code_;
    @Override
    public boolean hasTitle() {
        // Tests bit 0x1, set when field 1 (code_) was read.
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    @Override
    public int getCode() {
        return code_;
    }

    public Object name;
    @Override
    public boolean hasMessage() {
        // Tests bit 0x2, set when field 2 (name) was read.
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    @Override
    public String getMessage() {
        // name holds either a String or a ByteString. Any other type makes the cast below throw
        // ClassCastException.
        Object ref = name;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            // The String replaces the stored bytes only when bs.isValidUtf8() is true. Otherwise every call
            // converts again.
            if (bs.isValidUtf8()) {
                name = s;
            }
            return s;
        }
    }

    @Override
    public ByteString
    getMessageBytes() {
        Object ref = name;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            // The encoded bytes replace the String, so later calls, writeTo and getSerializedSize
            // reuse the same ByteString.
            name = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public Object description;
    @Override
    public boolean hasDetail() {
        // Tests bit 0x4, set when field 3 (description) was read.
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    @Override
    public String getDetail() {
        // Same lazy UTF-8 decoding as getMessage, applied to description.
        Object ref = description;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                description = s;
            }
            return s;
        }
    }

    @Override
    public ByteString
    getDetailBytes() {
        Object ref = description;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            // Keeps the encoded form in description for later reuse.
            description = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Sets empty values only; bitField0_ is left as it is.
     */
    private void initFields() {
        code_ = 0;
        name = "";
        description = "";
    }

    // Static field accessors.
    public static int setCode(Result message, int code) {
        // The static setters change neither bitField0_ nor memoizedSerializedSize, so a value set
        // here is written only if its bit is also set through setBitField0 before the size is
        // first computed.
        message.code_ = code;
        return code;
    }

    public static Object setName(Result message, Object name) {
        // Only a String or a ByteString may be stored here, because the getters cast to those two
        // types.
        message.name = name;
        return name;
    }

    public static int setBitField0(Result message, int bits) {
        // bits replaces the whole mask; for example 0x3 marks code_ and name present and
        // description absent.
        message.bitField0_ = bits;
        return bits;
    }

    public static Object getName(Result message) {
        return message.name;
    }

    public static Object setDescription(Result message, Object description) {
        // Like name, description must hold a String or a ByteString for its getters to work.
        message.description = description;
        return description;
    }

    public static Object getDescription(Result message) {
        return message.description;
    }

    public static boolean isAlwaysUseFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    public byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        // -1 means not yet checked. No field is required, so the first call stores 1 and returns
        // true.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Only the side effect is used: the size gets memoized, and on the first call a set name
        // or description is turned into bytes.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeUInt32(1, code_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeBytes(2, getMessageBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeBytes(3, getDetailBytes());
        }
        // Unknown fields kept from parsing are written last, after the known fields in field
        // order.
        getUnknownFields().writeTo(output);
    }

    public int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // Once computed, the size is reused, so it reflects the field values at the first call.
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // For code_ = 300 this adds 3: one tag byte and a two-byte varint.
            size += CodedOutputStream
                    .computeUInt32Size(1, code_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            // For name "hi" this adds 4: tag byte, length byte and two payload bytes.
            size += CodedOutputStream
                    .computeBytesSize(2, getMessageBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeBytesSize(3, getDetailBytes());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static final long serialVersionUID = 0L;
    @Override public Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static ResultBuilder newBuilder() {
        return ResultBuilder.create();
    }
    @Override
    public ResultBuilder newBuilderForType() {
        return newBuilder();
    }
    public static ResultBuilder newBuilder(Result prototype) {
        // Starts from an empty builder and merges prototype into it; toBuilder does the same with
        // this message.
        return newBuilder().mergeFrom(prototype);
    }
    public ResultBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    public ResultBuilder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        ResultBuilder builder = new ResultBuilder(
                parent, null);
        return builder;
    }

    static {
        // Built without parsing, then given empty values; bitField0_ stays 0, so it serializes to
        // zero bytes.
        defaultInstance = new Result(true);
        defaultInstance.initFields();
    }
}
