/*
 * Converts a message of three byte fields (key, label and value) to and from the protobuf wire
 * format, tracking presence per field in bits. The parsing constructor stores each field as bytes,
 * while initFields seeds label with a String, so label's runtime type depends on how the message
 * was made. getSerializedSize and writeTo both read label through getLabel, which turns a String
 * into UTF-8 bytes once and stores the result back. The static setters write fields directly and
 * leave bits alone, so setBits decides what gets written.
 */
package com.lanretro.starmobile.titan.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import app.reputation.proto.ReputationScoreParser;
import app.reputation.proto.ReputationQueryHolder;

import java.io.IOException;
import java.io.ObjectStreamException;

/**
 * Message with three optional fields and none required. Field 2 is held in label as either a
 * String or a ByteString.
 */
public final class Text extends GeneratedMessageLite
        implements SignatureKeyOrBuilder {

    /**
     * Reads fields until tag 0 or an unknown field that is not kept.
     */
    public Text(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // label starts as a String, so input without tag 18 leaves it a String, while tag 18
        // replaces it with bytes.
        initFields();
        try {
            boolean done = false;
            while (!done) {
                // Tags 10, 18 and 26 are fields 1, 2 and 3 with wire type 2 (length-delimited),
                // for example 1*8+2 = 10.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10:
                        bits |= 0x00000001;
                        key = input.readBytes();
                        break;
                    case 18:
                        bits |= 0x00000002;
                        // The label is stored as a ByteString and not decoded here, so getLabel
                        // returns it without conversion.
                        label = input.readBytes();
                        break;
                    case 26:
                        bits |= 0x00000004;
                        value = input.readBytes();
                        break;
                    default:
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
            // and the partial message.
            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
            wrapped.setUnfinishedMessage(this);
            throw wrapped;
        } finally {
            makeExtensionsImmutable();
        }
    }

    public Text(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ReputationQueryHolder unused)
            throws InvalidProtocolBufferException {
        // The third argument is not read; this overload only forwards.
        this(input, extensionRegistry);
    }

    public Text(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    public Text(GeneratedMessageLite.Builder builder, ReputationQueryHolder unused) {
        this(builder);
    }

    /**
     * Leaves key, label and value null until initFields runs; the static block does that for
     * DEFAULT_INSTANCE.
     */
    public Text(boolean noInit) {
    }

    /**
     * This is how the setters mark presence; setBits(m, 0x6) marks label and value, so writeTo
     * emits fields 2 and 3.
     */
    public static int setBits(Text message, int bits) {
        message.bits = bits;
        return bits;
    }

    public static ByteString setKey(Text message, ByteString key) {
        message.key = key;
        return key;
    }

    /**
     * label accepts any Object, but getLabel casts anything that is not a String to ByteString, so any
     * other type fails there with ClassCastException.
     */
    public static Object setLabel(Text message, Object label) {
        message.label = label;
        return label;
    }

    public static ByteString setValue(Text message, ByteString value) {
        message.value = value;
        return value;
    }

    /**
     * This returns label unconverted: a String or a ByteString, depending on whether getLabel has
     * already run.
     */
    public static Object getLabel(Text message) {
        return message.label;
    }

    public static final Text DEFAULT_INSTANCE;

    public static Text getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Text getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Bit 0x1 marks key (field 1), 0x2 marks label (field 2) and 0x4 marks value (field 3).
     */
    public int bits;
    public ByteString key;

    @Override
    public boolean hasKey() {
        return ((bits & 0x00000001) == 0x00000001);
    }

    @Override
    public ByteString getKey() {
        return key;
    }

    public Object label;

    public boolean hasLabel() {
        return ((bits & 0x00000002) == 0x00000002);
    }

    /**
     * Returns field 2 as bytes, caching the converted form of a string.
     */
    public ByteString getLabel() {
        Object ref = label;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            // Storing the converted bytes means the UTF-8 copy is made only once; a label of "ab"
            // becomes a 2-byte ByteString on the first call and later calls take the ByteString
            // branch.
            label = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public ByteString value;

    @Override
    public boolean hasValue() {
        return ((bits & 0x00000004) == 0x00000004);
    }

    @Override
    public ByteString getValue() {
        return value;
    }

    private void initFields() {
        key = ByteString.EMPTY;
        label = "";
        value = ByteString.EMPTY;
    }

    public byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // No field is checked, so the first call caches 1.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // The result is discarded; the call fills memoizedSerializedSize and converts a String
        // label before the writes.
        getSerializedSize();
        if (((bits & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, key);
        }
        if (((bits & 0x00000002) == 0x00000002)) {
            // This goes through getLabel, so a String label is converted and cached before it is
            // written; getSerializedSize sizes it the same way.
            output.writeBytes(2, getLabel());
        }
        if (((bits & 0x00000004) == 0x00000004)) {
            output.writeBytes(3, value);
        }
    }

    public int memoizedSerializedSize = -1;

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bits & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeBytesSize(1, key);
        }
        if (((bits & 0x00000002) == 0x00000002)) {
            // This converts and caches label through getLabel; a 5-byte label adds 1 tag byte, 1
            // length byte and 5 data bytes, 7 in all.
            size += CodedOutputStream
                    .computeBytesSize(2, getLabel());
        }
        if (((bits & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeBytesSize(3, value);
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
        // DEFAULT_INSTANCE keeps bits at 0, so it writes no fields and its serialized size is 0.
        DEFAULT_INSTANCE = new Text(true);
        DEFAULT_INSTANCE.initFields();
    }

    public static TokenBuilder newBuilder() {
        return TokenBuilder.newBuilder();
    }

    @Override
    public TokenBuilder newBuilderForType() {
        return newBuilder();
    }

    public static TokenBuilder newBuilder(Text prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public TokenBuilder toBuilder() {
        return newBuilder(this);
    }

    public static Parser<Text> PARSER =
            new ReputationScoreParser();

    @Override
    public Parser<Text> getParserForType() {
        return PARSER;
    }
}
