/*
 * Implements a lite protobuf message with an optional unsigned int score (field 1) and repeated
 * FileEntry items (field 2). The stream constructor reads both fields. It marks the score's
 * presence in bit 1 of bits and collects the items into a list that becomes unmodifiable when
 * parsing ends. getSerializedSize caches its result. writeTo writes the score only when present,
 * then every item. isInitialized passes only when every item passes FileEntry's own check.
 * Builders come from GroupBuilder.
 */
package com.lanretro.starmobile.titan.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import app.reputation.proto.ReputationEventHolder;
import app.reputation.proto.ReputationMetaParser;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ScanReport extends GeneratedMessageLite
        implements ItemListOrBuilder {
    public static final long serialVersionUID = 0L;
    public static Parser<ScanReport> PARSER = new ReputationMetaParser();
    /**
     * Created with the no-init constructor; the static block below must run initFields before the
     * instance is used.
     */
    public static final ScanReport DEFAULT_INSTANCE = new ScanReport(true);

    static {
        DEFAULT_INSTANCE.initFields();
    }

    /**
     * Caches isInitialized: -1 unknown, 0 false, 1 true.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Caches getSerializedSize; -1 until first computed, then returned unchanged.
     */
    public int memoizedSerializedSize = -1;
    /**
     * Repeated field 2; the shared empty list until parsing reads an entry.
     */
    public List<FileEntry> items;
    /**
     * Presence mask with a single bit: 1 means score was set; items have no bit.
     */
    public int bits;
    /**
     * Field 1, exposed through hasCapacity and getCapacity.
     */
    public int score;

    // Parses a message: field 1 is the score, field 2 the repeated entries.
    public ScanReport(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        initFields();
        // Bit 2 records that items now holds a list this parse allocated, so later entries append
        // instead of replacing it.
        int mutable = 0;
        try {
            boolean isParsing = true;
            while (isParsing) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        isParsing = false;
                        break;
                    }
                    // Tag 8 is field 1 as a varint (1 << 3 | 0); tag 18 below is field 2,
                    // length-delimited (2 << 3 | 2).
                    case 8: {
                        bits |= 1;
                        score = input.readRawVarint32();
                        break;
                    }
                    case 18: {
                        if ((mutable & 2) != 2) {
                            items = new ArrayList<FileEntry>();
                            mutable |= 2;
                        }
                        items.add(input.readMessage(FileEntry.PARSER,
                                extensionRegistry));
                        break;
                    }
                    default: {
                        // skipField returns false on an end-group tag, which stops parsing.
                        if (!input.skipField(tag)) {
                            isParsing = false;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partial message travels with the exception to the caller.
            e.setUnfinishedMessage(this);
            throw e;
        } catch (IOException e) {
            InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e.getMessage());
            exception.setUnfinishedMessage(this);
            throw exception;
        } finally {
            // Executes on success and failure alike, so even a partial message holds a read-only
            // list.
            if ((mutable & 2) == 2) {
                items = Collections.unmodifiableList(items);
            }
            makeExtensionsImmutable();
        }
    }

    public ScanReport(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry,
            ReputationEventHolder marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    public ScanReport(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    /**
     * The marker is ignored; this only forwards to the builder constructor.
     */
    public ScanReport(GeneratedMessageLite.Builder builder, ReputationEventHolder marker) {
        this(builder);
    }

    public ScanReport(boolean noInit) {
    }

    /**
     * Sets score without touching bits, so it is written only if setBits also sets bit 1.
     */
    public static int setScore(ScanReport message, int value) {
        message.score = value;
        return value;
    }

    /**
     * Merges the prototype into a new, empty builder.
     */
    public static GroupBuilder newBuilderFrom(ScanReport prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public static List setItems(ScanReport message, List value) {
        message.items = value;
        return value;
    }

    public static int setBits(ScanReport message, int value) {
        message.bits = value;
        return value;
    }

    public static List getItems(ScanReport message) {
        return message.items;
    }

    public static ScanReport getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void initFields() {
        // items starts as the shared immutable empty list; parsing replaces it rather than adding
        // to it.
        score = 0;
        items = Collections.emptyList();
    }

    public static GroupBuilder newBuilder() {
        return GroupBuilder.newBuilder();
    }

    @Override
    public FileEntry getItem(
            int index) {
        return items.get(index);
    }

    @Override
    public boolean hasCapacity() {
        return (bits & 1) == 1;
    }

    @Override
    public int getCapacity() {
        return score;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ScanReport getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public GroupBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public Parser<ScanReport> getParserForType() {
        return PARSER;
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if ((bits & 1) == 1) {
            // Score is sized as unsigned, matching writeUInt32 in writeTo; e.g. 300 takes a
            // one-byte tag plus two varint bytes, 3 bytes in all.
            size = size + CodedOutputStream.computeUInt32Size(1, score);
        }
        for (int i = 0; i < items.size(); i++) {
            // Each item adds a tag, a length prefix and the item's own serialized size.
            size = size + CodedOutputStream.computeMessageSize(2, items.get(i));
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public GroupBuilder toBuilder() {
        return newBuilderFrom(this);
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        // There are no required fields here: with no items the result is true, otherwise every
        // item must pass FileEntry.isInitialized, which needs its fields 3 and 4.
        if (isInitialized == -1) {
            for (int i = 0; i < getCount(); i++) {
                if (!getItem(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }
        return isInitialized == 1;
    }

    @Override
    public Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Called for its side effect of filling the size cache before writing.
        getSerializedSize();
        if ((bits & 1) == 1) {
            output.writeUInt32(1, score);
        }
        // Items are written in list order after the score.
        for (int i = 0; i < items.size(); i++) {
            output.writeMessage(2, items.get(i));
        }
    }
}
