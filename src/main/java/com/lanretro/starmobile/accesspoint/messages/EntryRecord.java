package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import app.util.StringUtils;
import i.d.e.b0;
import i.d.e.e_2;
import i.d.e.f_2;
import i.d.e.h0;
import i.d.e.i0;
import i.d.e.k_2;
import i.d.e.m_2;
import i.d.e.r_2;
import i.d.e.s;
import i.d.e.u;
import app.proto.ConstructorMarker;
import app.proto.EvidenceInfoParser;

import java.io.IOException;
import java.util.List;

/**
 * Message with repeated field 1 in values, optional field 2 in title and optional field 3 in rank.
 * Fields 2 and 3 count as present by bits 0x1 and 0x2 of bitField0, so a parsed rank of 0 is still
 * written.
 */
public final class EntryRecord extends m_2 implements MixedOrBuilder {

    public Object title;
    public static b0<EntryRecord> parser;
    public final h0 unknownFields;
    public int bitField0;
    public s values;
    public byte memoizedIsInitialized;
    public int memoizedSerializedSize;
    public static final long serialVersionUID = 0;
    public int rank;
    public static final EntryRecord DEFAULT_INSTANCE;
    static {
        EntryRecord.parser = new EvidenceInfoParser();
        DEFAULT_INSTANCE = new EntryRecord(true);
        EntryRecord.DEFAULT_INSTANCE.initFields();
    }

    @Override
    public m_2.j_2 internalGetFieldAccessorTable() {
        final m_2.j_2 table = ProtoDescriptors.getMessageTable42();
        table.c(EntryRecord.class, EntryRecordBuilder.class);
        return table;
    }

    public static EntryRecord getDefaultInstance() {
        return EntryRecord.DEFAULT_INSTANCE;
    }

    public b0<EntryRecord> getParserForType() {
        return EntryRecord.parser;
    }

    public int getSerializedSize() {
        // -1 means not computed. The cache is never cleared, so the static setters must not run
        // after the first call.
        final int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int dataSize = 0;
        // dataSize accumulates the per-element sizes without tags; the tag bytes are added on the
        // next line.
        for (int i = 0; i < this.values.size(); ++i) {
            dataSize = StringUtils.addStringSize(this.values, i, dataSize);
        }
        // Each field 1 element needs one tag byte, since tag 10 fits in a single varint byte. For
        // example, three values add 3 bytes on top of their summed data sizes.
        int size2 = dataSize + this.getFirstList().size() * 1;
        if ((this.bitField0 & 0x1) == 0x1) {
            size2 += CodedOutputStream.c(2, this.getSecond());
        }
        if ((this.bitField0 & 0x2) == 0x2) {
            size2 += CodedOutputStream.i(3, this.getThirdCount());
        }
        size2 += this.getUnknownFields().getSerializedSize();
        return this.memoizedSerializedSize = size2;
    }

    public boolean hasSecond() {
        return (this.bitField0 & 0x1) == 0x1;
    }

    @Override
    public e_2 getSecond() {
        // A String title is replaced by its e_2 form on the first call, so writeTo and later size
        // checks reuse it.
        final Object ref = this.title;
        if (ref instanceof String) {
            final e_2 b = e_2.h((String)ref);
            this.title = b;
            return b;
        }
        return (e_2)ref;
    }

    @Override
    public List<String> getFirstList() {
        return this.values;
    }

    public EntryRecord(final m_2.d<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    // The marker argument is unused; it only selects this overload.
    public EntryRecord(final m_2.d<?> builder, final ConstructorMarker marker) {
        this(builder);
    }

    @Override
    public int getThirdCount() {
        return this.rank;
    }

    public static EntryRecordBuilder newBuilder(final EntryRecord x) {
        return newBuilder().mergeFrom(x);
    }

    /**
     * The goodbye argument only selects this overload. Fields stay unset until initFields runs, as
     * the static block does for the default instance.
     */
    public EntryRecord(final boolean goodbye) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = h0.b;
    }

    public boolean hasThird() {
        return (this.bitField0 & 0x2) == 0x2;
    }

