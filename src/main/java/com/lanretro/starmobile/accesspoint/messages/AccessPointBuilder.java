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
 * Builder for {@link AccessPoint}. It keeps the fields of the message with the presence bits laid out
 * as in the message (bitField0_), and hands them over through the message's field
 * accessors when it builds.
 */
public final class AccessPointBuilder extends GeneratedMessage.Builder<AccessPointBuilder> {
    private int bitField0_;
    private int cookie = 0;
    private int ttl = 0;
    private int precedence = 0;
    private int rating = 0;
    private List<PageRecord> threatInfos = Collections.emptyList();
    private boolean threatInfosMutable;
    private List<PageLabels> enterpriseThreatInfos = Collections.emptyList();
    private boolean enterpriseThreatInfosMutable;

    public AccessPointBuilder() {
    }

    /**
     * Used by the message's newBuilderForType(parent). The parent is not kept: a top-level class
     * cannot name the protected GeneratedMessage.BuilderParent, and this builder holds
     * sub-messages as built messages rather than nested field builders, so it has no change to
     * report to an enclosing builder.
     */
    public AccessPointBuilder(Object parent, UnusedHolder marker) {
    }

    public static AccessPointBuilder create() {
        return new AccessPointBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return AccessPoint.getDefaultInstance().internalGetFieldAccessorTable();
    }

    @Override
    public AccessPointBuilder clear() {
        super.clear();
        cookie = 0;
        ttl = 0;
        precedence = 0;
        rating = 0;
        threatInfos = Collections.emptyList();
        threatInfosMutable = false;
        enterpriseThreatInfos = Collections.emptyList();
        enterpriseThreatInfosMutable = false;
        bitField0_ = 0;
        return this;
    }

    @Override
    public AccessPointBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public AccessPoint getDefaultInstanceForType() {
        return AccessPoint.getDefaultInstance();
    }

