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
 * Builder for {@link ServiceRecord}. It keeps the fields of the message with the presence bits laid out
 * as in the message (bitField0_), and hands them over through the message's field
 * accessors when it builds.
 */
public final class ServiceRecordBuilder extends GeneratedMessage.Builder<ServiceRecordBuilder> {
    private int bitField0_;
    private Object label = "";
    private Object host = "";
    private Object path = "";

    public ServiceRecordBuilder() {
    }

    /**
     * Used by the message's newBuilderForType(parent). The parent is not kept: a top-level class
     * cannot name the protected GeneratedMessage.BuilderParent, and this builder holds
     * sub-messages as built messages rather than nested field builders, so it has no change to
     * report to an enclosing builder.
     */
    public ServiceRecordBuilder(Object parent, UnusedHolder marker) {
    }

    public static ServiceRecordBuilder create() {
        return new ServiceRecordBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ServiceRecord.defaultInstance().internalGetFieldAccessorTable();
    }

    @Override
    public ServiceRecordBuilder clear() {
        super.clear();
        label = "";
        host = "";
        path = "";
        bitField0_ = 0;
        return this;
    }

    @Override
    public ServiceRecordBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public ServiceRecord getDefaultInstanceForType() {
        return ServiceRecord.defaultInstance();
    }

    @Override
    public ServiceRecord build() {
        ServiceRecord result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public ServiceRecord buildPartial() {
        ServiceRecord result = new ServiceRecord(this, null);
        int fromBits = bitField0_;
        int toBits = 0;
        if ((fromBits & 0x00000001) == 0x00000001) {
            toBits |= 0x00000001;
        }
        ServiceRecord.setLabel(result, label);
        if ((fromBits & 0x00000002) == 0x00000002) {
            toBits |= 0x00000002;
        }
        ServiceRecord.setHost(result, host);
        if ((fromBits & 0x00000004) == 0x00000004) {
            toBits |= 0x00000004;
        }
        ServiceRecord.setPath(result, path);
        ServiceRecord.setBitField0(result, toBits);
        onBuilt();
        return result;
    }

    @Override
    public ServiceRecordBuilder mergeFrom(Message other) {
        if (other instanceof ServiceRecord) {
            return mergeFrom((ServiceRecord) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public ServiceRecordBuilder mergeFrom(ServiceRecord other) {
        if (other == ServiceRecord.defaultInstance()) {
            return this;
        }
        if ((other.bitField0_ & 0x00000001) == 0x00000001) {
            label = other.label;
            bitField0_ |= 0x00000001;
        }
        if ((other.bitField0_ & 0x00000002) == 0x00000002) {
            host = other.host;
            bitField0_ |= 0x00000002;
        }
        if ((other.bitField0_ & 0x00000004) == 0x00000004) {
            path = other.path;
            bitField0_ |= 0x00000004;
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
    public ServiceRecordBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        ServiceRecord parsedMessage = null;
        try {
            parsedMessage = (ServiceRecord) ServiceRecord.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (ServiceRecord) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    // Accessors named after the descriptor fields (used by the field accessor table and callers).
    public boolean hasUser() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    public String getUser() {
        Object ref = label;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            label = s;
        }
        return s;
    }

    public ServiceRecordBuilder setUser(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        label = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
    }

    public ServiceRecordBuilder clearUser() {
        bitField0_ &= ~0x00000001;
        label = "";
        onChanged();
        return this;
    }

    public boolean hasPassword() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }

    public String getPassword() {
        Object ref = host;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            host = s;
        }
        return s;
    }

    public ServiceRecordBuilder setPassword(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        host = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
    }

    public ServiceRecordBuilder clearPassword() {
        bitField0_ &= ~0x00000002;
        host = "";
        onChanged();
        return this;
    }

    public boolean hasToken() {
        return (bitField0_ & 0x00000004) == 0x00000004;
    }

    public String getToken() {
        Object ref = path;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            path = s;
        }
        return s;
    }

    public ServiceRecordBuilder setToken(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        path = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
    }

    public ServiceRecordBuilder clearToken() {
        bitField0_ &= ~0x00000004;
        path = "";
        onChanged();
        return this;
    }
}
