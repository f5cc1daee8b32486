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
 * Builder for {@link NamedFlagMessage}. It keeps the fields of the message with the presence bits laid out
 * as in the message (bitField0_), and hands them over through the message's field
 * accessors when it builds.
 */
public final class NamedFlagMessageBuilder extends GeneratedMessage.Builder<NamedFlagMessageBuilder> {
    private int bitField0_;
    private Object name_ = "";
    private boolean enabled_ = false;

    public NamedFlagMessageBuilder() {
    }

    /**
     * Used by the message's newBuilderForType(parent). The parent is not kept: a top-level class
     * cannot name the protected GeneratedMessage.BuilderParent, and this builder holds
     * sub-messages as built messages rather than nested field builders, so it has no change to
     * report to an enclosing builder.
     */
    public NamedFlagMessageBuilder(Object parent, UnusedHolder marker) {
    }

    public static NamedFlagMessageBuilder create() {
        return new NamedFlagMessageBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return NamedFlagMessage.getDefaultInstance().internalGetFieldAccessorTable();
    }

    @Override
    public NamedFlagMessageBuilder clear() {
        super.clear();
        name_ = "";
        enabled_ = false;
        bitField0_ = 0;
        return this;
    }

    @Override
    public NamedFlagMessageBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public NamedFlagMessage getDefaultInstanceForType() {
        return NamedFlagMessage.getDefaultInstance();
    }

    @Override
    public NamedFlagMessage build() {
        NamedFlagMessage result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public NamedFlagMessage buildPartial() {
        NamedFlagMessage result = new NamedFlagMessage(this, null);
        int fromBits = bitField0_;
        int toBits = 0;
        if ((fromBits & 0x00000001) == 0x00000001) {
            toBits |= 0x00000001;
        }
        NamedFlagMessage.setName(result, name_);
        if ((fromBits & 0x00000002) == 0x00000002) {
            toBits |= 0x00000002;
        }
        NamedFlagMessage.setEnabled(result, enabled_);
        NamedFlagMessage.setBitField(result, toBits);
        onBuilt();
        return result;
    }

    @Override
    public NamedFlagMessageBuilder mergeFrom(Message other) {
        if (other instanceof NamedFlagMessage) {
            return mergeFrom((NamedFlagMessage) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public NamedFlagMessageBuilder mergeFrom(NamedFlagMessage other) {
        if (other == NamedFlagMessage.getDefaultInstance()) {
            return this;
        }
        if ((other.bitField0_ & 0x00000001) == 0x00000001) {
            name_ = other.name_;
            bitField0_ |= 0x00000001;
        }
        if ((other.bitField0_ & 0x00000002) == 0x00000002) {
            enabled_ = other.enabled_;
            bitField0_ |= 0x00000002;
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
    public NamedFlagMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        NamedFlagMessage parsedMessage = null;
        try {
            parsedMessage = (NamedFlagMessage) NamedFlagMessage.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (NamedFlagMessage) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    // Accessors named after the descriptor fields (used by the field accessor table and callers).
    public boolean hasFirst() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    public ByteString getFirst() {
        Object ref = name_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            name_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public NamedFlagMessageBuilder setFirst(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        name_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
    }

    public NamedFlagMessageBuilder clearFirst() {
        bitField0_ &= ~0x00000001;
        name_ = "";
        onChanged();
        return this;
    }

    public boolean hasEnabled() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }

    public boolean getEnabled() {
        return enabled_;
    }

    public NamedFlagMessageBuilder setEnabled(boolean value) {
        enabled_ = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
    }

    public NamedFlagMessageBuilder clearEnabled() {
        bitField0_ &= ~0x00000002;
        enabled_ = false;
        onChanged();
        return this;
    }
}
