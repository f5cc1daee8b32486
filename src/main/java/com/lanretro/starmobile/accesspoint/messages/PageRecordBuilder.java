package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import app.proto.UnusedHolder;
import java.io.IOException;

/**
 * Builder for {@link PageRecord}. It keeps the fields of the message with the presence bits laid out
 * as in the message (bitField0), and hands them over through the message's field
 * accessors when it builds.
 */
public final class PageRecordBuilder extends GeneratedMessage.Builder<PageRecordBuilder> {
    private int bitField0_;
    private Object name = "";
    private int pageSize = 0;
    private int pageCount = 0;
    private long updatedAt = 0L;

    public PageRecordBuilder() {
    }

    /**
     * Used by the message's newBuilderForType(parent). The parent is not kept: a top-level class
     * cannot name the protected GeneratedMessage.BuilderParent, and this builder holds
     * sub-messages as built messages rather than nested field builders, so it has no change to
     * report to an enclosing builder.
     */
    public PageRecordBuilder(Object parent, UnusedHolder marker) {
    }

    public static PageRecordBuilder create() {
        return new PageRecordBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PageRecord.getDefaultInstance().internalGetFieldAccessorTable();
    }

    @Override
    public PageRecordBuilder clear() {
        super.clear();
        name = "";
        pageSize = 0;
        pageCount = 0;
        updatedAt = 0L;
        bitField0_ = 0;
        return this;
    }

    @Override
    public PageRecordBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public PageRecord getDefaultInstanceForType() {
        return PageRecord.getDefaultInstance();
    }

    @Override
    public PageRecord build() {
        PageRecord result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public PageRecord buildPartial() {
        PageRecord result = new PageRecord(this);
        int fromBits = bitField0_;
        int toBits = 0;
        if ((fromBits & 0x00000001) == 0x00000001) {
            toBits |= 0x00000001;
        }
        result.name = name;
        if ((fromBits & 0x00000002) == 0x00000002) {
            toBits |= 0x00000002;
        }
        result.pageSize = pageSize;
        if ((fromBits & 0x00000004) == 0x00000004) {
            toBits |= 0x00000004;
        }
        result.pageCount = pageCount;
        if ((fromBits & 0x00000008) == 0x00000008) {
            toBits |= 0x00000008;
        }
        result.updatedAt = updatedAt;
        result.bitField0 = toBits;
        onBuilt();
        return result;
    }

    @Override
    public PageRecordBuilder mergeFrom(Message other) {
        if (other instanceof PageRecord) {
            return mergeFrom((PageRecord) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public PageRecordBuilder mergeFrom(PageRecord other) {
        if (other == PageRecord.getDefaultInstance()) {
            return this;
        }
        if ((other.bitField0 & 0x00000001) == 0x00000001) {
            name = other.name;
            bitField0_ |= 0x00000001;
        }
        if ((other.bitField0 & 0x00000002) == 0x00000002) {
            pageSize = other.pageSize;
            bitField0_ |= 0x00000002;
        }
        if ((other.bitField0 & 0x00000004) == 0x00000004) {
            pageCount = other.pageCount;
            bitField0_ |= 0x00000004;
        }
        if ((other.bitField0 & 0x00000008) == 0x00000008) {
            updatedAt = other.updatedAt;
            bitField0_ |= 0x00000008;
        }
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public PageRecordBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        PageRecord parsedMessage = null;
        try {
            parsedMessage = (PageRecord) PageRecord.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (PageRecord) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    // Accessors named after the descriptor fields (used by the field accessor table and callers).
    public boolean hasThreatName() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    public String getThreatName() {
        Object ref = name;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            name = s;
        }
        return s;
    }

    public PageRecordBuilder setThreatName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        name = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
    }

    public PageRecordBuilder clearThreatName() {
        bitField0_ &= ~0x00000001;
        name = "";
        onChanged();
        return this;
    }

    public boolean hasRecentHours() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }

    public int getRecentHours() {
        return pageSize;
    }

    public PageRecordBuilder setRecentHours(int value) {
        pageSize = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
    }

    public PageRecordBuilder clearRecentHours() {
        bitField0_ &= ~0x00000002;
        pageSize = 0;
        onChanged();
        return this;
    }

    public boolean hasDetectionDeviceCount() {
        return (bitField0_ & 0x00000004) == 0x00000004;
    }

    public int getDetectionDeviceCount() {
        return pageCount;
    }

    public PageRecordBuilder setDetectionDeviceCount(int value) {
        pageCount = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
    }

    public PageRecordBuilder clearDetectionDeviceCount() {
        bitField0_ &= ~0x00000004;
        pageCount = 0;
        onChanged();
        return this;
    }

    public boolean hasLatestDetectionTime() {
        return (bitField0_ & 0x00000008) == 0x00000008;
    }

    public long getLatestDetectionTime() {
        return updatedAt;
    }

    public PageRecordBuilder setLatestDetectionTime(long value) {
        updatedAt = value;
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
    }

    public PageRecordBuilder clearLatestDetectionTime() {
        bitField0_ &= ~0x00000008;
        updatedAt = 0L;
        onChanged();
        return this;
    }
}
