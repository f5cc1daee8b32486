package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import app.dendrite.parsers.ConstructorMarker;
import app.dendrite.parsers.ReflectedParser;
import i.d.e.b0;
import i.d.e.h0;
import i.d.e.m_2;
import i.d.e.u;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Reflected extends m_2
        implements ReflectedOrBuilder {
    public Reflected(m_2.d<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    public Reflected(m_2.d builder, ConstructorMarker marker) {
        this(builder);
    }

    public Reflected(boolean noInit) {
        this.unknownFields = h0.b;
    }

    public static final Reflected defaultInstance;

    public static Reflected getDefaultInstance() {
        return defaultInstance;
    }

    public static final long serialVersionUID = 0L;
    public final h0 unknownFields;

    public Reflected(i.d.e.f_2 input, i.d.e.k_2 extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        int mutable_bitField0_ = 0;
        h0.b unknownFields =
                h0.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.u();
                switch (tag) {
                    case 0: {
                        done = true;
                        break;
                    }
                    default: {
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                            children = new ArrayList<Options>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        children.add(input.j(Options.PARSER, extensionRegistry));
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            e.a = this;
            throw e;
        } catch (IOException e) {
            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(
                    e.getMessage());
            wrapped.a = this;
            throw wrapped;
        } finally {
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                children = Collections.unmodifiableList(children);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public Reflected(i.d.e.f_2 input, i.d.e.k_2 extensionRegistry, ConstructorMarker marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    @Override
    public m_2.j_2 internalGetFieldAccessorTable() {
        m_2.j_2 table = DendriteDescriptors.getReflectedAccessorTable();
        table.c(Reflected.class, ReflectedBuilder.class);
        return table;
    }

    public static b0<Reflected> PARSER =
            new ReflectedParser();

    @Override
    public b0<Reflected> getParserForType() {
        return PARSER;
    }

    // repeated Options children = 1;
    public List<Options> children;

    private void initFields() {
        children = Collections.emptyList();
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
        for (int i = 0; i < children.size(); i++) {
            output.J(1, children.get(i));
        }
        getUnknownFields().writeTo(output);
    }

    public int memoizedSerializedSize = -1;

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        {
            int dataSize = 0;
            for (int i = 0; i < children.size(); i++) {
                dataSize += CodedOutputStream
                        .n(1, children.get(i));
            }
            size += dataSize;
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final h0 getUnknownFields() {
        return unknownFields;
    }

    @Override
    public Object writeReplace()
            throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public Reflected getDefaultInstanceForType() {
        return defaultInstance;
    }

    static {
        defaultInstance = new Reflected(true);
        defaultInstance.initFields();
    }

    public static List getChildren(Reflected message) {
        return message.children;
    }

    public static List setChildren(Reflected message, List value) {
        message.children = value;
        return message.children;
    }

    // Returns the given exception unchanged.
    public static IOException asIOException(IOException e) {
        return e;
    }

    public static boolean isAlwaysUseFieldBuilders() {
        return m_2.alwaysUseFieldBuilders;
    }

    public static boolean isAlwaysUseFieldBuildersForChildren() {
        return m_2.alwaysUseFieldBuilders;
    }

    public static ReflectedBuilder newBuilder() {
        return ReflectedBuilder.create();
    }

    @Override
    public ReflectedBuilder newBuilderForType() {
        return newBuilder();
    }

    public static ReflectedBuilder newBuilderFrom(Reflected prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public ReflectedBuilder toBuilderCopy() {
        return newBuilderFrom(this);
    }

    public u.a toBuilder() {
        return toBuilderCopy();
    }

    @Override
    public ReflectedBuilder newBuilderForType(
            m_2.e_2 parent) {
        return new ReflectedBuilder(parent, null);
    }

}
