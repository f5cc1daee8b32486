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
 * Builder for {@link PageLabels}. It keeps the fields of the message with the presence bits laid out
 * as in the message (bitField0), and hands them over through the message's field
 * accessors when it builds.
 */
public final class PageLabelsBuilder extends GeneratedMessage.Builder<PageLabelsBuilder> {
    private int bitField0_;
    private Object name = "";
    private Object label = "";
    private Object note = "";

    public PageLabelsBuilder() {
    }

    /**
     * Used by the message's newBuilderForType(parent). The parent is not kept: a top-level class
     * cannot name the protected GeneratedMessage.BuilderParent, and this builder holds
     * sub-messages as built messages rather than nested field builders, so it has no change to
     * report to an enclosing builder.
     */
    public PageLabelsBuilder(Object parent, UnusedHolder marker) {
    }

    public static PageLabelsBuilder create() {
        return new PageLabelsBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PageLabels.getDefaultInstance().internalGetFieldAccessorTable();
    }

    @Override
    public PageLabelsBuilder clear() {
        super.clear();
        name = "";
        label = "";
        note = "";
        bitField0_ = 0;
        return this;
    }

    @Override
    public PageLabelsBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public PageLabels getDefaultInstanceForType() {
        return PageLabels.getDefaultInstance();
    }

    @Override
    public PageLabels build() {
        PageLabels result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public PageLabels buildPartial() {
        PageLabels result = new PageLabels(this);
        int fromBits = bitField0_;
        int toBits = 0;
        if ((fromBits & 0x00000001) == 0x00000001) {
            toBits |= 0x00000001;
        }
        result.name = name;
        if ((fromBits & 0x00000002) == 0x00000002) {
            toBits |= 0x00000002;
        }
        result.label = label;
        if ((fromBits & 0x00000004) == 0x00000004) {
            toBits |= 0x00000004;
        }
        result.note = note;
        result.bitField0 = toBits;
        onBuilt();
        return result;
    }

    @Override
    public PageLabelsBuilder mergeFrom(Message other) {
        if (other instanceof PageLabels) {
            return mergeFrom((PageLabels) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public PageLabelsBuilder mergeFrom(PageLabels other) {
        if (other == PageLabels.getDefaultInstance()) {
            return this;
        }
        if ((other.bitField0 & 0x00000001) == 0x00000001) {
            name = other.name;
            bitField0_ |= 0x00000001;
        }
        if ((other.bitField0 & 0x00000002) == 0x00000002) {
            label = other.label;
            bitField0_ |= 0x00000002;
        }
        if ((other.bitField0 & 0x00000004) == 0x00000004) {
            note = other.note;
            bitField0_ |= 0x00000004;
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
    public PageLabelsBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        PageLabels parsedMessage = null;
        try {
            parsedMessage = (PageLabels) PageLabels.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (PageLabels) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    // Accessors named after the descriptor fields (used by the field accessor table and callers).
    public boolean hasSeverity() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    public String getSeverity() {
        Object ref = name;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            name = s;
        }
        return s;
    }

    public PageLabelsBuilder setSeverity(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        name = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
    }

    public PageLabelsBuilder clearSeverity() {
        bitField0_ &= ~0x00000001;
        name = "";
        onChanged();
        return this;
    }

    public boolean hasConfidenceLevel() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }

    public String getConfidenceLevel() {
        Object ref = label;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            label = s;
        }
        return s;
    }

    public PageLabelsBuilder setConfidenceLevel(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        label = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
    }

    public PageLabelsBuilder clearConfidenceLevel() {
        bitField0_ &= ~0x00000002;
        label = "";
        onChanged();
        return this;
    }

    public boolean hasThreatName() {
        return (bitField0_ & 0x00000004) == 0x00000004;
    }

    public String getThreatName() {
        Object ref = note;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            note = s;
        }
        return s;
    }

    public PageLabelsBuilder setThreatName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        note = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
    }

    public PageLabelsBuilder clearThreatName() {
        bitField0_ &= ~0x00000004;
        note = "";
        onChanged();
        return this;
    }
}
