/*
 * Builds a ModuleInfo message from two sub-message fields, options (a LocationReport, bit 0x1) and
 * settings (a ConfigEntry, bit 0x2), which start as their types' default instances. setOptions
 * replaces options outright, while mergeOptions and setSettings merge an incoming value into an
 * existing non-default one and otherwise store it as is. mergeFrom(ModuleInfo) routes present
 * fields through those two methods, and the stream form parses a ModuleInfo first and merges it
 * even when parsing fails partway. mergeFrom rethrows the checked exceptions of its helpers
 * unchecked through sneakyThrow.
 */
package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

/**
 * PolicyOrBuilder reads options through hasOptions and getPolicy, and settings through hasLimit
 * and getLimitConfig.
 */
public final class ScanRequestBuilder
        extends GeneratedMessageLite.Builder<ModuleInfo, ScanRequestBuilder>
        implements PolicyOrBuilder {

    /**
     * Bit 0x1 marks options as present and bit 0x2 marks settings.
     */
    public int bitFields;

    @Override
    public boolean hasOptions() throws Exception {
        try {
            return ((bitFields & 0x00000001) == 0x00000001);
        } catch (NullPointerException unused) {
            throw unwrap(unused);
        }
    }

    /**
     * Starts as the shared default instance; mergeOptions compares against it by identity.
     */
    public LocationReport options = LocationReport.getDefaultInstance();

    @Override
    public LocationReport getPolicy() {
        return options;
    }

    private void initFields() {
    }

    public ScanRequestBuilder() {
        initFields();
    }

    // Returns the given exception unchanged.
    public static Exception unwrap(Exception cause) {
        return cause;
    }

    // Rethrows the given throwable as is, without the checked-exception rules.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable leaves as it came; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }

    public static ScanRequestBuilder create() {
        return ScanRequestBuilder.newBuilder();
    }

    public static ScanRequestBuilder newBuilder() {
        return new ScanRequestBuilder();
    }

    public ScanRequestBuilder setOptions(LocationReport value) throws Exception {
        // A null value throws before anything changes, so options and its bit keep their earlier
        // state.
        if (value != null) {
            options = value;
            bitFields |= 0x00000001;
            return this;
        }
        throw unwrap(new NullPointerException());
    }

    @Override
    public ScanRequestBuilder clear() {
        super.clear();
        // Both fields go back to their default instances, which makes the next mergeOptions or
        // setSettings store its value instead of merging.
        options = LocationReport.getDefaultInstance();
        bitFields = (bitFields & ~0x00000001);
        settings = ConfigEntry.getDefaultInstance();
        bitFields = (bitFields & ~0x00000002);
        return this;
    }

    @Override
    public ScanRequestBuilder clone() {
        // Snapshots through buildRaw and merges that message into a new builder.
        return ScanRequestBuilder.newBuilder().mergeFrom(buildRaw());
    }

    @Override
    public ModuleInfo getDefaultInstanceForType() {
        return ModuleInfo.getDefaultInstance();
    }

    @Override
    public ModuleInfo build() {
        ModuleInfo result = buildRaw();
        if (!result.isInitialized()) {
            throw AbstractMessageLite.Builder.newUninitializedMessageException(
                    result);
        }
        return result;
    }

    public ModuleInfo buildRaw() {
        ModuleInfo result = new ModuleInfo(this, null);
        int from_bitField = bitFields;
        int to_bitField = 0;
        if (((from_bitField & 0x00000001) == 0x00000001)) {
            to_bitField |= 0x00000001;
        }
        // Both sub-messages are copied whatever their bits; only the mask tells the message which
        // ones are present.
        ModuleInfo.setOptions(result, options);
        if (((from_bitField & 0x00000002) == 0x00000002)) {
            to_bitField |= 0x00000002;
        }
        ModuleInfo.setSettings(result, settings);
        ModuleInfo.setBitFields(result, to_bitField);
        return result;
    }

    @Override
    public ScanRequestBuilder mergeFrom(ModuleInfo other) {
        try {
            if (other == ModuleInfo.getDefaultInstance()) {
                return this;
            }
            // options is merged into any existing value rather than replaced, and settings goes
            // through setSettings, which merges the same way.
            if (other.hasOptions()) {
                mergeOptions(other.getOptions());
            }
            if (other.hasSettings()) {
                setSettings(other.getSettings());
            }
            return this;
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    public ModuleInfo buildPartial() {
        return buildRaw();
    }

    @Override
    public final boolean isInitialized() {
        // Returns true unconditionally; build still asks the built ModuleInfo.
        return true;
    }

    @Override
    public ScanRequestBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        ModuleInfo parsedMessage =
                null;
        try {
            parsedMessage = ModuleInfo.parser.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // On a parse error the partly read message, when there is one, is merged in the
            // finally block before the exception propagates.
            parsedMessage = (ModuleInfo) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    public ScanRequestBuilder mergeOptions(LocationReport value) throws Exception {
        // Merges only when options is present and is not the shared default instance. Example: on
        // a fresh builder, mergeOptions(r) stores r itself and sets bit 0x1; a second call merges
        // into r's contents.
        if (((bitFields & 0x00000001) == 0x00000001)
                && options != LocationReport.getDefaultInstance()) {
            try {
                // The merged copy is built with buildPartial, so missing required fields in the
                // result do not throw here.
                options =
                        com.lanretro.starmobile.accesspoint.messages.LocationReport.newBuilder(options).mergeFrom(value).buildPartial();
            } catch (NullPointerException unused) {
                throw unwrap(unused);
            }
        } else {
            options = value;
        }
        bitFields |= 0x00000001;
        return this;
    }

    @Override
    public boolean hasLimit() throws Exception {
        try {
            return ((bitFields & 0x00000002) == 0x00000002);
        } catch (NullPointerException unused) {
            throw unwrap(unused);
        }
    }

    /**
     * Starts as the shared default instance; setSettings compares against it by identity.
     */
    public ConfigEntry settings = ConfigEntry.getDefaultInstance();

    @Override
    public ConfigEntry getLimitConfig() {
        return settings;
    }

    public ScanRequestBuilder setSettings(ConfigEntry value) throws Exception {
        // With bit 0x2 set and a non-default value held, a call merges value into the existing
        // settings through ConfigEntry's builder; the first call, or one after clear, stores value
        // itself.
        if (((bitFields & 0x00000002) == 0x00000002)
                && this.settings != ConfigEntry.getDefaultInstance()) {
            try {
                this.settings =
                        com.lanretro.starmobile.accesspoint.messages.ConfigEntry.newBuilder(settings).mergeFrom(value).buildPartial();
            } catch (NullPointerException unused) {
                throw unwrap(unused);
            }
        } else {
            this.settings = value;
        }
        bitFields |= 0x00000002;
        return this;
    }


}
