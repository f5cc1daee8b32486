/*
 * Protocol Buffers lite message classes and enums for a request/response exchange: a Query carries
 * client identity fields and a list of DefRequest entries, and a Response carries a ResultCode and
 * a list of DefResponse entries, each pairing a MetaData (with ChunkInfo entries and a Strategy)
 * with DefData records. Each message class reads itself in a constructor that switches on wire
 * tags, and writes itself with writeTo after getSerializedSize has cached its byte count. Presence
 * lives in a bitField0_ int; MetaData, DefResponse, Query and DefRequest number their Builder bits
 * differently from their message bits, and buildPartialMessage translates them. String fields are
 * held as String or ByteString and converted lazily in either direction. Each defaultInstance is
 * made with the no-init constructor and filled by initFields in a static block that runs after it.
 */
package com.lanretro.starmobile.pluto.generated;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Outer holder class with no fields of its own: every message, builder, enum and OrBuilder
 * interface below is a static member of it, so callers name them as MobDefProtobuf.Query,
 * MobDefProtobuf.MetaData.ChunkInfo and so on.
 */
public final class MobDefProtobuf {

    /**
     * No message here declares extensions, so there is nothing to add to the registry; the body is
     * empty and the registry passed in is left unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry){
    }

    /**
     * Status values carried in Response field 2. Each constant's wire number is its second
     * constructor argument, running from 0 to 5; the first argument, the index, is accepted and
     * never kept.
     */
    public enum ResultCode implements Internal.EnumLite {

        UNKNOWN(0, 0),
        SUCCESS(1, 1),
        AUTHENTICATION_FAILURE(2, 2),
        INVALID_REQUEST(3, 3),
        SERVER_ERROR(4, 4),
        PRODUCT_NOT_REGISTERED(5, 5),
        ;

        /**
         * Returns the number that Response.getSerializedSize counts and Response.writeTo emits for
         * field 2; for example SERVER_ERROR yields 4 and PRODUCT_NOT_REGISTERED yields 5.
         */
        @Override
        public final int getNumber() {
            return value;
        }

        /**
         * Maps a wire number back to its constant by a plain switch. Any number outside 0 to 5,
         * such as 9 or -1, returns null; the Response parser treats null by leaving resultCode_ at
         * UNKNOWN with its has-bit clear, so an unrecognized code is dropped rather than rejected.
         */
        public static ResultCode valueOf(int value){
            switch(value){
                case 0:
                    return UNKNOWN;
                case 1:
                    return SUCCESS;
                case 2:
                    return AUTHENTICATION_FAILURE;
                case 3:
                    return INVALID_REQUEST;
                case 4:
                    return SERVER_ERROR;
                case 5:
                    return PRODUCT_NOT_REGISTERED;
                default:
                    return null;
            }
        }

        /**
         * Exposes the number-to-constant lookup through the library's EnumLiteMap interface;
         * because it delegates to valueOf(int), it too yields null for numbers with no constant.
         */
        public static Internal.EnumLiteMap<ResultCode> internalGetValueMap(){
            return internalValueMap;
        }

        /**
         * Anonymous EnumLiteMap whose findValueByNumber only calls valueOf; internalGetValueMap
         * returns this same object on every call.
         */
        public static Internal.EnumLiteMap<ResultCode> internalValueMap =
                new Internal.EnumLiteMap<ResultCode>() {
                    @Override
                    public ResultCode findValueByNumber(int number) {
                        return ResultCode.valueOf(number);
                    }
                };

        /**
         * Wire number of the constant; getNumber returns it, and the *_VALUE ints below repeat the
         * same numbers as constant expressions usable as switch case labels.
         */
        public final int value;

        /**
         * Stores only value; index plays no part in getNumber, valueOf or serialization.
         */
        private ResultCode(int index, int value){
            this.value = value;
        }

        /**
         * Int twins of the wire numbers; UNKNOWN_VALUE 0 is also the number of UNKNOWN, the value
         * Response.initFields and Response.Builder start resultCode_ with.
         */
        public static final int UNKNOWN_VALUE = 0;
        public static final int SUCCESS_VALUE = 1;
        public static final int AUTHENTICATION_FAILURE_VALUE = 2;
        public static final int INVALID_REQUEST_VALUE = 3;
        public static final int SERVER_ERROR_VALUE = 4;
        public static final int PRODUCT_NOT_REGISTERED_VALUE = 5;

    }

    /**
     * Single-constant enum with wire number 0; valueOf returns null for every other number. No
     * message field here has type DefType: DefRequest's def_type field is a string.
     */
    public enum DefType implements Internal.EnumLite {

        NDC_DEF(0, 0),
        ;

        @Override
        public final int getNumber() {
            return value;
        }

