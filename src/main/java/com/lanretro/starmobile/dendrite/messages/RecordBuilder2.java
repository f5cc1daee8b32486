/*
 * Collects field values and builds Batch2 messages in the protobuf lite builder style: two text
 * fields, label and source, and four lists of ByteString, ScanRecord2, ScanHeader and Info values.
 * The single int bitField holds two kinds of state. Bits 1 and 2 mark label and source as set and
 * are copied into the built message. Bits 4 to 32 mark a list as the builder's own ArrayList.
 * Lists start as shared empty lists and are copied before the first add. buildPartialRecord
 * freezes them and hands them to the message, so the next add copies again.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RecordBuilder2 extends GeneratedMessageLite.Builder<Batch2, RecordBuilder2> implements BytesListOrBuilder {

    /**
     * Returns its argument unchanged, so each throw wrapException(e) rethrows the very exception
     * it caught, such as the NullPointerException raised for a null argument.
     */
    public static Exception wrapException(Exception cause) {
        return cause;
    }

    /**
     * Bit 1 means label is set and bit 2 means source is set. Bits 4, 8, 16 and 32 mean items,
     * entries, groups and extras are owned mutable copies. Example: a set label plus one added
     * item gives 1|4 = 5.
     */
    public int bitField;

    /**
     * Holds a String or a ByteString; getLabelBytes replaces a String with its UTF-8 bytes in
     * place, and source follows the same rule.
     */
    public Object label;

    public Object source;

    /**
     * This list and the three below may be shared with a built Batch2 or another message until
     * their ownership bit is set.
     */
    public List<ByteString> items;

    public List<ScanRecord2> entries;

    public List<ScanHeader> groups;

    public List<Info> extras;

    /**
     * Starts with empty strings, shared immutable empty lists and all bits clear, so no list is
     * copied before a first add.
     */
    public RecordBuilder2() {
        label = "";
        source = "";
        items = Collections.emptyList();
        entries = Collections.emptyList();
        groups = Collections.emptyList();
        extras = Collections.emptyList();
        initFields();
    }

    private void initFields() {
    }

    public static RecordBuilder2 newBuilder() {
        return new RecordBuilder2();
    }

    /**
     * Copies items into a fresh ArrayList once and sets bit 4 so later adds write in place.
     * Without this, an add would hit an immutable empty list or a list shared with a built
     * message.
     */
    private void ensureItemsMutable() throws Exception {
        try {
            if ((bitField & 4) != 4) {
                items = new ArrayList<ByteString> (items);
                bitField |= 4;
            }
        } catch (NullPointerException e) {
            throw wrapException(e);
        }
    }
    
    /**
     * Same copy-once rule for entries under bit 8.
     */
    private void ensureEntriesMutable() throws Exception {
        try {
            if ((bitField & 8) != 8) {
                entries = new ArrayList<ScanRecord2>(entries);
                bitField |= 8;
            }
        } catch (NullPointerException e) {
            throw wrapException(e);
        }
    }
    
    /**
     * Same rule for groups under bit 16.
     */
    private void ensureGroupsMutable() throws Exception {
        try {
            if ((bitField & 16) != 16) {
                groups = new ArrayList<ScanHeader>(groups);
                bitField |= 16;
            }
        } catch (NullPointerException e) {
            throw wrapException(e);
        }
    }

    /**
     * Same rule for extras under bit 32.
     */
    private void ensureExtrasMutable() throws Exception {
        try {
            if ((bitField & 32) != 32) {
                extras = new ArrayList<Info>(extras);
                bitField |= 32;
            }
        } catch (NullPointerException e) {
            throw wrapException(e);
        }
    }

    public static RecordBuilder2 create() {
        return newBuilder();
    }

    /**
     * A null value throws NullPointerException before the list is touched, so a failed add leaves
     * extras unchanged.
     */
    public RecordBuilder2 addExtras(Info value) throws Exception {
        if (value != null) {
            ensureExtrasMutable();
            extras.add(value);
            return this;
        }
        try {
            throw new NullPointerException();
        } catch (NullPointerException e) {
            throw wrapException(e);
        }
    }

    public RecordBuilder2 addGroups(ScanHeader value) throws Exception {
        if (value != null) {
            ensureGroupsMutable();
            groups.add(value);
            return this;
        }
        try {
            throw new NullPointerException();
        } catch (NullPointerException e) {
            throw wrapException(e);
        }
    }

    /**
     * Parses a whole Batch2 from the stream and merges it into this builder. On a parse error, the
     * finally block still merges the partly read message. The InvalidProtocolBufferException then
     * leaves unchecked through rethrowUnchecked, although the signature declares none.
     */
    @Override
    public RecordBuilder2 mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        try {
            Batch2 parsedMessage = null;
            try {
                parsedMessage = Batch2.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // keep whatever was read before the failure
                parsedMessage = (Batch2) e.getUnfinishedMessage();
                throw e;
            } finally {
                // Null when parsing threw something other than InvalidProtocolBufferException, or
                // when no unfinished message came with the error; in that case nothing is merged.
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Merges another Batch2 field by field: a set label or source overwrites this builder's value,
     * and each non-empty list is appended.
     */
    @Override
    public RecordBuilder2 mergeFrom(Batch2 other) {
        try {
            try {
                // Identity check: the shared default instance returns this builder without reading
                // any of its fields.
                if (other == Batch2.getDefaultInstance())
                    return this;
            } catch (NullPointerException e) {
                throw wrapException(e);
            }

            try {
                if (other.hasLabel()) {
                    bitField |= 1;
                    label = Batch2.labelOf(other);
                }
            } catch (NullPointerException e) {
                throw wrapException(e);
            }

            try {
                if (other.hasSource()) {
                    bitField |= 2;
                    source = Batch2.sourceOf(other);
                }
            } catch (NullPointerException e) {
                throw wrapException(e);
            }

            try {
                // When this builder holds no items, it adopts the other message's list and clears
                // bit 4, so the next addItem copies first instead of writing into that message's
                // list. Otherwise the list is made owned and the items are appended.
                if (!Batch2.rawItemsOf(other).isEmpty()) {
                    if (items.isEmpty()) {
                        items = Batch2.rawItemsOf(other);
                        bitField &= ~4;
                    } else {
                        ensureItemsMutable();
                        items.addAll(Batch2.rawItemsOf(other));
                    }
                }
            } catch (NullPointerException e) {
                throw wrapException(e);
            }

            try {
                // Entries, groups and extras follow the same adopt-or-append rule under bits 8, 16
                // and 32.
                if (!Batch2.locationsOf(other).isEmpty()) {
                    if (entries.isEmpty()) {
                        entries = Batch2.locationsOf(other);
                        bitField &= ~8;
                    } else {
                        ensureEntriesMutable();
                        entries.addAll(Batch2.locationsOf(other));
                    }
                }
                
            } catch (NullPointerException e) {
                throw wrapException(e);
            }
            
            try {
                if (!Batch2.tagsOf(other).isEmpty()) {
                    if (groups.isEmpty()) {
                        groups = Batch2.tagsOf(other);
                        bitField &= ~16;
                    } else {
                        ensureGroupsMutable();
                        groups.addAll(Batch2.tagsOf(other));
                    }
                }
            } catch (NullPointerException e) {
                throw wrapException(e);
            }

            try {
                if (!Batch2.attachmentsOf(other).isEmpty()) {
                    if (extras.isEmpty()) {
                        extras = Batch2.attachmentsOf(other);
                        bitField &= ~32;
                    } else {
                        ensureExtrasMutable();
                        extras.addAll(Batch2.attachmentsOf(other));
                    }
                }
            } catch (NullPointerException e) {
                throw wrapException(e);
            }
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
        return this;
    }

    /**
     * Appends one item; a null value throws NullPointerException and leaves items as they were.
     */
    public RecordBuilder2 addItem(ByteString value) throws Exception {
        if (value != null) {
            ensureItemsMutable();
            items.add(value);
            return this;
        }
        try {
            throw new NullPointerException();
        } catch (NullPointerException e) {
            throw wrapException(e);
        }
    }

    /**
     * Makes entries owned before the library's addAll appends the values from the iterable.
     */
    public RecordBuilder2 addAllEntries(Iterable<? extends ScanRecord2> values) throws Exception {
        ensureEntriesMutable();
        AbstractMessageLite.Builder.addAll(values, entries);
        return this;
    }

    /**
     * Setting bit 1 along with the value lets buildPartialRecord pass label presence to the
     * message, even when the value is an empty string.
     */
    public RecordBuilder2 setLabel(String value) throws Exception {
        if (value != null) {
            bitField |= 1;
            label = value;
            return this;
        }
        try {
            throw new NullPointerException();
        } catch (NullPointerException e) {
            throw wrapException(e);
        }
    }

    @Override
    public boolean hasLabel() throws Exception {
        try {
            return (bitField & 1) == 1;
        } catch (NullPointerException e) {
            throw wrapException(e);
        }
    }

    /**
     * Encodes a String label to UTF-8 once and stores the ByteString back, so repeated calls
     * return the same object without encoding again.
     */
    public ByteString getLabelBytes() {
        Object ref = label;
        if (ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            label = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    public RecordBuilder2 setSource(String value) throws Exception {
        if (value != null) {
            bitField |= 2;
            source = value;
            return this;
        }
        try {
            throw new NullPointerException();
        } catch (NullPointerException e) {
            throw wrapException(e);
        }
    }

    public MessageLite buildPartial() {
        return buildPartialRecord();
    }

    @Override
    public boolean hasSource() throws Exception {
        try {
            return (bitField & 2) == 2;
        } catch (NullPointerException e) {
            throw wrapException(e);
        }
    }

    public ByteString getSourceBytes() {
        Object ref = source;
        if (ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            source = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    /**
     * Returns a read-only view of the list held at call time. Later adds show through it only if
     * bit 4 was already set, because otherwise ensureItemsMutable replaces the field with a copy.
     */
    public List<ByteString> getItemList() {
        return Collections.unmodifiableList(items);
    }

    /**
     * Resets every field to its starting value and clears all six bits. Lists shared with earlier
     * built messages are replaced, not emptied, so those messages keep their contents.
     */
    @Override
    public RecordBuilder2 clear() {
        super.clear();
        label = "";
        bitField = (bitField & ~1);
        source = "";
        bitField = (bitField & ~2);
        items = Collections.emptyList();
        bitField = (bitField & ~4);
        entries = Collections.emptyList();
        bitField = (bitField & ~8);
        groups = Collections.emptyList();
        bitField = (bitField & ~16);
        extras = Collections.emptyList();
        bitField = (bitField & ~32);
        return this;
    }

    /**
     * Builds a partial message and merges it into a new builder. As a side effect, this builder's
     * owned lists are frozen and its ownership bits cleared, so both builders copy before their
     * next add.
     */
    @Override
    public RecordBuilder2 clone() {
        return newBuilder().mergeFrom(buildPartialRecord());
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public Batch2 getDefaultInstanceForType() {
        return Batch2.getDefaultInstance();
    }

    /**
     * Builds through buildPartialRecord, then throws the library's uninitialized-message
     * exception, unchecked by way of rethrowUnchecked, if the result reports itself incomplete.
     */
    @Override
    public Batch2 build() {
        try {
            Batch2 result = buildPartialRecord();
            try {
                if (!result.isInitialized()) {
                    throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
                }
                return result;
            } catch (NullPointerException e) {
                throw wrapException(e);
            }
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Copies builder state into a new Batch2 without an initialization check, and also changes the
     * builder by freezing its owned lists.
     */
    public Batch2 buildPartialRecord() {
        try {
            Batch2 result = new Batch2(this, null);
            // Only presence bits 1 and 2 go into the message; ownership bits stay in the builder.
            // Example: bitField 13 (1|4|8) gives to_bitField 1, and bitField becomes 1 once items
            // and entries are frozen.
            int from_bitField = bitField;
            int to_bitField = 0;
            if ((from_bitField & 1) == 1) {
                to_bitField |= 1;
            }
            // Label and source are passed whether or not they are set; an unset one still holds
            // its empty starting value.
            Batch2.setLabel(result, label);
            if ((from_bitField & 2) == 2) {
                to_bitField |= 2;
            }
            try {
                Batch2.setSource(result, source);
                // Items are frozen as unmodifiable and bit 4 is cleared before the hand-over, so
                // message and builder share one list that neither changes in place. The next
                // addItem copies it, and entries, groups and extras repeat this step below.
                if ((bitField & 4) == 4) {
                    items = Collections.unmodifiableList(items);
                    bitField = (bitField & ~4);
                }
            } catch (NullPointerException e) {
                throw wrapException(e);
            }
            try {
                Batch2.setRawItems(result, items);
                if ((bitField & 8) == 8) {
                    entries = Collections.unmodifiableList(entries);
                    bitField = (bitField & ~8);
                }
            } catch (NullPointerException e) {
                throw wrapException(e);
            }
            try {
                Batch2.setLocations(result, entries);
                if ((bitField & 16) == 16) {
                    groups = Collections.unmodifiableList(groups);
                    bitField = (bitField & ~16);
                }
            } catch (NullPointerException e) {
                throw wrapException(e);
            }
            try {
                Batch2.setTags(result, groups);
                if ((bitField & 32) == 32) {
                    extras = Collections.unmodifiableList(extras);
                    bitField = (bitField & ~32);
                }
            } catch (NullPointerException e) {
                throw wrapException(e);
            }
            Batch2.setAttachments(result, extras);
            Batch2.setBitField(result, to_bitField);
            return result;
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Throws any Throwable without a throws clause, because the cast to T is unchecked and erased
     * at run time. The RuntimeException return type lets callers write throw rethrowUnchecked(e).
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable e) throws T {
        throw (T) e;
    }
}
