/*
 * Collects the fields of a FileEntry and builds the message from them: two text values held as
 * String or ByteString, two ints, and a list of Label entries. Bits 0x1 to 0x8 of bitField mark
 * title, weight, priority and description as present, and 0x10 marks subItems as this builder's
 * own ArrayList. isInitialized requires priority and description and an initialized Label in every
 * slot; title and weight are optional. buildPartialImpl hands every field and its presence bits to
 * FileEntry, and mergeFrom copies the set fields of another FileEntry and appends its segments.
 */
package com.lanretro.starmobile.titan.messages;

import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

public final class ItemBuilder
        extends GeneratedMessageLite.Builder<
        FileEntry, ItemBuilder>
        implements ItemsOrBuilder {

    public static ItemBuilder create() {
        return new ItemBuilder();
    }

    public ItemBuilder() {
        initFields();
    }

    public static ItemBuilder newBuilder() {
        return create();
    }

    @Override
    public final boolean isInitialized() {
        // hasRank tests bit 0x4, which setPriority sets. hasSource tests bit 0x8, which in this
        // class is set only where mergeFrom copies a description.
        if (!hasRank()) {

            return false;
        }
        if (!hasSource()) {

            return false;
        }
        // Each Label is checked in list order, and the first uninitialized one fails the whole
        // entry.
        for (int i = 0; i < getEntryCount(); i++) {
            if (!getEntry(i).isInitialized()) {

                return false;
            }
        }
        return true;
    }

    @Override
    public ItemBuilder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        FileEntry parsedMessage = null;
        try {
            parsedMessage =
                    FileEntry.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // keep whatever was parsed before the failure
            parsedMessage =
                    (FileEntry) e.getUnfinishedMessage();
            // The finally block merges the partial FileEntry before this exception propagates.
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    public int bitField;

    public java.util.List<Label> subItems =
            java.util.Collections.emptyList();

    // copies a shared or unmodifiable list before it is changed
    private void ensureSubItemsMutable() {
        // With 0x10 set, subItems is already a private ArrayList and is changed in place.
        if (!((bitField & 0x00000010) == 0x00000010)) {
            subItems = new java.util.ArrayList<Label>(subItems);
            bitField |= 0x00000010;
        }
    }

    @Override
    public int getEntryCount() {
        return subItems.size();
    }

    @Override
    public Label getEntry(int index) {
        return subItems.get(index);
    }

    private void initFields() {
    }

    /**
     * Title and description each hold a String or a ByteString. mergeFrom copies the raw form, and the
     * bytes getters swap a String for its ByteString form.
     */
    public Object title = "";

    @Override
    public boolean hasLabel() {
        // Bit 0x1 belongs to title, even though the method name differs.
        return ((bitField & 0x00000001) == 0x00000001);
    }

    /**
     * Converts a String value to its UTF-8 bytes once and caches the result.
     */
    @Override
    public ByteString
    getLabelBytes() {
        java.lang.Object ref = title;
        // Any value that is not a String is cast to ByteString, so title must only ever hold one
        // of those two types.
        if (ref instanceof java.lang.String) {
            ByteString b =
                    ByteString.copyFromUtf8((java.lang.String) ref);
            title = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public boolean hasKey() {
        return ((bitField & 0x00000002) == 0x00000002);
    }

    @Override
    public int getKey() {
        // getKey is backed by weight, and bit 0x2 marks it as present.
        return weight;
    }

    @Override
    public boolean hasRank() {
        return ((bitField & 0x00000004) == 0x00000004);
    }

    @Override
    public int getRank() {
        // getRank is backed by priority, and bit 0x4 marks it as present.
        return priority;
    }

    @Override
    public boolean hasSource() {
        return ((bitField & 0x00000008) == 0x00000008);
    }

    /**
     * Converts a String value to its UTF-8 bytes once and caches the result.
     */
    @Override
    public ByteString
    getSourceBytes() {
        java.lang.Object ref = description;
        // As with title, description must hold a String or a ByteString, or this cast fails.
        if (ref instanceof java.lang.String) {
            ByteString b =
                    ByteString.copyFromUtf8((java.lang.String) ref);
            description = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public ItemBuilder clear() {
        super.clear();
        // Each field goes back to its starting value together with its own bit, so after this call
        // every has method returns false and the list is the shared empty list again.
        title = "";
        bitField = (bitField & ~0x00000001);
        weight = 0;
        bitField = (bitField & ~0x00000002);
        priority = 0;
        bitField = (bitField & ~0x00000004);
        description = "";
        bitField = (bitField & ~0x00000008);
        subItems = java.util.Collections.emptyList();
        bitField = (bitField & ~0x00000010);
        return this;
    }

    @Override
    public ItemBuilder clone() {
        // The partial build freezes subItems first, so this builder and the clone can share the
        // list without either changing it in place.
        return create().mergeFrom(buildPartialImpl());
    }

    @Override
    public FileEntry getDefaultInstanceForType() {
        return FileEntry.getDefaultInstance();
    }

    @Override
    public FileEntry build() {
        FileEntry result = buildPartialImpl();
        if (!result.isInitialized()) {
            throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
        }
        return result;
    }

    public FileEntry buildPartial() {
        return buildPartialImpl();
    }

    public FileEntry buildPartialImpl() {
        FileEntry result =
                new FileEntry(this, null);
        // Bits 0x1 to 0x8 are copied one by one and 0x10 is left out. For example, bitField 0x1D
        // gives from_ 0xD.
        int v_b = bitField;
        int from_ = 0;
        if (((v_b & 0x00000001) == 0x00000001)) {
            from_ |= 0x00000001;
        }
        // title is passed in its raw form, which can be a String or a ByteString.
        FileEntry.setName(result, title);
        if (((v_b & 0x00000002) == 0x00000002)) {
            from_ |= 0x00000002;
        }
        FileEntry.setSize(result, weight);
        if (((v_b & 0x00000004) == 0x00000004)) {
            from_ |= 0x00000004;
        }
        FileEntry.setFlags(result, priority);
        if (((v_b & 0x00000008) == 0x00000008)) {
            from_ |= 0x00000008;
        }
        // description is passed raw, like title.
        FileEntry.setDigest(result, description);
        // the built message shares the list, so it is frozen here
        if (((bitField & 0x00000010) == 0x00000010)) {
            subItems = java.util.Collections.unmodifiableList(subItems);
            bitField = (bitField & ~0x00000010);
        }
        FileEntry.setSegments(result, subItems);
        FileEntry.setBits(result, from_);
        return result;
    }

    @Override
    public ItemBuilder mergeFrom(FileEntry other) {
        // The check is by identity, so merging the shared default FileEntry does nothing.
        if (other == FileEntry.getDefaultInstance()) return this;
        // The raw static accessor keeps a ByteString as it is, and the bit is set directly because
        // this class has no setter for title.
        if (other.hasLabel()) {
            bitField |= 0x00000001;
            title = FileEntry.getName(other);

        }
        if (other.hasKey()) {
            setWeight(other.getKey());
        }
        if (other.hasRank()) {
            setPriority(other.getRank());
        }
        if (other.hasSource()) {
            // The description bit, which isInitialized needs, is set here.
            bitField |= 0x00000008;
            description = FileEntry.getDigest(other);

        }
        // An empty builder adopts the other list and clears 0x10. Otherwise the list is copied if
        // needed and the other entries are appended after the existing ones.
        if (!FileEntry.getSegments(other).isEmpty()) {
            if (subItems.isEmpty()) {
                subItems = FileEntry.getSegments(other);
                bitField = (bitField & ~0x00000010);
            } else {
                ensureSubItemsMutable();
                subItems.addAll(FileEntry.getSegments(other));
            }

        }
        return this;
    }

    public Object description = "";

    public int priority;

    public int weight;

    /**
     * Sets bit 0x2, which hasKey reports.
     */
    public ItemBuilder setWeight(int value) {
        bitField |= 0x00000002;
        weight = value;

        return this;
    }

    /**
     * Sets bit 0x4, one of the two bits isInitialized requires.
     */
    public ItemBuilder setPriority(int value) {
        bitField |= 0x00000004;
        priority = value;

        return this;
    }
}
