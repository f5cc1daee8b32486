/*
 * Info is a protobuf-lite message with two optional string fields, name and label. Its streaming
 * constructor reads them as raw bytes and sets one presence bit each in bitField0. The bytes
 * getters encode a String value to UTF-8 once and keep the encoded form. Serialization writes only
 * the fields whose bits are set, and the builder fills fields and bits through the static raw
 * accessors.
 */
package com.lanretro.starmobile.dendrite.messages;

import app.dendrite.parsers.InfoParser;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Read access goes through the BytesPairOrBuilder methods; strings are exposed only as bytes.
 */
public final class Info
        extends GeneratedMessageLite
        implements BytesPairOrBuilder {
    public static final long serialVersionUID = 0L;

    /**
     * Parses until tag 0 or an end-group tag; the extension registry is not used by either field.
     */
    public Info(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        boolean done = false;
        try {
            while (!done) {
                int wireTag = input.readTag();
                switch (wireTag) {
                    case 0:
                        done = true;
                        break;
                    // 10 = (1 << 3) | 2 and 18 = (2 << 3) | 2, both length-delimited; a repeated
                    // field keeps the last value read.
                    case 10:
                        bitField0 |= 0x00000001;
                        name = input.readBytes();
                        break;
                    case 18:
                        bitField0 |= 0x00000002;
                        label = input.readBytes();
                        break;
                    default:
                        // Fields other than 1 and 2 are skipped and not kept.
                        if (!input.skipField(wireTag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly read message travels with the exception for callers that want it.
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

    // Use Info.newBuilder() to construct.
    public Info(GeneratedMessageLite.Builder builder) {
        super(builder);
    }
    /**
     * Fields stay null until the static block runs initFields on this instance.
     */
    public Info(boolean noInit) {}

    public static final Info defaultInstance;
    public static Info getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public Info getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * 0x1 marks name as present and 0x2 marks label.
     */
    public int bitField0;
    public Object name;
    /**
     * <code>optional string name = 1;</code>
     */
    @Override
    public boolean hasName() {
        return ((bitField0 & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional string name = 1;</code>
     */
    @Override
    public ByteString
    getNameBytes() {
        // The first call on a String stores its UTF-8 bytes in place of it, so later calls return
        // that same ByteString.
        Object ref = name;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            name = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public Object label;
    /**
     * <code>optional string label = 2;</code>
     */
    @Override
    public boolean hasLabel() {
        return ((bitField0 & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional string label = 2;</code>
     */
    @Override
    public ByteString
    getLabelBytes() {
        Object ref = label;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            label = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Both strings start as "", which is what absent fields read back as.
     */
    private void initFields() {
        name = "";
        label = "";
    }
    public byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // No required fields, so the check is cached as passed.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Computes and caches the size before writing, as the other messages do.
        getSerializedSize();
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, getNameBytes());
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            output.writeBytes(2, getLabelBytes());
        }
    }

    public int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // Returns the cached value once set; -1 means not yet computed.
        if (size != -1) return size;

        size = 0;
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            // A 5-byte name adds 1 tag byte + 1 length byte + 5 = 7 bytes.
            size += CodedOutputStream
                    .computeBytesSize(1, getNameBytes());
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeBytesSize(2, getLabelBytes());
        }
        // Cached for later calls; nothing in this class clears it.
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Shared parser used for every Info through getParserForType.
     */
    public static Parser<Info> PARSER = new InfoParser();

    @Override
    public Parser<Info> getParserForType() {
        return PARSER;
    }

    @Override
    public Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Builders come from ClientHeaderBuilder; builderFrom then merges an existing message into a
     * fresh one.
     */
    public static ClientHeaderBuilder newBuilder() { return ClientHeaderBuilder.newBuilderInstance(); }
    @Override
    public ClientHeaderBuilder newBuilderForType() { return newBuilder(); }
    public static ClientHeaderBuilder builderFrom(Info prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    @Override
    public ClientHeaderBuilder toBuilder() { return builderFrom(this); }

    // Raw field accessors used by the builder; setters return the stored value.
    public static Object getRawName(Info message) {
        // Gives the builder the stored object unchanged, String or ByteString.
        return message.name;
    }

    public static Object getRawLabel(Info message) {
        return message.label;
    }

    public static Object setName(Info message, Object value) {
        // Stores the value without touching bitField0; presence comes only from setBitField0.
        message.name = value;
        return value;
    }

    public static Object setLabel(Info message, Object value) {
        message.label = value;
        return value;
    }

    public static int setBitField0(Info message, int value) {
        // Overwrites the whole mask, so both bits must be passed together.
        message.bitField0 = value;
        return value;
    }

    static {
        // Default instance with empty strings and no bits set, so hasName and hasLabel return
        // false.
        defaultInstance = new Info(true);
        defaultInstance.initFields();
    }
}
