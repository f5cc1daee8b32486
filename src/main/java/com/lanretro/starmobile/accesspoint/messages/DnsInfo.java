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

/**
 * Lite message built by {@link DnsInfoBuilder}. Field numbers follow the order of the builder's
 * presence bits (field 1 first); Unknown fields are skipped when parsing.
 */
public final class DnsInfo extends GeneratedMessageLite {
    public static final long serialVersionUID = 0L;

    public static Parser<DnsInfo> PARSER = new AbstractParser<DnsInfo>() {
        @Override
        public DnsInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new DnsInfo(input, extensionRegistry);
        }
    };

    public static final DnsInfo defaultInstance;

    static {
        defaultInstance = new DnsInfo(true);
        defaultInstance.initFields();
    }

    public int bitField0;
    public ByteString reason;
    public byte memoizedIsInitialized = -1;
    public int memoizedSerializedSize = -1;

    public DnsInfo(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    public DnsInfo(GeneratedMessageLite.Builder builder, UnusedHolder marker) {
        this(builder);
    }

    public DnsInfo(boolean noInit) {
    }

    public DnsInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        try {
            boolean done = false;
            while (!done) {
                int wireTag = input.readTag();
                switch (wireTag) {
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        bitField0 |= 1;
                        reason = input.readBytes();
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
            makeExtensionsImmutable();
        }
    }

    public DnsInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry, UnusedHolder marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    private void initFields() {
        reason = ByteString.EMPTY;
    }

    public static DnsInfo getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public DnsInfo getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<DnsInfo> getParserForType() {
        return PARSER;
    }

    public boolean hasReason() {
        return (bitField0 & 1) == 1;
    }

    public ByteString getReason() {
        return reason;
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
            output.writeBytes(1, reason);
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
            size += CodedOutputStream.computeBytesSize(1, reason);
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static DnsInfoBuilder newBuilder() {
        return DnsInfoBuilder.create();
    }

    public static DnsInfoBuilder newBuilder(DnsInfo prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public DnsInfoBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public DnsInfoBuilder toBuilder() {
        return newBuilder(this);
    }

    // Field access for DnsInfoBuilder.
}
