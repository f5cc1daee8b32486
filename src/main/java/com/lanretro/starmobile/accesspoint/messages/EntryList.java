package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import i.d.e.b0;
import i.d.e.f_2;
import i.d.e.h0;
import i.d.e.k_2;
import i.d.e.m_2;
import i.d.e.u;
import app.proto.ConstructorMarker;
import app.proto.ProtoParser02;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Message holding repeated field 1 as a list of Entry in entries. There are no presence bits, only
 * the list.
 */
public final class EntryList extends m_2 implements BaseOrBuilder {

    public int memoizedSerializedSize;
    public static final long serialVersionUID = 0;
    public List<Entry> entries;
    public static b0<EntryList> parser;
    public static final EntryList DEFAULT_INSTANCE;
    public final h0 unknownFields;
    public byte memoizedIsInitialized;
    static {
        EntryList.parser = new ProtoParser02();
        DEFAULT_INSTANCE = new EntryList(true);
        // initFields gives the default instance an empty list rather than null.
        EntryList.DEFAULT_INSTANCE.initFields();
    }

    @Override
    public EntryList getDefaultInstanceForType() {
        return EntryList.DEFAULT_INSTANCE;
    }

    public static EntryList getDefaultInstance() {
        return EntryList.DEFAULT_INSTANCE;
    }

    public b0<EntryList> getParserForType() {
        return EntryList.parser;
    }

    public int getSerializedSize() {
        // -1 means not yet computed. The cache is never reset, so entries must not be replaced
        // through setEntries after the first call.
        final int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int n = 0;
        // Each element adds its own tagged size under field 1. writeTo must emit the same elements
        // in the same order.
        for (int i = 0; i < this.entries.size(); ++i) {
            n += CodedOutputStream.n(1, this.entries.get(i));
        }
        n += this.getUnknownFields().getSerializedSize();
        return this.memoizedSerializedSize = n;
    }

    @Override
    public final h0 getUnknownFields() {
        return this.unknownFields;
    }

    public EntryList(final boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = h0.b;
    }

    @Override
    public m_2.j_2 internalGetFieldAccessorTable() {
        final m_2.j_2 table = ProtoDescriptors.getMessageTable12();
        table.c(EntryList.class, EntryListBuilder.class);
        return table;
    }

    public EntryListBuilder newBuilderForType() {
        return newBuilder();
    }

    public static List getEntries(final EntryList x0) {
        return x0.entries;
    }

    public static boolean alwaysUsesFieldBuilders() {
        return m_2.alwaysUseFieldBuilders;
    }

    public static EntryListBuilder newBuilder(final EntryList prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public EntryList(final f_2 input, final k_2 extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.initFields();
        // Bit 0x1 records whether this parse replaced the empty default with its own ArrayList; it
        // never leaves the constructor.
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
                        // A false return ends parsing early and keeps the entries read so far.
                        if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                            break;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2 = 10). Each occurrence
                    // appends one Entry, in input order, duplicates included.
                    case 10: {
                        // The list is created on the first element, so input with no field 1 keeps
                        // the shared Collections.emptyList().
                        if ((mutable_bitField0 & 0x1) != 0x1) {
                            this.entries = new ArrayList<>();
                            mutable_bitField0 |= 0x1;
                        }
                        this.entries.add(input.j(Entry.parser, extensionRegistry));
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
            // Other I/O failures are rethrown as InvalidProtocolBufferException with only the
            // message text; this partial instance is stored on it.
            final InvalidProtocolBufferException ex = new InvalidProtocolBufferException(e2.getMessage());
            ex.a = this;
            throw ex;
        }
        finally {
            // Only a list built by this parse is wrapped. This also runs when parsing fails, so
            // the partial instance on the exception has an unmodifiable list too.
            if ((mutable_bitField0 & 0x1) == 0x1) {
                this.entries = Collections.unmodifiableList(this.entries);
            }
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    // The marker argument is unused; it only selects this overload.
    public EntryList(final f_2 input, final k_2 extensionRegistry, final ConstructorMarker marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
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

    public EntryListBuilder newBuilderFromThis() {
        return newBuilder(this);
    }

    public EntryListBuilder newBuilderForType(final m_2.e_2 parent) {
        return new EntryListBuilder(parent, null);
    }

    public static EntryListBuilder newBuilder() {
        return EntryListBuilder.create();
    }

    @Override
    public Object writeReplace() {
        return super.writeReplace();
    }

    private void initFields() {
        this.entries = Collections.<Entry>emptyList();
    }

    public static boolean fieldBuildersAlwaysUsed() {
        return m_2.alwaysUseFieldBuilders;
    }

    public static List setEntries(final EntryList x0, final List x1) {
        return x0.entries = x1;
    }

    public void writeTo(final CodedOutputStream output) throws IOException {
        // Called only to fill memoizedSerializedSize before writing; the value is discarded.
        this.getSerializedSize();
        for (int i = 0; i < this.entries.size(); ++i) {
            output.J(1, this.entries.get(i));
        }
        this.getUnknownFields().writeTo(output);
    }

    public static IOException passThrough(final IOException x0) {
        return x0;
    }

    public EntryList(final m_2.d<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    // The marker argument is unused; it only selects this overload.
    public EntryList(final m_2.d<?> builder, final ConstructorMarker marker) {
        this(builder);
    }

    @Override
    public u.a toBuilder() {
        return this.newBuilderFromThis();
    }
}
