package com.lanretro.starmobile.stapler.telemetry.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import app.telemetry.proto.TelemetryEventHolder;
import app.telemetry.proto.TelemetryEventParser;

import java.io.IOException;
import java.io.ObjectStreamException;

/**
 * Generated protobuf message for one telemetry event. Fields 1 to 7 are title, path, number, flag,
 * url, offset and tag; bits 0x01 to 0x40 of bitField0_ record which of them are present.
 */
public final class Event extends
        GeneratedMessageLite implements
        EventOrBuilder {

    public static final long serialVersionUID = 0L;

    /**
     * String fields keep the ByteString read from the wire. Tag 0, or a false return from
     * skipField, ends reading; a repeated tag overwrites the earlier value.
     */
    public Event(CodedInputStream input, ExtensionRegistryLite extensionRegistry, TelemetryEventHolder unused)
            throws InvalidProtocolBufferException {
        initFields();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10:
                        bitField0_ |= 0x00000001;
                        title_ = input.readBytes();
                        break;
                    case 18:
                        bitField0_ |= 0x00000002;
                        path_ = input.readBytes();
                        break;
                    case 24:
                        bitField0_ |= 0x00000004;
                        number_ = input.readInt32();
                        break;
                    case 32:
                        bitField0_ |= 0x00000008;
                        flag_ = input.readBool();
                        break;
                    case 42:
                        bitField0_ |= 0x00000010;
                        url_ = input.readBytes();
                        break;
                    case 48:
                        bitField0_ |= 0x00000020;
                        offset_ = input.readInt32();
                        break;
                    case 58:
                        bitField0_ |= 0x00000040;
                        tag_ = input.readBytes();
                        break;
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

    // Use EventBuilder.newBuilder() to construct.
    public Event(GeneratedMessageLite.Builder builder, TelemetryEventHolder unused) {
        super(builder);
    }

    /**
     * Leaves every field unset until the static block below runs initFields.
     */
    public Event(boolean noInit) { }

    public static final Event defaultInstance = new Event(true);
    static {
        defaultInstance.initFields();
    }
    public static Event getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<Event> PARSER = new TelemetryEventParser();

    public int bitField0_;
    // String fields hold a String or a ByteString.
    public Object title_;
    public Object path_;
    public int number_;
    public boolean flag_;
    public Object url_;
    public int offset_;
    public Object tag_;

    private void initFields() {
        title_ = "";
        path_ = "";
        number_ = 0;
        flag_ = false;
        url_ = "";
        offset_ = 0;
        tag_ = "";
    }

    // Static field accessors for EventBuilder. The setters write only the field; setBitField0
    // marks presence.
    public static Object setTitle(Event message, Object value) {
        message.title_ = value;
        return value;
    }

    public static Object getTitle(Event message) {
        return message.title_;
    }

    public static Object setPath(Event message, Object value) {
        message.path_ = value;
        return value;
    }

    public static Object getPath(Event message) {
        return message.path_;
    }

    public static int setNumber(Event message, int value) {
        message.number_ = value;
        return value;
    }

    public static boolean setFlag(Event message, boolean value) {
        message.flag_ = value;
        return value;
    }

    public static Object setUrl(Event message, Object value) {
        message.url_ = value;
        return value;
    }

    public static Object getUrl(Event message) {
        return message.url_;
    }

    public static int setOffset(Event message, int value) {
        message.offset_ = value;
        return value;
    }

    public static Object setTag(Event message, Object value) {
        message.tag_ = value;
        return value;
    }

    public static Object getTag(Event message) {
        return message.tag_;
    }

    public static int setBitField0(Event message, int value) {
        message.bitField0_ = value;
        return value;
    }

    @Override
    public boolean hasTitle() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    @Override
    public ByteString getTitleBytes() {
        Object ref = title_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            title_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    @Override
    public boolean hasPath() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    @Override
    public ByteString getPathBytes() {
        Object ref = path_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            path_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    @Override
    public boolean hasNumber() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    @Override
    public int getNumber() {
        return number_;
    }

    @Override
    public boolean hasFlag() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    @Override
    public boolean getFlag() {
        return flag_;
    }

    @Override
    public boolean hasUrl() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    @Override
    public ByteString getUrlBytes() {
        Object ref = url_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            url_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    @Override
    public boolean hasOffset() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
    }

    @Override
    public int getOffset() {
        return offset_;
    }

    @Override
    public boolean hasTag() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
    }

    @Override
    public ByteString getTagBytes() {
        Object ref = tag_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            tag_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, getTitleBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeBytes(2, getPathBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeInt32(3, number_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeBool(4, flag_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            output.writeBytes(5, getUrlBytes());
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            output.writeInt32(6, offset_);
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            output.writeBytes(7, getTagBytes());
        }
    }

    public int memoizedSize = -1;
    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream.computeBytesSize(1, getTitleBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream.computeBytesSize(2, getPathBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream.computeInt32Size(3, number_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream.computeBoolSize(4, flag_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream.computeBytesSize(5, getUrlBytes());
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            size += CodedOutputStream.computeInt32Size(6, offset_);
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            size += CodedOutputStream.computeBytesSize(7, getTagBytes());
        }
        memoizedSize = size;
        return size;
    }

    @Override
    public Object writeReplace()
            throws ObjectStreamException {
        return super.writeReplace();
    }

    public static EventBuilder newBuilder() {
        return EventBuilder.create();
    }

    public static EventBuilder newBuilder(Event prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public EventBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    public EventBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public Event getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<Event> getParserForType() {
        return PARSER;
    }
}
