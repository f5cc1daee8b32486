/*
 * Holds one protobuf-lite message of eight fields, one of them a repeated list of nested ScanEntry
 * messages, and converts it to and from the wire format. The stream constructor parses each
 * field-5 record with ScanEntry.PARSER and sets presence bits for the singular fields. writeTo and
 * getSerializedSize emit only fields whose bit is set, plus every entry. The interface getters
 * read fields under other names (getTimestamp reads digest, getNonce reads path, getVersion reads
 * size, getMode reads level, getPayload reads note). path, label and note change from String to
 * ByteString on first read.
 */
package com.lanretro.starmobile.titan.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import app.reputation.proto.ReputationQueryHolder;
import app.reputation.proto.ReputationQueryParser;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ScanReport3 extends GeneratedMessageLite implements ScanRecordOrBuilder {
    public static final ScanReport3 DEFAULT_INSTANCE;
    public static Parser<ScanReport3> PARSER;
    public static final long serialVersionUID = 0L;
    public int status;
    public ByteString digest;
    /**
     * Holds a String or a ByteString: "" after initFields, and a ByteString after parsing or after
     * getNonce has run. label and note follow the same rule.
     */
    public Object path;
    /**
     * Inside getSerializedSize this field is shadowed by a local named size, so it is read there
     * as this.size.
     */
    public int size;
    /**
     * Stays the shared empty list until the parser reads a field-5 record, and is read-only after
     * parsing.
     */
    public List<ScanEntry> entries;
    public Object label;
    public int level;
    public Object note;
    /**
     * Bit mask of singular fields that were set: 1 status, 2 digest, 4 path, 8 size, 16 label, 32
     * level, 64 note. entries has no bit.
     */
    public int presence;
    /**
     * Tri-state cache for isInitialized: -1 not yet computed, 0 false, 1 true.
     */
    public byte memoizedIsInitialized;
    public int memoizedSerializedSize;

    public ScanReport3(GeneratedMessageLite.Builder builder) {
        super(builder);
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
    }

    public ScanReport3(GeneratedMessageLite.Builder builder, ReputationQueryHolder holder) {
        this(builder);
    }

    // Used for the default instance; fields are set by initFields() afterwards.
    public ScanReport3(boolean noInit) {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
    }

    public ScanReport3(CodedInputStream input, ExtensionRegistryLite registry, ReputationQueryHolder holder) {
        this(input, registry);
    }

    /**
     * Reads tags until the end of input or an end-group tag. 8 is field 1 as a varint, and 42 is
     * field 5 as a length-delimited nested message.
     */
    public ScanReport3(CodedInputStream input, ExtensionRegistryLite registry) {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        initFields();
        // Bit 32 records that entries has been given its own ArrayList, separately from presence.
        int mutable_bitField0_ = 0;

        try {
            boolean done = false;

            while(!done) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        done = true;
                        break;
                    case 8:
                        presence |= 1;
                        // If a field appears more than once, the last value read is kept.
                        status = input.readRawVarint32();
                        break;
                    case 18:
                        presence |= 2;
                        digest = input.readBytes();
                        break;
                    case 26:
                        presence |= 4;
                        path = input.readBytes();
                        break;
                    case 32:
                        presence |= 8;
                        size = input.readRawVarint32();
                        break;
                    case 42:
                        if ((mutable_bitField0_ & 32) != 32) {
                            // A fresh list is needed because the shared empty list from initFields
                            // rejects add.
                            entries = new ArrayList();
                            mutable_bitField0_ |= 32;
                        }

                        // readMessage reads the length prefix and parses that many bytes with
                        // ScanEntry.PARSER, passing the same registry. A failure inside the entry
                        // lands in the catch blocks below.
                        entries.add(input.readMessage(ScanEntry.PARSER, registry));
                        break;
                    case 50:
                        presence |= 16;
                        label = input.readBytes();
                        break;
                    case 56:
                        presence |= 32;
                        level = input.readRawVarint32();
                        break;
                    case 66:
                        presence |= 64;
                        note = input.readBytes();
                        break;
                    default:
                        // Unknown fields are skipped. An end-group tag makes skipField return
                        // false and ends this message.
                        if (!input.skipField(tag)) {
                            done = true;
                        }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly parsed report travels with the exception.
            e.setUnfinishedMessage(this);
            throw rethrow(e);
        } catch (IOException e) {
            // Other I/O failures are wrapped so callers see a single exception type that carries
            // the partial message.
            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
            wrapped.setUnfinishedMessage(this);
            throw rethrow(wrapped);
        } finally {
            // Runs even when parsing fails, so the entries list is always read-only after this
            // constructor.
            if ((mutable_bitField0_ & 32) == 32) {
                entries = Collections.unmodifiableList(entries);
            }

            makeExtensionsImmutable();
        }

    }

    @Override
    public Parser<ScanReport3> getParserForType() {
        return PARSER;
    }

    public static ScanReport3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        PARSER = new ReputationQueryParser();
        DEFAULT_INSTANCE = new ScanReport3(true);
        // The default instance gets its defaults here because the boolean constructor does not
        // call initFields.
        DEFAULT_INSTANCE.initFields();
    }

    public static ReportBuilder newBuilder() {
        return ReportBuilder.createInstance();
    }

    public static ReportBuilder newBuilderFrom(ScanReport3 report) {
        // Starts from a fresh builder and merges every field of the given report into it.
        return newBuilder().mergeFrom(report);
    }

    // Static field accessors.
    public static int setStatus(ScanReport3 report, int status) {
        report.status = status;
        return status;
    }

    public static ByteString setDigest(ScanReport3 report, ByteString digest) {
        report.digest = digest;
        return digest;
    }

    public static Object setPath(ScanReport3 report, Object path) {
        report.path = path;
        return path;
    }

    public static List setEntries(ScanReport3 report, List entries) {
        report.entries = entries;
        return entries;
    }

    public static int setSize(ScanReport3 report, int size) {
        report.size = size;
        return size;
    }

    /**
     * Returns the stored object unchanged. It is a String or a ByteString, depending on whether the
     * matching getter has already run.
     */
    public static Object getRawPath(ScanReport3 report) {
        return report.path;
    }

    public static Object setLabel(ScanReport3 report, Object label) {
        report.label = label;
        return label;
    }

    public static int setLevel(ScanReport3 report, int level) {
        report.level = level;
        return level;
    }

    public static Object getRawLabel(ScanReport3 report) {
        return report.label;
    }

    public static Object setNote(ScanReport3 report, Object note) {
        report.note = note;
        return note;
    }

    /**
     * Replaces the whole bit mask, not one bit.
     */
    public static int setPresence(ScanReport3 report, int presence) {
        report.presence = presence;
        return presence;
    }

    public static List getEntries(ScanReport3 report) {
        return report.entries;
    }

    public static Object getRawNote(ScanReport3 report) {
        return report.note;
    }

    @Override
    public ScanReport3 getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public ReportBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public ReportBuilder toBuilder() {
        return newBuilderFrom(this);
    }

    /**
     * Gives every field a non-null default. path, label and note start as String and are replaced
     * by ByteString on first access.
     */
    private void initFields() {
        status = 0;
        digest = ByteString.EMPTY;
        path = "";
        size = 0;
        entries = Collections.emptyList();
        label = "";
        level = 0;
        note = "";
    }

    @Override
    public boolean hasStatus() {
        return (presence & 1) == 1;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public boolean hasTimestamp() {
        return (presence & 2) == 2;
    }

    @Override
    public ByteString getTimestamp() {
        // Returns the digest field, which bit 2 tracks.
        return digest;
    }

    @Override
    public boolean hasNonce() {
        return (presence & 4) == 4;
    }

    /**
     * A String held in path goes through ByteString.copyFromUtf8 once and the result is stored back, so later calls
     * and writeTo reuse it.
     */
    @Override
    public ByteString getNonce() {
        Object ref = path;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            path = b;
            return b;
        } else {
            return (ByteString)ref;
        }
    }

    @Override
    public boolean hasVersion() {
        return (presence & 8) == 8;
    }

    @Override
    public int getVersion() {
        // Returns the size field, which bit 8 tracks.
        return size;
    }

    @Override
    public boolean hasLabel() {
        return (presence & 16) == 16;
    }

    @Override
    public ByteString getLabel() {
        // Same one-time UTF-8 conversion as getNonce, applied to label.
        Object ref = label;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            label = b;
            return b;
        } else {
            return (ByteString)ref;
        }
    }

    @Override
    public boolean hasMode() {
        return (presence & 32) == 32;
    }

    @Override
    public int getMode() {
        return level;
    }

    @Override
    public boolean hasPayload() {
        return (presence & 64) == 64;
    }

    @Override
    public ByteString getPayload() {
        // Same one-time UTF-8 conversion, applied to note.
        Object ref = note;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            note = b;
            return b;
        } else {
            return (ByteString)ref;
        }
    }

    @Override
    public ScanEntry getRecord(int index) {
        // Out-of-range indexes throw IndexOutOfBoundsException from List.get, including on the
        // empty default list.
        return entries.get(index);
    }

    public int getCount() {
        return entries.size();
    }

    @Override
    public final boolean isInitialized() {
        // Requires status, digest, path and size (bits 1, 2, 4, 8), then checks each entry, which
        // in turn needs its kind and weight. For example, presence 15 with an empty list gives
        // true, but one entry lacking weight makes the result false and caches 0.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == -1) {
            if (!hasStatus()) {
                memoizedIsInitialized = 0;
                return false;
            } else if (!hasTimestamp()) {
                memoizedIsInitialized = 0;
                return false;
            } else if (!hasNonce()) {
                memoizedIsInitialized = 0;
                return false;
            } else if (!hasVersion()) {
                memoizedIsInitialized = 0;
                return false;
            } else {
                for (int i = 0; i < getCount(); i++) {
                    if (!getRecord(i).isInitialized()) {
                        memoizedIsInitialized = 0;
                        return false;
                    }
                }

                memoizedIsInitialized = 1;
                return true;
            }
        } else {
            return isInitialized == 1;
        }
    }

    @Override
    public void writeTo(CodedOutputStream output) throws java.io.IOException {
        // Computing the size first also caches each entry's size, which writeMessage reads for the
        // length prefix, and converts path, label and note to ByteString.
        getSerializedSize();

        try {
            if ((presence & 1) == 1) {
                output.writeUInt32(1, status);
            }

            if ((presence & 2) == 2) {
                output.writeBytes(2, digest);
            }

            if ((presence & 4) == 4) {
                output.writeBytes(3, getNonce());
            }

            if ((presence & 8) == 8) {
                output.writeUInt32(4, size);
            }

            int i;
            for(i = 0; i < entries.size(); ++i) {
                // Each entry is written as tag 42, then its length, then its own fields.
                output.writeMessage(5, entries.get(i));
            }

            if ((presence & 16) == 16) {
                output.writeBytes(6, getLabel());
            }

            if ((presence & 32) == 32) {
                output.writeUInt32(7, level);
            }

            if ((presence & 64) == 64) {
                output.writeBytes(8, getPayload());
            }

        } catch (IOException e) {
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast rethrows the exception unchanged. The return type lets callers write
        // "throw rethrow(e)".
        throw (T) thrown;
    }

    @Override
    public int getSerializedSize() {
        // This local shadows the size field, which is why the field is read as this.size below.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if ((presence & 1) == 1) {
                size += CodedOutputStream.computeUInt32Size(1, status);
            }

            if ((presence & 2) == 2) {
                size += CodedOutputStream.computeBytesSize(2, digest);
            }

            if ((presence & 4) == 4) {
                size += CodedOutputStream.computeBytesSize(3, getNonce());
            }

            if ((presence & 8) == 8) {
                size += CodedOutputStream.computeUInt32Size(4, this.size);
            }

            int i;
            for(i = 0; i < entries.size(); ++i) {
                // computeMessageSize adds the tag, the length varint and the entry's
                // getSerializedSize, which the entry also caches for itself.
                size += CodedOutputStream.computeMessageSize(5, entries.get(i));
            }

            if ((presence & 16) == 16) {
                size += CodedOutputStream.computeBytesSize(6, getLabel());
            }

            if ((presence & 32) == 32) {
                size += CodedOutputStream.computeUInt32Size(7, level);
            }

            if ((presence & 64) == 64) {
                size += CodedOutputStream.computeBytesSize(8, getPayload());
            }

            // Cached so writeTo and later calls reuse it without recounting.
            memoizedSerializedSize = size;
            return size;
        }
    }

    @Override
    public Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }
}
