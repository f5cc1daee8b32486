/*
 * Carries a protocol buffer message with one repeated message field, number 1, stored as the
 * entries list of Entry messages. The stream constructor appends each field-1 occurrence in input
 * order and keeps other fields as unknown fields. The builder constructor and the static default
 * instance are the other ways to get an instance. getSerializedSize sums the encoded size of every
 * entry and caches it, and writeTo writes the entries back in list order followed by the unknown
 * fields. After parsing, the list is either the shared empty list or an unmodifiable wrapper.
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
import app.proto.ProtoParser02;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EntryList extends GeneratedMessage implements BaseOrBuilder {

    /**
     * -1 until getSerializedSize computes and caches the total; it is not reset afterwards.
     */
    public int memoizedSerializedSize;
    public static final long serialVersionUID = 0;
    /**
     * Starts as Collections.emptyList from initFields. The stream constructor replaces it with an
     * ArrayList on the first element and wraps it as unmodifiable at the end.
     */
    public List<Entry> entries;
    public static Parser<EntryList> parser;
    public static final EntryList DEFAULT_INSTANCE;
    public final UnknownFieldSet unknownFields;
    public byte memoizedIsInitialized;
    static {
        EntryList.parser = new ProtoParser02();
        DEFAULT_INSTANCE = new EntryList(true);
        // initFields gives the default instance an empty entries list, so the size and write loops
        // see zero entries rather than null.
        EntryList.DEFAULT_INSTANCE.initFields();
    }

    @Override
    public EntryList getDefaultInstanceForType() {
        return EntryList.DEFAULT_INSTANCE;
    }

    public static EntryList getDefaultInstance() {
        return EntryList.DEFAULT_INSTANCE;
    }

    public Parser<EntryList> getParserForType() {
        return EntryList.parser;
    }

    public int getSerializedSize() {
        final int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int n = 0;
        for (int i = 0; i < this.entries.size(); ++i) {
            // Each entry costs a 1-byte tag, a varint length and the entry's own size; an entry of
            // 4 bytes adds 1 + 1 + 4 = 6.
            n += CodedOutputStream.computeMessageSize(1, this.entries.get(i));
        }
        n += this.getUnknownFields().getSerializedSize();
        return this.memoizedSerializedSize = n;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public EntryList(final boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        final GeneratedMessage.FieldAccessorTable table = AccessPointProto.getMessageTable12();
        table.ensureFieldAccessorsInitialized(EntryList.class, EntryListBuilder.class);
        return table;
    }

    public EntryListBuilder newBuilderForType() {
        return newBuilder();
    }

    public static List getEntries(final EntryList x0) {
        return x0.entries;
    }

    public static boolean alwaysUsesFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    public static EntryListBuilder newBuilder(final EntryList prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public EntryList(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.initFields();
        // A local flag, separate from any field, that records whether this parse has already
        // replaced the empty default list.
        int mutable_bitField0 = 0;
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                            break;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with the length-delimited wire type. Each occurrence adds
                    // one Entry, read with Entry.PARSER and the same extension registry.
                    case 10: {
                        // Creating the list lazily keeps the shared empty list when the input has
                        // no entries, and avoids appending to the immutable emptyList.
                        if ((mutable_bitField0 & 0x1) != 0x1) {
                            this.entries = new ArrayList<>();
                            mutable_bitField0 |= 0x1;
                        }
                        this.entries.add(input.readMessage(Entry.PARSER, extensionRegistry));
                        break;
                    }
                }
            }
        }
        catch (InvalidProtocolBufferException e) {
            // When an entry is malformed, the message holding the entries read so far is attached
            // to the exception.
            e.setUnfinishedMessage(this);
            throw e;
        }
        catch (IOException e2) {
            final InvalidProtocolBufferException ex = new InvalidProtocolBufferException(e2.getMessage());
            ex.setUnfinishedMessage(this);
            throw ex;
        }
        finally {
            // Runs on failure as well, so even the unfinished message exposes its list read-only.
            if ((mutable_bitField0 & 0x1) == 0x1) {
                this.entries = Collections.unmodifiableList(this.entries);
            }
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    // The marker argument is unused; it only selects this overload.
    public EntryList(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry, final UnusedHolder marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    public final boolean isInitialized() {
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        // No required fields exist, so the result is always true and is memoized as 1.
        this.memoizedIsInitialized = 1;
        return true;
    }

    public EntryListBuilder newBuilderFromThis() {
        return newBuilder(this);
    }

    public EntryListBuilder newBuilderForType(final GeneratedMessage.BuilderParent parent) {
        return new EntryListBuilder(parent, null);
    }

    public static EntryListBuilder newBuilder() {
        return EntryListBuilder.create();
    }

    @Override
    public Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    private void initFields() {
        this.entries = Collections.<Entry>emptyList();
    }

    public static boolean fieldBuildersAlwaysUsed() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    /**
     * Assigns the list directly; once the size is cached, replacing the list does not change what
     * getSerializedSize returns.
     */
    public static List setEntries(final EntryList x0, final List x1) {
        return x0.entries = x1;
    }

    public void writeTo(final CodedOutputStream output) throws IOException {
        // Fills the cached size first; writeMessage then uses each entry's own size for the length
        // prefix.
        this.getSerializedSize();
        for (int i = 0; i < this.entries.size(); ++i) {
            output.writeMessage(1, this.entries.get(i));
        }
        this.getUnknownFields().writeTo(output);
    }

    public static IOException passThrough(final IOException x0) {
        return x0;
    }

    public EntryList(final GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    // The marker argument is unused; it only selects this overload.
    public EntryList(final GeneratedMessage.Builder<?> builder, final UnusedHolder marker) {
        this(builder);
    }

    @Override
    public Message.Builder toBuilder() {
        return this.newBuilderFromThis();
    }

    // Accessors named after the descriptor fields, for the field accessor table.
    public java.util.List<Entry> getEntriesList() {
        return this.entries;
    }

    public int getEntriesCount() {
        return this.entries.size();
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to getEntriesCount() - 1.
     */
    public Entry getEntries(int index) {
        return this.entries.get(index);
    }
}
