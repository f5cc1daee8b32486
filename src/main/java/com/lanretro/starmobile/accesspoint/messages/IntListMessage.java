/*
 * Holds a protobuf message with an optional bytes field 1 (the name) and a repeated int32 field 2
 * (the values), which IntListOrBuilder exposes as first and second. A message comes from a builder
 * through the builder constructor, or from the wire through the CodedInputStream constructor. The
 * parsing constructor fills name, values and the unknown-field set, then freezes the list.
 * getSerializedSize computes the encoded length once and caches it. writeTo calls it first, then
 * emits field 1, each value as its own field 2 entry, and finally the unknown fields. The static
 * block completes DEFAULT_INSTANCE, which both default-instance getters return.
 */
package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import app.proto.UnusedHolder;
import app.proto.DeviceInfoParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class IntListMessage extends GeneratedMessage implements IntListOrBuilder {
    /**
     * getParserForType returns this object, so generic code that parses this type through the
     * Message interface uses it.
     */
    public static Parser<IntListMessage> PARSER = new DeviceInfoParser();
    /**
     * Built with the boolean constructor, so its name and values stay null until the static block
     * below runs initFields. Static initializers run in textual order, so this line must stay
     * above that block.
     */
    public static final IntListMessage DEFAULT_INSTANCE = new IntListMessage(true);
    public static final long serialVersionUID = 0;
    /**
     * Has-bits. Only 0x1 is used, marking name as present; the value list has no bit and is judged
     * by its size.
     */
    public int bitField0;
    /**
     * Holds a String (the "" default from initFields) or a ByteString read from the wire. getFirst
     * replaces a String with its UTF-8 ByteString on first call.
     */
    public Object name;
    /**
     * Caches isInitialized: -1 means not yet checked and 1 means true. Only 1 is ever stored.
     */
    public byte memoizedIsInitialized;
    /**
     * Stays -1 until getSerializedSize computes the length and stores it; later calls return the
     * stored value.
     */
    public int memoizedSerializedSize;
    /**
     * Fields whose tags this class does not handle, kept so writeTo can emit them again after the
     * known fields.
     */
    public final UnknownFieldSet unknownFields;
    /**
     * The empty list from initFields, or, after a parse that saw field 2, an unmodifiable list of
     * the varints read.
     */
    public List<Integer> values;

    // Use IntListMessage.newBuilder() to construct.
    public IntListMessage(GeneratedMessage.Builder<?> constructorBuilder) {
        super(constructorBuilder);
        // Both memo fields start at -1, so the first size and init checks compute fresh values.
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = constructorBuilder.getUnknownFields();
    }

    /**
     * The marker is ignored; this overload only forwards to the builder constructor.
     */
    public IntListMessage(GeneratedMessage.Builder constructorBuilder, UnusedHolder marker) {
        this(constructorBuilder);
    }

    /**
     * The flag is never read. This constructor leaves name and values null, and in this class it
     * is used only for DEFAULT_INSTANCE.
     */
    public IntListMessage(boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    static {
        // Gives the default instance name "" and an empty value list with no has-bit set, so
        // hasFirst is false and getSecondCount is 0.
        DEFAULT_INSTANCE.initFields();
    }

    /**
     * Reads tags until tag 0 (end of input) or until parseUnknownField reports an end-group tag.
     * Tag 10 is field 1, tag 16 is one unpacked field 2 varint, and tag 18 is a packed run of
     * field 2. Any other tag goes to unknownFields, and a repeated tag 10 overwrites the earlier
     * name.
     */
    public IntListMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Defaults are set first, so fields missing from the input keep "" and the empty list.
        initFields();
        // Local bit 0x2 records that this parse has made its own ArrayList. The shared empty list
        // is then replaced before the first add, and the finally block knows to freeze the list.
        int mutable_bitField0_ = 0;
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        boolean done = false;
        try {
            while (!done) {
                final int tag = input.readTag();
                switch (tag) {
                    default:
                        // A false result means the tag ended a group, which also ends this
                        // message.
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
                        this.name = input.readBytes();
                        continue;
                    }
                    case 16: {
                        // Example: two tag-16 entries carrying 5 and 7 create one list on the
                        // first tag and append both, giving [5, 7].
                        if ((mutable_bitField0_ & 0x2) != 0x2) {
                            this.values = new ArrayList<Integer>();
                            mutable_bitField0_ |= 2;
                        }
                        this.values.add(input.readRawVarint32());
                        continue;
                    }
                    case 18: {
                        // packed values: read up to the pushed limit, then restore the previous one
                        final int length = input.pushLimit(input.readRawVarint32());
                        if ((mutable_bitField0_ & 0x2) != 0x2) {
                            // A zero-length packed run creates no list, so values can stay the
                            // shared empty list and the loop below adds nothing.
                            if (input.getBytesUntilLimit() > 0) {
                                this.values = new ArrayList<Integer>();
                                mutable_bitField0_ |= 2;
                            }
                        }
                        while (input.getBytesUntilLimit() > 0) {
                            this.values.add(input.readRawVarint32());
                        }
                        input.popLimit(length);
                        continue;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e2) {
            // Attaches the partly filled message to the exception; the finally block still runs
            // first.
            e2.setUnfinishedMessage(this);
            throw e2;
        } catch (IOException e3) {
            // Other I/O failures are rethrown as InvalidProtocolBufferException with the same
            // message.
            final InvalidProtocolBufferException ex = new InvalidProtocolBufferException(
                    e3.getMessage());
            ex.setUnfinishedMessage(this);
            throw ex;
        } finally {
            // Runs on success and on failure, and freezes only a list this parse made.
            if ((mutable_bitField0_ & 0x2) == 0x2) {
                this.values = Collections
                        .unmodifiableList(this.values);
            }
            // Unknown fields read before any error are kept.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    public IntListMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry, UnusedHolder marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    /**
     * Writes the has-bits directly and returns the value written.
     */
    public static int setBitField0(IntListMessage message, int bitField0) {
        message.bitField0 = bitField0;
        return bitField0;
    }

    public static Object setName(IntListMessage message, Object name) {
        message.name = name;
        return name;
    }

    /**
     * Stores the list as given, without copying or freezing it, and returns it.
     */
    public static List setValues(IntListMessage message, List values) {
        message.values = values;
        return values;
    }

    /**
     * Returns its argument unchanged.
     */
    public static IOException wrapIOException(IOException e) {
        return e;
    }

    /**
     * Returns the raw field, String or ByteString, without the conversion getFirst performs.
     */
    public static Object getNameValue(IntListMessage message) {
        return message.name;
    }

    public static List getValues(IntListMessage message) {
        return message.values;
    }

    public static IntListMessage getDefaultInstance() {
        return IntListMessage.DEFAULT_INSTANCE;
    }

    /**
     * Called only by the parsing constructor and the static block. Instances from the builder or
     * boolean constructors do not pass through here.
     */
    private void initFields() {
        this.name = "";
        this.values = Collections.emptyList();
    }

    public static IntListMessageBuilder newBuilder() {
        return IntListMessageBuilder.create();
    }

    public static IntListMessageBuilder newBuilder(IntListMessage prototype) {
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
        // A String name is encoded to UTF-8 once and the ByteString stored back, so later calls
        // skip the conversion. This getter therefore writes to the field.
        final Object ref = this.name;
        if (ref instanceof String) {
            final ByteString b = ByteString.copyFromUtf8((String) ref);
            return (ByteString) (this.name = b);
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public List<Integer> getSecondList() {
        return this.values;
    }

    @Override
    public IntListMessage getDefaultInstanceForType() {
        return IntListMessage.DEFAULT_INSTANCE;
    }

    @Override
    public Parser<IntListMessage> getParserForType() {
        return IntListMessage.PARSER;
    }

    @Override
    public int getSerializedSize() {
        final int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        // Field 1 counts its key, length prefix and bytes only when its has-bit is set.
        if ((this.bitField0 & 0x1) == 0x1) {
            size2 += CodedOutputStream.computeBytesSize(1, this.getFirst());
        }
        int dataSize = 0;
        for (int i = 0; i < this.values.size(); ++i) {
            // Each value is counted unpacked: its varint size plus one key byte per element.
            // Example: values [5, 300] give 1+2 data bytes and 2 key bytes, 5 in all. A negative
            // value takes 10 data bytes.
            dataSize += CodedOutputStream.computeInt32SizeNoTag(this.values.get(i));
        }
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
    public IntListMessageBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public IntListMessageBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new IntListMessageBuilder(parent, null);
    }

    public IntListMessageBuilder toBuilderInstance() {
        return newBuilder(this);
    }

    public Message.Builder toBuilder() {
        return this.toBuilderInstance();
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessage.FieldAccessorTable table = AccessPointProto.getMessageTable29();
        // Binds the shared table to this class and its builder class before it is returned.
        table.ensureFieldAccessorsInitialized(IntListMessage.class, IntListMessageBuilder.class);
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
        // Writes each value as a separate tag-16 varint and never packed, although the parser
        // accepts both forms.
        for (int i = 0; i < this.values.size(); ++i) {
            output.writeInt32(2, this.values.get(i));
        }
        // Unknown fields always go last.
        this.getUnknownFields().writeTo(output);
    }

    // Accessors named after the descriptor fields, for the field accessor table.
    public int getSecondCount() {
        return this.values.size();
    }

    public int getSecond(int index) {
        // List.get throws IndexOutOfBoundsException for an index outside 0 to getSecondCount()-1.
        return this.values.get(index);
    }
}
