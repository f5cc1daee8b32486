/*
 * Holds a protobuf message with an optional bytes field 1 and a repeated string field 2. It comes
 * from a builder or is read from a CodedInputStream, and writeTo writes it back out. Parsing fills
 * the fields and the unknown-field set, then freezes any list it created. writeTo first calls
 * getSerializedSize, which caches the encoded length, then emits field 1, one field 2 entry per
 * string, and the unknown fields. The static block completes DEFAULT_INSTANCE, which both
 * default-instance getters return.
 */
package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;
import app.proto.UnusedHolder;
import app.proto.RuleSettingsParser;

import java.io.IOException;
import java.util.List;

/**
 * Field 1 is the name string and field 2 is a repeated string list held in a LazyStringList. In this type,
 * "first" means name and "second" means values. Bit 0x1 of bitField0 marks name present. The list
 * has no has-bit and adds nothing when empty.
 */
public final class StringListMessage extends GeneratedMessage implements NamedStringListOrBuilder {
    /**
     * getParserForType returns this object, so generic parsing of this type through the Message
     * interface uses it.
     */
    public static Parser<StringListMessage> PARSER = new RuleSettingsParser();
    /**
     * Static initializers run in textual order, so this must come before the static block that
     * fills its fields.
     */
    public static final StringListMessage DEFAULT_INSTANCE = new StringListMessage(true);
    public static final long serialVersionUID = 0;
    public int bitField0;
    /**
     * Holds a String ("" from initFields) or a ByteString read from the wire. getFirst replaces a
     * String with its UTF-8 bytes on first call.
     */
    public Object name;
    /**
     * Caches isInitialized: -1 means not yet checked and 1 means true.
     */
    public byte memoizedIsInitialized;
    /**
     * Stays -1 until getSerializedSize stores the computed length.
     */
    public int memoizedSerializedSize;
    /**
     * Entries with tags this class does not handle; writeTo emits them after the known fields.
     */
    public final UnknownFieldSet unknownFields;

    /**
     * Starts as the shared LazyStringArrayList.EMPTY from initFields. A parse replaces it with a fresh LazyStringArrayList before the
     * first add, so the shared default is never appended to.
     */
    public LazyStringList values;

    // Use StringListMessage.newBuilder() to construct.
    public StringListMessage(GeneratedMessage.Builder<?> constructorBuilder) {
        super(constructorBuilder);
        // Both memo fields start at -1, so size and init are computed on first use.
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = constructorBuilder.getUnknownFields();
    }

    /**
     * The marker is ignored; this overload only forwards to the builder constructor.
     */
    public StringListMessage(GeneratedMessage.Builder constructorBuilder, UnusedHolder marker) {
        this(constructorBuilder);
    }

