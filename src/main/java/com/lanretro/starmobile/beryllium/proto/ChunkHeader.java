/*
 * Holds a header of four fields: a sequence number, a length, a byte payload and a flags word,
 * numbered 1 to 4. The stream constructor decodes them from the protocol buffers wire format, and
 * a per-field presence bit in bitField decides what the has methods report and what writeTo and
 * getSerializedSize emit. isInitialized treats all four fields as required. Both that check and
 * the encoded size are cached after their first computation.
 */
package com.lanretro.starmobile.beryllium.proto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import app.parser.beryllium.ChunkHeaderParser;
import app.parser.beryllium.BerylliumPlaceholder;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.ObjectStreamException;

public final class ChunkHeader extends GeneratedMessageLite implements VersionOrBuilder {
    public static final long serialVersionUID = 0L;

    /**
     * Presence bits: 0x1 sequence, 0x2 length, 0x4 data, 0x8 flags.
     */
    public int bitField;
    public int sequence;

    /**
     * Stored as given; nothing here checks it against the actual size of data.
     */
    public int length;

    public ByteString data;

    public int flags;

    /**
     * -1 means unchecked, 0 means at least one of the four fields is missing, 1 means all are
     * present.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * -1 until getSerializedSize first runs; after that the cached total is returned.
     */
    public int memoizedSerializedSize = -1;

    /**
     * Tag values come from field number times 8 plus wire type: 8, 16 and 32 are varints for
     * fields 1, 2 and 4, and 26 is field 3 as length-delimited bytes.
     */
    public ChunkHeader(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Puts zeros and an empty ByteString in place first, so unread fields are never null.
        initFields();
        boolean done = false;
        try {
            while (!done) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        done = true;
                        break;
                    case 8:
                        {
                            this.bitField |= 0x00000001;
                            // A repeated occurrence of any field simply replaces the earlier
                            // value.
                            sequence = input.readRawVarint32();
                            break;
                        }
                    case 16:
                        {
                            this.bitField |= 0x00000002;
                            length = input.readRawVarint32();
                            break;
                        }
                    case 26:
                        {
                            this.bitField |= 0x00000004;
                            // Example: a payload of 5 bytes arrives as tag 26, length 5, then the
                            // 5 bytes.
                            data = input.readBytes();
                            break;
                        }
                    case 32:
                        {
                            this.bitField |= 0x00000008;
                            flags = input.readRawVarint32();
                            break;
                        }
                    default:
                        {
                            // Unknown fields are skipped and discarded; an end-group tag makes
                            // skipField return false and ends the loop.
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches whatever was parsed so far to the exception before rethrowing it.
            e.setUnfinishedMessage(this);
            throw e;
        } catch (java.io.IOException e) {
            // Plain I/O failures are turned into InvalidProtocolBufferException carrying the same
            // text.
            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
            wrapped.setUnfinishedMessage(this);
            throw wrapped;
        } finally {
            // Executed whether or not parsing succeeded.
            makeExtensionsImmutable();
        }
    }

    public ChunkHeader(CodedInputStream input, ExtensionRegistryLite extensionRegistry, BerylliumPlaceholder placeholder)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    public ChunkHeader(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    public ChunkHeader(GeneratedMessageLite.Builder builder, BerylliumPlaceholder placeholder) {
        this(builder);
    }

    // Used only for the default instance; fields are set up by initFields().
    public ChunkHeader(boolean noInit) {}

    public static Parser<ChunkHeader> PARSER = new ChunkHeaderParser();

    // Static setters used by the builder.
    public static int assignSequence(ChunkHeader message, int sequence) {
        // Returns its argument so the assignment can be used as a value.
        message.sequence = sequence;
        return sequence;
    }

    public static ByteString assignData(ChunkHeader message, ByteString data) {
        message.data = data;
        return data;
    }

    public static int assignLength(ChunkHeader message, int length) {
        message.length = length;
        return length;
    }

    public static int assignFlags(ChunkHeader message, int flags) {
        message.flags = flags;
        return flags;
    }

    public static int assignBitField(ChunkHeader message, int bitField) {
        message.bitField = bitField;
        return bitField;
    }

    public static ChunkHeader getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser<ChunkHeader> getParserForType() {
        return PARSER;
    }

    @Override
    public boolean hasSequence() {
        // Reports presence only, so a sequence of 0 read from the wire still counts as set.
        return ((bitField & 0x00000001) == 0x00000001);
    }

    @Override
    public int getSequence() {
        return sequence;
    }

    @Override
    public boolean hasLength() {
        return ((bitField & 0x00000002) == 0x00000002);
    }

    @Override
    public int getLength() {
        return length;
    }

    @Override
    public boolean hasData() {
        return ((bitField & 0x00000004) == 0x00000004);
    }

    @Override
    public ByteString getData() {
        return data;
    }

    @Override
    public boolean hasFlags() {
        return ((bitField & 0x00000008) == 0x00000008);
    }

    @Override
    public int getFlags() {
        return flags;
    }

    private void initFields() {
        sequence = 0;
        length = 0;
        data = ByteString.EMPTY;
        flags = 0;
    }

    @Override
    public final boolean isInitialized()
    {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }

        // Checks run in field order and the first missing field stops the check; a header with
        // everything but flags yields false and caches 0.
        if (!hasSequence()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasLength()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasData()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasFlags()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException
    {
        // Computes and caches the size before writing.
        getSerializedSize();
        if (((bitField & 0x00000001) == 0x00000001)) {
            // Fields are written in ascending field number, matching the order the sizes are
            // summed below.
            output.writeUInt32(1, sequence);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            output.writeUInt32(2, length);
        }
        if (((bitField & 0x00000004) == 0x00000004)) {
            output.writeBytes(3, data);
        }
        if (((bitField & 0x00000008) == 0x00000008)) {
            output.writeUInt32(4, flags);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (((bitField & 0x00000001) == 0x00000001)) {
            // Example: sequence 1 adds 1 tag byte plus 1 varint byte, so 2, while 300 needs a
            // 2-byte varint and adds 3.
            size += CodedOutputStream.computeUInt32Size(1, sequence);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream.computeUInt32Size(2, length);
        }
        if (((bitField & 0x00000004) == 0x00000004)) {
            // Tag byte, length varint, then the bytes: 5 bytes of data add 1 + 1 + 5 = 7.
            size += CodedOutputStream.computeBytesSize(3, data);
        }
        if (((bitField & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream.computeUInt32Size(4, flags);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public SettingsBuilder newBuilderForType() { return newBuilder(); }
    public static SettingsBuilder newBuilder() {
        return SettingsBuilder.create();
    }
    @Override
    public SettingsBuilder toBuilder() { return newBuilder(this); }

    public static SettingsBuilder newBuilder(ChunkHeader prototype) {
        // A new builder is created and the prototype's fields are merged into it.
        return newBuilder().mergeFrom(prototype);
    }

    /**
     * Created through the no-init constructor and filled in by the static block, so it holds zeros
     * and an empty payload with no presence bits set.
     */
    public static final ChunkHeader DEFAULT_INSTANCE = new ChunkHeader(true);
    static {
        DEFAULT_INSTANCE.initFields();
    }

    @Override
    public ChunkHeader getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
