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
 * Builder for {@link AccessPointItem}. It keeps the fields of the message with the presence bits laid out
 * as in the message (bitField0_), and hands them over through the message's field
 * accessors when it builds.
 */
public final class ItemRequestBuilder extends GeneratedMessage.Builder<ItemRequestBuilder> {
    private int bitField0_;
    private Object bssid = "";
    private Object ssid = "";
    private double latitude = 0D;
    private double longitude = 0D;
    private int cookie = 0;
    private Object bssidHash = "";
    private Object oui = "";

    public ItemRequestBuilder() {
    }

    /**
     * Used by the message's newBuilderForType(parent). The parent is not kept: a top-level class
     * cannot name the protected GeneratedMessage.BuilderParent, and this builder holds
     * sub-messages as built messages rather than nested field builders, so it has no change to
     * report to an enclosing builder.
     */
    public ItemRequestBuilder(Object parent, UnusedHolder marker) {
    }

    public static ItemRequestBuilder create() {
        return new ItemRequestBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return AccessPointItem.getDefaultInstance().internalGetFieldAccessorTable();
    }

    @Override
    public ItemRequestBuilder clear() {
        super.clear();
        bssid = "";
        ssid = "";
        latitude = 0D;
        longitude = 0D;
        cookie = 0;
        bssidHash = "";
        oui = "";
        bitField0_ = 0;
        return this;
    }

    @Override
    public ItemRequestBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public AccessPointItem getDefaultInstanceForType() {
        return AccessPointItem.getDefaultInstance();
    }

    @Override
    public AccessPointItem build() {
        AccessPointItem result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public AccessPointItem buildPartial() {
        AccessPointItem result = new AccessPointItem(this, null);
        int fromBits = bitField0_;
        int toBits = 0;
        if ((fromBits & 1) == 1) {
            toBits |= 1;
        }
        AccessPointItem.setBssid(result, bssid);
        if ((fromBits & 2) == 2) {
            toBits |= 2;
        }
        AccessPointItem.setSsid(result, ssid);
        if ((fromBits & 4) == 4) {
            toBits |= 4;
        }
        AccessPointItem.setLatitude(result, latitude);
        if ((fromBits & 8) == 8) {
            toBits |= 8;
        }
        AccessPointItem.setLongitude(result, longitude);
        if ((fromBits & 16) == 16) {
            toBits |= 16;
        }
        AccessPointItem.setCookie(result, cookie);
        if ((fromBits & 32) == 32) {
            toBits |= 32;
        }
        AccessPointItem.setBssidHash(result, bssidHash);
        if ((fromBits & 64) == 64) {
            toBits |= 64;
        }
        AccessPointItem.setOui(result, oui);
        AccessPointItem.setBitField0(result, toBits);
        onBuilt();
        return result;
    }

    @Override
    public ItemRequestBuilder mergeFrom(Message other) {
        if (other instanceof AccessPointItem) {
            return mergeFrom((AccessPointItem) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public ItemRequestBuilder mergeFrom(AccessPointItem other) {
        if (other == AccessPointItem.getDefaultInstance()) {
            return this;
        }
        if ((other.bitField0_ & 1) == 1) {
            bssid = other.bssid;
            bitField0_ |= 1;
        }
        if ((other.bitField0_ & 2) == 2) {
            ssid = other.ssid;
            bitField0_ |= 2;
        }
        if ((other.bitField0_ & 4) == 4) {
            latitude = other.latitude;
            bitField0_ |= 4;
        }
        if ((other.bitField0_ & 8) == 8) {
            longitude = other.longitude;
            bitField0_ |= 8;
        }
        if ((other.bitField0_ & 16) == 16) {
            cookie = other.cookie;
            bitField0_ |= 16;
        }
        if ((other.bitField0_ & 32) == 32) {
            bssidHash = other.bssidHash;
            bitField0_ |= 32;
        }
        if ((other.bitField0_ & 64) == 64) {
            oui = other.oui;
            bitField0_ |= 64;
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
    public ItemRequestBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        AccessPointItem parsedMessage = null;
        try {
            parsedMessage = (AccessPointItem) AccessPointItem.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (AccessPointItem) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    // Accessors named after the descriptor fields (used by the field accessor table and callers).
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
        if (bs.isValidUtf8()) {
            bssid = s;
        }
        return s;
    }

    public ItemRequestBuilder setBssid(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bssid = value;
        bitField0_ |= 1;
        onChanged();
        return this;
    }

    public ItemRequestBuilder clearBssid() {
        bitField0_ &= ~1;
        bssid = "";
        onChanged();
        return this;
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
        if (bs.isValidUtf8()) {
            ssid = s;
        }
        return s;
    }

    public ItemRequestBuilder setSsid(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ssid = value;
        bitField0_ |= 2;
        onChanged();
        return this;
    }

    public ItemRequestBuilder clearSsid() {
        bitField0_ &= ~2;
        ssid = "";
        onChanged();
        return this;
    }

    public boolean hasLatitude() {
        return (bitField0_ & 4) == 4;
    }

    public double getLatitude() {
        return latitude;
    }

    public ItemRequestBuilder setLatitude(double value) {
        latitude = value;
        bitField0_ |= 4;
        onChanged();
        return this;
    }

    public ItemRequestBuilder clearLatitude() {
        bitField0_ &= ~4;
        latitude = 0D;
        onChanged();
        return this;
    }

    public boolean hasLongitude() {
        return (bitField0_ & 8) == 8;
    }

    public double getLongitude() {
        return longitude;
    }

    public ItemRequestBuilder setLongitude(double value) {
        longitude = value;
        bitField0_ |= 8;
        onChanged();
        return this;
    }

    public ItemRequestBuilder clearLongitude() {
        bitField0_ &= ~8;
        longitude = 0D;
        onChanged();
        return this;
    }

    public boolean hasCookie() {
        return (bitField0_ & 16) == 16;
    }

    public int getCookie() {
        return cookie;
    }

    public ItemRequestBuilder setCookie(int value) {
        cookie = value;
        bitField0_ |= 16;
        onChanged();
        return this;
    }

    public ItemRequestBuilder clearCookie() {
        bitField0_ &= ~16;
        cookie = 0;
        onChanged();
        return this;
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
        if (bs.isValidUtf8()) {
            bssidHash = s;
        }
        return s;
    }

    public ItemRequestBuilder setBssidHash(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bssidHash = value;
        bitField0_ |= 32;
        onChanged();
        return this;
    }

    public ItemRequestBuilder clearBssidHash() {
        bitField0_ &= ~32;
        bssidHash = "";
        onChanged();
        return this;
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
        if (bs.isValidUtf8()) {
            oui = s;
        }
        return s;
    }

    public ItemRequestBuilder setOui(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        oui = value;
        bitField0_ |= 64;
        onChanged();
        return this;
    }

    public ItemRequestBuilder clearOui() {
        bitField0_ &= ~64;
        oui = "";
        onChanged();
        return this;
    }

    // Name used by the request code for setBssidHash.
    public ItemRequestBuilder setBssidSha2(String value) {
        return setBssidHash(value);
    }

    // Name used by the request code for setOui.
    public ItemRequestBuilder setOuiPrefix(String value) {
        return setOui(value);
    }

    // Name used by the request code for setSsid.
    public ItemRequestBuilder setEssid(String value) {
        return setSsid(value);
    }

    // Name used by the request code for setCookie.
    public ItemRequestBuilder setId(int value) {
        return setCookie(value);
    }
}
