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
 * Lite message built by {@link ScanRequestBuilder}. Field numbers follow the order of the builder's
 * presence bits (field 1 first); Unknown fields are skipped when parsing.
 */
public final class ModuleInfo extends GeneratedMessageLite {
    public static final long serialVersionUID = 0L;

    public static Parser<ModuleInfo> parser = new AbstractParser<ModuleInfo>() {
        @Override
        public ModuleInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new ModuleInfo(input, extensionRegistry);
        }
    };

    public static final ModuleInfo defaultInstance;

    static {
        defaultInstance = new ModuleInfo(true);
        defaultInstance.initFields();
    }

    public int bitFields;
    public LocationReport options;
    public ConfigEntry settings;
    public byte memoizedIsInitialized = -1;
    public int memoizedSerializedSize = -1;

    public ModuleInfo(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    public ModuleInfo(GeneratedMessageLite.Builder builder, UnusedHolder marker) {
        this(builder);
    }

    public ModuleInfo(boolean noInit) {
    }

    public ModuleInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                        LocationReport parsed = input.readMessage(LocationReport.PARSER, extensionRegistry);
                        if ((bitFields & 1) == 1) {
                            parsed = LocationReport.newBuilder(options).mergeFrom(parsed).buildPartial();
                        }
                        options = parsed;
                        bitFields |= 1;
                        break;
                    }
                    case 18: {
                        ConfigEntry parsed = input.readMessage(ConfigEntry.PARSER, extensionRegistry);
                        if ((bitFields & 2) == 2) {
                            parsed = ConfigEntry.newBuilder(settings).mergeFrom(parsed).buildPartial();
                        }
                        settings = parsed;
                        bitFields |= 2;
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

    public ModuleInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry, UnusedHolder marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    private void initFields() {
        options = LocationReport.getDefaultInstance();
        settings = ConfigEntry.getDefaultInstance();
    }

    public static ModuleInfo getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public ModuleInfo getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<ModuleInfo> getParserForType() {
        return parser;
    }

    public boolean hasOptions() {
        return (bitFields & 1) == 1;
    }

    public LocationReport getOptions() {
        return options;
    }

    public boolean hasSettings() {
        return (bitFields & 2) == 2;
    }

    public ConfigEntry getSettings() {
        return settings;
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
            output.writeMessage(1, options);
        }
        if ((bitFields & 2) == 2) {
            output.writeMessage(2, settings);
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
            size += CodedOutputStream.computeMessageSize(1, options);
        }
        if ((bitFields & 2) == 2) {
            size += CodedOutputStream.computeMessageSize(2, settings);
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static ScanRequestBuilder newBuilder() {
        return ScanRequestBuilder.create();
    }

    public static ScanRequestBuilder newBuilder(ModuleInfo prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public ScanRequestBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public ScanRequestBuilder toBuilder() {
        return newBuilder(this);
    }

    // Field access for ScanRequestBuilder.
    public static int setBitFields(ModuleInfo message, int value) {
        message.bitFields = value;
        return value;
    }

    public static LocationReport setOptions(ModuleInfo message, LocationReport value) {
        message.options = value;
        return value;
    }

    public static ConfigEntry setSettings(ModuleInfo message, ConfigEntry value) {
        message.settings = value;
        return value;
    }
}
