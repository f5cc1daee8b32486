/*
 * Builds ChunkSize messages around one long value that the message exposes as its timestamp, with
 * bit 0x1 of bitField recording whether it has been set. setValue and both mergeFrom paths write
 * the value and set the bit, and clear resets both. buildPartialImpl copies the value and the
 * presence bit into a new ChunkSize through its static assign helpers. build adds the
 * required-field check, so a builder whose timestamp was never set can only produce a message
 * through buildPartial.
 */
package com.lanretro.starmobile.beryllium.proto;

import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

public final class CounterBuilder extends
        GeneratedMessageLite.Builder<ChunkSize, CounterBuilder>
        implements TimestampOrBuilder {
    /**
     * getTimestamp reads this even when bit 0x1 is clear, in which case it holds 0 from
     * initialisation or from clear.
     */
    public long value;
    public int bitField;

    public CounterBuilder() {
        maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
    }

    public static CounterBuilder create() {
        return new CounterBuilder();
    }

    public static CounterBuilder newBuilder() {
        return create();
    }

    @Override
    public CounterBuilder clear() {
        super.clear();
        value = 0L;
        // Clears only the presence bit and leaves any higher bits of bitField as they were.
        bitField = (bitField & ~0x00000001);
        return this;
    }

    @Override
    public CounterBuilder clone() {
        // buildPartialImpl always returns a newly constructed ChunkSize, so the default-instance
        // shortcut in mergeFrom never skips the copy.
        return create().mergeFrom(buildPartialImpl());
    }

    @Override
    public ChunkSize getDefaultInstanceForType() {
        return com.lanretro.starmobile.beryllium.proto.ChunkSize.getDefaultInstance();
    }

    @Override
    public ChunkSize build() {
        ChunkSize result = buildPartialImpl();
        // The required-field rule applied here is the built message's own, not this builder's
        // isInitialized.
        if (!result.isInitialized()) {
            throw AbstractMessageLite.Builder.newUninitializedMessageException(
                    result);
        }
        return result;
    }

    public ChunkSize buildPartial() {
        return buildPartialImpl();
    }

    public ChunkSize buildPartialImpl() {
        ChunkSize result = new ChunkSize(this, null);
        int from_bitField = bitField;
        int to_bitField = 0;
        // The presence bit is copied one-for-one, so bitField 0x1 gives the message 0x1 and 0
        // gives 0. The value is assigned in either case.
        if (((from_bitField & 0x00000001) == 0x00000001)) {
            to_bitField = (to_bitField | 0x00000001);
        }
        ChunkSize.assignTotalBytes(result, value);
        ChunkSize.assignBitField(result, to_bitField);
        return result;
    }

    @Override
    public CounterBuilder mergeFrom(com.lanretro.starmobile.beryllium.proto.ChunkSize other) {
        // This is an identity check only, so a different ChunkSize with no fields set still goes
        // through hasTimestamp and changes nothing.
        if (other == com.lanretro.starmobile.beryllium.proto.ChunkSize.getDefaultInstance()) return this;
        if (other.hasTimestamp()) {
            setValue(other.getTimestamp());
        }
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // The timestamp is the only field and it is required.
        if (!hasTimestamp()) {
            return false;
        }
        return true;
    }

    @Override
    public CounterBuilder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        ChunkSize parsedMessage = null;
        try {
            parsedMessage = com.lanretro.starmobile.beryllium.proto.ChunkSize.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The partly read message is kept so the finally block merges whatever was decoded
            // before the error. The exception is still rethrown to the caller.
            parsedMessage = (com.lanretro.starmobile.beryllium.proto.ChunkSize) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    public CounterBuilder setValue(long value) {
        bitField |= 0x00000001;
        this.value = value;
        return this;
    }

    @Override
    public boolean hasTimestamp() {
        return ((bitField & 0x00000001) == 0x00000001);
    }

    @Override
    public long getTimestamp() {
        return value;
    }
}
