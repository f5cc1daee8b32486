/*
 * Builds ChunkLabel messages from three optional fields: a key ByteString (bit 0x1), a name held
 * as either a String or a UTF-8 ByteString (bit 0x2), and a value ByteString (bit 0x4). Setters
 * and both mergeFrom paths set a field and its bit together, and clear resets all three.
 * buildPartialImpl hands each field and the matching presence bits to ChunkLabel's static assign
 * helpers. No field is required, so build's check depends only on ChunkLabel's own isInitialized.
 * The name switches between its two forms on demand and caches whichever form was last asked for.
 */
package com.lanretro.starmobile.beryllium.proto;

import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

public final class NameBuilder extends
        GeneratedMessageLite.Builder<ChunkLabel, NameBuilder>
        implements NameOrBuilder {
    /**
     * Exposed through hasKey and getKey, and set by setBytesValue under bit 0x1.
     */
    public ByteString bytesValue = ByteString.EMPTY;
    // Holds either a String or its UTF-8 ByteString form
    public Object stringValue = "";
    /**
     * Exposed through hasValue and getValue, and set by setOtherBytes under bit 0x4.
     */
    public ByteString otherBytes = ByteString.EMPTY;
    public int bitField;

    public NameBuilder() {
        maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
    }

    public static NameBuilder create() {
        return new NameBuilder();
    }

    public static NameBuilder newBuilder() {
        return create();
    }

    @Override
    public NameBuilder clear() {
        super.clear();
        bytesValue = ByteString.EMPTY;
        // Each field's bit is cleared next to its value, so a cleared field reports absent and not
        // just empty.
        bitField = (bitField & ~0x00000001);
        stringValue = "";
        bitField = (bitField & ~0x00000002);
        otherBytes = ByteString.EMPTY;
        bitField = (bitField & ~0x00000004);
        return this;
    }

    @Override
    public NameBuilder clone() {
        // The snapshot is a newly constructed ChunkLabel and never the default instance, so
        // mergeFrom copies every set field from it.
        return create().mergeFrom(buildPartialImpl());
    }

    @Override
    public ChunkLabel getDefaultInstanceForType() {
        return com.lanretro.starmobile.beryllium.proto.ChunkLabel.getDefaultInstance();
    }

    @Override
    public ChunkLabel build() {
        ChunkLabel result = buildPartialImpl();
        if (!result.isInitialized()) {
            throw AbstractMessageLite.Builder.newUninitializedMessageException(
                    result);
        }
        return result;
    }

    public ChunkLabel buildPartial() {
        return buildPartialImpl();
    }

    public ChunkLabel buildPartialImpl() {
        ChunkLabel result = new ChunkLabel(this, null);
        int from_bitField = bitField;
        int to_bitField = 0;
        if (((from_bitField & 0x00000001) == 0x00000001)) {
            to_bitField = (to_bitField | 0x00000001);
        }
        ChunkLabel.assignKey(result, bytesValue);
        // Bits are copied one-for-one, so a builder with key and value set (0x5) yields a message
        // with 0x5. All three values are assigned whatever the bits say.
        if (((from_bitField & 0x00000002) == 0x00000002)) {
            to_bitField = (to_bitField | 0x00000002);
        }
        // Passes the name in whichever form it currently holds, String or ByteString, without
        // converting it.
        ChunkLabel.assignName(result, stringValue);
        if (((from_bitField & 0x00000004) == 0x00000004)) {
            to_bitField = (to_bitField | 0x00000004);
        }
        ChunkLabel.assignValue(result, otherBytes);
        ChunkLabel.assignBitField(result, to_bitField);
        return result;
    }

    @Override
    public NameBuilder mergeFrom(com.lanretro.starmobile.beryllium.proto.ChunkLabel other) {
        if (other == com.lanretro.starmobile.beryllium.proto.ChunkLabel.getDefaultInstance()) return this;
        if (other.hasKey()) {
            setBytesValue(other.getKey());
        }
        if (other.hasName()) {
            // The name is copied directly instead of through a setter, taking the form
            // ChunkLabel.rawName returns, so no UTF-8 conversion happens during the merge.
            bitField = (bitField | 0x00000002);
            stringValue = ChunkLabel.rawName(other);
        }
        if (other.hasValue()) {
            setOtherBytes(other.getValue());
        }
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // With no required fields, every builder state counts as initialized.
        return true;
    }

    @Override
    public NameBuilder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        ChunkLabel parsedMessage = null;
        try {
            parsedMessage = com.lanretro.starmobile.beryllium.proto.ChunkLabel.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // Keeps the partly decoded label so the finally block merges what was read before the
            // error is rethrown.
            parsedMessage = (com.lanretro.starmobile.beryllium.proto.ChunkLabel) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    public NameBuilder setBytesValue(ByteString value) {
        // Null is rejected before the bit is set, so a failed call leaves the builder unchanged.
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000001;
        bytesValue = value;
        return this;
    }

    @Override
    public boolean hasKey() {
        return ((bitField & 0x00000001) == 0x00000001);
    }

    @Override
    public ByteString getKey() {
        return bytesValue;
    }

    @Override
    public boolean hasName() {
        return ((bitField & 0x00000002) == 0x00000002);
    }

    public String getStringValue() {
        Object ref = stringValue;
        // A ByteString is decoded once and the String replaces it, so repeated calls return the
        // cached String. hasName is not checked, so a name that was never set yields the empty
        // string.
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            stringValue = s;
            return s;
        } else {
            return (String) ref;
        }
    }

    public ByteString getStringValueBytes() {
        Object ref = stringValue;
        // Works the opposite way from getStringValue: a String is encoded to UTF-8 once and the
        // ByteString is cached in its place.
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            stringValue = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public NameBuilder setOtherBytes(ByteString value) {
        // Applies the same null rule as setBytesValue, here for the value field under bit 0x4.
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000004;
        otherBytes = value;
        return this;
    }

    @Override
    public boolean hasValue() {
        return ((bitField & 0x00000004) == 0x00000004);
    }

    @Override
    public ByteString getValue() {
        return otherBytes;
    }
}
