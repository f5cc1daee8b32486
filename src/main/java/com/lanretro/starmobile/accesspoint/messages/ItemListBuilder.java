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
 * Builder for {@link ItemList}. It keeps the fields of the message with the presence bits laid out
 * as in the message, and hands them over through the message's field
 * accessors when it builds.
 */
public final class ItemListBuilder extends GeneratedMessage.Builder<ItemListBuilder> {
    private List<EntryRecord> items = Collections.<EntryRecord>emptyList();
    private boolean itemsMutable;

    public ItemListBuilder() {
    }

    /**
     * Used by the message's newBuilderForType(parent). The parent is not kept: a top-level class
     * cannot name the protected GeneratedMessage.BuilderParent, and this builder holds
     * sub-messages as built messages rather than nested field builders, so it has no change to
     * report to an enclosing builder.
     */
    public ItemListBuilder(Object parent, UnusedHolder marker) {
    }

    public static ItemListBuilder create() {
        return new ItemListBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ItemList.getDefaultInstance().internalGetFieldAccessorTable();
    }

    @Override
    public ItemListBuilder clear() {
        super.clear();
        items = Collections.<EntryRecord>emptyList();
        itemsMutable = false;
        return this;
    }

    @Override
    public ItemListBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public ItemList getDefaultInstanceForType() {
        return ItemList.getDefaultInstance();
    }

    @Override
    public ItemList build() {
        ItemList result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public ItemList buildPartial() {
        ItemList result = new ItemList(this, null);
        if (itemsMutable) {
            items = Collections.unmodifiableList(items);
            itemsMutable = false;
        }
        ItemList.setItems(result, items);
        onBuilt();
        return result;
    }

    @Override
    public ItemListBuilder mergeFrom(Message other) {
        if (other instanceof ItemList) {
            return mergeFrom((ItemList) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public ItemListBuilder mergeFrom(ItemList other) {
        if (other == ItemList.getDefaultInstance()) {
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
            items = new ArrayList<EntryRecord>(items);
            itemsMutable = true;
        }
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public ItemListBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        ItemList parsedMessage = null;
        try {
            parsedMessage = (ItemList) ItemList.parser.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (ItemList) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    // Accessors named after the descriptor fields (used by the field accessor table and callers).
    public java.util.List<EntryRecord> getItemsList() {
        return java.util.Collections.unmodifiableList(items);
    }

    public int getItemsCount() {
        return items.size();
    }

    public EntryRecord getItems(int index) {
        return items.get(index);
    }

    public ItemListBuilder setItems(int index, EntryRecord value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureItemsIsMutable();
        items.set(index, value);
        onChanged();
        return this;
    }

    public ItemListBuilder addItems(EntryRecord value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureItemsIsMutable();
        items.add(value);
        onChanged();
        return this;
    }

    public ItemListBuilder addAllItems(Iterable<? extends EntryRecord> newValues) {
        ensureItemsIsMutable();
        for (EntryRecord value : newValues) {
            if (value == null) {
                throw new NullPointerException();
            }
            items.add(value);
        }
        onChanged();
        return this;
    }

    public ItemListBuilder clearItems() {
        items = Collections.<EntryRecord>emptyList();
        itemsMutable = false;
        onChanged();
        return this;
    }
}
