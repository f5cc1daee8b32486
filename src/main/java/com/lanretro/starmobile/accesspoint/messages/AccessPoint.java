package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.AbstractParser;
import app.proto.UnusedHolder;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reputation of one access point in a reply (AccessPointList field 3): the query id (cookie), time to
 * live in hours, precedence, rating, and the threat and enterprise threat entries. Field numbers and
 * types are those of the ProtoDescriptors file built by AccessPointFileData.
 */
public final class AccessPoint extends GeneratedMessage {
    public static final long serialVersionUID = 0L;

    public static Parser<AccessPoint> PARSER = new AbstractParser<AccessPoint>() {
        @Override
        public AccessPoint parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new AccessPoint(input, extensionRegistry);
        }
    };

    public static final AccessPoint defaultInstance;

    static {
        defaultInstance = new AccessPoint(true);
        defaultInstance.initFields();
    }

    public int bitField0_;
    public int cookie;
    public int ttl;
    public int precedence;
    public int rating;
    public List<PageRecord> threatInfos;
    public List<PageLabels> enterpriseThreatInfos;
    public final UnknownFieldSet unknownFields;
    public byte memoizedIsInitialized = -1;
    public int memoizedSerializedSize = -1;

    public AccessPoint(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    public AccessPoint(GeneratedMessage.Builder<?> builder, UnusedHolder marker) {
        this(builder);
    }

    public AccessPoint(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public AccessPoint(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        int mutableBits = 0;
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8: {
                        bitField0_ |= 1;
                        cookie = input.readUInt32();
                        break;
                    }
                    case 16: {
                        bitField0_ |= 2;
                        ttl = input.readUInt32();
                        break;
                    }
                    case 24: {
                        bitField0_ |= 4;
                        precedence = input.readUInt32();
                        break;
                    }
                    case 32: {
                        bitField0_ |= 8;
                        rating = input.readUInt32();
                        break;
                    }
                    case 42: {
                        if ((mutableBits & 1) != 1) {
                            threatInfos = new ArrayList<PageRecord>();
                            mutableBits |= 1;
                        }
                        threatInfos.add(input.readMessage(PageRecord.PARSER, extensionRegistry));
                        break;
                    }
                    case 50: {
                        if ((mutableBits & 2) != 2) {
                            enterpriseThreatInfos = new ArrayList<PageLabels>();
                            mutableBits |= 2;
                        }
                        enterpriseThreatInfos.add(input.readMessage(PageLabels.PARSER, extensionRegistry));
                        break;
                    }
                    default: {
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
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
            if ((mutableBits & 1) == 1) {
                threatInfos = Collections.unmodifiableList(threatInfos);
            }
            if ((mutableBits & 2) == 2) {
                enterpriseThreatInfos = Collections.unmodifiableList(enterpriseThreatInfos);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public AccessPoint(CodedInputStream input, ExtensionRegistryLite extensionRegistry, UnusedHolder marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    private void initFields() {
        cookie = 0;
        ttl = 0;
        precedence = 0;
        rating = 0;
        threatInfos = Collections.emptyList();
        enterpriseThreatInfos = Collections.emptyList();
    }

    public static AccessPoint getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public AccessPoint getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessage.FieldAccessorTable table = ProtoDescriptors.getReportFieldAccessors();
        table.ensureFieldAccessorsInitialized(AccessPoint.class, AccessPointBuilder.class);
        return table;
    }

    @Override
    public Parser<AccessPoint> getParserForType() {
        return PARSER;
    }

    public boolean hasCookie() {
        return (bitField0_ & 1) == 1;
    }

    public int getCookie() {
        return cookie;
    }

    public boolean hasTtl() {
        return (bitField0_ & 2) == 2;
    }

    public int getTtl() {
        return ttl;
    }

    public boolean hasPrecedence() {
        return (bitField0_ & 4) == 4;
    }

    public int getPrecedence() {
        return precedence;
    }

    public boolean hasRating() {
        return (bitField0_ & 8) == 8;
    }

    public int getRating() {
        return rating;
    }

    public List<PageRecord> getThreatInfosList() {
        return threatInfos;
    }

    public int getThreatInfosCount() {
        return threatInfos.size();
    }

    public PageRecord getThreatInfos(int index) {
        return threatInfos.get(index);
    }

    public List<PageLabels> getEnterpriseThreatInfosList() {
        return enterpriseThreatInfos;
    }

    public int getEnterpriseThreatInfosCount() {
        return enterpriseThreatInfos.size();
    }

    public PageLabels getEnterpriseThreatInfos(int index) {
        return enterpriseThreatInfos.get(index);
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
        if ((bitField0_ & 1) == 1) {
            output.writeUInt32(1, cookie);
        }
        if ((bitField0_ & 2) == 2) {
            output.writeUInt32(2, ttl);
        }
        if ((bitField0_ & 4) == 4) {
            output.writeUInt32(3, precedence);
        }
        if ((bitField0_ & 8) == 8) {
            output.writeUInt32(4, rating);
        }
        for (int i = 0; i < threatInfos.size(); i++) {
            output.writeMessage(5, threatInfos.get(i));
        }
        for (int i = 0; i < enterpriseThreatInfos.size(); i++) {
            output.writeMessage(6, enterpriseThreatInfos.get(i));
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((bitField0_ & 1) == 1) {
            size += CodedOutputStream.computeUInt32Size(1, cookie);
        }
        if ((bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeUInt32Size(2, ttl);
        }
        if ((bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeUInt32Size(3, precedence);
        }
        if ((bitField0_ & 8) == 8) {
            size += CodedOutputStream.computeUInt32Size(4, rating);
        }
        for (int i = 0; i < threatInfos.size(); i++) {
            size += CodedOutputStream.computeMessageSize(5, threatInfos.get(i));
        }
        for (int i = 0; i < enterpriseThreatInfos.size(); i++) {
            size += CodedOutputStream.computeMessageSize(6, enterpriseThreatInfos.get(i));
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static AccessPointBuilder newBuilder() {
        return AccessPointBuilder.create();
    }

    public static AccessPointBuilder newBuilder(AccessPoint prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public AccessPointBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new AccessPointBuilder(parent, null);
    }

    @Override
    public AccessPointBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public Message.Builder toBuilder() {
        return newBuilder(this);
    }

    // Field access for AccessPointBuilder.
    public static int setBitField0(AccessPoint message, int value) {
        message.bitField0_ = value;
        return value;
    }

    public static int setCookie(AccessPoint message, int value) {
        message.cookie = value;
        return value;
    }

    public static int setTtl(AccessPoint message, int value) {
        message.ttl = value;
        return value;
    }

    public static int setPrecedence(AccessPoint message, int value) {
        message.precedence = value;
        return value;
    }

    public static int setRating(AccessPoint message, int value) {
        message.rating = value;
        return value;
    }

    public static List<PageRecord> setThreatInfos(AccessPoint message, List<PageRecord> value) {
        message.threatInfos = value;
        return value;
    }

    public static List<PageLabels> setEnterpriseThreatInfos(AccessPoint message, List<PageLabels> value) {
        message.enterpriseThreatInfos = value;
        return value;
    }

    // Names used by the reputation reply code.
    public int getId() {
        return getCookie();
    }

    public java.util.List<PageLabels> getEnterpriseThreatsList() {
        return getEnterpriseThreatInfosList();
    }

    public static AccessPoint parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
}
