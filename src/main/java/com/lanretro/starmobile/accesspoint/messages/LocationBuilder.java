package com.lanretro.starmobile.accesspoint.messages;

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
 * Builder for {@link StringList}. It keeps the fields of the message with the presence bits laid out
 * as in the message, and hands them over through the message's field
 * accessors when it builds.
 */
public final class LocationBuilder extends GeneratedMessage.Builder<LocationBuilder> {
    private LazyStringList items = LazyStringArrayList.EMPTY;
    private boolean itemsMutable;

    public LocationBuilder() {
    }

    /**
     * Used by the message's newBuilderForType(parent). The parent is not kept: a top-level class
     * cannot name the protected GeneratedMessage.BuilderParent, and this builder holds
     * sub-messages as built messages rather than nested field builders, so it has no change to
     * report to an enclosing builder.
     */
    public LocationBuilder(Object parent, UnusedHolder marker) {
    }

    public static LocationBuilder create() {
        return new LocationBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return StringList.getDefaultInstance().internalGetFieldAccessorTable();
    }

    @Override
    public LocationBuilder clear() {
        super.clear();
        items = LazyStringArrayList.EMPTY;
        itemsMutable = false;
        return this;
    }

    @Override
    public LocationBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public StringList getDefaultInstanceForType() {
        return StringList.getDefaultInstance();
    }

    @Override
    public StringList build() {
        StringList result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public StringList buildPartial() {
        StringList result = new StringList(this, null);
        if (itemsMutable) {
            items = new UnmodifiableLazyStringList(items);
            itemsMutable = false;
        }
        StringList.setItems(result, items);
        onBuilt();
        return result;
    }

    @Override
    public LocationBuilder mergeFrom(Message other) {
        if (other instanceof StringList) {
            return mergeFrom((StringList) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public LocationBuilder mergeFrom(StringList other) {
        if (other == StringList.getDefaultInstance()) {
            return this;
        }
        if (!other.items.isEmpty()) {
            if (items.isEmpty()) {
                items = other.items;
                itemsMutable = false;
            } else {
                ensureItemsIsMutable();
                items.addAll(other.items);
            }
        }
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    private void ensureItemsIsMutable() {
        if (!itemsMutable) {
            items = new LazyStringArrayList(items);
            itemsMutable = true;
        }
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public LocationBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        StringList parsedMessage = null;
        try {
            parsedMessage = (StringList) StringList.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (StringList) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    // Accessors named after the descriptor fields (used by the field accessor table and callers).
    public java.util.List<String> getItemsList() {
        return java.util.Collections.unmodifiableList(items);
    }

    public int getItemsCount() {
        return items.size();
    }

    public String getItems(int index) {
        return items.get(index);
    }

    public LocationBuilder setItems(int index, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureItemsIsMutable();
        items.set(index, value);
        onChanged();
        return this;
    }

    public LocationBuilder addItems(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureItemsIsMutable();
        items.add(value);
        onChanged();
        return this;
    }

    public LocationBuilder addAllItems(Iterable<? extends String> newValues) {
        ensureItemsIsMutable();
        for (String value : newValues) {
            if (value == null) {
                throw new NullPointerException();
            }
            items.add(value);
        }
        onChanged();
        return this;
    }

    public LocationBuilder clearItems() {
        items = LazyStringArrayList.EMPTY;
        itemsMutable = false;
        onChanged();
        return this;
    }
}
