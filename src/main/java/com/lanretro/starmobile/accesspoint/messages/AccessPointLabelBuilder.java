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
 * Builder for {@link AccessPointLabel}. It keeps the fields of the message with the presence bits laid out
 * as in the message (bitField0), and hands them over through the message's field
 * accessors when it builds.
 */
public final class AccessPointLabelBuilder extends GeneratedMessage.Builder<AccessPointLabelBuilder> {
    private int bitField0_;
    private Object label = "";

    public AccessPointLabelBuilder() {
    }

    /**
     * Used by the message's newBuilderForType(parent). The parent is not kept: a top-level class
     * cannot name the protected GeneratedMessage.BuilderParent, and this builder holds
     * sub-messages as built messages rather than nested field builders, so it has no change to
     * report to an enclosing builder.
     */
    public AccessPointLabelBuilder(Object parent, UnusedHolder marker) {
    }

    public static AccessPointLabelBuilder create() {
        return new AccessPointLabelBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return AccessPointLabel.getDefaultInstance().internalGetFieldAccessorTable();
    }

    @Override
    public AccessPointLabelBuilder clear() {
        super.clear();
        label = "";
        bitField0_ = 0;
        return this;
    }

    @Override
    public AccessPointLabelBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public AccessPointLabel getDefaultInstanceForType() {
        return AccessPointLabel.getDefaultInstance();
    }

    @Override
    public AccessPointLabel build() {
        AccessPointLabel result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public AccessPointLabel buildPartial() {
        AccessPointLabel result = new AccessPointLabel(this, null);
        int fromBits = bitField0_;
        int toBits = 0;
        if ((fromBits & 0x1) == 0x1) {
            toBits |= 0x1;
        }
        AccessPointLabel.setLabel(result, label);
        AccessPointLabel.setBitField0(result, toBits);
        onBuilt();
        return result;
    }

    @Override
    public AccessPointLabelBuilder mergeFrom(Message other) {
        if (other instanceof AccessPointLabel) {
            return mergeFrom((AccessPointLabel) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public AccessPointLabelBuilder mergeFrom(AccessPointLabel other) {
        if (other == AccessPointLabel.getDefaultInstance()) {
            return this;
        }
        if ((other.bitField0 & 0x1) == 0x1) {
            label = other.label;
            bitField0_ |= 0x1;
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
    public AccessPointLabelBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        AccessPointLabel parsedMessage = null;
        try {
            parsedMessage = (AccessPointLabel) AccessPointLabel.parser.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (AccessPointLabel) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    // Accessors named after the descriptor fields (used by the field accessor table and callers).
    public boolean hasBssid() {
        return (bitField0_ & 0x1) == 0x1;
    }

    public String getBssid() {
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

    public AccessPointLabelBuilder setBssid(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        label = value;
        bitField0_ |= 0x1;
        onChanged();
        return this;
    }

    public AccessPointLabelBuilder clearBssid() {
        bitField0_ &= ~0x1;
        label = "";
        onChanged();
        return this;
    }
}
