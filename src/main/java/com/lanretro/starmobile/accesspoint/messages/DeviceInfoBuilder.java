/*
 * Gathers the fourteen values of a DeviceInfo2 message and builds it. Values come in through the
 * typed setters or through mergeFrom, which copies each field another DeviceInfo2 reports as
 * present, or parses one from a CodedInputStream and merges it the same way. The has* and get*
 * accessors required by MetricsOrBuilder read the same fields back under Greek-letter names, and
 * the *Bytes variants convert string fields to ByteString in place. clear returns every field to
 * its zero value and empties the mask, so one builder can be reused.
 */
package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

/**
 * Mutable builder for DeviceInfo2. Each field has a presence bit in bitFields, from 0x1 for name
 * up to 0x2000 for size. Setters and mergeFrom set a bit, clear drops it, and buildRaw copies
 * the set bits into the message.
 */
public final class DeviceInfoBuilder
        extends GeneratedMessageLite.Builder<
        DeviceInfo2, DeviceInfoBuilder>
        implements MetricsOrBuilder {

    /**
     * Presence mask with one bit per field, in the order clear resets them. A bit is set only by
     * a setter or mergeFrom and cleared only by clear.
     */
    public int bitFields;

    /**
     * String fields hold either a String or, after the matching *Bytes getter has run, the ByteString
     * value it produced. buildRaw and mergeFrom pass either form on unchanged.
     */
    public java.lang.Object name = "";

    /**
     * Bit 0x2; read back by hasBeta and getBetaBytes.
     */
    public java.lang.Object version = "";

    /**
     * Bit 0x4; read back by hasGamma and getGammaBytes.
     */
    public java.lang.Object hash = "";

    /**
     * Bit 0x10; read back by hasEpsilon and getEpsilonBytes.
     */
    public java.lang.Object label = "";

    /**
     * Bit 0x80; read back by hasTheta and getThetaBytes.
     */
    public java.lang.Object path = "";

    /**
     * Tests bit 0x2000, the bit setSize sets, so it pairs with getOmegaCount, which returns size.
     */
    @Override
    public boolean hasOmega() {
        return ((bitFields & 0x00002000) == 0x00002000);
    }

    @Override
    public int getOmegaCount() {
        return size;
    }

    /**
     * Bit 0x2000; written by setSize or mergeFrom and zeroed by clear.
     */
    public int size;

    private void initFields() {
    }

    public DeviceInfoBuilder() {
        initFields();
    }

    public static DeviceInfoBuilder create() {
        return DeviceInfoBuilder.newBuilder();
    }

    public static DeviceInfoBuilder newBuilder() {
        return new DeviceInfoBuilder();
    }

    // Returns the given exception unchanged.
    public static InvalidProtocolBufferException unwrap(InvalidProtocolBufferException e) {
        return e;
    }

    @Override
    public DeviceInfoBuilder clear() {
        // The parent state is cleared first, then each field returns to its default and its bit is
        // dropped; after all fourteen steps the mask is 0.
        super.clear();
        name = "";
        bitFields = (bitFields & ~0x00000001);
        version = "";
        bitFields = (bitFields & ~0x00000002);
        hash = "";
        bitFields = (bitFields & ~0x00000004);
        priority = 0;
        bitFields = (bitFields & ~0x00000008);
        label = "";
        bitFields = (bitFields & ~0x00000010);
        ratio = 0D;
        bitFields = (bitFields & ~0x00000020);
        weight = 0D;
        bitFields = (bitFields & ~0x00000040);
        path = "";
        bitFields = (bitFields & ~0x00000080);
        retries = 0;
        bitFields = (bitFields & ~0x00000100);
        timestamp = 0L;
        bitFields = (bitFields & ~0x00000200);
        tag = "";
        bitFields = (bitFields & ~0x00000400);
        code = 0;
        bitFields = (bitFields & ~0x00000800);
        duration = 0L;
        bitFields = (bitFields & ~0x00001000);
        size = 0;
        bitFields = (bitFields & ~0x00002000);
        return this;
    }

    @Override
    public DeviceInfoBuilder clone() {
        // Snapshots through buildRaw and merges that message into a new builder, so only fields
        // the snapshot reports as present reach the copy.
        return DeviceInfoBuilder.newBuilder().mergeFrom(buildRaw());
    }

    @Override
    public DeviceInfo2 getDefaultInstanceForType() {
        return DeviceInfo2.getDefaultInstance();
    }

    @Override
    public DeviceInfo2 build() {
        DeviceInfo2 result = buildRaw();
        // Throws when the built message reports itself uninitialized; buildPartial returns it
        // without this check.
        if (!result.isInitialized()) {
            throw AbstractMessageLite.Builder.newUninitializedMessageException(
                    result);
        }
        return result;
    }

    /**
     * Every field value is copied into the message whatever its bit, but only set bits reach
     * to_bitField. An unset field therefore still passes its current value, which is the default
     * after clear. Example: after only setSize(5), to_bitField is 0x2000.
     */
    public DeviceInfo2 buildRaw() {
        DeviceInfo2 result = new DeviceInfo2(this, null);
        int from_bitField = bitFields;
        int to_bitField = 0;
        if (((from_bitField & 0x00000001) == 0x00000001)) {
            to_bitField |= 0x00000001;
        }
        DeviceInfo2.setName(result, name);
        if (((from_bitField & 0x00000002) == 0x00000002)) {
            to_bitField |= 0x00000002;
        }
        DeviceInfo2.setVersion(result, version);
        if (((from_bitField & 0x00000004) == 0x00000004)) {
            to_bitField |= 0x00000004;
        }
        DeviceInfo2.setHash(result, hash);
        if (((from_bitField & 0x00000008) == 0x00000008)) {
            to_bitField |= 0x00000008;
        }
        DeviceInfo2.setPriority(result, priority);
        if (((from_bitField & 0x00000010) == 0x00000010)) {
            to_bitField |= 0x00000010;
        }
        DeviceInfo2.setLabel(result, label);
        if (((from_bitField & 0x00000020) == 0x00000020)) {
            to_bitField |= 0x00000020;
        }
        DeviceInfo2.setRatio(result, ratio);
        if (((from_bitField & 0x00000040) == 0x00000040)) {
            to_bitField |= 0x00000040;
        }
        DeviceInfo2.setWeight(result, weight);
        if (((from_bitField & 0x00000080) == 0x00000080)) {
            to_bitField |= 0x00000080;
        }
        DeviceInfo2.setPath(result, path);
        if (((from_bitField & 0x00000100) == 0x00000100)) {
            to_bitField |= 0x00000100;
        }
        DeviceInfo2.setRetries(result, retries);
        if (((from_bitField & 0x00000200) == 0x00000200)) {
            to_bitField |= 0x00000200;
        }
        DeviceInfo2.setTimestamp(result, timestamp);
        if (((from_bitField & 0x00000400) == 0x00000400)) {
            to_bitField |= 0x00000400;
        }
        DeviceInfo2.setTag(result, tag);
        if (((from_bitField & 0x00000800) == 0x00000800)) {
            to_bitField |= 0x00000800;
        }
        DeviceInfo2.setCode(result, code);
        if (((from_bitField & 0x00001000) == 0x00001000)) {
            to_bitField |= 0x00001000;
        }
        DeviceInfo2.setDuration(result, duration);
        if (((from_bitField & 0x00002000) == 0x00002000)) {
            to_bitField |= 0x00002000;
        }
        DeviceInfo2.setSize(result, size);
        // The mask is stored last, holding only the bits copied above.
        DeviceInfo2.setBitFields(result, to_bitField);
        return result;
    }

    @Override
    public DeviceInfoBuilder mergeFrom(DeviceInfo2 other) {
        // Merging the shared default instance returns at once and changes nothing.
        if (other == DeviceInfo2.getDefaultInstance()) return this;
        // String fields are assigned directly together with their bit, in whatever form
        // DeviceInfo2's static getters return.
        if (other.hasName()) {
            bitFields |= 0x00000001;
            name = DeviceInfo2.getName(other);
        }
        if (other.hasVersion()) {
            bitFields |= 0x00000002;
            version = DeviceInfo2.getVersion(other);
        }
        if (other.hasHash()) {
            bitFields |= 0x00000004;
            hash = DeviceInfo2.getHash(other);
        }
        // Numeric fields go through their setters, which set the same bit a direct assignment
        // would.
        if (other.hasPriority()) {
            setPriority(other.getPriority());
        }
        if (other.hasLabel()) {
            bitFields |= 0x00000010;
            label = DeviceInfo2.getLabel(other);
        }
        if (other.hasRatio()) {
            setRatio(other.getRatio());
        }
        if (other.hasWeight()) {
            setWeight(other.getWeight());
        }
        if (other.hasPath()) {
            bitFields |= 0x00000080;
            path = DeviceInfo2.getPath(other);
        }
        if (other.hasRetries()) {
            setRetries(other.getRetries());
        }
        if (other.hasTimestamp()) {
            setTimestamp(other.getTimestamp());
        }
        if (other.hasTag()) {
            bitFields |= 0x00000400;
            tag = DeviceInfo2.getTag(other);
        }
        if (other.hasCode()) {
            setCode(other.getCode());
        }
        if (other.hasDuration()) {
            setDuration(other.getDuration());
        }
        if (other.hasSize()) {
            setSize(other.getSize());
        }
        return this;
    }


    /**
     * Tests bit 0x1, the presence bit of name.
     */
    @Override
    public boolean hasAlpha() {
        return ((bitFields & 0x00000001) == 0x00000001);
    }

    /**
     * Converts a String held in name to ByteString once and stores it back into the field, so later calls
     * return that same object. The presence bit is not consulted.
     */
    @Override
    public ByteString getAlphaBytes() {
        Object ref = name;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            name = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public boolean hasBeta() {
        return ((bitFields & 0x00000002) == 0x00000002);
    }

    @Override
    public ByteString getBetaBytes() {
        // Same caching conversion as getAlphaBytes, applied to version.
        Object ref = version;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            version = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public boolean hasGamma() {
        return ((bitFields & 0x00000004) == 0x00000004);
    }

    @Override
    public ByteString getGammaBytes() {
        // Same caching conversion, applied to hash.
        Object ref = hash;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            hash = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public boolean hasDelta() {
        return ((bitFields & 0x00000008) == 0x00000008);
    }

    @Override
    public int getDeltaSize() {
        // Returns priority whatever bit 0x8 says; before any set it is 0.
        return priority;
    }

    @Override
    public boolean hasEpsilon() {
        return ((bitFields & 0x00000010) == 0x00000010);
    }

    @Override
    public ByteString getEpsilonBytes() {
        // Same caching conversion, applied to label.
        Object ref = label;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            label = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public boolean hasZeta() {
        return ((bitFields & 0x00000020) == 0x00000020);
    }

    @Override
    public double getZeta() {
        // Returns ratio whether or not bit 0x20 is set.
        return ratio;
    }

    @Override
    public boolean hasEta() {
        return ((bitFields & 0x00000040) == 0x00000040);
    }

    @Override
    public double getEta() {
        // Returns weight whether or not bit 0x40 is set.
        return weight;
    }

    @Override
    public boolean hasTheta() {
        return ((bitFields & 0x00000080) == 0x00000080);
    }

    @Override
    public ByteString getThetaBytes() {
        // Same caching conversion, applied to path.
        Object ref = path;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            path = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public boolean hasIota() {
        return ((bitFields & 0x00000100) == 0x00000100);
    }

    @Override
    public int getIotaCount() {
        // Returns retries whether or not bit 0x100 is set.
        return retries;
    }

    @Override
    public boolean hasKappa() {
        return ((bitFields & 0x00000200) == 0x00000200);
    }

    @Override
    public long getKappaTimestamp() {
        // Returns timestamp whether or not bit 0x200 is set.
        return timestamp;
    }

    @Override
    public boolean hasLambda() {
        return ((bitFields & 0x00000400) == 0x00000400);
    }

    @Override
    public ByteString getLambdaBytes() {
        // Same caching conversion, applied to tag.
        Object ref = tag;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            tag = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public boolean hasMu() {
        return ((bitFields & 0x00000800) == 0x00000800);
    }

    @Override
    public int getMuCount() {
        // Returns code whether or not bit 0x800 is set.
        return code;
    }

    @Override
    public boolean hasNu() {
        return ((bitFields & 0x00001000) == 0x00001000);
    }

    @Override
    public long getNuTimestamp() {
        // Returns duration whether or not bit 0x1000 is set.
        return duration;
    }


    /**
     * Bit 0x8; written by setPriority.
     */
    public int priority;

    /**
     * Bit 0x200; written by setTimestamp.
     */
    public long timestamp;

    /**
     * String-or-ByteString like name; bit 0x400, read by hasLambda and getLambdaBytes.
     */
    public java.lang.Object tag = "";

    /**
     * Bit 0x800; written by setCode.
     */
    public int code;

    /**
     * Bit 0x1000; written by setDuration.
     */
    public long duration;


    /**
     * Each setter marks its bit and stores the value; a repeated call keeps only the last value,
     * and the bit stays set until clear.
     */
    public DeviceInfoBuilder setRatio(double value) {
        bitFields |= 0x00000020;
        ratio = value;
        return this;
    }

    public DeviceInfoBuilder setPriority(int value) {
        bitFields |= 0x00000008;
        priority = value;
        return this;
    }

    public DeviceInfoBuilder setTimestamp(long value) {
        bitFields |= 0x00000200;
        timestamp = value;
        return this;
    }

    public DeviceInfoBuilder setWeight(double value) {
        bitFields |= 0x00000040;
        weight = value;
        return this;
    }

    public DeviceInfoBuilder setRetries(int value) {
        bitFields |= 0x00000100;
        retries = value;
        return this;
    }

    public DeviceInfoBuilder setDuration(long value) {
        bitFields |= 0x00001000;
        duration = value;
        return this;
    }

    public DeviceInfoBuilder setCode(int value) {
        bitFields |= 0x00000800;
        code = value;
        return this;
    }

    /**
     * Sets bit 0x2000, which hasOmega reports.
     */
    public DeviceInfoBuilder setSize(int value) {
        bitFields |= 0x00002000;
        size = value;
        return this;
    }

    public DeviceInfo2 buildPartial() {
        // Same as buildRaw, with no initialization check.
        return buildRaw();
    }

    @Override
    public final boolean isInitialized() {
        // Returns true unconditionally; the builder does no field check of its own.
        return true;
    }

    @Override
    public DeviceInfoBuilder mergeFrom(
            CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        DeviceInfo2 parsedMessage =
                null;
        try {
            parsedMessage = DeviceInfo2.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // On a parse error the partly read message, when there is one, is still merged in the
            // finally block before the exception propagates.
            parsedMessage = (DeviceInfo2) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    /**
     * Bit 0x20; written by setRatio.
     */
    public double ratio;

    /**
     * Bit 0x40; written by setWeight.
     */
    public double weight;

    /**
     * Bit 0x100; written by setRetries.
     */
    public int retries;

}