        /**
         * Only 0 maps to NDC_DEF; every other input, including 1, returns null.
         */
        public static DefType valueOf(int value){
            switch(value){
                case 0:
                    return NDC_DEF;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<DefType> internalGetValueMap(){
            return internalValueMap;
        }

        public static Internal.EnumLiteMap<DefType> internalValueMap =
                new Internal.EnumLiteMap<DefType>() {
                    @Override
                    public DefType findValueByNumber(int number) {
                        return DefType.valueOf(number);
                    }
                };

        public final int value;

        private DefType(int index, int value){
            this.value = value;
        }
        /**
         * Int form of NDC_DEF's wire number, equal to NDC_DEF.getNumber().
         */
        public static final int NDC_DEF_VALUE = 0;
    }

    /**
     * Values of DefRequest field 1, query_type, numbered 0 to 2. METADATA_ONLY, number 0, is what
     * DefRequest.initFields, its Builder and clearQueryType store when the field is absent.
     */
    public enum QueryType implements Internal.EnumLite {

        METADATA_ONLY(0, 0),
        DEF_ONLY(1, 1),
        FULL_QUERY(2, 2),
        ;

        @Override
        public final int getNumber() {
            return value;
        }

        /**
         * Returns null for any number other than 0, 1 or 2; DefRequest's parser then keeps
         * METADATA_ONLY and leaves hasQueryType false, so for example a query_type of 5 on the
         * wire reads back as an absent METADATA_ONLY.
         */
        public static QueryType valueOf(int value){
            switch(value){
                case 0:
                    return METADATA_ONLY;
                case 1:
                    return DEF_ONLY;
                case 2:
                    return FULL_QUERY;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<QueryType> internalGetValueMap(){
            return internalValueMap;
        }

        /**
         * Lookup object over valueOf(int); internalGetValueMap returns it.
         */
        public static Internal.EnumLiteMap<QueryType> internalValueMap =
                new Internal.EnumLiteMap<QueryType>() {
                    @Override
                    public QueryType findValueByNumber(int number) {
                        return QueryType.valueOf(number);
                    }
                };

        public final int value;

        private QueryType(int index, int value){
            this.value = value;
        }

        /**
         * Int forms of the three wire numbers, each equal to getNumber of the matching constant.
         */
        public static final int METADATA_ONLY_VALUE = 0;
        public static final int DEF_ONLY_VALUE = 1;
        public static final int FULL_QUERY_VALUE = 2;

    }

    /**
     * Message with three optional fields: chunk_id (field 1, string held as String or ByteString),
     * chunk_index (field 2, uint32) and data (field 3, bytes). Presence uses bits 1, 2 and 4 in
     * both the message and its Builder, and DefResponse keeps a list of these messages as its
     * field 2.
     */
    public static final class DefData extends GeneratedMessageLite implements DefDataOrBuilder {
        /**
         * Field numbers of the three fields. A wire tag is (number << 3) | wire type, so
         * chunk_id's tag is (1<<3)|2 = 10, chunk_index's is (2<<3)|0 = 16 and data's is (3<<3)|2 =
         * 26, which are the case labels in the parsing constructor.
         */
        public static final int CHUNK_ID_FIELD_NUMBER = 1;
        public static final int CHUNK_INDEX_FIELD_NUMBER = 2;
        public static final int DATA_FIELD_NUMBER = 3;
        public static final long serialVersionUID = 0L;
        /**
         * Shared parser whose parsePartialFrom runs the stream-reading constructor; every static
         * parseFrom and parseDelimitedFrom overload, DefResponse's parser for field 2 and
         * Builder.mergeFrom(CodedInputStream) go through it.
         */
        public static Parser<DefData> PARSER = new AbstractParser() {
            @Override
            public Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
                return new DefData(input, extensionRegistry);
            }
        };
        /**
         * Made with the no-init constructor, so its object fields stay null until the static block
         * below runs initFields; static initializers run in textual order, which puts that block
         * after this assignment.
         */
        public static final DefData defaultInstance = new DefData(true);
        /**
         * Cache for isInitialized: -1 means not yet computed and 1 means initialized; DefData has
         * no required fields, so the first call stores 1.
         */
        public byte memoizedIsInitialized = -1;
        /**
         * Byte count cached by getSerializedSize, with -1 meaning not yet computed; once set it is
         * reused by every later call, including the one at the start of writeTo.
         */
        public int memoizedSerializedSize = -1;
        /**
         * Has-bits: 1 chunk_id, 2 chunk_index, 4 data. Only set bits are sized and written, so a
         * field holding its default value but marked present is still sent, while an unmarked
         * field is never sent.
         */
        public int bitField0_;
        /**
         * ByteString.EMPTY when absent; the parser stores the bytes exactly as read.
         */
        public ByteString data_;
        public int chunkIndex_;
        /**
         * Holds either a String or a ByteString: the parser stores the raw ByteString, and
         * getChunkId and getChunkIdBytes convert and cache in either direction.
         */
        public Object chunkId_;

        static {
            // Fills the shared default with "", 0 and ByteString.EMPTY; code that reads
            // defaultInstance from here on sees those values rather than nulls.
            defaultInstance.initFields();
        }

        /**
         * Returns the single shared empty message; Builder.mergeFrom compares against it by
         * identity to skip work, and clearChunkId and clearData read their reset values from it.
         */
        public static DefData getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Sets the absent-field values; the parsing constructor calls it before reading any tag,
         * so fields missing from the input read as "", 0 and ByteString.EMPTY instead of null.
         */
        private void initFields() {
            chunkId_ = "";
            chunkIndex_ = 0;
            data_ = ByteString.EMPTY;
        }

        /**
         * Each call gives a fresh empty Builder; newBuilder(prototype) further down starts from
         * this and merges a message into it.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes as one DefData, so several
         * messages can be read one after another from the same stream; the library returns null
         * when the stream is already at its end.
         */
        public static DefData parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        /**
         * Parses the whole ByteString as one message; malformed input surfaces as
         * InvalidProtocolBufferException thrown by the parser.
         */
        public static DefData parseFrom(ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        /**
         * Example: after parsing the bytes of "abc", the first call returns "abc" and swaps
         * chunkId_ to that String, so later calls return it directly until getChunkIdBytes swaps
         * it back to bytes.
         */
        @Override
        public String getChunkId() {
            // chunkId_ holds either a String or the raw ByteString read from the wire. Bytes are decoded
            // on each call and replaced by the String only when bytes.isValidUtf8() is true; otherwise the
            // bytes stay stored and each call decodes again.
            final Object ref = chunkId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bytes = (ByteString) ref;
            String string = bytes.toStringUtf8();
            if (bytes.isValidUtf8()) {
                chunkId_ = string;
            }
            return string;
        }

        /**
         * Reverse of getChunkId: a stored String is encoded as UTF-8 and the ByteString replaces
         * it, while a stored ByteString is returned as is. getSerializedSize and writeTo both call
         * this, so after serialization chunkId_ holds bytes.
         */
        @Override
        public ByteString getChunkIdBytes() {
            final Object ref = chunkId_;
            if (ref instanceof String) {
                ByteString bytes = ByteString.copyFromUtf8((String) ref);
                chunkId_ = bytes;
                return bytes;
            }
            return (ByteString) ref;
        }

        /**
         * Returns 0 both when the field was never read or set and when it was set to 0;
         * hasChunkIndex tells the two apart.
         */
        @Override
        public int getChunkIndex() {
            return chunkIndex_;
        }

        /**
         * Returns ByteString.EMPTY when absent; hasData distinguishes an absent field from one
         * explicitly set to empty bytes.
         */
        @Override
        public ByteString getData() {
            return data_;
        }

        @Override
        public Parser<DefData> getParserForType() {
            return PARSER;
        }

        /**
         * Sums the encoded size of each present field and caches it. Example: chunk_id "abc",
         * chunk_index 300 and two data bytes give (1 tag + 1 length + 3) + (1 tag + 2 varint
         * bytes) + (1 + 1 + 2) = 12 bytes.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) {
                // Goes through getChunkIdBytes rather than reading chunkId_, so a String value is
                // encoded, and stored back as bytes, before its length is counted.
                size += CodedOutputStream.computeBytesSize(1, getChunkIdBytes());
            }
            if ((bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeUInt32Size(2, chunkIndex_);
            }
            if ((bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeBytesSize(3, data_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * True only when bit 1 was set by parsing tag 10 or copied from a Builder; an empty string
         * read from the wire still counts as present.
         */
        @Override
        public boolean hasChunkId() {
            return (bitField0_ & 1) == 1;
        }

        @Override
        public boolean hasChunkIndex() {
            return (bitField0_ & 2) == 2;
        }

        @Override
        public boolean hasData() {
            return (bitField0_ & 4) == 4;
        }

        /**
         * The only value ever stored in the cache is 1, so this returns true; Builder.build checks
         * it and therefore does not throw an uninitialized-message exception for this type.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Delegates to the superclass's serialization replacement, the object Java serialization
         * writes in place of this message.
         */
        @Override
        public Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Writes present fields in ascending field-number order, 1 to 3, the same order and
         * conditions getSerializedSize counts; the leading getSerializedSize call only fills the
         * size cache and its result is discarded.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1) {
                output.writeBytes(1, getChunkIdBytes());
            }
            if ((bitField0_ & 2) == 2) {
                output.writeUInt32(2, chunkIndex_);
            }
            if ((bitField0_ & 4) == 4) {
                output.writeBytes(3, data_);
            }
        }

        /**
         * Starts a fresh Builder and copies every present field of prototype into it; passing the
         * default instance yields an empty builder because mergeFrom returns early for it.
         */
        public static Builder newBuilder(DefData prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        /**
         * Same as the one-argument form; the registry is passed to the parser, though no field
         * here is an extension.
         */
        public static DefData parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static DefData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        @Override
        public DefData getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Builder seeded with this message's present fields; setting fields on it leaves this
         * message unchanged, although the String and ByteString objects themselves are shared
         * between the two.
         */
        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Constructor used by Builder.buildPartialMessage; it only hands the builder to the
         * superclass, and the caller assigns every field and the has-bits afterwards.
         */
        public DefData(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        /**
         * Parses the whole array as one message.
         */
        public static DefData parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static DefData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Reads the stream to its end as a single message, unlike parseDelimitedFrom, which stops
         * after the length it reads first.
         */
        public static DefData parseFrom(InputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        /**
         * Leaves every field at its Java default, null references and 0; only defaultInstance is
         * created this way, and the static initializer then fills it.
         */
        public DefData(boolean noInit) {}

        public static DefData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Parses from a caller-supplied CodedInputStream, reading tags until the stream reports
         * its end or a limit pushed by the caller stops it.
         */
        public static DefData parseFrom(CodedInputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static DefData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads tags until readTag returns 0 at the end of input or skipField meets an end-group
         * tag, storing each known field and setting its bit; unknown tags are skipped and their
         * contents are not kept. A repeated occurrence of the same scalar tag overwrites the
         * earlier value, so the last one wins.
         */
        public DefData(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            try {
                // Defaults must be in place first, since fields absent from the input are never
                // assigned by the loop below.
                initFields();
                boolean done = false;
                try {
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                bitField0_ |= 1;
                                // Stores the raw bytes without UTF-8 decoding; getChunkId decodes
                                // them later and caches the String only when the bytes are valid
                                // UTF-8.
                                chunkId_ = input.readBytes();
                                break;
                            case 16:
                                bitField0_ |= 2;
                                // chunk_index is a uint32 read into a Java int, so wire values
                                // from 2^31 upward come back as negative ints.
                                chunkIndex_ = input.readRawVarint32();
                                break;
                            case 26:
                                bitField0_ |= 4;
                                data_ = input.readBytes();
                                break;
                            default:
                                // skipField consumes an unknown field of any wire type and returns
                                // false only for an end-group tag, which ends the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaches this partly filled message so Builder.mergeFrom(CodedInputStream)
                    // can still merge the fields read before the failure.
                    e.setUnfinishedMessage(this);
                    throw e;
                } catch (IOException e) {
                    // Plain I/O failures are rewrapped so callers see one exception type;
                    // InvalidProtocolBufferException is itself an IOException subclass but is
                    // caught by the earlier clause, so it is not wrapped twice.
                    InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
                    wrapped.setUnfinishedMessage(this);
                    throw wrapped;
                } finally {
                    // Runs on success and on failure alike, so the partial message passed on
                    // through the exception has gone through this step too.
                    makeExtensionsImmutable();
                }
            } catch (Throwable undeclared) {
                // The constructor declares no checked exceptions; sneakyThrow rethrows the
                // InvalidProtocolBufferException unchanged, so PARSER.parsePartialFrom and its
                // callers still receive it.
                throw sneakyThrow(undeclared);
            }
        }

        // Rethrows a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Mutable counterpart of DefData with the same bit layout, 1 chunk_id, 2 chunk_index, 4
         * data. Setters set a value and its bit, clear methods reset both, and build or
         * buildPartialMessage copy the current values into a new DefData.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<DefData, Builder> implements DefDataOrBuilder {
            /**
             * Has-bits in the same layout as the message, so buildPartialMessage copies them bit
             * for bit.
             */
            public int bitField0_;
            public int chunkIndex_;
            /**
             * Starts as the empty String; setChunkIdBytes or mergeFrom can replace it with a
             * ByteString, and getChunkId converts it back.
             */
            public Object chunkId_ = "";
            public ByteString data_ = ByteString.EMPTY;

            /**
             * maybeForceBuilderInitialization has an empty body, so a new builder holds only the
             * field initializers' values.
             */
            public Builder() {
                maybeForceBuilderInitialization();
            }

            public static Builder create() {
                return new Builder();
            }

            /**
             * Same result as buildPartialMessage, typed as MessageLite.
             */
            public MessageLite buildPartial() {
                return buildPartialMessage();
            }

            /**
             * Takes its reset value from the default instance, which is "" once the static
             * initializer has run, and clears bit 1 so the field is no longer sized or written.
             */
            public Builder clearChunkId() {
                bitField0_ = (bitField0_ & ~1);
                chunkId_ = DefData.getDefaultInstance().getChunkId();
                return this;
            }

            /**
             * Clears bit 2 and zeroes the value, so chunk_index is dropped from the next built
             * message.
             */
            public Builder clearChunkIndex() {
                bitField0_ = (bitField0_ & ~2);
                chunkIndex_ = 0;
                return this;
            }

            /**
             * Resets to the default instance's data, ByteString.EMPTY, and clears bit 4.
             */
            public Builder clearData() {
                bitField0_ = (bitField0_ & ~4);
                data_ = DefData.getDefaultInstance().getData();
                return this;
            }

            /**
             * Unlike the message's getter, the decoded String replaces the bytes unconditionally,
             * even when they are not valid UTF-8, so a later getChunkIdBytes returns the
             * re-encoded String's bytes, which for such input differ from the bytes first stored.
             */
            @Override
            public String getChunkId() {
                Object ref = chunkId_;
                if (!(ref instanceof String)) {
                    String string = ((ByteString) ref).toStringUtf8();
                    chunkId_ = string;
                    return string;
                } else {
                    return (String) ref;
                }
            }

            /**
             * Encodes a stored String to UTF-8 once and keeps the ByteString, so repeated calls
             * return the same object until getChunkId swaps it back.
             */
            @Override
            public ByteString getChunkIdBytes() {
                Object ref = chunkId_;
                if (ref instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) ref);
                    chunkId_ = bytes;
                    return bytes;
                } else {
                    return (ByteString) ref;
                }
            }

            @Override
            public int getChunkIndex() {
                return chunkIndex_;
            }

            @Override
            public ByteString getData() {
                return data_;
            }

            /**
             * Reads builder bit 1; a value copied by mergeFrom from a message with chunk_id
             * present sets it too.
             */
            @Override
            public boolean hasChunkId() {
                return (bitField0_ & 1) == 1;
            }

            @Override
            public boolean hasChunkIndex() {
                return (bitField0_ & 2) == 2;
            }

            @Override
            public boolean hasData() {
                return (bitField0_ & 4) == 4;
            }

            /**
             * Rejects null with NullPointerException before touching any state, so a failed call
             * leaves the builder unchanged.
             */
            public Builder setChunkId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 1;
                chunkId_ = value;
                return this;
            }

            /**
             * Stores the bytes as given without validating UTF-8; the message's getChunkId decodes
             * them on demand.
             */
            public Builder setChunkIdBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 1;
                chunkId_ = value;
                return this;
            }

            /**
             * Accepts any int, including negatives, which are written as uint32 varints.
             */
            public Builder setChunkIndex(int value) {
                bitField0_ |= 2;
                chunkIndex_ = value;
                return this;
            }

            /**
             * Null is rejected; any ByteString, including an empty one, marks data as present.
             */
            public Builder setData(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 4;
                data_ = value;
                return this;
            }

            /**
             * Calls buildPartialMessage and then isInitialized; because DefData has no required
             * fields the check passes and the exception branch is not taken.
             */
            @Override
            public DefData build() {
                DefData result = buildPartialMessage();
                if (!result.isInitialized()) {
                    throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Fields are copied by reference; chunkId_ goes over in whatever form it is stored,
             * String or ByteString.
             */
            public DefData buildPartialMessage() {
                DefData defData = new DefData(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }
                defData.chunkId_ = chunkId_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                defData.chunkIndex_ = chunkIndex_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                defData.data_ = data_;
                // Only present bits carry over, but values are assigned even for absent fields, so
                // an absent field in the new message holds whatever the builder held, normally its
                // default.
                defData.bitField0_ = to_bitField0_;
                return defData;
            }

            /**
             * Resets every field and bit after the superclass clear, leaving the builder equal to
             * a newly created one.
             */
            @Override
            public Builder clear() {
                super.clear();
                chunkId_ = "";
                bitField0_ = (bitField0_ & ~1);
                chunkIndex_ = 0;
                bitField0_ = (bitField0_ & ~2);
                data_ = ByteString.EMPTY;
                bitField0_ = (bitField0_ & ~4);
                return this;
            }

            @Override
            public DefData getDefaultInstanceForType() {
                return DefData.getDefaultInstance();
            }

            /**
             * Copies only fields present in the argument, overwriting the builder's values for
             * those and leaving the rest; for example, merging a message holding just chunk_index
             * 7 into a builder holding chunk_id "a" yields both fields set.
             */
            @Override
            public Builder mergeFrom(DefData defData) {
                // Identity test only: a different message that happens to be empty still goes
                // through the field checks, with the same end result.
                if (defData == DefData.getDefaultInstance()) {
                    return this;
                }
                if (defData.hasChunkId()) {
                    // Copies the stored object as it is, String or ByteString, so merging never decodes
                    // or encodes; setChunkId takes only a String and is not used here.
                    bitField0_ |= 1;
                    chunkId_ = defData.chunkId_;
                }
                if (defData.hasChunkIndex()) {
                    // Goes through setChunkIndex, which sets bit 2 as well as the value.
                    setChunkIndex(defData.getChunkIndex());
                }
                if (defData.hasData()) {
                    setData(defData.getData());
                }
                return this;
            }

            /**
             * Builds a partial message from the current state and merges it into a fresh builder,
             * so the copy starts with the same field objects but keeps its own bits and later
             * changes.
             */
            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartialMessage());
            }

            /**
             * Parses one DefData from the stream and merges its present fields into this builder;
             * on a parse error the fields read before the failure are merged in the finally block
             * and the exception is then rethrown.
             */
            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
                try {
                    DefData defData = null;
                    try {
                        // parsePartialFrom declares no checked exception; this keeps the catch below legal
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        defData = DefData.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        // getUnfinishedMessage returns the partly filled DefData that the parsing
                        // constructor attached before throwing.
                        defData = (DefData) e.getUnfinishedMessage();
                        throw e;
                    } finally {
                        if (defData != null) {
                            // Runs on both paths; defData stays null only when parsing failed with
                            // something other than InvalidProtocolBufferException, and then
                            // nothing is merged.
                            mergeFrom(defData);
                        }
                    }
                    return this;
                } catch (Throwable undeclared) {
                    throw sneakyThrow(undeclared);
                }
            }

            /**
             * Empty hook called by the constructor; DefData has no nested message fields that
             * would need builders.
             */
            private void maybeForceBuilderInitialization() {}

            /**
             * Returns true unconditionally, matching DefData having no required fields.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            // Rethrows a checked exception without declaring it.
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }

    /**
     * Read side shared by DefData and DefData.Builder, so code can inspect either through one
     * type; DefResponse's getDefDataOrBuilder methods return this type.
     */
    public interface DefDataOrBuilder extends MessageLiteOrBuilder {
        String getChunkId();

        ByteString getChunkIdBytes();

        int getChunkIndex();

        ByteString getData();

        MessageLite getDefaultInstanceForType();

        boolean hasChunkId();

        boolean hasChunkIndex();

        boolean hasData();

        @Override
        boolean isInitialized();
    }

    /**
     * Message with nine fields: def_version (1, string), def_revision, timestamp, total_size and
     * max_chunk_size (2, 3, 4, 6, uint64), num_of_chunks (5, uint32), a repeated ChunkInfo
     * chunk_list (7), def_hash (8, bytes) and a nested Strategy (9). The message gives bits 1 to
     * 0x80 to the eight singular fields in field order, while its Builder inserts a list-ownership
     * bit at 0x40 and so moves def_hash and the strategy to 0x80 and 0x100.
     */
    public static final class MetaData extends GeneratedMessageLite implements MetaDataOrBuilder {
        /**
         * Constants listed alphabetically, not by number; the wire tags follow (number << 3) |
         * wire type, so chunk_list 7 gives 58, def_hash 8 gives 66 and supported_query_strategy 9
         * gives 74.
         */
        public static final int CHUNK_LIST_FIELD_NUMBER = 7;
        public static final int DEF_HASH_FIELD_NUMBER = 8;
        public static final int DEF_REVISION_FIELD_NUMBER = 2;
        public static final int DEF_VERSION_FIELD_NUMBER = 1;
        public static final int MAX_CHUNK_SIZE_FIELD_NUMBER = 6;
        public static final int NUM_OF_CHUNKS_FIELD_NUMBER = 5;
        public static final int SUPPORTED_QUERY_STRATEGY_FIELD_NUMBER = 9;
        public static final int TIMESTAMP_FIELD_NUMBER = 3;
        public static final int TOTAL_SIZE_FIELD_NUMBER = 4;
        public static final long serialVersionUID = 0L;
        /**
         * Runs the stream constructor below, which in turn calls ChunkInfo.PARSER and
         * Strategy.PARSER through readMessage for fields 7 and 9.
         */
        public static Parser<MetaData> PARSER = new AbstractParser() {
            @Override
            public Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
                return new MetaData(input, extensionRegistry);
            }
        };
        /**
         * Filled by the static block; its initFields reads Strategy.getDefaultInstance(), so
         * Strategy's class and default are initialized along the way.
         */
        public static final MetaData defaultInstance = new MetaData(true);
        public byte memoizedIsInitialized = -1;
        public int memoizedSerializedSize = -1;
        /**
         * Never null after initFields; holds Strategy's default instance when field 9 is absent.
         */
        public Strategy supportedQueryStrategy_;
        /**
         * Message has-bits: 1 def_version, 2 def_revision, 4 timestamp, 8 total_size, 0x10
         * num_of_chunks, 0x20 max_chunk_size, 0x40 def_hash, 0x80 supported_query_strategy.
         */
        public int bitField0_;
        public ByteString defHash_;
        /**
         * Repeated field with no has-bit: it counts as present when non-empty, and the parser
         * wraps any list it creates as unmodifiable.
         */
        public List<ChunkInfo> chunkList_;
        public long maxChunkSize_;
        public int numOfChunks_;
        public long totalSize_;
        public long timestamp_;
        public long defRevision_;
        /**
         * Holds a String or the raw ByteString from the wire, converted lazily by getDefVersion
         * and getDefVersionBytes.
         */
        public Object defVersion_;

        static {
            // Sets the shared default's fields, including its chunk list to
            // Collections.emptyList() and its strategy to Strategy's default.
            defaultInstance.initFields();
        }

        public static MetaData getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Absent-field values: empty strings, zeros, the shared empty list, ByteString.EMPTY for def_hash
         * and Strategy's default instance for supported_query_strategy.
         */
        private void initFields() {
            defVersion_ = "";
            defRevision_ = 0L;
            timestamp_ = 0L;
            totalSize_ = 0L;
            numOfChunks_ = 0;
            maxChunkSize_ = 0L;
            chunkList_ = Collections.emptyList();
            defHash_ = ByteString.EMPTY;
            supportedQueryStrategy_ = Strategy.getDefaultInstance();
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public static MetaData parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static MetaData parseFrom(ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        /**
         * Index must be within 0 to getChunkListCount() - 1; the list's get throws
         * IndexOutOfBoundsException otherwise, including on the empty default list.
         */
        @Override
        public ChunkInfo getChunkList(int index) {
            return chunkList_.get(index);
        }

        @Override
        public int getChunkListCount() {
            return chunkList_.size();
        }

        /**
         * Returns the stored list itself, not a copy; lists made by the parser or by
         * Builder.buildPartialMessage are unmodifiable wrappers, and the default is
         * Collections.emptyList().
         */
        @Override
        public List<ChunkInfo> getChunkListList() {
            return chunkList_;
        }

        /**
         * Same element as getChunkList(index), typed as the read-only interface.
         */
        public ChunkInfoOrBuilder getChunkListOrBuilder(int index) {
            return chunkList_.get(index);
        }

        public List<? extends ChunkInfoOrBuilder> getChunkListOrBuilderList() {
            return chunkList_;
        }

        /**
         * ByteString.EMPTY when field 8 is absent; hasDefHash tells absent from empty.
         */
        @Override
        public ByteString getDefHash() {
            return defHash_;
        }

        @Override
        public long getDefRevision() {
            return defRevision_;
        }

        @Override
        public String getDefVersion() {
            // Same String-or-bytes scheme as chunk_id: decoded on demand, stored as String only
            // when bytes.isValidUtf8() is true.
            final Object ref = defVersion_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bytes = (ByteString) ref;
            String string = bytes.toStringUtf8();
            if (bytes.isValidUtf8()) {
                defVersion_ = string;
            }
            return string;
        }

        /**
         * Converts a stored String to UTF-8 bytes and keeps them; getSerializedSize and writeTo
         * call this, so after serialization defVersion_ holds a ByteString.
         */
        @Override
        public ByteString getDefVersionBytes() {
            final Object ref = defVersion_;
            if (ref instanceof String) {
                ByteString bytes = ByteString.copyFromUtf8((String) ref);
                defVersion_ = bytes;
                return bytes;
            }
            return (ByteString) ref;
        }

        /**
         * uint64 on the wire held in a long, so values above Long.MAX_VALUE read back negative.
         */
        @Override
        public long getMaxChunkSize() {
            return maxChunkSize_;
        }

        /**
         * The code does not compare it with getChunkListCount; the two fields are parsed and
         * stored independently.
         */
        @Override
        public int getNumOfChunks() {
            return numOfChunks_;
        }

        @Override
        public Parser<MetaData> getParserForType() {
            return PARSER;
        }

        /**
         * Counts present singular fields, every chunk_list element as its own length-delimited
         * field 7, then def_hash and the strategy. Example: def_revision 5 alone gives 2 bytes
         * (tag 16 and a one-byte varint); one ChunkInfo whose own size is 3 adds 1 tag + 1 length
         * + 3 = 5, for 7 in all.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) {
                size += CodedOutputStream.computeBytesSize(1, getDefVersionBytes());
            }
            if ((bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeUInt64Size(2, defRevision_);
            }
            if ((bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeUInt64Size(3, timestamp_);
            }
            if ((bitField0_ & 8) == 8) {
                size += CodedOutputStream.computeUInt64Size(4, totalSize_);
            }
            if ((bitField0_ & 0x10) == 16) {
                size += CodedOutputStream.computeUInt32Size(5, numOfChunks_);
            }
            if ((bitField0_ & 0x20) == 32) {
                size += CodedOutputStream.computeUInt64Size(6, maxChunkSize_);
            }
            // No has-bit test here: an empty list contributes nothing, and each element's size is
            // asked of the element itself, which caches it.
            for (int index = 0; index < chunkList_.size(); index++) {
                size += CodedOutputStream.computeMessageSize(7, chunkList_.get(index));
            }
            if ((bitField0_ & 0x40) == 64) {
                size += CodedOutputStream.computeBytesSize(8, defHash_);
            }
            if ((bitField0_ & 0x80) == 128) {
                // computeMessageSize includes the nested message's length prefix; a Strategy with
                // only full=true is 2 bytes, so field 9 then costs 1 + 1 + 2 = 4.
                size += CodedOutputStream.computeMessageSize(9, supportedQueryStrategy_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public Strategy getSupportedQueryStrategy() {
            return supportedQueryStrategy_;
        }

        @Override
        public long getTimestamp() {
            return timestamp_;
        }

        @Override
        public long getTotalSize() {
            return totalSize_;
        }

        /**
         * Message bit 0x40 is def_hash here, whereas in the Builder 0x40 marks chunk_list
         * ownership and def_hash is 0x80.
         */
        @Override
        public boolean hasDefHash() {
            return (bitField0_ & 0x40) == 64;
        }

        @Override
        public boolean hasDefRevision() {
            return (bitField0_ & 2) == 2;
        }

        @Override
        public boolean hasDefVersion() {
            return (bitField0_ & 1) == 1;
        }

        @Override
        public boolean hasMaxChunkSize() {
            return (bitField0_ & 0x20) == 32;
        }

        @Override
        public boolean hasNumOfChunks() {
            return (bitField0_ & 0x10) == 16;
        }

        /**
         * Bit 0x80 in the message; the Builder's equivalent is 0x100, which buildPartialMessage
         * translates.
         */
        @Override
        public boolean hasSupportedQueryStrategy() {
            return (bitField0_ & 0x80) == 128;
        }

        @Override
        public boolean hasTimestamp() {
            return (bitField0_ & 4) == 4;
        }

        @Override
        public boolean hasTotalSize() {
            return (bitField0_ & 8) == 8;
        }

        /**
         * Nested ChunkInfo and Strategy messages are not consulted; with no required fields
         * anywhere the cached result is 1 and the method returns true.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Emits fields in number order 1 to 9, with each ChunkInfo written as a separate field-7
         * record between max_chunk_size and def_hash, the same order and conditions
         * getSerializedSize uses.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1) {
                output.writeBytes(1, getDefVersionBytes());
            }
            if ((bitField0_ & 2) == 2) {
                output.writeUInt64(2, defRevision_);
            }
            if ((bitField0_ & 4) == 4) {
                output.writeUInt64(3, timestamp_);
            }
            if ((bitField0_ & 8) == 8) {
                output.writeUInt64(4, totalSize_);
            }
            if ((bitField0_ & 0x10) == 16) {
                output.writeUInt32(5, numOfChunks_);
            }
            if ((bitField0_ & 0x20) == 32) {
                output.writeUInt64(6, maxChunkSize_);
            }
            for (int index = 0; index < chunkList_.size(); index++) {
                output.writeMessage(7, chunkList_.get(index));
            }
            if ((bitField0_ & 0x40) == 64) {
                output.writeBytes(8, defHash_);
            }
            if ((bitField0_ & 0x80) == 128) {
                output.writeMessage(9, supportedQueryStrategy_);
            }
        }

        /**
         * Fresh builder merged with prototype; chunk_list is adopted as the same list object, not
         * copied, because the new builder's list is empty.
         */
        public static Builder newBuilder(MetaData prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public static MetaData parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static MetaData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        @Override
        public MetaData getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Used by Builder.buildPartialMessage, which assigns every field and the translated bits
         * afterwards.
         */
        public MetaData(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        public static MetaData parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static MetaData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static MetaData parseFrom(InputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        /**
         * Only defaultInstance is made with this constructor; its fields are filled by the static
         * block.
         */
        public MetaData(boolean noInit) {}

        public static MetaData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static MetaData parseFrom(CodedInputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static MetaData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Works like the other parsing constructors, but two fields need extra handling:
         * chunk_list entries (tag 58) collect into a fresh ArrayList frozen in the finally block,
         * and a repeated supported_query_strategy (tag 74) is merged into the earlier one instead
         * of replacing it.
         */
        public MetaData(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            try {
                initFields();
                // Local flag whose bit 0x40 records that chunkList_ has been replaced by a private
                // ArrayList during this parse, so the shared empty list set by initFields is never
                // added to.
                int mutable_bitField0_ = 0;
                boolean done = false;
                try {
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                bitField0_ |= 1;
                                defVersion_ = input.readBytes();
                                break;
                            case 16:
                                bitField0_ |= 2;
                                // uint64 read into a long; readRawVarint64 accepts up to ten
                                // varint bytes.
                                defRevision_ = input.readRawVarint64();
                                break;
                            case 24:
                                bitField0_ |= 4;
                                timestamp_ = input.readRawVarint64();
                                break;
                            case 32:
                                bitField0_ |= 8;
                                totalSize_ = input.readRawVarint64();
                                break;
                            case 40:
                                bitField0_ |= 0x10;
                                // num_of_chunks is a uint32 stored in an int.
                                numOfChunks_ = input.readRawVarint32();
                                break;
                            case 48:
                                bitField0_ |= 0x20;
                                maxChunkSize_ = input.readRawVarint64();
                                break;
                            case 58:
                                // The first element swaps the immutable empty default for a new
                                // ArrayList; later elements append to it, so wire order is kept.
                                if ((mutable_bitField0_ & 0x40) != 64) {
                                    chunkList_ = new ArrayList<>();
                                    mutable_bitField0_ |= 0x40;
                                }
                                // readMessage reads the length prefix and parses exactly that many
                                // bytes with ChunkInfo.PARSER; a nested parse error propagates out
                                // of this loop to the catch clauses below.
                                chunkList_.add(input.readMessage(ChunkInfo.PARSER, extensionRegistry));
                                break;
                            case 66:
                                bitField0_ |= 0x40;
                                defHash_ = input.readBytes();
                                break;
                            case 74: {
                                // If a strategy was already read, its fields are kept and the new
                                // record's present fields override them; for example, first
                                // {full=true} and then {split=true} yields full=true and
                                // split=true.
                                Strategy.Builder subBuilder = null;
                                if ((bitField0_ & 0x80) == 128) {
                                    subBuilder = supportedQueryStrategy_.toBuilder();
                                }
                                supportedQueryStrategy_ = input.readMessage(Strategy.PARSER, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(supportedQueryStrategy_);
                                    supportedQueryStrategy_ = subBuilder.buildPartialMessage();
                                }
                                // The bit is set only after the read succeeds, so a failed nested
                                // parse leaves the bit as it was.
                                bitField0_ |= 0x80;
                                break;
                            }
                            default:
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    e.setUnfinishedMessage(this);
                    throw e;
                } catch (IOException e) {
                    InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
                    wrapped.setUnfinishedMessage(this);
                    throw wrapped;
                } finally {
                    // Freezes only a list made by this parse and leaves the empty default alone;
                    // this also runs when parsing fails, so the unfinished message attached to the
                    // exception holds an unmodifiable list.
                    if ((mutable_bitField0_ & 0x40) == 64) {
                        chunkList_ = Collections.unmodifiableList(chunkList_);
                    }
                    makeExtensionsImmutable();
                }
            } catch (Throwable undeclared) {
                throw sneakyThrow(undeclared);
            }
        }

        // Rethrows a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Builder bits: 1 def_version, 2 def_revision, 4 timestamp, 8 total_size, 0x10
         * num_of_chunks, 0x20 max_chunk_size, 0x40 chunk_list is a private ArrayList, 0x80
         * def_hash, 0x100 supported_query_strategy.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<MetaData, Builder> implements MetaDataOrBuilder {
            public int bitField0_;
            public long defRevision_;
            public long maxChunkSize_;
            public int numOfChunks_;
            public long timestamp_;
            public long totalSize_;
            public Object defVersion_ = "";
            /**
             * Starts as the shared immutable empty list; ensureChunkListIsMutable copies it before
             * any change.
             */
            public List<ChunkInfo> chunkList_ = Collections.emptyList();
            public ByteString defHash_ = ByteString.EMPTY;
            /**
             * Starts as Strategy's default instance, which mergeSupportedQueryStrategy treats as
             * empty and replaces rather than merges into.
             */
            public Strategy supportedQueryStrategy_ = Strategy.getDefaultInstance();

            public Builder() {
                maybeForceBuilderInitialization();
            }

            public static Builder create() {
                return new Builder();
            }

            /**
             * Copies the current list into a new ArrayList the first time after construction,
             * clear, build or adoption of another message's list, and marks it owned with bit
             * 0x40; later calls do nothing. Without it, add and set would reach an unmodifiable
             * list and throw UnsupportedOperationException.
             */
            private void ensureChunkListIsMutable() {
                if ((bitField0_ & 0x40) != 64) {
                    chunkList_ = new ArrayList<>(chunkList_);
                    bitField0_ |= 0x40;
                }
            }

            /**
             * Makes the list private first, then appends every element of values in iteration
             * order.
             */
            public Builder addAllChunkList(Iterable<? extends ChunkInfo> values) {
                ensureChunkListIsMutable();
                AbstractMessageLite.Builder.addAll(values, chunkList_);
                return this;
            }

            /**
             * Null is rejected before the list is touched, so a failed call leaves it unchanged.
             */
            public Builder addChunkList(ChunkInfo value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureChunkListIsMutable();
                chunkList_.add(value);
                return this;
            }

            public MessageLite buildPartial() {
                return buildPartialMessage();
            }

            /**
             * Returns to the shared empty list and clears the ownership bit, so the next add
             * copies instead of writing into the shared list.
             */
            public Builder clearChunkList() {
                chunkList_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x40);
                return this;
            }

            /**
             * Clears builder bit 0x80, def_hash in the Builder layout, and takes ByteString.EMPTY
             * from the default instance.
             */
            public Builder clearDefHash() {
                bitField0_ = (bitField0_ & ~0x80);
                defHash_ = MetaData.getDefaultInstance().getDefHash();
                return this;
            }

            public Builder clearDefRevision() {
                bitField0_ = (bitField0_ & ~2);
                defRevision_ = 0L;
                return this;
            }

            /**
             * Reads "" from the default message; that value is stored there as a String, so this
             * leaves a String in defVersion_.
             */
            public Builder clearDefVersion() {
                bitField0_ = (bitField0_ & ~1);
                defVersion_ = MetaData.getDefaultInstance().getDefVersion();
                return this;
            }

            public Builder clearMaxChunkSize() {
                bitField0_ = (bitField0_ & ~0x20);
                maxChunkSize_ = 0L;
                return this;
            }

            public Builder clearNumOfChunks() {
                bitField0_ = (bitField0_ & ~0x10);
                numOfChunks_ = 0;
                return this;
            }

            /**
             * Resets to Strategy's default instance and clears bit 0x100, so buildPartialMessage
             * does not mark the strategy present.
             */
            public Builder clearSupportedQueryStrategy() {
                supportedQueryStrategy_ = Strategy.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x100);
                return this;
            }

            public Builder clearTimestamp() {
                bitField0_ = (bitField0_ & ~4);
                timestamp_ = 0L;
                return this;
            }

            public Builder clearTotalSize() {
                bitField0_ = (bitField0_ & ~8);
                totalSize_ = 0L;
                return this;
            }

            @Override
            public ChunkInfo getChunkList(int index) {
                return chunkList_.get(index);
            }

            @Override
            public int getChunkListCount() {
                return chunkList_.size();
            }

            /**
             * Returns a read-only view of the builder's current list; a view taken while the list
             * is not yet owned keeps showing the old list after the next edit copies it.
             */
            @Override
            public List<ChunkInfo> getChunkListList() {
                return Collections.unmodifiableList(chunkList_);
            }

            @Override
            public ByteString getDefHash() {
                return defHash_;
            }

            @Override
            public long getDefRevision() {
                return defRevision_;
            }

            /**
             * The decoded String replaces the stored bytes unconditionally, whether or not they
             * are valid UTF-8.
             */
            @Override
            public String getDefVersion() {
                Object ref = defVersion_;
                if (!(ref instanceof String)) {
                    String string = ((ByteString) ref).toStringUtf8();
                    defVersion_ = string;
                    return string;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getDefVersionBytes() {
                Object ref = defVersion_;
                if (ref instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) ref);
                    defVersion_ = bytes;
                    return bytes;
                } else {
                    return (ByteString) ref;
                }
            }

            @Override
            public long getMaxChunkSize() {
                return maxChunkSize_;
            }

            @Override
            public int getNumOfChunks() {
                return numOfChunks_;
            }

            @Override
            public Strategy getSupportedQueryStrategy() {
                return supportedQueryStrategy_;
            }

            @Override
            public long getTimestamp() {
                return timestamp_;
            }

            @Override
            public long getTotalSize() {
                return totalSize_;
            }

            /**
             * Tests 0x80 because 0x40 is the list-ownership bit in this layout.
             */
            @Override
            public boolean hasDefHash() {
                return (bitField0_ & 0x80) == 128;
            }

            @Override
            public boolean hasDefRevision() {
                return (bitField0_ & 2) == 2;
            }

            @Override
            public boolean hasDefVersion() {
                return (bitField0_ & 1) == 1;
            }

            @Override
            public boolean hasMaxChunkSize() {
                return (bitField0_ & 0x20) == 32;
            }

            @Override
            public boolean hasNumOfChunks() {
                return (bitField0_ & 0x10) == 16;
            }

            /**
             * Tests 0x100, the strategy's bit in the Builder layout.
             */
            @Override
            public boolean hasSupportedQueryStrategy() {
                return (bitField0_ & 0x100) == 256;
            }

            @Override
            public boolean hasTimestamp() {
                return (bitField0_ & 4) == 4;
            }

            @Override
            public boolean hasTotalSize() {
                return (bitField0_ & 8) == 8;
            }

            /**
             * If a strategy is already present and is not the shared default instance, the two are
             * merged field by field with the incoming value winning on fields it has; otherwise
             * value replaces it. Bit 0x100 is set either way. Example: present {full=false} merged
             * with {full=true, split=true} gives full=true and split=true.
             */
            public Builder mergeSupportedQueryStrategy(Strategy value) {
                if ((bitField0_ & 0x100) == 256 && supportedQueryStrategy_ != Strategy.getDefaultInstance()) {
                    supportedQueryStrategy_ = Strategy.newBuilder(supportedQueryStrategy_)
                            .mergeFrom(value).buildPartialMessage();
                } else {
                    supportedQueryStrategy_ = value;
                }
                bitField0_ |= 0x100;
                return this;
            }

            /**
             * Makes the list private first, so removing never alters a list shared with a built
             * message.
             */
            public Builder removeChunkList(int index) {
                ensureChunkListIsMutable();
                chunkList_.remove(index);
                return this;
            }

            /**
             * Replaces the element at index, which must already exist; null is rejected before the
             * list is copied.
             */
            public Builder setChunkList(int index, ChunkInfo value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureChunkListIsMutable();
                chunkList_.set(index, value);
                return this;
            }

            /**
             * Sets builder bit 0x80; buildPartialMessage maps it to message bit 0x40.
             */
            public Builder setDefHash(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x80;
                defHash_ = value;
                return this;
            }

            /**
             * Accepts any long; it is written as uint64, so a negative value takes ten bytes on
             * the wire.
             */
            public Builder setDefRevision(long value) {
                bitField0_ |= 2;
                defRevision_ = value;
                return this;
            }

            /**
             * Null is rejected; the String is kept as is and encoded only when bytes are asked
             * for.
             */
            public Builder setDefVersion(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 1;
                defVersion_ = value;
                return this;
            }

            /**
             * Stores the bytes without UTF-8 validation and marks bit 1.
             */
            public Builder setDefVersionBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 1;
                defVersion_ = value;
                return this;
            }

            public Builder setMaxChunkSize(long value) {
                bitField0_ |= 0x20;
                maxChunkSize_ = value;
                return this;
            }

            /**
             * Any int is accepted; it is written as a uint32 varint.
             */
            public Builder setNumOfChunks(int value) {
                bitField0_ |= 0x10;
                numOfChunks_ = value;
                return this;
            }

            /**
             * Replaces the strategy outright, unlike mergeSupportedQueryStrategy, and marks bit
             * 0x100.
             */
            public Builder setSupportedQueryStrategy(Strategy value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                supportedQueryStrategy_ = value;
                bitField0_ |= 0x100;
                return this;
            }

            public Builder setTimestamp(long value) {
                bitField0_ |= 4;
                timestamp_ = value;
                return this;
            }

            public Builder setTotalSize(long value) {
                bitField0_ |= 8;
                totalSize_ = value;
                return this;
            }

            /**
             * With no required fields anywhere in MetaData, the isInitialized check passes and
             * this returns the partial message.
             */
            @Override
            public MetaData build() {
                MetaData result = buildPartialMessage();
                if (!result.isInitialized()) {
                    throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Translates builder bits to message bits: 1 to 0x20 carry over unchanged, builder
             * 0x80 becomes message 0x40 and 0x100 becomes 0x80, and the ownership bit 0x40 is not
             * carried. Example: builder bits 0x181 (def_version, def_hash, strategy) yield message
             * bits 0xC1.
             */
            public MetaData buildPartialMessage() {
                MetaData metaData = new MetaData(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }
                metaData.defVersion_ = defVersion_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                metaData.defRevision_ = defRevision_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                metaData.timestamp_ = timestamp_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }
                metaData.totalSize_ = totalSize_;
                if ((from_bitField0_ & 0x10) == 16) {
                    to_bitField0_ |= 0x10;
                }
                metaData.numOfChunks_ = numOfChunks_;
                if ((from_bitField0_ & 0x20) == 32) {
                    to_bitField0_ |= 0x20;
                }
                metaData.maxChunkSize_ = maxChunkSize_;
                // An owned list is wrapped unmodifiable and the bit cleared, so message and
                // builder share the wrapper and the builder's next edit copies it first.
                if ((bitField0_ & 0x40) == 64) {
                    chunkList_ = Collections.unmodifiableList(chunkList_);
                    bitField0_ = (bitField0_ & ~0x40);
                }
                metaData.chunkList_ = chunkList_;
                // Reads from_bitField0_, the bits captured before the list step changed
                // bitField0_.
                if ((from_bitField0_ & 0x80) == 128) {
                    to_bitField0_ |= 0x40;
                }
                metaData.defHash_ = defHash_;
                if ((from_bitField0_ & 0x100) == 256) {
                    to_bitField0_ |= 0x80;
                }
                metaData.supportedQueryStrategy_ = supportedQueryStrategy_;
                metaData.bitField0_ = to_bitField0_;
                return metaData;
            }

            /**
             * Resets every field to its initial value and clears all nine builder bits, including
             * list ownership.
             */
            @Override
            public Builder clear() {
                super.clear();
                defVersion_ = "";
                bitField0_ = (bitField0_ & ~1);
                defRevision_ = 0L;
                bitField0_ = (bitField0_ & ~2);
                timestamp_ = 0L;
                bitField0_ = (bitField0_ & ~4);
                totalSize_ = 0L;
                bitField0_ = (bitField0_ & ~8);
                numOfChunks_ = 0;
                bitField0_ = (bitField0_ & ~0x10);
                maxChunkSize_ = 0L;
                bitField0_ = (bitField0_ & ~0x20);
                chunkList_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x40);
                defHash_ = ByteString.EMPTY;
                bitField0_ = (bitField0_ & ~0x80);
                supportedQueryStrategy_ = Strategy.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x100);
                return this;
            }

            @Override
            public MetaData getDefaultInstanceForType() {
                return MetaData.getDefaultInstance();
            }

            /**
             * Inserts at index and shifts later elements; index may equal the current size to
             * append.
             */
            public Builder addChunkList(int index, ChunkInfo value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureChunkListIsMutable();
                chunkList_.add(index, value);
                return this;
            }

            /**
             * Present singular fields overwrite, def_version is copied in its stored form without
             * conversion, chunk_list elements are appended, and the strategy is merged rather than
             * replaced.
             */
            @Override
            public Builder mergeFrom(MetaData metaData) {
                if (metaData == MetaData.getDefaultInstance()) {
                    return this;
                }
                if (metaData.hasDefVersion()) {
                    bitField0_ |= 1;
                    defVersion_ = metaData.defVersion_;
                }
                if (metaData.hasDefRevision()) {
                    setDefRevision(metaData.getDefRevision());
                }
                if (metaData.hasTimestamp()) {
                    setTimestamp(metaData.getTimestamp());
                }
                if (metaData.hasTotalSize()) {
                    setTotalSize(metaData.getTotalSize());
                }
                if (metaData.hasNumOfChunks()) {
                    setNumOfChunks(metaData.getNumOfChunks());
                }
                if (metaData.hasMaxChunkSize()) {
                    setMaxChunkSize(metaData.getMaxChunkSize());
                }
                // An empty builder list adopts the message's list object directly with the
                // ownership bit cleared, avoiding a copy; otherwise the message's elements are
                // appended after the builder's own. Example: builder [A] merged with [B, C] gives
                // [A, B, C].
                if (!metaData.chunkList_.isEmpty()) {
                    if (chunkList_.isEmpty()) {
                        chunkList_ = metaData.chunkList_;
                        bitField0_ = (bitField0_ & ~0x40);
                    } else {
                        ensureChunkListIsMutable();
                        chunkList_.addAll(metaData.chunkList_);
                    }
                }
                if (metaData.hasDefHash()) {
                    setDefHash(metaData.getDefHash());
                }
                if (metaData.hasSupportedQueryStrategy()) {
                    mergeSupportedQueryStrategy(metaData.getSupportedQueryStrategy());
                }
                return this;
            }

            /**
             * Calls build on builderForValue, so the stored element is a snapshot; later changes
             * to that builder do not reach this list.
             */
            public Builder setChunkList(int index, ChunkInfo.Builder builderForValue) {
                ensureChunkListIsMutable();
                chunkList_.set(index, builderForValue.build());
                return this;
            }

            /**
             * Stores a snapshot built from builderForValue and marks bit 0x100; unlike the other
             * setter there is no null check on the built value's source.
             */
            public Builder setSupportedQueryStrategy(Strategy.Builder builderForValue) {
                supportedQueryStrategy_ = builderForValue.build();
                bitField0_ |= 0x100;
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartialMessage());
            }

            /**
             * Appends a snapshot built from builderForValue after making the list private.
             */
            public Builder addChunkList(ChunkInfo.Builder builderForValue) {
                ensureChunkListIsMutable();
                chunkList_.add(builderForValue.build());
                return this;
            }

            public Builder addChunkList(int index, ChunkInfo.Builder builderForValue) {
                ensureChunkListIsMutable();
                chunkList_.add(index, builderForValue.build());
                return this;
            }

            /**
             * Parses a whole MetaData and merges it, so chunk_list entries in the input are
             * appended to any already in the builder and the strategy is merged.
             */
            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
                try {
                    MetaData metaData = null;
                    try {
                        // parsePartialFrom declares no checked exception; this keeps the catch below legal
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        metaData = MetaData.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        metaData = (MetaData) e.getUnfinishedMessage();
                        throw e;
                    } finally {
                        if (metaData != null) {
                            mergeFrom(metaData);
                        }
                    }
                    return this;
                } catch (Throwable undeclared) {
                    throw sneakyThrow(undeclared);
                }
            }

            private void maybeForceBuilderInitialization() {}

            @Override
            public final boolean isInitialized() {
                return true;
            }

            // Rethrows a checked exception without declaring it.
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }

        /**
         * Nested message of three optional bools, full (1), incremental (2) and split (3), with
         * has-bits 1, 2 and 4 in both the message and its Builder; MetaData holds one as field 9.
         */
        public static final class Strategy extends GeneratedMessageLite implements StrategyOrBuilder {
            public static final int FULL_FIELD_NUMBER = 1;
            public static final int INCREMENTAL_FIELD_NUMBER = 2;
            public static final int SPLIT_FIELD_NUMBER = 3;
            public static final long serialVersionUID = 0L;
            public static Parser<Strategy> PARSER = new AbstractParser() {
                @Override
                public Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
                    return new Strategy(input, extensionRegistry);
                }
            };
            public static final Strategy defaultInstance = new Strategy(true);
            public byte memoizedIsInitialized = -1;
            public int memoizedSerializedSize = -1;
            public int bitField0_;
            public boolean split_;
            public boolean incremental_;
            public boolean full_;

            static {
                defaultInstance.initFields();
            }

            public static Strategy getDefaultInstance() {
                return defaultInstance;
            }

            /**
             * All three flags default to false; hasFull, hasIncremental and hasSplit are the only
             * way to tell false from absent.
             */
            private void initFields() {
                full_ = false;
                incremental_ = false;
                split_ = false;
            }

            public static Builder newBuilder() {
                return Builder.create();
            }

            public static Strategy parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
                return PARSER.parseDelimitedFrom(input);
            }

            public static Strategy parseFrom(ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            @Override
            public boolean getFull() {
                return full_;
            }

            @Override
            public boolean getIncremental() {
                return incremental_;
            }

            @Override
            public Parser<Strategy> getParserForType() {
                return PARSER;
            }

            /**
             * Each present bool costs two bytes, a one-byte tag and a one-byte value, so the size
             * is twice the number of set has-bits: 0, 2, 4 or 6.
             */
            @Override
            public int getSerializedSize() {
                int size = memoizedSerializedSize;
                if (size != -1) {
                    return size;
                }
                size = 0;
                if ((bitField0_ & 1) == 1) {
                    size += CodedOutputStream.computeBoolSize(1, full_);
                }
                if ((bitField0_ & 2) == 2) {
                    size += CodedOutputStream.computeBoolSize(2, incremental_);
                }
                if ((bitField0_ & 4) == 4) {
                    size += CodedOutputStream.computeBoolSize(3, split_);
                }
                memoizedSerializedSize = size;
                return size;
            }

            @Override
            public boolean getSplit() {
                return split_;
            }

            @Override
            public boolean hasFull() {
                return (bitField0_ & 1) == 1;
            }

            @Override
            public boolean hasIncremental() {
                return (bitField0_ & 2) == 2;
            }

            @Override
            public boolean hasSplit() {
                return (bitField0_ & 4) == 4;
            }

            @Override
            public final boolean isInitialized() {
                byte isInitialized = memoizedIsInitialized;
                if (isInitialized != -1) {
                    return isInitialized == 1;
                }
                memoizedIsInitialized = 1;
                return true;
            }

            @Override
            public Object writeReplace() throws java.io.ObjectStreamException {
                return super.writeReplace();
            }

            /**
             * Writes a present false as well as a present true, since the has-bit, not the value,
             * decides.
             */
            @Override
            public void writeTo(CodedOutputStream output) throws java.io.IOException {
                getSerializedSize();
                if ((bitField0_ & 1) == 1) {
                    output.writeBool(1, full_);
                }
                if ((bitField0_ & 2) == 2) {
                    output.writeBool(2, incremental_);
                }
                if ((bitField0_ & 4) == 4) {
                    output.writeBool(3, split_);
                }
            }

            public static Builder newBuilder(Strategy prototype) {
                return newBuilder().mergeFrom(prototype);
            }

            public static Strategy parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return PARSER.parseDelimitedFrom(input, extensionRegistry);
            }

            public static Strategy parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            @Override
            public Strategy getDefaultInstanceForType() {
                return defaultInstance;
            }

            @Override
            public Builder newBuilderForType() {
                return newBuilder();
            }

            @Override
            public Builder toBuilder() {
                return newBuilder(this);
            }

            public Strategy(GeneratedMessageLite.Builder builder) {
                super(builder);
            }

            public static Strategy parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static Strategy parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static Strategy parseFrom(InputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
                return PARSER.parseFrom(input);
            }

            public Strategy(boolean noInit) {}

            public static Strategy parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
                return PARSER.parseFrom(input, extensionRegistry);
            }

