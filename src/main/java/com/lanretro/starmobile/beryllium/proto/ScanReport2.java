/*
 * Holds a protobuf-lite message with a version number, a status enum and two repeated lists of
 * nested ChunkHeader and ChunkEntry messages. The stream constructor decodes the nested messages
 * through those types' PARSER objects and records in bitField0 which single fields arrived.
 * writeTo and getSerializedSize walk the same four fields in field-number order. Validity and
 * encoded size are computed on demand and cached, and validity also requires every nested message
 * to be initialized. The static helpers let a builder set fields directly, and parseFrom decodes a
 * whole InputStream through PARSER.
 */
package com.lanretro.starmobile.beryllium.proto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import app.parser.beryllium.ScanReport2Parser;
import app.parser.beryllium.BerylliumPlaceholder;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ScanReport2 extends GeneratedMessageLite implements ManifestOrBuilder {
    /**
     * Its fields stay null until the static block at the end of the class runs initFields.
     */
    public static final ScanReport2 DEFAULT_INSTANCE = new ScanReport2(true);
    public static Parser<ScanReport2> PARSER = new ScanReport2Parser();
    public static final long serialVersionUID = 0;
    /**
     * Bit 1 marks version and bit 2 marks status; entries and details have no presence bit.
     */
    public int bitField0;
    public List<ChunkEntry> details;
    public List<ChunkHeader> entries;
    public byte memoizedIsInitialized;
    public int memoizedSerializedSize;
    public StatusCode status;
    public int version;

    public ScanReport2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        initFields();
        // Local bits 4 and 8 record whether entries and details have been moved off the shared
        // empty list onto a fresh ArrayList.
        int mutable_bitField0_ = 0;
        boolean done = false;
        while (!done) {
            try {
                try {
                    // Tag 8 is field 1 as a varint (version) and 16 is field 2 as a varint
                    // (status); 26 and 34 are fields 3 and 4, length-delimited nested messages.
                    int tmp = input.readTag();
                    if (tmp != 0) {
                        if (tmp == 8) {
                            this.bitField0 |= 1;
                            this.version = input.readRawVarint32();
                        } else if (tmp != 16) {
                            if (tmp == 26) {
                                if ((mutable_bitField0_ & 4) != 4) {
                                    this.entries = new ArrayList();
                                    mutable_bitField0_ |= 4;
                                }
                                // readMessage reads the length prefix and decodes only that many
                                // bytes with ChunkHeader.PARSER, passing on the same extension
                                // registry; its errors reach the handlers below.
                                this.entries.add(input.readMessage(ChunkHeader.PARSER, extensionRegistry));
                            } else if (tmp != 34) {
                                // Unknown tags are skipped and discarded; false from skipField
                                // means an end-group tag, which ends this message.
                                if (!input.skipField(tmp)) {
                                    done = true;
                                }
                            } else {
                                if ((mutable_bitField0_ & 8) != 8) {
                                    this.details = new ArrayList();
                                    mutable_bitField0_ |= 8;
                                }
                                this.details.add(input.readMessage(ChunkEntry.PARSER, extensionRegistry));
                            }
                        } else {
                            int rawValue = input.readRawVarint32();
                            // A number that forNumber cannot map gives null; the value is consumed
                            // but dropped, leaving status at UNKNOWN and bit 2 clear, so it is not
                            // written again by writeTo.
                            StatusCode value = StatusCode.forNumber(rawValue);
                            if (value != null) {
                                this.bitField0 |= 2;
                                this.status = value;
                            }
                        }
                    } else {
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaches the partial report, including any nested messages already read,
                    // before rethrowing.
                    e.setUnfinishedMessage(this);
                    throw e;
                } catch (IOException e2) {
                    InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e2.getMessage());
                    wrapped.setUnfinishedMessage(this);
                    throw wrapped;
                }
            } catch (Throwable th) {
                // Runs on every failure, so the lists allocated so far are frozen before the
                // exception leaves the constructor.
                if ((mutable_bitField0_ & 4) == 4) {
                    this.entries = Collections.unmodifiableList(this.entries);
                }
                if ((mutable_bitField0_ & 8) == 8) {
                    this.details = Collections.unmodifiableList(this.details);
                }
                makeExtensionsImmutable();
                throw th;
            }
        }
        // Lists this parse never allocated are already the immutable empty list and are left as
        // they are.
        if ((mutable_bitField0_ & 4) == 4) {
            this.entries = Collections.unmodifiableList(this.entries);
        }
        if ((mutable_bitField0_ & 8) == 8) {
            this.details = Collections.unmodifiableList(this.details);
        }
        makeExtensionsImmutable();
    }

    public ScanReport2(CodedInputStream input, ExtensionRegistryLite extensionRegistry, BerylliumPlaceholder marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    public ScanReport2(GeneratedMessageLite.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    public ScanReport2(GeneratedMessageLite.Builder builder, BerylliumPlaceholder marker) {
        this(builder);
    }

    public ScanReport2(boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    public static ScanReport2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public ScanReport2 getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser<ScanReport2> getParserForType() {
        return PARSER;
    }

    private void initFields() {
        // Defaults for absent fields: version 0, status UNKNOWN and immutable empty lists.
        this.version = 0;
        this.status = StatusCode.UNKNOWN;
        this.entries = Collections.emptyList();
        this.details = Collections.emptyList();
    }

    public boolean hasVersion() {
        return (this.bitField0 & 1) == 1;
    }

    public int getVersion() {
        return this.version;
    }

    public boolean hasStatus() {
        return (this.bitField0 & 2) == 2;
    }

    public StatusCode getStatus() {
        return this.status;
    }

    public List<ChunkHeader> getEntriesList() {
        return this.entries;
    }

    @Override
    public int getEntriesCount() {
        return this.entries.size();
    }

    public ChunkHeader getEntries(int index) {
        return this.entries.get(index);
    }

    public List<ChunkEntry> getDetailsList() {
        return this.details;
    }

    public int getDetailsCount() {
        return this.details.size();
    }

    public ChunkEntry getDetails(int index) {
        return this.details.get(index);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Computing the size first fills this cache and, through computeMessageSize, each nested
        // message's size, which writeMessage uses for its length prefix.
        getSerializedSize();
        if ((this.bitField0 & 1) == 1) {
            output.writeUInt32(1, this.version);
        }
        if ((this.bitField0 & 2) == 2) {
            // The enum is written by its number, not by name.
            output.writeEnum(2, this.status.getNumber());
        }
        for (int i = 0; i < this.entries.size(); i++) {
            output.writeMessage(3, this.entries.get(i));
        }
        for (int i2 = 0; i2 < this.details.size(); i2++) {
            output.writeMessage(4, this.details.get(i2));
        }
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // computeMessageSize counts the tag, the length varint and the nested size. Example:
        // version 5 alone gives one tag byte plus one varint byte, so 2.
        int size2 = 0;
        if ((this.bitField0 & 1) == 1) {
            size2 = 0 + CodedOutputStream.computeUInt32Size(1, this.version);
        }
        if ((this.bitField0 & 2) == 2) {
            size2 += CodedOutputStream.computeEnumSize(2, this.status.getNumber());
        }
        for (int i = 0; i < this.entries.size(); i++) {
            size2 += CodedOutputStream.computeMessageSize(3, this.entries.get(i));
        }
        for (int i2 = 0; i2 < this.details.size(); i2++) {
            size2 += CodedOutputStream.computeMessageSize(4, this.details.get(i2));
        }
        // The static setters never reset this cache, so fields must be settled before the first
        // size call.
        this.memoizedSerializedSize = size2;
        return size2;
    }

    @Override
    public final boolean isInitialized() {
        boolean result;
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            if (isInitialized == 1) {
                result = true;
            } else {
                result = false;
            }
            return result;
        }
        // version is required and status is optional; after version, each entry and then each
        // detail is checked in order, stopping at the first nested message that is not
        // initialized.
        if (!hasVersion()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        for (int i = 0; i < getEntriesCount(); i++) {
            if (!getEntries(i).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }
        for (int i2 = 0; i2 < getDetailsCount(); i2++) {
            if (!getDetails(i2).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }
        // Cached only once every nested message has passed, so later calls skip the nested checks.
        this.memoizedIsInitialized = 1;
        return true;
    }

    public static ReportListBuilder newBuilder() {
        return ReportListBuilder.newBuilder();
    }

    public static ReportListBuilder newBuilder(ScanReport2 prototype) {
        // Returns a new builder with the prototype merged in; toBuilder passes the current report.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public ReportListBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public ReportListBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    public Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    // Field accessors used by the builder.
    public static int setVersionField(ScanReport2 x0, int x1) {
        // Like the other helpers, this writes only the field; the presence bit must be set
        // separately through setBitField0.
        x0.version = x1;
        return x1;
    }

    public static StatusCode setStatusField(ScanReport2 x0, StatusCode x1) {
        x0.status = x1;
        return x1;
    }

    public static List setEntriesField(ScanReport2 x0, List x1) {
        x0.entries = x1;
        return x1;
    }

    public static List getEntriesField(ScanReport2 x0) {
        return x0.entries;
    }

    public static List setDetailsField(ScanReport2 x0, List x1) {
        x0.details = x1;
        return x1;
    }

    public static List getDetailsField(ScanReport2 x0) {
        return x0.details;
    }

    public static int setBitField0(ScanReport2 x0, int x1) {
        // Replaces the whole mask, so the caller must include the bits of any fields already set.
        x0.bitField0 = x1;
        return x1;
    }

    public static ScanReport2 parseFrom(InputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
        // Decodes the whole stream through the shared PARSER.
        return PARSER.parseFrom(input);
    }

    static {
        // Fills DEFAULT_INSTANCE with the defaults from initFields once the static fields above
        // exist.
        DEFAULT_INSTANCE.initFields();
    }
}
