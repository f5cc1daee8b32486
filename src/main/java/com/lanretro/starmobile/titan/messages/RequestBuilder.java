/*
 * Builds ScanReport2 messages from ten optional fields, recording each set field in one bit of
 * bitField, from 1 for version up to 512 for message. Scalar setters overwrite and set their bit;
 * the three message fields header, settings and details are merged into a value already present,
 * and mergeFrom applies another ScanReport2 the same way. buildPartial0 hands every stored value
 * and the set bits to a new ScanReport2 through its static setters, and build additionally rejects
 * results that are not initialized. Stream parsing runs through ScanReport2.PARSER and merges any
 * partly read message before an error propagates.
 */
package com.lanretro.starmobile.titan.messages;

import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

public final class RequestBuilder extends GeneratedMessageLite.Builder<ScanReport2, RequestBuilder> implements RequestOrBuilder {
    /**
     * Presence bits: 1 version, 2 minor, 4 patch, 8 header, 16 settings, 32 details, 64 timeout,
     * 128 enabled, 256 name, 512 message.
     */
    public int bitField;
    public int version;
    public int minor;
    public int patch;
    public Measurement header;
    public Window settings;
    public Counter2 details;
    public int timeout;
    public boolean enabled;
    /**
     * name and message hold either a String or a ByteString. The *Bytes getters swap a String for its
     * ByteString on first call.
     */
    public Object name;
    public Object message;

    public RequestBuilder() {
        // Message fields start as their type's shared default instance, which the merge methods
        // replace outright rather than merge into, and the text fields start as empty strings.
        this.header = Measurement.getDefaultInstance();
        this.settings = Window.getDefaultInstance();
        this.details = Counter2.getDefaultInstance();
        this.name = "";
        this.message = "";
        this.initFields();
    }

    public static RequestBuilder create() {
        return new RequestBuilder();
    }

    public static RequestBuilder newBuilder() {
        return create();
    }

    private void initFields() {
    }

    public RequestBuilder setVersion(int value) {
        this.bitField |= 1;
        this.version = value;
        return this;
    }

    public RequestBuilder setMinor(int value) {
        this.bitField |= 2;
        this.minor = value;
        return this;
    }

    public RequestBuilder setPatch(int value) {
        this.bitField |= 4;
        this.patch = value;
        return this;
    }

    public RequestBuilder mergeHeader(Measurement v) {
        // Only a header that was already set and is not the default gets v merged onto a builder
        // made from it through Measurement.builderFrom; otherwise v simply replaces it.
        if ((this.bitField & 8) == 8 && this.header != Measurement.getDefaultInstance()) {
            this.header = Measurement.builderFrom(this.header).mergeFrom(v).buildPartial0();
        } else {
            this.header = v;
        }

        // The bit is set even when v is the default instance, so hasHeader then reports true.
        this.bitField |= 8;
        return this;
    }

    public RequestBuilder mergeSettings(Window v) {
        if ((this.bitField & 16) == 16 && this.settings != Window.getDefaultInstance()) {
            // Same rule as mergeHeader: merge into a settings value that was set and is not the
            // default, otherwise replace it.
            this.settings = Window.newBuilderFrom(this.settings).mergeFrom(v).buildPartial();
        } else {
            this.settings = v;
        }

        this.bitField |= 16;
        return this;
    }

    public RequestBuilder mergeDetails(Counter2 v) {
        if ((this.bitField & 32) == 32 && this.details != Counter2.getDefaultInstance()) {
            this.details = Counter2.newBuilderFrom(this.details).mergeFrom(v).buildPartial();
        } else {
            this.details = v;
        }

        this.bitField |= 32;
        return this;
    }

    public RequestBuilder setTimeout(int value) {
        this.bitField |= 64;
        this.timeout = value;
        return this;
    }

    public RequestBuilder setEnabled(boolean value) {
        this.bitField |= 128;
        this.enabled = value;
        return this;
    }

    @Override
    public RequestBuilder clear() {
        super.clear();
        this.version = 0;
        // Each mask is the complement of one presence bit, -2 = ~1 through -513 = ~512, so every
        // value and bit return to the state the constructor leaves.
        this.bitField &= -2;
        this.minor = 0;
        this.bitField &= -3;
        this.patch = 0;
        this.bitField &= -5;
        this.header = Measurement.getDefaultInstance();
        this.bitField &= -9;
        this.settings = Window.getDefaultInstance();
        this.bitField &= -17;
        this.details = Counter2.getDefaultInstance();
        this.bitField &= -33;
        this.timeout = 0;
        this.bitField &= -65;
        this.enabled = false;
        this.bitField &= -129;
        this.name = "";
        this.bitField &= -257;
        this.message = "";
        this.bitField &= -513;
        return this;
    }

    @Override
    public RequestBuilder clone() {
        // A partial snapshot lets clone copy a builder that build would reject.
        return create().mergeFrom(this.buildPartial0());
    }

    @Override
    public ScanReport2 getDefaultInstanceForType() {
        return ScanReport2.getDefaultInstance();
    }

