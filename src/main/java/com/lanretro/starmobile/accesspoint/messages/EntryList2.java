/*
 * Holds a protobuf message whose only field, number 1, is a repeated embedded Entry message, with
 * the same wire layout and parsing steps as EntryBatch. It differs in its parser instance, its
 * builder type and the accessor table it fetches from AccessPointProto. Parsing collects entries
 * through Entry.PARSER and freezes the list when reading stops or fails. getSerializedSize
 * memoizes the total size that writeTo relies on when writing entries back in order.
 */
package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import app.proto.UnusedHolder;
import app.proto.ProtoParser05;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EntryList2 extends GeneratedMessage implements SimpleOrBuilder {
    public static final EntryList2 DEFAULT_INSTANCE;
    public static Parser<EntryList2> PARSER;
    public static final long serialVersionUID = 0;
    /**
     * Repeated field 1. Starts as the shared empty list; the parser swaps in its own ArrayList and
     * wraps it as unmodifiable at the end.
     */
    public List<Entry> entries_;
    public byte memoizedIsInitialized;
    /**
     * Cache for getSerializedSize, where -1 means not yet computed; it is not reset if entries_
     * changes later.
     */
    public int memoizedSerializedSize;
    public final UnknownFieldSet unknownFields;

    static {
        // The no-init constructor leaves entries_ unset, so the default instance gets its empty
        // list from initFields right after it is built.
        PARSER = new ProtoParser05();
        DEFAULT_INSTANCE = new EntryList2(true);
        DEFAULT_INSTANCE.initFields();
    }

    public static EntryList2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static EntryListBuilder2 newBuilder() {
        return EntryListBuilder2.create();
    }

    public static EntryListBuilder2 newBuilderFrom(EntryList2 prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    /**
     * Static hooks that write or read entries_ of the given message directly; setEntries returns
     * the list it stored.
     */
    public static List setEntries(EntryList2 message, List entries) {
        message.entries_ = entries;
        return entries;
    }

    public static List getEntries(EntryList2 message) {
        return message.entries_;
    }

    // Reads fields until the end of input or a tag that cannot be kept as an unknown field.
    public EntryList2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        initFields();
        boolean done = false;
        // Bit 1 records whether entries_ has been swapped for a fresh ArrayList, which the first
        // field-1 element must do since the initial empty list cannot be added to.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        while (!done) {
            try {
                try {
                    int tag = input.readTag();
                    // Tag 0 means input ended; tag 10 is field 1 as a length-delimited embedded
                    // message.
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            if ((mutable_bitField0_ & 1) != 1) {
                                this.entries_ = new ArrayList();
                                mutable_bitField0_ |= 1;
                            }
                            // Each embedded Entry is read with Entry's parser and the same
                            // extension registry, bounded by its length prefix.
                            this.entries_.add(input.readMessage(Entry.PARSER, extensionRegistry));
                            break;
                        default:
                            // Other tags go into the unknown-field set; a false return, as for an
                            // end-group tag, ends this message.
                            if (parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                break;
                            }
                            done = true;
                            break;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The partly parsed list travels with the exception so a caller can see the
                    // entries read before the failure.
                    e.setUnfinishedMessage(this);
                    throw e;
                } catch (IOException e) {
                    InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e.getMessage());
                    invalidProtocolBufferException.setUnfinishedMessage(this);
                    throw invalidProtocolBufferException;
                }
            } catch (Throwable th) {
                // On any failure the list is frozen and the unknown fields are built before
                // rethrowing, so the attached partial message is consistent.
                if ((mutable_bitField0_ & 1) == 1) {
                    this.entries_ = Collections.unmodifiableList(this.entries_);
                }
                this.unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
                throw th;
            }
        }
        // Only a list this constructor allocated is wrapped; with no field-1 tag, entries_ stays
        // the shared empty list.
        if ((mutable_bitField0_ & 1) == 1) {
            this.entries_ = Collections.unmodifiableList(this.entries_);
        }
        this.unknownFields = unknownFieldsBuilder.build();
        makeExtensionsImmutable();
    }

    public EntryList2(GeneratedMessage.Builder<?> builder) {
        // Field values come from the builder through the superclass; only the caches and the
        // unknown fields are set here.
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    public EntryList2(boolean noInit) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private void initFields() {
        this.entries_ = Collections.emptyList();
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the reflection accessors of the shared table to this class and its builder before
        // the table is returned.
        GeneratedMessage.FieldAccessorTable table = AccessPointProto.getEntryList2FieldAccessorTable();
        table.ensureFieldAccessorsInitialized(EntryList2.class, EntryListBuilder2.class);
        return table;
    }

    @Override
    public Parser<EntryList2> getParserForType() {
        return PARSER;
    }

    public EntryList2 getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final boolean isInitialized() {
        // No field here is required, so the first call stores 1 and returns true.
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
        // Caches this message's size first; writeMessage below takes each entry's size from the
        // entry itself.
        getSerializedSize();
        for (int i = 0; i < this.entries_.size(); i++) {
            // Each entry is written as a tag, a length varint and then its own encoded fields, in
            // list order.
            output.writeMessage(1, this.entries_.get(i));
        }
        getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
        int serializedSize = this.memoizedSerializedSize;
        if (serializedSize != -1) {
            return serializedSize;
        }
        int dataSize = 0;
        for (int i = 0; i < this.entries_.size(); i++) {
            // Each entry costs 1 tag byte + its length varint + its own size. An Entry of 130
            // bytes needs a 2-byte length, adding 1 + 2 + 130 = 133.
            dataSize += CodedOutputStream.computeMessageSize(1, this.entries_.get(i));
        }
        int total = dataSize + getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = total;
        return total;
    }

    public EntryListBuilder2 newBuilderForType() {
        return newBuilder();
    }

    public EntryListBuilder2 toBuilderCopy() {
        // Returns a new builder filled through mergeFrom with this message's entries.
        return newBuilderFrom(this);
    }

    public Message.Builder toBuilder() {
        return toBuilderCopy();
    }

    @Override
    public Object writeReplace() throws java.io.ObjectStreamException {
        // Java serialization goes through the GeneratedMessage replacement, which stores the
        // message's protobuf bytes.
        return super.writeReplace();
    }

    @Override
    public EntryListBuilder2 newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // Builder tied to a parent builder, for editing this message as a nested field.
        return new EntryListBuilder2(parent, null);
    }

    /**
     * The extra parameter only selects this overload and is not passed on.
     */
    public EntryList2(CodedInputStream input, ExtensionRegistryLite extensionRegistry, UnusedHolder marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    public EntryList2(GeneratedMessage.Builder builder, UnusedHolder marker) {
        this(builder);
    }

    // Accessors named after the descriptor fields, for the field accessor table.
    public java.util.List<Entry> getEntriesList() {
        return this.entries_;
    }

    public int getEntriesCount() {
        return this.entries_.size();
    }

    public Entry getEntries(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to getEntriesCount() - 1.
        return this.entries_.get(index);
    }
}
