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
 * Builder for {@link StringPairMessage}. It keeps the fields of the message with the presence bits laid out
 * as in the message (bitField0), and hands them over through the message's field
 * accessors when it builds.
 */
public final class StringPairMessageBuilder extends GeneratedMessage.Builder<StringPairMessageBuilder> {
    private int bitField0_;
    private Object first = "";
    private Object second = "";

    public StringPairMessageBuilder() {
    }

    /**
     * Used by the message's newBuilderForType(parent). The parent is not kept: a top-level class
     * cannot name the protected GeneratedMessage.BuilderParent, and this builder holds
     * sub-messages as built messages rather than nested field builders, so it has no change to
     * report to an enclosing builder.
     */
    public StringPairMessageBuilder(Object parent, UnusedHolder marker) {
    }

    public static StringPairMessageBuilder create() {
        return new StringPairMessageBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return StringPairMessage.getDefaultInstance().internalGetFieldAccessorTable();
    }

    @Override
    public StringPairMessageBuilder clear() {
        super.clear();
        first = "";
        second = "";
        bitField0_ = 0;
        return this;
    }

    @Override
    public StringPairMessageBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public StringPairMessage getDefaultInstanceForType() {
        return StringPairMessage.getDefaultInstance();
    }

    @Override
    public StringPairMessage build() {
        StringPairMessage result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public StringPairMessage buildPartial() {
        StringPairMessage result = new StringPairMessage(this, null);
        int fromBits = bitField0_;
        int toBits = 0;
        if ((fromBits & 1) == 1) {
            toBits |= 1;
        }
        StringPairMessage.setFirst(result, first);
        if ((fromBits & 2) == 2) {
            toBits |= 2;
        }
        StringPairMessage.setSecond(result, second);
        StringPairMessage.setBitField0(result, toBits);
        onBuilt();
        return result;
    }

    @Override
    public StringPairMessageBuilder mergeFrom(Message other) {
        if (other instanceof StringPairMessage) {
            return mergeFrom((StringPairMessage) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public StringPairMessageBuilder mergeFrom(StringPairMessage other) {
        if (other == StringPairMessage.getDefaultInstance()) {
            return this;
        }
        if ((other.bitField0 & 1) == 1) {
            first = other.first;
            bitField0_ |= 1;
        }
        if ((other.bitField0 & 2) == 2) {
            second = other.second;
            bitField0_ |= 2;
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
    public StringPairMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        StringPairMessage parsedMessage = null;
        try {
            parsedMessage = (StringPairMessage) StringPairMessage.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (StringPairMessage) e.getUnfinishedMessage();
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
        return (bitField0_ & 1) == 1;
    }

    public String getFirst() {
        Object ref = first;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            first = s;
        }
        return s;
    }

    public StringPairMessageBuilder setFirst(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        first = value;
        bitField0_ |= 1;
        onChanged();
        return this;
    }

    public StringPairMessageBuilder clearFirst() {
        bitField0_ &= ~1;
        first = "";
        onChanged();
        return this;
    }

    public boolean hasSecond() {
        return (bitField0_ & 2) == 2;
    }

    public String getSecond() {
        Object ref = second;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            second = s;
        }
        return s;
    }

    public StringPairMessageBuilder setSecond(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        second = value;
        bitField0_ |= 2;
        onChanged();
        return this;
    }

    public StringPairMessageBuilder clearSecond() {
        bitField0_ &= ~2;
        second = "";
        onChanged();
        return this;
    }
}
