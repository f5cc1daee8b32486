/*
 * Models a protocol buffer message with three fields: a repeated string list in values as field 1,
 * an optional string in title as field 2 and an optional int32 in rank as field 3. Bits 0x1 and
 * 0x2 of bitField0 record whether fields 2 and 3 were present. The repeated field needs no bit,
 * because an empty list writes nothing. The stream constructor fills the fields from tags 10, 18
 * and 24 and keeps anything else as unknown fields. writeTo writes fields 1, 2 and 3 in that
 * order, using the size cached by getSerializedSize.
 */
package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;
import app.proto.UnusedHolder;
import app.proto.EvidenceInfoParser;

import java.io.IOException;
import java.util.List;

public final class EntryRecord extends GeneratedMessage implements MixedOrBuilder {

    /**
     * Either a String, from initFields or setTitle, or a ByteString read from the stream.
     * getSecond turns a String into bytes and caches them.
     */
    public Object title;
    public static Parser<EntryRecord> parser;
    public final UnknownFieldSet unknownFields;
    /**
     * 0x1 marks title as present and 0x2 marks rank; both stay clear on the default instance.
     */
    public int bitField0;
    /**
     * Kept as a LazyStringList, so elements read as bytes become Strings only when get is called,
     * while getByteString serves serialization.
     */
    public LazyStringList values;
    public byte memoizedIsInitialized;
    public int memoizedSerializedSize;
    public static final long serialVersionUID = 0;
    public int rank;
    public static final EntryRecord DEFAULT_INSTANCE;
    static {
        EntryRecord.parser = new EvidenceInfoParser();
        DEFAULT_INSTANCE = new EntryRecord(true);
        EntryRecord.DEFAULT_INSTANCE.initFields();
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        final GeneratedMessage.FieldAccessorTable table = AccessPointProto.getMessageTable42();
        table.ensureFieldAccessorsInitialized(EntryRecord.class, EntryRecordBuilder.class);
        return table;
    }

    public static EntryRecord getDefaultInstance() {
        return EntryRecord.DEFAULT_INSTANCE;
    }

    public Parser<EntryRecord> getParserForType() {
        return EntryRecord.parser;
    }

    public int getSerializedSize() {
        final int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int dataSize = 0;
        // Only the length-prefixed data of each string is summed here; the tags are added on the
        // next line.
        for (int i = 0; i < this.values.size(); ++i) {
            dataSize += CodedOutputStream.computeBytesSizeNoTag(this.values.getByteString(i));
        }
        // Each element of field 1 has a 1-byte tag. Example: values "ab" and "c" give (1+2) +
        // (1+1) = 5 data bytes plus 2 tag bytes, 7 in all; a present title "x" adds 3 and a
        // present rank of 5 adds 2, for 12.
        int size2 = dataSize + this.getFirstList().size() * 1;
        if ((this.bitField0 & 0x1) == 0x1) {
            size2 += CodedOutputStream.computeBytesSize(2, this.getSecond());
        }
        if ((this.bitField0 & 0x2) == 0x2) {
            // Counts the tag plus the varint of rank; a negative rank counts as 10 varint bytes,
            // matching writeInt32 in writeTo.
            size2 += CodedOutputStream.computeInt32Size(3, this.getThirdCount());
        }
        size2 += this.getUnknownFields().getSerializedSize();
        return this.memoizedSerializedSize = size2;
    }

    public boolean hasSecond() {
        return (this.bitField0 & 0x1) == 0x1;
    }

    @Override
    public ByteString getSecond() {
        // A String title is replaced by its ByteString form on the first call, so writeTo and later size
        // checks reuse it.
        final Object ref = this.title;
        if (ref instanceof String) {
            final ByteString b = ByteString.copyFromUtf8((String)ref);
            this.title = b;
            return b;
        }
        return (ByteString)ref;
    }

    @Override
    public List<String> getFirstList() {
        return this.values;
    }

