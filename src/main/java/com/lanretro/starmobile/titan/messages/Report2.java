/*
 * Holds a report with a required uint32 total, an optional enum kind, and two repeated nested
 * messages, Item entries and Report3 nodes, and moves it to and from the protobuf wire format. The
 * parsing constructor fills both lists in arrival order and makes them read-only in its finally
 * block. writeTo and getSerializedSize emit total and kind only when their bit in bits is set, and
 * every list element unconditionally. isInitialized passes only when total is present and each
 * nested Item and Report3 passes its own check. The static setters and getters reach the fields
 * directly and leave bits alone.
 */
package com.lanretro.starmobile.titan.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import app.reputation.proto.ReputationDetailParser;
import app.reputation.proto.ReputationQueryHolder;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Report2 extends GeneratedMessageLite
        implements ThreatListOrBuilder {

    /**
     * Reads fields until tag 0 or an unknown field that is not kept.
     */
    public Report2(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        // mutableBits records which lists got a fresh ArrayList during this parse: 0x4 for items
        // (tag 26) and 0x8 for nodes (tag 34). It is separate from bits, because the lists carry
        // no presence bit.
        int mutableBits = 0;
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8:
                        bits |= 0x00000001;
                        total = input.readRawVarint32();
                        break;
                    case 16: {
                        // When forNumber returns null, bit 0x2 stays clear and kind keeps UNKNOWN,
                        // so hasHeader reports false.
                        ResultCode value = ResultCode.forNumber(input.readRawVarint32());
                        // Unknown enum numbers are dropped.
                        if (value != null) {
                            bits |= 0x00000002;
                            kind = value;
                        }
                        break;
                    }
                    case 26:
                        // items starts as the immutable empty list from initFields, so the first
                        // tag 26 swaps in an ArrayList before adding; later entries reuse it.
                        // Three tag-26 records give a three-element list in input order.
                        if ((mutableBits & 0x00000004) != 0x00000004) {
                            items = new ArrayList<Item>();
                            mutableBits |= 0x00000004;
                        }
                        // readMessage reads a length prefix and parses that many bytes with
                        // Item.PARSER; a failure there reaches the catch blocks below.
                        items.add((Item) input.readMessage(Item.PARSER, extensionRegistry));
                        break;
                    case 34:
                        if ((mutableBits & 0x00000008) != 0x00000008) {
                            nodes = new ArrayList<Report3>();
                            mutableBits |= 0x00000008;
                        }
                        // Uses the same pattern as items, for field 4 with Report3.PARSER.
                        nodes.add((Report3) input.readMessage(Report3.PARSER, extensionRegistry));
                        break;
                    default:
                        if (!input.skipField(tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            e.setUnfinishedMessage(this);
            throw e;
        } catch (IOException e) {
            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
            wrapped.setUnfinishedMessage(this);
            throw wrapped;
        } finally {
            // This runs on success and on failure, so the lists seen through the unfinished
            // message are read-only too; a list that was never allocated stays the empty list.
            if ((mutableBits & 0x00000004) == 0x00000004) {
                items = Collections.unmodifiableList(items);
            }
            if ((mutableBits & 0x00000008) == 0x00000008) {
                nodes = Collections.unmodifiableList(nodes);
            }
            makeExtensionsImmutable();
        }
    }

    /**
     * The third argument is not read; this overload only forwards.
     */
    public Report2(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ReputationQueryHolder unused)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    public Report2(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    public Report2(GeneratedMessageLite.Builder builder, ReputationQueryHolder unused) {
        this(builder);
    }

    /**
     * Leaves the fields at Java defaults (null lists and kind); the static block follows it with
     * initFields for DEFAULT_INSTANCE.
     */
    public Report2(boolean noInit) {
    }

    public static int setTotal(Report2 message, int total) {
        message.total = total;
        return total;
    }

    public static ResultCode setKind(Report2 message, ResultCode kind) {
        message.kind = kind;
        return kind;
    }

    /**
     * Reads one whole Report2 from the stream through PARSER.
     */
    public static Report2 parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    /**
     * Stores the given list reference. A list obtained through getItems after a parse may be
     * unmodifiable, so callers replace it here rather than add to it.
     */
    public static List<Item> setItems(Report2 message, List<Item> items) {
        message.items = items;
        return items;
    }

    /**
     * Only this setter changes bits; setBits(m, 0x3) marks total and kind present, so writeTo
     * emits fields 1 and 2.
     */
    public static int setBits(Report2 message, int bits) {
        message.bits = bits;
        return bits;
    }

    public static List<Item> getItems(Report2 message) {
        return message.items;
    }

    public static List<Report3> setNodes(Report2 message, List<Report3> nodes) {
        message.nodes = nodes;
        return nodes;
    }

    public static List<Report3> getNodes(Report2 message) {
        return message.nodes;
    }

    public static final Report2 DEFAULT_INSTANCE;

    public static Report2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Report2 getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Bit 0x1 marks total (field 1) and 0x2 marks kind (field 2); an empty list writes nothing, so
     * the lists need no bit.
     */
    public int bits;
    public int total;

    @Override
    public boolean hasTotal() {
        return ((bits & 0x00000001) == 0x00000001);
    }

    @Override
    public int getTotal() {
        return total;
    }

    public ResultCode kind;

    @Override
    public boolean hasHeader() {
        return ((bits & 0x00000002) == 0x00000002);
    }

    @Override
    public ResultCode getHeader() {
        return kind;
    }

    public List<Item> items;

    @Override
    public List<Item> getEntriesList() {
        return items;
    }

    @Override
    public int getEntryCount() {
        return items.size();
    }

    @Override
    public Item getEntry(int index) {
        return items.get(index);
    }

    public List<Report3> nodes;

    @Override
    public int getFlagCount() {
        return nodes.size();
    }

    /**
     * Returns the node at index; isInitialized walks nodes through this method.
     */
    public Report3 getFlags(int index) {
        return nodes.get(index);
    }

    private void initFields() {
        total = 0;
        // UNKNOWN is what getHeader returns when field 2 was absent or carried a number forNumber
        // did not recognize.
        kind = ResultCode.UNKNOWN;
        items = Collections.emptyList();
        nodes = Collections.emptyList();
    }

    public byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // total is the only required scalar; kind may be absent.
        if (!hasTotal()) {
            memoizedIsInitialized = 0;
            return false;
        }
        // Each nested Item needs all four of its fields, so one incomplete entry makes the whole
        // report incomplete, and that 0 is cached.
        for (int i = 0; i < getEntryCount(); i++) {
            if (!getEntry(i).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        for (int i = 0; i < getFlagCount(); i++) {
            if (!getFlags(i).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // The result is discarded; computing it also caches each nested message's size through
        // computeMessageSize, and writeMessage reuses those sizes for its length prefixes.
        getSerializedSize();
        if (((bits & 0x00000001) == 0x00000001)) {
            output.writeUInt32(1, total);
        }
        if (((bits & 0x00000002) == 0x00000002)) {
            // The enum goes out as a varint of its getNumber value.
            output.writeEnum(2, kind.getNumber());
        }
        for (int i = 0; i < items.size(); i++) {
            output.writeMessage(3, items.get(i));
        }
        for (int i = 0; i < nodes.size(); i++) {
            output.writeMessage(4, nodes.get(i));
        }
    }

    public int memoizedSerializedSize = -1;

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bits & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeUInt32Size(1, total);
        }
        if (((bits & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeEnumSize(2, kind.getNumber());
        }
        // computeMessageSize adds tag, length varint and nested size, so a 7-byte Item adds 1 + 1
        // + 7 = 9.
        for (int i = 0; i < items.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(3, items.get(i));
        }
        for (int i = 0; i < nodes.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(4, nodes.get(i));
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static final long serialVersionUID = 0L;

    @Override
    public Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    static {
        // Its bits stay 0, so DEFAULT_INSTANCE fails isInitialized because total is absent.
        DEFAULT_INSTANCE = new Report2(true);
        DEFAULT_INSTANCE.initFields();
    }

    public static ResponseBuilder newBuilder() {
        return ResponseBuilder.newBuilder();
    }

    @Override
    public ResponseBuilder newBuilderForType() {
        return newBuilder();
    }

    public static ResponseBuilder newBuilder(Report2 prototype) {
        // Starts from a new builder and merges the prototype into it; toBuilder uses this with the
        // current message.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public ResponseBuilder toBuilder() {
        return newBuilder(this);
    }

    public static Parser<Report2> PARSER =
            new ReputationDetailParser();

    @Override
    public Parser<Report2> getParserForType() {
        return PARSER;
    }
}
