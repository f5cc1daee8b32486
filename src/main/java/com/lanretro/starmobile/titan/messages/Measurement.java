/*
 * Holds a protobuf-lite message with two optional 32-bit fields. Field 1 is kept in startTime and
 * written as fixed32, and field 2 is kept in endTime and written as an unsigned varint. Bit 1 of
 * bitField0_ marks field 1 as present and bit 2 marks field 2. The has/get pairs, isInitialized,
 * getSerializedSize and writeTo all read these bits, while the parsing constructor sets them
 * through the static setters. Builders come from HeaderBuilder, and the results of isInitialized
 * and getSerializedSize are cached after their first call.
 */
package com.lanretro.starmobile.titan.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

import app.reputation.proto.ReputationBatchParser;
import app.reputation.proto.ReputationEventHolder;

import java.io.IOException;
import java.io.ObjectStreamException;

public final class Measurement extends GeneratedMessageLite implements HeaderOrBuilder {
    /**
     * Presence mask: 1 means field 1 was set and 2 means field 2 was set; no other bit is read.
     */
    public int bitField0_;
    public int startTime;
    public int endTime;
    public static final Measurement DEFAULT_INSTANCE = new Measurement(true);
    public static Parser<Measurement> PARSER = new ReputationBatchParser();
    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means false and 1 means true.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Cache for getSerializedSize, where -1 means not yet computed; nothing in this class resets
     * it once it is filled.
     */
    public int memoizedSerializedSize = -1;
    public static final long serialVersionUID = 0L;

    static {
        // Runs after DEFAULT_INSTANCE is built and zeroes its two fields; no presence bit is set,
        // so the default instance reports neither field.
        DEFAULT_INSTANCE.initFields();
    }

    /**
     * Writes the field directly without touching bitField0_ and returns the value written; the
     * parser sets the matching bit separately through setBitsFrom.
     */
    public static int setStartTimeFrom(Measurement measurement0, int value) {
        measurement0.startTime = value;
        return value;
    }

    public static int setEndTimeFrom(Measurement measurement0, int value) {
        measurement0.endTime = value;
        return value;
    }

    /**
     * Replaces the whole mask rather than OR-ing into it, so callers pass the already-combined
     * value, as the parser does with bitField0_ |= 1.
     */
    public static int setBitsFrom(Measurement measurement0, int bits) {
        measurement0.bitField0_ = bits;
        return bits;
    }

    public Measurement(GeneratedMessageLite.Builder<?, ?> builder) {
        super(builder);
    }

    public static HeaderBuilder newBuilder() {
        return HeaderBuilder.newBuilder();
    }

    /**
     * Starts from an empty builder and copies the prototype's set fields in through mergeFrom.
     */
    public static HeaderBuilder builderFrom(Measurement prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public HeaderBuilder toBuilder() {
        return builderFrom(this);
    }

    public HeaderBuilder newBuilderForType() {
        return newBuilder();
    }

    public boolean hasVersion() {
        boolean bl = (bitField0_ & 1) == 1;
        return bl;
    }

    public int getVersion() {
        return startTime;
    }

    public boolean hasMinor() {
        boolean bl = (bitField0_ & 2) == 2;
        return bl;
    }

    public int getMinor() {
        return endTime;
    }

    /**
     * Builds an instance with no builder, as used for DEFAULT_INSTANCE.
     */
    public Measurement(boolean bl) {
    }

    public static Measurement getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public Measurement getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Reads tags until tag 0 (end of input) or until skipField rejects a tag; unknown fields are
     * skipped and dropped, and a repeated field keeps its last value. Example: the bytes 0D 01 00
     * 00 00 10 05 give startTime 1, endTime 5 and a mask of 3.
     */
    public Measurement(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        initFields();
        boolean done = false;
        try {
            block11: while (!done) {
                int tag = codedInputStream.readTag();
                // tag 13: field 1 as fixed32, tag 16: field 2 as varint
                switch (tag) {
                    case 0: {
                        done = true;
                        continue block11;
                    }
                    default: {
                        if (!(codedInputStream.skipField(tag))) {
                            done = true;
                        }
                        continue block11;
                    }
                    case 13: {
                        Measurement.setBitsFrom(this, bitField0_ |= 1);
                        Measurement.setStartTimeFrom(this, codedInputStream.readRawLittleEndian32());
                        continue block11;
                    }
                    // Case 16 has no body, so it falls out of the switch into the two statements
                    // below; every other case continues the loop before reaching them.
                    case 16:
                }
                Measurement.setBitsFrom(this, bitField0_ |= 2);
                Measurement.setEndTimeFrom(this, codedInputStream.readRawVarint32());
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the fields parsed so far, so a caller can still recover the partial
            // message.
            e.setUnfinishedMessage(this);
            throw e;
        } catch (IOException e) {
            // Other I/O failures are rethrown as InvalidProtocolBufferException carrying the
            // partial message as well.
            InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e.getMessage());
            invalidProtocolBufferException.setUnfinishedMessage(this);
            throw invalidProtocolBufferException;
        } finally {
            this.makeExtensionsImmutable();
        }
    }

    public Parser<Measurement> getParserForType() {
        return PARSER;
    }

    private void initFields() {
        startTime = 0;
        endTime = 0;
    }

    /**
     * Both fields must be present; the answer is cached in memoizedIsInitialized.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            boolean bl = false;
            if (isInitialized == 1) {
                bl = true;
            }
            return bl;
        }
        if (!hasVersion()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasMinor()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fills the size cache before writing; the returned size is not used here.
        this.getSerializedSize();
        if ((bitField0_ & 1) == 1) {
            codedOutputStream.writeFixed32(1, startTime);
        }
        if ((bitField0_ & 2) == 2) {
            codedOutputStream.writeUInt32(2, endTime);
        }
    }

    /**
     * Example: field 1 costs 1 tag byte plus 4 fixed bytes, which is 5, and endTime 300 costs 1
     * tag byte plus 2 varint bytes, which is 3, so the cached total is 8.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((bitField0_ & 1) == 1) {
            size += CodedOutputStream.computeFixed32Size(1, startTime);
        }
        if ((bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeUInt32Size(2, endTime);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * The extra argument is ignored; this constructor and the next one only delegate.
     */
    public Measurement(GeneratedMessageLite.Builder builder, ReputationEventHolder builder2) {
        this(builder);
    }

    public Measurement(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite, ReputationEventHolder huntEventHolder) throws InvalidProtocolBufferException {
        this(codedInputStream, extensionRegistryLite);
    }
}
