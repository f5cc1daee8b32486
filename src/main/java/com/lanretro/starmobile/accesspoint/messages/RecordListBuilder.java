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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder for {@link RecordList}. It keeps the fields of the message with the presence bits laid out
 * as in the message, and hands them over through the message's field
 * accessors when it builds.
 */
public final class RecordListBuilder extends GeneratedMessage.Builder<RecordListBuilder> {
    private LazyStringList names = LazyStringArrayList.EMPTY;
    private boolean namesMutable;
    private List<Record> records = Collections.emptyList();
    private boolean recordsMutable;

    public RecordListBuilder() {
    }

    /**
     * Used by the message's newBuilderForType(parent). The parent is not kept: a top-level class
     * cannot name the protected GeneratedMessage.BuilderParent, and this builder holds
     * sub-messages as built messages rather than nested field builders, so it has no change to
     * report to an enclosing builder.
     */
    public RecordListBuilder(Object parent, UnusedHolder marker) {
    }

    public static RecordListBuilder create() {
        return new RecordListBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return RecordList.getDefaultInstance().internalGetFieldAccessorTable();
    }

    @Override
    public RecordListBuilder clear() {
        super.clear();
        names = LazyStringArrayList.EMPTY;
        namesMutable = false;
        records = Collections.emptyList();
        recordsMutable = false;
        return this;
    }

    @Override
    public RecordListBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public RecordList getDefaultInstanceForType() {
        return RecordList.getDefaultInstance();
    }

    @Override
    public RecordList build() {
        RecordList result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public RecordList buildPartial() {
        RecordList result = new RecordList(this, null);
        if (namesMutable) {
            names = new UnmodifiableLazyStringList(names);
            namesMutable = false;
        }
        RecordList.setNames(result, names);
        if (recordsMutable) {
            records = Collections.unmodifiableList(records);
            recordsMutable = false;
        }
        RecordList.setRecords(result, records);
        onBuilt();
        return result;
    }

    @Override
    public RecordListBuilder mergeFrom(Message other) {
        if (other instanceof RecordList) {
            return mergeFrom((RecordList) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public RecordListBuilder mergeFrom(RecordList other) {
        if (other == RecordList.getDefaultInstance()) {
            return this;
        }
        if (!other.names.isEmpty()) {
            if (names.isEmpty()) {
                names = other.names;
                namesMutable = false;
            } else {
                ensureNamesIsMutable();
                names.addAll(other.names);
            }
        }
        if (!other.records.isEmpty()) {
            if (records.isEmpty()) {
                records = other.records;
                recordsMutable = false;
            } else {
                ensureRecordsIsMutable();
                records.addAll(other.records);
            }
        }
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    private void ensureNamesIsMutable() {
        if (!namesMutable) {
            names = new LazyStringArrayList(names);
            namesMutable = true;
        }
    }

    private void ensureRecordsIsMutable() {
        if (!recordsMutable) {
            records = new ArrayList<Record>(records);
            recordsMutable = true;
        }
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public RecordListBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        RecordList parsedMessage = null;
        try {
            parsedMessage = (RecordList) RecordList.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (RecordList) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    // Accessors named after the descriptor fields (used by the field accessor table and callers).
    public java.util.List<String> getFirstList() {
        return java.util.Collections.unmodifiableList(names);
    }

    public int getFirstCount() {
        return names.size();
    }

    public String getFirst(int index) {
        return names.get(index);
    }

    public RecordListBuilder setFirst(int index, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureNamesIsMutable();
        names.set(index, value);
        onChanged();
        return this;
    }

    public RecordListBuilder addFirst(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureNamesIsMutable();
        names.add(value);
        onChanged();
        return this;
    }

    public RecordListBuilder addAllFirst(Iterable<? extends String> newValues) {
        ensureNamesIsMutable();
        for (String value : newValues) {
            if (value == null) {
                throw new NullPointerException();
            }
            names.add(value);
        }
        onChanged();
        return this;
    }

    public RecordListBuilder clearFirst() {
        names = LazyStringArrayList.EMPTY;
        namesMutable = false;
        onChanged();
        return this;
    }

    public java.util.List<Record> getRecordsList() {
        return java.util.Collections.unmodifiableList(records);
    }

    public int getRecordsCount() {
        return records.size();
    }

    public Record getRecords(int index) {
        return records.get(index);
    }

    public RecordListBuilder setRecords(int index, Record value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureRecordsIsMutable();
        records.set(index, value);
        onChanged();
        return this;
    }

    public RecordListBuilder addRecords(Record value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureRecordsIsMutable();
        records.add(value);
        onChanged();
        return this;
    }

    public RecordListBuilder addAllRecords(Iterable<? extends Record> newValues) {
        ensureRecordsIsMutable();
        for (Record value : newValues) {
            if (value == null) {
                throw new NullPointerException();
            }
            records.add(value);
        }
        onChanged();
        return this;
    }

    public RecordListBuilder clearRecords() {
        records = Collections.emptyList();
        recordsMutable = false;
        onChanged();
        return this;
    }
}
