/*
 * Carries a repeated list of Record messages under field 1 and reads and writes it in the protobuf
 * wire format, with the same layout as RecordBatch. It has its own parser, accessor table and
 * builder type. The parsing constructor collects each field-1 entry through Record.PARSER into an
 * ArrayList, makes that list unmodifiable when parsing ends, and keeps other tags in
 * unknownFields. writeTo and getSerializedSize process the records in list order before the
 * unknown fields, and getEntries and getEntryCount expose the list.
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
import app.dendrite.parsers.MessageParser35;
import app.dendrite.parsers.ConstructorMarker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RecordBatchResponse extends GeneratedMessage
    implements BatchOrBuilder {
    public static final long serialVersionUID = 0L;
    /**
     * Returned by getParserForType.
     */
    public static Parser<RecordBatchResponse> PARSER = new MessageParser35();
    public static final RecordBatchResponse DEFAULT_INSTANCE;

    public final UnknownFieldSet unknownFields;

    /**
     * Collections.emptyList by default. It is replaced by an unmodifiable ArrayList only once a
     * record is parsed.
     */
    public List<Record> records;

    public byte memoizedIsInitialized = -1;
    /**
     * -1 means not computed yet; once stored, getSerializedSize returns this value unchanged.
     */
    public int memoizedSerializedSize = -1;

    public RecordBatchResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        {
            initFields();
            // Bit 0x1 tracks whether the ArrayList has been created. This keeps the default empty
            // list from being modified, and it decides whether the finally block wraps the list.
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
                        default: {
                            // Any unmatched tag is stored in unknownFields. A false return stops
                            // the loop.
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 is field 1, length-delimited (1 << 3 | 2). Every occurrence adds
                        // one record, so three field-1 entries produce a list of size 3 in input
                        // order.
                        case 10: {
                            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                                records = new ArrayList<Record>();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            // readMessage reads a length prefix and parses exactly that many bytes
                            // with Record.PARSER.
                            records.add(
                                    input.readMessage(Record.PARSER, extensionRegistry));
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
                // Other exceptions, such as runtime ones, are rethrown unchanged.
                throw sneakyThrow(e);
            } finally {
                // Runs on success and on failure, so the list held by an unfinished message is
                // read-only as well.
                if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                    records = Collections.unmodifiableList(records);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

    public RecordBatchResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker marker) {
        this(input, extensionRegistry);
    }

    public RecordBatchResponse(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    public RecordBatchResponse(GeneratedMessage.Builder builder, ConstructorMarker marker) {
        this(builder);
    }

    /**
     * Leaves records null, which the static block corrects by calling initFields.
     */
    public RecordBatchResponse(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    static {
        DEFAULT_INSTANCE = new RecordBatchResponse(true);
        DEFAULT_INSTANCE.initFields();
    }

    private void initFields() {
        records = Collections.emptyList();
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the accessor table to this class and RecordBatchResponseBuilder before returning
        // it.
        GeneratedMessage.FieldAccessorTable table = DendriteDescriptors.getRecordBatchResponseAccessorTable();
        table.ensureFieldAccessorsInitialized(RecordBatchResponse.class, RecordBatchResponseBuilder.class);
        return table;
    }

    public static RecordBatchResponse getDefaultInstance() {
        return RecordBatchResponse.DEFAULT_INSTANCE;
    }

    @Override
    public RecordBatchResponse getDefaultInstanceForType() {
        return RecordBatchResponse.DEFAULT_INSTANCE;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Returns the stored list itself rather than a copy. It is unmodifiable after parsing and
     * empty when no entry was read.
     */
    @Override
    public List<Record> getEntries() {
        return this.records;
    }

    /**
     * 0 for the default instance and for input with no field-1 entries.
     */
    @Override
    public int getEntryCount() {
        return this.records.size();
    }

    /**
     * Stores the raw list as given, with no element-type check and no wrapping.
     */
    public static List setRecords(RecordBatchResponse message, List records) {
        message.records = records;
        return records;
    }

    /**
     * Returns the list as stored, with no copy.
     */
    public static List getRecords(RecordBatchResponse message) {
        return message.records;
    }

    public static IOException throwIOException(IOException e) {
        return e;
    }

    @Override
    public Parser<RecordBatchResponse> getParserForType() {
        return RecordBatchResponse.PARSER;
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
                // Computes and caches the total size before writing anything.
                getSerializedSize();
                // Each record goes out as field 1, prefixed by the length from that record's own
                // serialized size.
                for (int i = 0; i < records.size(); i++) {
                    output.writeMessage(1, records.get(i));
                }
                getUnknownFields().writeTo(output);
            } catch (Throwable e) {
                throw sneakyThrow(e);
            }
        }

    /**
     * Example: records of serialized size 3 and 5 give (1 + 1 + 3) + (1 + 1 + 5) = 12 bytes, plus
     * the unknown fields; an empty list contributes 0.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) { return size; }

        size = 0;
        for (int i = 0; i < records.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(1, records.get(i));
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public RecordBatchResponseBuilder newBuilderForType() {
        return RecordBatchResponseBuilder.create();
    }

    @Override
    public RecordBatchResponseBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new RecordBatchResponseBuilder(parent, null);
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
     * Returns a builder preloaded with this message's entries through builderFrom.
     */
    public Message.Builder toBuilder() {
        return newMutableBuilder();
    }

    public static RecordBatchResponseBuilder newBuilder() {
        return DEFAULT_INSTANCE.newBuilderForType();
    }

    public RecordBatchResponseBuilder newMutableBuilder()
        {
            return RecordBatchResponse.builderFrom(RecordBatchResponse.this);
        }

    /**
     * Creates an empty builder and merges protoMsg into it.
     */
    public static RecordBatchResponseBuilder builderFrom(
            RecordBatchResponse protoMsg) {
        return RecordBatchResponseBuilder.create().mergeFrom(protoMsg);
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the given exception is rethrown as is, whether
        // or not it is checked.
        throw (T) thrown;
    }
}