    @Override
    public RequestBuilder mergeFrom(ScanReport2 other) {
        // The shared default instance is skipped by identity without reading any of its fields.
        if (other == ScanReport2.getDefaultInstance()) {
            return this;
        }

        if (other.hasVersion()) {
            this.setVersion(other.getVersion());
        }

        if (other.hasMinor()) {
            this.setMinor(other.getMinor());
        }

        if (other.hasPatch()) {
            this.setPatch(other.getPatch());
        }

        // Message fields are merged into existing values, while the scalar fields above are
        // overwritten.
        if (other.hasHeader()) {
            this.mergeHeader(other.getHeader());
        }

        if (other.hasSettings()) {
            this.mergeSettings(other.getSettings());
        }

        if (other.hasDetails()) {
            this.mergeDetails(other.getDetails());
        }

        if (other.hasTimeout()) {
            this.setTimeout(other.getTimeout());
        }

        if (other.hasEnabled()) {
            this.setEnabled(other.getEnabled());
        }

        if (other.hasName()) {
            // name and message are set directly from the references ScanReport2.getTagRef and
            // getSourceNameRef return, not through a setter, so bits 256 and 512 are set by hand.
            this.bitField |= 256;
            this.name = ScanReport2.getTagRef(other);
        }

        if (other.hasMessage()) {
            this.bitField |= 512;
            this.message = ScanReport2.getSourceNameRef(other);
        }

        return this;
    }

    @Override
    public RequestBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        ScanReport2 parsedMessage = null;

        try {
            // lets the checked exception be caught below
            if (false) {
                throw (InvalidProtocolBufferException) null;
            }
            parsedMessage = ScanReport2.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // Whatever was decoded before the error is merged in the finally block, then the same
            // exception is rethrown.
            parsedMessage = (ScanReport2) e.getUnfinishedMessage();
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
        // version, timeout, enabled, name and message are optional here; minor and patch are
        // required, and each set message field must itself be initialized. For example, with
        // bitField 6 (minor and patch) and no message fields set, the result is true.
        if (!this.hasMinor()) {
            return false;
        } else if (!this.hasPatch()) {
            return false;
        } else if (this.hasHeader() && !this.getHeader().isInitialized()) {
            return false;
        } else if (this.hasSettings() && !this.getSettings().isInitialized()) {
            return false;
        } else {
            return !this.hasDetails() || this.getDetails().isInitialized();
        }
    }

    @Override
    public ScanReport2 build() {
        // Differs from buildPartial only by checking the result's own isInitialized and throwing
        // the library's uninitialized-message exception.
        ScanReport2 result = this.buildPartial0();
        if (!result.isInitialized()) {
            throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
        } else {
            return result;
        }
    }

    public ScanReport2 buildPartial0() {
        ScanReport2 result = new ScanReport2(this, null);
        // Bits are copied one at a time into to_bitField0_, so only bits 1 through 512 reach the
        // result; every value is passed to ScanReport2 whether or not its bit is set.
        int from_bitField0_ = this.bitField;
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 1) == 1) {
            to_bitField0_ |= 1;
        }

        ScanReport2.setStartTime(result, this.version);
        if ((from_bitField0_ & 2) == 2) {
            to_bitField0_ |= 2;
        }

        ScanReport2.setEndTime(result, this.minor);
        if ((from_bitField0_ & 4) == 4) {
            to_bitField0_ |= 4;
        }

        ScanReport2.setCount(result, this.patch);
        if ((from_bitField0_ & 8) == 8) {
            to_bitField0_ |= 8;
        }

        ScanReport2.setHeader(result, this.header);
        if ((from_bitField0_ & 16) == 16) {
            to_bitField0_ |= 16;
        }

        ScanReport2.setDetail(result, this.settings);
        if ((from_bitField0_ & 32) == 32) {
            to_bitField0_ |= 32;
        }

        ScanReport2.setMetadata(result, this.details);
        if ((from_bitField0_ & 64) == 64) {
            to_bitField0_ |= 64;
        }

        ScanReport2.setLevel(result, this.timeout);
        if ((from_bitField0_ & 128) == 128) {
            to_bitField0_ |= 128;
        }

        ScanReport2.setEnabled(result, this.enabled);
        if ((from_bitField0_ & 256) == 256) {
            to_bitField0_ |= 256;
        }

        // name passes its current Object, String or ByteString, without conversion.
        ScanReport2.setTag(result, this.name);
        if ((from_bitField0_ & 512) == 512) {
            to_bitField0_ |= 512;
        }

        ScanReport2.setSourceName(result, this.message);
        ScanReport2.setBits(result, to_bitField0_);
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

    @Override
    public boolean hasPatch() {
        return (this.bitField & 4) == 4;
    }

    @Override
    public int getPatch() {
        return this.patch;
    }

    @Override
    public boolean hasHeader() {
        return (this.bitField & 8) == 8;
    }

    @Override
    public Measurement getHeader() {
        return this.header;
    }

    @Override
    public boolean hasSettings() {
        return (this.bitField & 16) == 16;
    }

    @Override
    public Window getSettings() {
        return this.settings;
    }

    @Override
    public boolean hasDetails() {
        return (this.bitField & 32) == 32;
    }

    @Override
    public Counter2 getDetails() {
        return this.details;
    }

    @Override
    public boolean hasTimeout() {
        return (this.bitField & 64) == 64;
    }

    @Override
    public int getTimeout() {
        return this.timeout;
    }

    @Override
    public boolean hasEnabled() {
        return (this.bitField & 128) == 128;
    }

    @Override
    public boolean getEnabled() {
        return this.enabled;
    }

    @Override
    public boolean hasName() {
        return (this.bitField & 256) == 256;
    }

    @Override
    public ByteString getNameBytes() {
        // Caches the converted bytes in name, so repeated calls return the same ByteString.
        Object ref = this.name;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.name = b;
            return b;
        } else {
            return (ByteString)ref;
        }
    }

    @Override
    public boolean hasMessage() {
        return (this.bitField & 512) == 512;
    }

    @Override
    public ByteString getMessageBytes() {
        // A held String is encoded as UTF-8 and stored back, for example "ab" becomes a two-byte
        // ByteString held in message.
        Object ref = this.message;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.message = b;
            return b;
        } else {
            return (ByteString)ref;
        }
    }

    public ScanReport2 buildPartial() {
        // Same result as buildPartial0, with no initialization check.
        return this.buildPartial0();
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