    public EntryRecordBuilder newBuilderForType(final m_2.e_2 parent) {
        return new EntryRecordBuilder(parent, null);
    }

    public static Object getTitleObject(final EntryRecord x0) {
        return x0.title;
    }

    public EntryRecordBuilder newBuilderForType() {
        return newBuilder();
    }

    public EntryRecord(final f_2 input, final k_2 extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.initFields();
        int mutable_bitField0 = 0;
        final h0.b unknownFields = h0.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                final int tag = input.u();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                            break;
                        }
                        break;
                    }
                    // Tag 10 is field 1 and tag 18 is field 2, both wire type 2. Tag 24 is field 3
                    // with wire type 0 (3 << 3 | 0 = 24).
                    case 10: {
                        // The list is created on the first element, so input without field 1 keeps
                        // the shared r_2.b default.
                        if ((mutable_bitField0 & 0x1) != 0x1) {
                            this.values = new r_2();
                            mutable_bitField0 |= 0x1;
                        }
                        this.values.u(input.f());
                        break;
                    }
                    case 18: {
                        // A repeated field 2 or 3 overwrites the earlier value; the last one in
                        // the input wins.
                        this.bitField0 |= 0x1;
                        this.title = input.f();
                        break;
                    }
                    case 24: {
                        this.bitField0 |= 0x2;
                        this.rank = input.p();
                        break;
                    }
                }
            }
        }
        catch (InvalidProtocolBufferException e) {
            e.a = this;
            throw e;
        }
        catch (IOException e2) {
            final InvalidProtocolBufferException ex = new InvalidProtocolBufferException(e2.getMessage());
            ex.a = this;
            throw ex;
        }
        finally {
            // Only a list built by this parse is rewrapped in i0; the r_2.b default is left
            // untouched. This runs on failure too.
            if ((mutable_bitField0 & 0x1) == 0x1) {
                this.values = new i0(this.values);
            }
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    // The marker argument is unused; it only selects this overload.
    public EntryRecord(final f_2 input, final k_2 extensionRegistry, final ConstructorMarker marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    public static int setRank(final EntryRecord x0, final int x1) {
        return x0.rank = x1;
    }

    public static s getValues(final EntryRecord x0) {
        return x0.values;
    }

    public static int setBitField0(final EntryRecord x0, final int x1) {
        return x0.bitField0 = x1;
    }

    public static Object setTitle(final EntryRecord x0, final Object x1) {
        return x0.title = x1;
    }

    private void initFields() {
        this.values = r_2.b;
        this.title = "";
        this.rank = 0;
    }

    public static boolean alwaysUsesFieldBuilders() {
        return m_2.alwaysUseFieldBuilders;
    }

    public static s setValues(final EntryRecord x0, final s x1) {
        return x0.values = x1;
    }

    public final boolean isInitialized() {
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        // No field is required, so the check always passes and 1 is cached.
        this.memoizedIsInitialized = 1;
        return true;
    }

    public static EntryRecordBuilder newBuilder() {
        return EntryRecordBuilder.create();
    }

    @Override
    public EntryRecord getDefaultInstanceForType() {
        return EntryRecord.DEFAULT_INSTANCE;
    }

    public EntryRecordBuilder newBuilderFromThis() {
        return newBuilder(this);
    }

    public u.a toBuilder() {
        return this.newBuilderFromThis();
    }

    public static IOException passThrough(final IOException x0) {
        return x0;
    }

    @Override
    public final h0 getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public Object writeReplace() {
        return super.writeReplace();
    }

    public void writeTo(final CodedOutputStream output) throws IOException {
        this.getSerializedSize();
        // Writes fields 1, 2 and 3 in that order, using the same presence checks as
        // getSerializedSize so the byte count matches.
        for (int i = 0; i < this.values.size(); ++i) {
            output.z(1, this.values.K(i));
        }
        if ((this.bitField0 & 0x1) == 0x1) {
            output.z(2, this.getSecond());
        }
        if ((this.bitField0 & 0x2) == 0x2) {
            output.G(3, this.rank);
        }
        this.getUnknownFields().writeTo(output);
    }
}
