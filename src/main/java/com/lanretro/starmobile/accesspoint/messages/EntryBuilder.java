package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import app.proto.UnusedHolder;
import java.io.IOException;

/**
 * Builder for {@link Entry}. It keeps the fields of the message with the presence bits laid out
 * as in the message (bitField0_), and hands them over through the message's field
 * accessors when it builds.
 */
public final class EntryBuilder extends GeneratedMessage.Builder<EntryBuilder> {
    private int bitField0_;
    private Object first_ = "";
    private int second_ = 0;
    private Object description_ = "";
    private ByteString fourth_ = ByteString.EMPTY;

    public EntryBuilder() {
    }

    /**
     * Used by the message's newBuilderForType(parent). The parent is not kept: a top-level class
     * cannot name the protected GeneratedMessage.BuilderParent, and this builder holds
     * sub-messages as built messages rather than nested field builders, so it has no change to
     * report to an enclosing builder.
     */
    public EntryBuilder(Object parent, UnusedHolder marker) {
    }

    public static EntryBuilder create() {
        return new EntryBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return Entry.getDefaultInstance().internalGetFieldAccessorTable();
    }

    @Override
    public EntryBuilder clear() {
        super.clear();
        first_ = "";
        second_ = 0;
        description_ = "";
        fourth_ = ByteString.EMPTY;
        bitField0_ = 0;
        return this;
    }

    @Override
    public EntryBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Entry getDefaultInstanceForType() {
        return Entry.getDefaultInstance();
    }

    @Override
    public Entry build() {
        Entry result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public Entry buildPartial() {
        Entry result = new Entry(this, null);
        int fromBits = bitField0_;
        int toBits = 0;
        if ((fromBits & 1) == 1) {
            toBits |= 1;
        }
        Entry.setFirst(result, first_);
        if ((fromBits & 2) == 2) {
            toBits |= 2;
        }
        Entry.setSecond(result, second_);
        if ((fromBits & 4) == 4) {
            toBits |= 4;
        }
        Entry.setDescriptionRaw(result, description_);
        if ((fromBits & 8) == 8) {
            toBits |= 8;
        }
        Entry.setFourth(result, fourth_);
        Entry.setBitField0(result, toBits);
        onBuilt();
        return result;
    }

    @Override
    public EntryBuilder mergeFrom(Message other) {
        if (other instanceof Entry) {
            return mergeFrom((Entry) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public EntryBuilder mergeFrom(Entry other) {
        if (other == Entry.getDefaultInstance()) {
            return this;
        }
        if ((other.bitField0_ & 1) == 1) {
            first_ = other.first_;
            bitField0_ |= 1;
        }
        if ((other.bitField0_ & 2) == 2) {
            second_ = other.second_;
            bitField0_ |= 2;
        }
        if ((other.bitField0_ & 4) == 4) {
            description_ = other.description_;
            bitField0_ |= 4;
        }
        if ((other.bitField0_ & 8) == 8) {
            fourth_ = other.fourth_;
            bitField0_ |= 8;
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
    public EntryBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Entry parsedMessage = null;
        try {
            parsedMessage = (Entry) Entry.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Entry) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    // Accessors named after the descriptor fields (used by the field accessor table and callers).
    public boolean hasFirst() {
        return (bitField0_ & 1) == 1;
    }

    public ByteString getFirst() {
        Object ref = first_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            first_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public EntryBuilder setFirst(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        first_ = value;
        bitField0_ |= 1;
        onChanged();
        return this;
    }

    public EntryBuilder clearFirst() {
        bitField0_ &= ~1;
        first_ = "";
        onChanged();
        return this;
    }

    public boolean hasSecond() {
        return (bitField0_ & 2) == 2;
    }

    public int getSecond() {
        return second_;
    }

    public EntryBuilder setSecond(int value) {
        second_ = value;
        bitField0_ |= 2;
        onChanged();
        return this;
    }

    public EntryBuilder clearSecond() {
        bitField0_ &= ~2;
        second_ = 0;
        onChanged();
        return this;
    }

    public boolean hasThird() {
        return (bitField0_ & 4) == 4;
    }

    public ByteString getThird() {
        Object ref = description_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            description_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public EntryBuilder setThird(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        description_ = value;
        bitField0_ |= 4;
        onChanged();
        return this;
    }

    public EntryBuilder clearThird() {
        bitField0_ &= ~4;
        description_ = "";
        onChanged();
        return this;
    }

    public boolean hasFourth() {
        return (bitField0_ & 8) == 8;
    }

    public ByteString getFourth() {
        return fourth_;
    }

    public EntryBuilder setFourth(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        fourth_ = value;
        bitField0_ |= 8;
        onChanged();
        return this;
    }

    public EntryBuilder clearFourth() {
        bitField0_ &= ~8;
        fourth_ = ByteString.EMPTY;
        onChanged();
        return this;
    }
}
