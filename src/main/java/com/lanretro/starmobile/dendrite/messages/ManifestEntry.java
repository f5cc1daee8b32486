/*
 * Holds one protobuf message with two fields: an optional string field 1, read through getLabel
 * and getLabelBytes, and a repeated Metadata field 2, read through getItemsList. The stream
 * constructor decodes wire tags into these fields and keeps any other tags as unknown fields, then
 * freezes the list it collected. getSerializedSize memoizes the encoded length. writeTo calls it
 * first, then emits the fields in field-number order and appends the unknown fields, so the
 * message must not change once its size has been computed. Builders come from
 * ManifestEntryBuilder, and the static block fills the shared default instance.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import app.dendrite.parsers.ConstructorMarker;
import app.dendrite.parsers.MessageParser43;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ManifestEntry extends
        GeneratedMessage implements
        ScanResultOrBuilder2 {
    // Use ManifestEntry.newBuilder() to construct.
    public ManifestEntry(GeneratedMessage.Builder<?> builder) {
        // Takes the builder's unknown fields, so unrecognized data survives a build and is written
        // back by writeTo.
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    public ManifestEntry(GeneratedMessage.Builder builder, ConstructorMarker marker) {
        this(builder);
    }

    /**
     * This constructor sets neither name nor tags, so the static block follows it with initFields.
     */
    public ManifestEntry(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static final ManifestEntry defaultInstance;

    public static ManifestEntry getDefaultInstance() {
        return defaultInstance;
    }

    public ManifestEntry getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public ManifestEntry(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
        // Sets the empty defaults first, so fields absent from the stream read as an empty name
        // and an empty list.
        initFields();
        // Local flags for which repeated lists this parse replaced with a fresh ArrayList; bit
        // 0b00010 stands for the tags list.
        int mutable_bitField0_ = 0b00000;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at end of input. Each other tag packs the field number and
                // wire type: 10 is field 1 << 3 | wire type 2, and 18 is field 2 << 3 | 2.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        // Marks the label as present, so hasLabel is true and writeTo emits it
                        // even when the bytes read are empty.
                        bitField0 |= 0b00001;
                        // Stores raw bytes; getLabel decodes them only when asked.
                        name = input.readBytes();
                        break;
                    }
                    case 18: {
                        // The first field-2 entry swaps the shared empty list for an ArrayList,
                        // because adding to Collections.emptyList would throw
                        // UnsupportedOperationException.
                        if (!((mutable_bitField0_ & 0b00010) == 0b00010)) {
                            tags = new ArrayList<Metadata>();
                            mutable_bitField0_ |= 0b00010;
                        }
                        tags.add(input.readMessage(Metadata.PARSER, extensionRegistry));
                        break;
                    }
                    default: {
                        // Unrecognized tags are kept in the unknown-field builder; a false result
                        // stops the loop.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly parsed message to the exception; the finally block still runs
            // afterwards, so that message ends with its list frozen and its unknown fields built.
            e.setUnfinishedMessage(this);
            throw e;
        } catch (java.io.IOException e) {
            // Other I/O failures are rewrapped with the same message, so callers see only
            // InvalidProtocolBufferException.
            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(
                    e.getMessage());
            wrapped.setUnfinishedMessage(this);
            throw wrapped;
        } finally {
            // Only a list this parse created is wrapped; an untouched default stays the shared
            // empty list.
            if ((mutable_bitField0_ & 0b00010) == 0b00010) {
                tags = Collections.unmodifiableList(tags);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public ManifestEntry(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    public static Parser<ManifestEntry> PARSER = new MessageParser43();

    @Override
    public Parser<ManifestEntry> getParserForType() {
        return PARSER;
    }

    public static final long serialVersionUID = 0L;

    public int bitField0;
    /**
     * Holds either a String or a ByteString. getLabel and getLabelBytes each accept both forms and may
     * replace one with the other.
     */
    public Object name;

    /**
     * Bit 0 of bitField0 is set by parsing tag 10 or through setBitField0, not by name being
     * non-empty.
     */
    public boolean hasLabel() {
        return ((this.bitField0 & 0x00000001) == 0x00000001);
    }

    public String getLabel() {
        // The decoded String replaces the bytes only when bs.isValidUtf8() holds. Otherwise the bytes stay,
        // and each call decodes them again.
        Object ref = this.name;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.name = s;
            }
            return s;
        }
    }

    @Override
    public ByteString
            getLabelBytes() {
        // Encodes a String as UTF-8 and stores the ByteString back in name, so later calls and
        // serialization reuse it without encoding again.
        Object ref = this.name;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            this.name = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public List<Metadata> tags;

    public List<Metadata> getItemsList() {
        return this.tags;
    }

    @Override
    public int getItemsCount() {
        return this.tags.size();
    }

    private void initFields() {
        this.name = "";
        this.tags = Collections.emptyList();
    }

    // Field access used by the builder.
    public static int setBitField0(ManifestEntry message, int value) {
        // Each of these setters returns the value it stores, so a caller can use the assignment as
        // an expression.
        message.bitField0 = value;
        return value;
    }

    public static Object setName(ManifestEntry message, Object name) {
        message.name = name;
        return name;
    }

    public static List setTags(ManifestEntry message, List tags) {
        message.tags = tags;
        return tags;
    }

    public static IOException passThrough(IOException e) {
        return e;
    }

    public static Object getName(ManifestEntry message) {
        return message.name;
    }

    public static List getTags(ManifestEntry message) {
        return message.tags;
    }

    public static boolean alwaysUsesFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    public static boolean alwaysUsesFieldBuildersForBuilder() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessage.FieldAccessorTable table = DendriteDescriptors.manifestEntryAccessorTable();
        table.ensureFieldAccessorsInitialized(ManifestEntry.class, ManifestEntryBuilder.class);
        return table;
    }

    /**
     * -1 means not yet computed and 1 means initialized; any other value makes isInitialized
     * return false.
     */
    public byte memoizedIsInitialized = -1;

    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized != -1) {
            return false;
        }

        // No required fields are checked, so the first call records and returns true.
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fills memoizedSize before writing; the bytes written must match that cached size.
        getSerializedSize();
        if (((this.bitField0 & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, getLabelBytes());
        }
        // Each Metadata element is written as its own length-delimited field 2, in list order.
        for (int i = 0; i < this.tags.size(); i++) {
            output.writeMessage(2, this.tags.get(i));
        }
        getUnknownFields().writeTo(output);
    }

    public int memoizedSize = -1;

    public int getSerializedSize() {
        // Once stored, the size no longer reflects later changes to the fields.
        int size = this.memoizedSize;
        if (size != -1)
            return size;

        size = 0;
        if (((this.bitField0 & 0x00000001) == 0x00000001)) {
            // For a label of "ab": 1 tag byte + 1 length byte + 2 data bytes = 4.
            size += CodedOutputStream
                    .computeBytesSize(1, getLabelBytes());
        }
        for (int i = 0; i < this.tags.size(); i++) {
            size += CodedOutputStream.computeMessageSize(
                    2, this.tags.get(i));
        }
        size += getUnknownFields().getSerializedSize();
        this.memoizedSize = size;
        return size;
    }

    @Override
    public Object writeReplace()
            throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static ManifestEntryBuilder newBuilder() {
        return ManifestEntryBuilder.create();
    }

    @Override
    public ManifestEntryBuilder newBuilderForType() {
        return newBuilder();
    }

    public static ManifestEntryBuilder newBuilderFrom(ManifestEntry prototype) {
        // Starts from an empty builder and merges the prototype's fields into it.
        return newBuilder().mergeFrom(prototype);
    }

    public ManifestEntryBuilder copyBuilder() {
        return newBuilderFrom(this);
    }

    public Message.Builder toBuilder() {
        return copyBuilder();
    }

    @Override
    public ManifestEntryBuilder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        // Passes the parent so the builder can report changes to it; the second argument is null.
        ManifestEntryBuilder builder = new ManifestEntryBuilder(parent, null);
        return builder;
    }

    static {
        // Built with the no-init constructor, then initFields gives it an empty name and an empty
        // list; bitField0 stays 0, so hasLabel is false.
        defaultInstance = new ManifestEntry(true);
        defaultInstance.initFields();
    }
}
