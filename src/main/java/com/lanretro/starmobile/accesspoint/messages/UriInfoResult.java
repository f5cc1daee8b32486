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
 * Lite message built by {@link UriInfoResultBuilder}. Field numbers follow the order of the builder's
 * presence bits (field 1 first); repeated fields take the number of their place in the builder. Unknown fields are skipped when parsing.
 */
public final class UriInfoResult extends GeneratedMessageLite {
    public static final long serialVersionUID = 0L;

    public static Parser<UriInfoResult> PARSER = new AbstractParser<UriInfoResult>() {
        @Override
        public UriInfoResult parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new UriInfoResult(input, extensionRegistry);
        }
    };

    public static final UriInfoResult defaultInstance;

    static {
        defaultInstance = new UriInfoResult(true);
        defaultInstance.initFields();
    }

    public int bitField0;
    public List<ByteString> tokens;
    public boolean rejected;
    public boolean canceled;
    public byte memoizedIsInitialized = -1;
    public int memoizedSerializedSize = -1;

    public UriInfoResult(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    public UriInfoResult(GeneratedMessageLite.Builder builder, UnusedHolder marker) {
        this(builder);
    }

    public UriInfoResult(boolean noInit) {
    }

    public UriInfoResult(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                    case 10: {
                        if ((mutableBits & 1) != 1) {
                            tokens = new ArrayList<ByteString>();
                            mutableBits |= 1;
                        }
                        tokens.add(input.readBytes());
                        break;
                    }
                    case 16: {
                        bitField0 |= 1;
                        rejected = input.readBool();
                        break;
                    }
                    case 24: {
                        bitField0 |= 2;
                        canceled = input.readBool();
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
                tokens = Collections.unmodifiableList(tokens);
            }
            makeExtensionsImmutable();
        }
    }

    public UriInfoResult(CodedInputStream input, ExtensionRegistryLite extensionRegistry, UnusedHolder marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    private void initFields() {
        tokens = Collections.emptyList();
        rejected = false;
        canceled = false;
    }

    public static UriInfoResult getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public UriInfoResult getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<UriInfoResult> getParserForType() {
        return PARSER;
    }

    public List<ByteString> getTokensList() {
        return tokens;
    }

    public int getTokensCount() {
        return tokens.size();
    }

    public ByteString getTokens(int index) {
        return tokens.get(index);
    }

    public boolean hasRejected() {
        return (bitField0 & 1) == 1;
    }

    public boolean getRejected() {
        return rejected;
    }

    public boolean hasCanceled() {
        return (bitField0 & 2) == 2;
    }

    public boolean getCanceled() {
        return canceled;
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
        for (int i = 0; i < tokens.size(); i++) {
            output.writeBytes(1, tokens.get(i));
        }
        if ((bitField0 & 1) == 1) {
            output.writeBool(2, rejected);
        }
        if ((bitField0 & 2) == 2) {
            output.writeBool(3, canceled);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        for (int i = 0; i < tokens.size(); i++) {
            size += CodedOutputStream.computeBytesSize(1, tokens.get(i));
        }
        if ((bitField0 & 1) == 1) {
            size += CodedOutputStream.computeBoolSize(2, rejected);
        }
        if ((bitField0 & 2) == 2) {
            size += CodedOutputStream.computeBoolSize(3, canceled);
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static UriInfoResultBuilder newBuilder() {
        return UriInfoResultBuilder.create();
    }

    public static UriInfoResultBuilder newBuilder(UriInfoResult prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public UriInfoResultBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public UriInfoResultBuilder toBuilder() {
        return newBuilder(this);
    }

    // Field access for UriInfoResultBuilder.
}
