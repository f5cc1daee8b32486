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
 * Builder for {@link EntryList}. It keeps the fields of the message with the presence bits laid out
 * as in the message, and hands them over through the message's field
 * accessors when it builds.
 */
public final class EntryListBuilder extends GeneratedMessage.Builder<EntryListBuilder> {
    private List<Entry> entries = Collections.<Entry>emptyList();
    private boolean entriesMutable;

    public EntryListBuilder() {
    }

    /**
     * Used by the message's newBuilderForType(parent). The parent is not kept: a top-level class
     * cannot name the protected GeneratedMessage.BuilderParent, and this builder holds
     * sub-messages as built messages rather than nested field builders, so it has no change to
     * report to an enclosing builder.
     */
    public EntryListBuilder(Object parent, UnusedHolder marker) {
    }

    public static EntryListBuilder create() {
        return new EntryListBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return EntryList.getDefaultInstance().internalGetFieldAccessorTable();
    }

    @Override
    public EntryListBuilder clear() {
        super.clear();
        entries = Collections.<Entry>emptyList();
        entriesMutable = false;
        return this;
    }

    @Override
    public EntryListBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public EntryList getDefaultInstanceForType() {
        return EntryList.getDefaultInstance();
    }

    @Override
    public EntryList build() {
        EntryList result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public EntryList buildPartial() {
        EntryList result = new EntryList(this, null);
        if (entriesMutable) {
            entries = Collections.unmodifiableList(entries);
            entriesMutable = false;
        }
        EntryList.setEntries(result, entries);
        onBuilt();
        return result;
    }

    @Override
    public EntryListBuilder mergeFrom(Message other) {
        if (other instanceof EntryList) {
            return mergeFrom((EntryList) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public EntryListBuilder mergeFrom(EntryList other) {
        if (other == EntryList.getDefaultInstance()) {
            return this;
        }
        if (!other.entries.isEmpty()) {
            if (entries.isEmpty()) {
                entries = other.entries;
                entriesMutable = false;
            } else {
                ensureEntriesIsMutable();
                entries.addAll(other.entries);
            }
        }
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    private void ensureEntriesIsMutable() {
        if (!entriesMutable) {
            entries = new ArrayList<Entry>(entries);
            entriesMutable = true;
        }
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public EntryListBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        EntryList parsedMessage = null;
        try {
            parsedMessage = (EntryList) EntryList.parser.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (EntryList) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    // Accessors named after the descriptor fields (used by the field accessor table and callers).
    public java.util.List<Entry> getEntriesList() {
        return java.util.Collections.unmodifiableList(entries);
    }

    public int getEntriesCount() {
        return entries.size();
    }

    public Entry getEntries(int index) {
        return entries.get(index);
    }

    public EntryListBuilder setEntries(int index, Entry value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureEntriesIsMutable();
        entries.set(index, value);
        onChanged();
        return this;
    }

    public EntryListBuilder addEntries(Entry value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureEntriesIsMutable();
        entries.add(value);
        onChanged();
        return this;
    }

    public EntryListBuilder addAllEntries(Iterable<? extends Entry> newValues) {
        ensureEntriesIsMutable();
        for (Entry value : newValues) {
            if (value == null) {
                throw new NullPointerException();
            }
            entries.add(value);
        }
        onChanged();
        return this;
    }

    public EntryListBuilder clearEntries() {
        entries = Collections.<Entry>emptyList();
        entriesMutable = false;
        onChanged();
        return this;
    }
}
