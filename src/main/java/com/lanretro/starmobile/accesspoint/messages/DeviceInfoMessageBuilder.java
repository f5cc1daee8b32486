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
 * Builder for {@link DeviceInfo}. It keeps the fields of the message with the presence bits laid out
 * as in the message (bitField0_), and hands them over through the message's field
 * accessors when it builds.
 */
public final class DeviceInfoMessageBuilder extends GeneratedMessage.Builder<DeviceInfoMessageBuilder> {
    private int bitField0_;
    private EntryBuilder detailsBuilder;
    private Entry details = Entry.getDefaultInstance();
    private Object name = "";
    private Object version = "";
    private boolean enabled = false;

    public DeviceInfoMessageBuilder() {
    }

    /**
     * Used by the message's newBuilderForType(parent). The parent is not kept: a top-level class
     * cannot name the protected GeneratedMessage.BuilderParent, and this builder holds
     * sub-messages as built messages rather than nested field builders, so it has no change to
     * report to an enclosing builder.
     */
    public DeviceInfoMessageBuilder(Object parent, UnusedHolder marker) {
    }

    public static DeviceInfoMessageBuilder create() {
        return new DeviceInfoMessageBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return DeviceInfo.getDefaultInstance().internalGetFieldAccessorTable();
    }

    @Override
    public DeviceInfoMessageBuilder clear() {
        super.clear();
        detailsBuilder = null;
        details = Entry.getDefaultInstance();
        name = "";
        version = "";
        enabled = false;
        bitField0_ = 0;
        return this;
    }

    @Override
    public DeviceInfoMessageBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public DeviceInfo getDefaultInstanceForType() {
        return DeviceInfo.getDefaultInstance();
    }

    @Override
    public DeviceInfo build() {
        DeviceInfo result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public DeviceInfo buildPartial() {
        DeviceInfo result = new DeviceInfo(this, null);
        int fromBits = bitField0_;
        int toBits = 0;
        if (detailsBuilder != null) {
            details = detailsBuilder.buildPartial();
        }
        if ((fromBits & 0x00000001) == 0x00000001) {
            toBits |= 0x00000001;
        }
        DeviceInfo.setDetails(result, details);
        if ((fromBits & 0x00000002) == 0x00000002) {
            toBits |= 0x00000002;
        }
        DeviceInfo.setName(result, name);
        if ((fromBits & 0x00000004) == 0x00000004) {
            toBits |= 0x00000004;
        }
        DeviceInfo.setVersion(result, version);
        if ((fromBits & 0x00000008) == 0x00000008) {
            toBits |= 0x00000008;
        }
        DeviceInfo.setEnabled(result, enabled);
        DeviceInfo.setBitField0(result, toBits);
        onBuilt();
        return result;
    }

    @Override
    public DeviceInfoMessageBuilder mergeFrom(Message other) {
        if (other instanceof DeviceInfo) {
            return mergeFrom((DeviceInfo) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public DeviceInfoMessageBuilder mergeFrom(DeviceInfo other) {
        if (other == DeviceInfo.getDefaultInstance()) {
            return this;
        }
        if ((other.bitField0_ & 0x00000001) == 0x00000001) {
            if (detailsBuilder != null) {
                details = detailsBuilder.buildPartial();
                detailsBuilder = null;
            }
            if ((bitField0_ & 0x00000001) == 0x00000001 && details != Entry.getDefaultInstance()) {
                details = EntryBuilder.create().mergeFrom(details).mergeFrom(other.details).buildPartial();
            } else {
                details = other.details;
            }
            bitField0_ |= 0x00000001;
        }
        if ((other.bitField0_ & 0x00000002) == 0x00000002) {
            name = other.name;
            bitField0_ |= 0x00000002;
        }
        if ((other.bitField0_ & 0x00000004) == 0x00000004) {
            version = other.version;
            bitField0_ |= 0x00000004;
        }
        if ((other.bitField0_ & 0x00000008) == 0x00000008) {
            enabled = other.enabled;
            bitField0_ |= 0x00000008;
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
    public DeviceInfoMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        DeviceInfo parsedMessage = null;
        try {
            parsedMessage = (DeviceInfo) DeviceInfo.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (DeviceInfo) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    // Accessors named after the descriptor fields (used by the field accessor table and callers).
    public boolean hasDetails() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    public Entry getDetails() {
        return detailsBuilder != null ? detailsBuilder.buildPartial() : details;
    }

    public DeviceInfoMessageBuilder setDetails(Entry value) {
        if (value == null) {
            throw new NullPointerException();
        }
        details = value;
        detailsBuilder = null;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
    }

    public DeviceInfoMessageBuilder clearDetails() {
        bitField0_ &= ~0x00000001;
        details = Entry.getDefaultInstance();
        detailsBuilder = null;
        onChanged();
        return this;
    }

    public EntryBuilder getDetailsBuilder() {
        bitField0_ |= 0x00000001;
        onChanged();
        if (detailsBuilder == null) {
            detailsBuilder = EntryBuilder.create().mergeFrom(details);
        }
        return detailsBuilder;
    }

    public boolean hasTitle() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }

    public String getTitle() {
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

    public DeviceInfoMessageBuilder setTitle(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        name = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
    }

    public DeviceInfoMessageBuilder clearTitle() {
        bitField0_ &= ~0x00000002;
        name = "";
        onChanged();
        return this;
    }

    public boolean hasBody() {
        return (bitField0_ & 0x00000004) == 0x00000004;
    }

    public String getBody() {
        Object ref = version;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            version = s;
        }
        return s;
    }

    public DeviceInfoMessageBuilder setBody(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        version = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
    }

    public DeviceInfoMessageBuilder clearBody() {
        bitField0_ &= ~0x00000004;
        version = "";
        onChanged();
        return this;
    }

    public boolean hasPublished() {
        return (bitField0_ & 0x00000008) == 0x00000008;
    }

    public boolean getPublished() {
        return enabled;
    }

    public DeviceInfoMessageBuilder setPublished(boolean value) {
        enabled = value;
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
    }

    public DeviceInfoMessageBuilder clearPublished() {
        bitField0_ &= ~0x00000008;
        enabled = false;
        onChanged();
        return this;
    }
}
