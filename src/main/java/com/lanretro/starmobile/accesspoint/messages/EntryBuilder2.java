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
 * Builder for {@link Entry2}. It keeps the fields of the message with the presence bits laid out
 * as in the message (bitField0), and hands them over through the message's field
 * accessors when it builds.
 */
public final class EntryBuilder2 extends GeneratedMessage.Builder<EntryBuilder2> {
    private int bitField0_;
    private Object name = "";
    private Object url = "";
    private Object mimeType = "";
    private Object hash = "";
    private Object label = "";
    private Object detail = "";

    public EntryBuilder2() {
    }

    /**
     * Used by the message's newBuilderForType(parent). The parent is not kept: a top-level class
     * cannot name the protected GeneratedMessage.BuilderParent, and this builder holds
     * sub-messages as built messages rather than nested field builders, so it has no change to
     * report to an enclosing builder.
     */
    public EntryBuilder2(Object parent, UnusedHolder marker) {
    }

    public static EntryBuilder2 create() {
        return new EntryBuilder2();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return Entry2.getDefaultInstance().internalGetFieldAccessorTable();
    }

    @Override
    public EntryBuilder2 clear() {
        super.clear();
        name = "";
        url = "";
        mimeType = "";
        hash = "";
        label = "";
        detail = "";
        bitField0_ = 0;
        return this;
    }

    @Override
    public EntryBuilder2 clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Entry2 getDefaultInstanceForType() {
        return Entry2.getDefaultInstance();
    }

    @Override
    public Entry2 build() {
        Entry2 result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public Entry2 buildPartial() {
        Entry2 result = new Entry2(this, null);
        int fromBits = bitField0_;
        int toBits = 0;
        if ((fromBits & 1) == 1) {
            toBits |= 1;
        }
        Entry2.setName(result, name);
        if ((fromBits & 2) == 2) {
            toBits |= 2;
        }
        Entry2.setUrl(result, url);
        if ((fromBits & 4) == 4) {
            toBits |= 4;
        }
        Entry2.setMimeType(result, mimeType);
        if ((fromBits & 8) == 8) {
            toBits |= 8;
        }
        Entry2.setHash(result, hash);
        if ((fromBits & 16) == 16) {
            toBits |= 16;
        }
        Entry2.setLabel(result, label);
        if ((fromBits & 32) == 32) {
            toBits |= 32;
        }
        Entry2.setDetail(result, detail);
        Entry2.setBitField0(result, toBits);
        onBuilt();
        return result;
    }

    @Override
    public EntryBuilder2 mergeFrom(Message other) {
        if (other instanceof Entry2) {
            return mergeFrom((Entry2) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public EntryBuilder2 mergeFrom(Entry2 other) {
        if (other == Entry2.getDefaultInstance()) {
            return this;
        }
        if ((other.bitField0 & 1) == 1) {
            name = other.name;
            bitField0_ |= 1;
        }
        if ((other.bitField0 & 2) == 2) {
            url = other.url;
            bitField0_ |= 2;
        }
        if ((other.bitField0 & 4) == 4) {
            mimeType = other.mimeType;
            bitField0_ |= 4;
        }
        if ((other.bitField0 & 8) == 8) {
            hash = other.hash;
            bitField0_ |= 8;
        }
        if ((other.bitField0 & 16) == 16) {
            label = other.label;
            bitField0_ |= 16;
        }
        if ((other.bitField0 & 32) == 32) {
            detail = other.detail;
            bitField0_ |= 32;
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
    public EntryBuilder2 mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Entry2 parsedMessage = null;
        try {
            parsedMessage = (Entry2) Entry2.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Entry2) e.getUnfinishedMessage();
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
        Object ref = name;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            name = b;
            return b;
        }
        return (ByteString) ref;
    }

    public EntryBuilder2 setFirst(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        name = value;
        bitField0_ |= 1;
        onChanged();
        return this;
    }

    public EntryBuilder2 clearFirst() {
        bitField0_ &= ~1;
        name = "";
        onChanged();
        return this;
    }

    public boolean hasSecond() {
        return (bitField0_ & 2) == 2;
    }

    public ByteString getSecond() {
        Object ref = url;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            url = b;
            return b;
        }
        return (ByteString) ref;
    }

    public EntryBuilder2 setSecond(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        url = value;
        bitField0_ |= 2;
        onChanged();
        return this;
    }

    public EntryBuilder2 clearSecond() {
        bitField0_ &= ~2;
        url = "";
        onChanged();
        return this;
    }

    public boolean hasThird() {
        return (bitField0_ & 4) == 4;
    }

    public ByteString getThird() {
        Object ref = mimeType;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            mimeType = b;
            return b;
        }
        return (ByteString) ref;
    }

    public EntryBuilder2 setThird(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        mimeType = value;
        bitField0_ |= 4;
        onChanged();
        return this;
    }

    public EntryBuilder2 clearThird() {
        bitField0_ &= ~4;
        mimeType = "";
        onChanged();
        return this;
    }

    public boolean hasFourth() {
        return (bitField0_ & 8) == 8;
    }

    public ByteString getFourth() {
        Object ref = hash;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            hash = b;
            return b;
        }
        return (ByteString) ref;
    }

    public EntryBuilder2 setFourth(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        hash = value;
        bitField0_ |= 8;
        onChanged();
        return this;
    }

    public EntryBuilder2 clearFourth() {
        bitField0_ &= ~8;
        hash = "";
        onChanged();
        return this;
    }

    public boolean hasFifth() {
        return (bitField0_ & 16) == 16;
    }

    public ByteString getFifth() {
        Object ref = label;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            label = b;
            return b;
        }
        return (ByteString) ref;
    }

    public EntryBuilder2 setFifth(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        label = value;
        bitField0_ |= 16;
        onChanged();
        return this;
    }

    public EntryBuilder2 clearFifth() {
        bitField0_ &= ~16;
        label = "";
        onChanged();
        return this;
    }

    public boolean hasSixth() {
        return (bitField0_ & 32) == 32;
    }

    public ByteString getSixth() {
        Object ref = detail;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            detail = b;
            return b;
        }
        return (ByteString) ref;
    }

    public EntryBuilder2 setSixth(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        detail = value;
        bitField0_ |= 32;
        onChanged();
        return this;
    }

    public EntryBuilder2 clearSixth() {
        bitField0_ &= ~32;
        detail = "";
        onChanged();
        return this;
    }
}
