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
 * Builder for {@link ScanSummary}. It keeps the fields of the message with the presence bits laid out
 * as in the message (bitField0_), and hands them over through the message's field
 * accessors when it builds.
 */
public final class ScanSummaryBuilder extends GeneratedMessage.Builder<ScanSummaryBuilder> {
    private int bitField0_;
    private List<Entry> items = Collections.emptyList();
    private boolean itemsMutable;
    private LazyStringList tags = LazyStringArrayList.EMPTY;
    private boolean tagsMutable;
    private LazyStringList labels = LazyStringArrayList.EMPTY;
    private boolean labelsMutable;
    private boolean enabled = false;

    public ScanSummaryBuilder() {
    }

    /**
     * Used by the message's newBuilderForType(parent). The parent is not kept: a top-level class
     * cannot name the protected GeneratedMessage.BuilderParent, and this builder holds
     * sub-messages as built messages rather than nested field builders, so it has no change to
     * report to an enclosing builder.
     */
    public ScanSummaryBuilder(Object parent, UnusedHolder marker) {
    }

    public static ScanSummaryBuilder create() {
        return new ScanSummaryBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ScanSummary.getDefaultInstance().internalGetFieldAccessorTable();
    }

    @Override
    public ScanSummaryBuilder clear() {
        super.clear();
        items = Collections.emptyList();
        itemsMutable = false;
        tags = LazyStringArrayList.EMPTY;
        tagsMutable = false;
        labels = LazyStringArrayList.EMPTY;
        labelsMutable = false;
        enabled = false;
        bitField0_ = 0;
        return this;
    }

    @Override
    public ScanSummaryBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public ScanSummary getDefaultInstanceForType() {
        return ScanSummary.getDefaultInstance();
    }

    @Override
    public ScanSummary build() {
        ScanSummary result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public ScanSummary buildPartial() {
        ScanSummary result = new ScanSummary(this);
        int fromBits = bitField0_;
        int toBits = 0;
        if (itemsMutable) {
            items = Collections.unmodifiableList(items);
            itemsMutable = false;
        }
        result.items = items;
        if (tagsMutable) {
            tags = new UnmodifiableLazyStringList(tags);
            tagsMutable = false;
        }
        result.tags = tags;
        if (labelsMutable) {
            labels = new UnmodifiableLazyStringList(labels);
            labelsMutable = false;
        }
        result.labels = labels;
        if ((fromBits & 0x00000001) == 0x00000001) {
            toBits |= 0x00000001;
        }
        result.enabled = enabled;
        result.bitField0_ = toBits;
        onBuilt();
        return result;
    }

    @Override
    public ScanSummaryBuilder mergeFrom(Message other) {
        if (other instanceof ScanSummary) {
            return mergeFrom((ScanSummary) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public ScanSummaryBuilder mergeFrom(ScanSummary other) {
        if (other == ScanSummary.getDefaultInstance()) {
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
        if (!other.tags.isEmpty()) {
            if (tags.isEmpty()) {
                tags = other.tags;
                tagsMutable = false;
            } else {
                ensureTagsIsMutable();
                tags.addAll(other.tags);
            }
        }
        if (!other.labels.isEmpty()) {
            if (labels.isEmpty()) {
                labels = other.labels;
                labelsMutable = false;
            } else {
                ensureLabelsIsMutable();
                labels.addAll(other.labels);
            }
        }
        if ((other.bitField0_ & 0x00000001) == 0x00000001) {
            enabled = other.enabled;
            bitField0_ |= 0x00000001;
        }
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    private void ensureItemsIsMutable() {
        if (!itemsMutable) {
            items = new ArrayList<Entry>(items);
            itemsMutable = true;
        }
    }

    private void ensureTagsIsMutable() {
        if (!tagsMutable) {
            tags = new LazyStringArrayList(tags);
            tagsMutable = true;
        }
    }

    private void ensureLabelsIsMutable() {
        if (!labelsMutable) {
            labels = new LazyStringArrayList(labels);
            labelsMutable = true;
        }
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public ScanSummaryBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        ScanSummary parsedMessage = null;
        try {
            parsedMessage = (ScanSummary) ScanSummary.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (ScanSummary) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    // Accessors named after the descriptor fields (used by the field accessor table and callers).
    public java.util.List<Entry> getItemsList() {
        return java.util.Collections.unmodifiableList(items);
    }

    public int getItemsCount() {
        return items.size();
    }

    public Entry getItems(int index) {
        return items.get(index);
    }

    public ScanSummaryBuilder setItems(int index, Entry value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureItemsIsMutable();
        items.set(index, value);
        onChanged();
        return this;
    }

    public ScanSummaryBuilder addItems(Entry value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureItemsIsMutable();
        items.add(value);
        onChanged();
        return this;
    }

    public ScanSummaryBuilder addAllItems(Iterable<? extends Entry> newValues) {
        ensureItemsIsMutable();
        for (Entry value : newValues) {
            if (value == null) {
                throw new NullPointerException();
            }
            items.add(value);
        }
        onChanged();
        return this;
    }

    public ScanSummaryBuilder clearItems() {
        items = Collections.emptyList();
        itemsMutable = false;
        onChanged();
        return this;
    }

    public java.util.List<String> getNamesList() {
        return java.util.Collections.unmodifiableList(tags);
    }

    public int getNamesCount() {
        return tags.size();
    }

    public String getNames(int index) {
        return tags.get(index);
    }

    public ScanSummaryBuilder setNames(int index, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureTagsIsMutable();
        tags.set(index, value);
        onChanged();
        return this;
    }

    public ScanSummaryBuilder addNames(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureTagsIsMutable();
        tags.add(value);
        onChanged();
        return this;
    }

    public ScanSummaryBuilder addAllNames(Iterable<? extends String> newValues) {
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

    public ScanSummaryBuilder clearNames() {
        tags = LazyStringArrayList.EMPTY;
        tagsMutable = false;
        onChanged();
        return this;
    }

    public java.util.List<String> getValuesList() {
        return java.util.Collections.unmodifiableList(labels);
    }

    public int getValuesCount() {
        return labels.size();
    }

    public String getValues(int index) {
        return labels.get(index);
    }

    public ScanSummaryBuilder setValues(int index, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureLabelsIsMutable();
        labels.set(index, value);
        onChanged();
        return this;
    }

    public ScanSummaryBuilder addValues(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureLabelsIsMutable();
        labels.add(value);
        onChanged();
        return this;
    }

    public ScanSummaryBuilder addAllValues(Iterable<? extends String> newValues) {
        ensureLabelsIsMutable();
        for (String value : newValues) {
            if (value == null) {
                throw new NullPointerException();
            }
            labels.add(value);
        }
        onChanged();
        return this;
    }

    public ScanSummaryBuilder clearValues() {
        labels = LazyStringArrayList.EMPTY;
        labelsMutable = false;
        onChanged();
        return this;
    }

    public boolean hasEnabled() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public ScanSummaryBuilder setEnabled(boolean value) {
        enabled = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
    }

    public ScanSummaryBuilder clearEnabled() {
        bitField0_ &= ~0x00000001;
        enabled = false;
        onChanged();
        return this;
    }
}
