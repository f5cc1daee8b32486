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
 * Lite message built by {@link ClientInfoBuilder}. Field numbers follow the order of the builder's
 * presence bits (field 1 first); Unknown fields are skipped when parsing.
 */
public final class ClientInfo extends GeneratedMessageLite {
    public static final long serialVersionUID = 0L;

    public static Parser<ClientInfo> PARSER = new AbstractParser<ClientInfo>() {
        @Override
        public ClientInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new ClientInfo(input, extensionRegistry);
        }
    };

    public static final ClientInfo defaultInstance;

    static {
        defaultInstance = new ClientInfo(true);
        defaultInstance.initFields();
    }

    public int bitField;
    public Object name;
    public Object version;
    public byte memoizedIsInitialized = -1;
    public int memoizedSerializedSize = -1;

    public ClientInfo(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    public ClientInfo(GeneratedMessageLite.Builder builder, UnusedHolder marker) {
        this(builder);
    }

    public ClientInfo(boolean noInit) {
    }

    public ClientInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                        bitField |= 1;
                        name = input.readBytes();
                        break;
                    }
                    case 18: {
                        bitField |= 2;
                        version = input.readBytes();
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

    public ClientInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry, UnusedHolder marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    private void initFields() {
        name = "";
        version = "";
    }

    public static ClientInfo getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public ClientInfo getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<ClientInfo> getParserForType() {
        return PARSER;
    }

    public boolean hasName() {
        return (bitField & 1) == 1;
    }

    public String getName() {
        Object ref = name;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        // Cached only when the bytes are valid UTF-8, so the bytes written back stay the same.
        if (bs.isValidUtf8()) {
            name = s;
        }
        return s;
    }

    public ByteString getNameBytes() {
        Object ref = name;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            name = b;
            return b;
        }
        return (ByteString) ref;
    }

    public boolean hasVersion() {
        return (bitField & 2) == 2;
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
        if ((bitField & 1) == 1) {
            output.writeBytes(1, getNameBytes());
        }
        if ((bitField & 2) == 2) {
            output.writeBytes(2, getVersionBytes());
        }
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((bitField & 1) == 1) {
            size += CodedOutputStream.computeBytesSize(1, getNameBytes());
        }
        if ((bitField & 2) == 2) {
            size += CodedOutputStream.computeBytesSize(2, getVersionBytes());
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static ClientInfoBuilder newBuilder() {
        return ClientInfoBuilder.create();
    }

    public static ClientInfoBuilder newBuilder(ClientInfo prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public ClientInfoBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public ClientInfoBuilder toBuilder() {
        return newBuilder(this);
    }

    // Field access for ClientInfoBuilder.
    public static int setBitField(ClientInfo message, int value) {
        message.bitField = value;
        return value;
    }

    public static Object setName(ClientInfo message, Object value) {
        message.name = value;
        return value;
    }

    public static Object getRawName(ClientInfo message) {
        return message.name;
    }

    public static Object setVersion(ClientInfo message, Object value) {
        message.version = value;
        return value;
    }

    public static Object getRawVersion(ClientInfo message) {
        return message.version;
    }
}
