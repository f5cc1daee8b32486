package com.lanretro.starmobile.beryllium.proto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import i.d.e.b0;
import i.d.e.e_2;
import i.d.e.f_2;
import i.d.e.k_2;
import i.d.e.n_2;
import app.parser.beryllium.BerylliumParserE;
import app.parser.beryllium.BerylliumPlaceholderA;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Message with nine fields. Only label and count are required (see isInitialized). tags and notes
 * are repeated fields; the others are single values that are either set or absent.
 */
public final class ScanRecord extends n_2 implements ScanResultOrBuilder {
    /**
     * Built with the no-init constructor, so its fields stay null until the static block at the
     * end of the class runs initFields.
     */
    public static final ScanRecord DEFAULT_INSTANCE = new ScanRecord(true);
    public static b0<ScanRecord> PARSER = new BerylliumParserE();
    public static final long serialVersionUID = 0;
    /**
     * Presence bits: 1 name, 2 label, 4 count, 8 description, 16 alias, 32 source, 64 extra. The
     * bit values do not follow field numbers. tags and notes have no bit; an empty list means
     * absent.
     */
    public int bitField0;
    public int count;
    /**
     * Holds either a String or the bytes form. getDescriptionBytes swaps a String for bytes.
     */
    public Object description;
    public e_2 extra;
    public Object label;
    public e_2 alias;
    /**
     * -1 means not yet checked, 0 means missing a required field, 1 means complete.
     */
    public byte memoizedIsInitialized;
    /**
     * -1 means not yet computed.
     */
    public int memoizedSerializedSize;
    public e_2 name;
    public List<e_2> notes;
    public e_2 source;
    public List<e_2> tags;

