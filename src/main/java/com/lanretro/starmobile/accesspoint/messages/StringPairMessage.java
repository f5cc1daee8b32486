/*
 * Holds a protobuf message with two optional bytes fields, 1 and 2, marked present by has-bits 0x1
 * and 0x2. Parsing reads both from a CodedInputStream and keeps every other tag as an unknown
 * field. getSerializedSize caches the encoded length, and writeTo emits each present field and
 * then the unknown fields. Each field is an Object that switches between String and ByteString:
 * the Bytes getters cache the UTF-8 encoding, while getFirst and getSecond cache the decoded
 * String only when the bytes are valid UTF-8. The static block completes DEFAULT_INSTANCE with
 * both fields "" and no bits set.
 */
package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import app.proto.UnusedHolder;
import app.proto.DeviceCheckParser;

import java.io.IOException;

public final class StringPairMessage extends GeneratedMessage implements FirstSecondOrBuilder {
    /**
     * getParserForType returns this object, so generic parsing through the Message interface uses
     * it.
     */
    public static Parser<StringPairMessage> PARSER = new DeviceCheckParser();
    /**
     * Must stay above the static block that fills its fields, because static initializers run in
     * textual order.
     */
    public static final StringPairMessage DEFAULT_INSTANCE = new StringPairMessage(true);
    public static final long serialVersionUID = 0;
    /**
     * Bit 0x1 marks first as present and 0x2 marks second. A field is written only when its bit is
     * set, whatever its value.
     */
    public int bitField0;

    /**
     * first and second each hold either a String or a ByteString. The bytes getters replace a String
     * with its ByteString form on first use.
     */
    public Object first;

    /**
     * Follows the same String-or-ByteString rule as first, tracked by bit 0x2.
     */
    public Object second;
    /**
     * Caches isInitialized: -1 means not yet checked and 1 means true.
     */
    public byte memoizedIsInitialized;
    /**
     * Stays -1 until getSerializedSize stores the computed length.
     */
    public int memoizedSerializedSize;
    /**
     * Entries with tags this class does not handle; writeTo emits them last.
     */
    public final UnknownFieldSet unknownFields;

    // Use StringPairMessage.newBuilder() to construct.
    public StringPairMessage(GeneratedMessage.Builder<?> constructorBuilder) {
        super(constructorBuilder);
        // Both memo fields start at -1, so size and init are computed on first use.
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = constructorBuilder.getUnknownFields();
    }

    /**
     * The marker is ignored; this overload only forwards to the builder constructor.
     */
    public StringPairMessage(GeneratedMessage.Builder constructorBuilder, UnusedHolder marker) {
        this(constructorBuilder);
    }

