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
 * Builder for {@link ByteStringList}. It keeps the fields of the message with the presence bits laid out
 * as in the message, and hands them over through the message's field
 * accessors when it builds.
 */
public final class ByteStringListBuilder extends GeneratedMessage.Builder<ByteStringListBuilder> {
    private List<ByteString> values_ = Collections.emptyList();
    private boolean valuesMutable;

    public ByteStringListBuilder() {
    }

    /**
     * Used by the message's newBuilderForType(parent). The parent is not kept: a top-level class
     * cannot name the protected GeneratedMessage.BuilderParent, and this builder holds
     * sub-messages as built messages rather than nested field builders, so it has no change to
     * report to an enclosing builder.
     */
    public ByteStringListBuilder(Object parent, UnusedHolder marker) {
    }

    public static ByteStringListBuilder create() {
        return new ByteStringListBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ByteStringList.getDefaultInstance().internalGetFieldAccessorTable();
    }

    @Override
    public ByteStringListBuilder clear() {
        super.clear();
        values_ = Collections.emptyList();
        valuesMutable = false;
        return this;
    }

    @Override
    public ByteStringListBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public ByteStringList getDefaultInstanceForType() {
        return ByteStringList.getDefaultInstance();
    }

    @Override
    public ByteStringList build() {
        ByteStringList result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public ByteStringList buildPartial() {
        ByteStringList result = new ByteStringList(this, null);
        if (valuesMutable) {
            values_ = Collections.unmodifiableList(values_);
            valuesMutable = false;
        }
        ByteStringList.setValues(result, values_);
        onBuilt();
        return result;
    }

    @Override
    public ByteStringListBuilder mergeFrom(Message other) {
        if (other instanceof ByteStringList) {
            return mergeFrom((ByteStringList) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public ByteStringListBuilder mergeFrom(ByteStringList other) {
        if (other == ByteStringList.getDefaultInstance()) {
            return this;
        }
        if (!other.values_.isEmpty()) {
            if (values_.isEmpty()) {
                values_ = other.values_;
                valuesMutable = false;
            } else {
                ensureValuesIsMutable();
                values_.addAll(other.values_);
            }
        }
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    private void ensureValuesIsMutable() {
        if (!valuesMutable) {
            values_ = new ArrayList<ByteString>(values_);
            valuesMutable = true;
        }
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public ByteStringListBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        ByteStringList parsedMessage = null;
        try {
            parsedMessage = (ByteStringList) ByteStringList.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (ByteStringList) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    // Accessors named after the descriptor fields (used by the field accessor table and callers).
    public java.util.List<ByteString> getFirstList() {
        return java.util.Collections.unmodifiableList(values_);
    }

    public int getFirstCount() {
        return values_.size();
    }

    public ByteString getFirst(int index) {
        return values_.get(index);
    }

    public ByteStringListBuilder setFirst(int index, ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureValuesIsMutable();
        values_.set(index, value);
        onChanged();
        return this;
    }

    public ByteStringListBuilder addFirst(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureValuesIsMutable();
        values_.add(value);
        onChanged();
        return this;
    }

    public ByteStringListBuilder addAllFirst(Iterable<? extends ByteString> newValues) {
        ensureValuesIsMutable();
        for (ByteString value : newValues) {
            if (value == null) {
                throw new NullPointerException();
            }
            values_.add(value);
        }
        onChanged();
        return this;
    }

    public ByteStringListBuilder clearFirst() {
        values_ = Collections.emptyList();
        valuesMutable = false;
        onChanged();
        return this;
    }
}
