package com.lanretro.starmobile.accesspoint.messages;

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
 * Builder for {@link AccessPointList}. It keeps the fields of the message with the presence bits laid out
 * as in the message (bitField0), and hands them over through the message's field
 * accessors when it builds.
 */
public final class AccessPointListBuilder extends GeneratedMessage.Builder<AccessPointListBuilder> {
    private int bitField0_;
    private int version_ = 0;
    private ResultCode state_ = ResultCode.UNKNOWN;
    private List<AccessPoint> points_ = Collections.emptyList();
    private boolean pointsMutable;
    private List<Envelope> links_ = Collections.emptyList();
    private boolean linksMutable;

    public AccessPointListBuilder() {
    }

    /**
     * Used by the message's newBuilderForType(parent). The parent is not kept: a top-level class
     * cannot name the protected GeneratedMessage.BuilderParent, and this builder holds
     * sub-messages as built messages rather than nested field builders, so it has no change to
     * report to an enclosing builder.
     */
    public AccessPointListBuilder(Object parent, UnusedHolder marker) {
    }

    public static AccessPointListBuilder create() {
        return new AccessPointListBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return AccessPointList.getDefaultInstance().internalGetFieldAccessorTable();
    }

    @Override
    public AccessPointListBuilder clear() {
        super.clear();
        version_ = 0;
        state_ = ResultCode.UNKNOWN;
        points_ = Collections.emptyList();
        pointsMutable = false;
        links_ = Collections.emptyList();
        linksMutable = false;
        bitField0_ = 0;
        return this;
    }

    @Override
    public AccessPointListBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public AccessPointList getDefaultInstanceForType() {
        return AccessPointList.getDefaultInstance();
    }

    @Override
    public AccessPointList build() {
        AccessPointList result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public AccessPointList buildPartial() {
        AccessPointList result = new AccessPointList(this, null);
        int fromBits = bitField0_;
        int toBits = 0;
        if ((fromBits & 0x00000001) == 0x00000001) {
            toBits |= 0x00000001;
        }
        AccessPointList.setVersion(result, version_);
        if ((fromBits & 0x00000002) == 0x00000002) {
            toBits |= 0x00000002;
        }
        AccessPointList.setState(result, state_);
        if (pointsMutable) {
            points_ = Collections.unmodifiableList(points_);
            pointsMutable = false;
        }
        AccessPointList.setPoints(result, points_);
        if (linksMutable) {
            links_ = Collections.unmodifiableList(links_);
            linksMutable = false;
        }
        AccessPointList.setLinks(result, links_);
        AccessPointList.setBitField0(result, toBits);
        onBuilt();
        return result;
    }

    @Override
    public AccessPointListBuilder mergeFrom(Message other) {
        if (other instanceof AccessPointList) {
            return mergeFrom((AccessPointList) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public AccessPointListBuilder mergeFrom(AccessPointList other) {
        if (other == AccessPointList.getDefaultInstance()) {
            return this;
        }
        if ((other.bitField0 & 0x00000001) == 0x00000001) {
            version_ = other.version_;
            bitField0_ |= 0x00000001;
        }
        if ((other.bitField0 & 0x00000002) == 0x00000002) {
            state_ = other.state_;
            bitField0_ |= 0x00000002;
        }
        if (!other.points_.isEmpty()) {
            if (points_.isEmpty()) {
                points_ = other.points_;
                pointsMutable = false;
            } else {
                ensurePointsIsMutable();
                points_.addAll(other.points_);
            }
        }
        if (!other.links_.isEmpty()) {
            if (links_.isEmpty()) {
                links_ = other.links_;
                linksMutable = false;
            } else {
                ensureLinksIsMutable();
                links_.addAll(other.links_);
            }
        }
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    private void ensurePointsIsMutable() {
        if (!pointsMutable) {
            points_ = new ArrayList<AccessPoint>(points_);
            pointsMutable = true;
        }
    }

    private void ensureLinksIsMutable() {
        if (!linksMutable) {
            links_ = new ArrayList<Envelope>(links_);
            linksMutable = true;
        }
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public AccessPointListBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        AccessPointList parsedMessage = null;
        try {
            parsedMessage = (AccessPointList) AccessPointList.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (AccessPointList) e.getUnfinishedMessage();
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
        return version_;
    }

    public AccessPointListBuilder setVersion(int value) {
        version_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
    }

    public AccessPointListBuilder clearVersion() {
        bitField0_ &= ~0x00000001;
        version_ = 0;
        onChanged();
        return this;
    }

    public boolean hasResultCode() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }

    public ResultCode getResultCode() {
        return state_;
    }

    public AccessPointListBuilder setResultCode(ResultCode value) {
        if (value == null) {
            throw new NullPointerException();
        }
        state_ = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
    }

    public AccessPointListBuilder clearResultCode() {
        bitField0_ &= ~0x00000002;
        state_ = ResultCode.UNKNOWN;
        onChanged();
        return this;
    }

    public java.util.List<AccessPoint> getApReputationListList() {
        return java.util.Collections.unmodifiableList(points_);
    }

    public int getApReputationListCount() {
        return points_.size();
    }

    public AccessPoint getApReputationList(int index) {
        return points_.get(index);
    }

    public AccessPointListBuilder setApReputationList(int index, AccessPoint value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensurePointsIsMutable();
        points_.set(index, value);
        onChanged();
        return this;
    }

    public AccessPointListBuilder addApReputationList(AccessPoint value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensurePointsIsMutable();
        points_.add(value);
        onChanged();
        return this;
    }

    public AccessPointListBuilder addAllApReputationList(Iterable<? extends AccessPoint> newValues) {
        ensurePointsIsMutable();
        for (AccessPoint value : newValues) {
            if (value == null) {
                throw new NullPointerException();
            }
            points_.add(value);
        }
        onChanged();
        return this;
    }

    public AccessPointListBuilder clearApReputationList() {
        points_ = Collections.emptyList();
        pointsMutable = false;
        onChanged();
        return this;
    }

    public java.util.List<Envelope> getRevocationListList() {
        return java.util.Collections.unmodifiableList(links_);
    }

    public int getRevocationListCount() {
        return links_.size();
    }

    public Envelope getRevocationList(int index) {
        return links_.get(index);
    }

    public AccessPointListBuilder setRevocationList(int index, Envelope value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureLinksIsMutable();
        links_.set(index, value);
        onChanged();
        return this;
    }

    public AccessPointListBuilder addRevocationList(Envelope value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureLinksIsMutable();
        links_.add(value);
        onChanged();
        return this;
    }

    public AccessPointListBuilder addAllRevocationList(Iterable<? extends Envelope> newValues) {
        ensureLinksIsMutable();
        for (Envelope value : newValues) {
            if (value == null) {
                throw new NullPointerException();
            }
            links_.add(value);
        }
        onChanged();
        return this;
    }

    public AccessPointListBuilder clearRevocationList() {
        links_ = Collections.emptyList();
        linksMutable = false;
        onChanged();
        return this;
    }
}
