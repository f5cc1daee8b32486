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
 * Builder for {@link PackageInfoList}. It keeps the fields of the message with the presence bits laid out
 * as in the message, and hands them over through the message's field
 * accessors when it builds.
 */
public final class PackageInfoListBuilder extends GeneratedMessage.Builder<PackageInfoListBuilder> {
    private List<ProcessInfo> items = Collections.emptyList();
    private boolean itemsMutable;

    public PackageInfoListBuilder() {
    }

    /**
     * Used by the message's newBuilderForType(parent). The parent is not kept: a top-level class
     * cannot name the protected GeneratedMessage.BuilderParent, and this builder holds
     * sub-messages as built messages rather than nested field builders, so it has no change to
     * report to an enclosing builder.
     */
    public PackageInfoListBuilder(Object parent, UnusedHolder marker) {
    }

    public static PackageInfoListBuilder create() {
        return new PackageInfoListBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PackageInfoList.getDefaultInstance().internalGetFieldAccessorTable();
    }

    @Override
    public PackageInfoListBuilder clear() {
        super.clear();
        items = Collections.emptyList();
        itemsMutable = false;
        return this;
    }

    @Override
    public PackageInfoListBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public PackageInfoList getDefaultInstanceForType() {
        return PackageInfoList.getDefaultInstance();
    }

    @Override
    public PackageInfoList build() {
        PackageInfoList result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public PackageInfoList buildPartial() {
        PackageInfoList result = new PackageInfoList(this, null);
        if (itemsMutable) {
            items = Collections.unmodifiableList(items);
            itemsMutable = false;
        }
        PackageInfoList.setItems(result, items);
        onBuilt();
        return result;
    }

    @Override
    public PackageInfoListBuilder mergeFrom(Message other) {
        if (other instanceof PackageInfoList) {
            return mergeFrom((PackageInfoList) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public PackageInfoListBuilder mergeFrom(PackageInfoList other) {
        if (other == PackageInfoList.getDefaultInstance()) {
            return this;
        }
        if (!other.items.isEmpty()) {
            if (items.isEmpty()) {
                items = other.items;
                itemsMutable = false;
            } else {
                ensureItemsIsMutable();
                items.addAll(other.items);
            }
        }
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    private void ensureItemsIsMutable() {
        if (!itemsMutable) {
            items = new ArrayList<ProcessInfo>(items);
            itemsMutable = true;
        }
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public PackageInfoListBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        PackageInfoList parsedMessage = null;
        try {
            parsedMessage = (PackageInfoList) PackageInfoList.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (PackageInfoList) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    // Accessors named after the descriptor fields (used by the field accessor table and callers).
    public java.util.List<ProcessInfo> getItemsList() {
        return java.util.Collections.unmodifiableList(items);
    }

    public int getItemsCount() {
        return items.size();
    }

    public ProcessInfo getItems(int index) {
        return items.get(index);
    }

    public PackageInfoListBuilder setItems(int index, ProcessInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureItemsIsMutable();
        items.set(index, value);
        onChanged();
        return this;
    }

    public PackageInfoListBuilder addItems(ProcessInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureItemsIsMutable();
        items.add(value);
        onChanged();
        return this;
    }

    public PackageInfoListBuilder addAllItems(Iterable<? extends ProcessInfo> newValues) {
        ensureItemsIsMutable();
        for (ProcessInfo value : newValues) {
            if (value == null) {
                throw new NullPointerException();
            }
            items.add(value);
        }
        onChanged();
        return this;
    }

    public PackageInfoListBuilder clearItems() {
        items = Collections.emptyList();
        itemsMutable = false;
        onChanged();
        return this;
    }
}
