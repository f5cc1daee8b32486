/*
 * Builds ChunkEntry messages from an int index (bit 0x1) and a nested ChunkLabel (bit 0x2).
 * setNumber sets the index. setNested either stores a label or, when a non-default one is already
 * held, merges the new one into it. Both mergeFrom paths go through these setters, so merging two
 * entries combines their labels rather than overwriting the first. buildPartialImpl copies the
 * index, the label and the presence bits into a new ChunkEntry, and isInitialized requires only
 * the index.
 */
package com.lanretro.starmobile.beryllium.proto;

import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

public final class WrapperBuilder extends
        GeneratedMessageLite.Builder<ChunkEntry, WrapperBuilder>
        implements StatusOrBuilder {
    public int number;
    /**
     * Starts as ChunkLabel's default instance, which setNested treats as nothing to merge into.
     */
    public ChunkLabel nested = ChunkLabel.getDefaultInstance();
    public int bitField;

    public WrapperBuilder() {
        maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
    }

    public static WrapperBuilder create() {
        return new WrapperBuilder();
    }

    public static WrapperBuilder newBuilder() {
        return create();
    }

    @Override
    public WrapperBuilder clear() {
        super.clear();
        number = 0;
        bitField = (bitField & ~0x00000001);
        // Resets both the label and its bit, so getLabel returns the default instance and the next
        // setNested stores its argument as is.
        nested = com.lanretro.starmobile.beryllium.proto.ChunkLabel.getDefaultInstance();
        bitField = (bitField & ~0x00000002);
        return this;
    }

    @Override
    public WrapperBuilder clone() {
        // The snapshot is a new ChunkEntry, and merging it routes the label through setNested,
        // which on a fresh builder just stores it.
        return create().mergeFrom(buildPartialImpl());
    }

    @Override
    public ChunkEntry getDefaultInstanceForType() {
        return com.lanretro.starmobile.beryllium.proto.ChunkEntry.getDefaultInstance();
    }

    @Override
    public ChunkEntry build() {
        ChunkEntry result = buildPartialImpl();
        if (!result.isInitialized()) {
            throw AbstractMessageLite.Builder.newUninitializedMessageException(
                    result);
        }
        return result;
    }

    public ChunkEntry buildPartial() {
        return buildPartialImpl();
    }

    public ChunkEntry buildPartialImpl() {
        ChunkEntry result = new ChunkEntry(this, null);
        int from_bitField = bitField;
        int to_bitField = 0;
        if (((from_bitField & 0x00000001) == 0x00000001)) {
            to_bitField = (to_bitField | 0x00000001);
        }
        ChunkEntry.assignIndex(result, number);
        if (((from_bitField & 0x00000002) == 0x00000002)) {
            to_bitField = (to_bitField | 0x00000002);
        }
        // The label is assigned even when bit 0x2 is clear, in which case it is ChunkLabel's
        // default instance.
        ChunkEntry.assignLabel(result, nested);
        ChunkEntry.assignBitField(result, to_bitField);
        return result;
    }

    @Override
    public WrapperBuilder mergeFrom(com.lanretro.starmobile.beryllium.proto.ChunkEntry other) {
        if (other == com.lanretro.starmobile.beryllium.proto.ChunkEntry.getDefaultInstance()) return this;
        if (other.hasIndex()) {
            // Present fields in other are applied through the setters, so the label here is merged
            // into any non-default label this builder already holds.
            setNumber(other.getIndex());
        }
        if (other.hasLabel()) {
            setNested(other.getLabel());
        }
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Only the index is required, so a missing label does not make this return false.
        if (!hasIndex()) {
            return false;
        }
        return true;
    }

    @Override
    public WrapperBuilder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        ChunkEntry parsedMessage = null;
        try {
            parsedMessage = com.lanretro.starmobile.beryllium.proto.ChunkEntry.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // Keeps what was decoded before the error so the finally block merges it, and then
            // rethrows.
            parsedMessage = (com.lanretro.starmobile.beryllium.proto.ChunkEntry) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    public WrapperBuilder setNumber(int value) {
        bitField |= 0x00000001;
        number = value;
        return this;
    }

    @Override
    public boolean hasIndex() {
        return ((bitField & 0x00000001) == 0x00000001);
    }

    @Override
    public int getIndex() {
        return number;
    }

    // Merges into an already set label instead of replacing it
    public WrapperBuilder setNested(ChunkLabel value) {
        // Both conditions are needed, because a label set to the default instance is replaced
        // outright. For example, setNested(default) followed by setNested(x) stores x without a
        // merge.
        if (((bitField & 0x00000002) == 0x00000002) &&
                nested != ChunkLabel.getDefaultInstance()) {
            nested =
                    ChunkLabel.newBuilder(nested).mergeFrom(value).buildPartialImpl();
        } else {
            nested = value;
        }
        // The bit is set after the branch, so the first call takes the replace path and later
        // calls with a non-default label held take the merge path.
        bitField |= 0x00000002;
        return this;
    }

    @Override
    public boolean hasLabel() {
        return ((bitField & 0x00000002) == 0x00000002);
    }

    @Override
    public ChunkLabel getLabel() {
        return nested;
    }
}
