package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.InvalidProtocolBufferException;

import app.dendrite.parsers.ConstructorMarker;
import app.dendrite.parsers.MessageParser32;
import app.util.StringUtils;
import i.d.e.b0;
import i.d.e.f_2;
import i.d.e.h0;
import i.d.e.i0;
import i.d.e.k_2;
import i.d.e.m_2;
import i.d.e.r_2;
import i.d.e.s;
import i.d.e.u;

import java.io.IOException;
import java.util.List;

/**
 * Message with one repeated string field, names (field 1, tag 10).
 */
public final class NameList extends m_2
        implements TagListOrBuilder {
    // Use NameList.newBuilder() to construct.
    public NameList(m_2.d<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    public NameList(m_2.d builder, ConstructorMarker marker) {
        this(builder);
    }

    /**
     * Builds DEFAULT_INSTANCE; names stays null until the static block calls initFields.
     */
    public NameList(boolean noInit) {
        this.unknownFields = h0.b;
    }

    public static final long serialVersionUID = 0L;

    @Override
    public final h0 getUnknownFields() {
        return this.unknownFields;
    }

    public NameList(
            f_2 input,
            k_2 extensionRegistry)
            throws InvalidProtocolBufferException {
        // Sets names to its initial value, so input without tag 10 still leaves names assigned.
        initFields();
        // Bit 0x1 records that a list owned by this instance replaced the initial value.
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
                    // Tag 10 is field 1 with wire type 2 (length-delimited). The list is created
                    // only on the first such tag, so later tags append to the same list.
                    case 10: {
                        if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                            names = new r_2();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        names.u(input.f());
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            e.a = this;
            throw e;
        } catch (java.io.IOException e) {
            InvalidProtocolBufferException wrapped =
                    new InvalidProtocolBufferException(e.getMessage());
            wrapped.a = this;
            throw wrapped;
        } finally {
            // Runs on success and on failure; only a list this parser created is wrapped, and the
            // initial value is left as is.
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                names = new i0(names);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public NameList(f_2 input, k_2 extensionRegistry, ConstructorMarker marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    @Override
    public m_2.j_2 internalGetFieldAccessorTable() {
        m_2.j_2 table = DendriteDescriptors.getNameListAccessorTable();
        table.c(NameList.class, NameListBuilder.class);
        return table;
    }

    public static IOException unwrapIOException(IOException e) {
        return e;
    }

    public static b0<NameList> PARSER =
            new MessageParser32();

    public s names;

    @Override
    public List<String>
    getTagList() {
        return names;
    }

    public static s setNames(NameList message, s names) {
        message.names = names;
        return names;
    }

    public static s getNames(NameList message) {
        return message.names;
    }

    public static boolean useFieldBuilders() {
        return m_2.alwaysUseFieldBuilders;
    }

    @Override
    public NameList getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    private void initFields() {
        names = r_2.b;
    }

    public byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        getSerializedSize();
        // Elements are written in list order, each under field number 1.
        for (int i = 0; i < names.size(); i++) {
            output.z(1, names.K(i));
        }
        getUnknownFields().writeTo(output);
    }

    public int memoizedSerializedSize = -1;

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        {
            int dataSize = 0;
            for (int i = 0; i < names.size(); i++) {
                dataSize = StringUtils.addStringSize(names, i, dataSize);
            }
            size += dataSize;
            // Each element carries a one-byte tag, because tag 10 fits in one varint byte; three
            // names add 3 bytes on top of their data sizes.
            size += 1 * getTagList().size();
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public Object writeReplace()
            throws java.io.ObjectStreamException {
        return super.writeReplace();
    }


    public NameListBuilder toBuilderCopy() {
        return newBuilderFrom(this);
    }

    public static NameListBuilder newBuilderFrom(NameList prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public static NameListBuilder newBuilder() {
        return NameListBuilder.create();
    }

    public static NameList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public b0<NameList> getParserForType() {
        return PARSER;
    }

    @Override
    public NameListBuilder newBuilderForType(
            m_2.e_2 parent) {
        return new NameListBuilder(parent, null);
    }

    @Override
    public NameListBuilder newBuilderForType() {
        return newBuilder();
    }

    public static final NameList DEFAULT_INSTANCE;

    static {
        // Without initFields here, names would be null, and getTagList, writeTo and
        // getSerializedSize would fail on the default instance.
        DEFAULT_INSTANCE = new NameList(true);
        DEFAULT_INSTANCE.initFields();
    }

    public u.a toBuilder() {
        return toBuilderCopy();
    }


    public final h0 unknownFields;
}
