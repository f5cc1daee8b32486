package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import app.proto.ProtoParser24;
import app.proto.UnusedHolder;
import java.io.IOException;

/**
 * Lite message built by {@link DeviceInfoBuilder}. Field numbers follow the order of the builder's
 * presence bits (field 1 first); Unknown fields are skipped when parsing.
 */
public final class DeviceInfo2 extends GeneratedMessageLite {
    public static final long serialVersionUID = 0L;

    public static Parser<DeviceInfo2> PARSER = new ProtoParser24();

    public static final DeviceInfo2 defaultInstance;

    static {
        defaultInstance = new DeviceInfo2(true);
        defaultInstance.initFields();
    }

    public int bitFields;
    public Object name;
    public Object version;
    public Object hash;
    public int priority;
    public Object label;
    public double ratio;
    public double weight;
    public Object path;
    public int retries;
    public long timestamp;
    public Object tag;
    public int code;
    public long duration;
    public int size;
    public byte memoizedIsInitialized = -1;
    public int memoizedSerializedSize = -1;

    public DeviceInfo2(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    public DeviceInfo2(GeneratedMessageLite.Builder builder, UnusedHolder marker) {
        this(builder);
    }

    public DeviceInfo2(boolean noInit) {
    }

    public DeviceInfo2(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                        version = input.readBytes();
                        break;
                    }
                    case 26: {
                        bitFields |= 4;
                        hash = input.readBytes();
                        break;
                    }
                    case 32: {
                        bitFields |= 8;
                        priority = input.readUInt32();
                        break;
                    }
                    case 42: {
                        bitFields |= 16;
                        label = input.readBytes();
                        break;
                    }
                    case 49: {
                        bitFields |= 32;
                        ratio = input.readDouble();
                        break;
                    }
                    case 57: {
                        bitFields |= 64;
                        weight = input.readDouble();
                        break;
                    }
                    case 66: {
                        bitFields |= 128;
                        path = input.readBytes();
                        break;
                    }
                    case 72: {
                        bitFields |= 256;
                        retries = input.readUInt32();
                        break;
                    }
                    case 80: {
                        bitFields |= 512;
                        timestamp = input.readUInt64();
                        break;
                    }
                    case 90: {
                        bitFields |= 1024;
                        tag = input.readBytes();
                        break;
                    }
                    case 96: {
                        bitFields |= 2048;
                        code = input.readUInt32();
                        break;
                    }
                    case 104: {
                        bitFields |= 4096;
                        duration = input.readUInt64();
                        break;
                    }
                    case 112: {
                        bitFields |= 8192;
                        size = input.readUInt32();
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

    public DeviceInfo2(CodedInputStream input, ExtensionRegistryLite extensionRegistry, UnusedHolder marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    private void initFields() {
        name = "";
        version = "";
        hash = "";
        priority = 0;
        label = "";
        ratio = 0D;
        weight = 0D;
        path = "";
        retries = 0;
        timestamp = 0L;
        tag = "";
        code = 0;
        duration = 0L;
        size = 0;
    }

    public static DeviceInfo2 getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public DeviceInfo2 getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<DeviceInfo2> getParserForType() {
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

    public boolean hasVersion() {
        return (bitFields & 2) == 2;
    }

    public String getVersionValue() {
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

    public boolean hasHash() {
        return (bitFields & 4) == 4;
    }

    public String getHashValue() {
        Object ref = hash;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        // Cached only when the bytes are valid UTF-8, so the bytes written back stay the same.
        if (bs.isValidUtf8()) {
            hash = s;
        }
        return s;
    }

    public ByteString getHashBytes() {
        Object ref = hash;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            hash = b;
            return b;
        }
        return (ByteString) ref;
    }

    public boolean hasPriority() {
        return (bitFields & 8) == 8;
    }

    public int getPriority() {
        return priority;
    }

    public boolean hasLabel() {
        return (bitFields & 16) == 16;
    }

    public String getLabelValue() {
        Object ref = label;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        // Cached only when the bytes are valid UTF-8, so the bytes written back stay the same.
        if (bs.isValidUtf8()) {
            label = s;
        }
        return s;
    }

    public ByteString getLabelBytes() {
        Object ref = label;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            label = b;
            return b;
        }
        return (ByteString) ref;
    }

    public boolean hasRatio() {
        return (bitFields & 32) == 32;
    }

    public double getRatio() {
        return ratio;
    }

    public boolean hasWeight() {
        return (bitFields & 64) == 64;
    }

    public double getWeight() {
        return weight;
    }

    public boolean hasPath() {
        return (bitFields & 128) == 128;
    }

    public String getPathValue() {
        Object ref = path;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        // Cached only when the bytes are valid UTF-8, so the bytes written back stay the same.
        if (bs.isValidUtf8()) {
            path = s;
        }
        return s;
    }

    public ByteString getPathBytes() {
        Object ref = path;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            path = b;
            return b;
        }
        return (ByteString) ref;
    }

    public boolean hasRetries() {
        return (bitFields & 256) == 256;
    }

    public int getRetries() {
        return retries;
    }

    public boolean hasTimestamp() {
        return (bitFields & 512) == 512;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean hasTag() {
        return (bitFields & 1024) == 1024;
    }

    public String getTagValue() {
        Object ref = tag;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        // Cached only when the bytes are valid UTF-8, so the bytes written back stay the same.
        if (bs.isValidUtf8()) {
            tag = s;
        }
        return s;
    }

    public ByteString getTagBytes() {
        Object ref = tag;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            tag = b;
            return b;
        }
        return (ByteString) ref;
    }

    public boolean hasCode() {
        return (bitFields & 2048) == 2048;
    }

    public int getCode() {
        return code;
    }

    public boolean hasDuration() {
        return (bitFields & 4096) == 4096;
    }

    public long getDuration() {
        return duration;
    }

    public boolean hasSize() {
        return (bitFields & 8192) == 8192;
    }

    public int getSize() {
        return size;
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
            output.writeBytes(2, getVersionBytes());
        }
        if ((bitFields & 4) == 4) {
            output.writeBytes(3, getHashBytes());
        }
        if ((bitFields & 8) == 8) {
            output.writeUInt32(4, priority);
        }
        if ((bitFields & 16) == 16) {
            output.writeBytes(5, getLabelBytes());
        }
        if ((bitFields & 32) == 32) {
            output.writeDouble(6, ratio);
        }
        if ((bitFields & 64) == 64) {
            output.writeDouble(7, weight);
        }
        if ((bitFields & 128) == 128) {
            output.writeBytes(8, getPathBytes());
        }
        if ((bitFields & 256) == 256) {
            output.writeUInt32(9, retries);
        }
        if ((bitFields & 512) == 512) {
            output.writeUInt64(10, timestamp);
        }
        if ((bitFields & 1024) == 1024) {
            output.writeBytes(11, getTagBytes());
        }
        if ((bitFields & 2048) == 2048) {
            output.writeUInt32(12, code);
        }
        if ((bitFields & 4096) == 4096) {
            output.writeUInt64(13, duration);
        }
        if ((bitFields & 8192) == 8192) {
            output.writeUInt32(14, size);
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
            size += CodedOutputStream.computeBytesSize(2, getVersionBytes());
        }
        if ((bitFields & 4) == 4) {
            size += CodedOutputStream.computeBytesSize(3, getHashBytes());
        }
        if ((bitFields & 8) == 8) {
            size += CodedOutputStream.computeUInt32Size(4, priority);
        }
        if ((bitFields & 16) == 16) {
            size += CodedOutputStream.computeBytesSize(5, getLabelBytes());
        }
        if ((bitFields & 32) == 32) {
            size += CodedOutputStream.computeDoubleSize(6, ratio);
        }
        if ((bitFields & 64) == 64) {
            size += CodedOutputStream.computeDoubleSize(7, weight);
        }
        if ((bitFields & 128) == 128) {
            size += CodedOutputStream.computeBytesSize(8, getPathBytes());
        }
        if ((bitFields & 256) == 256) {
            size += CodedOutputStream.computeUInt32Size(9, retries);
        }
        if ((bitFields & 512) == 512) {
            size += CodedOutputStream.computeUInt64Size(10, timestamp);
        }
        if ((bitFields & 1024) == 1024) {
            size += CodedOutputStream.computeBytesSize(11, getTagBytes());
        }
        if ((bitFields & 2048) == 2048) {
            size += CodedOutputStream.computeUInt32Size(12, code);
        }
        if ((bitFields & 4096) == 4096) {
            size += CodedOutputStream.computeUInt64Size(13, duration);
        }
        if ((bitFields & 8192) == 8192) {
            size += CodedOutputStream.computeUInt32Size(14, this.size);
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static DeviceInfoBuilder newBuilder() {
        return DeviceInfoBuilder.create();
    }

    public static DeviceInfoBuilder newBuilder(DeviceInfo2 prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public DeviceInfoBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public DeviceInfoBuilder toBuilder() {
        return newBuilder(this);
    }

    // Field access for DeviceInfoBuilder.
    public static int setBitFields(DeviceInfo2 message, int value) {
        message.bitFields = value;
        return value;
    }

    public static Object setName(DeviceInfo2 message, Object value) {
        message.name = value;
        return value;
    }

    public static Object getName(DeviceInfo2 message) {
        return message.name;
    }

    public static Object setVersion(DeviceInfo2 message, Object value) {
        message.version = value;
        return value;
    }

    public static Object getVersion(DeviceInfo2 message) {
        return message.version;
    }

    public static Object setHash(DeviceInfo2 message, Object value) {
        message.hash = value;
        return value;
    }

    public static Object getHash(DeviceInfo2 message) {
        return message.hash;
    }

    public static int setPriority(DeviceInfo2 message, int value) {
        message.priority = value;
        return value;
    }

    public static Object setLabel(DeviceInfo2 message, Object value) {
        message.label = value;
        return value;
    }

    public static Object getLabel(DeviceInfo2 message) {
        return message.label;
    }

    public static double setRatio(DeviceInfo2 message, double value) {
        message.ratio = value;
        return value;
    }

    public static double setWeight(DeviceInfo2 message, double value) {
        message.weight = value;
        return value;
    }

    public static Object setPath(DeviceInfo2 message, Object value) {
        message.path = value;
        return value;
    }

    public static Object getPath(DeviceInfo2 message) {
        return message.path;
    }

    public static int setRetries(DeviceInfo2 message, int value) {
        message.retries = value;
        return value;
    }

    public static long setTimestamp(DeviceInfo2 message, long value) {
        message.timestamp = value;
        return value;
    }

    public static Object setTag(DeviceInfo2 message, Object value) {
        message.tag = value;
        return value;
    }

    public static Object getTag(DeviceInfo2 message) {
        return message.tag;
    }

    public static int setCode(DeviceInfo2 message, int value) {
        message.code = value;
        return value;
    }

    public static long setDuration(DeviceInfo2 message, long value) {
        message.duration = value;
        return value;
    }

    public static int setSize(DeviceInfo2 message, int value) {
        message.size = value;
        return value;
    }
}
