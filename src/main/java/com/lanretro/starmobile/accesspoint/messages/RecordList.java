/*
 * Holds a protobuf message with a repeated string list, names, as field 1 and a repeated list of
 * nested Record messages as field 2. It parses the message from the wire and writes it back. The
 * parsing constructor appends each field-1 value to names and passes each field-2 payload to
 * Record.PARSER, so Record's parsing runs once for each nested entry. Neither field has a presence
 * bit: writeTo writes both lists whenever they are non-empty, names before records. Lists
 * allocated during parsing are wrapped as unmodifiable, and the serialized size, which includes
 * every nested Record, is memoized after the first computation.
 */
package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;
import app.proto.AccessPointDescriptors;
import app.proto.ConfigRequestParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RecordList extends
        GeneratedMessage implements
        RecordListOrBuilder {
    public static final long serialVersionUID = 0L;
    public static Parser<RecordList> PARSER = new ConfigRequestParser();
    /**
     * Shared empty instance; the static block gives it the shared empty lists.
     */
    public static final RecordList DEFAULT_INSTANCE = new RecordList(true);

    static {
        DEFAULT_INSTANCE.initFields();
    }

    public byte memoizedIsInitialized;
    public int memoizedSerializedSize;
    /**
     * Starts as Collections.emptyList(); a parse that reads any record replaces it with an
     * unmodifiable list of its own.
     */
    public List<Record> records;
    /**
     * Starts as the shared empty string list; a parse that reads any name replaces it with an
     * unmodifiable list.
     */
    public LazyStringList names;
    public final UnknownFieldSet unknownFields;

    public RecordList(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.initFields();
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        // Local flags: 0x1 marks that this parse allocated names, 0x2 that it allocated records,
        // so each list is allocated once, before its first append.
        int n = 0;
        try {
            boolean b = false;
            while (!b) {
                final int u = input.readTag();
                switch (u) {
                    case 0: {
                        b = true;
                        break;
                    }
                    // Tag 10 is field 1, length-delimited; each occurrence adds one name, in wire
                    // order.
                    case 10: {
                        if ((n & 0x1) != 0x1) {
                            this.names = new LazyStringArrayList();
                            n |= 0x1;
                        }
                        this.names.add(input.readBytes());
                        break;
                    }
                    // Tag 18 is field 2, length-delimited, and is read as an embedded message.
                    case 18: {
                        if ((n & 0x2) != 0x2) {
                            this.records = new ArrayList<>();
                            n |= 0x2;
                        }
                        // readMessage limits Record.PARSER to this entry's length-prefixed bytes;
                        // a failure in the nested parse reaches the catch blocks below.
                        this.records.add(input.readMessage(Record.PARSER, extensionRegistry));
                        break;
                    }
                    default: {
                        // Unknown fields are kept; a false return on an end-group tag stops the
                        // loop.
                        if (!this.parseUnknownField(input, unknownFields, extensionRegistry, u)) {
                            b = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException ex) {
            ex.setUnfinishedMessage(this);
            throw ex;
        } catch (IOException ex2) {
            final InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(ex2.getMessage());
            wrapped.setUnfinishedMessage(this);
            throw wrapped;
        } finally {
            // Only lists allocated by this parse are wrapped. This also runs on failure, so the
            // unfinished message holds unmodifiable lists.
            if ((n & 0x1) == 0x1) {
                this.names = new UnmodifiableLazyStringList(this.names);
            }
            if ((n & 0x2) == 0x2) {
                this.records = Collections.unmodifiableList(this.records);
            }
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    /**
     * Constructor for DEFAULT_INSTANCE; the boolean is not read.
     */
    public RecordList(final boolean b) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public RecordList(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite, final AccessPointDescriptors accessPointDescriptors) throws InvalidProtocolBufferException {
        this(codedInputStream, extensionRegistryLite);
    }

    /**
     * Sets only the memo sentinels and the unknown fields taken from the builder.
     */
    public RecordList(final GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    public RecordList(final GeneratedMessage.Builder builder, final AccessPointDescriptors x0) {
        this(builder);
    }

    /**
     * Starts a fresh builder and copies the prototype's lists into it with mergeFrom.
     */
    public static RecordListBuilder newBuilder(final RecordList prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    /**
     * Stores the given list reference directly and returns it; setRecords does the same for
     * records.
     */
    public static LazyStringList setNames(final RecordList message, final LazyStringList names) {
        message.names = names;
        return names;
    }

    public static List setRecords(final RecordList message, final List records) {
        message.records = records;
        return records;
    }

    public static RecordList getDefaultInstance() {
        return RecordList.DEFAULT_INSTANCE;
    }

    public static LazyStringList getNames(final RecordList message) {
        return message.names;
    }

    /**
     * Returns its argument unchanged.
     */
    public static IOException passThrough(final IOException e) {
        return e;
    }

    public static List getRecords(final RecordList message) {
        return message.records;
    }

    /**
     * Defaults are shared empty lists, so nothing is allocated until a field is read.
     */
    private void initFields() {
        this.names = LazyStringArrayList.EMPTY;
        this.records = Collections.emptyList();
    }

    public static RecordListBuilder newBuilder() {
        return RecordListBuilder.create();
    }

    /**
     * Returns the library-wide alwaysUseFieldBuilders flag, as usesFieldBuilders below also does.
     */
    public static boolean isFieldBuilderEnabled() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    public static boolean usesFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    @Override
    public RecordListBuilder newBuilderForType(final GeneratedMessage.BuilderParent builderParent) {
        return new RecordListBuilder(builderParent, null);
    }

    @Override
    public List<String> getFirstList() {
        return this.names;
    }

    @Override
    public RecordList getDefaultInstanceForType() {
        return RecordList.DEFAULT_INSTANCE;
    }

    @Override
    public RecordListBuilder newBuilderForType() {
        return RecordList.newBuilder();
    }

    public RecordListBuilder builderFromThis() {
        return newBuilder(this);
    }

    @Override
    public Parser<RecordList> getParserForType() {
        return RecordList.PARSER;
    }

    @Override
    public int getSerializedSize() {
        int n = this.memoizedSerializedSize;
        if (n != -1) {
            return n;
        }
        int n2 = 0;
        // Element sizes are summed through computeBytesSizeNoTag. The size() * 1 term adds
        // one tag byte per name, because tag 10 fits in a single byte; for example, three names
        // add 3.
        for (int i = 0; i < this.names.size(); ++i) {
            n2 += CodedOutputStream.computeBytesSizeNoTag(this.names.getByteString(i));
        }
        n = 0 + n2 + this.getFirstList().size() * 1;
        for (int j = 0; j < this.records.size(); ++j) {
            // computeMessageSize adds the tag byte, the length varint and the nested Record's own
            // memoized size, e.g. 1 + 1 + 5 = 7 for a 5-byte record.
            n += CodedOutputStream.computeMessageSize(2, this.records.get(j));
        }
        // writeTo writes the unknown fields back, so they are counted here.
        n += this.getUnknownFields().getSerializedSize();
        return this.memoizedSerializedSize = n;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        final GeneratedMessage.FieldAccessorTable table = AccessPointProto.recordListAccessorTable();
        table.ensureFieldAccessorsInitialized(RecordList.class, RecordListBuilder.class);
        return table;
    }

    @Override
    public final boolean isInitialized() {
        // No required fields are checked: the first call stores 1 and returns true, and later
        // calls return the memoized value.
        final byte memoizedIsInitialized = this.memoizedIsInitialized;
        boolean b;
        if (memoizedIsInitialized != -1) {
            boolean b2 = false;
            if (memoizedIsInitialized == 1) {
                b2 = true;
            }
            b = b2;
        } else {
            this.memoizedIsInitialized = 1;
            b = true;
        }
        return b;
    }

    public Message.Builder toBuilder() {
        return this.builderFromThis();
    }

    @Override
    public Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public void writeTo(final CodedOutputStream output) throws IOException {
        // Computing the size first also memoizes each nested Record's size before writeMessage
        // needs it as the length prefix.
        this.getSerializedSize();
        for (int i = 0; i < this.names.size(); ++i) {
            output.writeBytes(1, this.names.getByteString(i));
        }
        for (int j = 0; j < this.records.size(); ++j) {
            // Each record is written as its own length-delimited field-2 entry.
            output.writeMessage(2, this.records.get(j));
        }
        this.getUnknownFields().writeTo(output);
    }

    // Accessors named after the descriptor fields, for the field accessor table.
    public int getFirstCount() {
        // Number of names; zero for the default instance.
        return this.names.size();
    }

    public String getFirst(int index) {
        return this.names.get(index);
    }

    public java.util.List<Record> getRecordsList() {
        // Returns the stored list itself rather than a copy.
        return this.records;
    }

    public int getRecordsCount() {
        return this.records.size();
    }

    /**
     * index must lie between 0 and getRecordsCount() - 1, or the list throws
     * IndexOutOfBoundsException.
     */
    public Record getRecords(int index) {
        return this.records.get(index);
    }
}
