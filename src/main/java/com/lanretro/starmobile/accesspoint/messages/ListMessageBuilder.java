package com.lanretro.starmobile.accesspoint.messages;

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
 * Builder for {@link ListMessage}. It keeps the fields of the message with the presence bits laid out
 * as in the message, and hands them over through the message's field
 * accessors when it builds.
 */
public final class ListMessageBuilder extends GeneratedMessage.Builder<ListMessageBuilder> {
    private List<NamedFlagMessage> items_ = Collections.<NamedFlagMessage>emptyList();
    private boolean itemsMutable;
    private List<IntListMessage> namedItems_ = Collections.<IntListMessage>emptyList();
    private boolean namedItemsMutable;
    private List<StringPairMessage> flags_ = Collections.<StringPairMessage>emptyList();
    private boolean flagsMutable;

    public ListMessageBuilder() {
    }

    /**
     * Used by the message's newBuilderForType(parent). The parent is not kept: a top-level class
     * cannot name the protected GeneratedMessage.BuilderParent, and this builder holds
     * sub-messages as built messages rather than nested field builders, so it has no change to
     * report to an enclosing builder.
     */
    public ListMessageBuilder(Object parent, UnusedHolder marker) {
    }

    public static ListMessageBuilder create() {
        return new ListMessageBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ListMessage.getDefaultInstance().internalGetFieldAccessorTable();
    }

    @Override
    public ListMessageBuilder clear() {
        super.clear();
        items_ = Collections.<NamedFlagMessage>emptyList();
        itemsMutable = false;
        namedItems_ = Collections.<IntListMessage>emptyList();
        namedItemsMutable = false;
        flags_ = Collections.<StringPairMessage>emptyList();
        flagsMutable = false;
        return this;
    }

    @Override
    public ListMessageBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public ListMessage getDefaultInstanceForType() {
        return ListMessage.getDefaultInstance();
    }

