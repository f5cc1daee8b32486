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
 * Builder for {@link EntryRecord}. It keeps the fields of the message with the presence bits laid out
 * as in the message (bitField0), and hands them over through the message's field
 * accessors when it builds.
 */
public final class EntryRecordBuilder extends GeneratedMessage.Builder<EntryRecordBuilder> {
    private int bitField0_;
    private int rank = 0;
    private Object title = "";
    private LazyStringList values = LazyStringArrayList.EMPTY;
    private boolean valuesMutable;

    public EntryRecordBuilder() {
    }

    /**
     * Used by the message's newBuilderForType(parent). The parent is not kept: a top-level class
     * cannot name the protected GeneratedMessage.BuilderParent, and this builder holds
     * sub-messages as built messages rather than nested field builders, so it has no change to
     * report to an enclosing builder.
     */
    public EntryRecordBuilder(Object parent, UnusedHolder marker) {
    }

    public static EntryRecordBuilder create() {
        return new EntryRecordBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return EntryRecord.getDefaultInstance().internalGetFieldAccessorTable();
    }

    @Override
    public EntryRecordBuilder clear() {
        super.clear();
        rank = 0;
        title = "";
        values = LazyStringArrayList.EMPTY;
        valuesMutable = false;
        bitField0_ = 0;
        return this;
    }

    @Override
    public EntryRecordBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public EntryRecord getDefaultInstanceForType() {
        return EntryRecord.getDefaultInstance();
    }

    @Override
    public EntryRecord build() {
        EntryRecord result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public EntryRecord buildPartial() {
        EntryRecord result = new EntryRecord(this, null);
        int fromBits = bitField0_;
        int toBits = 0;
        if ((fromBits & 0x2) == 0x2) {
            toBits |= 0x2;
        }
        EntryRecord.setRank(result, rank);
        if ((fromBits & 0x1) == 0x1) {
            toBits |= 0x1;
        }
        EntryRecord.setTitle(result, title);
        if (valuesMutable) {
            values = new UnmodifiableLazyStringList(values);
            valuesMutable = false;
        }
        EntryRecord.setValues(result, values);
        EntryRecord.setBitField0(result, toBits);
        onBuilt();
        return result;
    }

    @Override
    public EntryRecordBuilder mergeFrom(Message other) {
        if (other instanceof EntryRecord) {
            return mergeFrom((EntryRecord) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public EntryRecordBuilder mergeFrom(EntryRecord other) {
        if (other == EntryRecord.getDefaultInstance()) {
            return this;
        }
        if ((other.bitField0 & 0x2) == 0x2) {
            rank = other.rank;
            bitField0_ |= 0x2;
        }
        if ((other.bitField0 & 0x1) == 0x1) {
            title = other.title;
            bitField0_ |= 0x1;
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
    public EntryRecordBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        EntryRecord parsedMessage = null;
        try {
            parsedMessage = (EntryRecord) EntryRecord.parser.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (EntryRecord) e.getUnfinishedMessage();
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
        return java.util.Collections.unmodifiableList(values);
    }

    public int getFirstCount() {
        return values.size();
    }

    public String getFirst(int index) {
        return values.get(index);
    }

    public EntryRecordBuilder setFirst(int index, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureValuesIsMutable();
        values.set(index, value);
        onChanged();
        return this;
    }

    public EntryRecordBuilder addFirst(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureValuesIsMutable();
        values.add(value);
        onChanged();
        return this;
    }

    public EntryRecordBuilder addAllFirst(Iterable<? extends String> newValues) {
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

    public EntryRecordBuilder clearFirst() {
        values = LazyStringArrayList.EMPTY;
        valuesMutable = false;
        onChanged();
        return this;
    }

    public boolean hasSecond() {
        return (bitField0_ & 0x1) == 0x1;
    }

    public ByteString getSecond() {
        Object ref = title;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            title = b;
            return b;
        }
        return (ByteString) ref;
    }

    public EntryRecordBuilder setSecond(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        title = value;
        bitField0_ |= 0x1;
        onChanged();
        return this;
    }

    public EntryRecordBuilder clearSecond() {
        bitField0_ &= ~0x1;
        title = "";
        onChanged();
        return this;
    }

    public boolean hasRank() {
        return (bitField0_ & 0x2) == 0x2;
    }

    public int getRank() {
        return rank;
    }

    public EntryRecordBuilder setRank(int value) {
        rank = value;
        bitField0_ |= 0x2;
        onChanged();
        return this;
    }

    public EntryRecordBuilder clearRank() {
        bitField0_ &= ~0x2;
        rank = 0;
        onChanged();
        return this;
    }
}
