/*
 * Holds a repeated list of Record messages under field 1 and converts it to and from the protobuf
 * wire format. The parsing constructor passes each field-1 entry to Record.PARSER, appends the
 * results to a fresh ArrayList, and wraps that list as unmodifiable when parsing ends; other tags
 * go to unknownFields. writeTo and getSerializedSize walk the list in order and then add the
 * unknown fields. getItems and getItemCount read the list, and the static setRecords and
 * getRecords replace or return it directly.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import app.dendrite.parsers.MessageParser33;
import app.dendrite.parsers.ConstructorMarker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RecordBatch extends GeneratedMessage
    implements ListingOrBuilder {
    public static final long serialVersionUID = 0L;
    /**
     * Returned by getParserForType.
     */
    public static Parser<RecordBatch> PARSER = new MessageParser33();
    public static final RecordBatch DEFAULT_INSTANCE;

    public final UnknownFieldSet unknownFields;

    /**
     * Collections.emptyList by default. It is replaced by an unmodifiable ArrayList only when at
     * least one record is parsed.
     */
    public List<Record> records;

    public byte memoizedIsInitialized = -1;
    /**
     * -1 means not computed yet. getSerializedSize stores its result here, and no code in this
     * class resets it.
     */
    public int memoizedSerializedSize = -1;

    public RecordBatch(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        {
            initFields();
            // Bit 0x1 of this local records whether the ArrayList exists yet. The empty default
            // list is then replaced on the first record only, and the finally block wraps it only
            // if it was replaced.
            int mutable_bitField0_ = 0;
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
                        // Unmatched tags are kept in unknownFields. A false return ends parsing.
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 is field 1, length-delimited (1 << 3 | 2). Each occurrence
                        // appends one record in input order, so two field-1 entries yield a list
                        // of size 2.
                        case 10: {
                            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                                records = new ArrayList<Record>();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            // readMessage reads the length prefix and then parses exactly that
                            // many bytes as one Record.
                            records.add(input.readMessage(Record.PARSER, extensionRegistry));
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
                // Runtime exceptions propagate unchanged.
                throw sneakyThrow(e);
            } finally {
                // Wraps the list whether parsing finished or threw, so the list is read-only in
                // both cases.
                if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                    records = Collections.unmodifiableList(records);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

    public RecordBatch(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker marker) {
        this(input, extensionRegistry);
    }

    public RecordBatch(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    public RecordBatch(GeneratedMessage.Builder builder, ConstructorMarker marker) {
        this(builder);
    }

    /**
     * Leaves records null, which is why the static block calls initFields right after.
     */
    public RecordBatch(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    static {
        DEFAULT_INSTANCE = new RecordBatch(true);
        DEFAULT_INSTANCE.initFields();
    }

    private void initFields() {
        records = Collections.emptyList();
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the shared accessor table to this class and RecordBatchBuilder before returning
        // it.
        GeneratedMessage.FieldAccessorTable table = DendriteDescriptors.getRecordBatchAccessorTable();
        table.ensureFieldAccessorsInitialized(RecordBatch.class, RecordBatchBuilder.class);
        return table;
    }

    public static RecordBatch getDefaultInstance() {
        return RecordBatch.DEFAULT_INSTANCE;
    }

    @Override
    public RecordBatch getDefaultInstanceForType() {
        return RecordBatch.DEFAULT_INSTANCE;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Returns the stored list itself: unmodifiable after parsing, and Collections.emptyList when
     * no record was read.
     */
    @Override
    public List<Record> getItems() {
        return this.records;
    }

    @Override
    public int getItemCount() {
        return this.records.size();
    }

    /**
     * Takes a raw List, so no element type is checked. The list is stored as given, without
     * wrapping and without touching the cached size.
     */
    public static List setRecords(RecordBatch message, List records) {
        message.records = records;
        return records;
    }

    public static List getRecords(RecordBatch message) {
        return message.records;
    }

    public static IOException throwIOException(IOException e) {
        return e;
    }

    @Override
    public Parser<RecordBatch> getParserForType() {
        return RecordBatch.PARSER;
    }

    /**
     * Nothing in this class sets the cache to anything but 1, so the result is true once computed.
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
                // Computes and caches this batch's size before writing.
                getSerializedSize();
                // Each record is written as field 1 with a length prefix taken from that record's
                // own serialized size, in list order.
                for (int i = 0; i < records.size(); i++) {
                    output.writeMessage(1, records.get(i));
                }
                getUnknownFields().writeTo(output);
            } catch (Throwable e) {
                throw sneakyThrow(e);
            }
        }

    /**
     * Example: two records of serialized size 4 give 2 × (1 tag byte + 1 length byte + 4) = 12,
     * plus the size of the unknown fields. An empty list gives just the unknown-field size.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) { return size; }

        size = 0;
        for (int i = 0; i < records.size(); i++) {
            size += CodedOutputStream.computeMessageSize(1, records.get(i));
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public RecordBatchBuilder newBuilderForType() {
        return RecordBatchBuilder.create();
    }

    @Override
    public RecordBatchBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new RecordBatchBuilder(parent, null);
    }

    public static boolean usesFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    /**
     * Reports the same inherited flag as usesFieldBuilders.
     */
    public static boolean usesRecordFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    /**
     * Returns a builder preloaded with this batch's records via builderFrom.
     */
    public Message.Builder toBuilder() {
        return newMutableBuilder();
    }

    public static RecordBatchBuilder newBuilder() { return DEFAULT_INSTANCE.newBuilderForType(); }

    public RecordBatchBuilder newMutableBuilder()
        {
            return RecordBatch.builderFrom(RecordBatch.this);
        }

    /**
     * Creates an empty builder and merges protoMsg's records and fields into it.
     */
    public static RecordBatchBuilder builderFrom(RecordBatch protoMsg) {
        return RecordBatchBuilder.create().mergeFrom(protoMsg);
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast rethrows the original exception object unchanged.
        throw (T) thrown;
    }
}
