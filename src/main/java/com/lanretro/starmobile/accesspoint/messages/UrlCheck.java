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
 * Lite message built by {@link UrlCheckBuilder}. Field numbers follow the order of the builder's
 * presence bits (field 1 first); repeated fields take the number of their place in the builder. Unknown fields are skipped when parsing.
 */
public final class UrlCheck extends GeneratedMessageLite {
    public static final long serialVersionUID = 0L;

    public static Parser<UrlCheck> PARSER = new AbstractParser<UrlCheck>() {
        @Override
        public UrlCheck parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new UrlCheck(input, extensionRegistry);
        }
    };

    public static final UrlCheck defaultInstance;

    static {
        defaultInstance = new UrlCheck(true);
        defaultInstance.initFields();
    }

    public int bitField0;
    public Object kind;
    public Object version;
    public List<UriInfoResult> uriInfos;
    public byte memoizedIsInitialized = -1;
    public int memoizedSerializedSize = -1;

    public UrlCheck(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    public UrlCheck(GeneratedMessageLite.Builder builder, UnusedHolder marker) {
        this(builder);
    }

    public UrlCheck(boolean noInit) {
    }

    public UrlCheck(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                        bitField0 |= 1;
                        kind = input.readBytes();
                        break;
                    }
                    case 18: {
                        bitField0 |= 2;
                        version = input.readBytes();
                        break;
                    }
                    case 26: {
                        if ((mutableBits & 1) != 1) {
                            uriInfos = new ArrayList<UriInfoResult>();
                            mutableBits |= 1;
                        }
                        uriInfos.add(input.readMessage(UriInfoResult.PARSER, extensionRegistry));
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
                uriInfos = Collections.unmodifiableList(uriInfos);
            }
            makeExtensionsImmutable();
        }
    }

    public UrlCheck(CodedInputStream input, ExtensionRegistryLite extensionRegistry, UnusedHolder marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    private void initFields() {
        kind = "";
        version = "";
        uriInfos = Collections.emptyList();
    }

    public static UrlCheck getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public UrlCheck getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<UrlCheck> getParserForType() {
        return PARSER;
    }

    public boolean hasKind() {
        return (bitField0 & 1) == 1;
    }

    public String getKind() {
        Object ref = kind;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        // Cached only when the bytes are valid UTF-8, so the bytes written back stay the same.
        if (bs.isValidUtf8()) {
            kind = s;
        }
        return s;
    }

    public ByteString getKindBytes() {
        Object ref = kind;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            kind = b;
            return b;
        }
        return (ByteString) ref;
    }

    public boolean hasVersion() {
        return (bitField0 & 2) == 2;
    }

    public String getVersion() {
        Object ref = version;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        // Cached only when the bytes are valid UTF-8, so the bytes written back stay the same.
        if (bs.isValidUtf8()) {
            version = s;
        }
        return s;
    }

    public ByteString getVersionBytes() {
        Object ref = version;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            version = b;
            return b;
        }
        return (ByteString) ref;
    }

    public List<UriInfoResult> getUriInfosList() {
        return uriInfos;
    }

    public int getUriInfosCount() {
        return uriInfos.size();
    }

    public UriInfoResult getUriInfos(int index) {
        return uriInfos.get(index);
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
            output.writeBytes(1, getKindBytes());
        }
        if ((bitField0 & 2) == 2) {
            output.writeBytes(2, getVersionBytes());
        }
        for (int i = 0; i < uriInfos.size(); i++) {
            output.writeMessage(3, uriInfos.get(i));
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
            size += CodedOutputStream.computeBytesSize(1, getKindBytes());
        }
        if ((bitField0 & 2) == 2) {
            size += CodedOutputStream.computeBytesSize(2, getVersionBytes());
        }
        for (int i = 0; i < uriInfos.size(); i++) {
            size += CodedOutputStream.computeMessageSize(3, uriInfos.get(i));
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static UrlCheckBuilder newBuilder() {
        return UrlCheckBuilder.create();
    }

    public static UrlCheckBuilder newBuilder(UrlCheck prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public UrlCheckBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public UrlCheckBuilder toBuilder() {
        return newBuilder(this);
    }

    // Field access for UrlCheckBuilder.
}
