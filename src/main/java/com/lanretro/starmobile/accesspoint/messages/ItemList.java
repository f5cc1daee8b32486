/*
 * Wraps a protocol buffer message with one repeated field, number 3, whose elements are
 * EntryRecord messages kept in items. The stream constructor reads each tag-26 occurrence with
 * EntryRecord.parser, appends it in input order and keeps other fields as unknown fields. The
 * builder constructor and the static default instance are the other ways to get an instance.
 * getSerializedSize sums each record's encoded size and caches it, and writeTo writes the records
 * under field 3 in list order, then the unknown fields.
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
import app.proto.PingServerParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemList extends GeneratedMessage implements EmptyOrBuilder {

    /**
     * -1 until the first getSerializedSize call; the total is then reused, not recomputed.
     */
    public int memoizedSerializedSize;
    public static final long serialVersionUID = 0;
    public static Parser<ItemList> parser;
    public final UnknownFieldSet unknownFields;
    public byte memoizedIsInitialized;
    /**
     * Defaults to Collections.emptyList. Parsing swaps in an ArrayList on the first record and
     * makes it unmodifiable once parsing ends.
     */
    public List<EntryRecord> items;
    public static final ItemList DEFAULT_INSTANCE;
    static {
        ItemList.parser = new PingServerParser();
        DEFAULT_INSTANCE = new ItemList(true);
        // initFields gives the default instance an empty, non-null items list.
        ItemList.DEFAULT_INSTANCE.initFields();
    }

    @Override
    public ItemList getDefaultInstanceForType() {
        return ItemList.DEFAULT_INSTANCE;
    }

    public ItemList(final boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static ItemList getDefaultInstance() {
        return ItemList.DEFAULT_INSTANCE;
    }

    public ItemListBuilder newBuilderForType() {
        return newBuilder();
    }

    public Parser<ItemList> getParserForType() {
        return ItemList.parser;
    }

    public int getSerializedSize() {
        final int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int n = 0;
        for (int i = 0; i < this.items.size(); ++i) {
            // Field 3 still has a 1-byte tag, since 3 << 3 | 2 = 26 fits in one varint byte; a
            // record of 12 bytes therefore adds 1 + 1 + 12 = 14.
            n += CodedOutputStream.computeMessageSize(3, this.items.get(i));
        }
        n += this.getUnknownFields().getSerializedSize();
        return this.memoizedSerializedSize = n;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public ItemList(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.initFields();
        // Records whether this parse has created its own list yet.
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
                    // Tag 26 is field 3 with the length-delimited wire type; each occurrence is
                    // parsed as a nested EntryRecord.
                    case 26: {
                        // The list is created only on the first record, so input without field 3
                        // keeps the empty default.
                        if ((mutable_bitField0 & 0x1) != 0x1) {
                            this.items = new ArrayList<>();
                            mutable_bitField0 |= 0x1;
                        }
                        // A malformed nested record throws from readMessage and ends the parse
                        // through the catch blocks below.
                        this.items.add(input.readMessage(EntryRecord.parser, extensionRegistry));
                        break;
                    }
                }
            }
        }
        catch (InvalidProtocolBufferException e) {
            // Attaches the message with the records read so far before rethrowing.
            e.setUnfinishedMessage(this);
            throw e;
        }
        catch (IOException e2) {
            final InvalidProtocolBufferException ex = new InvalidProtocolBufferException(e2.getMessage());
            ex.setUnfinishedMessage(this);
            throw ex;
        }
        finally {
            // Runs on failure as well, so the unfinished message also exposes its list read-only.
            if ((mutable_bitField0 & 0x1) == 0x1) {
                this.items = Collections.unmodifiableList(this.items);
            }
            // The unknown fields collected so far are fixed here, also on failure.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    // The marker argument is unused; it only selects this overload.
    public ItemList(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry, final UnusedHolder marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        final GeneratedMessage.FieldAccessorTable table = AccessPointProto.getMessageTable41();
        table.ensureFieldAccessorsInitialized(ItemList.class, ItemListBuilder.class);
        return table;
    }

    public final boolean isInitialized() {
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        // There are no required fields, so the result is always true; the answer is cached as 1.
        this.memoizedIsInitialized = 1;
        return true;
    }

    public static List getItems(final ItemList x0) {
        return x0.items;
    }

    public ItemList(final GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    // The marker argument is unused; it only selects this overload.
    public ItemList(final GeneratedMessage.Builder<?> builder, final UnusedHolder marker) {
        this(builder);
    }

    private void initFields() {
        this.items = Collections.<EntryRecord>emptyList();
    }

    public static ItemListBuilder newBuilder(final ItemList prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public ItemListBuilder newBuilderForType(final GeneratedMessage.BuilderParent parent) {
        return new ItemListBuilder(parent, null);
    }

    public ItemListBuilder newBuilderFromThis() {
        return newBuilder(this);
    }

    public Message.Builder toBuilder() {
        return this.newBuilderFromThis();
    }

    public static ItemListBuilder newBuilder() {
        return ItemListBuilder.create();
    }

    @Override
    public Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static boolean alwaysUsesFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    public static boolean fieldBuildersAlwaysUsed() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    /**
     * Assigns the list directly; a size cached before the call is not recomputed.
     */
    public static List setItems(final ItemList x0, final List x1) {
        return x0.items = x1;
    }

    public void writeTo(final CodedOutputStream output) throws IOException {
        // Fills the size cache before writing; writeMessage takes each record's length prefix from
        // that record's own getSerializedSize.
        this.getSerializedSize();
        for (int i = 0; i < this.items.size(); ++i) {
            output.writeMessage(3, this.items.get(i));
        }
        this.getUnknownFields().writeTo(output);
    }

    public static IOException passThrough(final IOException x0) {
        return x0;
    }

    // Accessors named after the descriptor fields, for the field accessor table.
    public java.util.List<EntryRecord> getItemsList() {
        return this.items;
    }

    public int getItemsCount() {
        return this.items.size();
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to getItemsCount() - 1.
     */
    public EntryRecord getItems(int index) {
        return this.items.get(index);
    }
}
