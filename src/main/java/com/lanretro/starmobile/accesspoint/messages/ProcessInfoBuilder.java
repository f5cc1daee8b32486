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
 * Builder for {@link ProcessInfo}. It keeps the fields of the message with the presence bits laid out
 * as in the message (bitField0), and hands them over through the message's field
 * accessors when it builds.
 */
public final class ProcessInfoBuilder extends GeneratedMessage.Builder<ProcessInfoBuilder> {
    private int bitField0_;
    private ResourceType type = ResourceType.Process;
    private Object name = "";
    private Object detail = "";

    public ProcessInfoBuilder() {
    }

    /**
     * Used by the message's newBuilderForType(parent). The parent is not kept: a top-level class
     * cannot name the protected GeneratedMessage.BuilderParent, and this builder holds
     * sub-messages as built messages rather than nested field builders, so it has no change to
     * report to an enclosing builder.
     */
    public ProcessInfoBuilder(Object parent, UnusedHolder marker) {
    }

    public static ProcessInfoBuilder create() {
        return new ProcessInfoBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProcessInfo.getDefaultInstance().internalGetFieldAccessorTable();
    }

    @Override
    public ProcessInfoBuilder clear() {
        super.clear();
        type = ResourceType.Process;
        name = "";
        detail = "";
        bitField0_ = 0;
        return this;
    }

    @Override
    public ProcessInfoBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public ProcessInfo getDefaultInstanceForType() {
        return ProcessInfo.getDefaultInstance();
    }

    @Override
    public ProcessInfo build() {
        ProcessInfo result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public ProcessInfo buildPartial() {
        ProcessInfo result = new ProcessInfo(this, null);
        int fromBits = bitField0_;
        int toBits = 0;
        if ((fromBits & 0x1) == 0x1) {
            toBits |= 0x1;
        }
        ProcessInfo.setType(result, type);
        if ((fromBits & 0x2) == 0x2) {
            toBits |= 0x2;
        }
        ProcessInfo.setName(result, name);
        if ((fromBits & 0x4) == 0x4) {
            toBits |= 0x4;
        }
        ProcessInfo.setDetail(result, detail);
        ProcessInfo.setBitField0(result, toBits);
        onBuilt();
        return result;
    }

    @Override
    public ProcessInfoBuilder mergeFrom(Message other) {
        if (other instanceof ProcessInfo) {
            return mergeFrom((ProcessInfo) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public ProcessInfoBuilder mergeFrom(ProcessInfo other) {
        if (other == ProcessInfo.getDefaultInstance()) {
            return this;
        }
        if ((other.bitField0 & 0x1) == 0x1) {
            type = other.type;
            bitField0_ |= 0x1;
        }
        if ((other.bitField0 & 0x2) == 0x2) {
            name = other.name;
            bitField0_ |= 0x2;
        }
        if ((other.bitField0 & 0x4) == 0x4) {
            detail = other.detail;
            bitField0_ |= 0x4;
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
    public ProcessInfoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        ProcessInfo parsedMessage = null;
        try {
            parsedMessage = (ProcessInfo) ProcessInfo.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (ProcessInfo) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    // Accessors named after the descriptor fields (used by the field accessor table and callers).
    public boolean hasStatus() {
        return (bitField0_ & 0x1) == 0x1;
    }

    public ResourceType getStatus() {
        return type;
    }

    public ProcessInfoBuilder setStatus(ResourceType value) {
        if (value == null) {
            throw new NullPointerException();
        }
        type = value;
        bitField0_ |= 0x1;
        onChanged();
        return this;
    }

    public ProcessInfoBuilder clearStatus() {
        bitField0_ &= ~0x1;
        type = ResourceType.Process;
        onChanged();
        return this;
    }

    public boolean hasMessage() {
        return (bitField0_ & 0x2) == 0x2;
    }

    public String getMessage() {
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

    public ProcessInfoBuilder setMessage(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        name = value;
        bitField0_ |= 0x2;
        onChanged();
        return this;
    }

    public ProcessInfoBuilder clearMessage() {
        bitField0_ &= ~0x2;
        name = "";
        onChanged();
        return this;
    }

    public boolean hasCode() {
        return (bitField0_ & 0x4) == 0x4;
    }

    public String getCode() {
        Object ref = detail;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            detail = s;
        }
        return s;
    }

    public ProcessInfoBuilder setCode(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        detail = value;
        bitField0_ |= 0x4;
        onChanged();
        return this;
    }

    public ProcessInfoBuilder clearCode() {
        bitField0_ &= ~0x4;
        detail = "";
        onChanged();
        return this;
    }
}
