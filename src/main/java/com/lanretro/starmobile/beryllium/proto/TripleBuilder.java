/*
 * Builds FileStats messages from three int fields, each paired with a presence bit in bitField:
 * first as sequence (0x1), second as timeout (0x2) and third as retry count (0x4). Setters and
 * both mergeFrom paths set a value together with its bit, and clear resets all of them.
 * buildPartialImpl copies values and bits into a new FileStats through its static setters.
 * isInitialized requires sequence and timeout but not retry count.
 */
package com.lanretro.starmobile.beryllium.proto;

import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

public final class TripleBuilder extends
        GeneratedMessageLite.Builder<FileStats, TripleBuilder>
        implements SequenceOrBuilder {
    public int first;
    public int second;
    /**
     * Backs getRetryCount, the one optional field, and reads 0 when never set.
     */
    public int third;
    public int bitField;

    public TripleBuilder() {
        maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
    }

    public static TripleBuilder create() {
        return new TripleBuilder();
    }

    public static TripleBuilder newBuilder() {
        return create();
    }

    @Override
    public TripleBuilder clear() {
        super.clear();
        first = 0;
        // Each bit is cleared alongside its value, leaving the other bits of bitField untouched.
        bitField = (bitField & ~0x00000001);
        second = 0;
        bitField = (bitField & ~0x00000002);
        third = 0;
        bitField = (bitField & ~0x00000004);
        return this;
    }

    @Override
    public TripleBuilder clone() {
        // The snapshot is a newly constructed FileStats, so the default-instance shortcut in
        // mergeFrom never applies and all set fields reach the clone.
        return create().mergeFrom(buildPartialImpl());
    }

    @Override
    public FileStats getDefaultInstanceForType() {
        return FileStats.getDefaultInstance();
    }

    @Override
    public FileStats build() {
        FileStats result = buildPartialImpl();
        // The check uses the built FileStats's own rule rather than this builder's isInitialized.
        if (!result.isInitialized()) {
            throw AbstractMessageLite.Builder.newUninitializedMessageException(
                    result);
        }
        return result;
    }

    public FileStats buildPartial() {
        return buildPartialImpl();
    }

    public FileStats buildPartialImpl() {
        FileStats result = new FileStats(this, null);
        int from_bitField = bitField;
        int to_bitField = 0;
        // Bits pass through one-for-one. For example, bitField 0x3 gives the message 0x3 and a
        // retry count of 0 with its bit clear.
        if (((from_bitField & 0x00000001) == 0x00000001)) {
            to_bitField = (to_bitField | 0x00000001);
        }
        FileStats.setSequence(result, first);
        if (((from_bitField & 0x00000002) == 0x00000002)) {
            to_bitField = (to_bitField | 0x00000002);
        }
        FileStats.setTimeout(result, second);
        if (((from_bitField & 0x00000004) == 0x00000004)) {
            to_bitField = (to_bitField | 0x00000004);
        }
        FileStats.setRetryCount(result, third);
        FileStats.setBitField(result, to_bitField);
        return result;
    }

    @Override
    public TripleBuilder mergeFrom(com.lanretro.starmobile.beryllium.proto.FileStats other) {
        // This is an identity check only, so an empty FileStats that is not the default instance
        // goes through the has checks and changes nothing.
        if (other == com.lanretro.starmobile.beryllium.proto.FileStats.getDefaultInstance()) return this;
        // Fields present in other overwrite this builder's fields; absent ones keep their current
        // value and bit.
        if (other.hasSequence()) {
            setFirst(other.getSequence());
        }
        if (other.hasTimeout()) {
            setSecond(other.getTimeout());
        }
        if (other.hasRetryCount()) {
            setThird(other.getRetryCount());
        }
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // For example, bitField 0x5 (sequence and retry count) fails at hasTimeout, while 0x3
        // passes because retry count is optional.
        if (!hasSequence()) {
            return false;
        }
        if (!hasTimeout()) {
            return false;
        }
        return true;
    }

    @Override
    public TripleBuilder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        FileStats parsedMessage = null;
        try {
            parsedMessage = com.lanretro.starmobile.beryllium.proto.FileStats.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The partial message read before the error is merged in the finally block, and then
            // the exception is rethrown.
            parsedMessage = (com.lanretro.starmobile.beryllium.proto.FileStats) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    public TripleBuilder setFirst(int value) {
        bitField |= 0x00000001;
        first = value;
        return this;
    }

    @Override
    public boolean hasSequence() {
        return ((bitField & 0x00000001) == 0x00000001);
    }

    @Override
    public int getSequence() {
        return first;
    }

    public TripleBuilder setSecond(int value) {
        bitField |= 0x00000002;
        second = value;
        return this;
    }

    @Override
    public boolean hasTimeout() {
        return ((bitField & 0x00000002) == 0x00000002);
    }

    @Override
    public int getTimeout() {
        return second;
    }

    /**
     * Setting the retry count to 0 still sets bit 0x4, so presence is tracked apart from the
     * value.
     */
    public TripleBuilder setThird(int value) {
        bitField |= 0x00000004;
        third = value;
        return this;
    }

    @Override
    public boolean hasRetryCount() {
        return ((bitField & 0x00000004) == 0x00000004);
    }

    @Override
    public int getRetryCount() {
        return third;
    }
}
