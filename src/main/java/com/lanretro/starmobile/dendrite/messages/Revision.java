/*
 * Holds a protobuf record with one optional unsigned 32-bit number under field 1, read from a
 * CodedInputStream and written back to a CodedOutputStream. The parsing constructor stores the
 * varint in value and sets bit 0x1 of flags. writeTo and getSerializedSize emit the field only
 * while that bit is set, then append unknown fields kept from the input. isActive reports the
 * presence bit and getPriority the stored number. The serialized size and the initialization check
 * are cached in public fields on first use.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import app.dendrite.parsers.ConstructorMarker;
import app.dendrite.parsers.MessageParser13;

import java.io.IOException;

public final class Revision extends GeneratedMessage implements StatusOrBuilder {
    public final UnknownFieldSet unknownFields;
    /**
     * Bit 0x1 marks field 1 as present; no other bit is read in this class.
     */
    public int flags;
    public int value;
    public static RevisionBuilder newBuilder() {
        return RevisionBuilder.create();
    }

    @Override
    public RevisionBuilder newBuilderForType() {
        return newBuilder();
    }

    public static RevisionBuilder newBuilder(Revision revision) {
        return newBuilder().mergeFrom(revision);
    }

    public RevisionBuilder asBuilder() {
        return newBuilder(this);
    }

    public Message.Builder toBuilder() {
        return asBuilder();
    }

    @Override
    public RevisionBuilder newBuilderForType(GeneratedMessage.BuilderParent builderParent) {
        RevisionBuilder builder = new RevisionBuilder(builderParent, null);
        return builder;
    }

    /**
     * Loops over tags until end of input (tag 0) or an end-group tag. Only tag 8, field 1 as a
     * varint, is decoded, and a repeated occurrence overwrites value.
     */
    public Revision(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                        // Any other tag is kept in unknownFieldsBuilder and written back out
                        // unchanged by writeTo.
                        if (!parseUnknownField(input, unknownFieldsBuilder,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {
                        this.flags |= 0x00000001;
                        // The varint lands in a Java int, so numbers above Integer.MAX_VALUE come
                        // back negative, and writeUInt32 writes them back out as the same unsigned
                        // value.
                        this.value = input.readRawVarint32();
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
            // Runs on every path, so the final unknownFields field is always assigned.
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }
    }

    public Revision(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    public static Revision getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public Revision getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public boolean isActive() {
        // True when field 1 was read or the bit was set through setFlags, even if the stored value
        // is 0.
        return ((flags & 0x00000001) == 0x00000001);
    }

    @Override
    public int getPriority() {
        // Returns 0 when field 1 is absent because initFields sets that default; only isActive
        // tells an absent field from a stored 0.
        return value;
    }

    private void initFields() {
        value = 0;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessage.FieldAccessorTable accessorTable = DendriteDescriptors.internalGetRevisionAccessorTable();
        accessorTable.ensureFieldAccessorsInitialized(Revision.class, RevisionBuilder.class);
        return accessorTable;
    }

    public byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        // -1 means not yet computed; there are no required fields, so the cached result is always
        // true.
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
            output.writeUInt32(1, value);
        }
        getUnknownFields().writeTo(output);
    }

    public int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Example: value 300 needs a 2-byte varint, so the field costs 1 tag byte + 2 = 3; a
        // negative int is treated as unsigned, needs 5 varint bytes and costs 6 in total.
        if (((flags & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream.computeUInt32Size(1, value);
        }
        size += getUnknownFields().getSerializedSize();
        // The cache is never cleared here, so later changes through setValue or setFlags do not
        // change the returned size.
        memoizedSerializedSize = size;
        return size;
    }

    public static final long serialVersionUID = 0L;
    @Override
    public Object writeReplace()
            throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static Parser<Revision> PARSER = new MessageParser13();

    /**
     * Built with the no-init constructor; the static block below sets value to 0 and flags stays
     * 0, so writeTo emits only its unknown fields, which are empty.
     */
    public static final Revision defaultInstance = new Revision(true);

    static {
        defaultInstance.initFields();
    }

    /**
     * Takes only the unknown fields from the builder; flags and value keep Java defaults (0) until
     * they are assigned.
     */
    public Revision(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    public Revision(GeneratedMessage.Builder builder, ConstructorMarker marker) {
        this(builder);
    }

    public Revision(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    @Override
    public Parser<Revision> getParserForType() {
        return PARSER;
    }

    /**
     * Changes only value; unless setFlags also sets bit 0x1, writeTo and getSerializedSize skip
     * the new value.
     */
    public static int setValue(Revision revision, int value) {
        revision.value = value;
        return value;
    }

    public static int setFlags(Revision obj, int x) {
        obj.flags = x;
        return x;
    }

    // Returns the given exception unchanged.
    public static IOException passThrough(IOException e) {
        return e;
    }

    public static boolean usesFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }
}
