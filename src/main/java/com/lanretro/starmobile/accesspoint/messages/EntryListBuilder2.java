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
 * Builder for {@link EntryList2}. It keeps the fields of the message with the presence bits laid out
 * as in the message, and hands them over through the message's field
 * accessors when it builds.
 */
public final class EntryListBuilder2 extends GeneratedMessage.Builder<EntryListBuilder2> {
    private List<Entry> entries_ = Collections.emptyList();
    private boolean entriesMutable;

    public EntryListBuilder2() {
    }

    /**
     * Used by the message's newBuilderForType(parent). The parent is not kept: a top-level class
     * cannot name the protected GeneratedMessage.BuilderParent, and this builder holds
     * sub-messages as built messages rather than nested field builders, so it has no change to
     * report to an enclosing builder.
     */
    public EntryListBuilder2(Object parent, UnusedHolder marker) {
    }

    public static EntryListBuilder2 create() {
        return new EntryListBuilder2();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return EntryList2.getDefaultInstance().internalGetFieldAccessorTable();
    }

    @Override
    public EntryListBuilder2 clear() {
        super.clear();
        entries_ = Collections.emptyList();
        entriesMutable = false;
        return this;
    }

    @Override
    public EntryListBuilder2 clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public EntryList2 getDefaultInstanceForType() {
        return EntryList2.getDefaultInstance();
    }

    @Override
    public EntryList2 build() {
        EntryList2 result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public EntryList2 buildPartial() {
        EntryList2 result = new EntryList2(this, null);
        if (entriesMutable) {
            entries_ = Collections.unmodifiableList(entries_);
            entriesMutable = false;
        }
        EntryList2.setEntries(result, entries_);
        onBuilt();
        return result;
    }

    @Override
    public EntryListBuilder2 mergeFrom(Message other) {
        if (other instanceof EntryList2) {
            return mergeFrom((EntryList2) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public EntryListBuilder2 mergeFrom(EntryList2 other) {
        if (other == EntryList2.getDefaultInstance()) {
            return this;
        }
        if (!other.entries_.isEmpty()) {
            if (entries_.isEmpty()) {
                entries_ = other.entries_;
                entriesMutable = false;
            } else {
                ensureEntriesIsMutable();
                entries_.addAll(other.entries_);
            }
        }
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    private void ensureEntriesIsMutable() {
        if (!entriesMutable) {
            entries_ = new ArrayList<Entry>(entries_);
            entriesMutable = true;
        }
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public EntryListBuilder2 mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        EntryList2 parsedMessage = null;
        try {
            parsedMessage = (EntryList2) EntryList2.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (EntryList2) e.getUnfinishedMessage();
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
        return java.util.Collections.unmodifiableList(entries_);
    }

    public int getEntriesCount() {
        return entries_.size();
    }

    public Entry getEntries(int index) {
        return entries_.get(index);
    }

    public EntryListBuilder2 setEntries(int index, Entry value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureEntriesIsMutable();
        entries_.set(index, value);
        onChanged();
        return this;
    }

    public EntryListBuilder2 addEntries(Entry value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureEntriesIsMutable();
        entries_.add(value);
        onChanged();
        return this;
    }

    public EntryListBuilder2 addAllEntries(Iterable<? extends Entry> newValues) {
        ensureEntriesIsMutable();
        for (Entry value : newValues) {
            if (value == null) {
                throw new NullPointerException();
            }
            entries_.add(value);
        }
        onChanged();
        return this;
    }

    public EntryListBuilder2 clearEntries() {
        entries_ = Collections.emptyList();
        entriesMutable = false;
        onChanged();
        return this;
    }
}
