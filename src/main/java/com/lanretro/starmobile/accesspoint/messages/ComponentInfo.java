/*
 * Holds one message with four length-delimited text fields (name, type, digest, path; numbers 1,
 * 3, 4, 5) and one unsigned integer field (version, number 2), each optional and tracked by one
 * bit of presenceBits. The stream constructor decodes wire tags into these fields and sets the
 * matching bits. writeTo and getSerializedSize test the same bits so that only fields that were
 * set get encoded, followed by the unknown fields kept from parsing. Text fields hold either a
 * String or a ByteString, and the getters swap one form for the other in place, so reading a field
 * can change the object.
 */
package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import app.proto.UnusedHolder;
import app.proto.WifiAccessPointParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.ObjectStreamException;

public final class ComponentInfo extends GeneratedMessage implements CipherOrBuilder {

    /**
     * Reads tags until the end of input. initFields runs first, so a field missing from the input
     * keeps its empty default and a clear presence bit.
     */
    public ComponentInfo(CodedInputStream input, ExtensionRegistryLite uninitializedFields)
            throws InvalidProtocolBufferException {
        initFields();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag is the field number shifted left three bits, ORed with the wire type.
                // readTag returns 0 at the end of input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Tags that no case below matches are kept in unknownFields so that
                        // writeTo can emit them again. A false result ends the loop, as tag 0
                        // does. The default label stands before the cases, but Java matches cases
                        // by value, so its position has no effect.
                        if (!parseUnknownField(input, unknownFields,
                                uninitializedFields, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2. The raw
                    // bytes are stored and are turned into a String only when a String getter asks
                    // for one.
                    case 10: {
                        presenceBits |= 0x00000001;
                        name = input.readBytes();
                        break;
                    }
                    // Tag 16 is field 2 with wire type 0 (varint): (2 << 3) | 0. readRawVarint32
                    // returns the value as an int.
                    case 16: {
                        presenceBits |= 0x00000002;
                        version = input.readRawVarint32();
                        break;
                    }
                    // Tags 26, 34 and 42 follow the same pattern for length-delimited fields 3, 4
                    // and 5, and set bits 0x4, 0x8 and 0x10.
                    case 26: {
                        presenceBits |= 0x00000004;
                        type = input.readBytes();
                        break;
                    }
                    case 34: {
                        presenceBits |= 0x00000008;
                        digest = input.readBytes();
                        break;
                    }
                    case 42: {
                        presenceBits |= 0x00000010;
                        path = input.readBytes();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception, so a caller can see what was
            // decoded before the failure.
            e.setUnfinishedMessage(this);
            throw e;
        } catch (IOException e) {
            // Other I/O errors are rewrapped, so the constructor throws only
            // InvalidProtocolBufferException, and that exception also carries the partial message.
            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
            wrapped.setUnfinishedMessage(this);
            throw wrapped;
        } finally {
            // This block runs on both success and failure, so the final unknownFields field is
            // assigned before the constructor ends either way.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    // Overload taking an access marker, used by the parser and builder classes.
    public ComponentInfo(CodedInputStream input, ExtensionRegistryLite uninitializedFields, UnusedHolder marker)
            throws InvalidProtocolBufferException {
        this(input, uninitializedFields);
    }

    /**
     * Only the unknown fields are taken from the builder here. This constructor does not read
     * field values or presence bits from the builder.
     */
    public ComponentInfo(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    public ComponentInfo(GeneratedMessage.Builder builder, UnusedHolder marker) {
        this(builder);
    }

    /**
     * Skips initFields, so the text fields stay null until the static block calls initFields right
     * after construction.
     */
    public ComponentInfo(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * These static setters write a field directly and leave presenceBits alone. A field set this
     * way counts as present, and is serialized, only once setPresenceBits also sets its bit.
     */
    public static int setVersion(ComponentInfo message, int version) {
        message.version = version;
        return version;
    }

    /**
     * Starts from an empty builder and copies the prototype into it through mergeFrom.
     */
    public static ComponentInfoBuilder newBuilder(ComponentInfo prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public static Object setName(ComponentInfo message, Object name) {
        message.name = name;
        return name;
    }

    public static int setPresenceBits(ComponentInfo message, int presenceBits) {
        message.presenceBits = presenceBits;
        return presenceBits;
    }

    // Returns the given exception unchanged so that the caller can throw it.
    public static IOException propagate(IOException e) {
        return e;
    }

    public static Object getName(ComponentInfo message) {
        return message.name;
    }

    public static Object setType(ComponentInfo message, Object type) {
        message.type = type;
        return type;
    }

    public static Object getType(ComponentInfo message) {
        return message.type;
    }

    public static Object setDigest(ComponentInfo message, Object digest) {
        message.digest = digest;
        return digest;
    }

    public static Object getDigest(ComponentInfo message) {
        return message.digest;
    }

    public static Object setPath(ComponentInfo message, Object path) {
        message.path = path;
        return path;
    }

    public static Object getPath(ComponentInfo message) {
        return message.path;
    }

    public static ComponentInfo getDefaultInstance() {
        return defaultInstance;
    }

    public static ComponentInfoBuilder newBuilder() {
        return ComponentInfoBuilder.create();
    }

    public static boolean isAlwaysUseFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    public static final ComponentInfo defaultInstance;

    static {
        // Its presenceBits stays 0, so no field is reported present and writeTo emits only the
        // empty default unknown-field set.
        defaultInstance = new ComponentInfo(true);
        defaultInstance.initFields();
    }

    @Override
    public ComponentInfo getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    public static Parser<ComponentInfo> PARSER = new WifiAccessPointParser();

    @Override
    public Parser<ComponentInfo> getParserForType() {
        return PARSER;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // ensureFieldAccessorsInitialized binds the descriptor's fields to accessor methods of
        // this class and of its builder before the table is returned.
        GeneratedMessage.FieldAccessorTable table = AccessPointDescriptors.getComponentInfoFieldAccessorTable();
        table.ensureFieldAccessorsInitialized(ComponentInfo.class, ComponentInfoBuilder.class);
        return table;
    }

    @Override
    public ComponentInfoBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // The parent lets a nested builder report its changes to the builder that encloses it.
        return new ComponentInfoBuilder(parent, null);
    }

    @Override
    public ComponentInfoBuilder newBuilderForType() {
        return newBuilder();
    }

    public ComponentInfoBuilder asBuilder() {
        return newBuilder(this);
    }

    public Message.Builder toBuilder() {
        return asBuilder();
    }

    // Bit flags recording which optional fields are set.
    public int presenceBits;
    /**
     * Holds a String or a ByteString. Parsing stores a ByteString, and initFields stores an empty
     * String.
     */
    public Object name;

    @Override
    public boolean hasKey() {
        // Bit 0x1 is set only by parsing tag 10 or through setPresenceBits.
        return ((presenceBits & 0x00000001) == 0x00000001);
    }

    @Override
    public ByteString getKeyBytes() {
        // The field holds a String or a ByteString. A String is swapped for the ByteString built from it, so
        // later calls reuse that value.
        Object ref = name;
        if ((ref instanceof String)) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            name = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Holds the varint decoded for field 2, and 0 when that field is absent.
     */
    public int version;

    @Override
    public boolean hasSalt() {
        return ((presenceBits & 0x00000002) == 0x00000002);
    }

    /**
     * Returns version whatever hasSalt says, so a result of 0 can mean an absent field or an
     * explicit 0.
     */
    @Override
    public int getSize() {
        return version;
    }

    public Object type;

    @Override
    public boolean hasIv() {
        return ((presenceBits & 0x00000004) == 0x00000004);
    }

    @Override
    public ByteString getIvBytes() {
        // Swaps a String for a ByteString in the same way getKeyBytes does, here for the type
        // field.
        Object ref = type;
        if ((ref instanceof String)) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            type = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public Object digest;

    @Override
    public boolean hasEncrypted() {
        return ((presenceBits & 0x00000008) == 0x00000008);
    }

    @Override
    public ByteString getPayloadBytes() {
        Object ref = digest;
        if ((ref instanceof String)) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            digest = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public Object path;

    @Override
    public boolean hasCompressed() {
        return ((presenceBits & 0x00000010) == 0x00000010);
    }

    @Override
    public ByteString getChecksumBytes() {
        Object ref = path;
        if ((ref instanceof String)) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            path = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Sets the proto2 empty defaults. presenceBits is left unchanged, so this never marks a field
     * as present.
     */
    private void initFields() {
        name = "";
        version = 0;
        type = "";
        digest = "";
        path = "";
    }

    /**
     * -1 means not yet checked, 1 means true and 0 means false.
     */
    public byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1)
            return isInitialized == 1;

        // The message has no required fields, so the result is true and is cached.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Computes and caches the size first. The byte getters it calls also swap String fields
        // for ByteStrings, and the writes below reuse those.
        getSerializedSize();
        if (((presenceBits & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, getKeyBytes());
        }
        if (((presenceBits & 0x00000002) == 0x00000002)) {
            // writeUInt32 encodes version as an unsigned varint, so a negative int takes five
            // bytes.
            output.writeUInt32(2, version);
        }
        if (((presenceBits & 0x00000004) == 0x00000004)) {
            output.writeBytes(3, getIvBytes());
        }
        if (((presenceBits & 0x00000008) == 0x00000008)) {
            output.writeBytes(4, getPayloadBytes());
        }
        if (((presenceBits & 0x00000010) == 0x00000010)) {
            output.writeBytes(5, getChecksumBytes());
        }
        getUnknownFields().writeTo(output);
    }

    public int memoizedSerializedSize = -1;

    @Override
    public int getSerializedSize() {
        // -1 marks that no size is cached yet. Once a size is stored, it is returned without
        // looking at the fields again.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Example: a present name "ab" counts 1 tag byte, 1 length byte and 2 data bytes, 4 in
        // total.
        if (((presenceBits & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeBytesSize(1, getKeyBytes());
        }
        // Example: version 300 needs a two-byte varint plus one tag byte, 3 in total.
        if (((presenceBits & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeUInt32Size(2, version);
        }
        if (((presenceBits & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeBytesSize(3, getIvBytes());
        }
        if (((presenceBits & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                    .computeBytesSize(4, getPayloadBytes());
        }
        if (((presenceBits & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream
                    .computeBytesSize(5, getChecksumBytes());
        }
        // Unknown fields kept from parsing are counted too, to match what writeTo emits after the
        // known fields.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static final long serialVersionUID = 0L;

    @Override
    public Object writeReplace()
            throws ObjectStreamException {
        // Java serialization writes the object the superclass returns in place of this one.
        return super.writeReplace();
    }

    // Accessors named after the descriptor fields, for the field accessor table.
    public String getKey() {
        // Decodes the stored bytes as UTF-8. The String replaces the bytes only when they are
        // valid UTF-8. Invalid input is therefore decoded again on each call, and getKeyBytes
        // keeps returning the exact original bytes.
        Object ref = this.name;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.name = s;
        }
        return s;
    }

    /**
     * Tests the same bit, 0x2, as hasSalt.
     */
    public boolean hasSize() {
        return (this.presenceBits & 0x00000002) == 0x00000002;
    }

    public String getIv() {
        Object ref = this.type;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.type = s;
        }
        return s;
    }

    public String getPayload() {
        Object ref = this.digest;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.digest = s;
        }
        return s;
    }

    /**
     * Tests the same bit, 0x8, as hasEncrypted.
     */
    public boolean hasPayload() {
        return (this.presenceBits & 0x00000008) == 0x00000008;
    }

    public String getChecksum() {
        Object ref = this.path;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.path = s;
        }
        return s;
    }

    /**
     * Tests the same bit, 0x10, as hasCompressed.
     */
    public boolean hasChecksum() {
        return (this.presenceBits & 0x00000010) == 0x00000010;
    }
}
