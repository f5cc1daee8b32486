/*
 * Holds one protobuf message with three optional fields: a ResourceType enum as field 1, and two
 * UTF-8 strings, name and detail, as fields 2 and 3. It parses the message from the wire and
 * writes it back. The parsing constructor sets one bit in bitField0 for each field it reads, and
 * the has* methods, getSerializedSize and writeTo all test those bits, so a field with a clear bit
 * is not written. Each string field holds either a String or a ByteString: the *Bytes accessors
 * cache the encoded form and getMessage and getCode cache the decoded one. The serialized size is
 * computed once, memoized, and computed again at the start of writeTo.
 */
package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import app.proto.AccessPointDescriptors;
import app.proto.ClientResponseParser;

import java.io.IOException;

public final class ProcessInfo extends
        GeneratedMessage implements
        ProcessInfoOrBuilder {
    public static final long serialVersionUID = 0L;
    public static Parser<ProcessInfo> PARSER = new ClientResponseParser();
    /**
     * Shared empty instance, built with the non-parsing constructor and given defaults by the
     * static block below; its bitField0 stays 0, so every has* method reports false for it.
     */
    public static final ProcessInfo DEFAULT_INSTANCE = new ProcessInfo(true);

    static {
        DEFAULT_INSTANCE.initFields();
    }

    /**
     * -1 means not yet checked; isInitialized stores 1 on its first call.
     */
    public byte memoizedIsInitialized;
    /**
     * -1 means not yet computed; getSerializedSize stores its result here and returns it on later
     * calls.
     */
    public int memoizedSerializedSize;
    /**
     * Presence bits: 0x1 for type, 0x2 for name, 0x4 for detail. Defaults from initFields leave
     * these clear, so they are not written.
     */
    public int bitField0;
    public Object detail;
    public Object name;
    public ResourceType type;
    public final UnknownFieldSet unknownFields;

    /**
     * Constructor for DEFAULT_INSTANCE; the boolean is not read, and the fields stay null until
     * initFields runs.
     */
    public ProcessInfo(final boolean b) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public ProcessInfo(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Defaults are filled first, so a field missing from the input reads as Process or the
        // empty string while its presence bit stays clear.
        this.initFields();
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean b = false;
            // Each pass reads one tag, which is the field number shifted left by three ORed with
            // the wire type, e.g. 18 = (2 << 3) | 2 for length-delimited field 2.
            while (!b) {
                final int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of input, which ends the message.
                    case 0: {
                        b = true;
                        break;
                    }
                    case 8: {
                        // Tag 8 is field 1 as a varint; the raw number is mapped through
                        // ResourceType.forNumber, and a null result means the number has no
                        // constant.
                        final int p2 = input.readRawVarint32();
                        final ResourceType forNumber = ResourceType.forNumber(p2);
                        if (forNumber == null) {
                            // Unknown enum values are kept as unknown varint fields.
                            unknownFields.mergeVarintField(1, p2);
                            break;
                        }
                        this.bitField0 |= 0x1;
                        this.type = forNumber;
                        break;
                    }
                    case 18: {
                        this.bitField0 |= 0x2;
                        // Stored as a raw ByteString; decoding to String waits until getMessage is
                        // called.
                        this.name = input.readBytes();
                        break;
                    }
                    case 26: {
                        this.bitField0 |= 0x4;
                        this.detail = input.readBytes();
                        break;
                    }
                    default: {
                        // parseUnknownField keeps unrecognised fields in the builder and returns
                        // false on an end-group tag, which also stops the loop.
                        if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            b = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException ex) {
            // The partly parsed message is attached so a caller can see what was read before the
            // failure.
            ex.setUnfinishedMessage(this);
            throw ex;
        } catch (IOException ex2) {
            // Other I/O errors are rethrown as InvalidProtocolBufferException, keeping only the
            // message text.
            final InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(ex2.getMessage());
            wrapped.setUnfinishedMessage(this);
            throw wrapped;
        } finally {
            // Runs on both success and failure, so the unfinished message attached to an exception
            // still carries the unknown fields read so far.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    /**
     * The third argument is not read; this delegates to the two-argument parsing constructor.
     */
    public ProcessInfo(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite, final AccessPointDescriptors accessPointDescriptors) throws InvalidProtocolBufferException {
        this(codedInputStream, extensionRegistryLite);
    }

    /**
     * Builds a message from a builder; this constructor itself sets only the memo sentinels and
     * the unknown fields.
     */
    public ProcessInfo(final GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Delegates to the builder constructor; the second argument is not read.
     */
    public ProcessInfo(final GeneratedMessage.Builder builder, final AccessPointDescriptors x0) {
        this(builder);
    }

    /**
     * Writes bitField0 directly and returns the value passed in; setType, setName and setDetail
     * below follow the same pattern for their fields.
     */
    public static int setBitField0(final ProcessInfo message, final int bitField0) {
        message.bitField0 = bitField0;
        return bitField0;
    }

    /**
     * Starts a fresh builder and copies the prototype's set fields into it with mergeFrom.
     */
    public static ProcessInfoBuilder newBuilder(final ProcessInfo prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public static ResourceType setType(final ProcessInfo message, final ResourceType type) {
        message.type = type;
        return type;
    }

    /**
     * name must hold a String or a ByteString; getMessageBytes casts anything else and throws
     * ClassCastException.
     */
    public static Object setName(final ProcessInfo message, final Object name) {
        message.name = name;
        return name;
    }

    /**
     * Returns its argument unchanged.
     */
    public static IOException passThrough(final IOException e) {
        return e;
    }

    public static Object getName(final ProcessInfo message) {
        return message.name;
    }

    /**
     * detail must likewise hold a String or a ByteString; getCodeBytes casts anything else and
     * throws ClassCastException.
     */
    public static Object setDetail(final ProcessInfo message, final Object detail) {
        message.detail = detail;
        return detail;
    }

    public static Object getDetail(final ProcessInfo message) {
        return message.detail;
    }

    public static ProcessInfo getDefaultInstance() {
        return ProcessInfo.DEFAULT_INSTANCE;
    }

    /**
     * Sets the three defaults without touching bitField0, so the has* methods stay false.
     */
    private void initFields() {
        this.type = ResourceType.Process;
        this.name = "";
        this.detail = "";
    }

    public static ProcessInfoBuilder newBuilder() {
        return ProcessInfoBuilder.create();
    }

    public static boolean usesFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    @Override
    public ProcessInfoBuilder newBuilderForType(final GeneratedMessage.BuilderParent builderParent) {
        return new ProcessInfoBuilder(builderParent, null);
    }

    @Override
    public boolean hasStatus() {
        // True when field 1 was read with a known enum number; an unknown number goes to
        // unknownFields and leaves this false.
        return (this.bitField0 & 0x1) == 0x1;
    }

    @Override
    public ResourceType getStatus() {
        return this.type;
    }

    @Override
    public boolean hasMessage() {
        return (this.bitField0 & 0x2) == 0x2;
    }

    @Override
    public ByteString getMessageBytes() {
        // name holds either a String or a ByteString. A String is converted once with ByteString.copyFromUtf8 and replaced
        // by the result, so later calls and writeTo reuse that object.
        final Object name = this.name;
        if (!(name instanceof String)) {
            return (ByteString) name;
        }
        final ByteString h = ByteString.copyFromUtf8((String) name);
        this.name = h;
        return h;
    }

    @Override
    public boolean hasCode() {
        return (this.bitField0 & 0x4) == 0x4;
    }

    @Override
    public ByteString getCodeBytes() {
        // Uses the same one-time String-to-ByteString conversion as getMessageBytes, applied to
        // detail.
        final Object detail = this.detail;
        if (!(detail instanceof String)) {
            return (ByteString) detail;
        }
        final ByteString h = ByteString.copyFromUtf8((String) detail);
        this.detail = h;
        return h;
    }

    @Override
    public Parser<ProcessInfo> getParserForType() {
        return ProcessInfo.PARSER;
    }

    @Override
    public int getSerializedSize() {
        int n = this.memoizedSerializedSize;
        if (n != -1) {
            return n;
        }
        int c = 0;
        if ((this.bitField0 & 0x1) == 0x1) {
            // computeEnumSize counts the tag byte plus the varint of the enum number, e.g. 1 + 1 =
            // 2 bytes for any number below 128.
            c = 0 + CodedOutputStream.computeEnumSize(1, this.type.getNumber());
        }
        if ((this.bitField0 & 0x2) == 0x2) {
            // computeBytesSize counts the tag, the length varint and the payload, e.g. 1 + 1 + 2 =
            // 4 bytes for a 2-byte name.
            c += CodedOutputStream.computeBytesSize(2, this.getMessageBytes());
        }
        if ((this.bitField0 & 0x4) == 0x4) {
            c += CodedOutputStream.computeBytesSize(3, this.getCodeBytes());
        }
        // writeTo writes the unknown fields back, so their size is included here.
        n = c + this.getUnknownFields().getSerializedSize();
        return this.memoizedSerializedSize = n;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public ProcessInfo getDefaultInstanceForType() {
        return ProcessInfo.DEFAULT_INSTANCE;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // ensureFieldAccessorsInitialized prepares the reflection accessors for this class and its
        // builder before the table is handed out.
        final GeneratedMessage.FieldAccessorTable table = AccessPointProto.processInfoAccessorTable();
        table.ensureFieldAccessorsInitialized(ProcessInfo.class, ProcessInfoBuilder.class);
        return table;
    }

    @Override
    public final boolean isInitialized() {
        // No required fields are checked: the first call stores 1 and returns true, and later
        // calls return what is memoized.
        final byte memoizedIsInitialized = this.memoizedIsInitialized;
        boolean b;
        if (memoizedIsInitialized != -1) {
            boolean b2 = false;
            if (memoizedIsInitialized == 1) {
                b2 = true;
            }
            b = b2;
        } else {
            this.memoizedIsInitialized = 1;
            b = true;
        }
        return b;
    }

    @Override
    public ProcessInfoBuilder newBuilderForType() {
        return ProcessInfo.newBuilder();
    }

    public ProcessInfoBuilder builderFromThis() {
        return newBuilder(this);
    }

    public Message.Builder toBuilder() {
        return this.builderFromThis();
    }

    @Override
    public Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public void writeTo(final CodedOutputStream output) throws IOException {
        // Computes and memoizes the size before writing; fields are then written in number order
        // 1, 2, 3, followed by the unknown fields.
        this.getSerializedSize();
        final int b = (this.bitField0 & 0x1) == 0x1 ? 1 : 0;
        if (b != 0) {
            output.writeEnum(1, this.type.getNumber());
        }
        if ((this.bitField0 & 0x2) == 0x2) {
            output.writeBytes(2, this.getMessageBytes());
        }
        if ((this.bitField0 & 0x4) == 0x4) {
            output.writeBytes(3, this.getCodeBytes());
        }
        this.getUnknownFields().writeTo(output);
    }

    // Accessors named after the descriptor fields, for the field accessor table.
    public String getMessage() {
        // Decodes a ByteString to a String. The result replaces the stored bytes only when they
        // are valid UTF-8, so invalid bytes stay raw and are decoded again on every call.
        Object ref = this.name;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.name = s;
        }
        return s;
    }

    public String getCode() {
        // Uses the same decoding and conditional caching as getMessage, applied to detail.
        Object ref = this.detail;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.detail = s;
        }
        return s;
    }
}
