/*
 * Builds Measurement messages from two int fields, version and minor, recording which were set in
 * bitField (bit 1 for version, bit 2 for minor). Setters and mergeFrom set bits, and clear resets
 * values and bits. buildPartial0 copies both values and the set bits into a new Measurement, and
 * build adds a check that fails unless the result reports itself initialized. Parsing from a
 * stream goes through Measurement.PARSER and merges whatever was read, even when parsing fails.
 */
package com.lanretro.starmobile.titan.messages;

import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

public final class HeaderBuilder extends GeneratedMessageLite.Builder<Measurement, HeaderBuilder> implements HeaderOrBuilder {
    /**
     * Presence bits: 1 marks version set and 2 marks minor set; the getters return the stored
     * values whether or not the bit is set.
     */
    public int bitField;
    public int version;
    public int minor;

    public HeaderBuilder() {
        this.initFields();
    }

    public static HeaderBuilder create() {
        return new HeaderBuilder();
    }

    public static HeaderBuilder newBuilder() {
        return create();
    }

    private void initFields() {
    }

    public HeaderBuilder setVersion(int value) {
        this.bitField |= 1;
        this.version = value;
        return this;
    }

    public HeaderBuilder setMinor(int value) {
        this.bitField |= 2;
        this.minor = value;
        return this;
    }

    @Override
    public HeaderBuilder clear() {
        super.clear();
        this.version = 0;
        // -2 is ~1 and -3 is ~2, so each line drops one presence bit: with bitField 3, the first
        // leaves 2 and the second leaves 0.
        this.bitField &= -2;
        this.minor = 0;
        this.bitField &= -3;
        return this;
    }

    @Override
    public HeaderBuilder clone() {
        // Copies through a partial snapshot, so clone works even when required fields are missing
        // and build would throw.
        return create().mergeFrom(this.buildPartial0());
    }

    @Override
    public Measurement getDefaultInstanceForType() {
        return Measurement.getDefaultInstance();
    }

    @Override
    public HeaderBuilder mergeFrom(Measurement other) {
        // The shared default instance is skipped by identity; otherwise only fields that other
        // reports as present overwrite this builder's values.
        if (other == Measurement.getDefaultInstance()) {
            return this;
        }
        if (other.hasVersion()) {
            this.setVersion(other.getVersion());
        }

        if (other.hasMinor()) {
            this.setMinor(other.getMinor());
        }

        return this;
    }

    @Override
    public HeaderBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        Measurement parsedMessage = null;

        try {
            // lets the checked exception be caught below
            if (false) {
                throw (InvalidProtocolBufferException) null;
            }
            parsedMessage = Measurement.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The fields decoded before the failure are kept here so the finally block can merge
            // them before the exception leaves.
            parsedMessage = (Measurement) e.getUnfinishedMessage();
            throw sneakyThrow(e);
        } finally {
            if (parsedMessage != null) {
                this.mergeFrom(parsedMessage);
            }

        }

        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Both version and minor must have their bits set; the values themselves may be zero.
        if (!this.hasVersion()) {
            return false;
        } else {
            return this.hasMinor();
        }
    }

    @Override
    public Measurement build() {
        Measurement result = this.buildPartial0();
        if (!result.isInitialized()) {
            throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
        } else {
            return result;
        }
    }

    public Measurement buildPartial0() {
        Measurement result = new Measurement(this, null);
        int from_bitField0_ = this.bitField;
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 1) == 1) {
            to_bitField0_ |= 1;
        }

        // The value is copied even when unset; the presence handed to the result comes only from
        // to_bitField0_, which keeps just bits 1 and 2 of bitField.
        Measurement.setStartTimeFrom(result, this.version);
        if ((from_bitField0_ & 2) == 2) {
            to_bitField0_ |= 2;
        }

        Measurement.setEndTimeFrom(result, this.minor);
        Measurement.setBitsFrom(result, to_bitField0_);
        return result;
    }

    @Override
    public boolean hasVersion() {
        return (this.bitField & 1) == 1;
    }

    @Override
    public int getVersion() {
        return this.version;
    }

    @Override
    public boolean hasMinor() {
        return (this.bitField & 2) == 2;
    }

    @Override
    public int getMinor() {
        return this.minor;
    }

    public Measurement buildPartial() {
        return this.buildPartial0();
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
