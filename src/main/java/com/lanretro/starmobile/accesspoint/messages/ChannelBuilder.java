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
 * Builder for {@link StringListEntry}. It keeps the fields of the message with the presence bits laid out
 * as in the message (bitField0_), and hands them over through the message's field
 * accessors when it builds.
 */
public final class ChannelBuilder extends GeneratedMessage.Builder<ChannelBuilder> {
    private int bitField0_;
    private LazyStringList values = LazyStringArrayList.EMPTY;
    private boolean valuesMutable;
    private Object name = "";

    public ChannelBuilder() {
    }

    /**
     * Used by the message's newBuilderForType(parent). The parent is not kept: a top-level class
     * cannot name the protected GeneratedMessage.BuilderParent, and this builder holds
     * sub-messages as built messages rather than nested field builders, so it has no change to
     * report to an enclosing builder.
     */
    public ChannelBuilder(Object parent, UnusedHolder marker) {
    }

    public static ChannelBuilder create() {
        return new ChannelBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return StringListEntry.getDefaultInstance().internalGetFieldAccessorTable();
    }

    @Override
    public ChannelBuilder clear() {
        super.clear();
        values = LazyStringArrayList.EMPTY;
        valuesMutable = false;
        name = "";
        bitField0_ = 0;
        return this;
    }

    @Override
    public ChannelBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public StringListEntry getDefaultInstanceForType() {
        return StringListEntry.getDefaultInstance();
    }

    @Override
    public StringListEntry build() {
        StringListEntry result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public StringListEntry buildPartial() {
        StringListEntry result = new StringListEntry(this);
        int fromBits = bitField0_;
        int toBits = 0;
        if (valuesMutable) {
            values = new UnmodifiableLazyStringList(values);
            valuesMutable = false;
        }
        result.values = values;
        if ((fromBits & 0x00000001) == 0x00000001) {
            toBits |= 0x00000001;
        }
        result.name = name;
        result.bitField0_ = toBits;
        onBuilt();
        return result;
    }

    @Override
    public ChannelBuilder mergeFrom(Message other) {
        if (other instanceof StringListEntry) {
            return mergeFrom((StringListEntry) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public ChannelBuilder mergeFrom(StringListEntry other) {
        if (other == StringListEntry.getDefaultInstance()) {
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
        if ((other.bitField0_ & 0x00000001) == 0x00000001) {
            name = other.name;
            bitField0_ |= 0x00000001;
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
    public ChannelBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        StringListEntry parsedMessage = null;
        try {
            parsedMessage = (StringListEntry) StringListEntry.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (StringListEntry) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    // Accessors named after the descriptor fields (used by the field accessor table and callers).
    public java.util.List<String> getKeysList() {
        return java.util.Collections.unmodifiableList(values);
    }

    public int getKeysCount() {
        return values.size();
    }

    public String getKeys(int index) {
        return values.get(index);
    }

    public ChannelBuilder setKeys(int index, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureValuesIsMutable();
        values.set(index, value);
        onChanged();
        return this;
    }

    public ChannelBuilder addKeys(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureValuesIsMutable();
        values.add(value);
        onChanged();
        return this;
    }

    public ChannelBuilder addAllKeys(Iterable<? extends String> newValues) {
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

    public ChannelBuilder clearKeys() {
        values = LazyStringArrayList.EMPTY;
        valuesMutable = false;
        onChanged();
        return this;
    }

    public boolean hasDescription() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    public String getDescription() {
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

    public ChannelBuilder setDescription(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        name = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
    }

    public ChannelBuilder clearDescription() {
        bitField0_ &= ~0x00000001;
        name = "";
        onChanged();
        return this;
    }
}
