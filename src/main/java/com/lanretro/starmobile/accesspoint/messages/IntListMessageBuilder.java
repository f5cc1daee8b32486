package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import app.proto.UnusedHolder;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder for {@link IntListMessage}. It keeps the fields of the message with the presence bits laid out
 * as in the message (bitField0), and hands them over through the message's field
 * accessors when it builds.
 */
public final class IntListMessageBuilder extends GeneratedMessage.Builder<IntListMessageBuilder> {
    private int bitField0_;
    private Object name = "";
    private List<Integer> values = Collections.emptyList();
    private boolean valuesMutable;

    public IntListMessageBuilder() {
    }

    /**
     * Used by the message's newBuilderForType(parent). The parent is not kept: a top-level class
     * cannot name the protected GeneratedMessage.BuilderParent, and this builder holds
     * sub-messages as built messages rather than nested field builders, so it has no change to
     * report to an enclosing builder.
     */
    public IntListMessageBuilder(Object parent, UnusedHolder marker) {
    }

    public static IntListMessageBuilder create() {
        return new IntListMessageBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return IntListMessage.getDefaultInstance().internalGetFieldAccessorTable();
    }

    @Override
    public IntListMessageBuilder clear() {
        super.clear();
        name = "";
        values = Collections.emptyList();
        valuesMutable = false;
        bitField0_ = 0;
        return this;
    }

    @Override
    public IntListMessageBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public IntListMessage getDefaultInstanceForType() {
        return IntListMessage.getDefaultInstance();
    }

    @Override
    public IntListMessage build() {
        IntListMessage result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public IntListMessage buildPartial() {
        IntListMessage result = new IntListMessage(this, null);
        int fromBits = bitField0_;
        int toBits = 0;
        if ((fromBits & 1) == 1) {
            toBits |= 1;
        }
        IntListMessage.setName(result, name);
        if (valuesMutable) {
            values = Collections.unmodifiableList(values);
            valuesMutable = false;
        }
        IntListMessage.setValues(result, values);
        IntListMessage.setBitField0(result, toBits);
        onBuilt();
        return result;
    }

    @Override
    public IntListMessageBuilder mergeFrom(Message other) {
        if (other instanceof IntListMessage) {
            return mergeFrom((IntListMessage) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public IntListMessageBuilder mergeFrom(IntListMessage other) {
        if (other == IntListMessage.getDefaultInstance()) {
            return this;
        }
        if ((other.bitField0 & 1) == 1) {
            name = other.name;
            bitField0_ |= 1;
        }
        if (!other.values.isEmpty()) {
            if (values.isEmpty()) {
                values = other.values;
                valuesMutable = false;
            } else {
                ensureValuesIsMutable();
                values.addAll(other.values);
            }
        }
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    private void ensureValuesIsMutable() {
        if (!valuesMutable) {
            values = new ArrayList<Integer>(values);
            valuesMutable = true;
        }
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public IntListMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        IntListMessage parsedMessage = null;
        try {
            parsedMessage = (IntListMessage) IntListMessage.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (IntListMessage) e.getUnfinishedMessage();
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

    public ByteString getFirst() {
        Object ref = name;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            name = b;
            return b;
        }
        return (ByteString) ref;
    }

    public IntListMessageBuilder setFirst(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        name = value;
        bitField0_ |= 1;
        onChanged();
        return this;
    }

    public IntListMessageBuilder clearFirst() {
        bitField0_ &= ~1;
        name = "";
        onChanged();
        return this;
    }

    public java.util.List<Integer> getSecondList() {
        return java.util.Collections.unmodifiableList(values);
    }

    public int getSecondCount() {
        return values.size();
    }

    public int getSecond(int index) {
        return values.get(index);
    }

    public IntListMessageBuilder setSecond(int index, int value) {
        ensureValuesIsMutable();
        values.set(index, value);
        onChanged();
        return this;
    }

    public IntListMessageBuilder addSecond(int value) {
        ensureValuesIsMutable();
        values.add(value);
        onChanged();
        return this;
    }

    public IntListMessageBuilder addAllSecond(Iterable<? extends Integer> newValues) {
        ensureValuesIsMutable();
        for (Integer value : newValues) {
            if (value == null) {
                throw new NullPointerException();
            }
            values.add(value);
        }
        onChanged();
        return this;
    }

    public IntListMessageBuilder clearSecond() {
        values = Collections.emptyList();
        valuesMutable = false;
        onChanged();
        return this;
    }
}