    /**
     * Leaves first and second null and unknownFields at UnknownFieldSet.getDefaultInstance(). Only the static block below fills
     * the fields, and only for DEFAULT_INSTANCE.
     */
    public StringPairMessage(boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    static {
        // Sets both fields to "" with no has-bit set, so hasFirst and hasSecond are false on the
        // default instance.
        DEFAULT_INSTANCE.initFields();
    }

    /**
     * Reads tags until tag 0 or until parseUnknownField reports an end-group tag. Tag 10 fills
     * first and sets bit 0x1, tag 18 fills second and sets bit 0x2, and any other tag goes to
     * unknownFields. A repeated tag overwrites the earlier value.
     */
    public StringPairMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Defaults are set first, so a missing field keeps "" while its has-bit stays clear.
        initFields();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        boolean done = false;
        try {
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    default:
                        // A false result means an end-group tag, which also ends this message.
                        if (this.parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) continue;
                        done = true;
                        continue;
                    case 0:
                        done = true;
                        continue;
                    case 10: {
                        this.bitField0 |= 1;
                        this.first = input.readBytes();
                        continue;
                    }
                    case 18: {
                        // This case has no continue. Falling off the end of the switch returns to
                        // the loop just as continue would.
                        this.bitField0 |= 2;
                        this.second = input.readBytes();
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception before rethrowing it.
            e.setUnfinishedMessage(this);
            throw e;
        } catch (IOException e2) {
            // Other I/O failures are rethrown as InvalidProtocolBufferException with the same
            // message.
            InvalidProtocolBufferException ex = new InvalidProtocolBufferException(
                    e2.getMessage());
            ex.setUnfinishedMessage(this);
            throw ex;
        } finally {
            // Unknown fields read before any error are kept.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    public StringPairMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry, UnusedHolder marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    /**
     * Writes the has-bits directly and returns the value written.
     */
    public static int setBitField0(StringPairMessage message, int bitField0) {
        message.bitField0 = bitField0;
        return bitField0;
    }

    /**
     * Stores the raw object without touching bit 0x1; setSecond below does the same for field 2.
     */
    public static Object setFirst(StringPairMessage message, Object first) {
        message.first = first;
        return first;
    }

    /**
     * Returns its argument unchanged.
     */
    public static IOException wrapIOException(IOException e) {
        return e;
    }

    /**
     * Returns the raw field, String or ByteString, without conversion.
     */
    public static Object getFirstValue(StringPairMessage message) {
        return message.first;
    }

    public static Object setSecond(StringPairMessage message, Object second) {
        message.second = second;
        return second;
    }

    public static Object getSecondValue(StringPairMessage message) {
        return message.second;
    }

    public static StringPairMessage getDefaultInstance() {
        return StringPairMessage.DEFAULT_INSTANCE;
    }

    private void initFields() {
        // Both fields start as Strings, so the first Bytes getter call encodes them.
        this.first = "";
        this.second = "";
    }

    public static StringPairMessageBuilder newBuilder() {
        return StringPairMessageBuilder.create();
    }

    public static StringPairMessageBuilder newBuilder(
            StringPairMessage prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public static boolean isAlwaysUseFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    @Override
    public Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public StringPairMessage getDefaultInstanceForType() {
        return StringPairMessage.DEFAULT_INSTANCE;
    }

    @Override
    public ByteString getFirstBytes() {
        // A String is encoded to UTF-8 once and stored back, so the next call returns that same
        // ByteString.
        Object ret = this.first;
        if (ret instanceof String) {
            final String s = (String) ret;
            final ByteString b = ByteString.copyFromUtf8(s);
            this.first = b;
            return b;
        }
        return (ByteString) ret;
    }

    @Override
    public ByteString getSecondBytes() {
        // Same caching as getFirstBytes, applied to field 2.
        Object ret = this.second;
        if (ret instanceof String) {
            final String s = (String) ret;
            final ByteString b = ByteString.copyFromUtf8(s);
            this.second = b;
            return b;
        }
        return (ByteString) ret;
    }

    @Override
    public Parser<StringPairMessage> getParserForType() {
        return StringPairMessage.PARSER;
    }

    @Override
    public int getSerializedSize() {
        final int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        // Example: first "ab" present and second absent gives 1 key byte, 1 length byte and 2 data
        // bytes, 4 in all, plus the unknown fields.
        if ((this.bitField0 & 0x1) == 0x1) {
            size2 += CodedOutputStream.computeBytesSize(1, this.getFirstBytes());
        }
        if ((this.bitField0 & 0x2) == 0x2) {
            size2 += CodedOutputStream.computeBytesSize(2, this.getSecondBytes());
        }
        // The cached total includes the unknown fields, so it matches what writeTo emits.
        this.memoizedSerializedSize = (int) size2 + this.getUnknownFields()
                .getSerializedSize();
        return this.memoizedSerializedSize;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public boolean hasFirst() {
        return (this.bitField0 & 0x1) == 0x1;
    }

    @Override
    public boolean hasSecond() {
        return (this.bitField0 & 0x2) == 0x2;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the shared table to this class and its builder class before it is returned.
        GeneratedMessage.FieldAccessorTable table = AccessPointProto.getMessageTable27();
        table.ensureFieldAccessorsInitialized(StringPairMessage.class, StringPairMessageBuilder.class);
        return table;
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        // No field is required, so the first check stores 1 and every call returns true.
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public StringPairMessageBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new StringPairMessageBuilder(parent, null);
    }

    @Override
    public StringPairMessageBuilder newBuilderForType() {
        return newBuilder();
    }

    public StringPairMessageBuilder toBuilderInstance() {
        return newBuilder(this);
    }

    public Message.Builder toBuilder() {
        return this.toBuilderInstance();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws java.io.IOException {
        // Fills the size cache before any bytes are written.
        this.getSerializedSize();
        if ((this.bitField0 & 0x1) == 0x1) {
            output.writeBytes(1, this.getFirstBytes());
        }
        if ((this.bitField0 & 0x2) == 0x2) {
            output.writeBytes(2, this.getSecondBytes());
        }
        // Unknown fields always go last.
        this.getUnknownFields().writeTo(output);
    }

    // Accessors named after the descriptor fields, for the field accessor table.
    public String getFirst() {
        // This works the other way from getFirstBytes. A ByteString is decoded, and the String
        // replaces it only when the bytes are valid UTF-8. Invalid bytes therefore stay intact for
        // writeTo and are decoded again on every call.
        Object ref = this.first;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.first = s;
        }
        return s;
    }

    public String getSecond() {
        // Applies the same rules as getFirst to field 2.
        Object ref = this.second;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.second = s;
        }
        return s;
    }
}
