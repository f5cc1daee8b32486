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
 * Builder for {@link EntryList3}. It keeps the fields of the message with the presence bits laid out
 * as in the message, and hands them over through the message's field
 * accessors when it builds.
 */
public final class EntryListBuilder3 extends GeneratedMessage.Builder<EntryListBuilder3> {
    private List<Entry2> items = Collections.emptyList();
    private boolean itemsMutable;

    public EntryListBuilder3() {
    }

    /**
     * Used by the message's newBuilderForType(parent). The parent is not kept: a top-level class
     * cannot name the protected GeneratedMessage.BuilderParent, and this builder holds
     * sub-messages as built messages rather than nested field builders, so it has no change to
     * report to an enclosing builder.
     */
    public EntryListBuilder3(Object parent, UnusedHolder marker) {
    }

    public static EntryListBuilder3 create() {
        return new EntryListBuilder3();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return EntryList3.getDefaultInstance().internalGetFieldAccessorTable();
    }

    @Override
    public EntryListBuilder3 clear() {
        super.clear();
        items = Collections.emptyList();
        itemsMutable = false;
        return this;
    }

    @Override
    public EntryListBuilder3 clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public EntryList3 getDefaultInstanceForType() {
        return EntryList3.getDefaultInstance();
    }

    @Override
    public EntryList3 build() {
        EntryList3 result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public EntryList3 buildPartial() {
        EntryList3 result = new EntryList3(this, null);
        if (itemsMutable) {
            items = Collections.unmodifiableList(items);
            itemsMutable = false;
        }
        EntryList3.setItems(result, items);
        onBuilt();
        return result;
    }

    @Override
    public EntryListBuilder3 mergeFrom(Message other) {
        if (other instanceof EntryList3) {
            return mergeFrom((EntryList3) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public EntryListBuilder3 mergeFrom(EntryList3 other) {
        if (other == EntryList3.getDefaultInstance()) {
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
            items = new ArrayList<Entry2>(items);
            itemsMutable = true;
        }
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public EntryListBuilder3 mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        EntryList3 parsedMessage = null;
        try {
            parsedMessage = (EntryList3) EntryList3.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (EntryList3) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    // Accessors named after the descriptor fields (used by the field accessor table and callers).
    public java.util.List<Entry2> getItemsList() {
        return java.util.Collections.unmodifiableList(items);
    }

    public int getItemsCount() {
        return items.size();
    }

    public Entry2 getItems(int index) {
        return items.get(index);
    }

    public EntryListBuilder3 setItems(int index, Entry2 value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureItemsIsMutable();
        items.set(index, value);
        onChanged();
        return this;
    }

    public EntryListBuilder3 addItems(Entry2 value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureItemsIsMutable();
        items.add(value);
        onChanged();
        return this;
    }

    public EntryListBuilder3 addAllItems(Iterable<? extends Entry2> newValues) {
        ensureItemsIsMutable();
        for (Entry2 value : newValues) {
            if (value == null) {
                throw new NullPointerException();
            }
            items.add(value);
        }
        onChanged();
        return this;
    }

    public EntryListBuilder3 clearItems() {
        items = Collections.emptyList();
        itemsMutable = false;
        onChanged();
        return this;
    }
}
