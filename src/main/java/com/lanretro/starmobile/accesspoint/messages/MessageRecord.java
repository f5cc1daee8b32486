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
import app.proto.ProtoParser14;

import java.io.IOException;

/**
 * Message with no field known to this code (used as field none). Everything read is kept
 * in the unknown fields and written back unchanged, so the content survives a parse and write.
 */
public final class MessageRecord extends GeneratedMessage {
    public static final long serialVersionUID = 0L;

    public static Parser<MessageRecord> PARSER = new ProtoParser14();

    public static final MessageRecord DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new MessageRecord(true);
    }

    public final UnknownFieldSet unknownFields;
    public byte memoizedIsInitialized = -1;
    public int memoizedSerializedSize = -1;

    public MessageRecord(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    public MessageRecord(GeneratedMessage.Builder<?> builder, UnusedHolder marker) {
        this(builder);
    }

    public MessageRecord(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public MessageRecord(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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

    public MessageRecord(CodedInputStream input, ExtensionRegistryLite extensionRegistry, UnusedHolder marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    public static MessageRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public MessageRecord getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    public Parser<MessageRecord> getParserForType() {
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
        GeneratedMessage.FieldAccessorTable table = AccessPointProto.getMessageTable14();
        table.ensureFieldAccessorsInitialized(MessageRecord.class, MessageRecordBuilder.class);
        return table;
    }

    @Override
    public MessageRecordBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new MessageRecordBuilder(parent, null);
    }

    @Override
    public MessageRecordBuilder newBuilderForType() {
        return newBuilder();
    }

    public static MessageRecordBuilder newBuilder() {
        return MessageRecordBuilder.create();
    }

    public static MessageRecordBuilder newBuilder(MessageRecord prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public MessageRecordBuilder toBuilderCopy() {
        return newBuilder(this);
    }

    @Override
    public Message.Builder toBuilder() {
        return toBuilderCopy();
    }
}
