package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lite protobuf messages of the mobconfig service, written from the members its callers use.
 * Field numbers follow the order in which each message lists its fields (1, 2, 3, ...), as each
 * message's comment states; unknown fields are skipped when parsing.
 */
public final class MobConfigProtobuf {

    private MobConfigProtobuf() {
    }

    /**
     * Operational status the server gives a queried access point; WHITELIST marks a trusted one.
     */
    public enum OpsStatus implements Internal.EnumLite {
        UNKNOWN(0),
        WHITELIST(1);

        private final int value;

        OpsStatus(int value) {
            this.value = value;
        }

        @Override
        public final int getNumber() {
            return value;
        }

        /**
         * @return null for a number this enum does not list.
         */
        public static OpsStatus valueOf(int value) {
            for (OpsStatus candidate : values()) {
                if (candidate.value == value) {
                    return candidate;
                }
            }
            return null;
        }
    }

    /**
     * The access point a query is made for: ssid (1), bssid (2), bssidHash (3), oui (4), latitude (5), longitude (6), accuracy (7).
     */
    public static final class AccessPointInfo extends GeneratedMessageLite {
        private static final AccessPointInfo defaultInstance;

        public static final Parser<AccessPointInfo> PARSER = new AbstractParser<AccessPointInfo>() {
            @Override
            public AccessPointInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new AccessPointInfo(input, extensionRegistry);
            }
        };

        public static AccessPointInfo getDefaultInstance() {
            return defaultInstance;
        }

        public static AccessPointInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public int bitField0_;
        public Object ssid; // Holds a String or the ByteString read from the wire.
        public Object bssid; // Holds a String or the ByteString read from the wire.
        public Object bssidHash; // Holds a String or the ByteString read from the wire.
        public Object oui; // Holds a String or the ByteString read from the wire.
        public double latitude;
        public double longitude;
        public float accuracy;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        private AccessPointInfo(boolean noInit) {
        }

        private AccessPointInfo(Builder builder) {
            super(builder);
        }

