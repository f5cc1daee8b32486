/*
 * Holds a protobuf message whose only field, number 1, is a repeated bytes value kept in values_
 * as a list of ByteString. Instances come from three sources: the stream-parsing constructor, a
 * builder through the builder constructor, or the shared default built in the static block. Each
 * starts with -1 in both caches. Serialization runs through getSerializedSize, which memoizes the
 * byte count, and then writeTo, which emits one length-delimited field per element followed by any
 * unknown fields kept from parsing. The accessor table from AccessPointProto links the class to
 * its builder for reflection.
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
import app.proto.ProtoParser13;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ByteStringList extends GeneratedMessage implements EntryListOrBuilder {
    public static final ByteStringList DEFAULT_INSTANCE;
    /**
     * Shared parser returned by getParserForType; the field is not final, so whatever it holds is
     * what every instance hands out.
     */
    public static Parser<ByteStringList> PARSER;
    public static final long serialVersionUID = 0;
    /**
     * Cache for isInitialized: -1 means not yet checked, 1 means initialized.
     */
    public byte memoizedIsInitialized;
    /**
     * Cache for getSerializedSize, where -1 means not yet computed; nothing in this class resets
     * it, so a size taken before a change to values_ stays cached.
     */
    public int memoizedSerializedSize;
    public final UnknownFieldSet unknownFields;
    /**
     * Repeated field 1. Starts as the shared immutable empty list; parsing replaces it with its
     * own ArrayList and then wraps that as unmodifiable.
     */
    public List<ByteString> values_;

    static {
        // The no-init constructor leaves values_ unset, so the default instance gets its empty
        // list from initFields right after it is built.
        PARSER = new ProtoParser13();
        DEFAULT_INSTANCE = new ByteStringList(true);
        DEFAULT_INSTANCE.initFields();
    }

    public static ByteStringList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ByteStringListBuilder newBuilder() {
        return ByteStringListBuilder.create();
    }

    public static ByteStringListBuilder newBuilderFrom(ByteStringList prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    /**
     * Static hooks that write or read values_ of the given message directly; setValues returns the
     * list it stored.
     */
    public static List setValues(ByteStringList message, List values) {
        message.values_ = values;
        return values;
    }

    public static List getValues(ByteStringList message) {
        return message.values_;
    }

    // Reads fields until the end of input or a tag that cannot be kept as an unknown field.
    public ByteStringList(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        initFields();
        boolean done = false;
        // Bit 1 records whether values_ has been swapped for a fresh ArrayList; the first field-1
        // element must do this because the initial empty list cannot be added to.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        while (!done) {
            try {
                try {
                    int tag = input.readTag();
                    // Tag 0 means input ended; tag 10 is field 1 with wire type 2 (1 << 3 | 2), a
                    // length-delimited bytes value.
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            if ((mutable_bitField0_ & 1) != 1) {
                                this.values_ = new ArrayList();
                                mutable_bitField0_ |= 1;
                            }
                            this.values_.add(input.readBytes());
                            break;
                        default:
                            // Other tags go into the unknown-field set; parseUnknownField returns
                            // false for an end-group tag, which ends this message.
                            if (parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                break;
                            }
                            done = true;
                            break;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The partly parsed message travels with the exception so a caller can see
                    // what was read before the failure.
                    e.setUnfinishedMessage(this);
                    throw e;
                } catch (IOException e) {
                    // Plain I/O errors are rewrapped so callers only see
                    // InvalidProtocolBufferException, again with the partial message attached.
                    InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e.getMessage());
                    invalidProtocolBufferException.setUnfinishedMessage(this);
                    throw invalidProtocolBufferException;
                }
            } catch (Throwable th) {
                // On any failure the list is frozen and the unknown fields are built before
                // rethrowing, so the partial message attached above has the same shape as a
                // finished one.
                if ((mutable_bitField0_ & 1) == 1) {
                    this.values_ = Collections.unmodifiableList(this.values_);
                }
                this.unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
                throw th;
            }
        }
        // Only a list this constructor allocated is wrapped; if no field-1 tag arrived, values_ is
        // still the shared empty list.
        if ((mutable_bitField0_ & 1) == 1) {
            this.values_ = Collections.unmodifiableList(this.values_);
        }
        this.unknownFields = unknownFieldsBuilder.build();
        makeExtensionsImmutable();
    }

    public ByteStringList(GeneratedMessage.Builder<?> builder) {
        // Field values come from the builder through the superclass; only the caches and the
        // unknown fields are set here.
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Leaves values_ unset; the static block calls initFields on the instance made this way.
     */
    public ByteStringList(boolean noInit) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private void initFields() {
        this.values_ = Collections.emptyList();
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessage.FieldAccessorTable table = AccessPointProto.getByteStringListFieldAccessorTable();
        // Binds the reflection accessors of the shared table to this class and its builder before
        // the table is returned.
        table.ensureFieldAccessorsInitialized(ByteStringList.class, ByteStringListBuilder.class);
        return table;
    }

    @Override
    public Parser<ByteStringList> getParserForType() {
        return PARSER;
    }

    @Override
    public List<ByteString> getFirstList() {
        return this.values_;
    }

    public ByteStringList getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == -1) {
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
        // Computes and caches the size first; writing the list does not need it, but later size
        // queries reuse it.
        getSerializedSize();
        for (int i = 0; i < this.values_.size(); i++) {
            // Each element becomes its own field-1 record (tag, length, bytes), in list order.
            output.writeBytes(1, this.values_.get(i));
        }
        getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
        int serializedSize = this.memoizedSerializedSize;
        if (serializedSize != -1) {
            return serializedSize;
        }
        int dataSize = 0;
        for (int i = 0; i < this.values_.size(); i++) {
            dataSize += CodedOutputStream.computeBytesSizeNoTag(this.values_.get(i));
        }
        // Each element costs one tag byte plus its length varint plus its bytes. For two values of
        // 3 and 200 bytes the data is 4 + 202 = 206 bytes. Adding 2 tag bytes gives 208 before
        // unknown fields.
        int total = dataSize + (getFirstList().size() * 1) + getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = total;
        return total;
    }

    public ByteStringListBuilder newBuilderForType() {
        return newBuilder();
    }

    public ByteStringListBuilder toBuilderCopy() {
        return newBuilderFrom(this);
    }

    /**
     * Returns a new builder filled through mergeFrom with this message's fields.
     */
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
    public ByteStringListBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // Builder tied to a parent builder, for editing this message as a nested field.
        return new ByteStringListBuilder(parent, null);
    }

    /**
     * The extra parameter only selects this overload and is not passed on.
     */
    public ByteStringList(CodedInputStream input, ExtensionRegistryLite extensionRegistry, UnusedHolder marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    public ByteStringList(GeneratedMessage.Builder builder, UnusedHolder marker) {
        this(builder);
    }

    // Accessors named after the descriptor fields, for the field accessor table.
    public int getFirstCount() {
        return this.values_.size();
    }

    public ByteString getFirst(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to getFirstCount() - 1.
        return this.values_.get(index);
    }
}
