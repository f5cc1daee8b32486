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
 * Builder for {@link ResultSet}. It keeps the fields of the message with the presence bits laid out
 * as in the message (bitField0), and hands them over through the message's field
 * accessors when it builds.
 */
public final class NetworkBuilder extends GeneratedMessage.Builder<NetworkBuilder> {
    private int bitField0_;
    private int total = 0;
    private List<ItemDetails> records = Collections.emptyList();
    private boolean recordsMutable;

    public NetworkBuilder() {
    }

    /**
     * Used by the message's newBuilderForType(parent). The parent is not kept: a top-level class
     * cannot name the protected GeneratedMessage.BuilderParent, and this builder holds
     * sub-messages as built messages rather than nested field builders, so it has no change to
     * report to an enclosing builder.
     */
    public NetworkBuilder(Object parent, UnusedHolder marker) {
    }

    public static NetworkBuilder create() {
        return new NetworkBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ResultSet.getDefaultInstance().internalGetFieldAccessorTable();
    }

    @Override
    public NetworkBuilder clear() {
        super.clear();
        total = 0;
        records = Collections.emptyList();
        recordsMutable = false;
        bitField0_ = 0;
        return this;
    }

    @Override
    public NetworkBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public ResultSet getDefaultInstanceForType() {
        return ResultSet.getDefaultInstance();
    }

    @Override
    public ResultSet build() {
        ResultSet result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public ResultSet buildPartial() {
        ResultSet result = new ResultSet(this, null);
        int fromBits = bitField0_;
        int toBits = 0;
        if ((fromBits & 1) == 1) {
            toBits |= 1;
        }
        ResultSet.setTotal(result, total);
        if (recordsMutable) {
            records = Collections.unmodifiableList(records);
            recordsMutable = false;
        }
        ResultSet.setRecords(result, records);
        ResultSet.setBitField0(result, toBits);
        onBuilt();
        return result;
    }

    @Override
    public NetworkBuilder mergeFrom(Message other) {
        if (other instanceof ResultSet) {
            return mergeFrom((ResultSet) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public NetworkBuilder mergeFrom(ResultSet other) {
        if (other == ResultSet.getDefaultInstance()) {
            return this;
        }
        if ((other.bitField0 & 1) == 1) {
            total = other.total;
            bitField0_ |= 1;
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

    private void ensureRecordsIsMutable() {
        if (!recordsMutable) {
            records = new ArrayList<ItemDetails>(records);
            recordsMutable = true;
        }
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public NetworkBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        ResultSet parsedMessage = null;
        try {
            parsedMessage = (ResultSet) ResultSet.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (ResultSet) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    // Accessors named after the descriptor fields (used by the field accessor table and callers).
    public java.util.List<ItemDetails> getRecordsList() {
        return java.util.Collections.unmodifiableList(records);
    }

    public int getRecordsCount() {
        return records.size();
    }

    public ItemDetails getRecords(int index) {
        return records.get(index);
    }

    public NetworkBuilder setRecords(int index, ItemDetails value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureRecordsIsMutable();
        records.set(index, value);
        onChanged();
        return this;
    }

    public NetworkBuilder addRecords(ItemDetails value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureRecordsIsMutable();
        records.add(value);
        onChanged();
        return this;
    }

    public NetworkBuilder addAllRecords(Iterable<? extends ItemDetails> newValues) {
        ensureRecordsIsMutable();
        for (ItemDetails value : newValues) {
            if (value == null) {
                throw new NullPointerException();
            }
            records.add(value);
        }
        onChanged();
        return this;
    }

    public NetworkBuilder clearRecords() {
        records = Collections.emptyList();
        recordsMutable = false;
        onChanged();
        return this;
    }

    public boolean hasTotal() {
        return (bitField0_ & 1) == 1;
    }

    public int getTotal() {
        return total;
    }

    public NetworkBuilder setTotal(int value) {
        total = value;
        bitField0_ |= 1;
        onChanged();
        return this;
    }

    public NetworkBuilder clearTotal() {
        bitField0_ &= ~1;
        total = 0;
        onChanged();
        return this;
    }
}
