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
 * Builder for {@link PackageInfo2}. It keeps the fields of the message with the presence bits laid out
 * as in the message (presenceBits), and hands them over through the message's field
 * accessors when it builds.
 */
public final class PackageInfo2Builder extends GeneratedMessage.Builder<PackageInfo2Builder> {
    private int bitField0_;
    private int priority = 0;
    private LazyStringList tags = LazyStringArrayList.EMPTY;
    private boolean tagsMutable;
    private Object name = "";
    private Object label = "";
    private Object hash = "";

    public PackageInfo2Builder() {
    }

    /**
     * Used by the message's newBuilderForType(parent). The parent is not kept: a top-level class
     * cannot name the protected GeneratedMessage.BuilderParent, and this builder holds
     * sub-messages as built messages rather than nested field builders, so it has no change to
     * report to an enclosing builder.
     */
    public PackageInfo2Builder(Object parent, UnusedHolder marker) {
    }

    public static PackageInfo2Builder create() {
        return new PackageInfo2Builder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PackageInfo2.getDefaultInstance().internalGetFieldAccessorTable();
    }

    @Override
    public PackageInfo2Builder clear() {
        super.clear();
        priority = 0;
        tags = LazyStringArrayList.EMPTY;
        tagsMutable = false;
        name = "";
        label = "";
        hash = "";
        bitField0_ = 0;
        return this;
    }

    @Override
    public PackageInfo2Builder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public PackageInfo2 getDefaultInstanceForType() {
        return PackageInfo2.getDefaultInstance();
    }

    @Override
    public PackageInfo2 build() {
        PackageInfo2 result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public PackageInfo2 buildPartial() {
        PackageInfo2 result = new PackageInfo2(this, null);
        int fromBits = bitField0_;
        int toBits = 0;
        if ((fromBits & 0x00000008) == 0x00000008) {
            toBits |= 0x00000008;
        }
        PackageInfo2.setPriority(result, priority);
        if (tagsMutable) {
            tags = new UnmodifiableLazyStringList(tags);
            tagsMutable = false;
        }
        PackageInfo2.setTags(result, tags);
        if ((fromBits & 0x00000001) == 0x00000001) {
            toBits |= 0x00000001;
        }
        PackageInfo2.setName(result, name);
        if ((fromBits & 0x00000002) == 0x00000002) {
            toBits |= 0x00000002;
        }
        PackageInfo2.setLabel(result, label);
        if ((fromBits & 0x00000004) == 0x00000004) {
            toBits |= 0x00000004;
        }
        PackageInfo2.setHash(result, hash);
        PackageInfo2.setPresenceBits(result, toBits);
        onBuilt();
        return result;
    }

    @Override
    public PackageInfo2Builder mergeFrom(Message other) {
        if (other instanceof PackageInfo2) {
            return mergeFrom((PackageInfo2) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public PackageInfo2Builder mergeFrom(PackageInfo2 other) {
        if (other == PackageInfo2.getDefaultInstance()) {
            return this;
        }
        if ((other.presenceBits & 0x00000008) == 0x00000008) {
            priority = other.priority;
            bitField0_ |= 0x00000008;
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
        if ((other.presenceBits & 0x00000001) == 0x00000001) {
            name = other.name;
            bitField0_ |= 0x00000001;
        }
        if ((other.presenceBits & 0x00000002) == 0x00000002) {
            label = other.label;
            bitField0_ |= 0x00000002;
        }
        if ((other.presenceBits & 0x00000004) == 0x00000004) {
            hash = other.hash;
            bitField0_ |= 0x00000004;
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
    public PackageInfo2Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        PackageInfo2 parsedMessage = null;
        try {
            parsedMessage = (PackageInfo2) PackageInfo2.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (PackageInfo2) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    // Accessors named after the descriptor fields (used by the field accessor table and callers).
    public boolean hasAlias() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    public String getAlias() {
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

    public PackageInfo2Builder setAlias(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        name = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
    }

    public PackageInfo2Builder clearAlias() {
        bitField0_ &= ~0x00000001;
        name = "";
        onChanged();
        return this;
    }

    public boolean hasRegion() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }

    public String getRegion() {
        Object ref = label;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            label = s;
        }
        return s;
    }

    public PackageInfo2Builder setRegion(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        label = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
    }

    public PackageInfo2Builder clearRegion() {
        bitField0_ &= ~0x00000002;
        label = "";
        onChanged();
        return this;
    }

    public java.util.List<String> getEndpointsList() {
        return java.util.Collections.unmodifiableList(tags);
    }

    public int getEndpointsCount() {
        return tags.size();
    }

    public String getEndpoints(int index) {
        return tags.get(index);
    }

    public PackageInfo2Builder setEndpoints(int index, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureTagsIsMutable();
        tags.set(index, value);
        onChanged();
        return this;
    }

    public PackageInfo2Builder addEndpoints(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureTagsIsMutable();
        tags.add(value);
        onChanged();
        return this;
    }

    public PackageInfo2Builder addAllEndpoints(Iterable<? extends String> newValues) {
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

    public PackageInfo2Builder clearEndpoints() {
        tags = LazyStringArrayList.EMPTY;
        tagsMutable = false;
        onChanged();
        return this;
    }

    public boolean hasSecure() {
        return (bitField0_ & 0x00000004) == 0x00000004;
    }

    public String getSecure() {
        Object ref = hash;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            hash = s;
        }
        return s;
    }

    public PackageInfo2Builder setSecure(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        hash = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
    }

    public PackageInfo2Builder clearSecure() {
        bitField0_ &= ~0x00000004;
        hash = "";
        onChanged();
        return this;
    }

    public boolean hasRetries() {
        return (bitField0_ & 0x00000008) == 0x00000008;
    }

    public int getRetries() {
        return priority;
    }

    public PackageInfo2Builder setRetries(int value) {
        priority = value;
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
    }

    public PackageInfo2Builder clearRetries() {
        bitField0_ &= ~0x00000008;
        priority = 0;
        onChanged();
        return this;
    }
}
