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
 * Lite message built by {@link ScanResultBuilder}. Field numbers follow the order of the builder's
 * presence bits (field 1 first); Unknown fields are skipped when parsing.
 */
public final class EvilTwinInfo extends GeneratedMessageLite {
    public static final long serialVersionUID = 0L;

    public static Parser<EvilTwinInfo> PARSER = new AbstractParser<EvilTwinInfo>() {
        @Override
        public EvilTwinInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new EvilTwinInfo(input, extensionRegistry);
        }
    };

    public static final EvilTwinInfo defaultInstance;

    static {
        defaultInstance = new EvilTwinInfo(true);
        defaultInstance.initFields();
    }

    public int bitField;
    public int version;
    public float score;
    public ClientInfo details;
    public boolean enabled;
    public byte memoizedIsInitialized = -1;
    public int memoizedSerializedSize = -1;

    public EvilTwinInfo(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    public EvilTwinInfo(GeneratedMessageLite.Builder builder, UnusedHolder marker) {
        this(builder);
    }

    public EvilTwinInfo(boolean noInit) {
    }

    public EvilTwinInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                    case 8: {
                        bitField |= 1;
                        version = input.readUInt32();
                        break;
                    }
                    case 21: {
                        bitField |= 2;
                        score = input.readFloat();
                        break;
                    }
                    case 26: {
                        ClientInfo parsed = input.readMessage(ClientInfo.PARSER, extensionRegistry);
                        if ((bitField & 4) == 4) {
                            parsed = ClientInfo.newBuilder(details).mergeFrom(parsed).buildPartial();
                        }
                        details = parsed;
                        bitField |= 4;
                        break;
                    }
                    case 32: {
                        bitField |= 8;
                        enabled = input.readBool();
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

    public EvilTwinInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry, UnusedHolder marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    private void initFields() {
        version = 0;
        score = 0F;
        details = ClientInfo.getDefaultInstance();
        enabled = false;
    }

    public static EvilTwinInfo getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public EvilTwinInfo getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<EvilTwinInfo> getParserForType() {
        return PARSER;
    }

    public boolean hasVersion() {
        return (bitField & 1) == 1;
    }

    public int getVersion() {
        return version;
    }

    public boolean hasScore() {
        return (bitField & 2) == 2;
    }

    public float getScore() {
        return score;
    }

    public boolean hasDetails() {
        return (bitField & 4) == 4;
    }

    public ClientInfo getDetails() {
        return details;
    }

    public boolean hasEnabled() {
        return (bitField & 8) == 8;
    }

    public boolean getEnabled() {
        return enabled;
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
            output.writeUInt32(1, version);
        }
        if ((bitField & 2) == 2) {
            output.writeFloat(2, score);
        }
        if ((bitField & 4) == 4) {
            output.writeMessage(3, details);
        }
        if ((bitField & 8) == 8) {
            output.writeBool(4, enabled);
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
            size += CodedOutputStream.computeUInt32Size(1, version);
        }
        if ((bitField & 2) == 2) {
            size += CodedOutputStream.computeFloatSize(2, score);
        }
        if ((bitField & 4) == 4) {
            size += CodedOutputStream.computeMessageSize(3, details);
        }
        if ((bitField & 8) == 8) {
            size += CodedOutputStream.computeBoolSize(4, enabled);
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static ScanResultBuilder newBuilder() {
        return ScanResultBuilder.create();
    }

    public static ScanResultBuilder newBuilder(EvilTwinInfo prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public ScanResultBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public ScanResultBuilder toBuilder() {
        return newBuilder(this);
    }

    // Field access for ScanResultBuilder.
    public static int setBitField(EvilTwinInfo message, int value) {
        message.bitField = value;
        return value;
    }

    public static int setVersion(EvilTwinInfo message, int value) {
        message.version = value;
        return value;
    }

    public static float setScore(EvilTwinInfo message, float value) {
        message.score = value;
        return value;
    }

    public static ClientInfo setDetails(EvilTwinInfo message, ClientInfo value) {
        message.details = value;
        return value;
    }

    public static boolean setEnabled(EvilTwinInfo message, boolean value) {
        message.enabled = value;
        return value;
    }
}
