package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import app.proto.UnusedHolder;
import java.io.IOException;

/**
 * Builder for {@link MessageRecord}. It keeps the fields of the message with the presence bits laid out
 * as in the message, and hands them over through the message's field
 * accessors when it builds.
 */
public final class MessageRecordBuilder extends GeneratedMessage.Builder<MessageRecordBuilder> {

    public MessageRecordBuilder() {
    }

    /**
     * Used by the message's newBuilderForType(parent). The parent is not kept: a top-level class
     * cannot name the protected GeneratedMessage.BuilderParent, and this builder holds
     * sub-messages as built messages rather than nested field builders, so it has no change to
     * report to an enclosing builder.
     */
    public MessageRecordBuilder(Object parent, UnusedHolder marker) {
    }

    public static MessageRecordBuilder create() {
        return new MessageRecordBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MessageRecord.getDefaultInstance().internalGetFieldAccessorTable();
    }

    @Override
    public MessageRecordBuilder clear() {
        super.clear();
        return this;
    }

    @Override
    public MessageRecordBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public MessageRecord getDefaultInstanceForType() {
        return MessageRecord.getDefaultInstance();
    }

    @Override
    public MessageRecord build() {
        MessageRecord result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public MessageRecord buildPartial() {
        MessageRecord result = new MessageRecord(this, null);
        onBuilt();
        return result;
    }

    @Override
    public MessageRecordBuilder mergeFrom(Message other) {
        if (other instanceof MessageRecord) {
            return mergeFrom((MessageRecord) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public MessageRecordBuilder mergeFrom(MessageRecord other) {
        if (other == MessageRecord.getDefaultInstance()) {
            return this;
        }
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public MessageRecordBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        MessageRecord parsedMessage = null;
        try {
            parsedMessage = (MessageRecord) MessageRecord.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (MessageRecord) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
