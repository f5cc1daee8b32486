/*
 * Holds a single unsigned 64-bit count, totalBytes, as field 1, and converts it to and from the
 * protocol buffers wire format. The parsing constructor sets the value and a presence bit, and
 * hasTimestamp and getTimestamp expose that same field and bit under those names. isInitialized
 * requires the field, and writeTo and getSerializedSize emit it only when its bit is set. Both the
 * required-field check and the encoded size are cached after their first use.
 */
package com.lanretro.starmobile.beryllium.proto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import app.parser.beryllium.ChunkSizeParser;
import app.parser.beryllium.BerylliumPlaceholder;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.ObjectStreamException;

public final class ChunkSize extends GeneratedMessageLite implements TimestampOrBuilder {
    public static final long serialVersionUID = 0L;

    /**
     * Bit 0x1 is the only presence bit, marking totalBytes as set.
     */
    public int bitField;
    /**
     * Exposed through getTimestamp and hasTimestamp; there is no getter named after this field.
     */
    public long totalBytes;

    /**
     * -1 means not checked yet, 0 means totalBytes is missing, 1 means it is present.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * -1 until the size is first computed, then returned as cached.
     */
    public int memoizedSerializedSize = -1;

    /**
     * Tag 8 is field 1 with the varint wire type; any other tag is skipped, and the loop ends at
     * tag 0 or when skipField refuses a tag.
     */
    public ChunkSize(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Starts totalBytes at 0 so an empty input yields 0 with no presence bit set.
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
                            // Read as a 64-bit varint; if the field appears more than once, the
                            // last value wins.
                            totalBytes = input.readRawVarint64();
                            break;
                        }
                    default:
                        {
                            // Unknown fields are consumed and not kept.
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Hands the partly built message to the caller through the exception.
            e.setUnfinishedMessage(this);
            throw e;
        } catch (java.io.IOException e) {
            // Non-protobuf I/O errors become InvalidProtocolBufferException with the same message
            // text.
            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
            wrapped.setUnfinishedMessage(this);
            throw wrapped;
        } finally {
            // Runs whether parsing finished or failed.
            makeExtensionsImmutable();
        }
    }

    public ChunkSize(CodedInputStream input, ExtensionRegistryLite extensionRegistry, BerylliumPlaceholder placeholder)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    public ChunkSize(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    public ChunkSize(GeneratedMessageLite.Builder builder, BerylliumPlaceholder placeholder) {
        this(builder);
    }

    // Used only for the default instance; fields are set up by initFields().
    public ChunkSize(boolean noInit) {}

    public static Parser<ChunkSize> PARSER = new ChunkSizeParser();

    // Static setters used by the builder.
    public static int assignBitField(ChunkSize message, int bitField) {
        message.bitField = bitField;
        return bitField;
    }

    public static long assignTotalBytes(ChunkSize message, long totalBytes) {
        // Returns the assigned value so the call can be used inline.
        message.totalBytes = totalBytes;
        return totalBytes;
    }

    public static ChunkSize getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser<ChunkSize> getParserForType() {
        return PARSER;
    }

    @Override
    public boolean hasTimestamp() {
        // Presence only: a value of 0 read from the wire still reports true.
        return ((bitField & 0x00000001) == 0x00000001);
    }

    @Override
    public long getTimestamp() {
        return totalBytes;
    }

    private void initFields() {
        totalBytes = 0L;
    }

    @Override
    public final boolean isInitialized()
    {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }

        // The single field is required, so a message parsed from empty input fails this check.
        if (!hasTimestamp()) {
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
        // Caches the size before writing the field.
        getSerializedSize();
        if (((bitField & 0x00000001) == 0x00000001)) {
            output.writeUInt64(1, totalBytes);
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
            // Example: 1000 needs a 2-byte varint plus 1 tag byte, so 3; values up to 127 take 2.
            size += CodedOutputStream.computeUInt64Size(1, totalBytes);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public CounterBuilder newBuilderForType() { return newBuilder(); }
    public static CounterBuilder newBuilder() {
        return CounterBuilder.create();
    }
    @Override
    public CounterBuilder toBuilder() { return newBuilder(this); }

    public static CounterBuilder newBuilder(ChunkSize prototype) {
        // Creates a fresh builder and merges the prototype's value and presence bit into it.
        return newBuilder().mergeFrom(prototype);
    }

    /**
     * Filled by the static block with totalBytes 0 and no presence bit, so its hasTimestamp is
     * false.
     */
    public static final ChunkSize DEFAULT_INSTANCE = new ChunkSize(true);
    static {
        DEFAULT_INSTANCE.initFields();
    }

    @Override
    public ChunkSize getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
