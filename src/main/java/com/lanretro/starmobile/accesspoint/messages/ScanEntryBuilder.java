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
 * Builder for {@link ScanEntry}. It keeps the fields of the message with the presence bits laid out
 * as in the message (bitField0_), and hands them over through the message's field
 * accessors when it builds.
 */
public final class ScanEntryBuilder extends GeneratedMessage.Builder<ScanEntryBuilder> {
    private int bitField0_;
    private int count = 0;
    private LazyStringList tags = LazyStringArrayList.EMPTY;
    private boolean tagsMutable;
    private Object name = "";
    private int priority = 0;
    private Object path = "";
    private Object description = "";

    public ScanEntryBuilder() {
    }

    /**
     * Used by the message's newBuilderForType(parent). The parent is not kept: a top-level class
     * cannot name the protected GeneratedMessage.BuilderParent, and this builder holds
     * sub-messages as built messages rather than nested field builders, so it has no change to
     * report to an enclosing builder.
     */
    public ScanEntryBuilder(Object parent, UnusedHolder marker) {
    }

    public static ScanEntryBuilder create() {
        return new ScanEntryBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ScanEntry.getDefaultInstance().internalGetFieldAccessorTable();
    }

    @Override
    public ScanEntryBuilder clear() {
        super.clear();
        count = 0;
        tags = LazyStringArrayList.EMPTY;
        tagsMutable = false;
        name = "";
        priority = 0;
        path = "";
        description = "";
        bitField0_ = 0;
        return this;
    }

    @Override
    public ScanEntryBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public ScanEntry getDefaultInstanceForType() {
        return ScanEntry.getDefaultInstance();
    }

    @Override
    public ScanEntry build() {
        ScanEntry result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public ScanEntry buildPartial() {
        ScanEntry result = new ScanEntry(this, null);
        int fromBits = bitField0_;
        int toBits = 0;
        if ((fromBits & 0x00000004) == 0x00000004) {
            toBits |= 0x00000004;
        }
        ScanEntry.setCount(result, count);
        if (tagsMutable) {
            tags = new UnmodifiableLazyStringList(tags);
            tagsMutable = false;
        }
        ScanEntry.setTags(result, tags);
        if ((fromBits & 0x00000001) == 0x00000001) {
            toBits |= 0x00000001;
        }
        ScanEntry.setName(result, name);
        if ((fromBits & 0x00000008) == 0x00000008) {
            toBits |= 0x00000008;
        }
        ScanEntry.setPriority(result, priority);
        if ((fromBits & 0x00000002) == 0x00000002) {
            toBits |= 0x00000002;
        }
        ScanEntry.setPath(result, path);
        if ((fromBits & 0x00000010) == 0x00000010) {
            toBits |= 0x00000010;
        }
        ScanEntry.setDescription(result, description);
        ScanEntry.setBitField(result, toBits);
        onBuilt();
        return result;
    }

    @Override
    public ScanEntryBuilder mergeFrom(Message other) {
        if (other instanceof ScanEntry) {
            return mergeFrom((ScanEntry) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public ScanEntryBuilder mergeFrom(ScanEntry other) {
        if (other == ScanEntry.getDefaultInstance()) {
            return this;
        }
        if ((other.bitField0_ & 0x00000004) == 0x00000004) {
            count = other.count;
            bitField0_ |= 0x00000004;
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
        if ((other.bitField0_ & 0x00000001) == 0x00000001) {
            name = other.name;
            bitField0_ |= 0x00000001;
        }
        if ((other.bitField0_ & 0x00000008) == 0x00000008) {
            priority = other.priority;
            bitField0_ |= 0x00000008;
        }
        if ((other.bitField0_ & 0x00000002) == 0x00000002) {
            path = other.path;
            bitField0_ |= 0x00000002;
        }
        if ((other.bitField0_ & 0x00000010) == 0x00000010) {
            description = other.description;
            bitField0_ |= 0x00000010;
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
    public ScanEntryBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        ScanEntry parsedMessage = null;
        try {
            parsedMessage = (ScanEntry) ScanEntry.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (ScanEntry) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    // Accessors named after the descriptor fields (used by the field accessor table and callers).
    public boolean hasLabel() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    public String getLabel() {
        Object ref = name;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            name = s;
        }
        return s;
    }

    public ScanEntryBuilder setLabel(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        name = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
    }

    public ScanEntryBuilder clearLabel() {
        bitField0_ &= ~0x00000001;
        name = "";
        onChanged();
        return this;
    }

    public boolean hasHost() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }

    public String getHost() {
        Object ref = path;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            path = s;
        }
        return s;
    }

    public ScanEntryBuilder setHost(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        path = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
    }

    public ScanEntryBuilder clearHost() {
        bitField0_ &= ~0x00000002;
        path = "";
        onChanged();
        return this;
    }

    public boolean hasPort() {
        return (bitField0_ & 0x00000004) == 0x00000004;
    }

    public int getPort() {
        return count;
    }

    public ScanEntryBuilder setPort(int value) {
        count = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
    }

    public ScanEntryBuilder clearPort() {
        bitField0_ &= ~0x00000004;
        count = 0;
        onChanged();
        return this;
    }

    public boolean hasTimeout() {
        return (bitField0_ & 0x00000008) == 0x00000008;
    }

    public int getTimeout() {
        return priority;
    }

    public ScanEntryBuilder setTimeout(int value) {
        priority = value;
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
    }

    public ScanEntryBuilder clearTimeout() {
        bitField0_ &= ~0x00000008;
        priority = 0;
        onChanged();
        return this;
    }

    public java.util.List<String> getTagsList() {
        return java.util.Collections.unmodifiableList(tags);
    }

    public int getTagsCount() {
        return tags.size();
    }

    public String getTags(int index) {
        return tags.get(index);
    }

    public ScanEntryBuilder setTags(int index, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureTagsIsMutable();
        tags.set(index, value);
        onChanged();
        return this;
    }

    public ScanEntryBuilder addTags(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureTagsIsMutable();
        tags.add(value);
        onChanged();
        return this;
    }

    public ScanEntryBuilder addAllTags(Iterable<? extends String> newValues) {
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

    public ScanEntryBuilder clearTags() {
        tags = LazyStringArrayList.EMPTY;
        tagsMutable = false;
        onChanged();
        return this;
    }

    public boolean hasSecret() {
        return (bitField0_ & 0x00000010) == 0x00000010;
    }

    public String getSecret() {
        Object ref = description;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            description = s;
        }
        return s;
    }

    public ScanEntryBuilder setSecret(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        description = value;
        bitField0_ |= 0x00000010;
        onChanged();
        return this;
    }

    public ScanEntryBuilder clearSecret() {
        bitField0_ &= ~0x00000010;
        description = "";
        onChanged();
        return this;
    }
}
