/*
 * Collects ByteString entries into an EntryList message, by adding them one at a time, by merging
 * another EntryList, or by parsing one from a CodedInputStream. Bit 0x1 of bitField0_ does not
 * mark a field as present here. It records that entries_ is a private ArrayList this builder may
 * change. The list is copied before the first write, and buildPartialMessage freezes it and clears
 * the bit, so the built message and the builder share one list until the next add forces a new
 * copy.
 */
package com.lanretro.starmobile.stapler.telemetry.messages;

import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.util.List;

public final class EntryListBuilder
        extends GeneratedMessageLite.Builder<EntryList, EntryListBuilder>
        implements EntryListOrBuilder {
    public EntryListBuilder() {
        maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
    }

    public int bitField0_;

    public List<ByteString> entries_ = java.util.Collections.emptyList();

    /**
     * Copies only while bit 0x1 is clear, so a list shared with a built or merged EntryList is
     * never written to. After one add the bit stays set, and later adds skip the copy.
     */
    private void ensureEntriesIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
            entries_ = new java.util.ArrayList<ByteString>(entries_);
            bitField0_ |= 0x00000001;
        }

    }

    @Override
    public List<ByteString>
    getEntryList() {
        // Wraps the list rather than copying it, so callers cannot change it through this view.
        return java.util.Collections.unmodifiableList(entries_);
    }

    /**
     * A null value throws before the copy-on-write step, so a failed call leaves the list
     * unchanged; duplicates are kept in insertion order.
     */
    public EntryListBuilder addEntry(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureEntriesIsMutable();
        entries_.add(value);

        return this;
    }

    public static EntryListBuilder newBuilder() {
        return EntryListBuilder.create();
    }

    public static EntryListBuilder create() {
        EntryListBuilder builder = new EntryListBuilder();
        return builder;
    }

    @Override
    public EntryList getDefaultInstanceForType() {
        return EntryList.getDefaultInstance();
    }

    @Override
    public EntryList build() {
        EntryList result = buildPartialMessage();
        if (!result.isInitialized()) {
            throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
        }
        return result;
    }

    public EntryList buildPartial() {
        return buildPartialMessage();
    }

    public EntryList buildPartialMessage() {
        EntryList result = new EntryList(this, null);
        // Freezing the list and clearing the bit hands this same list to the message; the next
        // addEntry then copies it instead of altering the message's entries.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            entries_ = java.util.Collections.unmodifiableList(entries_);
            bitField0_ = (bitField0_ & ~0x00000001);
        }
        EntryList.setEntryList(result, entries_);
        return result;
    }

    @Override
    public EntryListBuilder clear() {
        super.clear();
        entries_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
    }

    @Override
    public EntryListBuilder clone() {
        // Building the partial message freezes entries_, and the new builder adopts that same list
        // through mergeFrom, so both builders copy it before their next add.
        return EntryListBuilder.create().mergeFrom(buildPartialMessage());
    }

    @Override
    public EntryListBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite
            extensionRegistry)
            throws IOException {
        EntryList parsedMessage = null;
        try {
            parsedMessage = EntryList.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // On a parse failure, whatever e.getUnfinishedMessage() holds is still merged in the finally block before
            // the exception propagates.
            parsedMessage = (EntryList) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    /**
     * MergeFrom entry-value.
     */
    @Override
    public EntryListBuilder mergeFrom(EntryList other) {
        if (other == EntryList.getDefaultInstance()) return this;
        if (!EntryList.getEntries(other).isEmpty()) {
            // When this builder holds nothing, it takes the other list without copying and clears
            // bit 0x1 so the next add copies it; otherwise it appends all entries, keeping
            // duplicates.
            if (entries_.isEmpty()) {
                entries_ = EntryList.getEntries(other);
                bitField0_ = (bitField0_ & ~0x00000001);
            } else {
                ensureEntriesIsMutable();
                entries_.addAll(EntryList.getEntries(other));
            }

        }
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

}
