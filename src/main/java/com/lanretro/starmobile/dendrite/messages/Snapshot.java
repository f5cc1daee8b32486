/*
 * Holds one decoded protobuf message with UTF-8 strings in fields 1, 2 and 4, a repeated string
 * list in field 3 and an unsigned 32-bit number in field 5. The stream constructor reads tags
 * until end of input: singular fields set a bit in bitField0_, field 3 entries are appended to a
 * list created on the first one, and unrecognized fields go to unknownFields. After parsing, a
 * filled tag list is made read-only and the unknown fields are built. writeTo and the memoized
 * getSerializedSize emit singular fields only when their bit is set, every tag entry in order,
 * then the unknown fields.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;
import app.dendrite.parsers.SnapshotParser;
import app.dendrite.parsers.ConstructorMarker;

import java.io.IOException;
import java.util.List;

public final class Snapshot extends
        GeneratedMessage implements
        ReportOrBuilder {
    // Use Snapshot.newBuilder() to construct.
    public Snapshot(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Unknown fields come from the builder so they survive a round trip through writeTo.
        this.unknownFields = builder.getUnknownFields();
    }
    public Snapshot(GeneratedMessage.Builder builder, ConstructorMarker marker) {
        this(builder);
    }
    /**
     * Used by the static block to make defaultInstance without parsing.
     */
    public Snapshot(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared empty instance: tags is the shared empty list and no presence bit is set.
     */
    public static final Snapshot defaultInstance;
    public static Snapshot getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public Snapshot getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    public Snapshot(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults first, so tags starts as LazyStringArrayList.EMPTY and absent fields read as
        // empty or 0.
        initFields();
        // Local bit 0x4 records that tags was replaced by a fresh list during this parse; it is
        // unrelated to bit 0x4 of bitField0_, which marks summary.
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
                        // Unrecognized tags go into unknownFields; a false return, as on an
                        // end-group tag, ends the loop.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2); the raw bytes are kept and
                    // decoded only when getKey is called.
                    case 10: {
                        bitField0_ |= 0x00000001;
                        title = input.readBytes();
                        break;
                    }
                    case 18: {
                        bitField0_ |= 0x00000002;
                        author = input.readBytes();
                        break;
                    }
                    case 26: {
                        // The first field-3 entry swaps the shared empty list for a new one, so
                        // EMPTY itself is never added to; later entries reuse it. Two entries give
                        // a list of size 2, in input order.
                        if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                            tags = new LazyStringArrayList();
                            mutable_bitField0_ |= 0x00000004;
                        }
                        tags.add(input.readBytes());
                        break;
                    }
                    case 34: {
                        // Tag 34 is field 4; summary takes bit 0x4 of bitField0_.
                        bitField0_ |= 0x00000004;
                        summary = input.readBytes();
                        break;
                    }
                    case 40: {
                        bitField0_ |= 0x00000008;
                        // Tag 40 is field 5 as a varint (5 << 3 | 0); values above 2147483647 come
                        // out negative in the int.
                        count = input.readRawVarint32();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partial message goes with the exception so fields read before the failure stay
            // visible.
            e.setUnfinishedMessage(this);
            throw e;
        } catch (IOException e) {
            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
            wrapped.setUnfinishedMessage(this);
            throw wrapped;
        } finally {
            // Only a list built during this parse is wrapped, making getTagsList read-only; with
            // no field-3 entries tags remains EMPTY.
            if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                tags = new UnmodifiableLazyStringList(tags);
            }
            // Runs even when parsing fails, so the unfinished message has its unknown fields.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public Snapshot(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry,
            ConstructorMarker marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    @Override
    public GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        GeneratedMessage.FieldAccessorTable table = DendriteDescriptors.getSnapshotFieldAccessorTable();
        table.ensureFieldAccessorsInitialized(
                Snapshot.class, SnapshotBuilder.class);
        return table;
    }

    public static Parser<Snapshot> PARSER =
            new SnapshotParser();
    @Override
    public Parser<Snapshot> getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits: 0x1 title, 0x2 author, 0x4 summary, 0x8 count. tags has no bit; its size
     * tells whether it has entries.
     */
    public int bitField0_;
    public Object title;
    @Override
    public boolean hasKey() {
        // Tests bit 0x1, set when field 1 (title) was read.
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    @Override
    public String getKey() {
        Object ref = title;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            // A decoded String is kept only for valid UTF-8 bytes, so invalid bytes are decoded
            // again on each call.
            if (bs.isValidUtf8()) {
                title = s;
            }
            return s;
        }
    }

    @Override
    public ByteString
    getKeyBytes() {
        Object ref = title;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            // The encoded bytes replace the String so writeTo and getSerializedSize reuse them.
            title = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public Object author;
    @Override
    public boolean hasValue() {
        // Tests bit 0x2 for author (field 2).
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    @Override
    public String getValue() {
        // Reads author with the same lazy decoding as getKey.
        Object ref = author;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                author = s;
            }
            return s;
        }
    }

    @Override
    public ByteString
    getValueBytes() {
        Object ref = author;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            author = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public LazyStringList tags;
    @Override
    public List<String>
    getTagsList() {
        // The list itself is returned: read-only after a parse that saw entries,
        // LazyStringArrayList.EMPTY otherwise, or whatever setTags stored.
        return tags;
    }

    public Object summary;
    @Override
    public boolean hasFlag() {
        // Tests bit 0x4 for summary (field 4).
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    @Override
    public ByteString
    getDataBytes() {
        // summary may hold a String or a ByteString. Here a String is replaced by its byte form.
        Object ref = summary;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            summary = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public int count;
    @Override
    public boolean hasExtra() {
        // Tests bit 0x8 for count (field 5).
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    @Override
    public int getExtraCount() {
        return count;
    }

    private void initFields() {
        // Resets the values only; bitField0_ keeps its bits.
        title = "";
        author = "";
        tags = LazyStringArrayList.EMPTY;
        summary = "";
        count = 0;
    }

    // Static field accessors.
    public static int setCount(Snapshot message, int count) {
        // The static setters change neither bitField0_ nor memoizedSerializedSize; a singular
        // value is written only if setBitField0 also sets its bit before the size is first
        // computed.
        message.count = count;
        return count;
    }

    public static LazyStringList setTags(Snapshot message, LazyStringList tags) {
        // tags needs no bit: writeTo emits every entry of the list stored here.
        message.tags = tags;
        return tags;
    }

    public static Object setTitle(Snapshot message, Object title) {
        // title, author and summary must each hold a String or a ByteString, the two types their
        // getters cast to.
        message.title = title;
        return title;
    }

    public static int setBitField0(Snapshot message, int bits) {
        // Replaces the whole mask; for example 0x9 marks title and count present.
        message.bitField0_ = bits;
        return bits;
    }

    public static Object getTitle(Snapshot message) {
        return message.title;
    }

    public static Object setAuthor(Snapshot message, Object author) {
        message.author = author;
        return author;
    }

    public static Object getAuthor(Snapshot message) {
        return message.author;
    }

    public static Object setSummary(Snapshot message, Object summary) {
        message.summary = summary;
        return summary;
    }

    public static LazyStringList getTags(Snapshot message) {
        return message.tags;
    }

    public static Object getSummary(Snapshot message) {
        return message.summary;
    }

    public static boolean isAlwaysUseFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    public byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        // -1 means unchecked; with no required fields the first call stores 1 and returns true.
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Only the side effect is used: the size gets memoized and set string fields may be turned
        // into bytes first.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, getKeyBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeBytes(2, getValueBytes());
        }
        // Each entry is written as its own field 3, from the bytes the lazy list holds.
        for (int i = 0; i < tags.size(); i++) {
            output.writeBytes(3, tags.getByteString(i));
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeBytes(4, getDataBytes());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeUInt32(5, count);
        }
        getUnknownFields().writeTo(output);
    }

    public int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // The memoized size is returned without recomputing, so it matches the fields at the first
        // call.
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeBytesSize(1, getKeyBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeBytesSize(2, getValueBytes());
        }
        {
            // Tag 26 takes one byte, so each entry costs one tag byte plus its length prefix and
            // payload. For entries "ab" and "c": 3 + 2 = 5 data bytes plus 2 tag bytes makes 7.
            int dataSize = 0;
            for (int i = 0; i < tags.size(); i++) {
                dataSize += CodedOutputStream.computeBytesSizeNoTag(tags.getByteString(i));
            }
            size += dataSize;
            size += 1 * getTagsList().size();
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeBytesSize(4, getDataBytes());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            // For count = 300 this adds 3: one tag byte and a two-byte varint.
            size += CodedOutputStream
                    .computeUInt32Size(5, count);
        }
        // Unknown fields count too, since writeTo writes them after the known fields.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static final long serialVersionUID = 0L;
    @Override public Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static SnapshotBuilder newBuilder() {
        return SnapshotBuilder.create();
    }
    @Override
    public SnapshotBuilder newBuilderForType() {
        return newBuilder();
    }
    public static SnapshotBuilder newBuilder(Snapshot prototype) {
        // Starts from an empty builder and merges prototype into it; toBuilder does this with this
        // message.
        return newBuilder().mergeFrom(prototype);
    }
    public SnapshotBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    public SnapshotBuilder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        SnapshotBuilder builder = new SnapshotBuilder(
                parent, null);
        return builder;
    }

    static {
        // Created without parsing; initFields then sets empty values and leaves every bit clear,
        // so it serializes to zero bytes.
        defaultInstance = new Snapshot(true);
        defaultInstance.initFields();
    }
}
