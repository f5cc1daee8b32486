/*
 * Builds ScanReport3 messages from eight fields and tracks them in bitField0_. Bits 1, 2, 4, 8,
 * 16, 64 and 128 mark the scalar, bytes and string fields as set, while bit 32 instead records
 * that records_ is this builder's own mutable list. buildMessage copies every field into a new
 * ScanReport3, renumbers the presence bits to the message's layout and freezes the list. mergeFrom
 * overlays the fields a message has set, whether from an existing ScanReport3 or from one parsed
 * off a CodedInputStream. build adds a check that the required fields and every record are
 * initialized.
 */
package com.lanretro.starmobile.titan.messages;

import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ReportBuilder extends GeneratedMessageLite.Builder<ScanReport3, ReportBuilder> implements ScanRecordOrBuilder {
    /**
     * Bit 32 means records_ is owned and mutable, not that the list is present.
     */
    public int bitField0_;
    public int status_;
    public ByteString timestamp_ = ByteString.EMPTY;
    /**
     * nonce_, version_ and patchLevel_ hold either a String from a setter or a ByteString; the
     * getters encode a String to UTF-8 once and store the bytes back.
     */
    public Object nonce_ = "";
    public Object version_ = "";
    /**
     * Starts as the shared immutable empty list; ensureItemsMutable swaps in an ArrayList before
     * the first add.
     */
    public List<ScanEntry> records_ = Collections.emptyList();
    public int major_;
    public int minor_;
    public Object patchLevel_ = "";

    private void initFields() {
    }

    public static ReportBuilder createInstance() {
        return ReportBuilder.create();
    }

    public ReportBuilder() {
        this.initFields();
    }

    /**
     * Each field goes back to its default and its bit is cleared with a mask such as -2 (every bit
     * but 1) or -33 (every bit but 32); clearing 32 makes the next add copy records_ instead of
     * writing into a list that may be shared.
     */
    public ReportBuilder clear() {
        super.clear();
        status_ = 0;
        this.bitField0_ &= -2;
        timestamp_ = ByteString.EMPTY;
        this.bitField0_ &= -3;
        nonce_ = "";
        this.bitField0_ &= -5;
        major_ = 0;
        this.bitField0_ &= -9;
        version_ = "";
        this.bitField0_ &= -17;
        records_ = Collections.emptyList();
        this.bitField0_ &= -33;
        minor_ = 0;
        this.bitField0_ &= -65;
        patchLevel_ = "";
        this.bitField0_ &= -129;
        return this;
    }

    /**
     * Goes through buildMessage, which also freezes this builder's list; the clone adopts that
     * same list, so both builders copy it before their next add.
     */
    public ReportBuilder clone() {
        return ReportBuilder.create().mergeFrom(this.buildMessage());
    }

    public ScanReport3 getDefaultInstanceForType() {
        return ScanReport3.getDefaultInstance();
    }

    /**
     * Throws the library's uninitialized-message exception when isInitialized fails; buildPartial
     * returns the same message without this check.
     */
    public ScanReport3 build() {
        ScanReport3 scanTask = this.buildMessage();
        if (scanTask.isInitialized()) {
            return scanTask;
        }
        throw AbstractMessageLite.Builder.newUninitializedMessageException(scanTask);
    }

    public ScanReport3 buildMessage() {
        ScanReport3 scanTask = new ScanReport3(this, null);
        ScanReport3 result0 = scanTask;
        // Keeps the mask as it was before bit 32 is cleared below.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if ((bitField0_ & 1) == 1) {
            to_bitField0_ |= 1;
        }
        // Values are copied whether or not their bit is set; only the presence mask decides which
        // fields count. Example: a builder mask of 0xC5 (bits 1, 4, 64, 128) becomes the message
        // mask 0x65 (bits 1, 4, 32, 64).
        ScanReport3.setStatus(result0, status_);
        if ((bitField0_ & 2) == 2) {
            to_bitField0_ |= 2;
        }
        ScanReport3.setDigest(result0, timestamp_);
        if ((bitField0_ & 4) == 4) {
            to_bitField0_ |= 4;
        }
        ScanReport3.setPath(result0, nonce_);
        if ((bitField0_ & 8) == 8) {
            to_bitField0_ |= 8;
        }
        ScanReport3.setSize(result0, major_);
        if ((bitField0_ & 16) == 16) {
            to_bitField0_ |= 16;
        }
        ScanReport3.setLabel(result0, version_);
        if ((bitField0_ & 32) == 32) {
            // Handing over a read-only view and clearing bit 32 means a later add on this builder
            // copies the list first, so the built message's list is left unchanged.
            records_ = Collections.unmodifiableList(records_);
            bitField0_ &= -33;
        }
        ScanReport3.setEntries(result0, records_);
        // the list has no presence bit, so the later bits shift down by one
        if ((from_bitField0_ & 64) == 64) {
            to_bitField0_ |= 32;
        }
        ScanReport3.setLevel(result0, minor_);
        if ((from_bitField0_ & 128) == 128) {
            to_bitField0_ |= 64;
        }
        ScanReport3.setNote(result0, patchLevel_);
        ScanReport3.setPresence(result0, to_bitField0_);
        return scanTask;
    }

    public ReportBuilder mergeFrom(ScanReport3 prototype) {
        // The default instance has nothing set, so the identity check skips a merge that would
        // change nothing.
        if (prototype == ScanReport3.getDefaultInstance()) {
            return this;
        }
        if (prototype.hasStatus()) {
            this.setKind(prototype.getStatus());
        }
        if (prototype.hasTimestamp()) {
            this.setDataBytes(prototype.getTimestamp());
        }
        if (prototype.hasNonce()) {
            bitField0_ |= 4;
            nonce_ = ScanReport3.getRawPath(prototype);
        }
        if (prototype.hasVersion()) {
            this.setCode(prototype.getVersion());
        }
        if (prototype.hasLabel()) {
            bitField0_ |= 16;
            version_ = ScanReport3.getRawLabel(prototype);
        }
        // An empty builder list adopts the prototype's list itself, with bit 32 cleared so no copy
        // is made until the next add; otherwise the entries are appended to the builder's own copy
        // and duplicates are kept.
        if (!ScanReport3.getEntries(prototype).isEmpty()) {
            if (records_.isEmpty()) {
                records_ = ScanReport3.getEntries(prototype);
                bitField0_ &= -33;
            } else {
                this.ensureItemsMutable();
                records_.addAll(ScanReport3.getEntries(prototype));
            }
        }
        if (prototype.hasMode()) {
            this.setVersion(prototype.getMode());
        }
        if (prototype.hasPayload()) {
            bitField0_ |= 128;
            patchLevel_ = ScanReport3.getRawNote(prototype);
        }
        return this;
    }

    /**
     * Bits 1, 2, 4 and 8 are required and every record must be initialized; bits 16, 64 and 128
     * are optional, and an empty list passes.
     */
    public final boolean isInitialized() {
        if (!this.hasStatus()) {
            return false;
        }
        if (!this.hasTimestamp()) {
            return false;
        }
        if (!this.hasNonce()) {
            return false;
        }
        if (!this.hasVersion()) {
            return false;
        }
        for (int i0 = 0; i0 < this.getCount(); ++i0) {
            if (this.getRecord(i0).isInitialized()) continue;
            return false;
        }
        return true;
    }

    /**
     * On a parse failure the finally block merges the partly read message before the exception
     * leaves, so fields read before the error stay in this builder; on success the whole parsed
     * message is merged over the existing values.
     */
    public ReportBuilder mergeFrom(CodedInputStream listeners, ExtensionRegistryLite holders) throws InvalidProtocolBufferException {
        ScanReport3 parsedMessage;
        ScanReport3 parsedMessage2 = null;
        try {
            parsedMessage = (ScanReport3)ScanReport3.PARSER.parsePartialFrom(listeners, holders);
        }
        catch (InvalidProtocolBufferException e) {
            parsedMessage2 = (ScanReport3)e.getUnfinishedMessage();
            throw e;
        }
        finally {
            if (parsedMessage2 != null) {
                this.mergeFrom(parsedMessage2);
            }
        }
        if (parsedMessage != null) {
            this.mergeFrom(parsedMessage);
        }
        return this;
    }

    public boolean hasStatus() {
        return (bitField0_ & 1) == 1;
    }

    public int getStatus() {
        return status_;
    }

    public ReportBuilder setKind(int value) {
        bitField0_ |= 1;
        status_ = value;
        return this;
    }

    public ReportBuilder setDataBytes(ByteString value) {
        // Null is rejected before the bit is set, so a failed call leaves the builder unchanged.
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 2;
        timestamp_ = value;
        return this;
    }

    public ReportBuilder setDataName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 4;
        nonce_ = value;
        return this;
    }

    /**
     * Writes major_ and bit 8, which are read back by hasVersion and getVersion.
     */
    public ReportBuilder setCode(int value) {
        bitField0_ |= 8;
        major_ = value;
        return this;
    }

    public static ReportBuilder create() {
        return new ReportBuilder();
    }

    /**
     * Example: after clear, records_ is the immutable empty list with bit 32 clear; the first
     * addItem copies it into an ArrayList and sets bit 32, and later adds write into that list
     * directly.
     */
    private void ensureItemsMutable() {
        if ((bitField0_ & 0x20) != 32) {
            records_ = new ArrayList<ScanEntry>(records_);
            int n = bitField0_;
            bitField0_ = 32 | n;
        }
    }

    /**
     * The list is made mutable before builder.build() runs, and the built record is appended.
     */
    public ReportBuilder addItem(ReportBuilder2 builder) {
        this.ensureItemsMutable();
        records_.add(builder.build());
        return this;
    }

    /**
     * An index outside 0 to getCount() - 1 throws IndexOutOfBoundsException from the list.
     */
    public ScanEntry getRecord(int index) {
        return records_.get(index);
    }

    public ScanReport3 buildPartial() {
        return buildMessage();
    }

    public boolean hasTimestamp() {
        return (bitField0_ & 2) == 2;
    }

    public ByteString getTimestamp() {
        return timestamp_;
    }

    public boolean hasNonce() {
        return (bitField0_ & 4) == 4;
    }

    /**
     * Example: a nonce_ of "abc" becomes a 3-byte ByteString that is stored back in nonce_, so
     * later calls return the same object without encoding again.
     */
    public ByteString getNonce() {
        Object object = nonce_;
        if (object instanceof String) {
            nonce_ = ByteString.copyFromUtf8((String) object);
            return (ByteString)nonce_;
        }
        return (ByteString)object;
    }

    public boolean hasVersion() {
        return (bitField0_ & 8) == 8;
    }

    public int getVersion() {
        return major_;
    }

    public boolean hasLabel() {
        return (bitField0_ & 0x10) == 16;
    }

    public ByteString getLabel() {
        Object object = version_;
        if (object instanceof String) {
            version_ = ByteString.copyFromUtf8((String) object);
            return (ByteString)version_;
        }
        return (ByteString)object;
    }

    public int getCount() {
        return records_.size();
    }

    public boolean hasMode() {
        return (bitField0_ & 0x40) == 64;
    }

    public int getMode() {
        return minor_;
    }

    public boolean hasPayload() {
        return (bitField0_ & 0x80) == 128;
    }

    public ByteString getPayload() {
        Object object = patchLevel_;
        if (object instanceof String) {
            patchLevel_ = ByteString.copyFromUtf8((String) object);
            return (ByteString)patchLevel_;
        }
        return (ByteString)object;
    }

    /**
     * Writes minor_ and bit 64, which are read back by hasMode and getMode.
     */
    public ReportBuilder setVersion(int value) {
        bitField0_ |= 0x40;
        minor_ = value;
        return this;
    }

    /**
     * Writes patchLevel_ and bit 128, which are read back by hasPayload and getPayload; getPayload
     * converts the String lazily.
     */
    public ReportBuilder setLabel(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x80;
        patchLevel_ = value;
        return this;
    }
}