            public static Strategy parseFrom(CodedInputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
                return PARSER.parseFrom(input);
            }

            public static Strategy parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
                return PARSER.parseFrom(input, extensionRegistry);
            }

            /**
             * Tags 8, 16 and 24 are fields 1 to 3 with varint wire type 0; readBool treats any
             * non-zero varint as true.
             */
            public Strategy(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                try {
                    initFields();
                    boolean done = false;
                    try {
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    bitField0_ |= 1;
                                    full_ = input.readBool();
                                    break;
                                case 16:
                                    bitField0_ |= 2;
                                    incremental_ = input.readBool();
                                    break;
                                case 24:
                                    bitField0_ |= 4;
                                    split_ = input.readBool();
                                    break;
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.setUnfinishedMessage(this);
                        throw e;
                    } catch (IOException e) {
                        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
                        wrapped.setUnfinishedMessage(this);
                        throw wrapped;
                    } finally {
                        makeExtensionsImmutable();
                    }
                } catch (Throwable undeclared) {
                    throw sneakyThrow(undeclared);
                }
            }

            // Rethrows a checked exception without declaring it.
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }

            /**
             * Builder with the same bits as the message, 1 full, 2 incremental, 4 split;
             * MetaData's parser and mergeSupportedQueryStrategy use it to combine two strategies.
             */
            public static final class Builder extends GeneratedMessageLite.Builder<Strategy, Builder> implements StrategyOrBuilder {
                public int bitField0_;
                public boolean full_;
                public boolean incremental_;
                public boolean split_;

                public Builder() {
                    maybeForceBuilderInitialization();
                }

                public static Builder create() {
                    return new Builder();
                }

                public MessageLite buildPartial() {
                    return buildPartialMessage();
                }

                public Builder clearFull() {
                    bitField0_ = (bitField0_ & ~1);
                    full_ = false;
                    return this;
                }

                public Builder clearIncremental() {
                    bitField0_ = (bitField0_ & ~2);
                    incremental_ = false;
                    return this;
                }

                public Builder clearSplit() {
                    bitField0_ = (bitField0_ & ~4);
                    split_ = false;
                    return this;
                }

                @Override
                public boolean getFull() {
                    return full_;
                }

                @Override
                public boolean getIncremental() {
                    return incremental_;
                }

                @Override
                public boolean getSplit() {
                    return split_;
                }

                @Override
                public boolean hasFull() {
                    return (bitField0_ & 1) == 1;
                }

                @Override
                public boolean hasIncremental() {
                    return (bitField0_ & 2) == 2;
                }

                @Override
                public boolean hasSplit() {
                    return (bitField0_ & 4) == 4;
                }

                /**
                 * Marks presence even for false, so setFull(false) makes the field appear on the
                 * wire as a two-byte record.
                 */
                public Builder setFull(boolean value) {
                    bitField0_ |= 1;
                    full_ = value;
                    return this;
                }

                public Builder setIncremental(boolean value) {
                    bitField0_ |= 2;
                    incremental_ = value;
                    return this;
                }

                public Builder setSplit(boolean value) {
                    bitField0_ |= 4;
                    split_ = value;
                    return this;
                }

                @Override
                public Strategy build() {
                    Strategy result = buildPartialMessage();
                    if (!result.isInitialized()) {
                        throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
                    }
                    return result;
                }

                /**
                 * Bits translate one to one because message and Builder share the layout.
                 */
                public Strategy buildPartialMessage() {
                    Strategy strategy = new Strategy(this);
                    int from_bitField0_ = bitField0_;
                    int to_bitField0_ = 0;
                    if ((from_bitField0_ & 1) == 1) {
                        to_bitField0_ |= 1;
                    }
                    strategy.full_ = full_;
                    if ((from_bitField0_ & 2) == 2) {
                        to_bitField0_ |= 2;
                    }
                    strategy.incremental_ = incremental_;
                    if ((from_bitField0_ & 4) == 4) {
                        to_bitField0_ |= 4;
                    }
                    strategy.split_ = split_;
                    strategy.bitField0_ = to_bitField0_;
                    return strategy;
                }

                @Override
                public Builder clear() {
                    super.clear();
                    full_ = false;
                    bitField0_ = (bitField0_ & ~1);
                    incremental_ = false;
                    bitField0_ = (bitField0_ & ~2);
                    split_ = false;
                    bitField0_ = (bitField0_ & ~4);
                    return this;
                }

                @Override
                public Strategy getDefaultInstanceForType() {
                    return Strategy.getDefaultInstance();
                }

                /**
                 * Copies each flag present in the argument, so a flag absent there keeps the
                 * builder's value; MetaData's strategy merging relies on this.
                 */
                @Override
                public Builder mergeFrom(Strategy strategy) {
                    if (strategy == Strategy.getDefaultInstance()) {
                        return this;
                    }
                    if (strategy.hasFull()) {
                        setFull(strategy.getFull());
                    }
                    if (strategy.hasIncremental()) {
                        setIncremental(strategy.getIncremental());
                    }
                    if (strategy.hasSplit()) {
                        setSplit(strategy.getSplit());
                    }
                    return this;
                }

                @Override
                public Builder clone() {
                    return create().mergeFrom(buildPartialMessage());
                }

                /**
                 * Parses one Strategy and merges it; on failure the flags read so far are merged
                 * before the exception is rethrown.
                 */
                @Override
                public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
                    try {
                        Strategy strategy = null;
                        try {
                            // parsePartialFrom declares no checked exception; this keeps the catch below legal
                            if (false) {
                                throw (InvalidProtocolBufferException) null;
                            }
                            strategy = Strategy.PARSER.parsePartialFrom(input, extensionRegistry);
                        } catch (InvalidProtocolBufferException e) {
                            strategy = (Strategy) e.getUnfinishedMessage();
                            throw e;
                        } finally {
                            if (strategy != null) {
                                mergeFrom(strategy);
                            }
                        }
                        return this;
                    } catch (Throwable undeclared) {
                        throw sneakyThrow(undeclared);
                    }
                }

                private void maybeForceBuilderInitialization() {}

                @Override
                public final boolean isInitialized() {
                    return true;
                }

                // Rethrows a checked exception without declaring it.
                private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            }
        }

        /**
         * Read side shared by Strategy and Strategy.Builder.
         */
        public interface StrategyOrBuilder extends MessageLiteOrBuilder {
            MessageLite getDefaultInstanceForType();

            boolean getFull();

            boolean getIncremental();

            boolean getSplit();

            boolean hasFull();

            boolean hasIncremental();

            boolean hasSplit();

            @Override
            boolean isInitialized();
        }

        /**
         * Entry of MetaData's chunk_list: chunk_id (1, string held as String or ByteString),
         * chunk_index (2, uint32) and chunk_hash (3, bytes), with has-bits 1, 2 and 4 in both
         * message and Builder. Its layout matches DefData's with chunk_hash in place of data, but
         * the two are separate types.
         */
        public static final class ChunkInfo extends GeneratedMessageLite implements ChunkInfoOrBuilder {
            public static final int CHUNK_HASH_FIELD_NUMBER = 3;
            public static final int CHUNK_ID_FIELD_NUMBER = 1;
            public static final int CHUNK_INDEX_FIELD_NUMBER = 2;
            public static final long serialVersionUID = 0L;
            public static Parser<ChunkInfo> PARSER = new AbstractParser() {
                @Override
                public Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
                    return new ChunkInfo(input, extensionRegistry);
                }
            };
            public static final ChunkInfo defaultInstance = new ChunkInfo(true);
            public byte memoizedIsInitialized = -1;
            public int memoizedSerializedSize = -1;
            public int bitField0_;
            public ByteString chunkHash_;
            public int chunkIndex_;
            public Object chunkId_;

            static {
                defaultInstance.initFields();
            }

            public static ChunkInfo getDefaultInstance() {
                return defaultInstance;
            }

            /**
             * Absent values are "", 0 and ByteString.EMPTY, set before parsing starts.
             */
            private void initFields() {
                chunkId_ = "";
                chunkIndex_ = 0;
                chunkHash_ = ByteString.EMPTY;
            }

            public static Builder newBuilder() {
                return Builder.create();
            }

            public static ChunkInfo parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
                return PARSER.parseDelimitedFrom(input);
            }

            public static ChunkInfo parseFrom(ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            /**
             * ByteString.EMPTY when absent; the bytes are stored as read, with no check on their
             * length.
             */
            @Override
            public ByteString getChunkHash() {
                return chunkHash_;
            }

            @Override
            public String getChunkId() {
                // chunk_id is held as a String or as ByteString; decoding is cached only when bytes.isValidUtf8()
                // is true.
                final Object ref = chunkId_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bytes = (ByteString) ref;
                String string = bytes.toStringUtf8();
                if (bytes.isValidUtf8()) {
                    chunkId_ = string;
                }
                return string;
            }

            /**
             * Encodes a stored String once and keeps the ByteString, so serialization leaves
             * chunkId_ as bytes.
             */
            @Override
            public ByteString getChunkIdBytes() {
                final Object ref = chunkId_;
                if (ref instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) ref);
                    chunkId_ = bytes;
                    return bytes;
                }
                return (ByteString) ref;
            }

            @Override
            public int getChunkIndex() {
                return chunkIndex_;
            }

            @Override
            public Parser<ChunkInfo> getParserForType() {
                return PARSER;
            }

            /**
             * Example: a chunk_id of 36 ASCII characters, chunk_index 0 marked present, and a
             * 32-byte chunk_hash give (1 + 1 + 36) + (1 + 1) + (1 + 1 + 32) = 74 bytes.
             */
            @Override
            public int getSerializedSize() {
                int size = memoizedSerializedSize;
                if (size != -1) {
                    return size;
                }
                size = 0;
                if ((bitField0_ & 1) == 1) {
                    size += CodedOutputStream.computeBytesSize(1, getChunkIdBytes());
                }
                if ((bitField0_ & 2) == 2) {
                    size += CodedOutputStream.computeUInt32Size(2, chunkIndex_);
                }
                if ((bitField0_ & 4) == 4) {
                    size += CodedOutputStream.computeBytesSize(3, chunkHash_);
                }
                memoizedSerializedSize = size;
                return size;
            }

            @Override
            public boolean hasChunkHash() {
                return (bitField0_ & 4) == 4;
            }

            @Override
            public boolean hasChunkId() {
                return (bitField0_ & 1) == 1;
            }

            @Override
            public boolean hasChunkIndex() {
                return (bitField0_ & 2) == 2;
            }

            @Override
            public final boolean isInitialized() {
                byte isInitialized = memoizedIsInitialized;
                if (isInitialized != -1) {
                    return isInitialized == 1;
                }
                memoizedIsInitialized = 1;
                return true;
            }

            @Override
            public Object writeReplace() throws java.io.ObjectStreamException {
                return super.writeReplace();
            }

            /**
             * Writes fields 1 to 3 in order, each only when its bit is set.
             */
            @Override
            public void writeTo(CodedOutputStream output) throws java.io.IOException {
                getSerializedSize();
                if ((bitField0_ & 1) == 1) {
                    output.writeBytes(1, getChunkIdBytes());
                }
                if ((bitField0_ & 2) == 2) {
                    output.writeUInt32(2, chunkIndex_);
                }
                if ((bitField0_ & 4) == 4) {
                    output.writeBytes(3, chunkHash_);
                }
            }

            public static Builder newBuilder(ChunkInfo prototype) {
                return newBuilder().mergeFrom(prototype);
            }

            public static ChunkInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return PARSER.parseDelimitedFrom(input, extensionRegistry);
            }

            public static ChunkInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            @Override
            public ChunkInfo getDefaultInstanceForType() {
                return defaultInstance;
            }

            @Override
            public Builder newBuilderForType() {
                return newBuilder();
            }

            @Override
            public Builder toBuilder() {
                return newBuilder(this);
            }

            public ChunkInfo(GeneratedMessageLite.Builder builder) {
                super(builder);
            }

            public static ChunkInfo parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static ChunkInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static ChunkInfo parseFrom(InputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
                return PARSER.parseFrom(input);
            }

            public ChunkInfo(boolean noInit) {}

            public static ChunkInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
                return PARSER.parseFrom(input, extensionRegistry);
            }

            public static ChunkInfo parseFrom(CodedInputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
                return PARSER.parseFrom(input);
            }

            public static ChunkInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
                return PARSER.parseFrom(input, extensionRegistry);
            }

            /**
             * Reads tags 10, 16 and 26 into the three fields; unknown tags are skipped and a
             * repeated tag overwrites the earlier value.
             */
            public ChunkInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                try {
                    initFields();
                    boolean done = false;
                    try {
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10:
                                    bitField0_ |= 1;
                                    // Stored undecoded, as in DefData; the same tag numbers recur
                                    // because ChunkInfo's field numbers and types match DefData's.
                                    chunkId_ = input.readBytes();
                                    break;
                                case 16:
                                    bitField0_ |= 2;
                                    chunkIndex_ = input.readRawVarint32();
                                    break;
                                case 26:
                                    bitField0_ |= 4;
                                    chunkHash_ = input.readBytes();
                                    break;
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.setUnfinishedMessage(this);
                        throw e;
                    } catch (IOException e) {
                        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
                        wrapped.setUnfinishedMessage(this);
                        throw wrapped;
                    } finally {
                        makeExtensionsImmutable();
                    }
                } catch (Throwable undeclared) {
                    throw sneakyThrow(undeclared);
                }
            }

            // Rethrows a checked exception without declaring it.
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }

            /**
             * Builder with bits 1 chunk_id, 2 chunk_index, 4 chunk_hash, copied one to one into
             * the message.
             */
            public static final class Builder extends GeneratedMessageLite.Builder<ChunkInfo, Builder> implements ChunkInfoOrBuilder {
                public int bitField0_;
                public int chunkIndex_;
                public Object chunkId_ = "";
                public ByteString chunkHash_ = ByteString.EMPTY;

                public Builder() {
                    maybeForceBuilderInitialization();
                }

                public static Builder create() {
                    return new Builder();
                }

                public MessageLite buildPartial() {
                    return buildPartialMessage();
                }

                /**
                 * Resets to the default instance's chunk_hash, ByteString.EMPTY, and clears bit 4.
                 */
                public Builder clearChunkHash() {
                    bitField0_ = (bitField0_ & ~4);
                    chunkHash_ = ChunkInfo.getDefaultInstance().getChunkHash();
                    return this;
                }

                public Builder clearChunkId() {
                    bitField0_ = (bitField0_ & ~1);
                    chunkId_ = ChunkInfo.getDefaultInstance().getChunkId();
                    return this;
                }

                public Builder clearChunkIndex() {
                    bitField0_ = (bitField0_ & ~2);
                    chunkIndex_ = 0;
                    return this;
                }

                @Override
                public ByteString getChunkHash() {
                    return chunkHash_;
                }

                /**
                 * Caches the decoded String unconditionally, valid UTF-8 or not.
                 */
                @Override
                public String getChunkId() {
                    Object ref = chunkId_;
                    if (!(ref instanceof String)) {
                        String string = ((ByteString) ref).toStringUtf8();
                        chunkId_ = string;
                        return string;
                    } else {
                        return (String) ref;
                    }
                }

                @Override
                public ByteString getChunkIdBytes() {
                    Object ref = chunkId_;
                    if (ref instanceof String) {
                        ByteString bytes = ByteString.copyFromUtf8((String) ref);
                        chunkId_ = bytes;
                        return bytes;
                    } else {
                        return (ByteString) ref;
                    }
                }

                @Override
                public int getChunkIndex() {
                    return chunkIndex_;
                }

                @Override
                public boolean hasChunkHash() {
                    return (bitField0_ & 4) == 4;
                }

                @Override
                public boolean hasChunkId() {
                    return (bitField0_ & 1) == 1;
                }

                @Override
                public boolean hasChunkIndex() {
                    return (bitField0_ & 2) == 2;
                }

                /**
                 * Null is rejected; any ByteString marks chunk_hash present.
                 */
                public Builder setChunkHash(ByteString value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 4;
                    chunkHash_ = value;
                    return this;
                }

                public Builder setChunkId(String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 1;
                    chunkId_ = value;
                    return this;
                }

                public Builder setChunkIdBytes(ByteString value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 1;
                    chunkId_ = value;
                    return this;
                }

                public Builder setChunkIndex(int value) {
                    bitField0_ |= 2;
                    chunkIndex_ = value;
                    return this;
                }

                @Override
                public ChunkInfo build() {
                    ChunkInfo result = buildPartialMessage();
                    if (!result.isInitialized()) {
                        throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
                    }
                    return result;
                }

                public ChunkInfo buildPartialMessage() {
                    ChunkInfo chunkInfo = new ChunkInfo(this);
                    int from_bitField0_ = bitField0_;
                    int to_bitField0_ = 0;
                    if ((from_bitField0_ & 1) == 1) {
                        to_bitField0_ |= 1;
                    }
                    chunkInfo.chunkId_ = chunkId_;
                    if ((from_bitField0_ & 2) == 2) {
                        to_bitField0_ |= 2;
                    }
                    chunkInfo.chunkIndex_ = chunkIndex_;
                    if ((from_bitField0_ & 4) == 4) {
                        to_bitField0_ |= 4;
                    }
                    chunkInfo.chunkHash_ = chunkHash_;
                    chunkInfo.bitField0_ = to_bitField0_;
                    return chunkInfo;
                }

                @Override
                public Builder clear() {
                    super.clear();
                    chunkId_ = "";
                    bitField0_ = (bitField0_ & ~1);
                    chunkIndex_ = 0;
                    bitField0_ = (bitField0_ & ~2);
                    chunkHash_ = ByteString.EMPTY;
                    bitField0_ = (bitField0_ & ~4);
                    return this;
                }

                @Override
                public ChunkInfo getDefaultInstanceForType() {
                    return ChunkInfo.getDefaultInstance();
                }

                /**
                 * chunk_id is copied in its stored form, String or ByteString, while chunk_index
                 * and chunk_hash go through their setters.
                 */
                @Override
                public Builder mergeFrom(ChunkInfo chunkInfo) {
                    if (chunkInfo == ChunkInfo.getDefaultInstance()) {
                        return this;
                    }
                    if (chunkInfo.hasChunkId()) {
                        bitField0_ |= 1;
                        chunkId_ = chunkInfo.chunkId_;
                    }
                    if (chunkInfo.hasChunkIndex()) {
                        setChunkIndex(chunkInfo.getChunkIndex());
                    }
                    if (chunkInfo.hasChunkHash()) {
                        setChunkHash(chunkInfo.getChunkHash());
                    }
                    return this;
                }

                @Override
                public Builder clone() {
                    return create().mergeFrom(buildPartialMessage());
                }

                /**
                 * Parses one ChunkInfo and merges it; on failure the fields read so far are merged
                 * before the exception is rethrown.
                 */
                @Override
                public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
                    try {
                        ChunkInfo chunkInfo = null;
                        try {
                            // parsePartialFrom declares no checked exception; this keeps the catch below legal
                            if (false) {
                                throw (InvalidProtocolBufferException) null;
                            }
                            chunkInfo = ChunkInfo.PARSER.parsePartialFrom(input, extensionRegistry);
                        } catch (InvalidProtocolBufferException e) {
                            chunkInfo = (ChunkInfo) e.getUnfinishedMessage();
                            throw e;
                        } finally {
                            if (chunkInfo != null) {
                                mergeFrom(chunkInfo);
                            }
                        }
                        return this;
                    } catch (Throwable undeclared) {
                        throw sneakyThrow(undeclared);
                    }
                }

                private void maybeForceBuilderInitialization() {}

                @Override
                public final boolean isInitialized() {
                    return true;
                }

                // Rethrows a checked exception without declaring it.
                private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            }
        }

        /**
         * Read side shared by ChunkInfo and ChunkInfo.Builder; MetaData's getChunkListOrBuilder
         * methods return this type.
         */
        public interface ChunkInfoOrBuilder extends MessageLiteOrBuilder {
            ByteString getChunkHash();

            String getChunkId();

            ByteString getChunkIdBytes();

            int getChunkIndex();

            MessageLite getDefaultInstanceForType();

            boolean hasChunkHash();

            boolean hasChunkId();

            boolean hasChunkIndex();

            @Override
            boolean isInitialized();
        }
    }

    /**
     * Read side for MetaData and its Builder; getChunkListList returns the message's own list on a
     * message but a read-only view on a Builder.
     */
    public interface MetaDataOrBuilder extends MessageLiteOrBuilder {
        MetaData.ChunkInfo getChunkList(int index);

        int getChunkListCount();

        List<MetaData.ChunkInfo> getChunkListList();

        ByteString getDefHash();

        long getDefRevision();

        String getDefVersion();

        ByteString getDefVersionBytes();

        MessageLite getDefaultInstanceForType();

        long getMaxChunkSize();

        int getNumOfChunks();

        MetaData.Strategy getSupportedQueryStrategy();

        long getTimestamp();

        long getTotalSize();

        boolean hasDefHash();

        boolean hasDefRevision();

        boolean hasDefVersion();

        boolean hasMaxChunkSize();

        boolean hasNumOfChunks();

        boolean hasSupportedQueryStrategy();

        boolean hasTimestamp();

        boolean hasTotalSize();

        @Override
        boolean isInitialized();
    }

    /**
     * Message pairing an optional MetaData (field 1) with a repeated DefData list (field 2) and
     * two uint32 fields, cookie (3) and ttl (4). Message has-bits are 1 meta_data, 2 cookie, 4
     * ttl; its Builder uses 1 meta_data, 2 def_data ownership, 4 cookie, 8 ttl. Response holds a
     * list of these as its field 3.
     */
    public static final class DefResponse extends GeneratedMessageLite implements DefResponseOrBuilder {
        /**
         * Tags: meta_data (1<<3)|2 = 10, def_data (2<<3)|2 = 18, cookie (3<<3)|0 = 24, ttl
         * (4<<3)|0 = 32.
         */
        public static final int COOKIE_FIELD_NUMBER = 3;
        public static final int DEF_DATA_FIELD_NUMBER = 2;
        public static final int META_DATA_FIELD_NUMBER = 1;
        public static final int TTL_FIELD_NUMBER = 4;
        public static final long serialVersionUID = 0L;
        public static Parser<DefResponse> PARSER = new AbstractParser() {
            @Override
            public Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
                return new DefResponse(input, extensionRegistry);
            }
        };
        /**
         * Its initFields reads MetaData.getDefaultInstance(), so MetaData, and through it
         * Strategy, are initialized before this default is complete.
         */
        public static final DefResponse defaultInstance = new DefResponse(true);
        public byte memoizedIsInitialized = -1;
        public int memoizedSerializedSize = -1;
        /**
         * Message has-bits: 1 meta_data, 2 cookie, 4 ttl; def_data has none and counts as present
         * when non-empty.
         */
        public int bitField0_;
        public int ttl_;
        public int cookie_;
        public List<DefData> defData_;
        /**
         * Never null after initFields; holds MetaData's default instance when field 1 is absent,
         * so getMetaData can be called without first checking hasMetaData.
         */
        public MetaData metaData_;

        static {
            defaultInstance.initFields();
        }

        public static DefResponse getDefaultInstance() {
            return defaultInstance;
        }

        private void initFields() {
            metaData_ = MetaData.getDefaultInstance();
            defData_ = Collections.emptyList();
            cookie_ = 0;
            ttl_ = 0;
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public static DefResponse parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static DefResponse parseFrom(ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        @Override
        public int getCookie() {
            return cookie_;
        }

        /**
         * Index must exist; an out-of-range index throws from the list.
         */
        @Override
        public DefData getDefData(int index) {
            return defData_.get(index);
        }

        @Override
        public int getDefDataCount() {
            return defData_.size();
        }

        /**
         * Returns the stored list itself; the parser and Builder.buildPartialMessage put
         * unmodifiable lists here.
         */
        @Override
        public List<DefData> getDefDataList() {
            return defData_;
        }

        public DefDataOrBuilder getDefDataOrBuilder(int index) {
            return defData_.get(index);
        }

        public List<? extends DefDataOrBuilder> getDefDataOrBuilderList() {
            return defData_;
        }

        /**
         * Returns MetaData's shared default, with every field absent, when hasMetaData is false.
         */
        @Override
        public MetaData getMetaData() {
            return metaData_;
        }

        @Override
        public Parser<DefResponse> getParserForType() {
            return PARSER;
        }

        /**
         * Example: a meta_data of 10 bytes, two DefData entries of 20 bytes each and cookie 1 give
         * (1 + 1 + 10) + 2 × (1 + 1 + 20) + (1 + 1) = 58 bytes.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) {
                size += CodedOutputStream.computeMessageSize(1, metaData_);
            }
            for (int index = 0; index < defData_.size(); index++) {
                size += CodedOutputStream.computeMessageSize(2, defData_.get(index));
            }
            if ((bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeUInt32Size(3, cookie_);
            }
            if ((bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeUInt32Size(4, ttl_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public int getTtl() {
            return ttl_;
        }

        @Override
        public boolean hasCookie() {
            return (bitField0_ & 2) == 2;
        }

        @Override
        public boolean hasMetaData() {
            return (bitField0_ & 1) == 1;
        }

        @Override
        public boolean hasTtl() {
            return (bitField0_ & 4) == 4;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Writes meta_data, then each DefData as its own field-2 record, then cookie and ttl, in
         * the order getSerializedSize counts them.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1) {
                output.writeMessage(1, metaData_);
            }
            for (int index = 0; index < defData_.size(); index++) {
                output.writeMessage(2, defData_.get(index));
            }
            if ((bitField0_ & 2) == 2) {
                output.writeUInt32(3, cookie_);
            }
            if ((bitField0_ & 4) == 4) {
                output.writeUInt32(4, ttl_);
            }
        }

        public static Builder newBuilder(DefResponse prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public static DefResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static DefResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        @Override
        public DefResponse getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        public DefResponse(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        public static DefResponse parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static DefResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static DefResponse parseFrom(InputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public DefResponse(boolean noInit) {}

        public static DefResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static DefResponse parseFrom(CodedInputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static DefResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * As in MetaData, a second meta_data record is merged into the first, and def_data entries
         * collect into a private ArrayList that the finally block wraps as unmodifiable.
         */
        public DefResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            try {
                initFields();
                int mutable_bitField0_ = 0;
                boolean done = false;
                try {
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                // subBuilder is made only when a meta_data was already read;
                                // merging then follows MetaData.Builder.mergeFrom, so chunk lists
                                // are appended and scalars overwritten.
                                MetaData.Builder subBuilder = null;
                                if ((bitField0_ & 1) == 1) {
                                    subBuilder = metaData_.toBuilder();
                                }
                                metaData_ = input.readMessage(MetaData.PARSER, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(metaData_);
                                    metaData_ = subBuilder.buildPartialMessage();
                                }
                                bitField0_ |= 1;
                                break;
                            }
                            case 18:
                                // Bit 2 of this local flag tracks ownership of defData_ during the
                                // parse and is separate from the message's cookie bit 2.
                                if ((mutable_bitField0_ & 2) != 2) {
                                    defData_ = new ArrayList<>();
                                    mutable_bitField0_ |= 2;
                                }
                                defData_.add(input.readMessage(DefData.PARSER, extensionRegistry));
                                break;
                            case 24:
                                bitField0_ |= 2;
                                // cookie is read as a raw varint into an int.
                                cookie_ = input.readRawVarint32();
                                break;
                            case 32:
                                bitField0_ |= 4;
                                ttl_ = input.readRawVarint32();
                                break;
                            default:
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    e.setUnfinishedMessage(this);
                    throw e;
                } catch (IOException e) {
                    InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
                    wrapped.setUnfinishedMessage(this);
                    throw wrapped;
                } finally {
                    if ((mutable_bitField0_ & 2) == 2) {
                        defData_ = Collections.unmodifiableList(defData_);
                    }
                    makeExtensionsImmutable();
                }
            } catch (Throwable undeclared) {
                throw sneakyThrow(undeclared);
            }
        }

        // Rethrows a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Builder bits: 1 meta_data, 2 def_data is a private ArrayList, 4 cookie, 8 ttl;
         * buildPartialMessage maps 4 to 2 and 8 to 4.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<DefResponse, Builder> implements DefResponseOrBuilder {
            public int bitField0_;
            public int cookie_;
            public int ttl_;
            public MetaData metaData_ = MetaData.getDefaultInstance();
            /**
             * Starts as the shared empty list; ensureDefDataIsMutable copies it before any change.
             */
            public List<DefData> defData_ = Collections.emptyList();

            public Builder() {
                maybeForceBuilderInitialization();
            }

            public static Builder create() {
                return new Builder();
            }

            /**
             * Copies the list into a new ArrayList and sets bit 2 the first time an edit comes
             * after construction, clear, build or adoption, so the shared empty list and lists
             * held by built messages are never changed.
             */
            private void ensureDefDataIsMutable() {
                if ((bitField0_ & 2) != 2) {
                    defData_ = new ArrayList<>(defData_);
                    bitField0_ |= 2;
                }
            }

            /**
             * Makes the list private first, then appends every element of values in order.
             */
            public Builder addAllDefData(Iterable<? extends DefData> values) {
                ensureDefDataIsMutable();
                AbstractMessageLite.Builder.addAll(values, defData_);
                return this;
            }

            public Builder addDefData(DefData value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureDefDataIsMutable();
                defData_.add(value);
                return this;
            }

            public MessageLite buildPartial() {
                return buildPartialMessage();
            }

            /**
             * Clears builder bit 4, cookie in the Builder layout; in the message, bit 4 is ttl.
             */
            public Builder clearCookie() {
                bitField0_ = (bitField0_ & ~4);
                cookie_ = 0;
                return this;
            }

            /**
             * Returns to the shared empty list and clears the ownership bit.
             */
            public Builder clearDefData() {
                defData_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~2);
                return this;
            }

            /**
             * Resets to MetaData's default instance and clears bit 1.
             */
            public Builder clearMetaData() {
                metaData_ = MetaData.getDefaultInstance();
                bitField0_ = (bitField0_ & ~1);
                return this;
            }

            /**
             * Clears builder bit 8, ttl's bit in this layout.
             */
            public Builder clearTtl() {
                bitField0_ = (bitField0_ & ~8);
                ttl_ = 0;
                return this;
            }

            @Override
            public int getCookie() {
                return cookie_;
            }

            @Override
            public DefData getDefData(int index) {
                return defData_.get(index);
            }

            @Override
            public int getDefDataCount() {
                return defData_.size();
            }

            /**
             * Read-only view of the builder's current list.
             */
            @Override
            public List<DefData> getDefDataList() {
                return Collections.unmodifiableList(defData_);
            }

            @Override
            public MetaData getMetaData() {
                return metaData_;
            }

            @Override
            public int getTtl() {
                return ttl_;
            }

            @Override
            public boolean hasCookie() {
                return (bitField0_ & 4) == 4;
            }

            @Override
            public boolean hasMetaData() {
                return (bitField0_ & 1) == 1;
            }

            @Override
            public boolean hasTtl() {
                return (bitField0_ & 8) == 8;
            }

            /**
             * Merges into an existing non-default meta_data through MetaData.Builder, so chunk
             * lists are appended and the nested strategy merged; with nothing present, or the
             * shared default present, value is stored as is. Bit 1 is set either way.
             */
            public Builder mergeMetaData(MetaData value) {
                if ((bitField0_ & 1) == 1 && metaData_ != MetaData.getDefaultInstance()) {
                    metaData_ = MetaData.newBuilder(metaData_).mergeFrom(value).buildPartialMessage();
                } else {
                    metaData_ = value;
                }
                bitField0_ |= 1;
                return this;
            }

            /**
             * Makes the list private first, so removing never alters a list held by a built
             * message.
             */
            public Builder removeDefData(int index) {
                ensureDefDataIsMutable();
                defData_.remove(index);
                return this;
            }

            /**
             * Sets builder bit 4; buildPartialMessage maps it to message bit 2.
             */
            public Builder setCookie(int value) {
                bitField0_ |= 4;
                cookie_ = value;
                return this;
            }

            public Builder setDefData(int index, DefData value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureDefDataIsMutable();
                defData_.set(index, value);
                return this;
            }

            /**
             * Replaces meta_data outright, unlike mergeMetaData, after rejecting null.
             */
            public Builder setMetaData(MetaData value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                metaData_ = value;
                bitField0_ |= 1;
                return this;
            }

            /**
             * Sets builder bit 8; buildPartialMessage maps it to message bit 4.
             */
            public Builder setTtl(int value) {
                bitField0_ |= 8;
                ttl_ = value;
                return this;
            }

            @Override
            public DefResponse build() {
                DefResponse result = buildPartialMessage();
                if (!result.isInitialized()) {
                    throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Bit map: builder 1 to message 1, 4 to 2, 8 to 4; builder bit 2 is list ownership and
             * is dropped. Example: builder bits 0xF yield message bits 0x7, and bit 2 is also
             * cleared in the builder itself.
             */
            public DefResponse buildPartialMessage() {
                DefResponse defResponse = new DefResponse(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }
                defResponse.metaData_ = metaData_;
                // Wraps an owned list as unmodifiable and gives up ownership, so message and
                // builder share it until the builder's next edit copies it.
                if ((bitField0_ & 2) == 2) {
                    defData_ = Collections.unmodifiableList(defData_);
                    bitField0_ = (bitField0_ & ~2);
                }
                defResponse.defData_ = defData_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 2;
                }
                defResponse.cookie_ = cookie_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 4;
                }
                defResponse.ttl_ = ttl_;
                defResponse.bitField0_ = to_bitField0_;
                return defResponse;
            }

            @Override
            public Builder clear() {
                super.clear();
                metaData_ = MetaData.getDefaultInstance();
                bitField0_ = (bitField0_ & ~1);
                defData_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~2);
                cookie_ = 0;
                bitField0_ = (bitField0_ & ~4);
                ttl_ = 0;
                bitField0_ = (bitField0_ & ~8);
                return this;
            }

            @Override
            public DefResponse getDefaultInstanceForType() {
                return DefResponse.getDefaultInstance();
            }

            public Builder addDefData(int index, DefData value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureDefDataIsMutable();
                defData_.add(index, value);
                return this;
            }

            /**
             * meta_data is merged rather than replaced, def_data entries are appended or the list
             * object adopted when the builder's is empty, and cookie and ttl overwrite when
             * present.
             */
            @Override
            public Builder mergeFrom(DefResponse defResponse) {
                if (defResponse == DefResponse.getDefaultInstance()) {
                    return this;
                }
                if (defResponse.hasMetaData()) {
                    mergeMetaData(defResponse.getMetaData());
                }
                if (!defResponse.defData_.isEmpty()) {
                    if (defData_.isEmpty()) {
                        defData_ = defResponse.defData_;
                        bitField0_ = (bitField0_ & ~2);
                    } else {
                        ensureDefDataIsMutable();
                        defData_.addAll(defResponse.defData_);
                    }
                }
                if (defResponse.hasCookie()) {
                    setCookie(defResponse.getCookie());
                }
                if (defResponse.hasTtl()) {
                    setTtl(defResponse.getTtl());
                }
                return this;
            }

            public Builder setDefData(int index, DefData.Builder builderForValue) {
                ensureDefDataIsMutable();
                defData_.set(index, builderForValue.build());
                return this;
            }

            /**
             * Stores a snapshot built from builderForValue, so later changes to that builder do
             * not reach this one.
             */
            public Builder setMetaData(MetaData.Builder builderForValue) {
                metaData_ = builderForValue.build();
                bitField0_ |= 1;
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartialMessage());
            }

            public Builder addDefData(DefData.Builder builderForValue) {
                ensureDefDataIsMutable();
                defData_.add(builderForValue.build());
                return this;
            }

            public Builder addDefData(int index, DefData.Builder builderForValue) {
                ensureDefDataIsMutable();
                defData_.add(index, builderForValue.build());
                return this;
            }

            /**
             * Parses one DefResponse and merges it; on failure the fields read so far, including
             * def_data entries, are merged before the exception is rethrown.
             */
            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
                try {
                    DefResponse response = null;
                    try {
                        // parsePartialFrom declares no checked exception; this keeps the catch below legal
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        response = DefResponse.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        response = (DefResponse) e.getUnfinishedMessage();
                        throw e;
                    } finally {
                        if (response != null) {
                            mergeFrom(response);
                        }
                    }
                    return this;
                } catch (Throwable undeclared) {
                    throw sneakyThrow(undeclared);
                }
            }

            private void maybeForceBuilderInitialization() {}

            @Override
            public final boolean isInitialized() {
                return true;
            }

            // Rethrows a checked exception without declaring it.
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }

    /**
     * Read side shared by DefResponse and its Builder; Response's getDefResponseOrBuilder methods
     * return this type.
     */
    public interface DefResponseOrBuilder extends MessageLiteOrBuilder {
        int getCookie();

        DefData getDefData(int index);

        int getDefDataCount();

        List<DefData> getDefDataList();

        MessageLite getDefaultInstanceForType();

        MetaData getMetaData();

        int getTtl();

        boolean hasCookie();

        boolean hasMetaData();

        boolean hasTtl();

        @Override
        boolean isInitialized();
    }

    /**
     * Top-level reply message: version (1, uint32), result_code (2, ResultCode enum) and a
     * repeated DefResponse list (3). Message and Builder both use has-bits 1 version and 2
     * result_code; bit 4 exists only in the Builder, for ownership of the list.
     */
    public static final class Response extends GeneratedMessageLite implements ResponseOrBuilder {
        /**
         * Tags: version (1<<3)|0 = 8, result_code (2<<3)|0 = 16, def_response (3<<3)|2 = 26.
         */
        public static final int DEF_RESPONSE_FIELD_NUMBER = 3;
        public static final int RESULT_CODE_FIELD_NUMBER = 2;
        public static final int VERSION_FIELD_NUMBER = 1;
        public static final long serialVersionUID = 0L;
        public static Parser<Response> PARSER = new AbstractParser() {
            @Override
            public Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
                return new Response(input, extensionRegistry);
            }
        };
        public static final Response defaultInstance = new Response(true);
        public byte memoizedIsInitialized = -1;
        public int memoizedSerializedSize = -1;
        public List<DefResponse> defResponse_;
        public int bitField0_;
        /**
         * UNKNOWN after initFields; an unrecognized number on the wire leaves it there with
         * hasResultCode false.
         */
        public ResultCode resultCode_;
        public int version_;

        static {
            defaultInstance.initFields();
        }

        public static Response getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Absent values are version 0, result code UNKNOWN and the shared empty list.
         */
        private void initFields() {
            version_ = 0;
            resultCode_ = ResultCode.UNKNOWN;
            defResponse_ = Collections.emptyList();
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public static Response parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static Response parseFrom(ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        @Override
        public DefResponse getDefResponse(int index) {
            return defResponse_.get(index);
        }

        @Override
        public int getDefResponseCount() {
            return defResponse_.size();
        }

        @Override
        public List<DefResponse> getDefResponseList() {
            return defResponse_;
        }

        public DefResponseOrBuilder getDefResponseOrBuilder(int index) {
            return defResponse_.get(index);
        }

        public List<? extends DefResponseOrBuilder> getDefResponseOrBuilderList() {
            return defResponse_;
        }

        @Override
        public Parser<Response> getParserForType() {
            return PARSER;
        }

        /**
         * Returns UNKNOWN when the field is absent; hasResultCode separates that from an explicit
         * UNKNOWN sent as number 0.
         */
        @Override
        public ResultCode getResultCode() {
            return resultCode_;
        }

        /**
         * Example: version 2, result code SUCCESS and no def_response entries give (1 + 1) + (1 +
         * 1) = 4 bytes; computeEnumSize counts the enum's number as a varint.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) {
                size += CodedOutputStream.computeUInt32Size(1, version_);
            }
            if ((bitField0_ & 2) == 2) {
                // getNumber is read at size time, so the bytes counted are those of the stored
                // constant's wire number, e.g. 1 for SUCCESS.
                size += CodedOutputStream.computeEnumSize(2, resultCode_.getNumber());
            }
            for (int index = 0; index < defResponse_.size(); index++) {
                size += CodedOutputStream.computeMessageSize(3, defResponse_.get(index));
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public int getVersion() {
            return version_;
        }

        @Override
        public boolean hasResultCode() {
            return (bitField0_ & 2) == 2;
        }

        @Override
        public boolean hasVersion() {
            return (bitField0_ & 1) == 1;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Writes version, result_code as its wire number, and each DefResponse as a separate
         * field-3 record.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1) {
                output.writeUInt32(1, version_);
            }
            if ((bitField0_ & 2) == 2) {
                output.writeEnum(2, resultCode_.getNumber());
            }
            for (int index = 0; index < defResponse_.size(); index++) {
                output.writeMessage(3, defResponse_.get(index));
            }
        }

        public static Builder newBuilder(Response prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public static Response parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static Response parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        @Override
        public Response getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        public Response(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        public static Response parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Response parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Response parseFrom(InputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public Response(boolean noInit) {}

        public static Response parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Response parseFrom(CodedInputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static Response parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads version, maps result_code numbers through ResultCode.valueOf, and collects
         * def_response entries into a private list frozen in the finally block.
         */
        public Response(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            try {
                initFields();
                int mutable_bitField0_ = 0;
                boolean done = false;
                try {
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                bitField0_ |= 1;
                                version_ = input.readRawVarint32();
                                break;
                            // The number is read first and then looked up; for a number with no
                            // constant, e.g. 9, nothing is recorded, so the field stays UNKNOWN
                            // and absent and the number is not kept anywhere.
                            case 16: {
                                ResultCode value = ResultCode.valueOf(input.readRawVarint32());
                                if (value != null) {
                                    bitField0_ |= 2;
                                    resultCode_ = value;
                                }
                                break;
                            }
                            case 26:
                                // Bit 4 of the local flag marks that defResponse_ is this parse's
                                // own ArrayList, so the shared empty list is never added to.
                                if ((mutable_bitField0_ & 4) != 4) {
                                    defResponse_ = new ArrayList<>();
                                    mutable_bitField0_ |= 4;
                                }
                                defResponse_.add(input.readMessage(DefResponse.PARSER, extensionRegistry));
                                break;
                            default:
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    e.setUnfinishedMessage(this);
                    throw e;
                } catch (IOException e) {
                    InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
                    wrapped.setUnfinishedMessage(this);
                    throw wrapped;
                } finally {
                    if ((mutable_bitField0_ & 4) == 4) {
                        defResponse_ = Collections.unmodifiableList(defResponse_);
                    }
                    makeExtensionsImmutable();
                }
            } catch (Throwable undeclared) {
                throw sneakyThrow(undeclared);
            }
        }

        // Rethrows a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Builder bits: 1 version, 2 result_code, 4 def_response is a private ArrayList; the first
         * two map one to one onto the message.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<Response, Builder> implements ResponseOrBuilder {
            public int bitField0_;
            public int version_;
            /**
             * Starts at UNKNOWN, matching the message default.
             */
            public ResultCode resultCode_ = ResultCode.UNKNOWN;
            public List<DefResponse> defResponse_ = Collections.emptyList();

            public Builder() {
                maybeForceBuilderInitialization();
            }

            public static Builder create() {
                return new Builder();
            }

            /**
             * Copies the list into a new ArrayList and sets bit 4 the first time an edit follows
             * construction, clear, build or adoption of another message's list.
             */
            private void ensureDefResponseIsMutable() {
                if ((bitField0_ & 4) != 4) {
                    defResponse_ = new ArrayList<>(defResponse_);
                    bitField0_ |= 4;
                }
            }

            public Builder addAllDefResponse(Iterable<? extends DefResponse> values) {
                ensureDefResponseIsMutable();
                AbstractMessageLite.Builder.addAll(values, defResponse_);
                return this;
            }

            public Builder addDefResponse(DefResponse value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureDefResponseIsMutable();
                defResponse_.add(value);
                return this;
            }

            public MessageLite buildPartial() {
                return buildPartialMessage();
            }

            public Builder clearDefResponse() {
                defResponse_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~4);
                return this;
            }

            /**
             * Clears bit 2 and resets to UNKNOWN.
             */
            public Builder clearResultCode() {
                bitField0_ = (bitField0_ & ~2);
                resultCode_ = ResultCode.UNKNOWN;
                return this;
            }

            public Builder clearVersion() {
                bitField0_ = (bitField0_ & ~1);
                version_ = 0;
                return this;
            }

            @Override
            public DefResponse getDefResponse(int index) {
                return defResponse_.get(index);
            }

            @Override
            public int getDefResponseCount() {
                return defResponse_.size();
            }

            @Override
            public List<DefResponse> getDefResponseList() {
                // Read-only view of the builder's current list.
                return Collections.unmodifiableList(defResponse_);
            }

            @Override
            public ResultCode getResultCode() {
                return resultCode_;
            }

            @Override
            public int getVersion() {
                return version_;
            }

            @Override
            public boolean hasResultCode() {
                return (bitField0_ & 2) == 2;
            }

            @Override
            public boolean hasVersion() {
                return (bitField0_ & 1) == 1;
            }

            public Builder removeDefResponse(int index) {
                ensureDefResponseIsMutable();
                defResponse_.remove(index);
                return this;
            }

            public Builder setDefResponse(int index, DefResponse value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureDefResponseIsMutable();
                defResponse_.set(index, value);
                return this;
            }

            /**
             * Null is rejected; there is no setter taking an int, so a number must be mapped with
             * ResultCode.valueOf first, which returns null for numbers with no constant.
             */
            public Builder setResultCode(ResultCode value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 2;
                resultCode_ = value;
                return this;
            }

            /**
             * Any int is accepted and written as a uint32 varint.
             */
            public Builder setVersion(int value) {
                bitField0_ |= 1;
                version_ = value;
                return this;
            }

            @Override
            public Response build() {
                Response result = buildPartialMessage();
                if (!result.isInitialized()) {
                    throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Bits 1 and 2 carry over unchanged; bit 4, list ownership, is not copied to the
             * message and is cleared in the builder after the list is wrapped.
             */
            public Response buildPartialMessage() {
                Response response = new Response(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }
                response.version_ = version_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                response.resultCode_ = resultCode_;
                if ((bitField0_ & 4) == 4) {
                    defResponse_ = Collections.unmodifiableList(defResponse_);
                    bitField0_ = (bitField0_ & ~4);
                }
                response.defResponse_ = defResponse_;
                response.bitField0_ = to_bitField0_;
                return response;
            }

            @Override
            public Builder clear() {
                super.clear();
                version_ = 0;
                bitField0_ = (bitField0_ & ~1);
                resultCode_ = ResultCode.UNKNOWN;
                bitField0_ = (bitField0_ & ~2);
                defResponse_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~4);
                return this;
            }

            @Override
            public Response getDefaultInstanceForType() {
                return Response.getDefaultInstance();
            }

            public Builder addDefResponse(int index, DefResponse value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureDefResponseIsMutable();
                defResponse_.add(index, value);
                return this;
            }

            /**
             * version and result_code overwrite when present; def_response entries are appended,
             * or the list object adopted when the builder's is empty. The DefResponse entries
             * themselves are collected, not merged with one another.
             */
            @Override
            public Builder mergeFrom(Response response) {
                if (response == Response.getDefaultInstance()) {
                    return this;
                }
                if (response.hasVersion()) {
                    setVersion(response.getVersion());
                }
                if (response.hasResultCode()) {
                    setResultCode(response.getResultCode());
                }
                if (!response.defResponse_.isEmpty()) {
                    if (defResponse_.isEmpty()) {
                        defResponse_ = response.defResponse_;
                        bitField0_ = (bitField0_ & ~4);
                    } else {
                        ensureDefResponseIsMutable();
                        defResponse_.addAll(response.defResponse_);
                    }
                }
                return this;
            }

            /**
             * Stores a snapshot built from builderForValue at index, which must already exist.
             */
            public Builder setDefResponse(int index, DefResponse.Builder builderForValue) {
                ensureDefResponseIsMutable();
                defResponse_.set(index, builderForValue.build());
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartialMessage());
            }

            public Builder addDefResponse(DefResponse.Builder builderForValue) {
                ensureDefResponseIsMutable();
                defResponse_.add(builderForValue.build());
                return this;
            }

            public Builder addDefResponse(int index, DefResponse.Builder builderForValue) {
                ensureDefResponseIsMutable();
                defResponse_.add(index, builderForValue.build());
                return this;
            }

            /**
             * Parses one Response and merges it; on failure the fields read so far are merged
             * before the exception is rethrown.
             */
            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
                try {
                    Response response = null;
                    try {
                        // parsePartialFrom declares no checked exception; this keeps the catch below legal
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        response = Response.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        response = (Response) e.getUnfinishedMessage();
                        throw e;
                    } finally {
                        if (response != null) {
                            mergeFrom(response);
                        }
                    }
                    return this;
                } catch (Throwable undeclared) {
                    throw sneakyThrow(undeclared);
                }
            }

            private void maybeForceBuilderInitialization() {}

            @Override
            public final boolean isInitialized() {
                return true;
            }

            // Rethrows a checked exception without declaring it.
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }

    /**
     * Read side shared by Response and Response.Builder.
     */
    public interface ResponseOrBuilder extends MessageLiteOrBuilder {
        DefResponse getDefResponse(int index);

        int getDefResponseCount();

        List<DefResponse> getDefResponseList();

        MessageLite getDefaultInstanceForType();

        ResultCode getResultCode();

        int getVersion();

        boolean hasResultCode();

        boolean hasVersion();

        @Override
        boolean isInitialized();
    }

    /**
     * Request message with seven fields: version (1, uint32), client_guid (2, bytes),
     * client_product_package (3, string), client_product_version (4, uint32),
     * client_component_version (5, string), a repeated DefRequest list def_query_list (6) and
     * partner_key (7, string). Message bits are 1, 2, 4, 8 and 0x10 for fields 1 to 5 and 0x20 for
     * partner_key; the Builder puts list ownership at 0x20 and moves partner_key to 0x40.
     */
    public static final class Query extends GeneratedMessageLite implements QueryOrBuilder {
        /**
         * Tags are (number << 3) | wire type: 8, 18, 26, 32, 42, 50 and 58 for fields 1 to 7, with
         * the uint32 fields 1 and 4 on wire type 0 and the rest on wire type 2.
         */
        public static final int CLIENT_COMPONENT_VERSION_FIELD_NUMBER = 5;
        public static final int CLIENT_GUID_FIELD_NUMBER = 2;
        public static final int CLIENT_PRODUCT_PACKAGE_FIELD_NUMBER = 3;
        public static final int CLIENT_PRODUCT_VERSION_FIELD_NUMBER = 4;
        public static final int DEF_QUERY_LIST_FIELD_NUMBER = 6;
        public static final int PARTNER_KEY_FIELD_NUMBER = 7;
        public static final int VERSION_FIELD_NUMBER = 1;
        public static final long serialVersionUID = 0L;
        public static Parser<Query> PARSER = new AbstractParser() {
            @Override
            public Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
                return new Query(input, extensionRegistry);
            }
        };
        public static final Query defaultInstance = new Query(true);
        public byte memoizedIsInitialized = -1;
        public int memoizedSerializedSize = -1;
        /**
         * Message has-bits: 1 version, 2 client_guid, 4 client_product_package, 8
         * client_product_version, 0x10 client_component_version, 0x20 partner_key.
         */
        public int bitField0_;
        /**
         * Holds a String or raw ByteString, converted lazily by getPartnerKey and
         * getPartnerKeyBytes.
         */
        public Object partnerKey_;
        public List<DefRequest> defQueryList_;
        public Object clientComponentVersion_;
        public int clientProductVersion_;
        public Object clientProductPackage_;
        /**
         * Kept as raw bytes with no string conversion; ByteString.EMPTY when absent.
         */
        public ByteString clientGuid_;
        public int version_;

        static {
            defaultInstance.initFields();
        }

        public static Query getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Absent values: 0 for the two ints, ByteString.EMPTY for client_guid, "" for the three
         * strings and the shared empty list for def_query_list.
         */
        private void initFields() {
            version_ = 0;
            clientGuid_ = ByteString.EMPTY;
            clientProductPackage_ = "";
            clientProductVersion_ = 0;
            clientComponentVersion_ = "";
            defQueryList_ = Collections.emptyList();
            partnerKey_ = "";
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public static Query parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static Query parseFrom(ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        @Override
        public String getClientComponentVersion() {
            // Stored as String or ByteString; decoded on demand and cached as String only when bytes.isValidUtf8()
            // is true.
            final Object ref = clientComponentVersion_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bytes = (ByteString) ref;
            String string = bytes.toStringUtf8();
            if (bytes.isValidUtf8()) {
                clientComponentVersion_ = string;
            }
            return string;
        }

        /**
         * Encodes a stored String once and keeps the ByteString; serialization calls this and
         * leaves the field as bytes.
         */
        @Override
        public ByteString getClientComponentVersionBytes() {
            final Object ref = clientComponentVersion_;
            if (ref instanceof String) {
                ByteString bytes = ByteString.copyFromUtf8((String) ref);
                clientComponentVersion_ = bytes;
                return bytes;
            }
            return (ByteString) ref;
        }

        @Override
        public ByteString getClientGuid() {
            return clientGuid_;
        }

        /**
         * Same lazy scheme as getClientComponentVersion: valid UTF-8 bytes are replaced by their
         * String on the first call, while bytes that are not valid UTF-8 stay stored and are
         * decoded again on each call.
         */
        @Override
        public String getClientProductPackage() {
            final Object ref = clientProductPackage_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bytes = (ByteString) ref;
            String string = bytes.toStringUtf8();
            if (bytes.isValidUtf8()) {
                clientProductPackage_ = string;
            }
            return string;
        }

        @Override
        public ByteString getClientProductPackageBytes() {
            final Object ref = clientProductPackage_;
            if (ref instanceof String) {
                ByteString bytes = ByteString.copyFromUtf8((String) ref);
                clientProductPackage_ = bytes;
                return bytes;
            }
            return (ByteString) ref;
        }

        @Override
        public int getClientProductVersion() {
            return clientProductVersion_;
        }

        /**
         * Index must exist; an out-of-range index throws from the list.
         */
        @Override
        public DefRequest getDefQueryList(int index) {
            return defQueryList_.get(index);
        }

        @Override
        public int getDefQueryListCount() {
            return defQueryList_.size();
        }

        @Override
        public List<DefRequest> getDefQueryListList() {
            return defQueryList_;
        }

        public DefRequestOrBuilder getDefQueryListOrBuilder(int index) {
            return defQueryList_.get(index);
        }

        public List<? extends DefRequestOrBuilder> getDefQueryListOrBuilderList() {
            return defQueryList_;
        }

        @Override
        public Parser<Query> getParserForType() {
            return PARSER;
        }

        @Override
        public String getPartnerKey() {
            // Same scheme: the decoded String replaces the bytes only when bytes.isValidUtf8() is true.
            final Object ref = partnerKey_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bytes = (ByteString) ref;
            String string = bytes.toStringUtf8();
            if (bytes.isValidUtf8()) {
                partnerKey_ = string;
            }
            return string;
        }

        /**
         * Encodes a stored String once and keeps the ByteString.
         */
        @Override
        public ByteString getPartnerKeyBytes() {
            final Object ref = partnerKey_;
            if (ref instanceof String) {
                ByteString bytes = ByteString.copyFromUtf8((String) ref);
                partnerKey_ = bytes;
                return bytes;
            }
            return (ByteString) ref;
        }

        /**
         * Example: version 1, a 16-byte client_guid and client_product_package "x" give (1 + 1) +
         * (1 + 1 + 16) + (1 + 1 + 1) = 23 bytes.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) {
                size += CodedOutputStream.computeUInt32Size(1, version_);
            }
            if ((bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeBytesSize(2, clientGuid_);
            }
            if ((bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeBytesSize(3, getClientProductPackageBytes());
            }
            if ((bitField0_ & 8) == 8) {
                size += CodedOutputStream.computeUInt32Size(4, clientProductVersion_);
            }
            if ((bitField0_ & 0x10) == 16) {
                size += CodedOutputStream.computeBytesSize(5, getClientComponentVersionBytes());
            }
            // Each DefRequest adds its own cached size plus a one-byte tag and a length varint.
            for (int index = 0; index < defQueryList_.size(); index++) {
                size += CodedOutputStream.computeMessageSize(6, defQueryList_.get(index));
            }
            // partner_key is tested with message bit 0x20, its bit in this layout; in the Builder
            // the same field is 0x40.
            if ((bitField0_ & 0x20) == 32) {
                size += CodedOutputStream.computeBytesSize(7, getPartnerKeyBytes());
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public int getVersion() {
            return version_;
        }

        @Override
        public boolean hasClientComponentVersion() {
            return (bitField0_ & 0x10) == 16;
        }

        @Override
        public boolean hasClientGuid() {
            return (bitField0_ & 2) == 2;
        }

        @Override
        public boolean hasClientProductPackage() {
            return (bitField0_ & 4) == 4;
        }

        @Override
        public boolean hasClientProductVersion() {
            return (bitField0_ & 8) == 8;
        }

        /**
         * Reads message bit 0x20.
         */
        @Override
        public boolean hasPartnerKey() {
            return (bitField0_ & 0x20) == 32;
        }

        @Override
        public boolean hasVersion() {
            return (bitField0_ & 1) == 1;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Writes fields in number order 1 to 7, with every def_query_list entry before
         * partner_key, matching getSerializedSize.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1) {
                output.writeUInt32(1, version_);
            }
            if ((bitField0_ & 2) == 2) {
                output.writeBytes(2, clientGuid_);
            }
            if ((bitField0_ & 4) == 4) {
                output.writeBytes(3, getClientProductPackageBytes());
            }
            if ((bitField0_ & 8) == 8) {
                output.writeUInt32(4, clientProductVersion_);
            }
            if ((bitField0_ & 0x10) == 16) {
                output.writeBytes(5, getClientComponentVersionBytes());
            }
            for (int index = 0; index < defQueryList_.size(); index++) {
                output.writeMessage(6, defQueryList_.get(index));
            }
            if ((bitField0_ & 0x20) == 32) {
                output.writeBytes(7, getPartnerKeyBytes());
            }
        }

        public static Builder newBuilder(Query prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public static Query parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static Query parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        @Override
        public Query getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        public Query(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        public static Query parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Query parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Query parseFrom(InputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public Query(boolean noInit) {}

        public static Query parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Query parseFrom(CodedInputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static Query parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads each field by tag, stores the three string fields as undecoded bytes, and collects
         * def_query_list entries into a private list frozen in the finally block.
         */
        public Query(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            try {
                initFields();
                // Bit 0x20 of this local flag marks that defQueryList_ is this parse's own
                // ArrayList; it is separate from the message's partner_key bit 0x20.
                int mutable_bitField0_ = 0;
                boolean done = false;
                try {
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                bitField0_ |= 1;
                                version_ = input.readRawVarint32();
                                break;
                            case 18:
                                bitField0_ |= 2;
                                clientGuid_ = input.readBytes();
                                break;
                            case 26:
                                bitField0_ |= 4;
                                // Package name stored as undecoded bytes; getClientProductPackage
                                // converts on demand.
                                clientProductPackage_ = input.readBytes();
                                break;
                            case 32:
                                bitField0_ |= 8;
                                clientProductVersion_ = input.readRawVarint32();
                                break;
                            case 42:
                                bitField0_ |= 0x10;
                                clientComponentVersion_ = input.readBytes();
                                break;
                            case 50:
                                if ((mutable_bitField0_ & 0x20) != 32) {
                                    defQueryList_ = new ArrayList<>();
                                    mutable_bitField0_ |= 0x20;
                                }
                                // Each entry is parsed by DefRequest.PARSER from exactly its
                                // length-prefixed bytes and appended in wire order.
                                defQueryList_.add(input.readMessage(DefRequest.PARSER, extensionRegistry));
                                break;
                            case 58:
                                bitField0_ |= 0x20;
                                partnerKey_ = input.readBytes();
                                break;
                            default:
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    e.setUnfinishedMessage(this);
                    throw e;
                } catch (IOException e) {
                    InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
                    wrapped.setUnfinishedMessage(this);
                    throw wrapped;
                } finally {
                    // Freezes only a list made by this parse; this also runs on failure, so the
                    // unfinished message holds an unmodifiable list.
                    if ((mutable_bitField0_ & 0x20) == 32) {
                        defQueryList_ = Collections.unmodifiableList(defQueryList_);
                    }
                    makeExtensionsImmutable();
                }
            } catch (Throwable undeclared) {
                throw sneakyThrow(undeclared);
            }
        }

        // Rethrows a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Builder bits: 1 version, 2 client_guid, 4 client_product_package, 8
         * client_product_version, 0x10 client_component_version, 0x20 def_query_list is a private
         * ArrayList, 0x40 partner_key.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<Query, Builder> implements QueryOrBuilder {
            public int bitField0_;
            public int clientProductVersion_;
            public int version_;
            public ByteString clientGuid_ = ByteString.EMPTY;
            public Object clientProductPackage_ = "";
            public Object clientComponentVersion_ = "";
            /**
             * Starts as the shared empty list; ensureDefQueryListIsMutable copies it before any
             * change.
             */
            public List<DefRequest> defQueryList_ = Collections.emptyList();
            public Object partnerKey_ = "";

            public Builder() {
                maybeForceBuilderInitialization();
            }

            public static Builder create() {
                return new Builder();
            }

            /**
             * Copies the list into a new ArrayList and sets bit 0x20 the first time an edit
             * follows construction, clear, build or adoption of another message's list.
             */
            private void ensureDefQueryListIsMutable() {
                if ((bitField0_ & 0x20) != 32) {
                    defQueryList_ = new ArrayList<>(defQueryList_);
                    bitField0_ |= 0x20;
                }
            }

            /**
             * Makes the list private first, then appends every element of values in order.
             */
            public Builder addAllDefQueryList(Iterable<? extends DefRequest> values) {
                ensureDefQueryListIsMutable();
                AbstractMessageLite.Builder.addAll(values, defQueryList_);
                return this;
            }

            public Builder addDefQueryList(DefRequest value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureDefQueryListIsMutable();
                defQueryList_.add(value);
                return this;
            }

            public MessageLite buildPartial() {
                return buildPartialMessage();
            }

            /**
             * Reads "" from the default message and clears bit 0x10.
             */
            public Builder clearClientComponentVersion() {
                bitField0_ = (bitField0_ & ~0x10);
                clientComponentVersion_ = Query.getDefaultInstance().getClientComponentVersion();
                return this;
            }

            /**
             * Resets to ByteString.EMPTY from the default message and clears bit 2.
             */
            public Builder clearClientGuid() {
                bitField0_ = (bitField0_ & ~2);
                clientGuid_ = Query.getDefaultInstance().getClientGuid();
                return this;
            }

            public Builder clearClientProductPackage() {
                bitField0_ = (bitField0_ & ~4);
                clientProductPackage_ = Query.getDefaultInstance().getClientProductPackage();
                return this;
            }

            public Builder clearClientProductVersion() {
                bitField0_ = (bitField0_ & ~8);
                clientProductVersion_ = 0;
                return this;
            }

            /**
             * Returns to the shared empty list and clears the ownership bit 0x20.
             */
            public Builder clearDefQueryList() {
                defQueryList_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x20);
                return this;
            }

            /**
             * Clears builder bit 0x40, partner_key's bit in this layout; 0x20 is the
             * list-ownership bit here.
             */
            public Builder clearPartnerKey() {
                bitField0_ = (bitField0_ & ~0x40);
                partnerKey_ = Query.getDefaultInstance().getPartnerKey();
                return this;
            }

            public Builder clearVersion() {
                bitField0_ = (bitField0_ & ~1);
                version_ = 0;
                return this;
            }

            /**
             * Caches the decoded String unconditionally, valid UTF-8 or not.
             */
            @Override
            public String getClientComponentVersion() {
                Object ref = clientComponentVersion_;
                if (!(ref instanceof String)) {
                    String string = ((ByteString) ref).toStringUtf8();
                    clientComponentVersion_ = string;
                    return string;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getClientComponentVersionBytes() {
                Object ref = clientComponentVersion_;
                if (ref instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) ref);
                    clientComponentVersion_ = bytes;
                    return bytes;
                } else {
                    return (ByteString) ref;
                }
            }

            @Override
            public ByteString getClientGuid() {
                return clientGuid_;
            }

            @Override
            public String getClientProductPackage() {
                Object ref = clientProductPackage_;
                if (!(ref instanceof String)) {
                    String string = ((ByteString) ref).toStringUtf8();
                    clientProductPackage_ = string;
                    return string;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getClientProductPackageBytes() {
                Object ref = clientProductPackage_;
                if (ref instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) ref);
                    clientProductPackage_ = bytes;
                    return bytes;
                } else {
                    return (ByteString) ref;
                }
            }

            @Override
            public int getClientProductVersion() {
                return clientProductVersion_;
            }

            @Override
            public DefRequest getDefQueryList(int index) {
                return defQueryList_.get(index);
            }

            @Override
            public int getDefQueryListCount() {
                return defQueryList_.size();
            }

            /**
             * Read-only view of the builder's current list.
             */
            @Override
            public List<DefRequest> getDefQueryListList() {
                return Collections.unmodifiableList(defQueryList_);
            }

            @Override
            public String getPartnerKey() {
                Object ref = partnerKey_;
                if (!(ref instanceof String)) {
                    String string = ((ByteString) ref).toStringUtf8();
                    partnerKey_ = string;
                    return string;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getPartnerKeyBytes() {
                Object ref = partnerKey_;
                if (ref instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) ref);
                    partnerKey_ = bytes;
                    return bytes;
                } else {
                    return (ByteString) ref;
                }
            }

            @Override
            public int getVersion() {
                return version_;
            }

            @Override
            public boolean hasClientComponentVersion() {
                return (bitField0_ & 0x10) == 16;
            }

            @Override
            public boolean hasClientGuid() {
                return (bitField0_ & 2) == 2;
            }

            @Override
            public boolean hasClientProductPackage() {
                return (bitField0_ & 4) == 4;
            }

            @Override
            public boolean hasClientProductVersion() {
                return (bitField0_ & 8) == 8;
            }

            /**
             * Tests 0x40 because 0x20 is list ownership in the Builder layout.
             */
            @Override
            public boolean hasPartnerKey() {
                return (bitField0_ & 0x40) == 64;
            }

            @Override
            public boolean hasVersion() {
                return (bitField0_ & 1) == 1;
            }

            public Builder removeDefQueryList(int index) {
                ensureDefQueryListIsMutable();
                defQueryList_.remove(index);
                return this;
            }

            /**
             * Null is rejected; the String is encoded only when bytes are asked for.
             */
            public Builder setClientComponentVersion(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x10;
                clientComponentVersion_ = value;
                return this;
            }

            public Builder setClientComponentVersionBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x10;
                clientComponentVersion_ = value;
                return this;
            }

            /**
             * Stores the ByteString reference as given; it is written as bytes with no encoding
             * step.
             */
            public Builder setClientGuid(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 2;
                clientGuid_ = value;
                return this;
            }

            /**
             * Null is rejected; marks bit 4.
             */
            public Builder setClientProductPackage(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 4;
                clientProductPackage_ = value;
                return this;
            }

            public Builder setClientProductPackageBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 4;
                clientProductPackage_ = value;
                return this;
            }

            public Builder setClientProductVersion(int value) {
                bitField0_ |= 8;
                clientProductVersion_ = value;
                return this;
            }

            public Builder setDefQueryList(int index, DefRequest value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureDefQueryListIsMutable();
                defQueryList_.set(index, value);
                return this;
            }

            /**
             * Sets builder bit 0x40; buildPartialMessage maps it to message bit 0x20.
             */
            public Builder setPartnerKey(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x40;
                partnerKey_ = value;
                return this;
            }

            /**
             * Stores the bytes without UTF-8 validation and sets builder bit 0x40.
             */
            public Builder setPartnerKeyBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x40;
                partnerKey_ = value;
                return this;
            }

            public Builder setVersion(int value) {
                bitField0_ |= 1;
                version_ = value;
                return this;
            }

            @Override
            public Query build() {
                Query result = buildPartialMessage();
                if (!result.isInitialized()) {
                    throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Bits 1 to 0x10 carry over; builder 0x40 becomes message 0x20, and ownership bit 0x20
             * is dropped. Example: builder bits 0x61 (version, owned list, partner_key) yield
             * message bits 0x21.
             */
            public Query buildPartialMessage() {
                Query query = new Query(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }
                query.version_ = version_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                query.clientGuid_ = clientGuid_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                query.clientProductPackage_ = clientProductPackage_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }
                query.clientProductVersion_ = clientProductVersion_;
                if ((from_bitField0_ & 0x10) == 16) {
                    to_bitField0_ |= 0x10;
                }
                query.clientComponentVersion_ = clientComponentVersion_;
                // Wraps an owned list as unmodifiable and gives up ownership, so the builder's
                // next edit copies before changing anything the message holds.
                if ((bitField0_ & 0x20) == 32) {
                    defQueryList_ = Collections.unmodifiableList(defQueryList_);
                    bitField0_ = (bitField0_ & ~0x20);
                }
                query.defQueryList_ = defQueryList_;
                if ((from_bitField0_ & 0x40) == 64) {
                    to_bitField0_ |= 0x20;
                }
                query.partnerKey_ = partnerKey_;
                query.bitField0_ = to_bitField0_;
                return query;
            }

            @Override
            public Builder clear() {
                super.clear();
                version_ = 0;
                bitField0_ = (bitField0_ & ~1);
                clientGuid_ = ByteString.EMPTY;
                bitField0_ = (bitField0_ & ~2);
                clientProductPackage_ = "";
                bitField0_ = (bitField0_ & ~4);
                clientProductVersion_ = 0;
                bitField0_ = (bitField0_ & ~8);
                clientComponentVersion_ = "";
                bitField0_ = (bitField0_ & ~0x10);
                defQueryList_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x20);
                partnerKey_ = "";
                bitField0_ = (bitField0_ & ~0x40);
                return this;
            }

            @Override
            public Query getDefaultInstanceForType() {
                return Query.getDefaultInstance();
            }

            public Builder addDefQueryList(int index, DefRequest value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureDefQueryListIsMutable();
                defQueryList_.add(index, value);
                return this;
            }

            /**
             * String fields 3, 5 and 7 are copied in their stored form, String or ByteString, so
             * no conversion happens; the other singular fields go through their setters, and
             * def_query_list entries are appended or the list object adopted.
             */
            @Override
            public Builder mergeFrom(Query query) {
                if (query == Query.getDefaultInstance()) {
                    return this;
                }
                if (query.hasVersion()) {
                    setVersion(query.getVersion());
                }
                if (query.hasClientGuid()) {
                    setClientGuid(query.getClientGuid());
                }
                if (query.hasClientProductPackage()) {
                    bitField0_ |= 4;
                    clientProductPackage_ = query.clientProductPackage_;
                }
                if (query.hasClientProductVersion()) {
                    setClientProductVersion(query.getClientProductVersion());
                }
                if (query.hasClientComponentVersion()) {
                    bitField0_ |= 0x10;
                    clientComponentVersion_ = query.clientComponentVersion_;
                }
                if (!query.defQueryList_.isEmpty()) {
                    if (defQueryList_.isEmpty()) {
                        defQueryList_ = query.defQueryList_;
                        bitField0_ = (bitField0_ & ~0x20);
                    } else {
                        ensureDefQueryListIsMutable();
                        defQueryList_.addAll(query.defQueryList_);
                    }
                }
                // Sets builder bit 0x40 directly, since message bit 0x20 for partner_key maps to
                // 0x40 here.
                if (query.hasPartnerKey()) {
                    bitField0_ |= 0x40;
                    partnerKey_ = query.partnerKey_;
                }
                return this;
            }

            public Builder setDefQueryList(int index, DefRequest.Builder builderForValue) {
                ensureDefQueryListIsMutable();
                defQueryList_.set(index, builderForValue.build());
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartialMessage());
            }

            public Builder addDefQueryList(DefRequest.Builder builderForValue) {
                ensureDefQueryListIsMutable();
                defQueryList_.add(builderForValue.build());
                return this;
            }

            public Builder addDefQueryList(int index, DefRequest.Builder builderForValue) {
                ensureDefQueryListIsMutable();
                defQueryList_.add(index, builderForValue.build());
                return this;
            }

            /**
             * Parses one Query and merges it; on failure the fields read so far are merged before
             * the exception is rethrown.
             */
            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
                try {
                    Query query = null;
                    try {
                        // parsePartialFrom declares no checked exception; this keeps the catch below legal
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        query = Query.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        query = (Query) e.getUnfinishedMessage();
                        throw e;
                    } finally {
                        if (query != null) {
                            mergeFrom(query);
                        }
                    }
                    return this;
                } catch (Throwable undeclared) {
                    throw sneakyThrow(undeclared);
                }
            }

            private void maybeForceBuilderInitialization() {}

            @Override
            public final boolean isInitialized() {
                return true;
            }

            // Rethrows a checked exception without declaring it.
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }

        /**
         * Entry of Query's def_query_list: query_type (1, QueryType enum), def_type (2, string), a
         * repeated string chunk_id (3) held in a LazyStringList, and cookie (4, uint32). Message
         * bits are 1 query_type, 2 def_type, 4 cookie; the Builder uses 1, 2, then 4 for list
         * ownership and 8 for cookie.
         */
        public static final class DefRequest extends GeneratedMessageLite implements DefRequestOrBuilder {
            /**
             * Tags: query_type (1<<3)|0 = 8, def_type (2<<3)|2 = 18, chunk_id (3<<3)|2 = 26,
             * cookie (4<<3)|0 = 32.
             */
            public static final int CHUNK_ID_FIELD_NUMBER = 3;
            public static final int COOKIE_FIELD_NUMBER = 4;
            public static final int DEF_TYPE_FIELD_NUMBER = 2;
            public static final int QUERY_TYPE_FIELD_NUMBER = 1;
            public static final long serialVersionUID = 0L;
            public static Parser<DefRequest> PARSER = new AbstractParser() {
                @Override
                public Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
                    return new DefRequest(input, extensionRegistry);
                }
            };
            public static final DefRequest defaultInstance = new DefRequest(true);
            public byte memoizedIsInitialized = -1;
            public int memoizedSerializedSize = -1;
            public int bitField0_;
            public int cookie_;
            /**
             * LazyStringList holding each entry as String or ByteString; the parser adds raw
             * ByteStrings and the getters convert per entry.
             */
            public LazyStringList chunkId_;
            /**
             * Holds a String or the raw ByteString from the wire.
             */
            public Object defType_;
            public QueryType queryType_;

            static {
                defaultInstance.initFields();
            }

            public static DefRequest getDefaultInstance() {
                return defaultInstance;
            }

            /**
             * An absent query_type reads as METADATA_ONLY and an absent chunk_id list as the
             * shared LazyStringArrayList.EMPTY.
             */
            private void initFields() {
                queryType_ = QueryType.METADATA_ONLY;
                defType_ = "";
                chunkId_ = LazyStringArrayList.EMPTY;
                cookie_ = 0;
            }

            public static Builder newBuilder() {
                return Builder.create();
            }

            public static DefRequest parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
                return PARSER.parseDelimitedFrom(input);
            }

            public static DefRequest parseFrom(ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            /**
             * Index must exist; the list returns the entry as a String, decoding a byte entry.
             */
            @Override
            public String getChunkId(int index) {
                return (String) chunkId_.get(index);
            }

            /**
             * Returns the entry as UTF-8 bytes; getSerializedSize and writeTo use this form.
             */
            @Override
            public ByteString getChunkIdBytes(int index) {
                return chunkId_.getByteString(index);
            }

            @Override
            public int getChunkIdCount() {
                return chunkId_.size();
            }

            /**
             * Returns the stored list itself; after parsing it is an UnmodifiableLazyStringList or
             * the shared LazyStringArrayList.EMPTY.
             */
            @Override
            public List<String> getChunkIdList() {
                return chunkId_;
            }

            @Override
            public int getCookie() {
                return cookie_;
            }

            @Override
            public String getDefType() {
                // def_type is held as a String or ByteString, decoded on demand and cached only when
                // bytes.isValidUtf8() is true.
                final Object ref = defType_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bytes = (ByteString) ref;
                String string = bytes.toStringUtf8();
                if (bytes.isValidUtf8()) {
                    defType_ = string;
                }
                return string;
            }

            @Override
            public ByteString getDefTypeBytes() {
                final Object ref = defType_;
                if (ref instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) ref);
                    defType_ = bytes;
                    return bytes;
                }
                return (ByteString) ref;
            }

            @Override
            public Parser<DefRequest> getParserForType() {
                return PARSER;
            }

            /**
             * METADATA_ONLY when absent or when the number read had no constant.
             */
            @Override
            public QueryType getQueryType() {
                return queryType_;
            }

            /**
             * Example: query_type FULL_QUERY, def_type "d" and chunk ids "a" and "bc" give (1 + 1)
             * + (1 + 1 + 1) + 7 = 12 bytes, where 7 is the chunk_id block: 5 data bytes plus 2 tag
             * bytes.
             */
            @Override
            public int getSerializedSize() {
                int size = memoizedSerializedSize;
                if (size != -1) {
                    return size;
                }
                size = 0;
                if ((bitField0_ & 1) == 1) {
                    size += CodedOutputStream.computeEnumSize(1, queryType_.getNumber());
                }
                if ((bitField0_ & 2) == 2) {
                    size += CodedOutputStream.computeBytesSize(2, getDefTypeBytes());
                }
                {
                    // chunk_id is repeated and not packed, so every entry is its own field-3
                    // record and there is no has-bit test; an empty list adds nothing.
                    // Each entry adds its length-prefixed bytes into dataSize; tag bytes are added
                    // below.
                    int dataSize = 0;
                    for (int index = 0; index < chunkId_.size(); index++) {
                        dataSize += CodedOutputStream.computeBytesSizeNoTag(chunkId_.getByteString(index));
                    }
                    size += dataSize;
                    // One tag byte per entry because field 3 with wire type 2 encodes as the
                    // single byte 26; two entries add 2.
                    size += 1 * getChunkIdList().size();
                }
                if ((bitField0_ & 4) == 4) {
                    size += CodedOutputStream.computeUInt32Size(4, cookie_);
                }
                memoizedSerializedSize = size;
                return size;
            }

            @Override
            public boolean hasCookie() {
                return (bitField0_ & 4) == 4;
            }

            @Override
            public boolean hasDefType() {
                return (bitField0_ & 2) == 2;
            }

            @Override
            public boolean hasQueryType() {
                return (bitField0_ & 1) == 1;
            }

            @Override
            public final boolean isInitialized() {
                byte isInitialized = memoizedIsInitialized;
                if (isInitialized != -1) {
                    return isInitialized == 1;
                }
                memoizedIsInitialized = 1;
                return true;
            }

            @Override
            public Object writeReplace() throws java.io.ObjectStreamException {
                return super.writeReplace();
            }

            /**
             * Each chunk_id entry goes out as its own field-3 record in list order, after def_type
             * and before cookie.
             */
            @Override
            public void writeTo(CodedOutputStream output) throws java.io.IOException {
                getSerializedSize();
                if ((bitField0_ & 1) == 1) {
                    output.writeEnum(1, queryType_.getNumber());
                }
                if ((bitField0_ & 2) == 2) {
                    output.writeBytes(2, getDefTypeBytes());
                }
                for (int index = 0; index < chunkId_.size(); index++) {
                    output.writeBytes(3, chunkId_.getByteString(index));
                }
                if ((bitField0_ & 4) == 4) {
                    output.writeUInt32(4, cookie_);
                }
            }

            public static Builder newBuilder(DefRequest prototype) {
                return newBuilder().mergeFrom(prototype);
            }

            public static DefRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return PARSER.parseDelimitedFrom(input, extensionRegistry);
            }

            public static DefRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            @Override
            public DefRequest getDefaultInstanceForType() {
                return defaultInstance;
            }

            @Override
            public Builder newBuilderForType() {
                return newBuilder();
            }

            @Override
            public Builder toBuilder() {
                return newBuilder(this);
            }

            public DefRequest(GeneratedMessageLite.Builder builder) {
                super(builder);
            }

            public static DefRequest parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static DefRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static DefRequest parseFrom(InputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
                return PARSER.parseFrom(input);
            }

            public DefRequest(boolean noInit) {}

            public static DefRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
                return PARSER.parseFrom(input, extensionRegistry);
            }

            public static DefRequest parseFrom(CodedInputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
                return PARSER.parseFrom(input);
            }

            public static DefRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
                return PARSER.parseFrom(input, extensionRegistry);
            }

            /**
             * Unknown query_type numbers are dropped, chunk_id entries are gathered into a new
             * LazyStringArrayList, and the finally block freezes that list.
             */
            public DefRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                try {
                    initFields();
                    // Bit 4 here only records that chunkId_ was replaced by a new LazyStringArrayList during this
                    // parse; it is separate from the cookie bit 4 in bitField0_.
                    int mutable_bitField0_ = 0;
                    boolean done = false;
                    try {
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8: {
                                    // Reads the number and maps it; for a number outside 0 to 2
                                    // valueOf returns null and neither the value nor bit 1 is
                                    // recorded.
                                    QueryType value = QueryType.valueOf(input.readRawVarint32());
                                    if (value != null) {
                                        bitField0_ |= 1;
                                        queryType_ = value;
                                    }
                                    break;
                                }
                                case 18:
                                    bitField0_ |= 2;
                                    defType_ = input.readBytes();
                                    break;
                                case 26:
                                    // The first chunk_id entry replaces the shared LazyStringArrayList.EMPTY with a
                                    // new LazyStringArrayList, so entries are never added to the shared default.
                                    if ((mutable_bitField0_ & 4) != 4) {
                                        chunkId_ = new LazyStringArrayList();
                                        mutable_bitField0_ |= 4;
                                    }
                                    // Adds the raw ByteString; decoding waits until an entry is
                                    // read as a String.
                                    chunkId_.add(input.readBytes());
                                    break;
                                case 32:
                                    bitField0_ |= 4;
                                    // cookie is read as a raw varint into an int and marks message
                                    // bit 4.
                                    cookie_ = input.readRawVarint32();
                                    break;
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.setUnfinishedMessage(this);
                        throw e;
                    } catch (IOException e) {
                        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
                        wrapped.setUnfinishedMessage(this);
                        throw wrapped;
                    } finally {
                        // Only a list made by this parse is replaced by an UnmodifiableLazyStringList built from it; LazyStringArrayList.EMPTY
                        // is left as it is. This also runs on failure, so the partial message gets
                        // the same treatment.
                        if ((mutable_bitField0_ & 4) == 4) {
                            chunkId_ = new UnmodifiableLazyStringList(chunkId_);
                        }
                        makeExtensionsImmutable();
                    }
                } catch (Throwable undeclared) {
                    throw sneakyThrow(undeclared);
                }
            }

            // Rethrows a checked exception without declaring it.
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }

            /**
             * Builder bits: 1 query_type, 2 def_type, 4 chunk_id list owned, 8 cookie;
             * buildPartialMessage maps 8 to message bit 4.
             */
            public static final class Builder extends GeneratedMessageLite.Builder<DefRequest, Builder> implements DefRequestOrBuilder {
                public int bitField0_;
                public int cookie_;
                /**
                 * Starts at METADATA_ONLY, matching the message default.
                 */
                public QueryType queryType_ = QueryType.METADATA_ONLY;
                public Object defType_ = "";
                /**
                 * Starts as the shared LazyStringArrayList.EMPTY; ensureChunkIdIsMutable copies it
                 * before any change.
                 */
                public LazyStringList chunkId_ = LazyStringArrayList.EMPTY;

                public Builder() {
                    maybeForceBuilderInitialization();
                }

                public static Builder create() {
                    return new Builder();
                }

                /**
                 * Bit 4 set means chunkId_ is a private LazyStringArrayList; while it is clear it may be the
                 * shared LazyStringArrayList.EMPTY or a list taken from another DefRequest, so a new LazyStringArrayList is made from
                 * it before any change.
                 */
                private void ensureChunkIdIsMutable() {
                    if ((bitField0_ & 4) != 4) {
                        chunkId_ = new LazyStringArrayList(chunkId_);
                        bitField0_ |= 4;
                    }
                }

                /**
                 * Makes the list private first, then appends each string in iteration order.
                 */
                public Builder addAllChunkId(Iterable<String> values) {
                    ensureChunkIdIsMutable();
                    AbstractMessageLite.Builder.addAll(values, chunkId_);
                    return this;
                }

                /**
                 * Null is rejected before the list is copied or changed.
                 */
                public Builder addChunkId(String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureChunkIdIsMutable();
                    chunkId_.add(value);
                    return this;
                }

                /**
                 * Adds the ByteString without checking UTF-8; a later getChunkId(index) decodes
                 * it.
                 */
                public Builder addChunkIdBytes(ByteString value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureChunkIdIsMutable();
                    chunkId_.add(value);
                    return this;
                }

                public MessageLite buildPartial() {
                    return buildPartialMessage();
                }

                /**
                 * Returns to the shared LazyStringArrayList.EMPTY and clears bit 4, so the next add makes a new LazyStringArrayList
                 * and never writes into the shared default.
                 */
                public Builder clearChunkId() {
                    chunkId_ = LazyStringArrayList.EMPTY;
                    bitField0_ = (bitField0_ & ~4);
                    return this;
                }

                /**
                 * Clears builder bit 8, cookie's bit in the Builder layout; bit 4 there is list
                 * ownership.
                 */
                public Builder clearCookie() {
                    bitField0_ = (bitField0_ & ~8);
                    cookie_ = 0;
                    return this;
                }

                /**
                 * Reads "" from the default message and clears bit 2.
                 */
                public Builder clearDefType() {
                    bitField0_ = (bitField0_ & ~2);
                    defType_ = DefRequest.getDefaultInstance().getDefType();
                    return this;
                }

                /**
                 * Resets to METADATA_ONLY and clears bit 1.
                 */
                public Builder clearQueryType() {
                    bitField0_ = (bitField0_ & ~1);
                    queryType_ = QueryType.METADATA_ONLY;
                    return this;
                }

                @Override
                public String getChunkId(int index) {
                    return (String) chunkId_.get(index);
                }

                @Override
                public ByteString getChunkIdBytes(int index) {
                    return chunkId_.getByteString(index);
                }

                @Override
                public int getChunkIdCount() {
                    return chunkId_.size();
                }

                /**
                 * Read-only view of the builder's current list.
                 */
                @Override
                public List<String> getChunkIdList() {
                    return Collections.unmodifiableList(chunkId_);
                }

                @Override
                public int getCookie() {
                    return cookie_;
                }

                @Override
                public String getDefType() {
                    Object ref = defType_;
                    if (!(ref instanceof String)) {
                        String string = ((ByteString) ref).toStringUtf8();
                        defType_ = string;
                        return string;
                    } else {
                        return (String) ref;
                    }
                }

                @Override
                public ByteString getDefTypeBytes() {
                    Object ref = defType_;
                    if (ref instanceof String) {
                        ByteString bytes = ByteString.copyFromUtf8((String) ref);
                        defType_ = bytes;
                        return bytes;
                    } else {
                        return (ByteString) ref;
                    }
                }

                @Override
                public QueryType getQueryType() {
                    return queryType_;
                }

                /**
                 * Tests bit 8, cookie's bit in the Builder layout.
                 */
                @Override
                public boolean hasCookie() {
                    return (bitField0_ & 8) == 8;
                }

                @Override
                public boolean hasDefType() {
                    return (bitField0_ & 2) == 2;
                }

                @Override
                public boolean hasQueryType() {
                    return (bitField0_ & 1) == 1;
                }

                /**
                 * Replaces the entry at index, which must already exist, after making the list
                 * private.
                 */
                public Builder setChunkId(int index, String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureChunkIdIsMutable();
                    chunkId_.set(index, value);
                    return this;
                }

                /**
                 * Sets builder bit 8; buildPartialMessage maps it to message bit 4.
                 */
                public Builder setCookie(int value) {
                    bitField0_ |= 8;
                    cookie_ = value;
                    return this;
                }

                public Builder setDefType(String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 2;
                    defType_ = value;
                    return this;
                }

                public Builder setDefTypeBytes(ByteString value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 2;
                    defType_ = value;
                    return this;
                }

                /**
                 * Null is rejected; the constant's number is what gets written.
                 */
                public Builder setQueryType(QueryType value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 1;
                    queryType_ = value;
                    return this;
                }

                @Override
                public DefRequest build() {
                    DefRequest result = buildPartialMessage();
                    if (!result.isInitialized()) {
                        throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
                    }
                    return result;
                }

                /**
                 * Example: builder bits 0xD (query_type, owned list, cookie) give message bits
                 * 0x5, and the builder keeps 0x9 once its ownership bit is cleared.
                 */
                public DefRequest buildPartialMessage() {
                    DefRequest defRequest = new DefRequest(this);
                    int from_bitField0_ = bitField0_;
                    int to_bitField0_ = 0;
                    if ((from_bitField0_ & 1) == 1) {
                        to_bitField0_ |= 1;
                    }
                    defRequest.queryType_ = queryType_;
                    if ((from_bitField0_ & 2) == 2) {
                        to_bitField0_ |= 2;
                    }
                    defRequest.defType_ = defType_;
                    // The builder's own list is replaced by an UnmodifiableLazyStringList built from it and the mutable
                    // bit is cleared, so the next edit through the builder starts from a fresh LazyStringArrayList
                    // copy, not from the list the message now holds.
                    if ((bitField0_ & 4) == 4) {
                        chunkId_ = new UnmodifiableLazyStringList(chunkId_);
                        bitField0_ = (bitField0_ & ~4);
                    }
                    defRequest.chunkId_ = chunkId_;
                    // Uses from_bitField0_, captured before the list step cleared bit 4.
                    if ((from_bitField0_ & 8) == 8) {
                        to_bitField0_ |= 4;
                    }
                    defRequest.cookie_ = cookie_;
                    defRequest.bitField0_ = to_bitField0_;
                    return defRequest;
                }

                @Override
                public Builder clear() {
                    super.clear();
                    queryType_ = QueryType.METADATA_ONLY;
                    bitField0_ = (bitField0_ & ~1);
                    defType_ = "";
                    bitField0_ = (bitField0_ & ~2);
                    chunkId_ = LazyStringArrayList.EMPTY;
                    bitField0_ = (bitField0_ & ~4);
                    cookie_ = 0;
                    bitField0_ = (bitField0_ & ~8);
                    return this;
                }

                @Override
                public DefRequest getDefaultInstanceForType() {
                    return DefRequest.getDefaultInstance();
                }

                /**
                 * query_type and cookie go through setters, def_type is copied in stored form, and
                 * chunk_id entries are appended or the list object adopted with the ownership bit
                 * cleared, so the adopted list is copied before any later edit.
                 */
                @Override
                public Builder mergeFrom(DefRequest defRequest) {
                    if (defRequest == DefRequest.getDefaultInstance()) {
                        return this;
                    }
                    if (defRequest.hasQueryType()) {
                        setQueryType(defRequest.getQueryType());
                    }
                    if (defRequest.hasDefType()) {
                        bitField0_ |= 2;
                        defType_ = defRequest.defType_;
                    }
                    if (!defRequest.chunkId_.isEmpty()) {
                        if (chunkId_.isEmpty()) {
                            chunkId_ = defRequest.chunkId_;
                            bitField0_ = (bitField0_ & ~4);
                        } else {
                            ensureChunkIdIsMutable();
                            chunkId_.addAll(defRequest.chunkId_);
                        }
                    }
                    if (defRequest.hasCookie()) {
                        setCookie(defRequest.getCookie());
                    }
                    return this;
                }

                @Override
                public Builder clone() {
                    return create().mergeFrom(buildPartialMessage());
                }

                /**
                 * Parses one DefRequest and merges it; on failure the fields read so far are
                 * merged before the exception is rethrown.
                 */
                @Override
                public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
                    try {
                        DefRequest defRequest = null;
                        try {
                            // parsePartialFrom declares no checked exception; this keeps the catch below legal
                            if (false) {
                                throw (InvalidProtocolBufferException) null;
                            }
                            defRequest = DefRequest.PARSER.parsePartialFrom(input, extensionRegistry);
                        } catch (InvalidProtocolBufferException e) {
                            defRequest = (DefRequest) e.getUnfinishedMessage();
                            throw e;
                        } finally {
                            if (defRequest != null) {
                                mergeFrom(defRequest);
                            }
                        }
                        return this;
                    } catch (Throwable undeclared) {
                        throw sneakyThrow(undeclared);
                    }
                }

                private void maybeForceBuilderInitialization() {}

                @Override
                public final boolean isInitialized() {
                    return true;
                }

                // Rethrows a checked exception without declaring it.
                private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            }
        }

        /**
         * Read side shared by DefRequest and its Builder; Query's getDefQueryListOrBuilder methods
         * return this type.
         */
        public interface DefRequestOrBuilder extends MessageLiteOrBuilder {
            String getChunkId(int index);

            ByteString getChunkIdBytes(int index);

            int getChunkIdCount();

            List<String> getChunkIdList();

            int getCookie();

            String getDefType();

            ByteString getDefTypeBytes();

            MessageLite getDefaultInstanceForType();

            QueryType getQueryType();

            boolean hasCookie();

            boolean hasDefType();

            boolean hasQueryType();

            @Override
            boolean isInitialized();
        }
    }

    /**
     * Read side shared by Query and Query.Builder; getDefQueryListList returns the message's own
     * list on a message but a read-only view on a Builder.
     */
    public interface QueryOrBuilder extends MessageLiteOrBuilder {
        String getClientComponentVersion();

        ByteString getClientComponentVersionBytes();

        ByteString getClientGuid();

        String getClientProductPackage();

        ByteString getClientProductPackageBytes();

        int getClientProductVersion();

        Query.DefRequest getDefQueryList(int index);

        int getDefQueryListCount();

        List<Query.DefRequest> getDefQueryListList();

        MessageLite getDefaultInstanceForType();

        String getPartnerKey();

        ByteString getPartnerKeyBytes();

        int getVersion();

        boolean hasClientComponentVersion();

        boolean hasClientGuid();

        boolean hasClientProductPackage();

        boolean hasClientProductVersion();

        boolean hasPartnerKey();

        boolean hasVersion();

        @Override
        boolean isInitialized();
    }
}
