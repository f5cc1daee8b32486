package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.UnmodifiableLazyStringList;
import app.proto.UnusedHolder;
import java.io.IOException;

/**
 * Builder for {@link StringListMessage}. It keeps the fields of the message with the presence bits laid out
 * as in the message (bitField0), and hands them over through the message's field
 * accessors when it builds.
 */
public final class StringListMessageBuilder extends GeneratedMessage.Builder<StringListMessageBuilder> {
    private int bitField0_;
    private LazyStringList values = LazyStringArrayList.EMPTY;
    private boolean valuesMutable;
    private Object name = "";

    public StringListMessageBuilder() {
    }

    /**
     * Used by the message's newBuilderForType(parent). The parent is not kept: a top-level class
     * cannot name the protected GeneratedMessage.BuilderParent, and this builder holds
     * sub-messages as built messages rather than nested field builders, so it has no change to
     * report to an enclosing builder.
     */
    public StringListMessageBuilder(Object parent, UnusedHolder marker) {
    }

    public static StringListMessageBuilder create() {
        return new StringListMessageBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return StringListMessage.getDefaultInstance().internalGetFieldAccessorTable();
    }

    @Override
    public StringListMessageBuilder clear() {
        super.clear();
        values = LazyStringArrayList.EMPTY;
        valuesMutable = false;
        name = "";
        bitField0_ = 0;
        return this;
    }

    @Override
    public StringListMessageBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public StringListMessage getDefaultInstanceForType() {
        return StringListMessage.getDefaultInstance();
    }

    @Override
    public StringListMessage build() {
        StringListMessage result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public StringListMessage buildPartial() {
        StringListMessage result = new StringListMessage(this, null);
        int fromBits = bitField0_;
        int toBits = 0;
        if (valuesMutable) {
            values = new UnmodifiableLazyStringList(values);
            valuesMutable = false;
        }
        StringListMessage.setValues(result, values);
        if ((fromBits & 1) == 1) {
            toBits |= 1;
        }
        StringListMessage.setName(result, name);
        StringListMessage.setBitField0(result, toBits);
        onBuilt();
        return result;
    }

    @Override
    public StringListMessageBuilder mergeFrom(Message other) {
        if (other instanceof StringListMessage) {
            return mergeFrom((StringListMessage) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public StringListMessageBuilder mergeFrom(StringListMessage other) {
        if (other == StringListMessage.getDefaultInstance()) {
            return this;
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
        if ((other.bitField0 & 1) == 1) {
            name = other.name;
            bitField0_ |= 1;
        }
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    private void ensureValuesIsMutable() {
        if (!valuesMutable) {
            values = new LazyStringArrayList(values);
            valuesMutable = true;
        }
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public StringListMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        StringListMessage parsedMessage = null;
        try {
            parsedMessage = (StringListMessage) StringListMessage.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (StringListMessage) e.getUnfinishedMessage();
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

    public StringListMessageBuilder setFirst(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        name = value;
        bitField0_ |= 1;
        onChanged();
        return this;
    }

    public StringListMessageBuilder clearFirst() {
        bitField0_ &= ~1;
        name = "";
        onChanged();
        return this;
    }

    public java.util.List<String> getSecondList() {
        return java.util.Collections.unmodifiableList(values);
    }

    public int getSecondCount() {
        return values.size();
    }

    public String getSecond(int index) {
        return values.get(index);
    }

    public StringListMessageBuilder setSecond(int index, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureValuesIsMutable();
        values.set(index, value);
        onChanged();
        return this;
    }

    public StringListMessageBuilder addSecond(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureValuesIsMutable();
        values.add(value);
        onChanged();
        return this;
    }

    public StringListMessageBuilder addAllSecond(Iterable<? extends String> newValues) {
        ensureValuesIsMutable();
        for (String value : newValues) {
            if (value == null) {
                throw new NullPointerException();
            }
            values.add(value);
        }
        onChanged();
        return this;
    }

    public StringListMessageBuilder clearSecond() {
        values = LazyStringArrayList.EMPTY;
        valuesMutable = false;
        onChanged();
        return this;
    }
}
