package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.AbstractParser;
import app.proto.UnusedHolder;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lite message built by {@link ConfigEntryBuilder}. Field numbers follow the order of the builder's
 * presence bits (field 1 first); repeated fields take the number of their place in the builder. Unknown fields are skipped when parsing.
 */
public final class ConfigEntry extends GeneratedMessageLite {
    public static final long serialVersionUID = 0L;

    public static Parser<ConfigEntry> PARSER = new AbstractParser<ConfigEntry>() {
        @Override
        public ConfigEntry parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new ConfigEntry(input, extensionRegistry);
        }
    };

    public static final ConfigEntry defaultInstance;

    static {
        defaultInstance = new ConfigEntry(true);
        defaultInstance.initFields();
    }

    public int bitField0;
    public long offset;
    public Object length;
    public List<UrlCheck> entries;
    public byte memoizedIsInitialized = -1;
    public int memoizedSerializedSize = -1;

    public ConfigEntry(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    public ConfigEntry(GeneratedMessageLite.Builder builder, UnusedHolder marker) {
        this(builder);
    }

    public ConfigEntry(boolean noInit) {
    }

    public ConfigEntry(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        int mutableBits = 0;
        try {
            boolean done = false;
            while (!done) {
                int wireTag = input.readTag();
                switch (wireTag) {
                    case 0:
                        done = true;
                        break;
                    case 8: {
                        bitField0 |= 1;
                        offset = input.readUInt64();
                        break;
                    }
                    case 18: {
                        bitField0 |= 2;
                        length = input.readBytes();
                        break;
                    }
                    case 26: {
                        if ((mutableBits & 1) != 1) {
                            entries = new ArrayList<UrlCheck>();
                            mutableBits |= 1;
                        }
                        entries.add(input.readMessage(UrlCheck.PARSER, extensionRegistry));
                        break;
                    }
                    default: {
                        if (!input.skipField(wireTag)) {
                            done = true;
                        }
                        break;
                    }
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
            if ((mutableBits & 1) == 1) {
                entries = Collections.unmodifiableList(entries);
            }
            makeExtensionsImmutable();
        }
    }

    public ConfigEntry(CodedInputStream input, ExtensionRegistryLite extensionRegistry, UnusedHolder marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    private void initFields() {
        offset = 0L;
        length = "";
        entries = Collections.emptyList();
    }

    public static ConfigEntry getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public ConfigEntry getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<ConfigEntry> getParserForType() {
        return PARSER;
    }

    public boolean hasOffset() {
        return (bitField0 & 1) == 1;
    }

    public long getOffset() {
        return offset;
    }

    public boolean hasLength() {
        return (bitField0 & 2) == 2;
    }

    public String getLength() {
        Object ref = length;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        // Cached only when the bytes are valid UTF-8, so the bytes written back stay the same.
        if (bs.isValidUtf8()) {
            length = s;
        }
        return s;
    }

    public ByteString getLengthBytes() {
        Object ref = length;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            length = b;
            return b;
        }
        return (ByteString) ref;
    }

    public List<UrlCheck> getEntriesList() {
        return entries;
    }

    public int getEntriesCount() {
        return entries.size();
    }

    public UrlCheck getEntries(int index) {
        return entries.get(index);
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        if ((bitField0 & 1) == 1) {
            output.writeUInt64(1, offset);
        }
        if ((bitField0 & 2) == 2) {
            output.writeBytes(2, getLengthBytes());
        }
        for (int i = 0; i < entries.size(); i++) {
            output.writeMessage(3, entries.get(i));
        }
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((bitField0 & 1) == 1) {
            size += CodedOutputStream.computeUInt64Size(1, offset);
        }
        if ((bitField0 & 2) == 2) {
            size += CodedOutputStream.computeBytesSize(2, getLengthBytes());
        }
        for (int i = 0; i < entries.size(); i++) {
            size += CodedOutputStream.computeMessageSize(3, entries.get(i));
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static ConfigEntryBuilder newBuilder() {
        return ConfigEntryBuilder.create();
    }

    public static ConfigEntryBuilder newBuilder(ConfigEntry prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public ConfigEntryBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public ConfigEntryBuilder toBuilder() {
        return newBuilder(this);
    }

    // Field access for ConfigEntryBuilder.
}
