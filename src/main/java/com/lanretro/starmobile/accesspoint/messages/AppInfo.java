package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import app.proto.ProtoParser27;
import app.proto.UnusedHolder;
import java.io.IOException;

/**
 * Lite message built by {@link AppInfoBuilder}. Field numbers follow the order of the builder's
 * presence bits (field 1 first); Unknown fields are skipped when parsing.
 */
public final class AppInfo extends GeneratedMessageLite {
    public static final long serialVersionUID = 0L;

    public static Parser<AppInfo> PARSER = new ProtoParser27();

    public static final AppInfo defaultInstance;

    static {
        defaultInstance = new AppInfo(true);
        defaultInstance.initFields();
    }

    public int bitFields;
    public Object name;
    public Object locale;
    public byte memoizedIsInitialized = -1;
    public int memoizedSerializedSize = -1;

    public AppInfo(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    public AppInfo(GeneratedMessageLite.Builder builder, UnusedHolder marker) {
        this(builder);
    }

    public AppInfo(boolean noInit) {
    }

    public AppInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                        bitFields |= 1;
                        name = input.readBytes();
                        break;
                    }
                    case 18: {
                        bitFields |= 2;
                        locale = input.readBytes();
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

    public AppInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry, UnusedHolder marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    private void initFields() {
        name = "";
        locale = "";
    }

    public static AppInfo getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public AppInfo getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<AppInfo> getParserForType() {
        return PARSER;
    }

    public boolean hasName() {
        return (bitFields & 1) == 1;
    }

    public String getNameValue() {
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

    public boolean hasLocale() {
        return (bitFields & 2) == 2;
    }

    public String getLocaleValue() {
        Object ref = locale;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        // Cached only when the bytes are valid UTF-8, so the bytes written back stay the same.
        if (bs.isValidUtf8()) {
            locale = s;
        }
        return s;
    }

    public ByteString getLocaleBytes() {
        Object ref = locale;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            locale = b;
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
        if ((bitFields & 1) == 1) {
            output.writeBytes(1, getNameBytes());
        }
        if ((bitFields & 2) == 2) {
            output.writeBytes(2, getLocaleBytes());
        }
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((bitFields & 1) == 1) {
            size += CodedOutputStream.computeBytesSize(1, getNameBytes());
        }
        if ((bitFields & 2) == 2) {
            size += CodedOutputStream.computeBytesSize(2, getLocaleBytes());
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static AppInfoBuilder newBuilder() {
        return AppInfoBuilder.create();
    }

    public static AppInfoBuilder newBuilder(AppInfo prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public AppInfoBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public AppInfoBuilder toBuilder() {
        return newBuilder(this);
    }

    // Field access for AppInfoBuilder.
    public static int setBitFields(AppInfo message, int value) {
        message.bitFields = value;
        return value;
    }

    public static Object setName(AppInfo message, Object value) {
        message.name = value;
        return value;
    }

    public static Object getName(AppInfo message) {
        return message.name;
    }

    public static Object setLocale(AppInfo message, Object value) {
        message.locale = value;
        return value;
    }

    public static Object getLocale(AppInfo message) {
        return message.locale;
    }
}
