/*
 * Holds one immutable protobuf message with five optional fields: four strings as fields 1, 3, 4
 * and 5, and an unsigned 32-bit count as field 2. Each field has a presence bit in bitField0_,
 * from 0x01 for field 1 up to 0x10 for field 5. The stream constructor reads tags until end of
 * input, keeps the last occurrence of each field, and keeps unrecognised fields. writeTo emits the
 * set fields in field-number order and then the unknown fields. String fields are held as String
 * or ByteString, and each *Bytes getter encodes a String once and caches the result.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import app.dendrite.parsers.ConstructorMarker;
import app.dendrite.parsers.MessageParser02;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class ScanResult2 extends GeneratedMessage implements ConfigOrBuilder {
    public static final long serialVersionUID = 0L;
    public static Parser<ScanResult2> PARSER = new MessageParser02();

    /**
     * Holds fields with unrecognised tags, so they survive a parse and write round trip.
     */
    public final UnknownFieldSet unknownFields;

    /**
     * Parses from input on top of the initFields defaults; the order of the switch cases does not
     * matter, since each tag matches only one case.
     */
    public ScanResult2(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        UnknownFieldSet.Builder unknown_builder;

        initFields();
        unknown_builder = UnknownFieldSet.newBuilder();
        int tag;
        boolean done;
        done = false;
        try {
            while (!done) {
                // 10, 26, 34 and 42 are fields 1, 3, 4 and 5, length-delimited; 16 is field 2 as a
                // varint; 0 marks end of input.
                tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default:
                        // An end-group tag makes this return false and ends the loop; any other
                        // unknown tag is kept.
                        if (!parseUnknownField(input, unknown_builder, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    case 10: {
                        bitField0_ |= 0x00000001;
                        // Kept as raw bytes with no UTF-8 check at read time.
                        title = input.readBytes();
                        break;
                    }
                    case 26: {
                        bitField0_ |= 0x00000004;
                        url = input.readBytes();
                        break;
                    }
                    case 34: {
                        bitField0_ |= 0x00000008;
                        summary = input.readBytes();
                        break;
                    }
                    case 42: {
                        bitField0_ |= 0x00000010;
                        author = input.readBytes();
                        break;
                    }
                    case 16:
                        bitField0_ |= 0x00000002;
                        // Field 2 is read as a varint into an int and written back with
                        // writeUInt32, so a value above 2^31-1 is held here as a negative int.
                        count = input.readRawVarint32();
                        break;

                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the fields read so far to the error, for callers that want the partial
            // message.
            e.setUnfinishedMessage(this);
            throw e;
        } catch (IOException e) {
            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
            wrapped.setUnfinishedMessage(this);
            throw wrapped;
        } finally {
            // Assigned on every exit path, including a failed parse.
            unknownFields = unknown_builder.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Skips initFields, so every field is null or 0 until the static block fills DEFAULT_INSTANCE.
     */
    public ScanResult2(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static ScanResult2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Only unknownFields is copied from the builder; the five fields and their bits keep Java
     * defaults unless the static setters assign them.
     */
    public ScanResult2(GeneratedMessage.Builder<?> builder) {
        super(builder);
        unknownFields = builder.getUnknownFields();
    }

    // Static field accessors.
    public static int setCount(ScanResult2 result, int count) {
        result.count = count;
        return count;
    }

    public static Object setTitle(ScanResult2 result, Object title) {
        result.title = title;
        return title;
    }

    public static int setBitField(ScanResult2 result, int bits) {
        result.bitField0_ = bits;
        return bits;
    }

    /**
     * The raw getters return whichever form is stored, String or ByteString, without conversion.
     */
    public static Object getRawTitle(ScanResult2 result) {
        return result.title;
    }

    public static Object setUrl(ScanResult2 result, Object url) {
        result.url = url;
        return url;
    }

    public static Object getRawUrl(ScanResult2 result) {
        return result.url;
    }

    public static Object setSummary(ScanResult2 result, Object summary) {
        result.summary = summary;
        return summary;
    }

    public static Object getRawSummary(ScanResult2 result) {
        return result.summary;
    }

    public static Object setAuthor(ScanResult2 result, Object author) {
        result.author = author;
        return author;
    }

    public static Object getRawAuthor(ScanResult2 result) {
        return result.author;
    }

    @Override
    public ScanResult2 getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    /**
     * No presence bits are set, so every has* method reports false for these defaults.
     */
    private void initFields() {
        title = "";
        count = 0;
        url = "";
        summary = "";
        author = "";
    }

    /**
     * -1 means not yet computed; with no required fields, the value becomes 1.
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
        // Fills the memoized size first; the return value is not used here.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, getAlphaBytes());
        }

            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // Written as an unsigned varint: 300 takes 2 bytes, and a negative int takes 5.
                output.writeUInt32(2, count);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, getGammaBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(4, getDeltaBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeBytes(5, getEpsilonBytes());
            }
            getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not yet computed; it is never reset once set.
     */
    public int memoizedSerializedSize = -1;

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Example: title "ab" plus count 300 gives (1 tag + 1 length + 2) + (1 tag + 2) = 7 bytes
        // before the unknown fields.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeBytesSize(1, getAlphaBytes());
        }

        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeUInt32Size(2, count);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeBytesSize(3, getGammaBytes());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                    .computeBytesSize(4, getDeltaBytes());
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream
                    .computeBytesSize(5, getEpsilonBytes());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public Object writeReplace()
            throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public ScanResult2Builder newBuilderForType() {
        return newBuilder();
    }
    public static ScanResult2Builder newBuilder() {
        return ScanResult2Builder.create();
    }
    public static ScanResult2Builder newBuilder(ScanResult2 prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    @Override
    public ScanResult2Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        ScanResult2Builder builder = new ScanResult2Builder(parent, null);
        return builder;
    }
    public ScanResult2Builder builderOf() {
        return newBuilder(this);
    }
    public Message.Builder toBuilder() {
        return builderOf();
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the shared accessor table to this class and its builder on first use.
        GeneratedMessage.FieldAccessorTable table = DendriteDescriptors.getMessageTable4();
        table.ensureFieldAccessorsInitialized(
                ScanResult2.class, ScanResult2Builder.class);
        return table;
    }

    public ScanResult2(CodedInputStream input, ExtensionRegistryLite extensionRegistry, final ConstructorMarker dummy)
            throws InvalidProtocolBufferException
    {
         this(input, extensionRegistry);
    }

    public static boolean usesFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }
    /**
     * Created with noInit; the static block below gives it the initFields defaults.
     */
    public static final ScanResult2 DEFAULT_INSTANCE = new ScanResult2( true );


    /**
     * Presence bits, 0x01 title, 0x02 count, 0x04 url, 0x08 summary, 0x10 author, set by the
     * parser or setBitField and read by writeTo, getSerializedSize and the has* methods.
     */
    public int bitField0_;
    static{
            DEFAULT_INSTANCE.initFields();
    }

    public ScanResult2(final GeneratedMessage.Builder builder, final ConstructorMarker dummy) {
        this(builder);
    }

        /**
         * Holds either a String or a ByteString; getAlphaBytes turns it into a ByteString for
         * good.
         */
        public Object title;
    @Override
    public boolean hasAlpha() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    @Override
    public ByteString
    getAlphaBytes() {
        // A String is encoded to UTF-8 once and the ByteString replaces it; a ByteString is
        // returned directly; any other type fails the cast.
        Object ref = title;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            title = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

        /**
         * Field 2; it is 0 when unset, so only hasBeta tells an unset count from an explicit 0.
         */
        public int count;

        public Object url;

        public Object summary;

        public Object author;

        @Override
        public boolean hasBeta() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        @Override
        public int getBetaCount() {
            return count;
        }

    @Override
    public boolean hasGamma() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    @Override
    public ByteString
    getGammaBytes() {
        // Same encode-once caching as getAlphaBytes, applied to url (field 3).
        Object ref = url;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            url = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public boolean hasDelta() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    @Override
    public ByteString
    getDeltaBytes() {
        // Same caching, applied to summary (field 4).
        Object ref = summary;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            summary = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public boolean hasEpsilon() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    @Override
    public ByteString
    getEpsilonBytes() {
        // Same caching, applied to author (field 5), the last field that writeTo writes before the
        // unknown fields.
        Object ref = author;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            author = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

        @Override
        public Parser<ScanResult2> getParserForType() {
            return PARSER;
        }
    
}
