/*
 * Holds a protocol buffer message with a single bytes field (number 1) kept in data, with bit 0x1
 * of bits recording that it was present. The stream constructor sets both from encoded input, and
 * getSerializedSize and writeTo emit the field only when the bit is set, so assignData must be
 * paired with assignBits for a new value to be written. An absent field reads as ByteString.EMPTY.
 * Builders are RequestHeaderBuilder instances, seeded from a prototype by mergeFrom.
 */
package com.lanretro.starmobile.ahoy.proto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import app.parser.ahoy.PayloadParser;
import app.parser.ahoy.AhoyPlaceholder;

import java.io.IOException;

public final class Payload extends GeneratedMessageLite implements ReputationHeaderOrBuilder {
    public static int spare;

    // Use Payload.newBuilder() to construct.
    public Payload(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    // Delegating overload with an extra marker argument.
    public Payload(GeneratedMessageLite.Builder builder, AhoyPlaceholder placeholder) {
        this(builder);
    }

    /**
     * Leaves data null and skips initFields; the static block calls initFields afterwards to build
     * the default instance.
     */
    public Payload(boolean noInit) { }

    public Payload(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // data starts as ByteString.EMPTY, so input without field 1 yields an empty value with its
        // bit clear.
        initFields();
        boolean done = false;
        try {
            while (!done) {
                // readTag returns 0 at end of input; other tags are field number * 8 + wire type.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 10 is field 1, length-delimited (1 * 8 + 2); unlike a nested message, a
                    // repeated bytes field is simply replaced, so the last occurrence wins.
                    case 10:
                        bits |= 0x00000001;
                        data = input.readBytes();
                        break;
                    default:
                        // skipField returns false on an end-group tag, which also ends this
                        // message; other unknown fields are dropped.
                        if (!input.skipField(tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception before it is rethrown.
            e.setUnfinishedMessage(this);
            throw e;
        } catch (IOException e) {
            // Any other I/O error is rewrapped, so callers only see
            // InvalidProtocolBufferException.
            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
            wrapped.setUnfinishedMessage(this);
            throw wrapped;
        } finally {
            // Runs on success and on failure, freezing the superclass's extension set.
            makeExtensionsImmutable();
        }
    }

    // Delegating overload with an extra marker argument.
    public Payload(CodedInputStream input, ExtensionRegistryLite extensionRegistry,
            AhoyPlaceholder placeholder) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    public static final Payload DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new Payload(true);
        // Gives data its empty default while bits stays 0, so hasSignature returns false on the
        // default instance.
        DEFAULT_INSTANCE.initFields();
    }

    public static Payload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Payload getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public int bits;

    // bytes data = 1;
    public ByteString data;

    @Override
    public boolean hasSignature() {
        // Set only by the parser on tag 10 or by assignBits.
        return ((bits & 0x00000001) == 0x00000001);
    }

    @Override
    public ByteString getSignatureBytes() {
        return data;
    }

    // Static field setters; each returns the assigned value.
    public static int assignBits(Payload message, int bits) {
        // Replaces the whole mask; only bit 0x1 is read by this class.
        message.bits = bits;
        return bits;
    }

    public static ByteString assignData(Payload message, ByteString data) {
        message.data = data;
        return data;
    }

    private void initFields() {
        data = ByteString.EMPTY;
    }

    public byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        // No field is checked, so the first call caches 1 and every call returns true.
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fills the size cache before the field is written.
        getSerializedSize();
        if (((bits & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, data);
        }
    }

    public int memoizedSerializedSize = -1;

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // Computed once and cached; a later change to data or bits does not alter the cached
        // number.
        if (size != -1) return size;

        size = 0;
        if (((bits & 0x00000001) == 0x00000001)) {
            // For example, 5 bytes of data cost 1 tag byte, 1 length byte and the 5 bytes, 7 in
            // total.
            size += CodedOutputStream
                    .computeBytesSize(1, data);
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static final long serialVersionUID = 0L;

    @Override
    public Object writeReplace()
            throws java.io.ObjectStreamException {
        // Java serialization goes through the superclass's replacement object.
        return super.writeReplace();
    }

    public static Parser<Payload> PARSER =
            new PayloadParser();

    @Override
    public Parser<Payload> getParserForType() {
        return PARSER;
    }

    public static RequestHeaderBuilder newBuilder() {
        return RequestHeaderBuilder.newBuilder();
    }

    @Override
    public RequestHeaderBuilder newBuilderForType() {
        return newBuilder();
    }

    public static RequestHeaderBuilder newBuilder(
            Payload prototype) {
        // A fresh builder with the prototype merged in, so it starts with the prototype's data.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public RequestHeaderBuilder toBuilder() {
        return newBuilder(this);
    }
}
