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
 * Builder for {@link ScanCatalog}. It keeps the fields of the message with the presence bits laid out
 * as in the message, and hands them over through the message's field
 * accessors when it builds.
 */
public final class ScanCatalogBuilder extends GeneratedMessage.Builder<ScanCatalogBuilder> {
    private LazyStringList names_ = LazyStringArrayList.EMPTY;
    private boolean namesMutable;
    private List<ScanEntry> items_ = Collections.emptyList();
    private boolean itemsMutable;
    private LazyStringList digests_ = LazyStringArrayList.EMPTY;
    private boolean digestsMutable;
    private LazyStringList labels_ = LazyStringArrayList.EMPTY;
    private boolean labelsMutable;

    public ScanCatalogBuilder() {
    }

    /**
     * Used by the message's newBuilderForType(parent). The parent is not kept: a top-level class
     * cannot name the protected GeneratedMessage.BuilderParent, and this builder holds
     * sub-messages as built messages rather than nested field builders, so it has no change to
     * report to an enclosing builder.
     */
    public ScanCatalogBuilder(Object parent, UnusedHolder marker) {
    }

    public static ScanCatalogBuilder create() {
        return new ScanCatalogBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ScanCatalog.getDefaultInstance().internalGetFieldAccessorTable();
    }

    @Override
    public ScanCatalogBuilder clear() {
        super.clear();
        names_ = LazyStringArrayList.EMPTY;
        namesMutable = false;
        items_ = Collections.emptyList();
        itemsMutable = false;
        digests_ = LazyStringArrayList.EMPTY;
        digestsMutable = false;
        labels_ = LazyStringArrayList.EMPTY;
        labelsMutable = false;
        return this;
    }

    @Override
    public ScanCatalogBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public ScanCatalog getDefaultInstanceForType() {
        return ScanCatalog.getDefaultInstance();
    }

