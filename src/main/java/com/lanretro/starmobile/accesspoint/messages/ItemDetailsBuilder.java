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
 * Builder for {@link ItemDetails}. It keeps the fields of the message with the presence bits laid out
 * as in the message (bitField0), and hands them over through the message's field
 * accessors when it builds.
 */
public final class ItemDetailsBuilder extends GeneratedMessage.Builder<ItemDetailsBuilder> {
    private int bitField0_;
    private int priority = 0;
    private LazyStringList tags = LazyStringArrayList.EMPTY;
    private boolean tagsMutable;
    private Object name = "";
    private Object description = "";

    public ItemDetailsBuilder() {
    }

    /**
     * Used by the message's newBuilderForType(parent). The parent is not kept: a top-level class
     * cannot name the protected GeneratedMessage.BuilderParent, and this builder holds
     * sub-messages as built messages rather than nested field builders, so it has no change to
     * report to an enclosing builder.
     */
    public ItemDetailsBuilder(Object parent, UnusedHolder marker) {
    }

    public static ItemDetailsBuilder create() {
        return new ItemDetailsBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ItemDetails.getDefaultInstance().internalGetFieldAccessorTable();
    }

    @Override
    public ItemDetailsBuilder clear() {
        super.clear();
        priority = 0;
        tags = LazyStringArrayList.EMPTY;
        tagsMutable = false;
        name = "";
        description = "";
        bitField0_ = 0;
        return this;
    }

    @Override
    public ItemDetailsBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public ItemDetails getDefaultInstanceForType() {
        return ItemDetails.getDefaultInstance();
    }

    @Override
    public ItemDetails build() {
        ItemDetails result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public ItemDetails buildPartial() {
        ItemDetails result = new ItemDetails(this, null);
        int fromBits = bitField0_;
        int toBits = 0;
        if ((fromBits & 0x00000004) == 0x00000004) {
            toBits |= 0x00000004;
        }
        ItemDetails.setPriority(result, priority);
        if (tagsMutable) {
            tags = new UnmodifiableLazyStringList(tags);
            tagsMutable = false;
        }
        ItemDetails.setTags(result, tags);
        if ((fromBits & 0x00000001) == 0x00000001) {
            toBits |= 0x00000001;
        }
        ItemDetails.setName(result, name);
        if ((fromBits & 0x00000002) == 0x00000002) {
            toBits |= 0x00000002;
        }
        ItemDetails.setDescription(result, description);
        ItemDetails.setBitField0(result, toBits);
        onBuilt();
        return result;
    }

    @Override
    public ItemDetailsBuilder mergeFrom(Message other) {
        if (other instanceof ItemDetails) {
            return mergeFrom((ItemDetails) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public ItemDetailsBuilder mergeFrom(ItemDetails other) {
        if (other == ItemDetails.getDefaultInstance()) {
            return this;
        }
        if ((other.bitField0 & 0x00000004) == 0x00000004) {
            priority = other.priority;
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
        if ((other.bitField0 & 0x00000001) == 0x00000001) {
            name = other.name;
            bitField0_ |= 0x00000001;
        }
        if ((other.bitField0 & 0x00000002) == 0x00000002) {
            description = other.description;
            bitField0_ |= 0x00000002;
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
    public ItemDetailsBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        ItemDetails parsedMessage = null;
        try {
            parsedMessage = (ItemDetails) ItemDetails.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (ItemDetails) e.getUnfinishedMessage();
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
        return (bitField0_ & 0x00000001) == 0x00000001;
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

    public ItemDetailsBuilder setFirst(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        name = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
    }

    public ItemDetailsBuilder clearFirst() {
        bitField0_ &= ~0x00000001;
        name = "";
        onChanged();
        return this;
    }

    public boolean hasSecond() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }

    public ByteString getSecond() {
        Object ref = description;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            description = b;
            return b;
        }
        return (ByteString) ref;
    }

    public ItemDetailsBuilder setSecond(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        description = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
    }

    public ItemDetailsBuilder clearSecond() {
        bitField0_ &= ~0x00000002;
        description = "";
        onChanged();
        return this;
    }

    public boolean hasPriority() {
        return (bitField0_ & 0x00000004) == 0x00000004;
    }

    public int getPriority() {
        return priority;
    }

    public ItemDetailsBuilder setPriority(int value) {
        priority = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
    }

    public ItemDetailsBuilder clearPriority() {
        bitField0_ &= ~0x00000004;
        priority = 0;
        onChanged();
        return this;
    }

    public java.util.List<String> getFourthList() {
        return java.util.Collections.unmodifiableList(tags);
    }

    public int getFourthCount() {
        return tags.size();
    }

    public String getFourth(int index) {
        return tags.get(index);
    }

    public ItemDetailsBuilder setFourth(int index, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureTagsIsMutable();
        tags.set(index, value);
        onChanged();
        return this;
    }

    public ItemDetailsBuilder addFourth(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureTagsIsMutable();
        tags.add(value);
        onChanged();
        return this;
    }

    public ItemDetailsBuilder addAllFourth(Iterable<? extends String> newValues) {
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

    public ItemDetailsBuilder clearFourth() {
        tags = LazyStringArrayList.EMPTY;
        tagsMutable = false;
        onChanged();
        return this;
    }
}
