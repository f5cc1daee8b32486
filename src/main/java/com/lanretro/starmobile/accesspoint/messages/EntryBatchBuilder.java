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
 * Builder for {@link EntryBatch}. It keeps the fields of the message with the presence bits laid out
 * as in the message, and hands them over through the message's field
 * accessors when it builds.
 */
public final class EntryBatchBuilder extends GeneratedMessage.Builder<EntryBatchBuilder> {
    private List<Entry> entries_ = Collections.emptyList();
    private boolean entriesMutable;

    public EntryBatchBuilder() {
    }

    /**
     * Used by the message's newBuilderForType(parent). The parent is not kept: a top-level class
     * cannot name the protected GeneratedMessage.BuilderParent, and this builder holds
     * sub-messages as built messages rather than nested field builders, so it has no change to
     * report to an enclosing builder.
     */
    public EntryBatchBuilder(Object parent, UnusedHolder marker) {
    }

    public static EntryBatchBuilder create() {
        return new EntryBatchBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return EntryBatch.getDefaultInstance().internalGetFieldAccessorTable();
    }

    @Override
    public EntryBatchBuilder clear() {
        super.clear();
        entries_ = Collections.emptyList();
        entriesMutable = false;
        return this;
    }

    @Override
    public EntryBatchBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public EntryBatch getDefaultInstanceForType() {
        return EntryBatch.getDefaultInstance();
    }

    @Override
    public EntryBatch build() {
        EntryBatch result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public EntryBatch buildPartial() {
        EntryBatch result = new EntryBatch(this, null);
        if (entriesMutable) {
            entries_ = Collections.unmodifiableList(entries_);
            entriesMutable = false;
        }
        EntryBatch.setEntries(result, entries_);
        onBuilt();
        return result;
    }

    @Override
    public EntryBatchBuilder mergeFrom(Message other) {
        if (other instanceof EntryBatch) {
            return mergeFrom((EntryBatch) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public EntryBatchBuilder mergeFrom(EntryBatch other) {
        if (other == EntryBatch.getDefaultInstance()) {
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
    public EntryBatchBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        EntryBatch parsedMessage = null;
        try {
            parsedMessage = (EntryBatch) EntryBatch.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (EntryBatch) e.getUnfinishedMessage();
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

    public EntryBatchBuilder setEntries(int index, Entry value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureEntriesIsMutable();
        entries_.set(index, value);
        onChanged();
        return this;
    }

    public EntryBatchBuilder addEntries(Entry value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureEntriesIsMutable();
        entries_.add(value);
        onChanged();
        return this;
    }

    public EntryBatchBuilder addAllEntries(Iterable<? extends Entry> newValues) {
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

    public EntryBatchBuilder clearEntries() {
        entries_ = Collections.emptyList();
        entriesMutable = false;
        onChanged();
        return this;
    }
}
