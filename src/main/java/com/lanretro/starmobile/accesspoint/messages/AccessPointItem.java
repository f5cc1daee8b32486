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

/**
 * One access point of a reputation request (AccessPointRecord field 6): BSSID, SSID, position, the
 * query id (cookie) that matches the reply back, the BSSID hash and the OUI prefix. Field numbers and
 * types are those of the ProtoDescriptors file built by AccessPointFileData.
 */
public final class AccessPointItem extends GeneratedMessage {
    public static final long serialVersionUID = 0L;

    public static Parser<AccessPointItem> PARSER = new AbstractParser<AccessPointItem>() {
        @Override
        public AccessPointItem parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new AccessPointItem(input, extensionRegistry);
        }
    };

    public static final AccessPointItem defaultInstance;

    static {
        defaultInstance = new AccessPointItem(true);
        defaultInstance.initFields();
    }

    public int bitField0_;
    public Object bssid;
    public Object ssid;
    public double latitude;
    public double longitude;
    public int cookie;
    public Object bssidHash;
    public Object oui;
    public final UnknownFieldSet unknownFields;
    public byte memoizedIsInitialized = -1;
    public int memoizedSerializedSize = -1;

    public AccessPointItem(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    public AccessPointItem(GeneratedMessage.Builder<?> builder, UnusedHolder marker) {
        this(builder);
    }

    public AccessPointItem(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public AccessPointItem(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        bitField0_ |= 1;
                        bssid = input.readBytes();
                        break;
                    }
                    case 18: {
                        bitField0_ |= 2;
                        ssid = input.readBytes();
                        break;
                    }
                    case 25: {
                        bitField0_ |= 4;
                        latitude = input.readDouble();
                        break;
                    }
                    case 33: {
                        bitField0_ |= 8;
                        longitude = input.readDouble();
                        break;
                    }
                    case 40: {
                        bitField0_ |= 16;
                        cookie = input.readUInt32();
                        break;
                    }
                    case 50: {
                        bitField0_ |= 32;
                        bssidHash = input.readBytes();
                        break;
                    }
                    case 58: {
                        bitField0_ |= 64;
                        oui = input.readBytes();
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
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public AccessPointItem(CodedInputStream input, ExtensionRegistryLite extensionRegistry, UnusedHolder marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    private void initFields() {
        bssid = "";
        ssid = "";
        latitude = 0D;
        longitude = 0D;
        cookie = 0;
        bssidHash = "";
        oui = "";
    }

    public static AccessPointItem getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public AccessPointItem getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessage.FieldAccessorTable table = ProtoDescriptors.getCountFieldAccessors();
        table.ensureFieldAccessorsInitialized(AccessPointItem.class, ItemRequestBuilder.class);
        return table;
    }

    @Override
    public Parser<AccessPointItem> getParserForType() {
        return PARSER;
    }

    public boolean hasBssid() {
        return (bitField0_ & 1) == 1;
    }

    public String getBssid() {
        Object ref = bssid;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        // Cached only when the bytes are valid UTF-8, so the bytes written back stay the same.
        if (bs.isValidUtf8()) {
            bssid = s;
        }
        return s;
    }

    public ByteString getBssidBytes() {
        Object ref = bssid;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            bssid = b;
            return b;
        }
        return (ByteString) ref;
    }

    public boolean hasSsid() {
        return (bitField0_ & 2) == 2;
    }

    public String getSsid() {
        Object ref = ssid;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        // Cached only when the bytes are valid UTF-8, so the bytes written back stay the same.
        if (bs.isValidUtf8()) {
            ssid = s;
        }
        return s;
    }

    public ByteString getSsidBytes() {
        Object ref = ssid;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            ssid = b;
            return b;
        }
        return (ByteString) ref;
    }

    public boolean hasLatitude() {
        return (bitField0_ & 4) == 4;
    }

    public double getLatitude() {
        return latitude;
    }

    public boolean hasLongitude() {
        return (bitField0_ & 8) == 8;
    }

    public double getLongitude() {
        return longitude;
    }

    public boolean hasCookie() {
        return (bitField0_ & 16) == 16;
    }

    public int getCookie() {
        return cookie;
    }

    public boolean hasBssidHash() {
        return (bitField0_ & 32) == 32;
    }

    public String getBssidHash() {
        Object ref = bssidHash;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        // Cached only when the bytes are valid UTF-8, so the bytes written back stay the same.
        if (bs.isValidUtf8()) {
            bssidHash = s;
        }
        return s;
    }

    public ByteString getBssidHashBytes() {
        Object ref = bssidHash;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            bssidHash = b;
            return b;
        }
        return (ByteString) ref;
    }

    public boolean hasOui() {
        return (bitField0_ & 64) == 64;
    }

    public String getOui() {
        Object ref = oui;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        // Cached only when the bytes are valid UTF-8, so the bytes written back stay the same.
        if (bs.isValidUtf8()) {
            oui = s;
        }
        return s;
    }

    public ByteString getOuiBytes() {
        Object ref = oui;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            oui = b;
            return b;
        }
        return (ByteString) ref;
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
            output.writeBytes(1, getBssidBytes());
        }
        if ((bitField0_ & 2) == 2) {
            output.writeBytes(2, getSsidBytes());
        }
        if ((bitField0_ & 4) == 4) {
            output.writeDouble(3, latitude);
        }
        if ((bitField0_ & 8) == 8) {
            output.writeDouble(4, longitude);
        }
        if ((bitField0_ & 16) == 16) {
            output.writeUInt32(5, cookie);
        }
        if ((bitField0_ & 32) == 32) {
            output.writeBytes(6, getBssidHashBytes());
        }
        if ((bitField0_ & 64) == 64) {
            output.writeBytes(7, getOuiBytes());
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
            size += CodedOutputStream.computeBytesSize(1, getBssidBytes());
        }
        if ((bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeBytesSize(2, getSsidBytes());
        }
        if ((bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeDoubleSize(3, latitude);
        }
        if ((bitField0_ & 8) == 8) {
            size += CodedOutputStream.computeDoubleSize(4, longitude);
        }
        if ((bitField0_ & 16) == 16) {
            size += CodedOutputStream.computeUInt32Size(5, cookie);
        }
        if ((bitField0_ & 32) == 32) {
            size += CodedOutputStream.computeBytesSize(6, getBssidHashBytes());
        }
        if ((bitField0_ & 64) == 64) {
            size += CodedOutputStream.computeBytesSize(7, getOuiBytes());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static ItemRequestBuilder newBuilder() {
        return ItemRequestBuilder.create();
    }

    public static ItemRequestBuilder newBuilder(AccessPointItem prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public ItemRequestBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new ItemRequestBuilder(parent, null);
    }

    @Override
    public ItemRequestBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public Message.Builder toBuilder() {
        return newBuilder(this);
    }

    // Field access for ItemRequestBuilder.
    public static int setBitField0(AccessPointItem message, int value) {
        message.bitField0_ = value;
        return value;
    }

    public static Object setBssid(AccessPointItem message, Object value) {
        message.bssid = value;
        return value;
    }

    public static Object setSsid(AccessPointItem message, Object value) {
        message.ssid = value;
        return value;
    }

    public static double setLatitude(AccessPointItem message, double value) {
        message.latitude = value;
        return value;
    }

    public static double setLongitude(AccessPointItem message, double value) {
        message.longitude = value;
        return value;
    }

    public static int setCookie(AccessPointItem message, int value) {
        message.cookie = value;
        return value;
    }

    public static Object setBssidHash(AccessPointItem message, Object value) {
        message.bssidHash = value;
        return value;
    }

    public static Object setOui(AccessPointItem message, Object value) {
        message.oui = value;
        return value;
    }
}
