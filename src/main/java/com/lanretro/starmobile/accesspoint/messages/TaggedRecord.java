/*
 * Protocol-buffer message that reads an optional string (field 1) and a list of nested
 * ServiceRecord messages (field 2) from a CodedInputStream and writes them back in field order,
 * keeping unknown fields. The stream constructor fills both fields and then makes the list
 * read-only; bit 0x1 of bitField0_ records whether field 1 was present. The string lives in one
 * Object slot as either a String or a ByteString: getSessionBytes caches the encoded form and
 * getSession caches the decoded form. getSerializedSize computes and caches the encoded length,
 * and writeTo calls it first.
 */
package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import app.proto.ProtoParser26;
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

/*
 * Message with an optional string field (1) and a repeated ServiceRecord field (2).
 */
public final class TaggedRecord extends GeneratedMessage
        implements SessionOrBuilder {
    // Use TaggedRecord.newBuilder() to construct.
    public TaggedRecord(GeneratedMessage.Builder<?> builder) {
        // Carries over the builder's unknown fields so they are written back.
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Leaves fields unset; initFields must run before use, as the static block does for
     * defaultInstance.
     */
    public TaggedRecord(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    public static final TaggedRecord defaultInstance = new TaggedRecord(true);
    static {
        defaultInstance.initFields();
    }
    public static TaggedRecord getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public TaggedRecord getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    public TaggedRecord(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults make an empty stream yield an empty title with hasSession false and an empty
        // list.
        initFields();
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // 10 is field 1 length-delimited and 18 is field 2; 0 ends input, and any other
                // tag is stored as unknown, with a false return stopping the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        // Marks field 1 present; a repeated field 1 overwrites the earlier value,
                        // which is stored as raw bytes.
                        bitField0_ |= 0x00000001;
                        title = input.readBytes();
                        break;
                    }
                    case 18: {
                        // Bit 0x2 of the local mask tracks whether entries was replaced by a new
                        // list; it is independent of bit 0x1 in bitField0_.
                        if ((mutable_bitField0_ & 0x00000002) != 0x00000002) {
                            entries = new ArrayList<ServiceRecord>();
                            mutable_bitField0_ |= 0x00000002;
                        }
                        // Each nested record is parsed fully by ServiceRecord.PARSER before the
                        // next tag is read, so entries keep stream order.
                        entries.add(
                                input.readMessage(ServiceRecord.PARSER, extensionRegistry));
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partially filled message travels with the exception.
            e.setUnfinishedMessage(this);
            throw e;
        } catch (IOException e) {
            InvalidProtocolBufferException wrapped =
                    new InvalidProtocolBufferException(e.getMessage());
            wrapped.setUnfinishedMessage(this);
            throw wrapped;
        } finally {
            // Runs on both success and failure, making a newly built list read-only.
            if ((mutable_bitField0_ & 0x00000002) == 0x00000002) {
                entries = Collections.unmodifiableList(entries);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static Parser<TaggedRecord> PARSER =
            new ProtoParser26();

    @Override
    public Parser<TaggedRecord> getParserForType() {
        return PARSER;
    }

    public int bitField0_;
    // Holds either a String or its bytes; converted to bytes on demand and cached
    public Object title;
    @Override
    public boolean hasSession() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    @Override
    public ByteString getSessionBytes() {
        Object ref = title;
        // A String is encoded once and the resulting ByteString replaces it in title, so later
        // calls return the cached bytes.
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            title = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public List<ServiceRecord> entries;

    private void initFields() {
        title = "";
        entries = Collections.emptyList();
    }
    public byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // Nothing is required, so the result is always true.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Computes and caches sizes before any bytes are written.
        getSerializedSize();
        // Field 1 is written first and only when present.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, getSessionBytes());
        }
        for (int i = 0; i < entries.size(); i++) {
            output.writeMessage(2, entries.get(i));
        }
        getUnknownFields().writeTo(output);
    }

    public int memoizedSize = -1;
    @Override
    public int getSerializedSize() {
        // -1 marks the size as not computed; later calls return the cached sum.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        // computeBytesSize counts the tag, the length prefix and the bytes, so a four-byte title
        // adds 1 + 1 + 4 = 6.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeBytesSize(1, getSessionBytes());
        }
        for (int i = 0; i < entries.size(); i++) {
            // Each record adds its tag, its length varint and its own serialized size.
            size += CodedOutputStream
                    .computeMessageSize(2, entries.get(i));
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Ties the accessor table to this class and SensorBuilder on first use.
        GeneratedMessage.FieldAccessorTable table = AccessPointProto.getTaggedRecordAccessorTable();
        table.ensureFieldAccessorsInitialized(TaggedRecord.class, SensorBuilder.class);
        return table;
    }

    // Returns the given exception unchanged
    public static IOException passThrough(IOException e) {
        return e;
    }

    public static final long serialVersionUID = 0L;
    @Override
    public Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public SensorBuilder newBuilderForType() { return newBuilder(); }
    public static SensorBuilder newBuilder() {
        return SensorBuilder.create();
    }
    public SensorBuilder toBuilderCopy() { return newBuilderFrom(this); }
    public static SensorBuilder newBuilderFrom(TaggedRecord prototype) {
        // Returns a new builder starting from prototype's fields.
        return newBuilder().mergeFrom(prototype);
    }
    public Message.Builder toBuilder() { return toBuilderCopy(); }
    @Override
    public SensorBuilder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        SensorBuilder builder = new SensorBuilder(parent, null);
        return builder;
    }

    // Accessors named after the descriptor fields, for the field accessor table.
    public String getSession() {
        // Decodes cached bytes as UTF-8; the String replaces the bytes only when they are valid
        // UTF-8, otherwise each call decodes again.
        Object ref = this.title;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.title = s;
        }
        return s;
    }

    public java.util.List<ServiceRecord> getEntriesList() {
        return this.entries;
    }

    public int getEntriesCount() {
        return this.entries.size();
    }

    public ServiceRecord getEntries(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to getEntriesCount() - 1.
        return this.entries.get(index);
    }
}
