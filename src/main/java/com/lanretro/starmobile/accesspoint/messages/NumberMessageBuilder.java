package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import app.proto.UnusedHolder;
import java.io.IOException;

/**
 * Builder for {@link NumberMessage}. It keeps the fields of the message with the presence bits laid out
 * as in the message (bitField0_), and hands them over through the message's field
 * accessors when it builds.
 */
public final class NumberMessageBuilder extends GeneratedMessage.Builder<NumberMessageBuilder> {
    private int bitField0_;
    private int number_ = 0;

    public NumberMessageBuilder() {
    }

    /**
     * Used by the message's newBuilderForType(parent). The parent is not kept: a top-level class
     * cannot name the protected GeneratedMessage.BuilderParent, and this builder holds
     * sub-messages as built messages rather than nested field builders, so it has no change to
     * report to an enclosing builder.
     */
    public NumberMessageBuilder(Object parent, UnusedHolder marker) {
    }

    public static NumberMessageBuilder create() {
        return new NumberMessageBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return NumberMessage.getDefaultInstance().internalGetFieldAccessorTable();
    }

    @Override
    public NumberMessageBuilder clear() {
        super.clear();
        number_ = 0;
        bitField0_ = 0;
        return this;
    }

    @Override
    public NumberMessageBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public NumberMessage getDefaultInstanceForType() {
        return NumberMessage.getDefaultInstance();
    }

    @Override
    public NumberMessage build() {
        NumberMessage result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public NumberMessage buildPartial() {
        NumberMessage result = new NumberMessage(this, null);
        int fromBits = bitField0_;
        int toBits = 0;
        if ((fromBits & 0x00000001) == 0x00000001) {
            toBits |= 0x00000001;
        }
        NumberMessage.setNumber(result, number_);
        NumberMessage.setBitField(result, toBits);
        onBuilt();
        return result;
    }

    @Override
    public NumberMessageBuilder mergeFrom(Message other) {
        if (other instanceof NumberMessage) {
            return mergeFrom((NumberMessage) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public NumberMessageBuilder mergeFrom(NumberMessage other) {
        if (other == NumberMessage.getDefaultInstance()) {
            return this;
        }
        if ((other.bitField0_ & 0x00000001) == 0x00000001) {
            number_ = other.number_;
            bitField0_ |= 0x00000001;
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
    public NumberMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        NumberMessage parsedMessage = null;
        try {
            parsedMessage = (NumberMessage) NumberMessage.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (NumberMessage) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    // Accessors named after the descriptor fields (used by the field accessor table and callers).
    public boolean hasNumber() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    public int getNumber() {
        return number_;
    }

    public NumberMessageBuilder setNumber(int value) {
        number_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
    }

    public NumberMessageBuilder clearNumber() {
        bitField0_ &= ~0x00000001;
        number_ = 0;
        onChanged();
        return this;
    }
}
