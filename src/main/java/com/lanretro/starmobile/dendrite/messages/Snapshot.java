package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import i.d.e.h0;
import i.d.e.i0;
import i.d.e.m_2;
import i.d.e.r_2;
import i.d.e.s;
import app.dendrite.parsers.SnapshotParser;
import app.dendrite.parsers.ConstructorMarker;
import app.util.StringUtils;

import java.io.IOException;
import java.util.List;

/**
 * Message with fields title (1), author (2), tags (3, repeated), summary (4) and count (5).
 * Presence bits cover only the four single-valued fields.
 */
public final class Snapshot extends
        m_2 implements
        ReportOrBuilder {
    // Use Snapshot.newBuilder() to construct.
    public Snapshot(m_2.d<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }
    public Snapshot(m_2.d builder, ConstructorMarker marker) {
        this(builder);
    }
    public Snapshot(boolean noInit) { this.unknownFields = h0.b; }

    public static final Snapshot defaultInstance;
    public static Snapshot getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public Snapshot getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final h0 unknownFields;
    @Override
    public final h0 getUnknownFields() {
        return this.unknownFields;
    }
    public Snapshot(
            i.d.e.f_2 input,
            i.d.e.k_2 extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        // Local flag kept apart from bitField0_, so its 0x4 bit for tags does not clash with
        // summary's presence bit 0x4.
        int mutable_bitField0_ = 0;
        h0.b unknownFields =
                h0.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.u();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2 = 10). For single-valued
                    // fields, a later occurrence overwrites the earlier one.
                    case 10: {
                        bitField0_ |= 0x00000001;
                        title = input.f();
                        break;
                    }
                    case 18: {
                        bitField0_ |= 0x00000002;
                        author = input.f();
                        break;
                    }
                    case 26: {
                        // A new list is made on the first tag 26 only. Until then, tags is the
                        // shared default from initFields, which must not receive elements.
                        if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                            tags = new r_2();
                            mutable_bitField0_ |= 0x00000004;
                        }
                        // Every occurrence is appended, so duplicates and input order are kept.
                        tags.u(input.f());
                        break;
                    }
                    // Tag 34 is field 4 with wire type 2 (4 << 3 | 2 = 34).
                    case 34: {
                        bitField0_ |= 0x00000004;
                        summary = input.f();
                        break;
                    }
                    // Tag 40 is field 5 with wire type 0 (5 << 3 | 0 = 40).
                    case 40: {
                        bitField0_ |= 0x00000008;
                        count = input.p();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            e.a = this;
            throw e;
        } catch (IOException e) {
            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
            wrapped.a = this;
            throw wrapped;
        } finally {
            // The list is wrapped once, and only if at least one tag was read. This also happens
            // when parsing fails partway through.
            if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                tags = new i0(tags);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public Snapshot(
            i.d.e.f_2 input,
            i.d.e.k_2 extensionRegistry,
            ConstructorMarker marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    @Override
    public m_2.j_2
    internalGetFieldAccessorTable() {
        m_2.j_2 table = DendriteDescriptors.getSnapshotFieldAccessorTable();
        table.c(
                Snapshot.class, SnapshotBuilder.class);
        return table;
    }

    public static i.d.e.b0<Snapshot> PARSER =
            new SnapshotParser();
    @Override
    public i.d.e.b0<Snapshot> getParserForType() {
        return PARSER;
    }

    /**
     * Bit 0x1 marks title, 0x2 author, 0x4 summary and 0x8 count. tags has no bit; an empty list
     * means no tags.
     */
    public int bitField0_;
    public Object title;
    @Override
    public boolean hasKey() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    @Override
    public String getKey() {
        Object ref = title;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            i.d.e.e_2 bs =
                    (i.d.e.e_2) ref;
            String s = bs.s();
            if (bs.k()) {
                title = s;
            }
            return s;
        }
    }

    @Override
    public i.d.e.e_2
    getKeyBytes() {
        Object ref = title;
        if (ref instanceof String) {
            i.d.e.e_2 b =
                    i.d.e.e_2.h(
                            (String) ref);
            title = b;
            return b;
        } else {
            return (i.d.e.e_2) ref;
        }
    }

    public Object author;
    @Override
    public boolean hasValue() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    @Override
    public String getValue() {
        Object ref = author;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            i.d.e.e_2 bs =
                    (i.d.e.e_2) ref;
            String s = bs.s();
            if (bs.k()) {
                author = s;
            }
            return s;
        }
    }

    @Override
    public i.d.e.e_2
    getValueBytes() {
        Object ref = author;
        if (ref instanceof String) {
            i.d.e.e_2 b =
                    i.d.e.e_2.h(
                            (String) ref);
            author = b;
            return b;
        } else {
            return (i.d.e.e_2) ref;
        }
    }

    public s tags;
    @Override
    public List<String>
    getTagsList() {
        // Returns the stored list itself, not a copy.
        return tags;
    }

    public Object summary;
    @Override
    public boolean hasFlag() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    @Override
    public i.d.e.e_2
    getDataBytes() {
        // summary may hold a String or an i.d.e.e_2. Here a String is replaced by its byte form.
        Object ref = summary;
        if (ref instanceof String) {
            i.d.e.e_2 b =
                    i.d.e.e_2.h(
                            (String) ref);
            summary = b;
            return b;
        } else {
            return (i.d.e.e_2) ref;
        }
    }

    public int count;
    @Override
    public boolean hasExtra() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    @Override
    public int getExtraCount() {
        return count;
    }

    private void initFields() {
        title = "";
        author = "";
        // Shared default used until the parser or setTags puts a list in place.
        tags = r_2.b;
        summary = "";
        count = 0;
    }

    // Static field accessors.
    public static int setCount(Snapshot message, int count) {
        message.count = count;
        return count;
    }

    public static s setTags(Snapshot message, s tags) {
        // Sets the list without touching bitField0_ or the cached size.
        message.tags = tags;
        return tags;
    }

    public static Object setTitle(Snapshot message, Object title) {
        message.title = title;
        return title;
    }

    public static int setBitField0(Snapshot message, int bits) {
        message.bitField0_ = bits;
        return bits;
    }

    public static Object getTitle(Snapshot message) {
        return message.title;
    }

    public static Object setAuthor(Snapshot message, Object author) {
        message.author = author;
        return author;
    }

    public static Object getAuthor(Snapshot message) {
        return message.author;
    }

    public static Object setSummary(Snapshot message, Object summary) {
        message.summary = summary;
        return summary;
    }

    public static s getTags(Snapshot message) {
        return message.tags;
    }

    public static Object getSummary(Snapshot message) {
        return message.summary;
    }

    public static boolean isAlwaysUseFieldBuilders() {
        return m_2.alwaysUseFieldBuilders;
    }

    public byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.z(1, getKeyBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.z(2, getValueBytes());
        }
        // Each tag is written as its own field 3 entry, whatever the bits say. An empty list
        // writes nothing.
        for (int i = 0; i < tags.size(); i++) {
            output.z(3, tags.K(i));
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.z(4, getDataBytes());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            // count is written when bit 0x8 is set, even if the value is 0.
            output.T(5, count);
        }
        getUnknownFields().writeTo(output);
    }

    public int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .c(1, getKeyBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .c(2, getValueBytes());
        }
        {
            // Covers only the element part. The tag bytes are added separately two lines below.
            int dataSize = 0;
            for (int i = 0; i < tags.size(); i++) {
                dataSize = StringUtils.accumulateSize(tags, i, dataSize);
            }
            size += dataSize;
            // Tag 26 fits in one byte, so each element adds one byte of tag. For example, 3 tags
            // add 3 bytes on top of dataSize.
            size += 1 * getTagsList().size();
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .c(4, getDataBytes());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                    .s(5, count);
        }
        size += getUnknownFields().getSerializedSize();
        // Cached once and never cleared, so later changes made through the static setters do not
        // update it.
        memoizedSerializedSize = size;
        return size;
    }

    public static final long serialVersionUID = 0L;
    @Override public Object writeReplace() {
        return super.writeReplace();
    }

    public static SnapshotBuilder newBuilder() {
        return SnapshotBuilder.create();
    }
    @Override
    public SnapshotBuilder newBuilderForType() {
        return newBuilder();
    }
    public static SnapshotBuilder newBuilder(Snapshot prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    public SnapshotBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    public SnapshotBuilder newBuilderForType(
            m_2.e_2 parent) {
        SnapshotBuilder builder = new SnapshotBuilder(
                parent, null);
        return builder;
    }

    static {
        // Built without parsing. initFields gives empty strings, the shared empty tag list and
        // count 0.
        defaultInstance = new Snapshot(true);
        defaultInstance.initFields();
    }
}
