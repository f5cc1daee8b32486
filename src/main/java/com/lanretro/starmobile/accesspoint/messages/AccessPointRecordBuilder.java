package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import app.proto.UnusedHolder;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder for {@link AccessPointRecord}. It keeps the fields of the message with the presence bits laid out
 * as in the message (bitField0), and hands them over through the message's field
 * accessors when it builds.
 */
public final class AccessPointRecordBuilder extends GeneratedMessage.Builder<AccessPointRecordBuilder> {
    private int bitField0_;
    private int type_ = 0;
    private ByteString name_ = ByteString.EMPTY;
    private Object label_ = "";
    private int status_ = 0;
    private Object detail_ = "";
    private List<AccessPointItem> items_ = Collections.emptyList();
    private boolean itemsMutable;
    private int count_ = 0;
    private Object tag_ = "";

    public AccessPointRecordBuilder() {
    }

    /**
     * Used by the message's newBuilderForType(parent). The parent is not kept: a top-level class
     * cannot name the protected GeneratedMessage.BuilderParent, and this builder holds
     * sub-messages as built messages rather than nested field builders, so it has no change to
     * report to an enclosing builder.
     */
    public AccessPointRecordBuilder(Object parent, UnusedHolder marker) {
    }

    public static AccessPointRecordBuilder create() {
        return new AccessPointRecordBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return AccessPointRecord.getDefaultInstance().internalGetFieldAccessorTable();
    }

    @Override
    public AccessPointRecordBuilder clear() {
        super.clear();
        type_ = 0;
        name_ = ByteString.EMPTY;
        label_ = "";
        status_ = 0;
        detail_ = "";
        items_ = Collections.emptyList();
        itemsMutable = false;
        count_ = 0;
        tag_ = "";
        bitField0_ = 0;
        return this;
    }

    @Override
    public AccessPointRecordBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public AccessPointRecord getDefaultInstanceForType() {
        return AccessPointRecord.getDefaultInstance();
    }

