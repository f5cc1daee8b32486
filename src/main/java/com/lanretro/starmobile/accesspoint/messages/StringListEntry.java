/*
 * Protocol-buffer message that reads a repeated string (field 1) and an optional string (field 2)
 * from a CodedInputStream and writes them back in the same order, keeping unrecognised fields. The
 * stream constructor fills the fields and makes the list read-only, and bit 0x1 of bitField0_
 * tracks whether field 2 was present so an absent field is not written. Field 2 is held in one
 * Object slot as either a String or a ByteString and changes form depending on which accessor,
 * getDescription or getDescriptionBytes, ran last. getSerializedSize caches its sum, and writeTo
 * calls it before writing.
 */
package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import app.proto.ProtoParser21;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.util.List;

/*
 * Message with a repeated string field (1) and an optional string field (2).
 */
public final class StringListEntry extends GeneratedMessage
        implements KeyValueOrBuilder {
    // Use StringListEntry.newBuilder() to construct.
    public StringListEntry(GeneratedMessage.Builder<?> builder) {
        // Keeps the builder's unknown fields so they are written back on serialisation.
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Fields stay unset until initFields runs, as it does for defaultInstance in the static block.
     */
    public StringListEntry(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    public static final StringListEntry defaultInstance = new StringListEntry(true);
    static {
        defaultInstance.initFields();
    }
    public static StringListEntry getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public StringListEntry getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    public StringListEntry(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults come first, so an empty input yields an empty list and a field 2 that hasValid
        // reports as absent.
        initFields();
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // Tag 10 is field 1 length-delimited and 18 is field 2; 0 ends the input, and any
                // other tag goes to unknownFields, where a false return stops the loop.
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
                        // The first field-1 value swaps the shared empty list for a new mutable
                        // one, and bit 0x1 of mutable_bitField0_ remembers that it did.
                        if ((mutable_bitField0_ & 0x00000001) != 0x00000001) {
                            values = new LazyStringArrayList();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        values.add(input.readBytes());
                        break;
                    }
                    case 18: {
                        // Field 2 may appear more than once; the last value wins and is kept as
                        // raw bytes until decoded.
                        bitField0_ |= 0x00000001;
                        name = input.readBytes();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partial message so callers can see what was read before the error.
            e.setUnfinishedMessage(this);
            throw e;
        } catch (IOException e) {
            InvalidProtocolBufferException wrapped =
                    new InvalidProtocolBufferException(e.getMessage());
            wrapped.setUnfinishedMessage(this);
            throw wrapped;
        } finally {
            // Runs whether or not parsing failed, wrapping a newly built list read-only before the
            // message can be used.
            if ((mutable_bitField0_ & 0x00000001) == 0x00000001) {
                values = new UnmodifiableLazyStringList(values);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static Parser<StringListEntry> PARSER =
            new ProtoParser21();

    @Override
    public Parser<StringListEntry> getParserForType() {
        return PARSER;
    }

    public int bitField0_;
    public LazyStringList values;
    @Override
    public List<String> getKeysList() {
        return values;
    }
    @Override
    public int getCount() {
        // Same count as getKeysCount: the number of field-1 strings.
        return values.size();
    }

    // Holds either a String or its bytes; converted lazily and cached
    public Object name;
    @Override
    public boolean hasValid() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    @Override
    public String getDescription() {
        // name holds a String from initFields or a previous decode, or a ByteString from the
        // parser or getDescriptionBytes.
        Object ref = name;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            // The decoded text replaces the cached bytes only when bs.isValidUtf8() holds. Otherwise the
            // bytes stay and every call decodes again.
            if (bs.isValidUtf8()) {
                name = s;
            }
            return s;
        }
    }
    @Override
    public ByteString getDescriptionBytes() {
        Object ref = name;
        if (ref instanceof String) {
            // Encodes once and caches the ByteString in name, so repeated serialisation reuses the
            // bytes; a following getDescription decodes them again.
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            name = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private void initFields() {
        values = LazyStringArrayList.EMPTY;
        name = "";
    }
    public byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // No field is required, so the check always succeeds and is cached as 1.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fills the size cache before any bytes are written.
        getSerializedSize();
        for (int i = 0; i < values.size(); i++) {
            output.writeBytes(1, values.getByteString(i));
        }
        // Field 2 is written only when present, so its default is never emitted.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBytes(2, getDescriptionBytes());
        }
        getUnknownFields().writeTo(output);
    }

    public int memoizedSize = -1;
    @Override
    public int getSerializedSize() {
        // -1 means not computed; afterwards the cached total is returned at once.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        {
            int dataSize = 0;
            for (int i = 0; i < values.size(); i++) {
                dataSize += CodedOutputStream.computeBytesSizeNoTag(values.getByteString(i));
            }
            size += dataSize;
            // One tag byte per element, since tag 10 fits in a single varint byte; values "x" and
            // "yz" give 2 + 3 data bytes plus 2 tag bytes, 7 in all.
            size += 1 * getKeysList().size();
        }
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // computeBytesSize includes the tag byte, so a three-byte name adds 1 + 1 + 3 = 5.
            size += CodedOutputStream
                    .computeBytesSize(2, getDescriptionBytes());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the accessor table to this class and ChannelBuilder on first use.
        GeneratedMessage.FieldAccessorTable table = AccessPointProto.getStringListEntryAccessorTable();
        table.ensureFieldAccessorsInitialized(StringListEntry.class, ChannelBuilder.class);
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
    public ChannelBuilder newBuilderForType() { return newBuilder(); }
    public static ChannelBuilder newBuilder() {
        return ChannelBuilder.create();
    }
    public ChannelBuilder toBuilderCopy() { return newBuilderFrom(this); }
    public static ChannelBuilder newBuilderFrom(StringListEntry prototype) {
        // Returns a new builder with prototype's fields merged in.
        return newBuilder().mergeFrom(prototype);
    }
    public Message.Builder toBuilder() { return toBuilderCopy(); }
    @Override
    public ChannelBuilder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        // The builder is attached to the given parent.
        ChannelBuilder builder = new ChannelBuilder(parent, null);
        return builder;
    }

    // Accessors named after the descriptor fields, for the field accessor table.
    public int getKeysCount() {
        return this.values.size();
    }

    public String getKeys(int index) {
        // Decodes UTF-8 on access; an out-of-range index throws IndexOutOfBoundsException.
        return this.values.get(index);
    }

    public boolean hasDescription() {
        // Same presence test as hasValid.
        return (this.bitField0_ & 0x00000001) == 0x00000001;
    }
}
