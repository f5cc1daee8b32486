package com.lanretro.starmobile.stapler.telemetry.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import app.telemetry.proto.TelemetryBatchParser;
import app.telemetry.proto.TelemetryEventHolder;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Generated protobuf message holding a batch of serialized telemetry entries (repeated bytes,
 * field 1), kept in the order they were read or added.
 */
public final class EntryList extends
        GeneratedMessageLite implements
        EntryListOrBuilder {

    public static final long serialVersionUID = 0L;

    /**
     * Tag 10 is field 1 with wire type 2. Tag 0, or a false return from skipField, ends reading.
     */
    public EntryList(CodedInputStream input, ExtensionRegistryLite extensionRegistry, TelemetryEventHolder unused)
            throws InvalidProtocolBufferException {
        initFields();
        int mutableBits = 0;
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10:
                        if ((mutableBits & 0x00000001) != 0x00000001) {
                            entries = new ArrayList<ByteString>();
                            mutableBits |= 0x00000001;
                        }
                        entries.add(input.readBytes());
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
            if ((mutableBits & 0x00000001) == 0x00000001) {
                entries = Collections.unmodifiableList(entries);
            }
            makeExtensionsImmutable();
        }
    }

    // Use EntryListBuilder.newBuilder() to construct.
    public EntryList(GeneratedMessageLite.Builder builder, TelemetryEventHolder unused) {
        super(builder);
    }

    /**
     * Leaves entries null until the static block below runs initFields.
     */
    public EntryList(boolean noInit) { }

    public static final EntryList defaultInstance = new EntryList(true);
    static {
        defaultInstance.initFields();
    }
    public static EntryList getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<EntryList> PARSER = new TelemetryBatchParser();

    public List<ByteString> entries;

    private void initFields() {
        entries = Collections.emptyList();
    }

    // Static field accessors for EntryListBuilder.
    public static List<ByteString> setEntryList(EntryList message, List<ByteString> value) {
        message.entries = value;
        return value;
    }

    public static List<ByteString> getEntries(EntryList message) {
        return message.entries;
    }

    @Override
    public List<ByteString> getEntryList() {
        return entries;
    }

    public byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        getSerializedSize();
        for (int i = 0; i < entries.size(); i++) {
            output.writeBytes(1, entries.get(i));
        }
    }

    public int memoizedSize = -1;
    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        for (int i = 0; i < entries.size(); i++) {
            size += CodedOutputStream.computeBytesSize(1, entries.get(i));
        }
        memoizedSize = size;
        return size;
    }

    @Override
    public Object writeReplace()
            throws ObjectStreamException {
        return super.writeReplace();
    }

    public static EntryListBuilder newBuilder() {
        return EntryListBuilder.create();
    }

    public static EntryListBuilder newBuilder(EntryList prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public EntryListBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    public EntryListBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public EntryList getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<EntryList> getParserForType() {
        return PARSER;
    }
}
