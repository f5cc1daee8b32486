/*
 * Represents a protocol buffer message with one optional length-delimited field, number 1, kept in
 * label and marked present by bit 0x1 of bitField0. An instance comes from the stream constructor
 * or from a builder, and the static default instance serves as the empty message. The stream
 * constructor reads tags until end of input and keeps any other fields as unknown fields. writeTo
 * emits field 1 only when the bit is set, then the unknown fields, using the size cached by
 * getSerializedSize. label switches between String and ByteString as getDataBytes and getBssid
 * convert and cache it.
 */
package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import app.proto.UnusedHolder;
import app.proto.ProtoParser06;

import java.io.IOException;

public final class AccessPointLabel extends GeneratedMessage implements BlobOrBuilder {

    /**
     * Presence bits; only 0x1 is used, for field 1. Presence follows this bit, not the label
     * value, so an empty label with the bit set is still written as a zero-length field.
     */
    public int bitField0;
    public static Parser<AccessPointLabel> parser;
    public Object label;
    /**
     * -1 means the size is not computed yet. getSerializedSize fills it once and nothing here
     * resets it, so any change through setLabel or setBitField0 has to come before the first size
     * call.
     */
    public int memoizedSerializedSize;
    public static final long serialVersionUID = 0;
    public final UnknownFieldSet unknownFields;
    public byte memoizedIsInitialized;
    public static final AccessPointLabel defaultInstance;
    static {
        parser = new ProtoParser06();
        // Built without fields, then given an empty String label by initFields. bitField0 stays 0,
        // so hasData is false on the default instance.
        defaultInstance = new AccessPointLabel(true);
        AccessPointLabel.defaultInstance.initFields();
    }

    public boolean hasData() {
        return (this.bitField0 & 0x1) == 0x1;
    }

    @Override
    public ByteString getDataBytes() {
        // label holds either a String (from initFields or setLabel) or the value read by
        // input.readBytes(). A String is replaced by its ByteString form on the first call, so later calls and
        // writeTo reuse it.
        final Object ref = this.label;
        if (ref instanceof String) {
            final ByteString b = ByteString.copyFromUtf8((String)ref);
            this.label = b;
            return b;
        }
        return (ByteString)ref;
    }

    @Override
    public AccessPointLabel getDefaultInstanceForType() {
        return AccessPointLabel.defaultInstance;
    }

    /**
     * Sets only the caches and an empty unknown-field set. label stays null until initFields runs,
     * which the static block does right after.
     */
    public AccessPointLabel(final boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static AccessPointLabel getDefaultInstance() {
        return AccessPointLabel.defaultInstance;
    }

    public AccessPointLabelBuilder newBuilderForType() {
        return newBuilder();
    }

    public Parser<AccessPointLabel> getParserForType() {
        return AccessPointLabel.parser;
    }

    public int getSerializedSize() {
        final int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // Example: a present label of 3 bytes costs 1 tag byte, 1 length byte and 3 data bytes, so
        // n = 5 plus any unknown fields.
        int n = 0;
        if ((this.bitField0 & 0x1) == 0x1) {
            n += CodedOutputStream.computeBytesSize(1, this.getDataBytes());
        }
        n += this.getUnknownFields().getSerializedSize();
        return this.memoizedSerializedSize = n;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public AccessPointLabel(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Starts from the empty String label, so a stream without field 1 leaves a usable value
        // with the presence bit clear.
        this.initFields();
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                final int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at end of input, which ends the loop.
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unrecognized fields are copied into unknownFields; a false return, as
                        // for an end-group tag, stops parsing.
                        if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                            break;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with the length-delimited wire type; a repeated occurrence
                    // overwrites the earlier value.
                    case 10: {
                        this.bitField0 |= 0x1;
                        this.label = input.readBytes();
                        break;
                    }
                }
            }
        }
        catch (InvalidProtocolBufferException e) {
            // The partly read message travels with the exception, so callers can see what was
            // parsed before the failure.
            e.setUnfinishedMessage(this);
            throw e;
        }
        catch (IOException e2) {
            final InvalidProtocolBufferException ex = new InvalidProtocolBufferException(e2.getMessage());
            ex.setUnfinishedMessage(this);
            throw ex;
        }
        finally {
            // Runs on success and on failure alike, so even the unfinished message carries the
            // unknown fields read so far.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    // The marker argument is unused; it only selects this overload.
    public AccessPointLabel(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry, final UnusedHolder marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        final GeneratedMessage.FieldAccessorTable table = ProtoDescriptors.getRangeFieldAccessors();
        table.ensureFieldAccessorsInitialized(AccessPointLabel.class, AccessPointLabelBuilder.class);
        return table;
    }

    public final boolean isInitialized() {
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        // The message has no required fields, so the check always passes and the answer is cached
        // as 1.
        this.memoizedIsInitialized = 1;
        return true;
    }

    public static Object getLabelValue(final AccessPointLabel x0) {
        return x0.label;
    }

    public AccessPointLabel(final GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    // The marker argument is unused; it only selects this overload.
    public AccessPointLabel(final GeneratedMessage.Builder<?> builder, final UnusedHolder marker) {
        this(builder);
    }

    public static int setBitField0(final AccessPointLabel x0, final int x1) {
        return x0.bitField0 = x1;
    }

    /**
     * These static setters assign one field directly. setLabel leaves the presence bit as it was,
     * so a caller also sets bit 0x1 with setBitField0 for the label to be counted and written.
     */
    public static Object setLabel(final AccessPointLabel x0, final Object x1) {
        return x0.label = x1;
    }

    private void initFields() {
        this.label = "";
    }

    public static AccessPointLabelBuilder newBuilder(final AccessPointLabel prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public AccessPointLabelBuilder newBuilderForType(final GeneratedMessage.BuilderParent parent) {
        return new AccessPointLabelBuilder(parent, null);
    }

    public AccessPointLabelBuilder newBuilderFromThis() {
        return newBuilder(this);
    }

    public Message.Builder toBuilder() {
        return this.newBuilderFromThis();
    }

    public static AccessPointLabelBuilder newBuilder() {
        return AccessPointLabelBuilder.create();
    }

    @Override
    public Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static boolean alwaysUsesFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    public void writeTo(final CodedOutputStream output) throws IOException {
        // Called for its side effect of filling the size cache before anything is written.
        this.getSerializedSize();
        if ((this.bitField0 & 0x1) == 0x1) {
            output.writeBytes(1, this.getDataBytes());
        }
        this.getUnknownFields().writeTo(output);
    }

    public static IOException passThrough(final IOException x0) {
        return x0;
    }

    // Accessors named after the descriptor fields, for the field accessor table.
    public String getBssid() {
        Object ref = this.label;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        // The String is cached only when the bytes are valid UTF-8. Invalid bytes are kept as they
        // are and decoded again on each call.
        if (bs.isValidUtf8()) {
            this.label = s;
        }
        return s;
    }

    public boolean hasBssid() {
        return (this.bitField0 & 0x1) == 0x1;
    }
}
