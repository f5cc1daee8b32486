package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import app.proto.UnusedHolder;
import app.proto.ProtoParser12;

import java.io.IOException;

/**
 * Message with no field known to this code (used as field 15 (token) of AccessPointConfig). Everything read is kept
 * in the unknown fields and written back unchanged, so the content survives a parse and write.
 */
public final class Nested02 extends GeneratedMessage {
    public static final long serialVersionUID = 0L;

    public static Parser<Nested02> PARSER = new ProtoParser12();

    public static final Nested02 DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new Nested02(true);
    }

    public final UnknownFieldSet unknownFields;
    public byte memoizedIsInitialized = -1;
    public int memoizedSerializedSize = -1;

    public Nested02(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    public Nested02(GeneratedMessage.Builder<?> builder, UnusedHolder marker) {
        this(builder);
    }

    public Nested02(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public Nested02(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                if (tag == 0 || !parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                    done = true;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            e.setUnfinishedMessage(this);
            throw e;
        } catch (IOException e) {
            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
            wrapped.setUnfinishedMessage(this);
            throw wrapped;
        } finally {
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public Nested02(CodedInputStream input, ExtensionRegistryLite extensionRegistry, UnusedHolder marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    public static Nested02 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Nested02 getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    public Parser<Nested02> getParserForType() {
        return PARSER;
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessage.FieldAccessorTable table = AccessPointProto.getMessageTable16();
        table.ensureFieldAccessorsInitialized(Nested02.class, Nested02Builder.class);
        return table;
    }

    @Override
    public Nested02Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new Nested02Builder(parent, null);
    }

    @Override
    public Nested02Builder newBuilderForType() {
        return newBuilder();
    }

    public static Nested02Builder newBuilder() {
        return Nested02Builder.create();
    }

    public static Nested02Builder newBuilder(Nested02 prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public Nested02Builder toBuilderCopy() {
        return newBuilder(this);
    }

    @Override
    public Message.Builder toBuilder() {
        return toBuilderCopy();
    }
}