    @Override
    public ScanCatalog build() {
        ScanCatalog result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public ScanCatalog buildPartial() {
        ScanCatalog result = new ScanCatalog(this, null);
        if (namesMutable) {
            names_ = new UnmodifiableLazyStringList(names_);
            namesMutable = false;
        }
        ScanCatalog.setNames(result, names_);
        if (itemsMutable) {
            items_ = Collections.unmodifiableList(items_);
            itemsMutable = false;
        }
        ScanCatalog.setItems(result, items_);
        if (digestsMutable) {
            digests_ = new UnmodifiableLazyStringList(digests_);
            digestsMutable = false;
        }
        ScanCatalog.setDigests(result, digests_);
        if (labelsMutable) {
            labels_ = new UnmodifiableLazyStringList(labels_);
            labelsMutable = false;
        }
        ScanCatalog.setLabels(result, labels_);
        onBuilt();
        return result;
    }

    @Override
    public ScanCatalogBuilder mergeFrom(Message other) {
        if (other instanceof ScanCatalog) {
            return mergeFrom((ScanCatalog) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public ScanCatalogBuilder mergeFrom(ScanCatalog other) {
        if (other == ScanCatalog.getDefaultInstance()) {
            return this;
        }
        if (!other.names_.isEmpty()) {
            if (names_.isEmpty()) {
                names_ = other.names_;
                namesMutable = false;
            } else {
                ensureNamesIsMutable();
                names_.addAll(other.names_);
            }
        }
        if (!other.items_.isEmpty()) {
            if (items_.isEmpty()) {
                items_ = other.items_;
                itemsMutable = false;
            } else {
                ensureItemsIsMutable();
                items_.addAll(other.items_);
            }
        }
        if (!other.digests_.isEmpty()) {
            if (digests_.isEmpty()) {
                digests_ = other.digests_;
                digestsMutable = false;
            } else {
                ensureDigestsIsMutable();
                digests_.addAll(other.digests_);
            }
        }
        if (!other.labels_.isEmpty()) {
            if (labels_.isEmpty()) {
                labels_ = other.labels_;
                labelsMutable = false;
            } else {
                ensureLabelsIsMutable();
                labels_.addAll(other.labels_);
            }
        }
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    private void ensureNamesIsMutable() {
        if (!namesMutable) {
            names_ = new LazyStringArrayList(names_);
            namesMutable = true;
        }
    }

    private void ensureItemsIsMutable() {
        if (!itemsMutable) {
            items_ = new ArrayList<ScanEntry>(items_);
            itemsMutable = true;
        }
    }

    private void ensureDigestsIsMutable() {
        if (!digestsMutable) {
            digests_ = new LazyStringArrayList(digests_);
            digestsMutable = true;
        }
    }

    private void ensureLabelsIsMutable() {
        if (!labelsMutable) {
            labels_ = new LazyStringArrayList(labels_);
            labelsMutable = true;
        }
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public ScanCatalogBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        ScanCatalog parsedMessage = null;
        try {
            parsedMessage = (ScanCatalog) ScanCatalog.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (ScanCatalog) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    // Accessors named after the descriptor fields (used by the field accessor table and callers).
    public java.util.List<String> getAddressesList() {
        return java.util.Collections.unmodifiableList(names_);
    }

    public int getAddressesCount() {
        return names_.size();
    }

    public String getAddresses(int index) {
        return names_.get(index);
    }

    public ScanCatalogBuilder setAddresses(int index, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureNamesIsMutable();
        names_.set(index, value);
        onChanged();
        return this;
    }

    public ScanCatalogBuilder addAddresses(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureNamesIsMutable();
        names_.add(value);
        onChanged();
        return this;
    }

    public ScanCatalogBuilder addAllAddresses(Iterable<? extends String> newValues) {
        ensureNamesIsMutable();
        for (String value : newValues) {
            if (value == null) {
                throw new NullPointerException();
            }
            names_.add(value);
        }
        onChanged();
        return this;
    }

    public ScanCatalogBuilder clearAddresses() {
        names_ = LazyStringArrayList.EMPTY;
        namesMutable = false;
        onChanged();
        return this;
    }

    public java.util.List<String> getHeadersList() {
        return java.util.Collections.unmodifiableList(digests_);
    }

    public int getHeadersCount() {
        return digests_.size();
    }

    public String getHeaders(int index) {
        return digests_.get(index);
    }

    public ScanCatalogBuilder setHeaders(int index, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureDigestsIsMutable();
        digests_.set(index, value);
        onChanged();
        return this;
    }

    public ScanCatalogBuilder addHeaders(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureDigestsIsMutable();
        digests_.add(value);
        onChanged();
        return this;
    }

    public ScanCatalogBuilder addAllHeaders(Iterable<? extends String> newValues) {
        ensureDigestsIsMutable();
        for (String value : newValues) {
            if (value == null) {
                throw new NullPointerException();
            }
            digests_.add(value);
        }
        onChanged();
        return this;
    }

    public ScanCatalogBuilder clearHeaders() {
        digests_ = LazyStringArrayList.EMPTY;
        digestsMutable = false;
        onChanged();
        return this;
    }

    public java.util.List<String> getCookiesList() {
        return java.util.Collections.unmodifiableList(labels_);
    }

    public int getCookiesCount() {
        return labels_.size();
    }

    public String getCookies(int index) {
        return labels_.get(index);
    }

    public ScanCatalogBuilder setCookies(int index, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureLabelsIsMutable();
        labels_.set(index, value);
        onChanged();
        return this;
    }

    public ScanCatalogBuilder addCookies(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureLabelsIsMutable();
        labels_.add(value);
        onChanged();
        return this;
    }

    public ScanCatalogBuilder addAllCookies(Iterable<? extends String> newValues) {
        ensureLabelsIsMutable();
        for (String value : newValues) {
            if (value == null) {
                throw new NullPointerException();
            }
            labels_.add(value);
        }
        onChanged();
        return this;
    }

    public ScanCatalogBuilder clearCookies() {
        labels_ = LazyStringArrayList.EMPTY;
        labelsMutable = false;
        onChanged();
        return this;
    }

    public java.util.List<ScanEntry> getItemsList() {
        return java.util.Collections.unmodifiableList(items_);
    }

    public int getItemsCount() {
        return items_.size();
    }

    public ScanEntry getItems(int index) {
        return items_.get(index);
    }

    public ScanCatalogBuilder setItems(int index, ScanEntry value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureItemsIsMutable();
        items_.set(index, value);
        onChanged();
        return this;
    }

    public ScanCatalogBuilder addItems(ScanEntry value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureItemsIsMutable();
        items_.add(value);
        onChanged();
        return this;
    }

    public ScanCatalogBuilder addAllItems(Iterable<? extends ScanEntry> newValues) {
        ensureItemsIsMutable();
        for (ScanEntry value : newValues) {
            if (value == null) {
                throw new NullPointerException();
            }
            items_.add(value);
        }
        onChanged();
        return this;
    }

    public ScanCatalogBuilder clearItems() {
        items_ = Collections.emptyList();
        itemsMutable = false;
        onChanged();
        return this;
    }
}
