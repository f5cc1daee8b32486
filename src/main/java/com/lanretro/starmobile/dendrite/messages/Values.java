package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import app.dendrite.parsers.ConstructorMarker;
import app.dendrite.parsers.ValuesParser;
import i.d.e.b0;
import i.d.e.h0;
import i.d.e.m_2;
import i.d.e.u;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Values extends m_2
        implements ValuesOrBuilder {
    public Values(m_2.d<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    public Values(m_2.d builder, ConstructorMarker marker) {
        this(builder);
    }

    public Values(boolean noInit) {
        this.unknownFields = h0.b;
    }

    public static final Values defaultInstance;

    public static Values getDefaultInstance() {
        return defaultInstance;
    }

    public static final long serialVersionUID = 0L;
    public final h0 unknownFields;

    public Values(i.d.e.f_2 input, i.d.e.k_2 extensionRegistry)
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
                            children = new ArrayList<i.d.e.e_2>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        children.add(input.f());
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

    public Values(i.d.e.f_2 input, i.d.e.k_2 extensionRegistry, ConstructorMarker marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    @Override
    public m_2.j_2 internalGetFieldAccessorTable() {
        m_2.j_2 table = DendriteDescriptors.getValuesAccessorTable();
        table.c(Values.class, ValuesBuilder.class);
        return table;
    }

    public static b0<Values> PARSER =
            new ValuesParser();

    @Override
    public b0<Values> getParserForType() {
        return PARSER;
    }

    // repeated bytes children = 1;
    public List<i.d.e.e_2> children;

    @Override
    public List<i.d.e.e_2>
    getChildren() {
        return children;
    }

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
            output.z(1, children.get(i));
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
                        .d(children.get(i));
            }
            size += dataSize;
            size += 1 * getChildren().size();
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
    public Values getDefaultInstanceForType() {
        return defaultInstance;
    }

    static {
        defaultInstance = new Values(true);
        defaultInstance.initFields();
    }

    public static List setChildren(Values input, List value) {
        input.children = value;
        return input.children;
    }

    public static List getChildren(Values input) {
        return input.children;
    }

    // Returns the given exception unchanged.
    public static IOException asIOException(IOException e) {
        return e;
    }

    public static boolean isAlwaysUseFieldBuilders() {
        return m_2.alwaysUseFieldBuilders;
    }

    public static ValuesBuilder newBuilder() {
        return ValuesBuilder.create();
    }

    @Override
    public ValuesBuilder newBuilderForType() {
        return newBuilder();
    }

    public static ValuesBuilder newBuilderFrom(Values prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public ValuesBuilder toBuilderCopy() {
        return newBuilderFrom(this);
    }

    public u.a toBuilder() {
        return toBuilderCopy();
    }

    @Override
    public ValuesBuilder newBuilderForType(
            m_2.e_2 parent) {
        return new ValuesBuilder(parent, null);
    }

}
