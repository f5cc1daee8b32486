package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.ByteString;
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
 * Builder for {@link TaggedRecord}. It keeps the fields of the message with the presence bits laid out
 * as in the message (bitField0_), and hands them over through the message's field
 * accessors when it builds.
 */
public final class SensorBuilder extends GeneratedMessage.Builder<SensorBuilder> {
    private int bitField0_;
    private Object title = "";
    private List<ServiceRecord> entries = Collections.emptyList();
    private boolean entriesMutable;

    public SensorBuilder() {
    }

    /**
     * Used by the message's newBuilderForType(parent). The parent is not kept: a top-level class
     * cannot name the protected GeneratedMessage.BuilderParent, and this builder holds
     * sub-messages as built messages rather than nested field builders, so it has no change to
     * report to an enclosing builder.
     */
    public SensorBuilder(Object parent, UnusedHolder marker) {
    }

    public static SensorBuilder create() {
        return new SensorBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return TaggedRecord.getDefaultInstance().internalGetFieldAccessorTable();
    }

    @Override
    public SensorBuilder clear() {
        super.clear();
        title = "";
        entries = Collections.emptyList();
        entriesMutable = false;
        bitField0_ = 0;
        return this;
    }

    @Override
    public SensorBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public TaggedRecord getDefaultInstanceForType() {
        return TaggedRecord.getDefaultInstance();
    }

    @Override
    public TaggedRecord build() {
        TaggedRecord result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public TaggedRecord buildPartial() {
        TaggedRecord result = new TaggedRecord(this);
        int fromBits = bitField0_;
        int toBits = 0;
        if ((fromBits & 0x00000001) == 0x00000001) {
            toBits |= 0x00000001;
        }
        result.title = title;
        if (entriesMutable) {
            entries = Collections.unmodifiableList(entries);
            entriesMutable = false;
        }
        result.entries = entries;
        result.bitField0_ = toBits;
        onBuilt();
        return result;
    }

    @Override
    public SensorBuilder mergeFrom(Message other) {
        if (other instanceof TaggedRecord) {
            return mergeFrom((TaggedRecord) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public SensorBuilder mergeFrom(TaggedRecord other) {
        if (other == TaggedRecord.getDefaultInstance()) {
            return this;
        }
        if ((other.bitField0_ & 0x00000001) == 0x00000001) {
            title = other.title;
            bitField0_ |= 0x00000001;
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
            entries = new ArrayList<ServiceRecord>(entries);
            entriesMutable = true;
        }
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public SensorBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        TaggedRecord parsedMessage = null;
        try {
            parsedMessage = (TaggedRecord) TaggedRecord.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (TaggedRecord) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    // Accessors named after the descriptor fields (used by the field accessor table and callers).
    public boolean hasSession() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    public String getSession() {
        Object ref = title;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            title = s;
        }
        return s;
    }

    public SensorBuilder setSession(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        title = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
    }

    public SensorBuilder clearSession() {
        bitField0_ &= ~0x00000001;
        title = "";
        onChanged();
        return this;
    }

    public java.util.List<ServiceRecord> getEntriesList() {
        return java.util.Collections.unmodifiableList(entries);
    }

    public int getEntriesCount() {
        return entries.size();
    }

    public ServiceRecord getEntries(int index) {
        return entries.get(index);
    }

    public SensorBuilder setEntries(int index, ServiceRecord value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureEntriesIsMutable();
        entries.set(index, value);
        onChanged();
        return this;
    }

    public SensorBuilder addEntries(ServiceRecord value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureEntriesIsMutable();
        entries.add(value);
        onChanged();
        return this;
    }

    public SensorBuilder addAllEntries(Iterable<? extends ServiceRecord> newValues) {
        ensureEntriesIsMutable();
        for (ServiceRecord value : newValues) {
            if (value == null) {
                throw new NullPointerException();
            }
            entries.add(value);
        }
        onChanged();
        return this;
    }

    public SensorBuilder clearEntries() {
        entries = Collections.emptyList();
        entriesMutable = false;
        onChanged();
        return this;
    }
}