        private AccessPointInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutableBits = 0;
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            bitField0_ |= 0x00000001;
                            ssid = input.readBytes();
                            break;
                        }
                        case 18: {
                            bitField0_ |= 0x00000002;
                            bssid = input.readBytes();
                            break;
                        }
                        case 26: {
                            bitField0_ |= 0x00000004;
                            bssidHash = input.readBytes();
                            break;
                        }
                        case 34: {
                            bitField0_ |= 0x00000008;
                            oui = input.readBytes();
                            break;
                        }
                        case 41: {
                            bitField0_ |= 0x00000010;
                            latitude = input.readDouble();
                            break;
                        }
                        case 49: {
                            bitField0_ |= 0x00000020;
                            longitude = input.readDouble();
                            break;
                        }
                        case 61: {
                            bitField0_ |= 0x00000040;
                            accuracy = input.readFloat();
                            break;
                        }
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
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
                makeExtensionsImmutable();
            }
        }

        public boolean hasSsid() {
            return (bitField0_ & 0x00000001) == 0x00000001;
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

        public ByteString getSsidBytes() {
            Object ref = ssid;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                ssid = b;
                return b;
            }
            return (ByteString) ref;
        }

        public boolean hasBssid() {
            return (bitField0_ & 0x00000002) == 0x00000002;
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

        public ByteString getBssidBytes() {
            Object ref = bssid;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                bssid = b;
                return b;
            }
            return (ByteString) ref;
        }

        public boolean hasBssidHash() {
            return (bitField0_ & 0x00000004) == 0x00000004;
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
            return (bitField0_ & 0x00000008) == 0x00000008;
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

        public ByteString getOuiBytes() {
            Object ref = oui;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                oui = b;
                return b;
            }
            return (ByteString) ref;
        }

        public boolean hasLatitude() {
            return (bitField0_ & 0x00000010) == 0x00000010;
        }

        public double getLatitude() {
            return latitude;
        }

        public boolean hasLongitude() {
            return (bitField0_ & 0x00000020) == 0x00000020;
        }

        public double getLongitude() {
            return longitude;
        }

        public boolean hasAccuracy() {
            return (bitField0_ & 0x00000040) == 0x00000040;
        }

        public float getAccuracy() {
            return accuracy;
        }

        private void initFields() {
            ssid = "";
            bssid = "";
            bssidHash = "";
            oui = "";
            latitude = 0D;
            longitude = 0D;
            accuracy = 0F;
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
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.writeBytes(1, getSsidBytes());
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                output.writeBytes(2, getBssidBytes());
            }
            if ((bitField0_ & 0x00000004) == 0x00000004) {
                output.writeBytes(3, getBssidHashBytes());
            }
            if ((bitField0_ & 0x00000008) == 0x00000008) {
                output.writeBytes(4, getOuiBytes());
            }
            if ((bitField0_ & 0x00000010) == 0x00000010) {
                output.writeDouble(5, latitude);
            }
            if ((bitField0_ & 0x00000020) == 0x00000020) {
                output.writeDouble(6, longitude);
            }
            if ((bitField0_ & 0x00000040) == 0x00000040) {
                output.writeFloat(7, accuracy);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                size += CodedOutputStream.computeBytesSize(1, getSsidBytes());
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                size += CodedOutputStream.computeBytesSize(2, getBssidBytes());
            }
            if ((bitField0_ & 0x00000004) == 0x00000004) {
                size += CodedOutputStream.computeBytesSize(3, getBssidHashBytes());
            }
            if ((bitField0_ & 0x00000008) == 0x00000008) {
                size += CodedOutputStream.computeBytesSize(4, getOuiBytes());
            }
            if ((bitField0_ & 0x00000010) == 0x00000010) {
                size += CodedOutputStream.computeDoubleSize(5, latitude);
            }
            if ((bitField0_ & 0x00000020) == 0x00000020) {
                size += CodedOutputStream.computeDoubleSize(6, longitude);
            }
            if ((bitField0_ & 0x00000040) == 0x00000040) {
                size += CodedOutputStream.computeFloatSize(7, accuracy);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public Parser<AccessPointInfo> getParserForType() {
            return PARSER;
        }

        @Override
        public AccessPointInfo getDefaultInstanceForType() {
            return defaultInstance;
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public static Builder newBuilder(AccessPointInfo prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Builder for AccessPointInfo.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<AccessPointInfo, Builder> {
            private int bitField0_;
            private Object ssid = "";
            private Object bssid = "";
            private Object bssidHash = "";
            private Object oui = "";
            private double latitude = 0D;
            private double longitude = 0D;
            private float accuracy = 0F;

            private Builder() {
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                super.clear();
                ssid = "";
                bssid = "";
                bssidHash = "";
                oui = "";
                latitude = 0D;
                longitude = 0D;
                accuracy = 0F;
                bitField0_ = 0;
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public AccessPointInfo getDefaultInstanceForType() {
                return AccessPointInfo.getDefaultInstance();
            }

            @Override
            public AccessPointInfo build() {
                AccessPointInfo result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Repeated fields are handed to the message frozen; the next change copies them.
             */
            @Override
            public AccessPointInfo buildPartial() {
                AccessPointInfo result = new AccessPointInfo(this);
                result.ssid = ssid;
                result.bssid = bssid;
                result.bssidHash = bssidHash;
                result.oui = oui;
                result.latitude = latitude;
                result.longitude = longitude;
                result.accuracy = accuracy;
                result.bitField0_ = bitField0_;
                return result;
            }

            @Override
            public Builder mergeFrom(AccessPointInfo other) {
                if (other == AccessPointInfo.getDefaultInstance()) {
                    return this;
                }
                if (other.hasSsid()) {
                    bitField0_ |= 0x00000001;
                    ssid = other.ssid;
                }
                if (other.hasBssid()) {
                    bitField0_ |= 0x00000002;
                    bssid = other.bssid;
                }
                if (other.hasBssidHash()) {
                    bitField0_ |= 0x00000004;
                    bssidHash = other.bssidHash;
                }
                if (other.hasOui()) {
                    bitField0_ |= 0x00000008;
                    oui = other.oui;
                }
                if (other.hasLatitude()) {
                    bitField0_ |= 0x00000010;
                    latitude = other.latitude;
                }
                if (other.hasLongitude()) {
                    bitField0_ |= 0x00000020;
                    longitude = other.longitude;
                }
                if (other.hasAccuracy()) {
                    bitField0_ |= 0x00000040;
                    accuracy = other.accuracy;
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                AccessPointInfo parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // What was read before the failure is still merged below.
                    parsedMessage = (AccessPointInfo) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public String getSsid() {
                Object ref = ssid;
                return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
            }

            public Builder setSsid(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                ssid = value;
                return this;
            }

            public String getBssid() {
                Object ref = bssid;
                return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
            }

            public Builder setBssid(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                bssid = value;
                return this;
            }

            public String getBssidHash() {
                Object ref = bssidHash;
                return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
            }

            public Builder setBssidHash(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                bssidHash = value;
                return this;
            }

            public String getOui() {
                Object ref = oui;
                return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
            }

            public Builder setOui(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                oui = value;
                return this;
            }

            public double getLatitude() {
                return latitude;
            }

            public Builder setLatitude(double value) {
                bitField0_ |= 0x00000010;
                latitude = value;
                return this;
            }

            public double getLongitude() {
                return longitude;
            }

            public Builder setLongitude(double value) {
                bitField0_ |= 0x00000020;
                longitude = value;
                return this;
            }

            public float getAccuracy() {
                return accuracy;
            }

            public Builder setAccuracy(float value) {
                bitField0_ |= 0x00000040;
                accuracy = value;
                return this;
            }

        }

        static {
            defaultInstance = new AccessPointInfo(true);
            defaultInstance.initFields();
        }
    }

    /**
     * A URL probed for captive portal detection with its expected response code and content: url (1), response (2), content (3).
     */
    public static final class UriInfo extends GeneratedMessageLite {
        private static final UriInfo defaultInstance;

        public static final Parser<UriInfo> PARSER = new AbstractParser<UriInfo>() {
            @Override
            public UriInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new UriInfo(input, extensionRegistry);
            }
        };

        public static UriInfo getDefaultInstance() {
            return defaultInstance;
        }

        public static UriInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public int bitField0_;
        public Object url; // Holds a String or the ByteString read from the wire.
        public int response;
        public Object content; // Holds a String or the ByteString read from the wire.
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        private UriInfo(boolean noInit) {
        }

        private UriInfo(Builder builder) {
            super(builder);
        }

        private UriInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutableBits = 0;
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            bitField0_ |= 0x00000001;
                            url = input.readBytes();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 0x00000002;
                            response = input.readInt32();
                            break;
                        }
                        case 26: {
                            bitField0_ |= 0x00000004;
                            content = input.readBytes();
                            break;
                        }
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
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
                makeExtensionsImmutable();
            }
        }

        public boolean hasUrl() {
            return (bitField0_ & 0x00000001) == 0x00000001;
        }

        public String getUrl() {
            Object ref = url;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                url = s;
            }
            return s;
        }

        public ByteString getUrlBytes() {
            Object ref = url;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                url = b;
                return b;
            }
            return (ByteString) ref;
        }

        public boolean hasResponse() {
            return (bitField0_ & 0x00000002) == 0x00000002;
        }

        public int getResponse() {
            return response;
        }

        public boolean hasContent() {
            return (bitField0_ & 0x00000004) == 0x00000004;
        }

        public String getContent() {
            Object ref = content;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                content = s;
            }
            return s;
        }

        public ByteString getContentBytes() {
            Object ref = content;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                content = b;
                return b;
            }
            return (ByteString) ref;
        }

        private void initFields() {
            url = "";
            response = 0;
            content = "";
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
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.writeBytes(1, getUrlBytes());
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                output.writeInt32(2, response);
            }
            if ((bitField0_ & 0x00000004) == 0x00000004) {
                output.writeBytes(3, getContentBytes());
            }
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                size += CodedOutputStream.computeBytesSize(1, getUrlBytes());
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                size += CodedOutputStream.computeInt32Size(2, response);
            }
            if ((bitField0_ & 0x00000004) == 0x00000004) {
                size += CodedOutputStream.computeBytesSize(3, getContentBytes());
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public Parser<UriInfo> getParserForType() {
            return PARSER;
        }

        @Override
        public UriInfo getDefaultInstanceForType() {
            return defaultInstance;
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public static Builder newBuilder(UriInfo prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Builder for UriInfo.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<UriInfo, Builder> {
            private int bitField0_;
            private Object url = "";
            private int response = 0;
            private Object content = "";

            private Builder() {
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                super.clear();
                url = "";
                response = 0;
                content = "";
                bitField0_ = 0;
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public UriInfo getDefaultInstanceForType() {
                return UriInfo.getDefaultInstance();
            }

            @Override
            public UriInfo build() {
                UriInfo result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Repeated fields are handed to the message frozen; the next change copies them.
             */
            @Override
            public UriInfo buildPartial() {
                UriInfo result = new UriInfo(this);
                result.url = url;
                result.response = response;
                result.content = content;
                result.bitField0_ = bitField0_;
                return result;
            }

            @Override
            public Builder mergeFrom(UriInfo other) {
                if (other == UriInfo.getDefaultInstance()) {
                    return this;
                }
                if (other.hasUrl()) {
                    bitField0_ |= 0x00000001;
                    url = other.url;
                }
                if (other.hasResponse()) {
                    bitField0_ |= 0x00000002;
                    response = other.response;
                }
                if (other.hasContent()) {
                    bitField0_ |= 0x00000004;
                    content = other.content;
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                UriInfo parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // What was read before the failure is still merged below.
                    parsedMessage = (UriInfo) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public String getUrl() {
                Object ref = url;
                return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
            }

            public Builder setUrl(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                url = value;
                return this;
            }

            public int getResponse() {
                return response;
            }

            public Builder setResponse(int value) {
                bitField0_ |= 0x00000002;
                response = value;
                return this;
            }

            public String getContent() {
                Object ref = content;
                return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
            }

            public Builder setContent(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                content = value;
                return this;
            }

        }

        static {
            defaultInstance = new UriInfo(true);
            defaultInstance.initFields();
        }
    }

    /**
     * The captive portal probe URLs: uriInfos (1).
     */
    public static final class CaptiveInfo extends GeneratedMessageLite {
        private static final CaptiveInfo defaultInstance;

        public static final Parser<CaptiveInfo> PARSER = new AbstractParser<CaptiveInfo>() {
            @Override
            public CaptiveInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new CaptiveInfo(input, extensionRegistry);
            }
        };

        public static CaptiveInfo getDefaultInstance() {
            return defaultInstance;
        }

        public static CaptiveInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public int bitField0_;
        public List<UriInfo> uriInfos;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        private CaptiveInfo(boolean noInit) {
        }

        private CaptiveInfo(Builder builder) {
            super(builder);
        }

        private CaptiveInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutableBits = 0;
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            if ((mutableBits & 0x00000001) != 0x00000001) {
                                uriInfos = new ArrayList<UriInfo>();
                                mutableBits |= 0x00000001;
                            }
                            uriInfos.add(input.readMessage(UriInfo.PARSER, extensionRegistry));
                            break;
                        }
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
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
                if ((mutableBits & 0x00000001) == 0x00000001) {
                    uriInfos = Collections.unmodifiableList(uriInfos);
                }
                makeExtensionsImmutable();
            }
        }

        public List<UriInfo> getUriInfosList() {
            return uriInfos;
        }

        public int getUriInfosCount() {
            return uriInfos.size();
        }

        private void initFields() {
            uriInfos = Collections.emptyList();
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
            for (UriInfo value : uriInfos) {
                output.writeMessage(1, value);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            for (UriInfo value : uriInfos) {
                size += CodedOutputStream.computeMessageSize(1, value);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public Parser<CaptiveInfo> getParserForType() {
            return PARSER;
        }

        @Override
        public CaptiveInfo getDefaultInstanceForType() {
            return defaultInstance;
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public static Builder newBuilder(CaptiveInfo prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Builder for CaptiveInfo.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<CaptiveInfo, Builder> {
            private int bitField0_;
            private List<UriInfo> uriInfos = Collections.emptyList();

            private Builder() {
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                super.clear();
                uriInfos = Collections.emptyList();
                bitField0_ = 0;
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public CaptiveInfo getDefaultInstanceForType() {
                return CaptiveInfo.getDefaultInstance();
            }

            @Override
            public CaptiveInfo build() {
                CaptiveInfo result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Repeated fields are handed to the message frozen; the next change copies them.
             */
            @Override
            public CaptiveInfo buildPartial() {
                CaptiveInfo result = new CaptiveInfo(this);
                uriInfos = Collections.unmodifiableList(uriInfos);
                result.uriInfos = uriInfos;
                result.bitField0_ = bitField0_;
                return result;
            }

            @Override
            public Builder mergeFrom(CaptiveInfo other) {
                if (other == CaptiveInfo.getDefaultInstance()) {
                    return this;
                }
                if (!other.uriInfos.isEmpty()) {
                    uriInfos = new ArrayList<UriInfo>(uriInfos);
                    uriInfos.addAll(other.uriInfos);
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                CaptiveInfo parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // What was read before the failure is still merged below.
                    parsedMessage = (CaptiveInfo) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public List<UriInfo> getUriInfosList() {
                return Collections.unmodifiableList(uriInfos);
            }

            public Builder addUriInfos(UriInfo value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                uriInfos = new ArrayList<UriInfo>(uriInfos);
                uriInfos.add(value);
                return this;
            }

            public Builder addAllUriInfos(Iterable<? extends UriInfo> values) {
                uriInfos = new ArrayList<UriInfo>(uriInfos);
                for (UriInfo value : values) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    uriInfos.add(value);
                }
                return this;
            }

        }

        static {
            defaultInstance = new CaptiveInfo(true);
            defaultInstance.initFields();
        }
    }

    /**
     * PII collection restrictions: restrictionContents (1).
     */
    public static final class PiiRestriction extends GeneratedMessageLite {
        private static final PiiRestriction defaultInstance;

        public static final Parser<PiiRestriction> PARSER = new AbstractParser<PiiRestriction>() {
            @Override
            public PiiRestriction parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new PiiRestriction(input, extensionRegistry);
            }
        };

        public static PiiRestriction getDefaultInstance() {
            return defaultInstance;
        }

        public static PiiRestriction parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public int bitField0_;
        public List<RestrictionContent> restrictionContents;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        private PiiRestriction(boolean noInit) {
        }

        private PiiRestriction(Builder builder) {
            super(builder);
        }

        private PiiRestriction(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutableBits = 0;
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            if ((mutableBits & 0x00000001) != 0x00000001) {
                                restrictionContents = new ArrayList<RestrictionContent>();
                                mutableBits |= 0x00000001;
                            }
                            restrictionContents.add(input.readMessage(RestrictionContent.PARSER, extensionRegistry));
                            break;
                        }
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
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
                if ((mutableBits & 0x00000001) == 0x00000001) {
                    restrictionContents = Collections.unmodifiableList(restrictionContents);
                }
                makeExtensionsImmutable();
            }
        }

        public List<RestrictionContent> getRestrictionContentsList() {
            return restrictionContents;
        }

        public int getRestrictionContentsCount() {
            return restrictionContents.size();
        }

        private void initFields() {
            restrictionContents = Collections.emptyList();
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
            for (RestrictionContent value : restrictionContents) {
                output.writeMessage(1, value);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            for (RestrictionContent value : restrictionContents) {
                size += CodedOutputStream.computeMessageSize(1, value);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public Parser<PiiRestriction> getParserForType() {
            return PARSER;
        }

        @Override
        public PiiRestriction getDefaultInstanceForType() {
            return defaultInstance;
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public static Builder newBuilder(PiiRestriction prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Builder for PiiRestriction.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<PiiRestriction, Builder> {
            private int bitField0_;
            private List<RestrictionContent> restrictionContents = Collections.emptyList();

            private Builder() {
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                super.clear();
                restrictionContents = Collections.emptyList();
                bitField0_ = 0;
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public PiiRestriction getDefaultInstanceForType() {
                return PiiRestriction.getDefaultInstance();
            }

            @Override
            public PiiRestriction build() {
                PiiRestriction result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Repeated fields are handed to the message frozen; the next change copies them.
             */
            @Override
            public PiiRestriction buildPartial() {
                PiiRestriction result = new PiiRestriction(this);
                restrictionContents = Collections.unmodifiableList(restrictionContents);
                result.restrictionContents = restrictionContents;
                result.bitField0_ = bitField0_;
                return result;
            }

            @Override
            public Builder mergeFrom(PiiRestriction other) {
                if (other == PiiRestriction.getDefaultInstance()) {
                    return this;
                }
                if (!other.restrictionContents.isEmpty()) {
                    restrictionContents = new ArrayList<RestrictionContent>(restrictionContents);
                    restrictionContents.addAll(other.restrictionContents);
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                PiiRestriction parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // What was read before the failure is still merged below.
                    parsedMessage = (PiiRestriction) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public List<RestrictionContent> getRestrictionContentsList() {
                return Collections.unmodifiableList(restrictionContents);
            }

            public Builder addRestrictionContents(RestrictionContent value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                restrictionContents = new ArrayList<RestrictionContent>(restrictionContents);
                restrictionContents.add(value);
                return this;
            }

            public Builder addAllRestrictionContents(Iterable<? extends RestrictionContent> values) {
                restrictionContents = new ArrayList<RestrictionContent>(restrictionContents);
                for (RestrictionContent value : values) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    restrictionContents.add(value);
                }
                return this;
            }

        }

        /**
         * The PII items restricted for some partners: partnerKeyHashes (1), piiItems (2), piiRestrictionAction (3).
         */
        public static final class RestrictionContent extends GeneratedMessageLite {
            private static final RestrictionContent defaultInstance;

            public static final Parser<RestrictionContent> PARSER = new AbstractParser<RestrictionContent>() {
                @Override
                public RestrictionContent parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new RestrictionContent(input, extensionRegistry);
                }
            };

            public static RestrictionContent getDefaultInstance() {
                return defaultInstance;
            }

            public static RestrictionContent parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public int bitField0_;
            public List<String> partnerKeyHashes;
            public List<String> piiItems;
            public int piiRestrictionAction;
            private byte memoizedIsInitialized = -1;
            private int memoizedSerializedSize = -1;

            private RestrictionContent(boolean noInit) {
            }

            private RestrictionContent(Builder builder) {
                super(builder);
            }

            private RestrictionContent(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                initFields();
                int mutableBits = 0;
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                if ((mutableBits & 0x00000001) != 0x00000001) {
                                    partnerKeyHashes = new ArrayList<String>();
                                    mutableBits |= 0x00000001;
                                }
                                partnerKeyHashes.add(input.readBytes().toStringUtf8());
                                break;
                            }
                            case 18: {
                                if ((mutableBits & 0x00000002) != 0x00000002) {
                                    piiItems = new ArrayList<String>();
                                    mutableBits |= 0x00000002;
                                }
                                piiItems.add(input.readBytes().toStringUtf8());
                                break;
                            }
                            case 24: {
                                bitField0_ |= 0x00000001;
                                piiRestrictionAction = input.readInt32();
                                break;
                            }
                            default:
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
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
                    if ((mutableBits & 0x00000001) == 0x00000001) {
                        partnerKeyHashes = Collections.unmodifiableList(partnerKeyHashes);
                    }
                    if ((mutableBits & 0x00000002) == 0x00000002) {
                        piiItems = Collections.unmodifiableList(piiItems);
                    }
                    makeExtensionsImmutable();
                }
            }

            public List<String> getPartnerKeyHashesList() {
                return partnerKeyHashes;
            }

            public int getPartnerKeyHashesCount() {
                return partnerKeyHashes.size();
            }

            public List<String> getPiiItemsList() {
                return piiItems;
            }

            public int getPiiItemsCount() {
                return piiItems.size();
            }

            public boolean hasPiiRestrictionAction() {
                return (bitField0_ & 0x00000001) == 0x00000001;
            }

            public int getPiiRestrictionAction() {
                return piiRestrictionAction;
            }

            private void initFields() {
                partnerKeyHashes = Collections.emptyList();
                piiItems = Collections.emptyList();
                piiRestrictionAction = 0;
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
                for (String value : partnerKeyHashes) {
                    output.writeBytes(1, ByteString.copyFromUtf8(value));
                }
                for (String value : piiItems) {
                    output.writeBytes(2, ByteString.copyFromUtf8(value));
                }
                if ((bitField0_ & 0x00000001) == 0x00000001) {
                    output.writeInt32(3, piiRestrictionAction);
                }
            }

            @Override
            public int getSerializedSize() {
                int size = memoizedSerializedSize;
                if (size != -1) {
                    return size;
                }
                size = 0;
                for (String value : partnerKeyHashes) {
                    size += CodedOutputStream.computeBytesSize(1, ByteString.copyFromUtf8(value));
                }
                for (String value : piiItems) {
                    size += CodedOutputStream.computeBytesSize(2, ByteString.copyFromUtf8(value));
                }
                if ((bitField0_ & 0x00000001) == 0x00000001) {
                    size += CodedOutputStream.computeInt32Size(3, piiRestrictionAction);
                }
                memoizedSerializedSize = size;
                return size;
            }

            @Override
            protected Object writeReplace() throws ObjectStreamException {
                return super.writeReplace();
            }

            @Override
            public Parser<RestrictionContent> getParserForType() {
                return PARSER;
            }

            @Override
            public RestrictionContent getDefaultInstanceForType() {
                return defaultInstance;
            }

            public static Builder newBuilder() {
                return Builder.create();
            }

            public static Builder newBuilder(RestrictionContent prototype) {
                return newBuilder().mergeFrom(prototype);
            }

            @Override
            public Builder newBuilderForType() {
                return newBuilder();
            }

            @Override
            public Builder toBuilder() {
                return newBuilder(this);
            }

            /**
             * Builder for RestrictionContent.
             */
            public static final class Builder extends GeneratedMessageLite.Builder<RestrictionContent, Builder> {
                private int bitField0_;
                private List<String> partnerKeyHashes = Collections.emptyList();
                private List<String> piiItems = Collections.emptyList();
                private int piiRestrictionAction = 0;

                private Builder() {
                }

                private static Builder create() {
                    return new Builder();
                }

                @Override
                public Builder clear() {
                    super.clear();
                    partnerKeyHashes = Collections.emptyList();
                    piiItems = Collections.emptyList();
                    piiRestrictionAction = 0;
                    bitField0_ = 0;
                    return this;
                }

                @Override
                public Builder clone() {
                    return create().mergeFrom(buildPartial());
                }

                @Override
                public RestrictionContent getDefaultInstanceForType() {
                    return RestrictionContent.getDefaultInstance();
                }

                @Override
                public RestrictionContent build() {
                    RestrictionContent result = buildPartial();
                    if (!result.isInitialized()) {
                        throw newUninitializedMessageException(result);
                    }
                    return result;
                }

                /**
                 * Repeated fields are handed to the message frozen; the next change copies them.
                 */
                @Override
                public RestrictionContent buildPartial() {
                    RestrictionContent result = new RestrictionContent(this);
                    partnerKeyHashes = Collections.unmodifiableList(partnerKeyHashes);
                    result.partnerKeyHashes = partnerKeyHashes;
                    piiItems = Collections.unmodifiableList(piiItems);
                    result.piiItems = piiItems;
                    result.piiRestrictionAction = piiRestrictionAction;
                    result.bitField0_ = bitField0_;
                    return result;
                }

                @Override
                public Builder mergeFrom(RestrictionContent other) {
                    if (other == RestrictionContent.getDefaultInstance()) {
                        return this;
                    }
                    if (!other.partnerKeyHashes.isEmpty()) {
                        partnerKeyHashes = new ArrayList<String>(partnerKeyHashes);
                        partnerKeyHashes.addAll(other.partnerKeyHashes);
                    }
                    if (!other.piiItems.isEmpty()) {
                        piiItems = new ArrayList<String>(piiItems);
                        piiItems.addAll(other.piiItems);
                    }
                    if (other.hasPiiRestrictionAction()) {
                        bitField0_ |= 0x00000001;
                        piiRestrictionAction = other.piiRestrictionAction;
                    }
                    return this;
                }

                @Override
                public final boolean isInitialized() {
                    return true;
                }

                @Override
                public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                        throws IOException {
                    RestrictionContent parsedMessage = null;
                    try {
                        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        // What was read before the failure is still merged below.
                        parsedMessage = (RestrictionContent) e.getUnfinishedMessage();
                        throw e;
                    } finally {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                }

                public List<String> getPartnerKeyHashesList() {
                    return Collections.unmodifiableList(partnerKeyHashes);
                }

                public Builder addPartnerKeyHashes(String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    partnerKeyHashes = new ArrayList<String>(partnerKeyHashes);
                    partnerKeyHashes.add(value);
                    return this;
                }

                public Builder addAllPartnerKeyHashes(Iterable<? extends String> values) {
                    partnerKeyHashes = new ArrayList<String>(partnerKeyHashes);
                    for (String value : values) {
                        if (value == null) {
                            throw new NullPointerException();
                        }
                        partnerKeyHashes.add(value);
                    }
                    return this;
                }

                public List<String> getPiiItemsList() {
                    return Collections.unmodifiableList(piiItems);
                }

                public Builder addPiiItems(String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    piiItems = new ArrayList<String>(piiItems);
                    piiItems.add(value);
                    return this;
                }

                public Builder addAllPiiItems(Iterable<? extends String> values) {
                    piiItems = new ArrayList<String>(piiItems);
                    for (String value : values) {
                        if (value == null) {
                            throw new NullPointerException();
                        }
                        piiItems.add(value);
                    }
                    return this;
                }

                public int getPiiRestrictionAction() {
                    return piiRestrictionAction;
                }

                public Builder setPiiRestrictionAction(int value) {
                    bitField0_ |= 0x00000001;
                    piiRestrictionAction = value;
                    return this;
                }

            }

            static {
                defaultInstance = new RestrictionContent(true);
                defaultInstance.initFields();
            }
        }

        static {
            defaultInstance = new PiiRestriction(true);
            defaultInstance.initFields();
        }
    }

    /**
     * The extra data of a common module: captiveInfo (1) for ReachableInternet, piiRestriction (2) for PiiRestriction.
     */
    public static final class Payload extends GeneratedMessageLite {
        private static final Payload defaultInstance;

        public static final Parser<Payload> PARSER = new AbstractParser<Payload>() {
            @Override
            public Payload parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new Payload(input, extensionRegistry);
            }
        };

        public static Payload getDefaultInstance() {
            return defaultInstance;
        }

        public static Payload parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public int bitField0_;
        public CaptiveInfo captiveInfo;
        public PiiRestriction piiRestriction;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        private Payload(boolean noInit) {
        }

        private Payload(Builder builder) {
            super(builder);
        }

        private Payload(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutableBits = 0;
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            CaptiveInfo.Builder subBuilder = null;
                            if ((bitField0_ & 0x00000001) == 0x00000001) {
                                subBuilder = captiveInfo.toBuilder();
                            }
                            captiveInfo = input.readMessage(CaptiveInfo.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(captiveInfo);
                                captiveInfo = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        case 18: {
                            PiiRestriction.Builder subBuilder = null;
                            if ((bitField0_ & 0x00000002) == 0x00000002) {
                                subBuilder = piiRestriction.toBuilder();
                            }
                            piiRestriction = input.readMessage(PiiRestriction.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(piiRestriction);
                                piiRestriction = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000002;
                            break;
                        }
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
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
                makeExtensionsImmutable();
            }
        }

        public boolean hasCaptiveInfo() {
            return (bitField0_ & 0x00000001) == 0x00000001;
        }

        public CaptiveInfo getCaptiveInfo() {
            return captiveInfo;
        }

        public boolean hasPiiRestriction() {
            return (bitField0_ & 0x00000002) == 0x00000002;
        }

        public PiiRestriction getPiiRestriction() {
            return piiRestriction;
        }

        private void initFields() {
            captiveInfo = CaptiveInfo.getDefaultInstance();
            piiRestriction = PiiRestriction.getDefaultInstance();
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
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.writeMessage(1, captiveInfo);
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                output.writeMessage(2, piiRestriction);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                size += CodedOutputStream.computeMessageSize(1, captiveInfo);
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                size += CodedOutputStream.computeMessageSize(2, piiRestriction);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public Parser<Payload> getParserForType() {
            return PARSER;
        }

        @Override
        public Payload getDefaultInstanceForType() {
            return defaultInstance;
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public static Builder newBuilder(Payload prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Builder for Payload.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<Payload, Builder> {
            private int bitField0_;
            private CaptiveInfo captiveInfo = CaptiveInfo.getDefaultInstance();
            private PiiRestriction piiRestriction = PiiRestriction.getDefaultInstance();

            private Builder() {
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                super.clear();
                captiveInfo = CaptiveInfo.getDefaultInstance();
                piiRestriction = PiiRestriction.getDefaultInstance();
                bitField0_ = 0;
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public Payload getDefaultInstanceForType() {
                return Payload.getDefaultInstance();
            }

            @Override
            public Payload build() {
                Payload result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Repeated fields are handed to the message frozen; the next change copies them.
             */
            @Override
            public Payload buildPartial() {
                Payload result = new Payload(this);
                result.captiveInfo = captiveInfo;
                result.piiRestriction = piiRestriction;
                result.bitField0_ = bitField0_;
                return result;
            }

            @Override
            public Builder mergeFrom(Payload other) {
                if (other == Payload.getDefaultInstance()) {
                    return this;
                }
                if (other.hasCaptiveInfo()) {
                    if ((bitField0_ & 0x00000001) == 0x00000001) {
                        captiveInfo = CaptiveInfo.newBuilder(captiveInfo).mergeFrom(other.captiveInfo).buildPartial();
                    } else {
                        captiveInfo = other.captiveInfo;
                    }
                    bitField0_ |= 0x00000001;
                }
                if (other.hasPiiRestriction()) {
                    if ((bitField0_ & 0x00000002) == 0x00000002) {
                        piiRestriction = PiiRestriction.newBuilder(piiRestriction).mergeFrom(other.piiRestriction).buildPartial();
                    } else {
                        piiRestriction = other.piiRestriction;
                    }
                    bitField0_ |= 0x00000002;
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                Payload parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // What was read before the failure is still merged below.
                    parsedMessage = (Payload) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public CaptiveInfo getCaptiveInfo() {
                return captiveInfo;
            }

            public Builder setCaptiveInfo(CaptiveInfo value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                captiveInfo = value;
                return this;
            }

            public Builder setCaptiveInfo(CaptiveInfo.Builder builderForValue) {
                return setCaptiveInfo(builderForValue.build());
            }

            public PiiRestriction getPiiRestriction() {
                return piiRestriction;
            }

            public Builder setPiiRestriction(PiiRestriction value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                piiRestriction = value;
                return this;
            }

            public Builder setPiiRestriction(PiiRestriction.Builder builderForValue) {
                return setPiiRestriction(builderForValue.build());
            }

        }

        static {
            defaultInstance = new Payload(true);
            defaultInstance.initFields();
        }
    }

    /**
     * One module asked about: cookie (1), moduleName (2), moduleVersion (3), extraDataVersion (4), detectionStatus (5), accessPoint (6).
     */
    public static final class ModuleQuery extends GeneratedMessageLite {
        private static final ModuleQuery defaultInstance;

        public static final Parser<ModuleQuery> PARSER = new AbstractParser<ModuleQuery>() {
            @Override
            public ModuleQuery parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ModuleQuery(input, extensionRegistry);
            }
        };

        public static ModuleQuery getDefaultInstance() {
            return defaultInstance;
        }

        public static ModuleQuery parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public int bitField0_;
        public int cookie;
        public Object moduleName; // Holds a String or the ByteString read from the wire.
        public int moduleVersion;
        public int extraDataVersion;
        public int detectionStatus;
        public AccessPointInfo accessPoint;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        private ModuleQuery(boolean noInit) {
        }

        private ModuleQuery(Builder builder) {
            super(builder);
        }

        private ModuleQuery(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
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
                            bitField0_ |= 0x00000001;
                            cookie = input.readInt32();
                            break;
                        }
                        case 18: {
                            bitField0_ |= 0x00000002;
                            moduleName = input.readBytes();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 0x00000004;
                            moduleVersion = input.readInt32();
                            break;
                        }
                        case 32: {
                            bitField0_ |= 0x00000008;
                            extraDataVersion = input.readInt32();
                            break;
                        }
                        case 40: {
                            bitField0_ |= 0x00000010;
                            detectionStatus = input.readInt32();
                            break;
                        }
                        case 50: {
                            AccessPointInfo.Builder subBuilder = null;
                            if ((bitField0_ & 0x00000020) == 0x00000020) {
                                subBuilder = accessPoint.toBuilder();
                            }
                            accessPoint = input.readMessage(AccessPointInfo.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(accessPoint);
                                accessPoint = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000020;
                            break;
                        }
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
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
                makeExtensionsImmutable();
            }
        }

        public boolean hasCookie() {
            return (bitField0_ & 0x00000001) == 0x00000001;
        }

        public int getCookie() {
            return cookie;
        }

        public boolean hasModuleName() {
            return (bitField0_ & 0x00000002) == 0x00000002;
        }

        public String getModuleName() {
            Object ref = moduleName;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                moduleName = s;
            }
            return s;
        }

        public ByteString getModuleNameBytes() {
            Object ref = moduleName;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                moduleName = b;
                return b;
            }
            return (ByteString) ref;
        }

        public boolean hasModuleVersion() {
            return (bitField0_ & 0x00000004) == 0x00000004;
        }

        public int getModuleVersion() {
            return moduleVersion;
        }

        public boolean hasExtraDataVersion() {
            return (bitField0_ & 0x00000008) == 0x00000008;
        }

        public int getExtraDataVersion() {
            return extraDataVersion;
        }

        public boolean hasDetectionStatus() {
            return (bitField0_ & 0x00000010) == 0x00000010;
        }

        public int getDetectionStatus() {
            return detectionStatus;
        }

        public boolean hasAccessPoint() {
            return (bitField0_ & 0x00000020) == 0x00000020;
        }

        public AccessPointInfo getAccessPoint() {
            return accessPoint;
        }

        private void initFields() {
            cookie = 0;
            moduleName = "";
            moduleVersion = 0;
            extraDataVersion = 0;
            detectionStatus = 0;
            accessPoint = AccessPointInfo.getDefaultInstance();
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
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.writeInt32(1, cookie);
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                output.writeBytes(2, getModuleNameBytes());
            }
            if ((bitField0_ & 0x00000004) == 0x00000004) {
                output.writeInt32(3, moduleVersion);
            }
            if ((bitField0_ & 0x00000008) == 0x00000008) {
                output.writeInt32(4, extraDataVersion);
            }
            if ((bitField0_ & 0x00000010) == 0x00000010) {
                output.writeInt32(5, detectionStatus);
            }
            if ((bitField0_ & 0x00000020) == 0x00000020) {
                output.writeMessage(6, accessPoint);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                size += CodedOutputStream.computeInt32Size(1, cookie);
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                size += CodedOutputStream.computeBytesSize(2, getModuleNameBytes());
            }
            if ((bitField0_ & 0x00000004) == 0x00000004) {
                size += CodedOutputStream.computeInt32Size(3, moduleVersion);
            }
            if ((bitField0_ & 0x00000008) == 0x00000008) {
                size += CodedOutputStream.computeInt32Size(4, extraDataVersion);
            }
            if ((bitField0_ & 0x00000010) == 0x00000010) {
                size += CodedOutputStream.computeInt32Size(5, detectionStatus);
            }
            if ((bitField0_ & 0x00000020) == 0x00000020) {
                size += CodedOutputStream.computeMessageSize(6, accessPoint);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public Parser<ModuleQuery> getParserForType() {
            return PARSER;
        }

        @Override
        public ModuleQuery getDefaultInstanceForType() {
            return defaultInstance;
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public static Builder newBuilder(ModuleQuery prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Builder for ModuleQuery.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<ModuleQuery, Builder> {
            private int bitField0_;
            private int cookie = 0;
            private Object moduleName = "";
            private int moduleVersion = 0;
            private int extraDataVersion = 0;
            private int detectionStatus = 0;
            private AccessPointInfo accessPoint = AccessPointInfo.getDefaultInstance();

            private Builder() {
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                super.clear();
                cookie = 0;
                moduleName = "";
                moduleVersion = 0;
                extraDataVersion = 0;
                detectionStatus = 0;
                accessPoint = AccessPointInfo.getDefaultInstance();
                bitField0_ = 0;
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public ModuleQuery getDefaultInstanceForType() {
                return ModuleQuery.getDefaultInstance();
            }

            @Override
            public ModuleQuery build() {
                ModuleQuery result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Repeated fields are handed to the message frozen; the next change copies them.
             */
            @Override
            public ModuleQuery buildPartial() {
                ModuleQuery result = new ModuleQuery(this);
                result.cookie = cookie;
                result.moduleName = moduleName;
                result.moduleVersion = moduleVersion;
                result.extraDataVersion = extraDataVersion;
                result.detectionStatus = detectionStatus;
                result.accessPoint = accessPoint;
                result.bitField0_ = bitField0_;
                return result;
            }

            @Override
            public Builder mergeFrom(ModuleQuery other) {
                if (other == ModuleQuery.getDefaultInstance()) {
                    return this;
                }
                if (other.hasCookie()) {
                    bitField0_ |= 0x00000001;
                    cookie = other.cookie;
                }
                if (other.hasModuleName()) {
                    bitField0_ |= 0x00000002;
                    moduleName = other.moduleName;
                }
                if (other.hasModuleVersion()) {
                    bitField0_ |= 0x00000004;
                    moduleVersion = other.moduleVersion;
                }
                if (other.hasExtraDataVersion()) {
                    bitField0_ |= 0x00000008;
                    extraDataVersion = other.extraDataVersion;
                }
                if (other.hasDetectionStatus()) {
                    bitField0_ |= 0x00000010;
                    detectionStatus = other.detectionStatus;
                }
                if (other.hasAccessPoint()) {
                    if ((bitField0_ & 0x00000020) == 0x00000020) {
                        accessPoint = AccessPointInfo.newBuilder(accessPoint).mergeFrom(other.accessPoint).buildPartial();
                    } else {
                        accessPoint = other.accessPoint;
                    }
                    bitField0_ |= 0x00000020;
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                ModuleQuery parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // What was read before the failure is still merged below.
                    parsedMessage = (ModuleQuery) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public int getCookie() {
                return cookie;
            }

            public Builder setCookie(int value) {
                bitField0_ |= 0x00000001;
                cookie = value;
                return this;
            }

            public String getModuleName() {
                Object ref = moduleName;
                return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
            }

            public Builder setModuleName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                moduleName = value;
                return this;
            }

            public int getModuleVersion() {
                return moduleVersion;
            }

            public Builder setModuleVersion(int value) {
                bitField0_ |= 0x00000004;
                moduleVersion = value;
                return this;
            }

            public int getExtraDataVersion() {
                return extraDataVersion;
            }

            public Builder setExtraDataVersion(int value) {
                bitField0_ |= 0x00000008;
                extraDataVersion = value;
                return this;
            }

            public int getDetectionStatus() {
                return detectionStatus;
            }

            public Builder setDetectionStatus(int value) {
                bitField0_ |= 0x00000010;
                detectionStatus = value;
                return this;
            }

            public AccessPointInfo getAccessPoint() {
                return accessPoint;
            }

            public Builder setAccessPoint(AccessPointInfo value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000020;
                accessPoint = value;
                return this;
            }

            public Builder setAccessPoint(AccessPointInfo.Builder builderForValue) {
                return setAccessPoint(builderForValue.build());
            }

        }

        static {
            defaultInstance = new ModuleQuery(true);
            defaultInstance.initFields();
        }
    }

    /**
     * The mobconfig request: version (1), hostPkgName (2), hostPkgVersion (3), clientGuid (4), partnerKey (5), moduleQueries (6).
     */
    public static final class Query extends GeneratedMessageLite {
        private static final Query defaultInstance;

        public static final Parser<Query> PARSER = new AbstractParser<Query>() {
            @Override
            public Query parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new Query(input, extensionRegistry);
            }
        };

        public static Query getDefaultInstance() {
            return defaultInstance;
        }

        public static Query parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public int bitField0_;
        public int version;
        public Object hostPkgName; // Holds a String or the ByteString read from the wire.
        public int hostPkgVersion;
        public ByteString clientGuid;
        public Object partnerKey; // Holds a String or the ByteString read from the wire.
        public List<ModuleQuery> moduleQueries;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        private Query(boolean noInit) {
        }

        private Query(Builder builder) {
            super(builder);
        }

        private Query(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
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
                            bitField0_ |= 0x00000001;
                            version = input.readInt32();
                            break;
                        }
                        case 18: {
                            bitField0_ |= 0x00000002;
                            hostPkgName = input.readBytes();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 0x00000004;
                            hostPkgVersion = input.readInt32();
                            break;
                        }
                        case 34: {
                            bitField0_ |= 0x00000008;
                            clientGuid = input.readBytes();
                            break;
                        }
                        case 42: {
                            bitField0_ |= 0x00000010;
                            partnerKey = input.readBytes();
                            break;
                        }
                        case 50: {
                            if ((mutableBits & 0x00000020) != 0x00000020) {
                                moduleQueries = new ArrayList<ModuleQuery>();
                                mutableBits |= 0x00000020;
                            }
                            moduleQueries.add(input.readMessage(ModuleQuery.PARSER, extensionRegistry));
                            break;
                        }
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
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
                if ((mutableBits & 0x00000020) == 0x00000020) {
                    moduleQueries = Collections.unmodifiableList(moduleQueries);
                }
                makeExtensionsImmutable();
            }
        }

        public boolean hasVersion() {
            return (bitField0_ & 0x00000001) == 0x00000001;
        }

        public int getVersion() {
            return version;
        }

        public boolean hasHostPkgName() {
            return (bitField0_ & 0x00000002) == 0x00000002;
        }

        public String getHostPkgName() {
            Object ref = hostPkgName;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                hostPkgName = s;
            }
            return s;
        }

        public ByteString getHostPkgNameBytes() {
            Object ref = hostPkgName;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                hostPkgName = b;
                return b;
            }
            return (ByteString) ref;
        }

        public boolean hasHostPkgVersion() {
            return (bitField0_ & 0x00000004) == 0x00000004;
        }

        public int getHostPkgVersion() {
            return hostPkgVersion;
        }

        public boolean hasClientGuid() {
            return (bitField0_ & 0x00000008) == 0x00000008;
        }

        public ByteString getClientGuid() {
            return clientGuid;
        }

        public boolean hasPartnerKey() {
            return (bitField0_ & 0x00000010) == 0x00000010;
        }

        public String getPartnerKey() {
            Object ref = partnerKey;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                partnerKey = s;
            }
            return s;
        }

        public ByteString getPartnerKeyBytes() {
            Object ref = partnerKey;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                partnerKey = b;
                return b;
            }
            return (ByteString) ref;
        }

        public List<ModuleQuery> getModuleQueriesList() {
            return moduleQueries;
        }

        public int getModuleQueriesCount() {
            return moduleQueries.size();
        }

        private void initFields() {
            version = 0;
            hostPkgName = "";
            hostPkgVersion = 0;
            clientGuid = ByteString.EMPTY;
            partnerKey = "";
            moduleQueries = Collections.emptyList();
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
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.writeInt32(1, version);
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                output.writeBytes(2, getHostPkgNameBytes());
            }
            if ((bitField0_ & 0x00000004) == 0x00000004) {
                output.writeInt32(3, hostPkgVersion);
            }
            if ((bitField0_ & 0x00000008) == 0x00000008) {
                output.writeBytes(4, clientGuid);
            }
            if ((bitField0_ & 0x00000010) == 0x00000010) {
                output.writeBytes(5, getPartnerKeyBytes());
            }
            for (ModuleQuery value : moduleQueries) {
                output.writeMessage(6, value);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                size += CodedOutputStream.computeInt32Size(1, version);
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                size += CodedOutputStream.computeBytesSize(2, getHostPkgNameBytes());
            }
            if ((bitField0_ & 0x00000004) == 0x00000004) {
                size += CodedOutputStream.computeInt32Size(3, hostPkgVersion);
            }
            if ((bitField0_ & 0x00000008) == 0x00000008) {
                size += CodedOutputStream.computeBytesSize(4, clientGuid);
            }
            if ((bitField0_ & 0x00000010) == 0x00000010) {
                size += CodedOutputStream.computeBytesSize(5, getPartnerKeyBytes());
            }
            for (ModuleQuery value : moduleQueries) {
                size += CodedOutputStream.computeMessageSize(6, value);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public Parser<Query> getParserForType() {
            return PARSER;
        }

        @Override
        public Query getDefaultInstanceForType() {
            return defaultInstance;
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public static Builder newBuilder(Query prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Builder for Query.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<Query, Builder> {
            private int bitField0_;
            private int version = 0;
            private Object hostPkgName = "";
            private int hostPkgVersion = 0;
            private ByteString clientGuid = ByteString.EMPTY;
            private Object partnerKey = "";
            private List<ModuleQuery> moduleQueries = Collections.emptyList();

            private Builder() {
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                super.clear();
                version = 0;
                hostPkgName = "";
                hostPkgVersion = 0;
                clientGuid = ByteString.EMPTY;
                partnerKey = "";
                moduleQueries = Collections.emptyList();
                bitField0_ = 0;
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public Query getDefaultInstanceForType() {
                return Query.getDefaultInstance();
            }

            @Override
            public Query build() {
                Query result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Repeated fields are handed to the message frozen; the next change copies them.
             */
            @Override
            public Query buildPartial() {
                Query result = new Query(this);
                result.version = version;
                result.hostPkgName = hostPkgName;
                result.hostPkgVersion = hostPkgVersion;
                result.clientGuid = clientGuid;
                result.partnerKey = partnerKey;
                moduleQueries = Collections.unmodifiableList(moduleQueries);
                result.moduleQueries = moduleQueries;
                result.bitField0_ = bitField0_;
                return result;
            }

            @Override
            public Builder mergeFrom(Query other) {
                if (other == Query.getDefaultInstance()) {
                    return this;
                }
                if (other.hasVersion()) {
                    bitField0_ |= 0x00000001;
                    version = other.version;
                }
                if (other.hasHostPkgName()) {
                    bitField0_ |= 0x00000002;
                    hostPkgName = other.hostPkgName;
                }
                if (other.hasHostPkgVersion()) {
                    bitField0_ |= 0x00000004;
                    hostPkgVersion = other.hostPkgVersion;
                }
                if (other.hasClientGuid()) {
                    bitField0_ |= 0x00000008;
                    clientGuid = other.clientGuid;
                }
                if (other.hasPartnerKey()) {
                    bitField0_ |= 0x00000010;
                    partnerKey = other.partnerKey;
                }
                if (!other.moduleQueries.isEmpty()) {
                    moduleQueries = new ArrayList<ModuleQuery>(moduleQueries);
                    moduleQueries.addAll(other.moduleQueries);
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                Query parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // What was read before the failure is still merged below.
                    parsedMessage = (Query) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public int getVersion() {
                return version;
            }

            public Builder setVersion(int value) {
                bitField0_ |= 0x00000001;
                version = value;
                return this;
            }

            public String getHostPkgName() {
                Object ref = hostPkgName;
                return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
            }

            public Builder setHostPkgName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                hostPkgName = value;
                return this;
            }

            public int getHostPkgVersion() {
                return hostPkgVersion;
            }

            public Builder setHostPkgVersion(int value) {
                bitField0_ |= 0x00000004;
                hostPkgVersion = value;
                return this;
            }

            public ByteString getClientGuid() {
                return clientGuid;
            }

            public Builder setClientGuid(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                clientGuid = value;
                return this;
            }

            public String getPartnerKey() {
                Object ref = partnerKey;
                return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
            }

            public Builder setPartnerKey(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                partnerKey = value;
                return this;
            }

            public List<ModuleQuery> getModuleQueriesList() {
                return Collections.unmodifiableList(moduleQueries);
            }

            public Builder addModuleQueries(ModuleQuery value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                moduleQueries = new ArrayList<ModuleQuery>(moduleQueries);
                moduleQueries.add(value);
                return this;
            }

            public Builder addAllModuleQueries(Iterable<? extends ModuleQuery> values) {
                moduleQueries = new ArrayList<ModuleQuery>(moduleQueries);
                for (ModuleQuery value : values) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    moduleQueries.add(value);
                }
                return this;
            }

        }

        static {
            defaultInstance = new Query(true);
            defaultInstance.initFields();
        }
    }

    /**
     * The configuration of one module: cookie (1), moduleName (2), ttl in hours (3), moduleStatus (4), extraDataVersion (5), extraData (6), shouldShowResult (7), shouldCollectTelemetry (8), shouldScan (9), opsStatus (10).
     */
    public static final class ModuleResponse extends GeneratedMessageLite {
        private static final ModuleResponse defaultInstance;

        public static final Parser<ModuleResponse> PARSER = new AbstractParser<ModuleResponse>() {
            @Override
            public ModuleResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ModuleResponse(input, extensionRegistry);
            }
        };

        public static ModuleResponse getDefaultInstance() {
            return defaultInstance;
        }

        public static ModuleResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public int bitField0_;
        public int cookie;
        public Object moduleName; // Holds a String or the ByteString read from the wire.
        public int ttl;
        public int moduleStatus;
        public int extraDataVersion;
        public ByteString extraData;
        public boolean shouldShowResult;
        public boolean shouldCollectTelemetry;
        public boolean shouldScan;
        public OpsStatus opsStatus;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        private ModuleResponse(boolean noInit) {
        }

        private ModuleResponse(Builder builder) {
            super(builder);
        }

        private ModuleResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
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
                            bitField0_ |= 0x00000001;
                            cookie = input.readInt32();
                            break;
                        }
                        case 18: {
                            bitField0_ |= 0x00000002;
                            moduleName = input.readBytes();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 0x00000004;
                            ttl = input.readInt32();
                            break;
                        }
                        case 32: {
                            bitField0_ |= 0x00000008;
                            moduleStatus = input.readInt32();
                            break;
                        }
                        case 40: {
                            bitField0_ |= 0x00000010;
                            extraDataVersion = input.readInt32();
                            break;
                        }
                        case 50: {
                            bitField0_ |= 0x00000020;
                            extraData = input.readBytes();
                            break;
                        }
                        case 56: {
                            bitField0_ |= 0x00000040;
                            shouldShowResult = input.readBool();
                            break;
                        }
                        case 64: {
                            bitField0_ |= 0x00000080;
                            shouldCollectTelemetry = input.readBool();
                            break;
                        }
                        case 72: {
                            bitField0_ |= 0x00000100;
                            shouldScan = input.readBool();
                            break;
                        }
                        case 80: {
                            OpsStatus value = OpsStatus.valueOf(input.readEnum());
                            if (value != null) {
                                bitField0_ |= 0x00000200;
                                opsStatus = value;
                            }
                            break;
                        }
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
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
                makeExtensionsImmutable();
            }
        }

        public boolean hasCookie() {
            return (bitField0_ & 0x00000001) == 0x00000001;
        }

        public int getCookie() {
            return cookie;
        }

        public boolean hasModuleName() {
            return (bitField0_ & 0x00000002) == 0x00000002;
        }

        public String getModuleName() {
            Object ref = moduleName;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                moduleName = s;
            }
            return s;
        }

        public ByteString getModuleNameBytes() {
            Object ref = moduleName;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                moduleName = b;
                return b;
            }
            return (ByteString) ref;
        }

        public boolean hasTtl() {
            return (bitField0_ & 0x00000004) == 0x00000004;
        }

        public int getTtl() {
            return ttl;
        }

        public boolean hasModuleStatus() {
            return (bitField0_ & 0x00000008) == 0x00000008;
        }

        public int getModuleStatus() {
            return moduleStatus;
        }

        public boolean hasExtraDataVersion() {
            return (bitField0_ & 0x00000010) == 0x00000010;
        }

        public int getExtraDataVersion() {
            return extraDataVersion;
        }

        public boolean hasExtraData() {
            return (bitField0_ & 0x00000020) == 0x00000020;
        }

        public ByteString getExtraData() {
            return extraData;
        }

        public boolean hasShouldShowResult() {
            return (bitField0_ & 0x00000040) == 0x00000040;
        }

        public boolean getShouldShowResult() {
            return shouldShowResult;
        }

        public boolean hasShouldCollectTelemetry() {
            return (bitField0_ & 0x00000080) == 0x00000080;
        }

        public boolean getShouldCollectTelemetry() {
            return shouldCollectTelemetry;
        }

        public boolean hasShouldScan() {
            return (bitField0_ & 0x00000100) == 0x00000100;
        }

        public boolean getShouldScan() {
            return shouldScan;
        }

        public boolean hasOpsStatus() {
            return (bitField0_ & 0x00000200) == 0x00000200;
        }

        public OpsStatus getOpsStatus() {
            return opsStatus;
        }

        private void initFields() {
            cookie = 0;
            moduleName = "";
            ttl = 0;
            moduleStatus = 0;
            extraDataVersion = 0;
            extraData = ByteString.EMPTY;
            shouldShowResult = false;
            shouldCollectTelemetry = false;
            shouldScan = false;
            opsStatus = OpsStatus.valueOf(0);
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
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.writeInt32(1, cookie);
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                output.writeBytes(2, getModuleNameBytes());
            }
            if ((bitField0_ & 0x00000004) == 0x00000004) {
                output.writeInt32(3, ttl);
            }
            if ((bitField0_ & 0x00000008) == 0x00000008) {
                output.writeInt32(4, moduleStatus);
            }
            if ((bitField0_ & 0x00000010) == 0x00000010) {
                output.writeInt32(5, extraDataVersion);
            }
            if ((bitField0_ & 0x00000020) == 0x00000020) {
                output.writeBytes(6, extraData);
            }
            if ((bitField0_ & 0x00000040) == 0x00000040) {
                output.writeBool(7, shouldShowResult);
            }
            if ((bitField0_ & 0x00000080) == 0x00000080) {
                output.writeBool(8, shouldCollectTelemetry);
            }
            if ((bitField0_ & 0x00000100) == 0x00000100) {
                output.writeBool(9, shouldScan);
            }
            if ((bitField0_ & 0x00000200) == 0x00000200) {
                output.writeEnum(10, opsStatus.getNumber());
            }
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                size += CodedOutputStream.computeInt32Size(1, cookie);
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                size += CodedOutputStream.computeBytesSize(2, getModuleNameBytes());
            }
            if ((bitField0_ & 0x00000004) == 0x00000004) {
                size += CodedOutputStream.computeInt32Size(3, ttl);
            }
            if ((bitField0_ & 0x00000008) == 0x00000008) {
                size += CodedOutputStream.computeInt32Size(4, moduleStatus);
            }
            if ((bitField0_ & 0x00000010) == 0x00000010) {
                size += CodedOutputStream.computeInt32Size(5, extraDataVersion);
            }
            if ((bitField0_ & 0x00000020) == 0x00000020) {
                size += CodedOutputStream.computeBytesSize(6, extraData);
            }
            if ((bitField0_ & 0x00000040) == 0x00000040) {
                size += CodedOutputStream.computeBoolSize(7, shouldShowResult);
            }
            if ((bitField0_ & 0x00000080) == 0x00000080) {
                size += CodedOutputStream.computeBoolSize(8, shouldCollectTelemetry);
            }
            if ((bitField0_ & 0x00000100) == 0x00000100) {
                size += CodedOutputStream.computeBoolSize(9, shouldScan);
            }
            if ((bitField0_ & 0x00000200) == 0x00000200) {
                size += CodedOutputStream.computeEnumSize(10, opsStatus.getNumber());
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public Parser<ModuleResponse> getParserForType() {
            return PARSER;
        }

        @Override
        public ModuleResponse getDefaultInstanceForType() {
            return defaultInstance;
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public static Builder newBuilder(ModuleResponse prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Builder for ModuleResponse.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<ModuleResponse, Builder> {
            private int bitField0_;
            private int cookie = 0;
            private Object moduleName = "";
            private int ttl = 0;
            private int moduleStatus = 0;
            private int extraDataVersion = 0;
            private ByteString extraData = ByteString.EMPTY;
            private boolean shouldShowResult = false;
            private boolean shouldCollectTelemetry = false;
            private boolean shouldScan = false;
            private OpsStatus opsStatus = OpsStatus.valueOf(0);

            private Builder() {
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                super.clear();
                cookie = 0;
                moduleName = "";
                ttl = 0;
                moduleStatus = 0;
                extraDataVersion = 0;
                extraData = ByteString.EMPTY;
                shouldShowResult = false;
                shouldCollectTelemetry = false;
                shouldScan = false;
                opsStatus = OpsStatus.valueOf(0);
                bitField0_ = 0;
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public ModuleResponse getDefaultInstanceForType() {
                return ModuleResponse.getDefaultInstance();
            }

            @Override
            public ModuleResponse build() {
                ModuleResponse result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Repeated fields are handed to the message frozen; the next change copies them.
             */
            @Override
            public ModuleResponse buildPartial() {
                ModuleResponse result = new ModuleResponse(this);
                result.cookie = cookie;
                result.moduleName = moduleName;
                result.ttl = ttl;
                result.moduleStatus = moduleStatus;
                result.extraDataVersion = extraDataVersion;
                result.extraData = extraData;
                result.shouldShowResult = shouldShowResult;
                result.shouldCollectTelemetry = shouldCollectTelemetry;
                result.shouldScan = shouldScan;
                result.opsStatus = opsStatus;
                result.bitField0_ = bitField0_;
                return result;
            }

            @Override
            public Builder mergeFrom(ModuleResponse other) {
                if (other == ModuleResponse.getDefaultInstance()) {
                    return this;
                }
                if (other.hasCookie()) {
                    bitField0_ |= 0x00000001;
                    cookie = other.cookie;
                }
                if (other.hasModuleName()) {
                    bitField0_ |= 0x00000002;
                    moduleName = other.moduleName;
                }
                if (other.hasTtl()) {
                    bitField0_ |= 0x00000004;
                    ttl = other.ttl;
                }
                if (other.hasModuleStatus()) {
                    bitField0_ |= 0x00000008;
                    moduleStatus = other.moduleStatus;
                }
                if (other.hasExtraDataVersion()) {
                    bitField0_ |= 0x00000010;
                    extraDataVersion = other.extraDataVersion;
                }
                if (other.hasExtraData()) {
                    bitField0_ |= 0x00000020;
                    extraData = other.extraData;
                }
                if (other.hasShouldShowResult()) {
                    bitField0_ |= 0x00000040;
                    shouldShowResult = other.shouldShowResult;
                }
                if (other.hasShouldCollectTelemetry()) {
                    bitField0_ |= 0x00000080;
                    shouldCollectTelemetry = other.shouldCollectTelemetry;
                }
                if (other.hasShouldScan()) {
                    bitField0_ |= 0x00000100;
                    shouldScan = other.shouldScan;
                }
                if (other.hasOpsStatus()) {
                    bitField0_ |= 0x00000200;
                    opsStatus = other.opsStatus;
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                ModuleResponse parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // What was read before the failure is still merged below.
                    parsedMessage = (ModuleResponse) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public int getCookie() {
                return cookie;
            }

            public Builder setCookie(int value) {
                bitField0_ |= 0x00000001;
                cookie = value;
                return this;
            }

            public String getModuleName() {
                Object ref = moduleName;
                return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
            }

            public Builder setModuleName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                moduleName = value;
                return this;
            }

            public int getTtl() {
                return ttl;
            }

            public Builder setTtl(int value) {
                bitField0_ |= 0x00000004;
                ttl = value;
                return this;
            }

            public int getModuleStatus() {
                return moduleStatus;
            }

            public Builder setModuleStatus(int value) {
                bitField0_ |= 0x00000008;
                moduleStatus = value;
                return this;
            }

            public int getExtraDataVersion() {
                return extraDataVersion;
            }

            public Builder setExtraDataVersion(int value) {
                bitField0_ |= 0x00000010;
                extraDataVersion = value;
                return this;
            }

            public ByteString getExtraData() {
                return extraData;
            }

            public Builder setExtraData(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000020;
                extraData = value;
                return this;
            }

            public boolean getShouldShowResult() {
                return shouldShowResult;
            }

            public Builder setShouldShowResult(boolean value) {
                bitField0_ |= 0x00000040;
                shouldShowResult = value;
                return this;
            }

            public boolean getShouldCollectTelemetry() {
                return shouldCollectTelemetry;
            }

            public Builder setShouldCollectTelemetry(boolean value) {
                bitField0_ |= 0x00000080;
                shouldCollectTelemetry = value;
                return this;
            }

            public boolean getShouldScan() {
                return shouldScan;
            }

            public Builder setShouldScan(boolean value) {
                bitField0_ |= 0x00000100;
                shouldScan = value;
                return this;
            }

            public OpsStatus getOpsStatus() {
                return opsStatus;
            }

            public Builder setOpsStatus(OpsStatus value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000200;
                opsStatus = value;
                return this;
            }

        }

        static {
            defaultInstance = new ModuleResponse(true);
            defaultInstance.initFields();
        }
    }

    /**
     * The mobconfig reply: resultCode (1), a ServerResponseResultCode number, and moduleResponses (2).
     */
    public static final class Response extends GeneratedMessageLite {
        private static final Response defaultInstance;

        public static final Parser<Response> PARSER = new AbstractParser<Response>() {
            @Override
            public Response parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new Response(input, extensionRegistry);
            }
        };

        public static Response getDefaultInstance() {
            return defaultInstance;
        }

        public static Response parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public int bitField0_;
        public int resultCode;
        public List<ModuleResponse> moduleResponses;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        private Response(boolean noInit) {
        }

        private Response(Builder builder) {
            super(builder);
        }

        private Response(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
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
                            bitField0_ |= 0x00000001;
                            resultCode = input.readInt32();
                            break;
                        }
                        case 18: {
                            if ((mutableBits & 0x00000002) != 0x00000002) {
                                moduleResponses = new ArrayList<ModuleResponse>();
                                mutableBits |= 0x00000002;
                            }
                            moduleResponses.add(input.readMessage(ModuleResponse.PARSER, extensionRegistry));
                            break;
                        }
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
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
                if ((mutableBits & 0x00000002) == 0x00000002) {
                    moduleResponses = Collections.unmodifiableList(moduleResponses);
                }
                makeExtensionsImmutable();
            }
        }

        public boolean hasResultCode() {
            return (bitField0_ & 0x00000001) == 0x00000001;
        }

        public int getResultCode() {
            return resultCode;
        }

        public List<ModuleResponse> getModuleResponsesList() {
            return moduleResponses;
        }

        public int getModuleResponsesCount() {
            return moduleResponses.size();
        }

        private void initFields() {
            resultCode = 0;
            moduleResponses = Collections.emptyList();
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
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.writeInt32(1, resultCode);
            }
            for (ModuleResponse value : moduleResponses) {
                output.writeMessage(2, value);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                size += CodedOutputStream.computeInt32Size(1, resultCode);
            }
            for (ModuleResponse value : moduleResponses) {
                size += CodedOutputStream.computeMessageSize(2, value);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public Parser<Response> getParserForType() {
            return PARSER;
        }

        @Override
        public Response getDefaultInstanceForType() {
            return defaultInstance;
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public static Builder newBuilder(Response prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Builder for Response.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<Response, Builder> {
            private int bitField0_;
            private int resultCode = 0;
            private List<ModuleResponse> moduleResponses = Collections.emptyList();

            private Builder() {
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                super.clear();
                resultCode = 0;
                moduleResponses = Collections.emptyList();
                bitField0_ = 0;
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public Response getDefaultInstanceForType() {
                return Response.getDefaultInstance();
            }

            @Override
            public Response build() {
                Response result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Repeated fields are handed to the message frozen; the next change copies them.
             */
            @Override
            public Response buildPartial() {
                Response result = new Response(this);
                result.resultCode = resultCode;
                moduleResponses = Collections.unmodifiableList(moduleResponses);
                result.moduleResponses = moduleResponses;
                result.bitField0_ = bitField0_;
                return result;
            }

            @Override
            public Builder mergeFrom(Response other) {
                if (other == Response.getDefaultInstance()) {
                    return this;
                }
                if (other.hasResultCode()) {
                    bitField0_ |= 0x00000001;
                    resultCode = other.resultCode;
                }
                if (!other.moduleResponses.isEmpty()) {
                    moduleResponses = new ArrayList<ModuleResponse>(moduleResponses);
                    moduleResponses.addAll(other.moduleResponses);
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                Response parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // What was read before the failure is still merged below.
                    parsedMessage = (Response) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public int getResultCode() {
                return resultCode;
            }

            public Builder setResultCode(int value) {
                bitField0_ |= 0x00000001;
                resultCode = value;
                return this;
            }

            public List<ModuleResponse> getModuleResponsesList() {
                return Collections.unmodifiableList(moduleResponses);
            }

            public Builder addModuleResponses(ModuleResponse value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                moduleResponses = new ArrayList<ModuleResponse>(moduleResponses);
                moduleResponses.add(value);
                return this;
            }

            public Builder addAllModuleResponses(Iterable<? extends ModuleResponse> values) {
                moduleResponses = new ArrayList<ModuleResponse>(moduleResponses);
                for (ModuleResponse value : values) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    moduleResponses.add(value);
                }
                return this;
            }

        }

        static {
            defaultInstance = new Response(true);
            defaultInstance.initFields();
        }
    }
}
