/*
 * Holds a protobuf-lite message with nine fields: seven single values and two repeated lists of
 * byte strings. The stream constructor decodes it and records in bitField0 which single fields
 * arrived. The has* methods read that mask, while writeTo and getSerializedSize emit only the
 * fields whose bit is set plus every element of the two lists. The encoded size and the
 * initialization result are computed on first use and cached, with -1 meaning not yet computed.
 * The static set/get helpers at the end give a builder direct field access, and the static block
 * fills the shared DEFAULT_INSTANCE with empty defaults.
 */
package com.lanretro.starmobile.beryllium.proto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import app.parser.beryllium.ScanRecordParser;
import app.parser.beryllium.BerylliumPlaceholder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ScanRecord extends GeneratedMessageLite implements ScanResultOrBuilder {
    /**
     * Built with the no-init constructor, so its fields stay null until the static block at the
     * end of the class calls initFields.
     */
    public static final ScanRecord DEFAULT_INSTANCE = new ScanRecord(true);
    public static Parser<ScanRecord> PARSER = new ScanRecordParser();
    public static final long serialVersionUID = 0;
    /**
     * Presence mask: 1 name, 2 label, 4 count, 8 description, 16 alias, 32 source, 64 extra; tags
     * and notes have no bit and are written element by element.
     */
    public int bitField0;
    public int count;
    /**
     * Either a String (the "" default) or a ByteString read from the wire; getDescriptionBytes
     * converts a String once and stores the bytes back here.
     */
    public Object description;
    public ByteString extra;
    /**
     * Same String-or-ByteString rule as description, converted by getLabelBytes.
     */
    public Object label;
    public ByteString alias;
    /**
     * -1 means not yet checked, 0 means label or count is missing, 1 means both are present; only
     * isInitialized writes it here.
     */
    public byte memoizedIsInitialized;
    /**
     * Stays -1 until getSerializedSize first runs, then holds the cached byte count.
     */
    public int memoizedSerializedSize;
    public ByteString name;
    public List<ByteString> notes;
    public ByteString source;
    public List<ByteString> tags;

    public ScanRecord(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Caches must start at -1 and defaults must be in place before any field is read, so an
        // absent field reads as empty rather than null.
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        initFields();
        // Local bits 4 and 32 record whether tags and notes were swapped from the immutable empty
        // list to a fresh ArrayList; they are unrelated to bitField0, where bit 4 means count.
        int mutable_bitField0_ = 0;
        boolean done = false;
        while (!done) {
            try {
                try {
                    // Each tag is the field number shifted left three bits, or-ed with the wire
                    // type: for example 10 = 1<<3|2 (length-delimited name), 32 = 4<<3|0 (varint
                    // count) and 58 = 7<<3|2 (alias); 0 marks the end of input.
                    int tmp = input.readTag();
                    if (tmp != 0) {
                        if (tmp == 10) {
                            this.bitField0 |= 1;
                            this.name = input.readBytes();
                        } else if (tmp == 18) {
                            this.bitField0 |= 2;
                            this.label = input.readBytes();
                        } else if (tmp == 26) {
                            // The first tags element replaces the shared empty list, which cannot
                            // be added to; later elements append, so the list keeps wire order.
                            if ((mutable_bitField0_ & 4) != 4) {
                                this.tags = new ArrayList();
                                mutable_bitField0_ |= 4;
                            }
                            this.tags.add(input.readBytes());
                        } else if (tmp == 32) {
                            this.bitField0 |= 4;
                            this.count = input.readRawVarint32();
                        } else if (tmp == 42) {
                            this.bitField0 |= 8;
                            this.description = input.readBytes();
                        } else if (tmp != 50) {
                            if (tmp == 58) {
                                this.bitField0 |= 16;
                                this.alias = input.readBytes();
                            } else if (tmp == 66) {
                                this.bitField0 |= 32;
                                this.source = input.readBytes();
                            } else if (tmp != 74) {
                                // Unknown tags are skipped and not kept; skipField returns false
                                // on an end-group tag, which ends this message just as tag 0 does.
                                if (!input.skipField(tmp)) {
                                    done = true;
                                }
                            } else {
                                this.bitField0 |= 64;
                                this.extra = input.readBytes();
                            }
                        } else {
                            if ((mutable_bitField0_ & 32) != 32) {
                                this.notes = new ArrayList();
                                mutable_bitField0_ |= 32;
                            }
                            this.notes.add(input.readBytes());
                        }
                    } else {
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaches the partly filled record to the exception, so a caller can see what
                    // was decoded before the failure.
                    e.setUnfinishedMessage(this);
                    throw e;
                } catch (IOException e2) {
                    // Other I/O errors are rewrapped so that callers only have to handle
                    // InvalidProtocolBufferException, again carrying the partial record.
                    InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e2.getMessage());
                    wrapped.setUnfinishedMessage(this);
                    throw wrapped;
                }
            } catch (Throwable th) {
                // Runs for every failure, including the rethrows above, so any list this parse
                // allocated is frozen even in the unfinished message before the error propagates.
                if ((mutable_bitField0_ & 4) == 4) {
                    this.tags = Collections.unmodifiableList(this.tags);
                }
                if ((mutable_bitField0_ & 32) == 32) {
                    this.notes = Collections.unmodifiableList(this.notes);
                }
                makeExtensionsImmutable();
                throw th;
            }
        }
        // Only lists allocated during this parse are wrapped; untouched ones are still the
        // immutable empty list.
        if ((mutable_bitField0_ & 4) == 4) {
            this.tags = Collections.unmodifiableList(this.tags);
        }
        if ((mutable_bitField0_ & 32) == 32) {
            this.notes = Collections.unmodifiableList(this.notes);
        }
        makeExtensionsImmutable();
    }

    public ScanRecord(CodedInputStream input, ExtensionRegistryLite extensionRegistry, BerylliumPlaceholder marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    public ScanRecord(GeneratedMessageLite.Builder builder) {
        // Sets no message fields itself; the builder fills them through the static helpers below,
        // and here only the caches are reset.
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    public ScanRecord(GeneratedMessageLite.Builder builder, BerylliumPlaceholder marker) {
        this(builder);
    }

    public ScanRecord(boolean noInit) {
        // Leaves every field null until initFields runs, as the static block does for
        // DEFAULT_INSTANCE.
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    public static ScanRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public ScanRecord getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser<ScanRecord> getParserForType() {
        return PARSER;
    }

    private void initFields() {
        // Defaults for absent fields are empty bytes, "" for label and description, 0 for count
        // and immutable empty lists, so the getters of a parsed record never return null.
        this.name = ByteString.EMPTY;
        this.label = "";
        this.tags = Collections.emptyList();
        this.count = 0;
        this.description = "";
        this.notes = Collections.emptyList();
        // One EMPTY instance is shared by the three byte fields.
        ByteString byteStrings = ByteString.EMPTY;
        this.extra = byteStrings;
        this.source = byteStrings;
        this.alias = byteStrings;
    }

    @Override
    public boolean hasName() {
        return (this.bitField0 & 1) == 1;
    }

    public ByteString getName() {
        return this.name;
    }

    public boolean hasLabel() {
        return (this.bitField0 & 2) == 2;
    }

    public ByteString getLabelBytes() {
        // A String is converted to UTF-8 once and the result is stored back, so later calls and
        // writeTo reuse the same bytes; a ByteString from the parser is returned unchanged.
        Object ref = this.label;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString bytes = ByteString.copyFromUtf8((String) ref);
        this.label = bytes;
        return bytes;
    }

    public List<ByteString> getTagsList() {
        return this.tags;
    }

    public boolean hasCount() {
        return (this.bitField0 & 4) == 4;
    }

    public int getCount() {
        return this.count;
    }

    public boolean hasDescription() {
        return (this.bitField0 & 8) == 8;
    }

    public ByteString getDescriptionBytes() {
        // Same lazy conversion and caching as getLabelBytes, applied to description.
        Object ref = this.description;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString bytes = ByteString.copyFromUtf8((String) ref);
        this.description = bytes;
        return bytes;
    }

    public List<ByteString> getNotesList() {
        return this.notes;
    }

    public boolean hasAlias() {
        return (this.bitField0 & 16) == 16;
    }

    public ByteString getAlias() {
        return this.alias;
    }

    public boolean hasSource() {
        return (this.bitField0 & 32) == 32;
    }

    public ByteString getSource() {
        return this.source;
    }

    public boolean hasExtra() {
        return (this.bitField0 & 64) == 64;
    }

    public ByteString getExtra() {
        return this.extra;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Computing the size first caches it and, through getLabelBytes and getDescriptionBytes,
        // converts any String fields; fields are then written in field-number order 1 to 9, with
        // each list element under its own tag.
        getSerializedSize();
        if ((this.bitField0 & 1) == 1) {
            output.writeBytes(1, this.name);
        }
        if ((this.bitField0 & 2) == 2) {
            output.writeBytes(2, getLabelBytes());
        }
        for (int i = 0; i < this.tags.size(); i++) {
            output.writeBytes(3, this.tags.get(i));
        }
        if ((this.bitField0 & 4) == 4) {
            output.writeUInt32(4, this.count);
        }
        if ((this.bitField0 & 8) == 8) {
            output.writeBytes(5, getDescriptionBytes());
        }
        for (int i2 = 0; i2 < this.notes.size(); i2++) {
            output.writeBytes(6, this.notes.get(i2));
        }
        if ((this.bitField0 & 16) == 16) {
            output.writeBytes(7, this.alias);
        }
        if ((this.bitField0 & 32) == 32) {
            output.writeBytes(8, this.source);
        }
        if ((this.bitField0 & 64) == 64) {
            output.writeBytes(9, this.extra);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // Each present single field adds its tag, length prefix and payload.
        int size2 = 0;
        if ((this.bitField0 & 1) == 1) {
            size2 = 0 + CodedOutputStream.computeBytesSize(1, this.name);
        }
        if ((this.bitField0 & 2) == 2) {
            size2 += CodedOutputStream.computeBytesSize(2, getLabelBytes());
        }
        int dataSize = 0;
        for (int i = 0; i < this.tags.size(); i++) {
            dataSize += CodedOutputStream.computeBytesSizeNoTag(this.tags.get(i));
        }
        // computeBytesSizeNoTag counts only the length and data, so one byte per element is added
        // for the tag, since 26 and 50 each fit in one varint byte. Example: two 3-byte tags give
        // 2*(1+3) + 2*1 = 10.
        int size3 = size2 + dataSize + (getTagsList().size() * 1);
        if ((this.bitField0 & 4) == 4) {
            size3 += CodedOutputStream.computeUInt32Size(4, this.count);
        }
        if ((this.bitField0 & 8) == 8) {
            size3 += CodedOutputStream.computeBytesSize(5, getDescriptionBytes());
        }
        int dataSize2 = 0;
        for (int i2 = 0; i2 < this.notes.size(); i2++) {
            dataSize2 += CodedOutputStream.computeBytesSizeNoTag(this.notes.get(i2));
        }
        int size4 = size3 + dataSize2 + (getNotesList().size() * 1);
        if ((this.bitField0 & 16) == 16) {
            size4 += CodedOutputStream.computeBytesSize(7, this.alias);
        }
        if ((this.bitField0 & 32) == 32) {
            size4 += CodedOutputStream.computeBytesSize(8, this.source);
        }
        if ((this.bitField0 & 64) == 64) {
            size4 += CodedOutputStream.computeBytesSize(9, this.extra);
        }
        // The static setters never reset this cache, so fields must be final before the first size
        // call.
        this.memoizedSerializedSize = size4;
        return size4;
    }

    @Override
    public final boolean isInitialized() {
        boolean result;
        // Only label and count are required. Example: a record holding just name and count fails
        // hasLabel, stores 0 and returns false on every later call.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            if (isInitialized == 1) {
                result = true;
            } else {
                result = false;
            }
            return result;
        } else if (!hasLabel()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if (!hasCount()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    @Override
    public ReportBuilder newBuilderForType() {
        return newBuilder();
    }

    public static ReportBuilder newBuilder() {
        return ReportBuilder.newBuilder();
    }

    @Override
    public ReportBuilder toBuilder() {
        return newBuilder(this);
    }

    public static ReportBuilder newBuilder(ScanRecord prototype) {
        // Returns a fresh builder with the prototype merged into it; toBuilder passes the current
        // record.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    // Field accessors used by the builder.
    public static ByteString setNameField(ScanRecord x0, ByteString x1) {
        // These helpers write the field directly and touch neither bitField0 nor the cached size,
        // so the caller must also set the matching presence bit through setBitField0.
        x0.name = x1;
        return x1;
    }

    public static Object setLabelField(ScanRecord x0, Object x1) {
        // Accepts a String or a ByteString, the two forms getLabelBytes can handle.
        x0.label = x1;
        return x1;
    }

    public static Object getLabelField(ScanRecord x0) {
        return x0.label;
    }

    public static Object setDescriptionField(ScanRecord x0, Object x1) {
        x0.description = x1;
        return x1;
    }

    public static Object getDescriptionField(ScanRecord x0) {
        return x0.description;
    }

    public static ByteString setAliasField(ScanRecord x0, ByteString x1) {
        x0.alias = x1;
        return x1;
    }

    public static ByteString setSourceField(ScanRecord x0, ByteString x1) {
        x0.source = x1;
        return x1;
    }

    public static ByteString setExtraField(ScanRecord x0, ByteString x1) {
        x0.extra = x1;
        return x1;
    }

    public static List setNotesField(ScanRecord x0, List x1) {
        x0.notes = x1;
        return x1;
    }

    public static List getNotesField(ScanRecord x0) {
        return x0.notes;
    }

    public static int setBitField0(ScanRecord x0, int x1) {
        // Replaces the whole mask, so the caller must pass every bit it wants to keep.
        x0.bitField0 = x1;
        return x1;
    }

    public static List setTagsField(ScanRecord x0, List x1) {
        x0.tags = x1;
        return x1;
    }

    public static List getTagsField(ScanRecord x0) {
        return x0.tags;
    }

    public static int setCountField(ScanRecord x0, int x1) {
        x0.count = x1;
        return x1;
    }

    static {
        // Runs after DEFAULT_INSTANCE and PARSER are created, giving the default instance empty
        // values in place of nulls.
        DEFAULT_INSTANCE.initFields();
    }
}
