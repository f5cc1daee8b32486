/*
 * Builds DnsInfo messages that carry one bytes field, reason, and uses bit 0x1 of bitField0 to
 * record whether it was set. setReason and mergeFrom of another DnsInfo fill the field. mergeFrom
 * of a CodedInputStream parses a DnsInfo and merges it, and buildPartialImpl copies the value and
 * the bit into a new DnsInfo.
 */
package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public final class DnsInfoBuilder extends
        GeneratedMessageLite.Builder<DnsInfo, DnsInfoBuilder>
        implements ReasonOrBuilder {
    public DnsInfoBuilder() {
        initFields();
    }

    public int bitField0;
    /**
     * ByteString is immutable, so the same instance can be passed to built messages and clones
     * without copying.
     */
    public ByteString reason = ByteString.EMPTY;

    public static DnsInfoBuilder create() {
        return new DnsInfoBuilder();
    }

    @Override
    public boolean hasReason() {
        return ((bitField0 & 0x00000001) == 0x00000001);
    }

    @Override
    public ByteString getReason() {
        return reason;
    }

    public static DnsInfoBuilder newBuilder() {
        return create();
    }

    @Override
    public DnsInfoBuilder clear() {
        super.clear();
        reason = ByteString.EMPTY;
        // Clearing the bit makes hasReason false while the value returns to the empty ByteString.
        bitField0 = (bitField0 & ~0x00000001);

        return this;
    }

    @Override
    public DnsInfoBuilder clone() {
        // Copies the current state through a built message into a new builder, and both end up
        // holding the same immutable reason.
        return create().mergeFrom(buildPartialImpl());
    }

    @Override
    public DnsInfo getDefaultInstanceForType() {
        return DnsInfo.getDefaultInstance();
    }

    @Override
    public DnsInfo build() {
        DnsInfo result = buildPartialImpl();
        if (!result.isInitialized()) {
            throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public DnsInfo buildPartial() {
        return buildPartialImpl();
    }

    public DnsInfo buildPartialImpl() {
        DnsInfo result = new DnsInfo(this);
        int from_bitField0 = bitField0;
        // to_bitField0 ends as bit 0x1 of the builder's bits either way: 0x1 stays 0x1, and 0
        // stays 0.
        int to_bitField0 = 1 & from_bitField0;
        if ((from_bitField0 & 0x00000001) == 0x00000001) {
            to_bitField0 = 0x00000001;
        }
        result.reason = reason;
        result.bitField0 = to_bitField0;

        return result;
    }

    @Override
    public DnsInfoBuilder mergeFrom(DnsInfo other) {
        // The default instance has nothing set, so merging it returns at once.
        if (other == DnsInfo.getDefaultInstance()) {
            return this;
        }
        if (other.hasReason()) {
            // Goes through setReason, so the bit is set here even when the other reason is empty.
            setReason(other.getReason());
        }

        return this;
    }

    public DnsInfoBuilder setReason(ByteString value) {
        // A null is refused before any field or bit changes, so the builder keeps its previous
        // state.
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0 |= 0x00000001;
        reason = value;

        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    // Whatever was parsed before a failure is still merged.
    @Override
    public DnsInfoBuilder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        DnsInfo parsedMessage = null;
        try {
            parsedMessage = DnsInfo.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (DnsInfo) e.getUnfinishedMessage();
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
