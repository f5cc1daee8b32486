/*
 * Collects an int count and a list of FileEntry items, then turns them into a ScanReport.
 * buildPartialImpl hands both fields and a presence bit to the message, and mergeFrom(ScanReport)
 * copies them back from another report. bitField holds two flags: 0x1 marks the count as set, and
 * 0x2 marks items as this builder's own ArrayList that it may change in place. A list taken from a
 * message, or frozen by a build, leaves 0x2 clear, so the next change copies it first. The stream
 * form of mergeFrom parses a ScanReport and then reuses the message form.
 */
package com.lanretro.starmobile.titan.messages;

import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

public final class GroupBuilder extends GeneratedMessageLite.Builder<ScanReport, GroupBuilder>
        implements ItemListOrBuilder {

    public static GroupBuilder create() {
        return new GroupBuilder();
    }

    public GroupBuilder() {
        initFields();
    }

    public static GroupBuilder newBuilder() {
        return create();
    }

    @Override
    public final boolean isInitialized() {
        // Stops at the first uninitialized item. An empty list passes, and the count is not
        // required.
        for (int i = 0; i < getCount(); i++) {
            if (!getItem(i).isInitialized()) {

                return false;
            }
        }
        return true;
    }

    @Override
    public GroupBuilder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        ScanReport parsedMessage = null;
        try {
            parsedMessage =
                    ScanReport.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // keep whatever was parsed before the failure
            parsedMessage =
                    (ScanReport) e.getUnfinishedMessage();
            // The finally block still merges the partial message before this exception reaches the
            // caller, so fields read before the bad bytes stay in the builder.
            throw e;
        } finally {
            // parsedMessage stays null when parsePartialFrom throws another kind of IOException,
            // and then nothing is merged.
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    public int bitField;

    public java.util.List<FileEntry> items =
            java.util.Collections.emptyList();

    // copies a shared or unmodifiable list before it is changed
    private void ensureItemsMutable() {
        // With 0x2 already set, items is this builder's own ArrayList, so no second copy is made.
        if (!((bitField & 0x00000002) == 0x00000002)) {
            items = new java.util.ArrayList<FileEntry>(items);
            bitField |= 0x00000002;
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public FileEntry getItem(int index) {
        return items.get(index);
    }

    private void initFields() {
    }

    @Override
    public boolean hasCapacity() {
        return ((bitField & 0x00000001) == 0x00000001);
    }

    @Override
    public int getCapacity() {
        // Returns count even when bit 0x1 is clear; in that case it holds 0 from construction or
        // from clear.
        return count;
    }

    @Override
    public GroupBuilder clear() {
        super.clear();
        count = 0;
        bitField = (bitField & ~0x00000001);
        items = java.util.Collections.emptyList();
        bitField = (bitField & ~0x00000002);
        return this;
    }

    @Override
    public GroupBuilder clone() {
        // Building first freezes this builder's list and clears bit 0x2, so a later change here
        // copies the list instead of altering what the clone received.
        return create().mergeFrom(buildPartialImpl());
    }

    @Override
    public ScanReport getDefaultInstanceForType() {
        return ScanReport.getDefaultInstance();
    }

    @Override
    public ScanReport build() {
        ScanReport result = buildPartialImpl();
        if (!result.isInitialized()) {
            throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
        }
        return result;
    }

    public ScanReport buildPartial() {
        return buildPartialImpl();
    }

    public ScanReport buildPartialImpl() {
        ScanReport result =
                new ScanReport(this, null);
        // Only bit 0x1 passes to the message, because 0x2 is builder bookkeeping. For example,
        // bitField 0x3 gives from_ 0x1.
        int v_b = bitField;
        int from_ = 0;
        if (((v_b & 0x00000001) == 0x00000001)) {
            from_ |= 0x00000001;
        }
        // The count is copied even when unset; from_ alone tells the message whether it is
        // present.
        ScanReport.setScore(result, count);
        // the built message shares the list, so it is frozen here
        if (((bitField & 0x00000002) == 0x00000002)) {
            items = java.util.Collections.unmodifiableList(items);
            bitField = (bitField & ~0x00000002);
        }
        ScanReport.setItems(result, items);
        ScanReport.setBits(result, from_);
        return result;
    }

    @Override
    public GroupBuilder mergeFrom(ScanReport other) {
        // The check is by identity, so merging the shared default instance leaves the builder
        // untouched.
        if (other == ScanReport.getDefaultInstance()) return this;
        if (other.hasCapacity()) {
            setCount(other.getCapacity());
        }
        if (!ScanReport.getItems(other).isEmpty()) {
            // An empty builder adopts the other list without copying and clears bit 0x2. For
            // example, adopting 3 items and then merging 2 more copies the 3 into an ArrayList and
            // appends, giving 5.
            if (items.isEmpty()) {
                items = ScanReport.getItems(other);
                bitField = (bitField & ~0x00000002);
            } else {
                ensureItemsMutable();
                items.addAll(ScanReport.getItems(other));
            }

        }
        return this;
    }

    public int count;

    public GroupBuilder setCount(int value) {
        bitField |= 0x00000001;
        count = value;

        return this;
    }
}
