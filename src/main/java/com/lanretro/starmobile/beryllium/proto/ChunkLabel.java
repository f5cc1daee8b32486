/*
 * Holds a label of three optional byte fields, a key, a name and a value, numbered 1 to 3, and
 * converts it to and from the protocol buffers wire format. name is kept in a single Object slot
 * that switches between ByteString and String as it is read: getName turns it into text and
 * getNameBytes turns it back into bytes, each caching its result in the same slot. writeTo and
 * getSerializedSize read name through getNameBytes, so text set as a String is encoded as UTF-8.
 * No field is required, so isInitialized always succeeds.
 */
package com.lanretro.starmobile.beryllium.proto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import app.parser.beryllium.ChunkLabelParser;
import app.parser.beryllium.BerylliumPlaceholder;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.ObjectStreamException;

public final class ChunkLabel extends GeneratedMessageLite implements NameOrBuilder {
    public static final long serialVersionUID = 0L;

    /**
     * Presence bits: 0x1 key, 0x2 name, 0x4 value.
     */
    public int bitField;
    public ByteString key;
    // Holds either a String or a ByteString.
    public Object name;
    public ByteString value;

    /**
     * Only -1 or 1 ever occur here, since the label has no required field.
     */
    public byte memoizedIsInitialized = -1;
    public int memoizedSerializedSize = -1;

    /**
     * Tags 10, 18 and 26 are fields 1, 2 and 3 with the length-delimited wire type (field number
     * times 8 plus 2).
     */
    public ChunkLabel(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Sets key and value to empty bytes and name to an empty String before any field is read.
        initFields();
        boolean done = false;
        try {
            while (!done) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        done = true;
                        break;
                    case 10:
                        {
                            this.bitField |= 0x00000001;
                            key = input.readBytes();
                            break;
                        }
                    case 18:
                        {
                            this.bitField |= 0x00000002;
                            // name is stored as raw bytes here; conversion to text waits until
                            // getName is called.
                            name = input.readBytes();
                            break;
                        }
                    case 26:
                        {
                            this.bitField |= 0x00000004;
                            value = input.readBytes();
                            break;
                        }
                    default:
                        {
                            // Unknown fields are dropped; skipField returning false on an
                            // end-group tag stops the loop.
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly read label is attached to the exception before it is rethrown.
            e.setUnfinishedMessage(this);
            throw e;
        } catch (java.io.IOException e) {
            // Other I/O errors are wrapped in InvalidProtocolBufferException with the original
            // message text.
            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
            wrapped.setUnfinishedMessage(this);
            throw wrapped;
        } finally {
            // Runs on every exit from the parse.
            makeExtensionsImmutable();
        }
    }

    public ChunkLabel(CodedInputStream input, ExtensionRegistryLite extensionRegistry, BerylliumPlaceholder placeholder)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    public ChunkLabel(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    public ChunkLabel(GeneratedMessageLite.Builder builder, BerylliumPlaceholder placeholder) {
        this(builder);
    }

    // Used only for the default instance; fields are set up by initFields().
    public ChunkLabel(boolean noInit) {}

    public static Parser<ChunkLabel> PARSER = new ChunkLabelParser();

    // Static accessors used by the builder.
    public static int assignBitField(ChunkLabel message, int bitField) {
        message.bitField = bitField;
        return bitField;
    }

    public static ByteString assignKey(ChunkLabel message, ByteString key) {
        message.key = key;
        return key;
    }

    public static Object assignName(ChunkLabel message, Object name) {
        message.name = name;
        return name;
    }

    public static ByteString assignValue(ChunkLabel message, ByteString value) {
        message.value = value;
        return value;
    }

    /**
     * Returns the slot exactly as stored, String or ByteString, without converting it.
     */
    public static Object rawName(ChunkLabel message) {
        return message.name;
    }

    public static ChunkLabel getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser<ChunkLabel> getParserForType() {
        return PARSER;
    }

    @Override
    public boolean hasKey() {
        return ((bitField & 0x00000001) == 0x00000001);
    }

    @Override
    public ByteString getKey() {
        return key;
    }

    @Override
    public boolean hasName() {
        return ((bitField & 0x00000002) == 0x00000002);
    }

    /**
     * Returns a String, caching it in name only when the bytes are valid UTF-8; invalid bytes stay
     * as a ByteString so getNameBytes can still return them unchanged.
     */
    public String getName() {
        Object ref = name;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString byteString =
                    (ByteString) ref;
            String s = byteString.toStringUtf8();
            if (byteString.isValidUtf8()) {
                // Example: bytes for "ab" are valid, so name becomes the String "ab" and later
                // calls return it without decoding again.
                name = s;
            }
            return s;
        }
    }

    /**
     * Encodes a String as UTF-8 and stores the bytes back in name, so getSerializedSize and
     * writeTo, which both call this, only convert once.
     */
    public ByteString getNameBytes() {
        Object ref = name;
        if (ref instanceof String) {
            ByteString b = 
                    ByteString.copyFromUtf8((String) ref);
            name = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public boolean hasValue() {
        return ((bitField & 0x00000004) == 0x00000004);
    }

    @Override
    public ByteString getValue() {
        return value;
    }

    private void initFields() {
        key = ByteString.EMPTY;
        name = "";
        value = ByteString.EMPTY;
    }

    /**
     * Always true once checked, since none of the three fields is required.
     */
    @Override
    public final boolean isInitialized()
    {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException
    {
        // Fills the size cache, which also converts a String name to bytes, before writing.
        getSerializedSize();
        if (((bitField & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, key);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            // Written through getNameBytes, so a name set as a String goes out as its UTF-8 bytes.
            output.writeBytes(2, getNameBytes());
        }
        if (((bitField & 0x00000004) == 0x00000004)) {
            output.writeBytes(3, value);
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
            size += CodedOutputStream.computeBytesSize(1, key);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            // Example: a 3-byte name adds 1 tag byte + 1 length byte + 3 = 5.
            size += CodedOutputStream.computeBytesSize(2, getNameBytes());
        }
        if (((bitField & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream.computeBytesSize(3, value);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public NameBuilder newBuilderForType() { return newBuilder(); }
    public static NameBuilder newBuilder() {
        return NameBuilder.create();
    }
    @Override
    public NameBuilder toBuilder() { return newBuilder(this); }

    public static NameBuilder newBuilder(ChunkLabel prototype) {
        // Starts from an empty builder and merges every set field of the prototype into it.
        return newBuilder().mergeFrom(prototype);
    }

    /**
     * Built without field setup; the static block then gives it empty key and value and an empty
     * String name.
     */
    public static final ChunkLabel DEFAULT_INSTANCE = new ChunkLabel(true);
    static {
        DEFAULT_INSTANCE.initFields();
    }

    @Override
    public ChunkLabel getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