    /**
     * Leaves name and values null and unknownFields at UnknownFieldSet.getDefaultInstance(). Only the static block fills the
     * fields, and only for DEFAULT_INSTANCE.
     */
    public StringListMessage(boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    static {
        // Sets name to "" and values to the shared empty list, with no has-bit set.
        DEFAULT_INSTANCE.initFields();
    }

    /**
     * Reads tags until tag 0 or until parseUnknownField reports an end-group tag. Tag 10 sets
     * field 1 and its has-bit, tag 18 appends one string per occurrence, and any other tag goes to
     * unknownFields. Strings have no packed form, so there is only the one case for field 2.
     */
    public StringListMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Defaults are set first, so fields missing from the input keep "" and the empty list.
        initFields();
        // Local bit 0x2 records that this parse has created its own list. It drives the
        // replacement before the first add and the wrapping in finally.
        int mutable_bitField0_ = 0;
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        boolean done = false;
        try {
            while (!done) {
                final int tag = input.readTag();
                switch (tag) {
                    default:
                        // A false result means an end-group tag, which also ends this message.
                        if (!this.parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                            continue;
                        }
                        continue;
                    case 0:
                        done = true;
                        continue;
                    case 10: {
                        this.bitField0 |= 1;
                        // A later tag 10 replaces an earlier name. The bytes stay a ByteString and
                        // are not decoded here.
                        this.name = input.readBytes();
                        continue;
                    }
                    case 18: {
                        if ((mutable_bitField0_ & 0x2) != 0x2) {
                            this.values = new LazyStringArrayList();
                            mutable_bitField0_ |= 2;
                        }
                        // Bytes are stored without UTF-8 checks. Example: two tag-18 entries "a"
                        // and "b" give a list of size 2 in wire order.
                        this.values.add(input.readBytes());
                        continue;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception before rethrowing it.
            e.setUnfinishedMessage(this);
            throw e;
        } catch (IOException e3) {
            // Other I/O failures are rethrown as InvalidProtocolBufferException with the same
            // message.
            final InvalidProtocolBufferException ex = new InvalidProtocolBufferException(
                    e3.getMessage());
            ex.setUnfinishedMessage(this);
            throw ex;
        } finally {
            // Wrapped in UnmodifiableLazyStringList only when this parse created the list; the default is kept as it is.
            // This also runs when parsing throws.
            if ((mutable_bitField0_ & 0x2) == 0x2) {
                this.values = new UnmodifiableLazyStringList(this.values);
            }
            // Unknown fields read before any error are kept.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    public StringListMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry, UnusedHolder marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    /**
     * Writes the has-bits directly and returns the value written.
     */
    public static int setBitField0(StringListMessage message, int bitField0) {
        message.bitField0 = bitField0;
        return bitField0;
    }

    /**
     * Stores the list as given, without copying or wrapping it, and returns it.
     */
    public static LazyStringList setValues(StringListMessage message, LazyStringList values) {
        message.values = values;
        return values;
    }

    /**
     * Stores the raw name object, String or ByteString, without touching the has-bit.
     */
    public static Object setName(StringListMessage message, Object name) {
        message.name = name;
        return name;
    }

    /**
     * Returns its argument unchanged.
     */
    public static IOException wrapIOException(IOException e) {
        return e;
    }

    /**
     * Returns the raw field without the conversion getFirst performs.
     */
    public static Object getNameValue(StringListMessage message) {
        return message.name;
    }

    public static LazyStringList getValues(StringListMessage message) {
        return message.values;
    }

    public static StringListMessage getDefaultInstance() {
        return StringListMessage.DEFAULT_INSTANCE;
    }

    /**
     * Called only by the parsing constructor and the static block.
     */
    private void initFields() {
        this.name = "";
        // With this shared empty list, getSecondCount returns 0 for the default instance.
        this.values = LazyStringArrayList.EMPTY;
    }

    public static StringListMessageBuilder newBuilder() {
        return StringListMessageBuilder.create();
    }

    public static StringListMessageBuilder newBuilder(
            StringListMessage prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public static boolean isAlwaysUseFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    @Override
    public Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public boolean hasFirst() {
        // Set by a parse on tag 10; the default instance returns false.
        return (this.bitField0 & 0x1) == 0x1;
    }

    @Override
    public ByteString getFirst() {
        final Object ref = this.name;
        // A String name is encoded to UTF-8 once and stored back, so this getter writes to the
        // field and later calls skip the conversion.
        if (ref instanceof String) {
            final ByteString b = ByteString.copyFromUtf8((String) ref);
            return (ByteString) (this.name = b);
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public List<String> getSecondList() {
        // Returns the live field. After a parse that saw field 2 this is the unmodifiable wrapper,
        // so callers cannot add to it.
        return this.values;
    }

    @Override
    public StringListMessage getDefaultInstanceForType() {
        return StringListMessage.DEFAULT_INSTANCE;
    }

    @Override
    public Parser<StringListMessage> getParserForType() {
        return StringListMessage.PARSER;
    }

    @Override
    public int getSerializedSize() {
        final int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if ((this.bitField0 & 0x1) == 0x1) {
            // Field 1 counts its key, length prefix and bytes only when bit 0x1 is set.
            size2 += CodedOutputStream.computeBytesSize(1, this.getFirst());
        }
        int dataSize = 0;
        for (int i = 0; i < this.values.size(); ++i) {
            // The running total is passed through computeBytesSizeNoTag for each index. Key
            // bytes are added once per element below.
            dataSize += CodedOutputStream.computeBytesSizeNoTag(this.values.getByteString(i));
        }
        // Example: values "ab" and "" give (1+2)+(1+0) = 4 data bytes plus 2 key bytes, 6 in all.
        size2 = size2 + dataSize + 1 * this.getSecondList().size();
        // The cached total includes the unknown fields, so it matches what writeTo emits.
        this.memoizedSerializedSize = (int) size2 + this.getUnknownFields()
                .getSerializedSize();
        return this.memoizedSerializedSize;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public StringListMessageBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public StringListMessageBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new StringListMessageBuilder(parent, null);
    }

    public StringListMessageBuilder toBuilderInstance() {
        return newBuilder(this);
    }

    public Message.Builder toBuilder() {
        return this.toBuilderInstance();
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessage.FieldAccessorTable table = AccessPointProto.getMessageTable18();
        // Binds the shared table to this class and its builder class before it is returned.
        table.ensureFieldAccessorsInitialized(StringListMessage.class, StringListMessageBuilder.class);
        return table;
    }

    @Override
    public final boolean isInitialized() {
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        // No field is required, so the first check stores 1 and every call returns true.
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws java.io.IOException {
        // Fills the size cache before any bytes are written.
        this.getSerializedSize();
        if ((this.bitField0 & 0x1) == 0x1) {
            output.writeBytes(1, this.getFirst());
        }
        for (int i = 0; i < this.values.size(); ++i) {
            // getByteString yields each element's bytes without first decoding it to a String.
            output.writeBytes(2, this.values.getByteString(i));
        }
        // Unknown fields always go last.
        this.getUnknownFields().writeTo(output);
    }

    // Accessors named after the descriptor fields, for the field accessor table.
    public int getSecondCount() {
        return this.values.size();
    }

    public String getSecond(int index) {
        // Decodes the element to a String. An index outside 0 to getSecondCount()-1 throws
        // IndexOutOfBoundsException.
        return this.values.get(index);
    }
}
