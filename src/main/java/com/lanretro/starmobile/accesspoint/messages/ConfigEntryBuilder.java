/*
 * Collects the fields of a ConfigEntry message and turns them into an immutable ConfigEntry: an
 * offset, a length held as a String or ByteString, and a list of UrlCheck entries. One int,
 * bitField0, records which of offset (0x1) and length (0x2) were set, and whether the entries list
 * is a private mutable copy (0x4). Values arrive through setOffset, through mergeFrom of another
 * ConfigEntry, or through mergeFrom of a CodedInputStream, which parses a ConfigEntry and then
 * merges it. buildPartialImpl hands the values and presence bits to the new message, and build
 * also rejects a result whose isInitialized is false.
 */
package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ConfigEntryBuilder extends
        GeneratedMessageLite.Builder<ConfigEntry, ConfigEntryBuilder>
        implements RangeOrBuilder {
    public ConfigEntryBuilder() {
        initFields();
    }

    /**
     * Bits 0x1 and 0x2 mark offset and length as set, but bit 0x4 means only that entries is a
     * list this builder owns and may change.
     */
    public int bitField0;
    public long offset;
    /**
     * Holds either a String or a ByteString; mergeFrom copies whichever form the other message
     * holds.
     */
    public Object length = "";
    /**
     * Starts as the shared empty list, and only ensureEntriesIsMutable swaps it for an ArrayList.
     */
    public List<UrlCheck> entries = Collections.emptyList();

    public static ConfigEntryBuilder create() {
        return new ConfigEntryBuilder();
    }

    // The list may be shared with a built message, so it is copied before the first change.
    private void ensureEntriesIsMutable() {
        if ((bitField0 & 0x00000004) != 0x00000004) {
            entries = new ArrayList<>(entries);
            bitField0 |= 0x00000004;
        }
    }

    public ConfigEntryBuilder setOffset(long value) {
        // Setting any value, even 0, marks the field present, so hasOffset then returns true.
        bitField0 |= 0x00000001;
        offset = value;

        return this;
    }

    @Override
    public boolean hasOffset() {
        return ((bitField0 & 0x00000001) == 0x00000001);
    }

    @Override
    public long getOffset() {
        return offset;
    }

    @Override
    public boolean hasLength() {
        return ((bitField0 & 0x00000002) == 0x00000002);
    }

    // Converts the value to a ByteString once and caches the result.
    @Override
    public ByteString getLengthBytes() {
        Object ref = length;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        } else {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            length = b;
            return b;
        }
    }

    public static ConfigEntryBuilder newBuilder() {
        return create();
    }

    @Override
    public ConfigEntryBuilder clear() {
        super.clear();
        offset = 0L;
        // Each value is reset together with its bit, so the has-methods report false afterwards,
        // and clearing 0x4 gives up ownership of the old list.
        bitField0 = (bitField0 & ~0x00000001);
        length = "";
        bitField0 = (bitField0 & ~0x00000002);
        entries = Collections.emptyList();
        bitField0 = (bitField0 & ~0x00000004);

        return this;
    }

    @Override
    public ConfigEntryBuilder clone() {
        // buildPartialImpl makes entries read-only and clears 0x4, so the clone and this builder
        // share that list until either one copies it to append.
        return create().mergeFrom(buildPartialImpl());
    }

    @Override
    public ConfigEntry getDefaultInstanceForType() {
        return ConfigEntry.getDefaultInstance();
    }

    @Override
    public ConfigEntry build() {
        ConfigEntry result = buildPartialImpl();
        if (!result.isInitialized()) {
            throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public ConfigEntry buildPartial() {
        return buildPartialImpl();
    }

    public ConfigEntry buildPartialImpl() {
        ConfigEntry result = new ConfigEntry(this);
        int from_bitField0 = bitField0;
        // Either way to_bitField0 keeps just bit 0x1 of the builder's bits; e.g. bitField0 0x7
        // gives 0x1 here and 0x3 after the length check.
        int to_bitField0 = 1 & from_bitField0;
        if ((from_bitField0 & 0x00000001) == 0x00000001) {
            to_bitField0 = 0x00000001;
        }
        // Values are copied whether or not their bits are set, so unset fields pass on their
        // defaults.
        result.offset = offset;
        if ((from_bitField0 & 0x00000002) == 0x00000002) {
            to_bitField0 |= 0x00000002;
        }
        result.length = length;
        // Wrapping the owned list and clearing 0x4 lets message and builder share it; a later
        // append here copies it first instead of changing the built message.
        if ((bitField0 & 0x00000004) == 0x00000004) {
            entries = Collections.unmodifiableList(entries);
            bitField0 = (bitField0 & ~0x00000004);
        }
        result.entries = entries;
        result.bitField0 = to_bitField0;

        return result;
    }

    @Override
    public ConfigEntryBuilder mergeFrom(ConfigEntry other) {
        // The default instance has nothing set, so merging it returns at once.
        if (other == ConfigEntry.getDefaultInstance()) {
            return this;
        }
        if (other.hasOffset()) {
            setOffset(other.getOffset());
        }
        if (other.hasLength()) {
            bitField0 |= 0x00000002;
            length = other.length;

        }
        // An empty list in other changes nothing. If this builder holds none, it shares the
        // other's list with 0x4 cleared; otherwise it appends, e.g. 2 held plus 3 merged gives 5,
        // with the new ones last.
        if (!other.entries.isEmpty()) {
            if (entries.isEmpty()) {
                entries = other.entries;
                bitField0 = (bitField0 & ~0x00000004);
            } else {
                ensureEntriesIsMutable();
                entries.addAll(other.entries);
            }

        }

        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    // Whatever was parsed before a failure is still merged.
    @Override
    public ConfigEntryBuilder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        ConfigEntry parsedMessage = null;
        try {
            parsedMessage = ConfigEntry.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (ConfigEntry) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    private void initFields() {
    }
}