    @Override
    public AccessPoint build() {
        AccessPoint result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public AccessPoint buildPartial() {
        AccessPoint result = new AccessPoint(this, null);
        int fromBits = bitField0_;
        int toBits = 0;
        if ((fromBits & 1) == 1) {
            toBits |= 1;
        }
        AccessPoint.setCookie(result, cookie);
        if ((fromBits & 2) == 2) {
            toBits |= 2;
        }
        AccessPoint.setTtl(result, ttl);
        if ((fromBits & 4) == 4) {
            toBits |= 4;
        }
        AccessPoint.setPrecedence(result, precedence);
        if ((fromBits & 8) == 8) {
            toBits |= 8;
        }
        AccessPoint.setRating(result, rating);
        if (threatInfosMutable) {
            threatInfos = Collections.unmodifiableList(threatInfos);
            threatInfosMutable = false;
        }
        AccessPoint.setThreatInfos(result, threatInfos);
        if (enterpriseThreatInfosMutable) {
            enterpriseThreatInfos = Collections.unmodifiableList(enterpriseThreatInfos);
            enterpriseThreatInfosMutable = false;
        }
        AccessPoint.setEnterpriseThreatInfos(result, enterpriseThreatInfos);
        AccessPoint.setBitField0(result, toBits);
        onBuilt();
        return result;
    }

    @Override
    public AccessPointBuilder mergeFrom(Message other) {
        if (other instanceof AccessPoint) {
            return mergeFrom((AccessPoint) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public AccessPointBuilder mergeFrom(AccessPoint other) {
        if (other == AccessPoint.getDefaultInstance()) {
            return this;
        }
        if ((other.bitField0_ & 1) == 1) {
            cookie = other.cookie;
            bitField0_ |= 1;
        }
        if ((other.bitField0_ & 2) == 2) {
            ttl = other.ttl;
            bitField0_ |= 2;
        }
        if ((other.bitField0_ & 4) == 4) {
            precedence = other.precedence;
            bitField0_ |= 4;
        }
        if ((other.bitField0_ & 8) == 8) {
            rating = other.rating;
            bitField0_ |= 8;
        }
        if (!other.threatInfos.isEmpty()) {
            if (threatInfos.isEmpty()) {
                threatInfos = other.threatInfos;
                threatInfosMutable = false;
            } else {
                ensureThreatInfosIsMutable();
                threatInfos.addAll(other.threatInfos);
            }
        }
        if (!other.enterpriseThreatInfos.isEmpty()) {
            if (enterpriseThreatInfos.isEmpty()) {
                enterpriseThreatInfos = other.enterpriseThreatInfos;
                enterpriseThreatInfosMutable = false;
            } else {
                ensureEnterpriseThreatInfosIsMutable();
                enterpriseThreatInfos.addAll(other.enterpriseThreatInfos);
            }
        }
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    private void ensureThreatInfosIsMutable() {
        if (!threatInfosMutable) {
            threatInfos = new ArrayList<PageRecord>(threatInfos);
            threatInfosMutable = true;
        }
    }

    private void ensureEnterpriseThreatInfosIsMutable() {
        if (!enterpriseThreatInfosMutable) {
            enterpriseThreatInfos = new ArrayList<PageLabels>(enterpriseThreatInfos);
            enterpriseThreatInfosMutable = true;
        }
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public AccessPointBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        AccessPoint parsedMessage = null;
        try {
            parsedMessage = (AccessPoint) AccessPoint.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (AccessPoint) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    // Accessors named after the descriptor fields (used by the field accessor table and callers).
    public boolean hasCookie() {
        return (bitField0_ & 1) == 1;
    }

    public int getCookie() {
        return cookie;
    }

    public AccessPointBuilder setCookie(int value) {
        cookie = value;
        bitField0_ |= 1;
        onChanged();
        return this;
    }

    public AccessPointBuilder clearCookie() {
        bitField0_ &= ~1;
        cookie = 0;
        onChanged();
        return this;
    }

    public boolean hasTtl() {
        return (bitField0_ & 2) == 2;
    }

    public int getTtl() {
        return ttl;
    }

    public AccessPointBuilder setTtl(int value) {
        ttl = value;
        bitField0_ |= 2;
        onChanged();
        return this;
    }

    public AccessPointBuilder clearTtl() {
        bitField0_ &= ~2;
        ttl = 0;
        onChanged();
        return this;
    }

    public boolean hasPrecedence() {
        return (bitField0_ & 4) == 4;
    }

    public int getPrecedence() {
        return precedence;
    }

    public AccessPointBuilder setPrecedence(int value) {
        precedence = value;
        bitField0_ |= 4;
        onChanged();
        return this;
    }

    public AccessPointBuilder clearPrecedence() {
        bitField0_ &= ~4;
        precedence = 0;
        onChanged();
        return this;
    }

    public boolean hasRating() {
        return (bitField0_ & 8) == 8;
    }

    public int getRating() {
        return rating;
    }

    public AccessPointBuilder setRating(int value) {
        rating = value;
        bitField0_ |= 8;
        onChanged();
        return this;
    }

    public AccessPointBuilder clearRating() {
        bitField0_ &= ~8;
        rating = 0;
        onChanged();
        return this;
    }

    public java.util.List<PageRecord> getThreatInfosList() {
        return java.util.Collections.unmodifiableList(threatInfos);
    }

    public int getThreatInfosCount() {
        return threatInfos.size();
    }

    public PageRecord getThreatInfos(int index) {
        return threatInfos.get(index);
    }

    public AccessPointBuilder setThreatInfos(int index, PageRecord value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureThreatInfosIsMutable();
        threatInfos.set(index, value);
        onChanged();
        return this;
    }

    public AccessPointBuilder addThreatInfos(PageRecord value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureThreatInfosIsMutable();
        threatInfos.add(value);
        onChanged();
        return this;
    }

    public AccessPointBuilder addAllThreatInfos(Iterable<? extends PageRecord> newValues) {
        ensureThreatInfosIsMutable();
        for (PageRecord value : newValues) {
            if (value == null) {
                throw new NullPointerException();
            }
            threatInfos.add(value);
        }
        onChanged();
        return this;
    }

    public AccessPointBuilder clearThreatInfos() {
        threatInfos = Collections.emptyList();
        threatInfosMutable = false;
        onChanged();
        return this;
    }

    public java.util.List<PageLabels> getEnterpriseThreatInfosList() {
        return java.util.Collections.unmodifiableList(enterpriseThreatInfos);
    }

    public int getEnterpriseThreatInfosCount() {
        return enterpriseThreatInfos.size();
    }

    public PageLabels getEnterpriseThreatInfos(int index) {
        return enterpriseThreatInfos.get(index);
    }

    public AccessPointBuilder setEnterpriseThreatInfos(int index, PageLabels value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureEnterpriseThreatInfosIsMutable();
        enterpriseThreatInfos.set(index, value);
        onChanged();
        return this;
    }

    public AccessPointBuilder addEnterpriseThreatInfos(PageLabels value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureEnterpriseThreatInfosIsMutable();
        enterpriseThreatInfos.add(value);
        onChanged();
        return this;
    }

    public AccessPointBuilder addAllEnterpriseThreatInfos(Iterable<? extends PageLabels> newValues) {
        ensureEnterpriseThreatInfosIsMutable();
        for (PageLabels value : newValues) {
            if (value == null) {
                throw new NullPointerException();
            }
            enterpriseThreatInfos.add(value);
        }
        onChanged();
        return this;
    }

    public AccessPointBuilder clearEnterpriseThreatInfos() {
        enterpriseThreatInfos = Collections.emptyList();
        enterpriseThreatInfosMutable = false;
        onChanged();
        return this;
    }
}
