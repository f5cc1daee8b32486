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
 * Builder for {@link Record}. It keeps the fields of the message with the presence bits laid out
 * as in the message (bitField0), and hands them over through the message's field
 * accessors when it builds.
 */
public final class RecordBuilder extends GeneratedMessage.Builder<RecordBuilder> {
    private int bitField0_;
    private LazyStringList tags = LazyStringArrayList.EMPTY;
    private boolean tagsMutable;
    private Object name = "";

    public RecordBuilder() {
    }

    /**
     * Used by the message's newBuilderForType(parent). The parent is not kept: a top-level class
     * cannot name the protected GeneratedMessage.BuilderParent, and this builder holds
     * sub-messages as built messages rather than nested field builders, so it has no change to
     * report to an enclosing builder.
     */
    public RecordBuilder(Object parent, UnusedHolder marker) {
    }

    public static RecordBuilder create() {
        return new RecordBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return Record.getDefaultInstance().internalGetFieldAccessorTable();
    }

    @Override
    public RecordBuilder clear() {
        super.clear();
        tags = LazyStringArrayList.EMPTY;
        tagsMutable = false;
        name = "";
        bitField0_ = 0;
        return this;
    }

    @Override
    public RecordBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Record getDefaultInstanceForType() {
        return Record.getDefaultInstance();
    }

    @Override
    public Record build() {
        Record result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public Record buildPartial() {
        Record result = new Record(this, null);
        int fromBits = bitField0_;
        int toBits = 0;
        if (tagsMutable) {
            tags = new UnmodifiableLazyStringList(tags);
            tagsMutable = false;
        }
        Record.setTags(result, tags);
        if ((fromBits & 0x1) == 0x1) {
            toBits |= 0x1;
        }
        Record.setName(result, name);
        Record.setBitField0(result, toBits);
        onBuilt();
        return result;
    }

    @Override
    public RecordBuilder mergeFrom(Message other) {
        if (other instanceof Record) {
            return mergeFrom((Record) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public RecordBuilder mergeFrom(Record other) {
        if (other == Record.getDefaultInstance()) {
            return this;
        }
        if (!other.tags.isEmpty()) {
            if (tags.isEmpty()) {
                tags = other.tags;
                tagsMutable = false;
            } else {
                ensureTagsIsMutable();
                tags.addAll(other.tags);
            }
        }
        if ((other.bitField0 & 0x1) == 0x1) {
            name = other.name;
            bitField0_ |= 0x1;
        }
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    private void ensureTagsIsMutable() {
        if (!tagsMutable) {
            tags = new LazyStringArrayList(tags);
            tagsMutable = true;
        }
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public RecordBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Record parsedMessage = null;
        try {
            parsedMessage = (Record) Record.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Record) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    // Accessors named after the descriptor fields (used by the field accessor table and callers).
    public boolean hasFirst() {
        return (bitField0_ & 0x1) == 0x1;
    }

    public ByteString getFirst() {
        Object ref = name;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            name = b;
            return b;
        }
        return (ByteString) ref;
    }

    public RecordBuilder setFirst(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        name = value;
        bitField0_ |= 0x1;
        onChanged();
        return this;
    }

    public RecordBuilder clearFirst() {
        bitField0_ &= ~0x1;
        name = "";
        onChanged();
        return this;
    }

    public java.util.List<String> getSecondList() {
        return java.util.Collections.unmodifiableList(tags);
    }

    public int getSecondCount() {
        return tags.size();
    }

    public String getSecond(int index) {
        return tags.get(index);
    }

    public RecordBuilder setSecond(int index, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureTagsIsMutable();
        tags.set(index, value);
        onChanged();
        return this;
    }

    public RecordBuilder addSecond(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureTagsIsMutable();
        tags.add(value);
        onChanged();
        return this;
    }

    public RecordBuilder addAllSecond(Iterable<? extends String> newValues) {
        ensureTagsIsMutable();
        for (String value : newValues) {
            if (value == null) {
                throw new NullPointerException();
            }
            tags.add(value);
        }
        onChanged();
        return this;
    }

    public RecordBuilder clearSecond() {
        tags = LazyStringArrayList.EMPTY;
        tagsMutable = false;
        onChanged();
        return this;
    }
}