    public EntryRecord(final GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    // The marker argument is unused; it only selects this overload.
    public EntryRecord(final GeneratedMessage.Builder<?> builder, final UnusedHolder marker) {
        this(builder);
    }

    @Override
    public int getThirdCount() {
        return this.rank;
    }

    public static EntryRecordBuilder newBuilder(final EntryRecord x) {
        return newBuilder().mergeFrom(x);
    }

    /**
     * Sets only the caches and an empty unknown-field set. The fields stay null or zero until
     * initFields runs, which the static block does right after.
     */
    public EntryRecord(final boolean goodbye) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public boolean hasThird() {
        return (this.bitField0 & 0x2) == 0x2;
    }

    public EntryRecordBuilder newBuilderForType(final GeneratedMessage.BuilderParent parent) {
        return new EntryRecordBuilder(parent, null);
    }

    public static Object getTitleObject(final EntryRecord x0) {
        return x0.title;
    }

    public EntryRecordBuilder newBuilderForType() {
        return newBuilder();
    }

    public EntryRecord(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Seeds the defaults: the shared empty list, an empty title and rank 0, all with presence
        // bits clear.
        this.initFields();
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
                    case 10: {
                        // The list is created on the first element, so input without field 1 keeps
                        // the shared LazyStringArrayList.EMPTY default.
                        if ((mutable_bitField0 & 0x1) != 0x1) {
                            this.values = new LazyStringArrayList();
                            mutable_bitField0 |= 0x1;
                        }
                        this.values.add(input.readBytes());
                        break;
                    }
                    // Tag 18 is field 2, length-delimited. The raw bytes are stored as read, and a
                    // later occurrence overwrites an earlier one.
                    case 18: {
                        this.bitField0 |= 0x1;
                        this.title = input.readBytes();
                        break;
                    }
                    // Tag 24 is field 3 with the varint wire type. readRawVarint32 keeps the low
                    // 32 bits, so a 10-byte negative int32 comes back as the same negative int.
                    case 24: {
                        this.bitField0 |= 0x2;
                        this.rank = input.readRawVarint32();
                        break;
                    }
                }
            }
        }
        catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached, so callers can see which fields were read
            // before the failure.
            e.setUnfinishedMessage(this);
            throw e;
        }
        catch (IOException e2) {
            final InvalidProtocolBufferException ex = new InvalidProtocolBufferException(e2.getMessage());
            ex.setUnfinishedMessage(this);
            throw ex;
        }
        finally {
            // Only a list built by this parse is rewrapped in UnmodifiableLazyStringList; the LazyStringArrayList.EMPTY default is left
            // untouched. This runs on failure too.
            if ((mutable_bitField0 & 0x1) == 0x1) {
                this.values = new UnmodifiableLazyStringList(this.values);
            }
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    // The marker argument is unused; it only selects this overload.
    public EntryRecord(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry, final UnusedHolder marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    /**
     * setRank, setTitle and setValues assign a field directly and leave bitField0 unchanged.
     * setBitField0 sets the presence bits for title and rank, and none of these setters clears
     * memoizedSerializedSize.
     */
    public static int setRank(final EntryRecord x0, final int x1) {
        return x0.rank = x1;
    }

    public static LazyStringList getValues(final EntryRecord x0) {
        return x0.values;
    }

    public static int setBitField0(final EntryRecord x0, final int x1) {
        return x0.bitField0 = x1;
    }

    public static Object setTitle(final EntryRecord x0, final Object x1) {
        return x0.title = x1;
    }

    /**
     * values starts as the shared LazyStringArrayList.EMPTY instance. The parse loop replaces it
     * rather than appending to it, so the shared default is not altered there.
     */
    private void initFields() {
        this.values = LazyStringArrayList.EMPTY;
        this.title = "";
        this.rank = 0;
    }

    public static boolean alwaysUsesFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    public static LazyStringList setValues(final EntryRecord x0, final LazyStringList x1) {
        return x0.values = x1;
    }

    public final boolean isInitialized() {
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        // With no required fields the check always succeeds; the 1 is cached for later calls.
        this.memoizedIsInitialized = 1;
        return true;
    }

    public static EntryRecordBuilder newBuilder() {
        return EntryRecordBuilder.create();
    }

    @Override
    public EntryRecord getDefaultInstanceForType() {
        return EntryRecord.DEFAULT_INSTANCE;
    }

    public EntryRecordBuilder newBuilderFromThis() {
        return newBuilder(this);
    }

    public Message.Builder toBuilder() {
        return this.newBuilderFromThis();
    }

    public static IOException passThrough(final IOException x0) {
        return x0;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public void writeTo(final CodedOutputStream output) throws IOException {
        // Fills the size cache before writing; the bytes themselves do not depend on it.
        this.getSerializedSize();
        for (int i = 0; i < this.values.size(); ++i) {
            // Every element is written, even an empty string, as tag 10 followed by its length and
            // bytes.
            output.writeBytes(1, this.values.getByteString(i));
        }
        if ((this.bitField0 & 0x1) == 0x1) {
            output.writeBytes(2, this.getSecond());
        }
        if ((this.bitField0 & 0x2) == 0x2) {
            output.writeInt32(3, this.rank);
        }
        this.getUnknownFields().writeTo(output);
    }

    // Accessors named after the descriptor fields, for the field accessor table.
    public int getFirstCount() {
        return this.values.size();
    }

    public String getFirst(int index) {
        // Returns the element as a String; with LazyStringList, an element read as bytes is
        // decoded here.
        return this.values.get(index);
    }

    public int getRank() {
        return this.rank;
    }

    public boolean hasRank() {
        return (this.bitField0 & 0x2) == 0x2;
    }
}
