/*
 * Holds one protobuf record with an optional byte-string id under field 1 and an optional boolean
 * under field 2. The parsing constructor reads both from a CodedInputStream and sets a presence
 * bit in flags for each field it meets. writeTo and getSerializedSize emit only the fields whose
 * bit is set, then append any unknown fields kept from the input. The serialized size and the
 * initialization check are computed once and cached in public fields, so field values must be
 * settled before the first size or write call. Builders come from AttributeBuilder, and the static
 * setters let outside code assign fields directly.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import app.dendrite.parsers.ConstructorMarker;
import app.dendrite.parsers.MessageParser17;

import java.io.IOException;

public final class Attribute extends GeneratedMessage implements ClientInfoOrBuilder {
    public final UnknownFieldSet unknownFields;
    /**
     * Presence bits: 0x1 means id was set and 0x2 means required was set; while a bit is clear the
     * matching value stays at its default and is not written.
     */
    public int flags;
    /**
     * Holds either a String or a ByteString value. getIdBytes replaces a String here with its
     * converted value.
     */
    public Object id;
    public boolean required;
    public static AttributeBuilder newBuilder() {
        return AttributeBuilder.create();
    }

    @Override
    public AttributeBuilder newBuilderForType() {
        return newBuilder();
    }

    public static AttributeBuilder newBuilder(Attribute attribute) {
        return newBuilder().mergeFrom(attribute);
    }

    public AttributeBuilder asBuilder() {
        return newBuilder(this);
    }

    public Message.Builder toBuilder() {
        return asBuilder();
    }

    @Override
    public AttributeBuilder newBuilderForType(GeneratedMessage.BuilderParent builderParent) {
        AttributeBuilder builder = new AttributeBuilder(builderParent, null);
        return builder;
    }

    /**
     * Reads tags until end of input (tag 0) or until parseUnknownField returns false on an
     * end-group tag. Tag 10 is field 1 as length-delimited bytes and tag 16 is field 2 as a
     * varint; if a field repeats, the last occurrence wins.
     */
    public Attribute(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        UnknownFieldSet.Builder unknownFieldsBuilder =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Any other tag goes into unknownFieldsBuilder, so writeTo later emits it
                        // again unchanged.
                        if (!parseUnknownField(input, unknownFieldsBuilder,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        this.flags |= 0x00000001;
                        this.id = input.readBytes();
                        break;
                    }
                    case 16: {
                        this.flags |= 0x00000002;
                        this.required = input.readBool();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so callers can see what was read before the
            // error.
            e.setUnfinishedMessage(this);
            throw e;
        } catch (java.io.IOException e) {
            // Other I/O failures are rewrapped, so this constructor only throws
            // InvalidProtocolBufferException.
            InvalidProtocolBufferException exception = new InvalidProtocolBufferException(
                    e.getMessage());
            exception.setUnfinishedMessage(this);
            throw exception;
        } finally {
            // Runs on success and on failure alike, so the final unknownFields field is assigned
            // on every path.
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }
    }

    public Attribute(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    public static Attribute getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public Attribute getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public boolean hasId() {
        // True only when field 1 appeared in the input or the bit was set through setFlags; the
        // empty id from initFields alone does not count.
        return ((flags & 0x00000001) == 0x00000001);
    }

    public static Object getIdRaw(Attribute attribute) {
        return attribute.id;
    }

    // Converts a String id to bytes once and caches the result.
    @Override
    public ByteString getIdBytes() {
        Object ref = id;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            id = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public boolean isEnabled() {
        // Reports whether field 2 is present (bit 0x2), not its value; isRequired returns the
        // value itself, which is false when the field is absent.
        return ((flags & 0x00000002) == 0x00000002);
    }

    @Override
    public boolean isRequired() {
        return required;
    }

    private void initFields() {
        id = "";
        required = false;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessage.FieldAccessorTable accessorTable = DendriteDescriptors.internalGetAttributeAccessorTable();
        accessorTable.ensureFieldAccessorsInitialized(Attribute.class, AttributeBuilder.class);
        return accessorTable;
    }

    public byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        // -1 means not yet computed. With no required fields the check always stores 1, so later
        // calls return true from the cache.
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // Called only to fill memoizedSerializedSize before any bytes are written.
        getSerializedSize();
        if (((flags & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, getIdBytes());
        }
        if (((flags & 0x00000002) == 0x00000002)) {
            output.writeBool(2, required);
        }
        getUnknownFields().writeTo(output);
    }

    public int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        // Example: id "ab" and required true, both bits set: field 1 costs 1 tag byte + 1 length
        // byte + 2 = 4, field 2 costs 1 + 1 = 2, so the size is 6 plus the unknown fields.
        size = 0;
        if (((flags & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream.computeBytesSize(1, getIdBytes());
        }
        if (((flags & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream.computeBoolSize(2, required);
        }
        size += getUnknownFields().getSerializedSize();
        // The cache is never cleared here, so changes made through the static setters after the
        // first call do not change the returned size.
        memoizedSerializedSize = size;
        return size;
    }

    public static final long serialVersionUID = 0L;
    @Override
    public Object writeReplace()
            throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static Parser<Attribute> PARSER = new MessageParser17();

    /**
     * Built with the no-init constructor, so id is null until the static block below runs
     * initFields and sets it to the empty string; flags stays 0, so writeTo emits nothing for it.
     */
    public static final Attribute defaultInstance = new Attribute(true);

    static {
        defaultInstance.initFields();
    }

    /**
     * Takes only the unknown fields from the builder; flags, id and required keep Java defaults
     * (0, null, false) until they are assigned, for example through the static setters.
     */
    public Attribute(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    public Attribute(GeneratedMessage.Builder builder, ConstructorMarker marker) {
        this(builder);
    }

    public Attribute(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    @Override
    public Parser<Attribute> getParserForType() {
        return PARSER;
    }

    /**
     * Replaces every presence bit at once; hasId, isEnabled, writeTo and getSerializedSize all
     * read this value directly.
     */
    public static int setFlags(Attribute obj, int x) {
        obj.flags = x;
        return x;
    }

    /**
     * Stores any Object, but getIdBytes only handles a String or a ByteString here and casts
     * anything else to ByteString.
     */
    public static Object setId(Attribute attribute, Object obj) {
        attribute.id = obj;
        return obj;
    }

    public static boolean setRequired(Attribute obj, boolean obj2) {
        obj.required = obj2;
        return obj2;
    }

    // Returns the given exception unchanged.
    public static IOException passThrough(IOException e) {
        return e;
    }

    public static boolean usesFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }
}
