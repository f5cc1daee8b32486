/*
 * Holds a protobuf message with three optional string fields, numbers 1, 2 and 3, stored in title,
 * author and summary, each with a presence bit in bitField0_. The parsing constructor reads tags
 * from a CodedInputStream, sets the presence bit and keeps each value as raw ByteString. The
 * accessors convert lazily between ByteString and String and cache the result in the field.
 * writeTo and getSerializedSize emit only fields whose bit is set, then the unknown fields, and
 * the size is memoized. MetadataBuilder supplies builders, and static accessors let outside code
 * read and overwrite the raw fields and bit mask directly.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import app.dendrite.parsers.ConstructorMarker;
import app.dendrite.parsers.MessageParser45;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class Metadata extends
        GeneratedMessage implements
        ScanRequestOrBuilder {

    public static final long serialVersionUID = 0L;

    /**
     * Takes the builder's unknown fields; the three string fields are not copied here.
     */
    public Metadata(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    public Metadata(GeneratedMessage.Builder<?> builder, ConstructorMarker marker) {
        this(builder);
    }

    /**
     * Leaves the string fields null; the static block below calls initFields right after this
     * constructor so they become empty strings.
     */
    public Metadata(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static final Metadata DEFAULT_INSTANCE;

    static {
        // The default instance has every field "" and no presence bits, so hasName, hasPath and
        // hasHash are false and the getters return "".
        DEFAULT_INSTANCE = new Metadata(true);
        DEFAULT_INSTANCE.initFields();
    }

    public static Metadata getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Metadata getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until tag 0 (end of input) or until parseUnknownField returns false. A tag is
     * field number shifted left by 3, OR'd with wire type 2 for length-delimited, so 10, 18 and 26
     * are fields 1, 2 and 3. If a tag repeats, the later value overwrites the earlier one. Any
     * other tag goes into unknownFields so it is written back out unchanged.
     */
    public Metadata(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) {

        // Runs first so fields absent from the input read as "" rather than null.
        initFields();
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        // The presence bit is set even if the value is empty, so an empty string
                        // on the wire still counts as present.
                        bitField0_ |= 0x00000001;
                        title = input.readBytes();
                        break;
                    }
                    case 18: {
                        bitField0_ |= 0x00000002;
                        author = input.readBytes();
                        break;
                    }
                    case 26: {
                        bitField0_ |= 0x00000004;
                        summary = input.readBytes();
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // Parse failures carry the partly read message; other I/O errors are wrapped as parse failures.
            if (e instanceof InvalidProtocolBufferException) {
                ((InvalidProtocolBufferException) e).setUnfinishedMessage(this);
            } else if (e instanceof IOException) {
                InvalidProtocolBufferException parseError =
                        new InvalidProtocolBufferException(e.getMessage());
                parseError.setUnfinishedMessage(this);
                throw rethrow(parseError);
            }
            // InvalidProtocolBufferException, already tagged above, and any non-I/O exception are
            // rethrown unchanged.
            throw rethrow(e);
        } finally {
            // Runs on failure too, so the unfinished message attached to the exception holds the
            // unknown fields read so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public Metadata(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry,
            ConstructorMarker marker) {
        this(input, extensionRegistry);
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Initializes the shared accessor table for Metadata and MetadataBuilder on demand before
        // returning it.
        GeneratedMessage.FieldAccessorTable table = DendriteDescriptors.getMessageTable26();
        table.ensureFieldAccessorsInitialized(Metadata.class,
                MetadataBuilder.class);
        return table;
    }

    public static Parser<Metadata> PARSER =
            new MessageParser45();

    @Override
    public Parser<Metadata>
            getParserForType() {
        return PARSER;
    }

    /**
     * Presence mask: 0x1 for title, 0x2 for author, 0x4 for summary.
     */
    public int bitField0_;
    public Object title;

    @Override
    public boolean hasName() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    @Override
    public String getName() {
        // title holds either a String (after initFields or a decode) or a ByteString (after
        // parsing or getNameBytes).
        Object ref = title;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            // The decoded text replaces the stored bytes only when bs.isValidUtf8() is true; otherwise every
            // call decodes again.
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                title = s;
            }
            return s;
        }
    }

    @Override
    public ByteString
            getNameBytes() {
        // Encodes a String to UTF-8 once and stores the ByteString back in title, so writeTo and
        // later calls reuse it; for example "abc" becomes 3 bytes. A later getName swaps the field
        // back to a String if the bytes are valid UTF-8.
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

    public Object author;

    @Override
    public boolean hasPath() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * Works like getName, but on author.
     */
    @Override
    public String getPath() {
        Object ref = author;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                author = s;
            }
            return s;
        }
    }

    @Override
    public ByteString
            getPathBytes() {
        // Works like getNameBytes, but on author.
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

    public Object summary;

    @Override
    public boolean hasHash() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    /**
     * Works like getName, but on summary.
     */
    @Override
    public String getHash() {
        Object ref = summary;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                summary = s;
            }
            return s;
        }
    }

    @Override
    public ByteString
            getHashBytes() {
        // Works like getNameBytes, but on summary.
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

    private void initFields() {
        title = "";
        author = "";
        summary = "";
    }

    /**
     * -1 means not yet checked and 1 means initialized; with no required fields the check always
     * ends as true.
     */
    public byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        } else {
            memoizedIsInitialized = 1;
            return true;
        }
    }

    @Override
    public void writeTo(CodedOutputStream output) throws java.io.IOException {
        // Computes and caches the size before writing. Fields go out in number order 1, 2, 3,
        // followed by the unknown fields.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, getNameBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeBytes(2, getPathBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeBytes(3, getHashBytes());
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 means the size has not been computed yet.
     */
    public int memoizedSize = -1;

    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        // Each set field adds a tag byte, a length varint and the bytes; for example title "ab"
        // alone gives 1 + 1 + 2 = 4.
        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size +=
                    CodedOutputStream.computeBytesSize(1, getNameBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size +=
                    CodedOutputStream.computeBytesSize(2, getPathBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size +=
                    CodedOutputStream.computeBytesSize(3, getHashBytes());
        }
        size += getUnknownFields().getSerializedSize();
        // Once cached, later calls return this value without recomputing.
        memoizedSize = size;
        return size;
    }

    @Override
    public Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public MetadataBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // The null argument fills the marker parameter of the builder constructor.
        return new MetadataBuilder(parent, null);
    }

    public static MetadataBuilder newBuilder() {
        return MetadataBuilder.create();
    }

    @Override
    public MetadataBuilder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Returns a fresh builder with every field of prototype merged in.
     */
    public static MetadataBuilder builderFrom(Metadata prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public MetadataBuilder toMetadataBuilder() {
        return builderFrom(this);
    }

    public Message.Builder toBuilder() {
        return toMetadataBuilder();
    }

    public static boolean usesFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    // Static accessors for the message fields.
    public static int setBitField(Metadata message, int bits) {
        // Replaces the whole presence mask, so the bits must match the values that writeTo should
        // emit.
        message.bitField0_ = bits;
        return bits;
    }

    /**
     * Stores value as given; the getters expect either a String or a ByteString.
     */
    public static Object setTitle(Metadata message, Object value) {
        message.title = value;
        return value;
    }

    public static Object titleOf(Metadata message) {
        return message.title;
    }

    public static Object setAuthor(Metadata message, Object value) {
        message.author = value;
        return value;
    }

    public static Object authorOf(Metadata message) {
        return message.author;
    }

    public static Object setSummary(Metadata message, Object value) {
        message.summary = value;
        return value;
    }

    public static Object summaryOf(Metadata message) {
        return message.summary;
    }

    /**
     * Returns its argument unchanged.
     */
    public static IOException passThrough(IOException e) {
        return e;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original exception object is thrown as is. The
        // RuntimeException return type is never produced; call sites write throw rethrow(...) only
        // so the compiler sees the path end.
        throw (T) thrown;
    }

}
