/*
 * Stores four repeated fields in a protocol-buffer message: string lists from fields 1, 2 and 3 go
 * into names, paths and hashes, and TagInfo messages from field 4 go into entries. The stream
 * constructor fills them in wire order. writeTo emits them grouped by field number, and
 * getSerializedSize adds up the same encodings and caches the result. The interface getters return
 * the stored lists themselves: names through getTitleList, paths through getTagList, hashes
 * through getNoteList, entries through getDetailList. DEFAULT_INSTANCE has all four lists empty.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.InvalidProtocolBufferException;

import app.dendrite.parsers.ConstructorMarker;
import app.dendrite.parsers.MessageParser34;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ReportList extends GeneratedMessage
        implements SummaryOrBuilder {
    // Use ReportList.newBuilder() to construct.
    public ReportList(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // unknownFields is final, so each constructor assigns it exactly once; here it comes from
        // the builder.
        this.unknownFields = builder.getUnknownFields();
    }

    public ReportList(GeneratedMessage.Builder builder, ConstructorMarker marker) {
        this(builder);
    }

    public ReportList(boolean noInit) {
        // All four list fields stay null until initFields runs, which the static block does
        // straight after this constructor.
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static final long serialVersionUID = 0L;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public ReportList(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Gives every list the shared empty value, so a field absent from the stream reads as an
        // empty list rather than null.
        initFields();
        // One bit per repeated field (0x1 names, 0x2 paths, 0x4 hashes, 0x8 entries) records
        // whether a private list has replaced the shared empty one.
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
                        // Tags other than 0, 10, 18, 26 and 34 are kept in unknownFields; a false
                        // return ends parsing.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Each case tag is (field << 3) | 2 for a length-delimited field: 10, 18, 26
                    // and 34 for fields 1 to 4, e.g. field 3 gives 24 + 2 = 26.
                    case 10: {
                        if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                            names = new LazyStringArrayList();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        names.add(input.readBytes());
                        break;
                    }
                    case 18: {
                        if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                            paths = new LazyStringArrayList();
                            mutable_bitField0_ |= 0x00000002;
                        }
                        paths.add(input.readBytes());
                        break;
                    }
                    case 26: {
                        if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                            hashes = new LazyStringArrayList();
                            mutable_bitField0_ |= 0x00000004;
                        }
                        hashes.add(input.readBytes());
                        break;
                    }
                    case 34: {
                        if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                            entries = new ArrayList<TagInfo>();
                            mutable_bitField0_ |= 0x00000008;
                        }
                        // readMessage reads a length prefix, then parses exactly that many bytes
                        // as a TagInfo; a malformed nested message throws into the catch blocks
                        // below.
                        entries.add(input.readMessage(TagInfo.PARSER, extensionRegistry));
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The finally block runs before this exception leaves, so the unfinished message
            // already has read-only lists and built unknown fields.
            e.setUnfinishedMessage(this);
            throw e;
        } catch (java.io.IOException e) {
            InvalidProtocolBufferException wrapped =
                    new InvalidProtocolBufferException(e.getMessage());
            wrapped.setUnfinishedMessage(this);
            throw wrapped;
        } finally {
            // Only lists allocated during this parse are wrapped; any field never seen keeps the
            // shared empty value from initFields.
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                names = new UnmodifiableLazyStringList(names);
            }
            if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                paths = new UnmodifiableLazyStringList(paths);
            }
            if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                hashes = new UnmodifiableLazyStringList(hashes);
            }
            if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                // entries uses Collections.unmodifiableList, while the string lists use
                // UnmodifiableLazyStringList, which still gives writeTo byte access.
                entries = Collections.unmodifiableList(entries);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public ReportList(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessage.FieldAccessorTable table = DendriteDescriptors.getReportListAccessorTable();
        table.ensureFieldAccessorsInitialized(ReportList.class, ReportListBuilder.class);
        return table;
    }

    public static IOException unwrapIOException(IOException e) {
        return e;
    }


    public static Parser<ReportList> PARSER =
            new MessageParser34();

    /**
     * Exposed as getTitleList and getTitleCount.
     */
    public LazyStringList names;

    @Override
    public List<String>
    getTitleList() {
        return names;
    }

    @Override
    public int getTitleCount() {
        return names.size();
    }

    /**
     * Exposed as getTagList and getTagCount.
     */
    public LazyStringList paths;

    @Override
    public List<String>
    getTagList() {
        return paths;
    }

    @Override
    public int getTagCount() {
        return paths.size();
    }

    /**
     * Exposed as getNoteList and getNoteCount.
     */
    public LazyStringList hashes;

    @Override
    public List<String>
    getNoteList() {
        return hashes;
    }

    @Override
    public int getNoteCount() {
        return hashes.size();
    }

    /**
     * Exposed as getDetailList and getSummaryCount; serialized as field 4.
     */
    public List<TagInfo> entries;

    @Override
    public List<TagInfo> getDetailList() {
        return entries;
    }

    @Override
    public int getSummaryCount() {
        return entries.size();
    }

    public static LazyStringList setNames(ReportList message, LazyStringList names) {
        message.names = names;
        return names;
    }

    /**
     * The raw List is stored unchecked; writeTo and getSerializedSize read its elements as
     * TagInfo, so any other element type fails there with a ClassCastException.
     */
    public static List setEntries(ReportList message, List entries) {
        message.entries = entries;
        return entries;
    }

    public static LazyStringList getNames(ReportList message) {
        return message.names;
    }

    public static LazyStringList setPaths(ReportList message, LazyStringList paths) {
        message.paths = paths;
        return paths;
    }

    public static LazyStringList getPaths(ReportList message) {
        return message.paths;
    }

    public static LazyStringList setHashes(ReportList message, LazyStringList hashes) {
        message.hashes = hashes;
        return hashes;
    }

    public static LazyStringList getHashes(ReportList message) {
        return message.hashes;
    }

    public static List getEntries(ReportList message) {
        return message.entries;
    }

    public static boolean useFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    public static boolean useNestedFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    @Override
    public ReportList getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    private void initFields() {
        names = LazyStringArrayList.EMPTY;
        paths = LazyStringArrayList.EMPTY;
        hashes = LazyStringArrayList.EMPTY;
        entries = Collections.emptyList();
    }

    /**
     * -1 unknown, 1 true, 0 false; with no required fields the first call caches 1.
     */
    public byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        // Fills memoizedSerializedSize first; the result itself is not used by the writes below.
        getSerializedSize();
        // Fields are written in number order, 1 to 4, one tag per element, whatever order they had
        // on the wire.
        for (int i = 0; i < names.size(); i++) {
            output.writeBytes(1, names.getByteString(i));
        }
        for (int i = 0; i < paths.size(); i++) {
            output.writeBytes(2, paths.getByteString(i));
        }
        for (int i = 0; i < hashes.size(); i++) {
            output.writeBytes(3, hashes.getByteString(i));
        }
        for (int i = 0; i < entries.size(); i++) {
            // Each TagInfo is written as a nested length-delimited field 4, its tag followed by
            // its own size and bytes.
            output.writeMessage(4, entries.get(i));
        }
        getUnknownFields().writeTo(output);
    }

    public int memoizedSerializedSize = -1;

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        {
            int dataSize = 0;
            for (int i = 0; i < names.size(); i++) {
                // Each string costs its length varint plus its bytes, e.g. "ab" costs 1 + 2 = 3.
                dataSize += com.google.protobuf.CodedOutputStream.computeBytesSizeNoTag(names.getByteString(i));
            }
            size += dataSize;
            // Fields 1 to 3 all have one-byte tags, so one byte is added per element; names ["ab"]
            // contributes 3 + 1 = 4.
            size += 1 * getTitleList().size();
        }
        {
            int dataSize = 0;
            for (int i = 0; i < paths.size(); i++) {
                dataSize += com.google.protobuf.CodedOutputStream.computeBytesSizeNoTag(paths.getByteString(i));
            }
            size += dataSize;
            size += 1 * getTagList().size();
        }
        {
            int dataSize = 0;
            for (int i = 0; i < hashes.size(); i++) {
                dataSize += com.google.protobuf.CodedOutputStream.computeBytesSizeNoTag(hashes.getByteString(i));
            }
            size += dataSize;
            size += 1 * getNoteList().size();
        }
        // computeMessageSize already counts the tag, the length varint and the nested size, so no
        // separate per-element tag term is added here.
        for (int i = 0; i < entries.size(); i++) {
            // Example: names ["ab"] plus one TagInfo of size 5 gives (3 + 1) + (1 + 1 + 5) = 11
            // bytes before unknown fields.
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(4, entries.get(i));
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public Object writeReplace()
            throws java.io.ObjectStreamException {
        return super.writeReplace();
    }


    public ReportListBuilder toBuilderCopy() {
        return newBuilderFrom(this);
    }

    public static ReportListBuilder newBuilderFrom(ReportList prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public static ReportListBuilder newBuilder() {
        return ReportListBuilder.create();
    }

    public static ReportList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser<ReportList> getParserForType() {
        return PARSER;
    }

    @Override
    public ReportListBuilder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        return new ReportListBuilder(parent, null);
    }

    @Override
    public ReportListBuilder newBuilderForType() {
        return newBuilder();
    }

    public static final ReportList DEFAULT_INSTANCE;

    static {
        // Builds the shared instance with all four lists empty; it is returned by both
        // default-instance getters.
        DEFAULT_INSTANCE = new ReportList(true);
        DEFAULT_INSTANCE.initFields();
    }

    public Message.Builder toBuilder() {
        return toBuilderCopy();
    }


    public final UnknownFieldSet unknownFields;
}