    @Override
    public AccessPointRecord build() {
        AccessPointRecord result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public AccessPointRecord buildPartial() {
        AccessPointRecord result = new AccessPointRecord(this, null);
        int fromBits = bitField0_;
        int toBits = 0;
        if ((fromBits & 0x00000001) == 0x00000001) {
            toBits |= 0x00000001;
        }
        AccessPointRecord.setType(result, type_);
        if ((fromBits & 0x00000002) == 0x00000002) {
            toBits |= 0x00000002;
        }
        AccessPointRecord.setName(result, name_);
        if ((fromBits & 0x00000004) == 0x00000004) {
            toBits |= 0x00000004;
        }
        AccessPointRecord.setLabel(result, label_);
        if ((fromBits & 0x00000008) == 0x00000008) {
            toBits |= 0x00000008;
        }
        AccessPointRecord.setStatus(result, status_);
        if ((fromBits & 0x00000010) == 0x00000010) {
            toBits |= 0x00000010;
        }
        AccessPointRecord.setDetail(result, detail_);
        if (itemsMutable) {
            items_ = Collections.unmodifiableList(items_);
            itemsMutable = false;
        }
        AccessPointRecord.setItems(result, items_);
        if ((fromBits & 0x00000020) == 0x00000020) {
            toBits |= 0x00000020;
        }
        AccessPointRecord.setCount(result, count_);
        if ((fromBits & 0x00000040) == 0x00000040) {
            toBits |= 0x00000040;
        }
        AccessPointRecord.setTag(result, tag_);
        AccessPointRecord.setBitField0(result, toBits);
        onBuilt();
        return result;
    }

    @Override
    public AccessPointRecordBuilder mergeFrom(Message other) {
        if (other instanceof AccessPointRecord) {
            return mergeFrom((AccessPointRecord) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public AccessPointRecordBuilder mergeFrom(AccessPointRecord other) {
        if (other == AccessPointRecord.getDefaultInstance()) {
            return this;
        }
        if ((other.bitField0 & 0x00000001) == 0x00000001) {
            type_ = other.type_;
            bitField0_ |= 0x00000001;
        }
        if ((other.bitField0 & 0x00000002) == 0x00000002) {
            name_ = other.name_;
            bitField0_ |= 0x00000002;
        }
        if ((other.bitField0 & 0x00000004) == 0x00000004) {
            label_ = other.label_;
            bitField0_ |= 0x00000004;
        }
        if ((other.bitField0 & 0x00000008) == 0x00000008) {
            status_ = other.status_;
            bitField0_ |= 0x00000008;
        }
        if ((other.bitField0 & 0x00000010) == 0x00000010) {
            detail_ = other.detail_;
            bitField0_ |= 0x00000010;
        }
        if (!other.items_.isEmpty()) {
            if (items_.isEmpty()) {
                items_ = other.items_;
                itemsMutable = false;
            } else {
                ensureItemsIsMutable();
                items_.addAll(other.items_);
            }
        }
        if ((other.bitField0 & 0x00000020) == 0x00000020) {
            count_ = other.count_;
            bitField0_ |= 0x00000020;
        }
        if ((other.bitField0 & 0x00000040) == 0x00000040) {
            tag_ = other.tag_;
            bitField0_ |= 0x00000040;
        }
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    private void ensureItemsIsMutable() {
        if (!itemsMutable) {
            items_ = new ArrayList<AccessPointItem>(items_);
            itemsMutable = true;
        }
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public AccessPointRecordBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        AccessPointRecord parsedMessage = null;
        try {
            parsedMessage = (AccessPointRecord) AccessPointRecord.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (AccessPointRecord) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    // Accessors named after the descriptor fields (used by the field accessor table and callers).
    public boolean hasVersion() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    public int getVersion() {
        return type_;
    }

    public AccessPointRecordBuilder setVersion(int value) {
        type_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
    }

    public AccessPointRecordBuilder clearVersion() {
        bitField0_ &= ~0x00000001;
        type_ = 0;
        onChanged();
        return this;
    }

    public boolean hasClientGuid() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }

    public ByteString getClientGuid() {
        return name_;
    }

    public AccessPointRecordBuilder setClientGuid(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        name_ = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
    }

    public AccessPointRecordBuilder clearClientGuid() {
        bitField0_ &= ~0x00000002;
        name_ = ByteString.EMPTY;
        onChanged();
        return this;
    }

    public boolean hasClientProductPackage() {
        return (bitField0_ & 0x00000004) == 0x00000004;
    }

    public String getClientProductPackage() {
        Object ref = label_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            label_ = s;
        }
        return s;
    }

    public AccessPointRecordBuilder setClientProductPackage(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        label_ = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
    }

    public AccessPointRecordBuilder clearClientProductPackage() {
        bitField0_ &= ~0x00000004;
        label_ = "";
        onChanged();
        return this;
    }

    public boolean hasClientProductVersion() {
        return (bitField0_ & 0x00000008) == 0x00000008;
    }

    public int getClientProductVersion() {
        return status_;
    }

    public AccessPointRecordBuilder setClientProductVersion(int value) {
        status_ = value;
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
    }

    public AccessPointRecordBuilder clearClientProductVersion() {
        bitField0_ &= ~0x00000008;
        status_ = 0;
        onChanged();
        return this;
    }

    public boolean hasClientComponentVersion() {
        return (bitField0_ & 0x00000010) == 0x00000010;
    }

    public String getClientComponentVersion() {
        Object ref = detail_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            detail_ = s;
        }
        return s;
    }

    public AccessPointRecordBuilder setClientComponentVersion(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        detail_ = value;
        bitField0_ |= 0x00000010;
        onChanged();
        return this;
    }

    public AccessPointRecordBuilder clearClientComponentVersion() {
        bitField0_ &= ~0x00000010;
        detail_ = "";
        onChanged();
        return this;
    }

    public java.util.List<AccessPointItem> getApInfoListList() {
        return java.util.Collections.unmodifiableList(items_);
    }

    public int getApInfoListCount() {
        return items_.size();
    }

    public AccessPointItem getApInfoList(int index) {
        return items_.get(index);
    }

    public AccessPointRecordBuilder setApInfoList(int index, AccessPointItem value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureItemsIsMutable();
        items_.set(index, value);
        onChanged();
        return this;
    }

    public AccessPointRecordBuilder addApInfoList(AccessPointItem value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureItemsIsMutable();
        items_.add(value);
        onChanged();
        return this;
    }

    public AccessPointRecordBuilder addAllApInfoList(Iterable<? extends AccessPointItem> newValues) {
        ensureItemsIsMutable();
        for (AccessPointItem value : newValues) {
            if (value == null) {
                throw new NullPointerException();
            }
            items_.add(value);
        }
        onChanged();
        return this;
    }

    public AccessPointRecordBuilder clearApInfoList() {
        items_ = Collections.emptyList();
        itemsMutable = false;
        onChanged();
        return this;
    }

    public boolean hasRevocationSequenceNumber() {
        return (bitField0_ & 0x00000020) == 0x00000020;
    }

    public int getRevocationSequenceNumber() {
        return count_;
    }

    public AccessPointRecordBuilder setRevocationSequenceNumber(int value) {
        count_ = value;
        bitField0_ |= 0x00000020;
        onChanged();
        return this;
    }

    public AccessPointRecordBuilder clearRevocationSequenceNumber() {
        bitField0_ &= ~0x00000020;
        count_ = 0;
        onChanged();
        return this;
    }

    public boolean hasPartnerKey() {
        return (bitField0_ & 0x00000040) == 0x00000040;
    }

    public String getPartnerKey() {
        Object ref = tag_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            tag_ = s;
        }
        return s;
    }

    public AccessPointRecordBuilder setPartnerKey(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        tag_ = value;
        bitField0_ |= 0x00000040;
        onChanged();
        return this;
    }

    public AccessPointRecordBuilder clearPartnerKey() {
        bitField0_ &= ~0x00000040;
        tag_ = "";
        onChanged();
        return this;
    }

    // Name used by the request code for setClientProductPackage.
    public AccessPointRecordBuilder setHostPkgName(String value) {
        return setClientProductPackage(value);
    }

    // Name used by the request code for setClientProductVersion.
    public AccessPointRecordBuilder setHostPkgVersion(int value) {
        return setClientProductVersion(value);
    }

    // Name used by the request code for setClientComponentVersion.
    public AccessPointRecordBuilder setAhoyVersion(String value) {
        return setClientComponentVersion(value);
    }

    // Name used by the request code for setClientGuid.
    public AccessPointRecordBuilder setClientId(ByteString value) {
        return setClientGuid(value);
    }

    // Name used by the request code for addApInfoList.
    public AccessPointRecordBuilder addItems(AccessPointItem value) {
        return addApInfoList(value);
    }
}
