package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import app.proto.UnusedHolder;
import java.io.IOException;

/**
 * Builder for {@link GeoPoint}. It keeps the fields of the message with the presence bits laid out
 * as in the message (bitField0_), and hands them over through the message's field
 * accessors when it builds.
 */
public final class RouteBuilder extends GeneratedMessage.Builder<RouteBuilder> {
    private int bitField0_;
    private int latitude = 0;
    private int longitude = 0;

    public RouteBuilder() {
    }

    /**
     * Used by the message's newBuilderForType(parent). The parent is not kept: a top-level class
     * cannot name the protected GeneratedMessage.BuilderParent, and this builder holds
     * sub-messages as built messages rather than nested field builders, so it has no change to
     * report to an enclosing builder.
     */
    public RouteBuilder(Object parent, UnusedHolder marker) {
    }

    public static RouteBuilder create() {
        return new RouteBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return GeoPoint.getDefaultInstance().internalGetFieldAccessorTable();
    }

    @Override
    public RouteBuilder clear() {
        super.clear();
        latitude = 0;
        longitude = 0;
        bitField0_ = 0;
        return this;
    }

    @Override
    public RouteBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public GeoPoint getDefaultInstanceForType() {
        return GeoPoint.getDefaultInstance();
    }

    @Override
    public GeoPoint build() {
        GeoPoint result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public GeoPoint buildPartial() {
        GeoPoint result = new GeoPoint(this, null);
        int fromBits = bitField0_;
        int toBits = 0;
        if ((fromBits & 0x00000001) == 0x00000001) {
            toBits |= 0x00000001;
        }
        GeoPoint.setLatitude(result, latitude);
        if ((fromBits & 0x00000002) == 0x00000002) {
            toBits |= 0x00000002;
        }
        GeoPoint.setLongitude(result, longitude);
        GeoPoint.setBitField0(result, toBits);
        onBuilt();
        return result;
    }

    @Override
    public RouteBuilder mergeFrom(Message other) {
        if (other instanceof GeoPoint) {
            return mergeFrom((GeoPoint) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public RouteBuilder mergeFrom(GeoPoint other) {
        if (other == GeoPoint.getDefaultInstance()) {
            return this;
        }
        if ((other.bitField0_ & 0x00000001) == 0x00000001) {
            latitude = other.latitude;
            bitField0_ |= 0x00000001;
        }
        if ((other.bitField0_ & 0x00000002) == 0x00000002) {
            longitude = other.longitude;
            bitField0_ |= 0x00000002;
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
    public RouteBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        GeoPoint parsedMessage = null;
        try {
            parsedMessage = (GeoPoint) GeoPoint.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (GeoPoint) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    // Accessors named after the descriptor fields (used by the field accessor table and callers).
    public boolean hasLatitude() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    public int getLatitude() {
        return latitude;
    }

    public RouteBuilder setLatitude(int value) {
        latitude = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
    }

    public RouteBuilder clearLatitude() {
        bitField0_ &= ~0x00000001;
        latitude = 0;
        onChanged();
        return this;
    }

    public boolean hasLongitude() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }

    public int getLongitude() {
        return longitude;
    }

    public RouteBuilder setLongitude(int value) {
        longitude = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
    }

    public RouteBuilder clearLongitude() {
        bitField0_ &= ~0x00000002;
        longitude = 0;
        onChanged();
        return this;
    }
}
