/*
 * Holds one protobuf message with four optional fields (two that are text or bytes, name and
 * label, an int count, and a byte payload) and converts it to and from the wire format. The
 * parsing constructor reads tags until the input ends, stores each known field, sets that field's
 * bit in bitField0, and keeps every other field in unknownFields. writeTo and getSerializedSize
 * emit only fields whose bit is set, under the same field numbers 1 to 4, followed by the unknown
 * fields. The getter pairs for name and label switch the stored value between String and
 * ByteString on demand, and the static setters write fields directly on an existing instance.
 */
package com.lanretro.starmobile.dendrite.messages;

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
import app.dendrite.parsers.MessageParser36;
import app.dendrite.parsers.ConstructorMarker;

import java.io.IOException;

public final class Record
        extends GeneratedMessage
        implements SettingsOrBuilder2 {
    public static final long serialVersionUID = 0L;
    /**
     * Returned by getParserForType; the batch message types also read each nested record through
     * it.
     */
    public static Parser<Record> PARSER = new MessageParser36();
    /**
     * Shared empty instance built in the static block below; getDefaultInstance returns it and
     * newBuilder starts from it.
     */
    public static final Record DEFAULT_INSTANCE;

    /**
     * Wire fields whose tag the parser does not handle. writeTo re-emits them after the known
     * fields and getSerializedSize counts them, so they survive a parse and write round trip.
     */
    public final UnknownFieldSet unknownFields;

    /**
     * Presence bits: 0x1 name, 0x2 count, 0x4 label, 0x8 payloadBytes. writeTo and
     * getSerializedSize skip any field whose bit is clear, so a value stored through a static
     * setter is written only if setBitField0 also sets its bit.
     */
    public int bitField0;
    /**
     * Holds either a String or a ByteString; getName and getKey each may switch it to the form
     * they return. label behaves the same.
     */
    public Object name;
    public int count;
    public Object label;
    public ByteString payloadBytes;

    /**
     * -1 means not computed yet; isInitialized stores 1 here on its first call.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * -1 means not computed yet. getSerializedSize stores its result here and returns it on every
     * later call; no code in this class resets it.
     */
    public int memoizedSerializedSize = -1;

    /**
     * Reads fields until readTag returns 0 at end of input, or until parseUnknownField returns
     * false for a tag it cannot skip.
     */
    public Record(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        {
            // Defaults come first, so a field absent from the input keeps its empty value.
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
                            // Any tag not matched below lands here, including a known field number
                            // sent with a different wire type, for example field 1 as a varint
                            // (tag 8).
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 is field 1 with the length-delimited wire type (1 << 3 | 2). The
                        // raw bytes are stored, and getName decodes them on its first call.
                        case 10: {
                            bitField0 |= 0x00000001;
                            name = input.readBytes();
                            break;
                        }
                        // Tag 16 is field 2 with the varint wire type (2 << 3 | 0).
                        case 16: {
                            bitField0 |= 0x00000002;
                            count = input.readRawVarint32();
                            break;
                        }
                        // Tag 26 is field 3, length-delimited (3 << 3 | 2).
                        case 26: {
                            bitField0 |= 0x00000004;
                            label = input.readBytes();
                            break;
                        }
                        // Tag 34 is field 4, length-delimited (4 << 3 | 2); it is kept as bytes
                        // with no text conversion.
                        case 34: {
                            bitField0 |= 0x00000008;
                            payloadBytes = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                // Parse errors get the partly read message; plain I/O errors are wrapped as parse errors
                if (e instanceof InvalidProtocolBufferException) {
                    ((InvalidProtocolBufferException) e).setUnfinishedMessage(this);
                    throw sneakyThrow(e);
                }
                if (e instanceof IOException) {
                    InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(
                            e.getMessage());
                    wrapped.setUnfinishedMessage(this);
                    throw sneakyThrow(wrapped);
                }
                // Any other exception, such as a runtime one, propagates unchanged.
                throw sneakyThrow(e);
            } finally {
                // Runs whether parsing finished or threw, so the unfinished message attached to an
                // exception still has its unknown fields assigned.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

    /**
     * The marker argument is not used; it only selects this overload.
     */
    public Record(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker marker) {
        this(input, extensionRegistry);
    }

    public Record(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    public Record(GeneratedMessage.Builder builder, ConstructorMarker marker) {
        this(builder);
    }

    /**
     * Leaves name, label and payloadBytes null, which is why the static block calls initFields
     * right after.
     */
    public Record(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    static {
        DEFAULT_INSTANCE = new Record(true);
        DEFAULT_INSTANCE.initFields();
    }

    private void initFields() {
        name = "";
        count = 0;
        label = "";
        payloadBytes = ByteString.EMPTY;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // ensureFieldAccessorsInitialized binds the table to this class and RecordBuilder before
        // it is handed out for reflective field access.
        GeneratedMessage.FieldAccessorTable table = DendriteDescriptors.getRecordAccessorTable();
        table.ensureFieldAccessorsInitialized(Record.class, RecordBuilder.class);
        return table;
    }

    public static Record getDefaultInstance() {
        return Record.DEFAULT_INSTANCE;
    }

    @Override
    public Record getDefaultInstanceForType() {
        return Record.DEFAULT_INSTANCE;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Static setters store the value and return it unchanged. None of them touches bitField0 or
     * memoizedSerializedSize.
     */
    public static int setCount(Record message, int count) {
        message.count = count;
        return count;
    }

    public static ByteString setPayloadBytes(Record message, ByteString payloadBytes) {
        message.payloadBytes = payloadBytes;
        return payloadBytes;
    }

    /**
     * The value must be a String or a ByteString. Any other type makes getName and getKey fail
     * with a ClassCastException.
     */
    public static Object setName(Record message, Object name) {
        message.name = name;
        return name;
    }

    public static int setBitField0(Record message, int bitField0) {
        message.bitField0 = bitField0;
        return bitField0;
    }

    /**
     * Returns name in whatever form it currently holds, with no conversion.
     */
    public static Object getRawName(Record message) {
        return message.name;
    }

    public static Object setLabel(Record message, Object label) {
        message.label = label;
        return label;
    }

    public static Object getRawLabel(Record message) {
        return message.label;
    }

    /**
     * True when bit 0x1 is set, meaning field 1 (name) was read or set.
     */
    @Override
    public boolean isActive() {
        return ((bitField0 & 1) == 1);
    }

    /**
     * Returns name as text and decodes a stored ByteString as UTF-8.
     */
    @Override
    public String getName() {
        Object ref = name;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            // The converted string is stored back only when bs.isValidUtf8() holds; otherwise the conversion
            // repeats on every call.
            if (bs.isValidUtf8()) {
                name = s;
            }
            return s;
        }
    }

    /**
     * Returns name as bytes. A String is UTF-8 encoded and the resulting ByteString replaces it,
     * so writeTo and getSerializedSize reuse the encoding; a later getName decodes it again.
     */
    @Override
    public ByteString getKey() {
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

    /**
     * Bit 0x2 marks whether field 2 (count) is present.
     */
    @Override
    public boolean isVisible() {
        return ((bitField0 & 2) == 2);
    }

    /**
     * Returns count, which is 0 in parsed and default instances when field 2 was absent.
     */
    @Override
    public int getPriority() {
        return count;
    }

    @Override
    public boolean isEnabled() {
        // Bit 0x4 marks whether field 3 (label) is present.
        return ((bitField0 & 4) == 4);
    }

    /**
     * Converts label the same way getName converts name: bytes that are not valid UTF-8 are
     * decoded again on every call.
     */
    @Override
    public String getTitle() {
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

    /**
     * Works like getKey, but on label, and leaves label stored as a ByteString.
     */
    @Override
    public ByteString getOwner() {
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

    /**
     * Bit 0x8 marks whether field 4 (payloadBytes) is present.
     */
    @Override
    public boolean isLocked() {
        return ((bitField0 & 8) == 8);
    }

    /**
     * Returns ByteString.EMPTY in parsed and default instances when field 4 was absent.
     */
    @Override
    public ByteString getParent() {
        return payloadBytes;
    }

    /**
     * Returns its argument without throwing it.
     */
    public static IOException throwIOException(IOException e) {
        return e;
    }

    @Override
    public Parser<Record> getParserForType() {
        return Record.PARSER;
    }

    /**
     * Nothing in this class sets the cache to anything but 1, so the method returns true once
     * computed.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) { return isInitialized == 1; }

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public Object writeReplace() throws java.io.ObjectStreamException
        {
            return super.writeReplace();
        }

    @Override
    public void writeTo(CodedOutputStream output)
        {
            try {
                // Fills memoizedSerializedSize before any bytes are written; the returned value is
                // not used here.
                getSerializedSize();
                if (((bitField0 & 1) == 1)) {
                    // getKey switches name to its ByteString form, so repeated writes encode it
                    // only once.
                    output.writeBytes(1, getKey());
                }
                if (((bitField0 & 2) == 2)) {
                    output.writeInt32(2, count);
                }
                if (((bitField0 & 4) == 4)) {
                    output.writeBytes(3, getOwner());
                }
                if (((bitField0 & 8) == 8)) {
                    output.writeBytes(4, payloadBytes);
                }
                // Unknown fields come last, after fields 1 to 4 in ascending order.
                getUnknownFields().writeTo(output);
            } catch (Throwable e) {
                throw sneakyThrow(e);
            }
        }

    /**
     * Example: only bit 0x1 set and name "ab" gives 1 tag byte + 1 length byte + 2 data bytes = 4,
     * plus the size of the unknown fields.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) { return size; }

        size = 0;
        if (((bitField0 & 1) == 1)) {
            size += CodedOutputStream.computeBytesSize(1, getKey());
        }
        if (((bitField0 & 2) == 2)) {
            size += CodedOutputStream
                    .computeInt32Size(2, count);
        }
        if (((bitField0 & 4) == 4)) {
            size += CodedOutputStream.computeBytesSize(3, getOwner());
        }
        if (((bitField0 & 8) == 8)) {
            size += CodedOutputStream.computeBytesSize(4, payloadBytes);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public RecordBuilder newBuilderForType() {
        return RecordBuilder.create();
    }

    @Override
    public RecordBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new RecordBuilder(parent, null);
    }

    public static boolean usesFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    /**
     * Returns a builder preloaded with this message's fields, by way of newMutableBuilder and
     * builderFrom.
     */
    public Message.Builder toBuilder() {
        return newMutableBuilder();
    }

    public static RecordBuilder newBuilder() {
        return DEFAULT_INSTANCE.newBuilderForType();
    }

    public RecordBuilder newMutableBuilder()
        {
            return Record.builderFrom(Record.this);
        }

    /**
     * Creates an empty builder and merges protoMsg's fields into it.
     */
    public static RecordBuilder builderFrom(Record protoMsg) {
        return RecordBuilder.create().mergeFrom(protoMsg);
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original exception object is thrown as is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(e), so the
        // compiler treats that path as ending.
        throw (T) thrown;
    }
}