    @Override
    public ListMessage build() {
        ListMessage result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public ListMessage buildPartial() {
        ListMessage result = new ListMessage(this, null);
        if (itemsMutable) {
            items_ = Collections.unmodifiableList(items_);
            itemsMutable = false;
        }
        ListMessage.setItems(result, items_);
        if (namedItemsMutable) {
            namedItems_ = Collections.unmodifiableList(namedItems_);
            namedItemsMutable = false;
        }
        ListMessage.setNamedItems(result, namedItems_);
        if (flagsMutable) {
            flags_ = Collections.unmodifiableList(flags_);
            flagsMutable = false;
        }
        ListMessage.setFlags(result, flags_);
        onBuilt();
        return result;
    }

    @Override
    public ListMessageBuilder mergeFrom(Message other) {
        if (other instanceof ListMessage) {
            return mergeFrom((ListMessage) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public ListMessageBuilder mergeFrom(ListMessage other) {
        if (other == ListMessage.getDefaultInstance()) {
            return this;
        }
        if (!other.items_.isEmpty()) {
            if (items_.isEmpty()) {
                items_ = other.items_;
                itemsMutable = false;
            } else {
                ensureItemsIsMutable();
                items_.addAll(other.items_);
            }
        }
        if (!other.namedItems_.isEmpty()) {
            if (namedItems_.isEmpty()) {
                namedItems_ = other.namedItems_;
                namedItemsMutable = false;
            } else {
                ensureNamedItemsIsMutable();
                namedItems_.addAll(other.namedItems_);
            }
        }
        if (!other.flags_.isEmpty()) {
            if (flags_.isEmpty()) {
                flags_ = other.flags_;
                flagsMutable = false;
            } else {
                ensureFlagsIsMutable();
                flags_.addAll(other.flags_);
            }
        }
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    private void ensureItemsIsMutable() {
        if (!itemsMutable) {
            items_ = new ArrayList<NamedFlagMessage>(items_);
            itemsMutable = true;
        }
    }

    private void ensureNamedItemsIsMutable() {
        if (!namedItemsMutable) {
            namedItems_ = new ArrayList<IntListMessage>(namedItems_);
            namedItemsMutable = true;
        }
    }

    private void ensureFlagsIsMutable() {
        if (!flagsMutable) {
            flags_ = new ArrayList<StringPairMessage>(flags_);
            flagsMutable = true;
        }
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public ListMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        ListMessage parsedMessage = null;
        try {
            parsedMessage = (ListMessage) ListMessage.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (ListMessage) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    // Accessors named after the descriptor fields (used by the field accessor table and callers).
    public java.util.List<NamedFlagMessage> getItemsList() {
        return java.util.Collections.unmodifiableList(items_);
    }

    public int getItemsCount() {
        return items_.size();
    }

    public NamedFlagMessage getItems(int index) {
        return items_.get(index);
    }

    public ListMessageBuilder setItems(int index, NamedFlagMessage value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureItemsIsMutable();
        items_.set(index, value);
        onChanged();
        return this;
    }

    public ListMessageBuilder addItems(NamedFlagMessage value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureItemsIsMutable();
        items_.add(value);
        onChanged();
        return this;
    }

    public ListMessageBuilder addAllItems(Iterable<? extends NamedFlagMessage> newValues) {
        ensureItemsIsMutable();
        for (NamedFlagMessage value : newValues) {
            if (value == null) {
                throw new NullPointerException();
            }
            items_.add(value);
        }
        onChanged();
        return this;
    }

    public ListMessageBuilder clearItems() {
        items_ = Collections.<NamedFlagMessage>emptyList();
        itemsMutable = false;
        onChanged();
        return this;
    }

    public java.util.List<IntListMessage> getNamedItemsList() {
        return java.util.Collections.unmodifiableList(namedItems_);
    }

    public int getNamedItemsCount() {
        return namedItems_.size();
    }

    public IntListMessage getNamedItems(int index) {
        return namedItems_.get(index);
    }

    public ListMessageBuilder setNamedItems(int index, IntListMessage value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureNamedItemsIsMutable();
        namedItems_.set(index, value);
        onChanged();
        return this;
    }

    public ListMessageBuilder addNamedItems(IntListMessage value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureNamedItemsIsMutable();
        namedItems_.add(value);
        onChanged();
        return this;
    }

    public ListMessageBuilder addAllNamedItems(Iterable<? extends IntListMessage> newValues) {
        ensureNamedItemsIsMutable();
        for (IntListMessage value : newValues) {
            if (value == null) {
                throw new NullPointerException();
            }
            namedItems_.add(value);
        }
        onChanged();
        return this;
    }

    public ListMessageBuilder clearNamedItems() {
        namedItems_ = Collections.<IntListMessage>emptyList();
        namedItemsMutable = false;
        onChanged();
        return this;
    }

    public java.util.List<StringPairMessage> getFlagsList() {
        return java.util.Collections.unmodifiableList(flags_);
    }

    public int getFlagsCount() {
        return flags_.size();
    }

    public StringPairMessage getFlags(int index) {
        return flags_.get(index);
    }

    public ListMessageBuilder setFlags(int index, StringPairMessage value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureFlagsIsMutable();
        flags_.set(index, value);
        onChanged();
        return this;
    }

    public ListMessageBuilder addFlags(StringPairMessage value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureFlagsIsMutable();
        flags_.add(value);
        onChanged();
        return this;
    }

    public ListMessageBuilder addAllFlags(Iterable<? extends StringPairMessage> newValues) {
        ensureFlagsIsMutable();
        for (StringPairMessage value : newValues) {
            if (value == null) {
                throw new NullPointerException();
            }
            flags_.add(value);
        }
        onChanged();
        return this;
    }

    public ListMessageBuilder clearFlags() {
        flags_ = Collections.<StringPairMessage>emptyList();
        flagsMutable = false;
        onChanged();
        return this;
    }
}
