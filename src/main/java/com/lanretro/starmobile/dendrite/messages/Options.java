/*
 * Holds a protobuf message with six optional bytes fields, numbered 1 to 6, and tracks whether
 * each one is present with one bit in bitField0_. The stream constructor reads tagged fields into
 * raw Object slots and sets their bits. writeTo and getSerializedSize then emit or measure only
 * the fields whose bit is set, followed by any unknown fields kept from parsing. The instance
 * getters turn a String slot into a ByteString on first read and cache it. The static setX/getX
 * helpers and the builder factories let OptionsBuilder read and write the slots and bits directly.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import app.dendrite.parsers.ConstructorMarker;
import app.dendrite.parsers.OptionsParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.ObjectStreamException;

public final class Options extends GeneratedMessage
        implements OptionsOrBuilder {
    /**
     * Copies only the unknown fields from the builder and does not call initFields, so the six
     * slots start as null and bitField0_ as 0 until the static setters below fill them.
     */
    public Options(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * The marker only picks this overload; construction is the same as the single-argument form.
     */
    public Options(GeneratedMessage.Builder builder, ConstructorMarker marker) {
        this(builder);
    }

    /**
     * The noInit argument is ignored. The static block uses this constructor for defaultInstance
     * and then calls initFields, so every slot of the default holds the empty string.
     */
    public Options(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static final Options defaultInstance;

    public static Options getDefaultInstance() {
        return defaultInstance;
    }

    public static final long serialVersionUID = 0L;
    public final UnknownFieldSet unknownFields;

    /**
     * Runs initFields before reading, so a field absent from the input reads as an empty
     * ByteString rather than null.
     */
    public Options(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 is what readTag returns at the end of input, so the message ends
                    // cleanly.
                    case 0: {
                        done = true;
                        break;
                    }
                    default: {
                        // parseUnknownField keeps any field this class does not know in the
                        // builder. It returns false on an end-group tag, which also ends this
                        // message.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // A tag is (field number << 3) | wire type, so field 1 with wire type 2
                    // (length-delimited) gives 8 | 2 = 10. Tags 18, 26, 34, 42 and 50 are fields 2
                    // to 6 in the same way.
                    case 10: {
                        // If a field appears twice in the stream, the bit is set again and the
                        // later value overwrites the earlier one.
                        bitField0_ |= 0x00000001;
                        first = input.readBytes();
                        break;
                    }
                    case 18: {
                        bitField0_ |= 0x00000002;
                        second = input.readBytes();
                        break;
                    }
                    case 26: {
                        bitField0_ |= 0x00000004;
                        third = input.readBytes();
                        break;
                    }
                    case 34: {
                        bitField0_ |= 0x00000008;
                        fourth = input.readBytes();
                        break;
                    }
                    case 42: {
                        bitField0_ |= 0x00000010;
                        fifth = input.readBytes();
                        break;
                    }
                    case 50: {
                        bitField0_ |= 0x00000020;
                        sixth = input.readBytes();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so a caller can see what was read before the
            // failure.
            e.setUnfinishedMessage(this);
            throw e;
        } catch (IOException e) {
            // Any other IOException is wrapped, so callers only ever see
            // InvalidProtocolBufferException.
            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(
                    e.getMessage());
            wrapped.setUnfinishedMessage(this);
            throw wrapped;
        } finally {
            // Runs on both success and failure, so even a partly parsed message gets a built
            // unknown-field set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public Options(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessage.FieldAccessorTable table = DendriteDescriptors.getOptionsAccessorTable();
        // Binds the shared reflection table to this class and OptionsBuilder before it is
        // returned.
        table.ensureFieldAccessorsInitialized(Options.class, OptionsBuilder.class);
        return table;
    }

    /**
     * Public and not final, so code outside this class can reassign the parser that
     * getParserForType returns.
     */
    public static Parser<Options> PARSER =
            new OptionsParser();

    @Override
    public Parser<Options> getParserForType() {
        return PARSER;
    }

    /**
     * Bit 0 (0x01) marks first, up to bit 5 (0x20) for sixth; for example, 0x05 means first and
     * third are present.
     */
    public int bitField0_;
    // optional bytes first = 1;
    public Object first;

    @Override
    public boolean hasFirst() {
        // Presence comes only from the bit, not from the value, so a field holding empty bytes
        // still reports true when its bit is set.
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    @Override
    public ByteString getFirst() {
        // The slot holds either a String (set by initFields) or a ByteString. A String is encoded
        // as UTF-8 once and written back, so later calls skip the conversion. A null slot passes
        // through the cast and is returned as null.
        Object ref = first;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            first = b;
            return b;
        }
        return (ByteString) ref;
    }

    // optional bytes second = 2;
    public Object second;

    @Override
    public boolean hasSecond() {
        // Same bit test as hasFirst, using bit 1.
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    @Override
    public ByteString getSecond() {
        // Same String-to-ByteString caching as getFirst.
        Object ref = second;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            second = b;
            return b;
        }
        return (ByteString) ref;
    }

    // optional bytes third = 3;
    public Object third;

    @Override
    public boolean hasThird() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    @Override
    public ByteString getThird() {
        Object ref = third;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            third = b;
            return b;
        }
        return (ByteString) ref;
    }

    // optional bytes fourth = 4;
    public Object fourth;

    @Override
    public boolean hasFourth() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    @Override
    public ByteString getFourth() {
        Object ref = fourth;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            fourth = b;
            return b;
        }
        return (ByteString) ref;
    }

    // optional bytes fifth = 5;
    public Object fifth;

    @Override
    public boolean hasFifth() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    @Override
    public ByteString getFifth() {
        Object ref = fifth;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            fifth = b;
            return b;
        }
        return (ByteString) ref;
    }

    // optional bytes sixth = 6;
    public Object sixth;

    @Override
    public boolean hasSixth() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
    }

    @Override
    public ByteString getSixth() {
        // Same caching as getFirst; an empty-string slot becomes an empty ByteString.
        Object ref = sixth;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            sixth = b;
            return b;
        }
        return (ByteString) ref;
    }

    /**
     * Puts the empty string in every slot, which the getters turn into empty ByteStrings. It does
     * not touch bitField0_, so all fields stay absent.
     */
    private void initFields() {
        first = "";
        second = "";
        third = "";
        fourth = "";
        fifth = "";
        sixth = "";
    }

    /**
     * -1 means not yet checked and 1 means initialized. With no required fields, the check always
     * ends at 1.
     */
    public byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fills memoizedSerializedSize before any bytes are written.
        getSerializedSize();
        // Fields are written in number order, 1 to 6, and only when their bit is set; an absent
        // field takes no bytes.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, getFirst());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeBytes(2, getSecond());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeBytes(3, getThird());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeBytes(4, getFourth());
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            output.writeBytes(5, getFifth());
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            output.writeBytes(6, getSixth());
        }
        // Unknown fields kept from parsing are written after the known ones, so they survive a
        // parse-then-write round trip.
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not yet computed. Nothing in this class resets it, so a slot or bitField0_ changed
     * through the static setters after the first call does not change the cached size.
     */
    public int memoizedSerializedSize = -1;

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // computeBytesSize counts the tag, the length varint and the payload; field 1 with 3
            // bytes costs 1 + 1 + 3 = 5.
            size += CodedOutputStream
                    .computeBytesSize(1, getFirst());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeBytesSize(2, getSecond());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeBytesSize(3, getThird());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                    .computeBytesSize(4, getFourth());
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream
                    .computeBytesSize(5, getFifth());
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            size += CodedOutputStream
                    .computeBytesSize(6, getSixth());
        }
        // Adds the size of the unknown fields, which writeTo also emits.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    public Object writeReplace()
            throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public Options getDefaultInstanceForType() {
        return defaultInstance;
    }

    static {
        // Runs once, when the class loads, so getDefaultInstance always returns this same object.
        defaultInstance = new Options(true);
        defaultInstance.initFields();
    }

    /**
     * Replaces the whole mask rather than OR-ing in bits, and returns the value just stored.
     */
    public static int setBitField0(Options message, int bitField0) {
        message.bitField0_ = bitField0;
        return message.bitField0_;
    }

    /**
     * Stores the value as given and leaves bitField0_ alone, so writeTo and hasFirst ignore it
     * until the matching bit is also set.
     */
    public static Object setFirst(Options message, Object value) {
        message.first = value;
        return message.first;
    }

    /**
     * Returns the raw slot, which may still be a String, unlike the instance getFirst, which
     * always yields a ByteString.
     */
    public static Object getFirst(Options message) {
        return message.first;
    }

    public static Object setSecond(Options message, Object value) {
        message.second = value;
        return message.second;
    }

    public static Object getSecond(Options message) {
        return message.second;
    }

    public static Object setThird(Options message, Object value) {
        message.third = value;
        return message.third;
    }

    public static Object getThird(Options message) {
        return message.third;
    }

    public static Object setFourth(Options message, Object value) {
        message.fourth = value;
        return message.fourth;
    }

    public static Object getFourth(Options message) {
        return message.fourth;
    }

    public static Object setFifth(Options message, Object value) {
        message.fifth = value;
        return message.fifth;
    }

    public static Object getFifth(Options message) {
        return message.fifth;
    }

    public static Object setSixth(Options message, Object value) {
        message.sixth = value;
        return message.sixth;
    }

    public static Object getSixth(Options message) {
        return message.sixth;
    }

    // Returns the given exception unchanged.
    public static IOException asIOException(IOException e) {
        return e;
    }

    /**
     * Exposes the library's protected static flag to code outside the class.
     */
    public static boolean isAlwaysUseFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    public static OptionsBuilder newBuilder() {
        return OptionsBuilder.create();
    }

    @Override
    public OptionsBuilder newBuilderForType() {
        return newBuilder();
    }

    public static OptionsBuilder newBuilderFrom(Options prototype) {
        // Starts from an empty builder and merges the prototype into it, so the new builder begins
        // with the prototype's fields.
        return newBuilder().mergeFrom(prototype);
    }

    public OptionsBuilder toBuilderCopy() {
        return newBuilderFrom(this);
    }

    public Message.Builder toBuilder() {
        // Same builder as toBuilderCopy, returned as the wider Message.Builder type.
        return toBuilderCopy();
    }

    @Override
    public OptionsBuilder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        // Creates a builder tied to the given parent; null is passed as the second constructor
        // argument.
        return new OptionsBuilder(parent, null);
    }

}
