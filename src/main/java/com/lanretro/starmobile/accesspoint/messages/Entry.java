/*
 * Holds a protobuf message with four optional fields: bytes fields 1 and 3, an int32 field 2 and a
 * bytes field 4. Each field has a presence bit in bitField0_ (1, 2, 4, 8) that the parser sets
 * when the field arrives. writeTo and getSerializedSize emit only the fields whose bit is set.
 * Fields 1 and 3 hold either a String, such as the empty default, or a ByteString; their getters
 * turn a String into UTF-8 bytes once and keep the result. The static setters write raw field
 * values and presence bits directly, and the byte count is memoized by getSerializedSize.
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
import app.proto.UnusedHolder;
import app.proto.ProtoParser11;

import java.io.IOException;

public final class Entry extends GeneratedMessage implements ThrowingOrBuilder {
    public static Parser<Entry> PARSER;
    public static final long serialVersionUID = 0;
    public static final Entry defaultInstance;
    /**
     * Presence bits: 1 for field 1, 2 for field 2, 4 for field 3 and 8 for field 4. A field whose
     * bit is clear is skipped when writing, even if it holds a value.
     */
    public int bitField0_;
    /**
     * Field 3, kept as either a String or a ByteString; getThird converts a String and stores the
     * result back here.
     */
    public Object description_;
    /**
     * Field 1, using the same String-or-ByteString scheme as description_, converted by getFirst.
     */
    public Object first_;
    public ByteString fourth_;
    public byte memoizedIsInitialized;
    /**
     * Cache for getSerializedSize, where -1 means not yet computed; it is not reset when a field
     * or bit changes.
     */
    public int memoizedSerializedSize;
    /**
     * Field 2, stored as a plain 32-bit int.
     */
    public int second_;
    public final UnknownFieldSet unknownFields;

    static {
        // The no-init constructor leaves the fields unset, so the default instance gets its values
        // from initFields right after it is built.
        PARSER = new ProtoParser11();
        defaultInstance = new Entry(true);
        defaultInstance.initFields();
    }

    public static Entry getDefaultInstance() {
        return defaultInstance;
    }

    public Entry getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static EntryBuilder newBuilder() {
        return EntryBuilder.create();
    }

    public static EntryBuilder newBuilderFrom(Entry prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    /**
     * Static hooks that write or read the raw field objects. They do not touch bitField0_, so
     * presence must be set separately through setBitField0.
     */
    public static Object setFirst(Entry message, Object first) {
        message.first_ = first;
        return first;
    }

    public static Object getFirstRaw(Entry message) {
        return message.first_;
    }

    public static int setSecond(Entry message, int second) {
        message.second_ = second;
        return second;
    }

    public static Object setDescriptionRaw(Entry message, Object description) {
        message.description_ = description;
        return description;
    }

    public static Object getDescriptionRaw(Entry message) {
        return message.description_;
    }

    public static ByteString setFourth(Entry message, ByteString fourth) {
        message.fourth_ = fourth;
        return fourth;
    }

    /**
     * Replaces all four presence bits at once. For example, 5 marks fields 1 and 3 as present and
     * the other two as absent.
     */
    public static int setBitField0(Entry message, int bitField0) {
        message.bitField0_ = bitField0;
        return bitField0;
    }

    // Reads fields until the end of input or a tag that cannot be kept as an unknown field.
    public Entry(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        initFields();
        boolean done = false;
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        while (!done) {
            try {
                try {
                    // A tag is field number << 3 | wire type. 10, 26 and 34 are fields 1, 3 and 4
                    // as length-delimited values, 16 is field 2 as a varint, and 0 means input
                    // ended.
                    int tag = input.readTag();
                    if (tag != 0) {
                        if (tag == 10) {
                            // A repeated tag for the same field overwrites the earlier value, so
                            // the last occurrence wins.
                            this.bitField0_ |= 1;
                            this.first_ = input.readBytes();
                        } else if (tag == 16) {
                            this.bitField0_ |= 2;
                            // Read as a 32-bit varint, matching the writeInt32 call in writeTo.
                            this.second_ = input.readRawVarint32();
                        } else if (tag == 26) {
                            this.bitField0_ |= 4;
                            this.description_ = input.readBytes();
                        } else if (tag == 34) {
                            this.bitField0_ |= 8;
                            this.fourth_ = input.readBytes();
                        } else if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            done = true;
                        }
                    } else {
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The partly parsed message travels with the exception so a caller can see
                    // what was read before the failure.
                    e.setUnfinishedMessage(this);
                    throw e;
                } catch (IOException e) {
                    // Plain I/O errors are rewrapped as InvalidProtocolBufferException, again with
                    // the partial message attached.
                    InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e.getMessage());
                    invalidProtocolBufferException.setUnfinishedMessage(this);
                    throw invalidProtocolBufferException;
                }
            } catch (Throwable th) {
                // Unknown fields are built before rethrowing, so the partial message attached to
                // the exception has its unknown-field set in place.
                this.unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
                throw th;
            }
        }
        this.unknownFields = unknownFieldsBuilder.build();
        makeExtensionsImmutable();
    }

    public Entry(GeneratedMessage.Builder<?> builder) {
        // Field values come from the builder through the superclass; only the caches and the
        // unknown fields are set here.
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    public Entry(boolean noInit) {
        // Leaves first_, description_ and fourth_ null; the static block calls initFields on the
        // default instance made this way.
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private void initFields() {
        // Defaults are empty strings for fields 1 and 3, zero, and the empty ByteString; no
        // presence bit is set.
        this.first_ = "";
        this.second_ = 0;
        this.description_ = "";
        this.fourth_ = ByteString.EMPTY;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessage.FieldAccessorTable table = AccessPointProto.getEntryFieldAccessorTable();
        table.ensureFieldAccessorsInitialized(Entry.class, EntryBuilder.class);
        return table;
    }

    @Override
    public Parser<Entry> getParserForType() {
        return PARSER;
    }

    @Override
    public boolean hasFirst() {
        // Presence comes only from the bit, not the value, so a field parsed with an empty value
        // still reports true.
        return (this.bitField0_ & 1) == 1;
    }

    @Override
    public ByteString getFirst() {
        // A String here is encoded to UTF-8 once and the ByteString replaces it, so later calls
        // return the same object without re-encoding.
        Object ref = this.first_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.first_ = b;
        return b;
    }

    @Override
    public boolean hasSecond() {
        return (this.bitField0_ & 2) == 2;
    }

    @Override
    public int getSecondCount() {
        // Returns the field-2 value, the same as getSecond.
        return this.second_;
    }

    @Override
    public boolean hasThird() {
        return (this.bitField0_ & 4) == 4;
    }

    @Override
    public ByteString getThird() {
        Object ref = this.description_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.description_ = b;
        return b;
    }

    @Override
    public boolean hasFourth() {
        return (this.bitField0_ & 8) == 8;
    }

    @Override
    public ByteString getFourth() {
        // Field 4 is typed as ByteString, so unlike fields 1 and 3 it needs no conversion.
        return this.fourth_;
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == -1) {
            // No field here is required, so the first call stores 1 and returns true; false comes
            // back only if memoizedIsInitialized holds some other value.
            this.memoizedIsInitialized = 1;
            return true;
        } else if (isInitialized == 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Computes and caches the size first so that later size queries reuse it.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            // getFirst is used rather than first_ so that a String value is converted to bytes
            // before writing.
            output.writeBytes(1, getFirst());
        }
        if ((this.bitField0_ & 2) == 2) {
            // writeInt32 writes a negative value as a ten-byte varint.
            output.writeInt32(2, this.second_);
        }
        if ((this.bitField0_ & 4) == 4) {
            output.writeBytes(3, getThird());
        }
        if ((this.bitField0_ & 8) == 8) {
            output.writeBytes(4, this.fourth_);
        }
        getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
        int serializedSize = this.memoizedSerializedSize;
        if (serializedSize != -1) {
            return serializedSize;
        }
        int dataSize = 0;
        if ((this.bitField0_ & 1) == 1) {
            // Worked case: a 2-byte field 1 and second = 5, with bits 1 and 2 set. Field 1 costs 1
            // tag + 1 length + 2 bytes = 4, and field 2 costs 1 tag + 1 varint byte = 2, for 6
            // before unknown fields.
            dataSize = 0 + CodedOutputStream.computeBytesSize(1, getFirst());
        }
        if ((this.bitField0_ & 2) == 2) {
            dataSize += CodedOutputStream.computeInt32Size(2, this.second_);
        }
        if ((this.bitField0_ & 4) == 4) {
            dataSize += CodedOutputStream.computeBytesSize(3, getThird());
        }
        if ((this.bitField0_ & 8) == 8) {
            dataSize += CodedOutputStream.computeBytesSize(4, this.fourth_);
        }
        int total = dataSize + getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = total;
        return total;
    }

    public EntryBuilder newBuilderForType() {
        return newBuilder();
    }

    public EntryBuilder toBuilderCopy() {
        // Returns a new builder filled through mergeFrom with this message's fields and presence
        // bits.
        return newBuilderFrom(this);
    }

    public Message.Builder toBuilder() {
        return toBuilderCopy();
    }

    @Override
    public Object writeReplace() throws java.io.ObjectStreamException {
        // Java serialization goes through the GeneratedMessage replacement, which stores the
        // message's protobuf bytes instead of its fields.
        return super.writeReplace();
    }

    @Override
    public EntryBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // Builder tied to a parent builder, for editing this message as a nested field.
        return new EntryBuilder(parent, null);
    }

    /**
     * The extra parameter only selects this overload and is not passed on.
     */
    public Entry(CodedInputStream input, ExtensionRegistryLite extensionRegistry, UnusedHolder marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    public Entry(GeneratedMessage.Builder builder, UnusedHolder marker) {
        this(builder);
    }

    // Accessors named after the descriptor fields, for the field accessor table.
    public int getSecond() {
        return this.second_;
    }
}
