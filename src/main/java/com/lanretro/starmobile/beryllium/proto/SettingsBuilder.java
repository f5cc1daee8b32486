/*
 * Builds ChunkHeader messages from three int fields and one ByteString payload, each with its own
 * presence bit in bitField: first as sequence (0x1), second as length (0x2), payload as data (0x4)
 * and third as flags (0x8). Setters and both mergeFrom paths write a field together with its bit,
 * and clear resets every field and bit. buildPartialImpl copies values and bits into a new
 * ChunkHeader through its static assign helpers. isInitialized requires all four fields, so the
 * builder only counts as complete once each one has been set, either directly or by merging.
 */
package com.lanretro.starmobile.beryllium.proto;

import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

public final class SettingsBuilder extends
        GeneratedMessageLite.Builder<ChunkHeader, SettingsBuilder>
        implements VersionOrBuilder {
    /**
     * Backs getSequence and reads 0 until it is set.
     */
    public int first;
    public int second;
    /**
     * Backs getFlags under bit 0x8, the highest bit, even though it is declared before payload.
     */
    public int third;
    public ByteString payload = ByteString.EMPTY;
    public int bitField;

    public SettingsBuilder() {
        maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
    }

    public static SettingsBuilder create() {
        return new SettingsBuilder();
    }

    public static SettingsBuilder newBuilder() {
        return create();
    }

    @Override
    public SettingsBuilder clear() {
        super.clear();
        first = 0;
        bitField = (bitField & ~0x00000001);
        second = 0;
        bitField = (bitField & ~0x00000002);
        payload = ByteString.EMPTY;
        // Payload owns bit 0x4 and third owns 0x8, so the clears follow the bit order rather than
        // the order of the field declarations.
        bitField = (bitField & ~0x00000004);
        third = 0;
        bitField = (bitField & ~0x00000008);
        return this;
    }

    @Override
    public SettingsBuilder clone() {
        // The snapshot is a new ChunkHeader and never the default instance, so every set field is
        // merged into the copy.
        return create().mergeFrom(buildPartialImpl());
    }

    @Override
    public ChunkHeader getDefaultInstanceForType() {
        return com.lanretro.starmobile.beryllium.proto.ChunkHeader.getDefaultInstance();
    }

    @Override
    public ChunkHeader build() {
        ChunkHeader result = buildPartialImpl();
        // The required-field rule applied here is the built message's own, not this builder's
        // isInitialized.
        if (!result.isInitialized()) {
            throw AbstractMessageLite.Builder.newUninitializedMessageException(
                    result);
        }
        return result;
    }

    public ChunkHeader buildPartial() {
        return buildPartialImpl();
    }

    public ChunkHeader buildPartialImpl() {
        ChunkHeader result = new ChunkHeader(this, null);
        int from_bitField = bitField;
        int to_bitField = 0;
        // Bits are copied one-for-one and values are assigned whether set or not, so an unset int
        // reaches the message as 0 with its bit clear.
        if (((from_bitField & 0x00000001) == 0x00000001)) {
            to_bitField = (to_bitField | 0x00000001);
        }
        ChunkHeader.assignSequence(result, first);
        if (((from_bitField & 0x00000002) == 0x00000002)) {
            to_bitField = (to_bitField | 0x00000002);
        }
        ChunkHeader.assignLength(result, second);
        if (((from_bitField & 0x00000004) == 0x00000004)) {
            to_bitField = (to_bitField | 0x00000004);
        }
        ChunkHeader.assignData(result, payload);
        if (((from_bitField & 0x00000008) == 0x00000008)) {
            to_bitField = (to_bitField | 0x00000008);
        }
        ChunkHeader.assignFlags(result, third);
        ChunkHeader.assignBitField(result, to_bitField);
        return result;
    }

    @Override
    public SettingsBuilder mergeFrom(com.lanretro.starmobile.beryllium.proto.ChunkHeader other) {
        // This is an identity check only, so a distinct empty header is merged field by field with
        // no effect.
        if (other == com.lanretro.starmobile.beryllium.proto.ChunkHeader.getDefaultInstance()) return this;
        if (other.hasSequence()) {
            // Only fields present in other overwrite this builder; absent ones keep their current
            // values and bits.
            setFirst(other.getSequence());
        }
        if (other.hasLength()) {
            setSecond(other.getLength());
        }
        if (other.hasData()) {
            setPayload(other.getData());
        }
        if (other.hasFlags()) {
            setThird(other.getFlags());
        }
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Each required field is checked in bit order. For example, bitField 0x7 (flags missing)
        // passes the first three checks and returns false at hasFlags.
        if (!hasSequence()) {
            return false;
        }
        if (!hasLength()) {
            return false;
        }
        if (!hasData()) {
            return false;
        }
        if (!hasFlags()) {
            return false;
        }
        return true;
    }

    @Override
    public SettingsBuilder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        ChunkHeader parsedMessage = null;
        try {
            parsedMessage = com.lanretro.starmobile.beryllium.proto.ChunkHeader.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The partly decoded header is merged in the finally block before the error
            // propagates, so fields read before the failure stay in the builder.
            parsedMessage = (com.lanretro.starmobile.beryllium.proto.ChunkHeader) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    public SettingsBuilder setFirst(int value) {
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

    public SettingsBuilder setSecond(int value) {
        bitField |= 0x00000002;
        second = value;
        return this;
    }

    @Override
    public boolean hasLength() {
        return ((bitField & 0x00000002) == 0x00000002);
    }

    @Override
    public int getLength() {
        return second;
    }

    public SettingsBuilder setPayload(ByteString value) {
        // Null is rejected before bit 0x4 is set, which leaves the builder unchanged.
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000004;
        payload = value;
        return this;
    }

    @Override
    public boolean hasData() {
        return ((bitField & 0x00000004) == 0x00000004);
    }

    @Override
    public ByteString getData() {
        return payload;
    }

    public SettingsBuilder setThird(int value) {
        bitField |= 0x00000008;
        third = value;
        return this;
    }

    @Override
    public boolean hasFlags() {
        return ((bitField & 0x00000008) == 0x00000008);
    }

    @Override
    public int getFlags() {
        return third;
    }
}
