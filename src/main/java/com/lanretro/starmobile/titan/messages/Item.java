/*
 * Holds a message with three unsigned-int fields and one bytes field, each marked present by its
 * own bit in bits, and moves it to and from the protobuf wire format. The parsing constructor sets
 * a field and its bit together as each tag arrives. The hasX methods read those bits, and writeTo
 * and getSerializedSize emit only the fields whose bit is set. isInitialized demands all four
 * bits. The static setters assign fields without touching bits, so a caller building a message by
 * hand must also call setBits for a field to be reported or written.
 */
package com.lanretro.starmobile.titan.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import app.reputation.proto.ReputationResultParser;
import app.reputation.proto.ReputationQueryHolder;

import java.io.IOException;
import java.io.ObjectStreamException;

public final class Item extends GeneratedMessageLite
        implements ErrorStatusOrBuilder {

    /**
     * Reads fields until tag 0 or an unknown field that is not kept.
     */
    public Item(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // initFields runs first so that fields missing from the input keep their defaults instead
        // of Java nulls; for example, a stream holding only tag 8 leaves digest as
        // ByteString.EMPTY.
        initFields();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at end of input. Each tag packs field number and wire type as
                // number*8+type, so 8 is field 1 varint, 16 is field 2 varint, 26 is field 3
                // length-delimited and 32 is field 4 varint.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8:
                        bits |= 0x00000001;
                        // readRawVarint32 keeps the low 32 bits, so a uint32 above 2147483647 is
                        // held as a negative int and goes back out unchanged through writeUInt32.
                        offset = input.readRawVarint32();
                        break;
                    case 16:
                        bits |= 0x00000002;
                        length = input.readRawVarint32();
                        break;
                    case 26:
                        bits |= 0x00000004;
                        digest = input.readBytes();
                        break;
                    case 32:
                        bits |= 0x00000008;
                        flags = input.readRawVarint32();
                        break;
                    default:
                        // skipField returns false for an end-group tag, which ends this message;
                        // other unknown fields are skipped and not stored.
                        if (!input.skipField(tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching the partly filled message lets a caller that catches the exception still
            // reach the fields read before the error.
            e.setUnfinishedMessage(this);
            throw e;
        } catch (IOException e) {
            // Any other I/O error is rethrown as InvalidProtocolBufferException with the same text
            // and the partial message, so callers handle one exception type.
            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
            wrapped.setUnfinishedMessage(this);
            throw wrapped;
        } finally {
            makeExtensionsImmutable();
        }
    }

    public Item(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ReputationQueryHolder unused)
            throws InvalidProtocolBufferException {
        // The third argument is not read; this overload only forwards.
        this(input, extensionRegistry);
    }

    public Item(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    public Item(GeneratedMessageLite.Builder builder, ReputationQueryHolder unused) {
        this(builder);
    }

    /**
     * Leaves the fields at Java defaults (null digest, zero bits); the static block follows it
     * with initFields for DEFAULT_INSTANCE.
     */
    public Item(boolean noInit) {
    }

    public static int setOffset(Item message, int offset) {
        message.offset = offset;
        return offset;
    }

    public static ByteString setDigest(Item message, ByteString digest) {
        message.digest = digest;
        return digest;
    }

    public static int setLength(Item message, int length) {
        message.length = length;
        return length;
    }

    public static int setFlags(Item message, int flags) {
        message.flags = flags;
        return flags;
    }

    /**
     * This is how the static setters mark presence; setBits(m, 0x5) marks offset and digest (bits
     * 0x1 and 0x4), so writeTo then emits fields 1 and 3.
     */
    public static int setBits(Item message, int bits) {
        message.bits = bits;
        return bits;
    }

    public static final Item DEFAULT_INSTANCE;

    public static Item getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Item getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Bit 0x1 marks offset (field 1), 0x2 length (field 2), 0x4 digest (field 3) and 0x8 flags
     * (field 4); hasLevel, hasCode, hasDescription and hasSeverity test them in that order.
     */
    public int bits;
    public int offset;

    @Override
    public boolean hasLevel() {
        return ((bits & 0x00000001) == 0x00000001);
    }

    @Override
    public int getLevel() {
        return offset;
    }

    public int length;

    @Override
    public boolean hasCode() {
        return ((bits & 0x00000002) == 0x00000002);
    }

    @Override
    public int getCode() {
        return length;
    }

    public ByteString digest;

    @Override
    public boolean hasDescription() {
        return ((bits & 0x00000004) == 0x00000004);
    }

    @Override
    public ByteString getDescription() {
        return digest;
    }

    public int flags;

    @Override
    public boolean hasSeverity() {
        return ((bits & 0x00000008) == 0x00000008);
    }

    @Override
    public int getSeverity() {
        return flags;
    }

    private void initFields() {
        offset = 0;
        length = 0;
        digest = ByteString.EMPTY;
        flags = 0;
    }

    /**
     * -1 means not yet checked, 0 incomplete, 1 complete.
     */
    public byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // The checks run in field order and stop at the first missing bit, caching 0.
        if (!hasLevel()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasCode()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasDescription()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasSeverity()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // The result is discarded; the call fills memoizedSerializedSize before any bytes are
        // written.
        getSerializedSize();
        if (((bits & 0x00000001) == 0x00000001)) {
            output.writeUInt32(1, offset);
        }
        if (((bits & 0x00000002) == 0x00000002)) {
            output.writeUInt32(2, length);
        }
        if (((bits & 0x00000004) == 0x00000004)) {
            output.writeBytes(3, digest);
        }
        if (((bits & 0x00000008) == 0x00000008)) {
            output.writeUInt32(4, flags);
        }
    }

    /**
     * Once computed, this value is returned as is, so fields and bits must be final before the
     * first getSerializedSize or writeTo call.
     */
    public int memoizedSerializedSize = -1;

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bits & 0x00000001) == 0x00000001)) {
            // computeUInt32Size counts the tag byte plus the varint: offset 5 gives 2 and offset
            // 300 gives 3. A 3-byte digest adds tag, length byte and data, 5 in all.
            size += CodedOutputStream
                    .computeUInt32Size(1, offset);
        }
        if (((bits & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeUInt32Size(2, length);
        }
        if (((bits & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeBytesSize(3, digest);
        }
        if (((bits & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                    .computeUInt32Size(4, flags);
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static final long serialVersionUID = 0L;

    @Override
    public Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    static {
        // Built through the no-init constructor and then initialized, so its bits stay 0 and
        // isInitialized returns false for it.
        DEFAULT_INSTANCE = new Item(true);
        DEFAULT_INSTANCE.initFields();
    }

    public static RecordBuilder newBuilder() {
        return RecordBuilder.newBuilder();
    }

    @Override
    public RecordBuilder newBuilderForType() {
        return newBuilder();
    }

    public static RecordBuilder newBuilder(Item prototype) {
        // Starts from a new builder and merges the prototype into it; toBuilder uses this with the
        // current message.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public RecordBuilder toBuilder() {
        return newBuilder(this);
    }

    public static Parser<Item> PARSER =
            new ReputationResultParser();

    @Override
    public Parser<Item> getParserForType() {
        return PARSER;
    }
}