    /**
     * Reads tags until a 0 tag, or until parseUnknownField returns false. On any throw the partly
     * filled message is still left with read-only lists.
     */
    public ScanRecord(f_2 input, k_2 extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        initFields();
        // Local bits record which repeated lists got a fresh ArrayList: 4 tags, 32 notes. They are
        // separate from bitField0, where 4 means count.
        int mutable_bitField0_ = 0;
        boolean done = false;
        while (!done) {
            try {
                try {
                    int tmp = input.u();
                    if (tmp != 0) {
                        // Tag is (field << 3) | wire type. For example 10 = (1 << 3) | 2 is field
                        // 1, length-delimited, and 32 = (4 << 3) | 0 is field 4, varint.
                        if (tmp == 10) {
                            this.bitField0 |= 1;
                            this.name = input.f();
                        } else if (tmp == 18) {
                            this.bitField0 |= 2;
                            this.label = input.f();
                        } else if (tmp == 26) {
                            // The first element replaces the shared empty list with an ArrayList.
                            // Repeats append in wire order.
                            if ((mutable_bitField0_ & 4) != 4) {
                                this.tags = new ArrayList();
                                mutable_bitField0_ |= 4;
                            }
                            this.tags.add(input.f());
                        } else if (tmp == 32) {
                            this.bitField0 |= 4;
                            this.count = input.p();
                        } else if (tmp == 42) {
                            this.bitField0 |= 8;
                            this.description = input.f();
                        } else if (tmp != 50) {
                            if (tmp == 58) {
                                this.bitField0 |= 16;
                                this.alias = input.f();
                            } else if (tmp == 66) {
                                this.bitField0 |= 32;
                                this.source = input.f();
                            } else if (tmp != 74) {
                                // Any other tag goes to parseUnknownField. A false result ends the
                                // message.
                                if (!parseUnknownField(input, extensionRegistry, tmp)) {
                                    done = true;
                                }
                            } else {
                                this.bitField0 |= 64;
                                this.extra = input.f();
                            }
                        } else {
                            if ((mutable_bitField0_ & 32) != 32) {
                                this.notes = new ArrayList();
                                mutable_bitField0_ |= 32;
                            }
                            this.notes.add(input.f());
                        }
                    } else {
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The partly parsed message is attached before rethrowing.
                    e.a = this;
                    throw e;
                } catch (IOException e2) {
                    // Plain IOExceptions are rewrapped so callers only see
                    // InvalidProtocolBufferException, with the partial message attached.
                    InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e2.getMessage());
                    wrapped.a = this;
                    throw wrapped;
                }
            } catch (Throwable th) {
                // Lists are frozen before any throw leaves, so the attached partial message is
                // read-only too.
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
        // The normal end freezes the lists the same way. A list that was never added to stays the
        // shared empty list.
        if ((mutable_bitField0_ & 4) == 4) {
            this.tags = Collections.unmodifiableList(this.tags);
        }
        if ((mutable_bitField0_ & 32) == 32) {
            this.notes = Collections.unmodifiableList(this.notes);
        }
        makeExtensionsImmutable();
    }

    public ScanRecord(f_2 input, k_2 extensionRegistry, BerylliumPlaceholderA marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    public ScanRecord(n_2.a builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    public ScanRecord(n_2.a builder, BerylliumPlaceholderA marker) {
        this(builder);
    }

    public ScanRecord(boolean noInit) {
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
    public b0<ScanRecord> getParserForType() {
        return PARSER;
    }

    private void initFields() {
        this.name = e_2.a_5;
        this.label = "";
        this.tags = Collections.emptyList();
        this.count = 0;
        this.description = "";
        this.notes = Collections.emptyList();
        // name, extra, source and alias all start as one shared default value.
        e_2 byteStrings = e_2.a_5;
        this.extra = byteStrings;
        this.source = byteStrings;
        this.alias = byteStrings;
    }

    @Override
    public boolean hasName() {
        return (this.bitField0 & 1) == 1;
    }

    @Override
    public e_2 getName() {
        return this.name;
    }

    @Override
    public boolean hasLabel() {
        return (this.bitField0 & 2) == 2;
    }

    @Override
    public e_2 getLabelBytes() {
        // A String is encoded once and the field is overwritten with the bytes, so later calls and
        // writeTo reuse that encoding.
        Object ref = this.label;
        if (!(ref instanceof String)) {
            return (e_2) ref;
        }
        e_2 bytes = e_2.h((String) ref);
        this.label = bytes;
        return bytes;
    }

    @Override
    public List<e_2> getTagsList() {
        return this.tags;
    }

    @Override
    public boolean hasCount() {
        return (this.bitField0 & 4) == 4;
    }

    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public boolean hasDescription() {
        return (this.bitField0 & 8) == 8;
    }

    @Override
    public e_2 getDescriptionBytes() {
        Object ref = this.description;
        if (!(ref instanceof String)) {
            return (e_2) ref;
        }
        e_2 bytes = e_2.h((String) ref);
        this.description = bytes;
        return bytes;
    }

    @Override
    public List<e_2> getNotesList() {
        return this.notes;
    }

    @Override
    public boolean hasAlias() {
        return (this.bitField0 & 16) == 16;
    }

    @Override
    public e_2 getAlias() {
        return this.alias;
    }

    @Override
    public boolean hasSource() {
        return (this.bitField0 & 32) == 32;
    }

    @Override
    public e_2 getSource() {
        return this.source;
    }

    @Override
    public boolean hasExtra() {
        return (this.bitField0 & 64) == 64;
    }

    @Override
    public e_2 getExtra() {
        return this.extra;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Called for its side effect of filling memoizedSerializedSize before any bytes are
        // written.
        getSerializedSize();
        if ((this.bitField0 & 1) == 1) {
            output.z(1, this.name);
        }
        if ((this.bitField0 & 2) == 2) {
            output.z(2, getLabelBytes());
        }
        for (int i = 0; i < this.tags.size(); i++) {
            output.z(3, this.tags.get(i));
        }
        if ((this.bitField0 & 4) == 4) {
            output.T(4, this.count);
        }
        if ((this.bitField0 & 8) == 8) {
            output.z(5, getDescriptionBytes());
        }
        for (int i2 = 0; i2 < this.notes.size(); i2++) {
            output.z(6, this.notes.get(i2));
        }
        if ((this.bitField0 & 16) == 16) {
            output.z(7, this.alias);
        }
        if ((this.bitField0 & 32) == 32) {
            output.z(8, this.source);
        }
        if ((this.bitField0 & 64) == 64) {
            output.z(9, this.extra);
        }
    }

    @Override
    public int getSerializedSize() {
        // Computed once and cached. Changing fields afterwards does not update the cached size.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if ((this.bitField0 & 1) == 1) {
            size2 = 0 + CodedOutputStream.c(1, this.name);
        }
        if ((this.bitField0 & 2) == 2) {
            size2 += CodedOutputStream.c(2, getLabelBytes());
        }
        int dataSize = 0;
        for (int i = 0; i < this.tags.size(); i++) {
            dataSize += CodedOutputStream.d(this.tags.get(i));
        }
        // Adds one tag byte per element, because tag 26 fits in a single byte. For example, three
        // tags add 3 bytes.
        int size3 = size2 + dataSize + (getTagsList().size() * 1);
        if ((this.bitField0 & 4) == 4) {
            size3 += CodedOutputStream.s(4, this.count);
        }
        if ((this.bitField0 & 8) == 8) {
            size3 += CodedOutputStream.c(5, getDescriptionBytes());
        }
        int dataSize2 = 0;
        for (int i2 = 0; i2 < this.notes.size(); i2++) {
            dataSize2 += CodedOutputStream.d(this.notes.get(i2));
        }
        // Same for notes: tag 50 is also one byte per element.
        int size4 = size3 + dataSize2 + (getNotesList().size() * 1);
        if ((this.bitField0 & 16) == 16) {
            size4 += CodedOutputStream.c(7, this.alias);
        }
        if ((this.bitField0 & 32) == 32) {
            size4 += CodedOutputStream.c(8, this.source);
        }
        if ((this.bitField0 & 64) == 64) {
            size4 += CodedOutputStream.c(9, this.extra);
        }
        this.memoizedSerializedSize = size4;
        return size4;
    }

    @Override
    public final boolean isInitialized() {
        // Checks that label and count are present. The answer is cached in memoizedIsInitialized,
        // so later field changes are not rechecked.
        boolean result;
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
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public Object writeReplace() {
        return super.writeReplace();
    }

    // Field accessors used by the builder.
    public static e_2 setNameField(ScanRecord x0, e_2 x1) {
        x0.name = x1;
        return x1;
    }

    public static Object setLabelField(ScanRecord x0, Object x1) {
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

    public static e_2 setAliasField(ScanRecord x0, e_2 x1) {
        x0.alias = x1;
        return x1;
    }

    public static e_2 setSourceField(ScanRecord x0, e_2 x1) {
        x0.source = x1;
        return x1;
    }

    public static e_2 setExtraField(ScanRecord x0, e_2 x1) {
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

    /**
     * Replaces the whole mask, so every presence bit is set at once.
     */
    public static int setBitField0(ScanRecord x0, int x1) {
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
        // Runs after DEFAULT_INSTANCE and PARSER are assigned. Before this line the default
        // instance holds null fields.
        DEFAULT_INSTANCE.initFields();
    }
}
