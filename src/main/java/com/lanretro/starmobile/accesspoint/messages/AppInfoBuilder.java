/*
 * Collects the two string fields of an AppInfo message, each with a presence bit in bitFields, and
 * turns them into an AppInfo. Values arrive through mergeFrom, either from another AppInfo or by
 * parsing a CodedInputStream, and clear resets both to empty strings with their bits off. buildRaw
 * copies both values into the message whatever their bits, and passes along only the bits that are
 * set. build adds an initialization check on top of buildRaw. The *Bytes getters may replace a
 * String field with its ByteString form, so either field can hold either type.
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
 * Builder for AppInfo with two string fields: name on bit 0x1 and version on bit 0x2. Each holds a
 * String or its cached ByteString form.
 */
public final class AppInfoBuilder
        extends GeneratedMessageLite.Builder<
        AppInfo, AppInfoBuilder>
        implements TagOrBuilder {

    /**
     * Bit 0x1 marks name as present and bit 0x2 marks version; mergeFrom sets them and clear
     * removes them.
     */
    public int bitFields;

    /**
     * Holds a String or, after getTagBytes has run, a ByteString; buildRaw hands whichever form is
     * present to the message.
     */
    public java.lang.Object name = "";

    /**
     * Same two-form rule as name; getLocaleBytes does the conversion, and hasLocale tests its bit
     * 0x2.
     */
    public java.lang.Object version = "";

    private void initFields() {
    }

    public AppInfoBuilder() {
        initFields();
    }

    // Returns the given exception unchanged.
    public static InvalidProtocolBufferException unwrap(InvalidProtocolBufferException e) {
        return e;
    }

    public static AppInfoBuilder create() {
        return AppInfoBuilder.newBuilder();
    }

    public static AppInfoBuilder newBuilder() {
        return new AppInfoBuilder();
    }

    @Override
    public AppInfoBuilder clear() {
        super.clear();
        name = "";
        bitFields = (bitFields & ~0x00000001);
        version = "";
        bitFields = (bitFields & ~0x00000002);
        return this;
    }

    @Override
    public AppInfoBuilder clone() {
        // Snapshots the current state through buildRaw and merges that message into a fresh
        // builder, so the copy does not share this builder's fields.
        return AppInfoBuilder.newBuilder().mergeFrom(buildRaw());
    }

    @Override
    public AppInfo getDefaultInstanceForType() {
        return AppInfo.getDefaultInstance();
    }

    @Override
    public AppInfo build() {
        AppInfo result = buildRaw();
        // If the built message reports itself uninitialized, build throws instead of returning it;
        // buildPartial skips this check.
        if (!result.isInitialized()) {
            throw AbstractMessageLite.Builder.newUninitializedMessageException(
                    result);
        }
        return result;
    }

    public AppInfo buildRaw() {
        AppInfo result = new AppInfo(this, null);
        int from_bitField = bitFields;
        int to_bitField = 0;
        // Only set bits are carried over. Example: with only bit 0x2 set, to_bitField ends as 0x2,
        // while name, still "", is passed to the message anyway.
        if (((from_bitField & 0x00000001) == 0x00000001)) {
            to_bitField |= 0x00000001;
        }
        AppInfo.setName(result, name);
        if (((from_bitField & 0x00000002) == 0x00000002)) {
            to_bitField |= 0x00000002;
        }
        AppInfo.setLocale(result, version);
        AppInfo.setBitFields(result, to_bitField);
        return result;
    }

    @Override
    public AppInfoBuilder mergeFrom(AppInfo other) {
        // Merging the shared default instance returns at once, with no bits or values changed.
        if (other == AppInfo.getDefaultInstance()) return this;
        // Each field that other reports as present overwrites the local value and sets its bit;
        // absent fields leave this builder as it was.
        if (other.hasName()) {
            bitFields |= 0x00000001;
            name = AppInfo.getName(other);
        }
        if (other.hasLocale()) {
            bitFields |= 0x00000002;
            version = AppInfo.getLocale(other);
        }
        return this;
    }

    @Override
    public boolean hasTag() {
        return ((bitFields & 0x00000001) == 0x00000001);
    }

    /**
     * Reads name, the field behind bit 0x1 that hasTag tests. A String is converted to ByteString once
     * and cached back into name.
     */
    @Override
    public ByteString getTagBytes() {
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
    public boolean hasLocale() {
        return ((bitFields & 0x00000002) == 0x00000002);
    }

    @Override
    public ByteString getLocaleBytes() {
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

    public AppInfo buildPartial() {
        return buildRaw();
    }

    @Override
    public final boolean isInitialized() {
        // Returns true unconditionally, so the builder never reports missing fields itself; build
        // still asks the built message.
        return true;
    }

    @Override
    public AppInfoBuilder mergeFrom(
            CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        AppInfo parsedMessage =
                null;
        try {
            parsedMessage = AppInfo.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // On a parse error the partly read message, when there is one, is merged by the
            // finally block before the exception propagates, so fields read before the failure are
            // kept.
            parsedMessage = (AppInfo) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }


}
