package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import app.proto.UnusedHolder;
import java.io.IOException;

/**
 * Builder for {@link Nested02}. It keeps the fields of the message with the presence bits laid out
 * as in the message, and hands them over through the message's field
 * accessors when it builds.
 */
public final class Nested02Builder extends GeneratedMessage.Builder<Nested02Builder> {

    public Nested02Builder() {
    }

    /**
     * Used by the message's newBuilderForType(parent). The parent is not kept: a top-level class
     * cannot name the protected GeneratedMessage.BuilderParent, and this builder holds
     * sub-messages as built messages rather than nested field builders, so it has no change to
     * report to an enclosing builder.
     */
    public Nested02Builder(Object parent, UnusedHolder marker) {
    }

    public static Nested02Builder create() {
        return new Nested02Builder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return Nested02.getDefaultInstance().internalGetFieldAccessorTable();
    }

    @Override
    public Nested02Builder clear() {
        super.clear();
        return this;
    }

    @Override
    public Nested02Builder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Nested02 getDefaultInstanceForType() {
        return Nested02.getDefaultInstance();
    }

    @Override
    public Nested02 build() {
        Nested02 result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public Nested02 buildPartial() {
        Nested02 result = new Nested02(this, null);
        onBuilt();
        return result;
    }

    @Override
    public Nested02Builder mergeFrom(Message other) {
        if (other instanceof Nested02) {
            return mergeFrom((Nested02) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public Nested02Builder mergeFrom(Nested02 other) {
        if (other == Nested02.getDefaultInstance()) {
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
    public Nested02Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Nested02 parsedMessage = null;
        try {
            parsedMessage = (Nested02) Nested02.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Nested02) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
