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
 * Builder for {@link ComponentInfo}. It keeps the fields of the message with the presence bits laid out
 * as in the message (presenceBits), and hands them over through the message's field
 * accessors when it builds.
 */
public final class ComponentInfoBuilder extends GeneratedMessage.Builder<ComponentInfoBuilder> {
    private int bitField0_;
    private int version = 0;
    private Object name = "";
    private Object type = "";
    private Object digest = "";
    private Object path = "";

    public ComponentInfoBuilder() {
    }

    /**
     * Used by the message's newBuilderForType(parent). The parent is not kept: a top-level class
     * cannot name the protected GeneratedMessage.BuilderParent, and this builder holds
     * sub-messages as built messages rather than nested field builders, so it has no change to
     * report to an enclosing builder.
     */
    public ComponentInfoBuilder(Object parent, UnusedHolder marker) {
    }

    public static ComponentInfoBuilder create() {
        return new ComponentInfoBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ComponentInfo.getDefaultInstance().internalGetFieldAccessorTable();
    }

    @Override
    public ComponentInfoBuilder clear() {
        super.clear();
        version = 0;
        name = "";
        type = "";
        digest = "";
        path = "";
        bitField0_ = 0;
        return this;
    }

    @Override
    public ComponentInfoBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public ComponentInfo getDefaultInstanceForType() {
        return ComponentInfo.getDefaultInstance();
    }

    @Override
    public ComponentInfo build() {
        ComponentInfo result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public ComponentInfo buildPartial() {
        ComponentInfo result = new ComponentInfo(this, null);
        int fromBits = bitField0_;
        int toBits = 0;
        if ((fromBits & 0x00000002) == 0x00000002) {
            toBits |= 0x00000002;
        }
        ComponentInfo.setVersion(result, version);
        if ((fromBits & 0x00000001) == 0x00000001) {
            toBits |= 0x00000001;
        }
        ComponentInfo.setName(result, name);
        if ((fromBits & 0x00000004) == 0x00000004) {
            toBits |= 0x00000004;
        }
        ComponentInfo.setType(result, type);
        if ((fromBits & 0x00000008) == 0x00000008) {
            toBits |= 0x00000008;
        }
        ComponentInfo.setDigest(result, digest);
        if ((fromBits & 0x00000010) == 0x00000010) {
            toBits |= 0x00000010;
        }
        ComponentInfo.setPath(result, path);
        ComponentInfo.setPresenceBits(result, toBits);
        onBuilt();
        return result;
    }

    @Override
    public ComponentInfoBuilder mergeFrom(Message other) {
        if (other instanceof ComponentInfo) {
            return mergeFrom((ComponentInfo) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public ComponentInfoBuilder mergeFrom(ComponentInfo other) {
        if (other == ComponentInfo.getDefaultInstance()) {
            return this;
        }
        if ((other.presenceBits & 0x00000002) == 0x00000002) {
            version = other.version;
            bitField0_ |= 0x00000002;
        }
        if ((other.presenceBits & 0x00000001) == 0x00000001) {
            name = other.name;
            bitField0_ |= 0x00000001;
        }
        if ((other.presenceBits & 0x00000004) == 0x00000004) {
            type = other.type;
            bitField0_ |= 0x00000004;
        }
        if ((other.presenceBits & 0x00000008) == 0x00000008) {
            digest = other.digest;
            bitField0_ |= 0x00000008;
        }
        if ((other.presenceBits & 0x00000010) == 0x00000010) {
            path = other.path;
            bitField0_ |= 0x00000010;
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
    public ComponentInfoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        ComponentInfo parsedMessage = null;
        try {
            parsedMessage = (ComponentInfo) ComponentInfo.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (ComponentInfo) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    // Accessors named after the descriptor fields (used by the field accessor table and callers).
    public boolean hasKey() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    public String getKey() {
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

    public ComponentInfoBuilder setKey(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        name = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
    }

    public ComponentInfoBuilder clearKey() {
        bitField0_ &= ~0x00000001;
        name = "";
        onChanged();
        return this;
    }

    public boolean hasSize() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }

    public int getSize() {
        return version;
    }

    public ComponentInfoBuilder setSize(int value) {
        version = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
    }

    public ComponentInfoBuilder clearSize() {
        bitField0_ &= ~0x00000002;
        version = 0;
        onChanged();
        return this;
    }

    public boolean hasIv() {
        return (bitField0_ & 0x00000004) == 0x00000004;
    }

    public String getIv() {
        Object ref = type;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            type = s;
        }
        return s;
    }

    public ComponentInfoBuilder setIv(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        type = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
    }

    public ComponentInfoBuilder clearIv() {
        bitField0_ &= ~0x00000004;
        type = "";
        onChanged();
        return this;
    }

    public boolean hasPayload() {
        return (bitField0_ & 0x00000008) == 0x00000008;
    }

    public String getPayload() {
        Object ref = digest;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            digest = s;
        }
        return s;
    }

    public ComponentInfoBuilder setPayload(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        digest = value;
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
    }

    public ComponentInfoBuilder clearPayload() {
        bitField0_ &= ~0x00000008;
        digest = "";
        onChanged();
        return this;
    }

    public boolean hasChecksum() {
        return (bitField0_ & 0x00000010) == 0x00000010;
    }

    public String getChecksum() {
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

    public ComponentInfoBuilder setChecksum(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        path = value;
        bitField0_ |= 0x00000010;
        onChanged();
        return this;
    }

    public ComponentInfoBuilder clearChecksum() {
        bitField0_ &= ~0x00000010;
        path = "";
        onChanged();
        return this;
    }
}
