package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import i.d.e.h0;
import i.d.e.i0;
import i.d.e.m_2;
import i.d.e.r_2;
import i.d.e.s;
import i.d.e.u;
import i.d.e.v;
import app.proto.AccessTag;
import app.proto.ProtoParser25;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Message with three repeated byte-string fields (1 to 3) and a repeated ScanEntry field (4). The
 * list getters return the stored list itself. The static setters replace a field without resetting
 * memoizedSerializedSize.
 */
public final class ScanCatalog extends
        m_2 implements
        ScanCatalogOrBuilder {
    // Use ScanCatalog.newBuilder() to construct.
    public ScanCatalog(m_2.d<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * The tag argument is ignored.
     */
    public ScanCatalog(m_2.d builder, AccessTag tag) {
        this(builder);
    }
    /**
     * Skips initFields. The static block below calls initFields right after this, so the default
     * instance gets empty lists.
     */
    public ScanCatalog(boolean noInit) {
        this.unknownFields = h0.b;
    }

    public static final long serialVersionUID = 0L;

    public static final ScanCatalog defaultInstance;
    public static ScanCatalog getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public ScanCatalog getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public v getDefaultInstanceForType_2() {
        return getDefaultInstanceForType();
    }

    public final h0 unknownFields;
    @Override
    public final h0
    getUnknownFields() {
        return this.unknownFields;
    }
    /**
     * Parsing constructor. A tag is (field number << 3) | wire type, so 10, 18, 26 and 34 are
     * fields 1 to 4 with wire type 2 (length-delimited). A tag of 0, or an unknown field that
     * parseUnknownField rejects, ends the loop.
     */
    public ScanCatalog(
            i.d.e.f_2 input,
            i.d.e.k_2 extensionRegistry) {
        try {
            // Defaults come first, so a field absent from the input stays an empty list.
            initFields();
            // Bit n is set once list n has been replaced by a fresh list during this parse.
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
                    case 10: {
                        // The fresh list is created only on the first element, so the static empty
                        // default from initFields is never added to. Later elements append to the
                        // same list.
                        if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                            names_ = new r_2();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        i.d.e.e_2 bs = input.f();
                        names_.u(bs);
                        break;
                    }
                    case 18: {
                        if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                            digests_ = new r_2();
                            mutable_bitField0_ |= 0x00000002;
                        }
                        i.d.e.e_2 bs = input.f();
                        digests_.u(bs);
                        break;
                    }
                    case 26: {
                        if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                            labels_ = new r_2();
                            mutable_bitField0_ |= 0x00000004;
                        }
                        i.d.e.e_2 bs = input.f();
                        labels_.u(bs);
                        break;
                    }
                    case 34: {
                        if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                            items_ = new ArrayList<ScanEntry>();
                            mutable_bitField0_ |= 0x00000008;
                        }
                        items_.add(input.j(ScanEntry.PARSER, extensionRegistry));
                        break;
                    }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Both failure paths store this instance on the exception and rethrow. The finally
                // block still runs before the exception propagates.
                e.a = this;
                throw e;
            } catch (IOException e) {
                // Other I/O failures are rethrown as InvalidProtocolBufferException, keeping only
                // the message text.
                InvalidProtocolBufferException wrapped =
                        new InvalidProtocolBufferException(e.getMessage());
                wrapped.a = this;
                throw wrapped;
            } finally {
                // This runs on success and failure alike. Only lists created during this parse are
                // replaced here; untouched fields keep their defaults.
                if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                    names_ = new i0(names_);
                }
                if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                    digests_ = new i0(digests_);
                }
                if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                    labels_ = new i0(labels_);
                }
                if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                    items_ = Collections.unmodifiableList(items_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves the constructor undeclared and unwrapped.
            throw sneakyThrow(thrown);
        }
    }
    public ScanCatalog(
            i.d.e.f_2 input,
            i.d.e.k_2 extensionRegistry,
            AccessTag tag) {
        this(input, extensionRegistry);
    }

    /**
     * This does not reset memoizedSerializedSize. A size computed earlier stays in use.
     */
    public static s setNames(ScanCatalog message, s names) {
        message.names_ = names;
        return names;
    }

    public static List setItems(ScanCatalog message, List items) {
        message.items_ = items;
        return items;
    }

    public static s getNames(ScanCatalog message) {
        return message.names_;
    }

    public static s setDigests(ScanCatalog message, s digests) {
        message.digests_ = digests;
        return digests;
    }

    public static IOException passThrough(IOException e) {
        return e;
    }

    public static s getDigests(ScanCatalog message) {
        return message.digests_;
    }

    public static s setLabels(ScanCatalog message, s labels) {
        message.labels_ = labels;
        return labels;
    }

    public static s getLabels(ScanCatalog message) {
        return message.labels_;
    }

    public static List getItems(ScanCatalog message) {
        return message.items_;
    }

    public static boolean usesFieldBuilders() {
        return m_2.alwaysUseFieldBuilders;
    }

    public static boolean alwaysUsesFieldBuilders() {
        return m_2.alwaysUseFieldBuilders;
    }

    @Override
    public m_2.j_2 internalGetFieldAccessorTable() {
        m_2.j_2 table = AccessPointProto.getScanCatalogAccessorTable();
        table.c(ScanCatalog.class, ScanCatalogBuilder.class);
        return table;
    }

    public static i.d.e.b0<ScanCatalog> PARSER =
            new ProtoParser25();

    @Override
    public i.d.e.b0<ScanCatalog> getParserForType() {
        return PARSER;
    }

    public s names_;
    @Override
    public List<String>
    getAddressesList() {
        return names_;
    }

    public s digests_;
    @Override
    public List<String>
    getHeadersList() {
        return digests_;
    }

    public s labels_;
    @Override
    public List<String>
    getCookiesList() {
        return labels_;
    }

    public List<ScanEntry> items_;

    private void initFields() {
        names_ = r_2.b;
        digests_ = r_2.b;
        labels_ = r_2.b;
        items_ = Collections.emptyList();
    }
    public byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        // -1 means not yet computed. There are no required-field checks, so the result is always
        // true.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) {
        try {
            // Computes and caches the size before anything is written. The return value is not
            // used here.
            getSerializedSize();
            // Fields are written in field-number order, then the unknown fields. The size
            // computation below follows the same parts.
            for (int i = 0; i < names_.size(); i++) {
                output.z(1, names_.K(i));
            }
            for (int i = 0; i < digests_.size(); i++) {
                output.z(2, digests_.K(i));
            }
            for (int i = 0; i < labels_.size(); i++) {
                output.z(3, labels_.K(i));
            }
            for (int i = 0; i < items_.size(); i++) {
                output.J(4, items_.get(i));
            }
            getUnknownFields().writeTo(output);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
        // -1 means not computed. This class never resets the cache, so the value reflects the
        // fields at the first call.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        {
            int dataSize = 0;
            for (int j = 0; j < names_.size(); j++) {
                dataSize = i.b.c.a.a.H(names_, j, dataSize);
            }
            size += dataSize;
            // Tags 10, 18 and 26 each fit in one byte, so each element adds one tag byte on top of
            // its data. For example, 3 names add 3 bytes here.
            size += 1 * getAddressesList().size();
        }
        {
            int dataSize = 0;
            for (int j = 0; j < digests_.size(); j++) {
                dataSize = i.b.c.a.a.H(digests_, j, dataSize);
            }
            size += dataSize;
            size += 1 * getHeadersList().size();
        }
        {
            int dataSize = 0;
            for (int j = 0; j < labels_.size(); j++) {
                dataSize = i.b.c.a.a.H(labels_, j, dataSize);
            }
            size += dataSize;
            size += 1 * getCookiesList().size();
        }
        for (int i = 0; i < items_.size(); i++) {
            size += CodedOutputStream
                    .n(4, items_.get(i));
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public Object writeReplace() {
        return super.writeReplace();
    }

    @Override
    public ScanCatalogBuilder newBuilderForType(m_2.e_2 parent) {
        return new ScanCatalogBuilder(parent, null);
    }

    @Override
    public ScanCatalogBuilder newBuilderForType() { return newBuilder(); }
    public static ScanCatalogBuilder newBuilder() {
        return ScanCatalogBuilder.create();
    }
    public ScanCatalogBuilder toBuilderInternal() { return newBuilder(this); }
    public static ScanCatalogBuilder newBuilder(ScanCatalog prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public u.a toBuilder() {
        return toBuilderInternal();
    }

    static {
        // The no-init constructor leaves the fields unset, and initFields then gives the default
        // instance its empty lists.
        defaultInstance = new ScanCatalog(true);
        defaultInstance.initFields();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
