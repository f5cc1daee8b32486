/*
 * Parses, holds and serializes a message whose three values live in label, host and path and are
 * read through the User, Password and Token accessors respectively. The stream constructor reads
 * tags 10, 18 and 26, sets one presence bit for each, and keeps any other tag as an unknown field.
 * getSerializedSize and writeTo later emit only the fields whose bit is set. Each value moves
 * lazily between String and ByteString, and every conversion is written back, so which of the two
 * types a field holds depends on which accessor ran last. Size and initialization results are
 * memoized.
 */
package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import app.proto.ProtoParser28;
import app.proto.UnusedHolder;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Message with three optional length-delimited fields: label (field 1), host (field 2) and path
 * (field 3). Each field holds either a String or a ByteString value. A field is serialized only when its
 * presence bit in bitField0_ is set.
 */
public final class ServiceRecord extends GeneratedMessage
        implements CredentialsOrBuilder {
    public static final long serialVersionUID = 0L;
    /**
     * getParserForType returns this same instance.
     */
    public static Parser<ServiceRecord> PARSER =
            new ProtoParser28();
    public static final ServiceRecord DEFAULT_INSTANCE;

    static {
        // Created through the no-init constructor, then initFields sets all three fields to empty
        // strings with no presence bits, so hasUser, hasPassword and hasToken are all false on it.
        DEFAULT_INSTANCE = new ServiceRecord(true);
        DEFAULT_INSTANCE.initFields();
    }

    public final UnknownFieldSet unknownFields;
    /**
     * -1 means not yet checked; isInitialized stores 1 after its first call.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed; getSerializedSize caches its sum here.
     */
    public int memoizedSerializedSize = -1;

    /**
     * Does not call initFields; label, host and path stay null until they are set through the
     * static setters.
     */
    public ServiceRecord(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    public ServiceRecord(GeneratedMessage.Builder builder, UnusedHolder access) {
        this(builder);
    }

    /**
     * In the shown code this constructor is used only for DEFAULT_INSTANCE, which calls initFields
     * right after.
     */
    public ServiceRecord(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public ServiceRecord(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults come first, so a field missing from the input reads as an empty string while
        // its presence bit stays clear.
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
                        // A false return from parseUnknownField, as for an end-group tag, stops
                        // the loop; other unrecognized tags are kept in unknownFields.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). The raw bytes go into label
                    // as a ByteString and are decoded only by getUser, and a later tag 10
                    // overwrites the earlier value.
                    case 10: {
                        bitField0_ |= 0x00000001;
                        label = input.readBytes();
                        break;
                    }
                    // Tag 18 is 2 << 3 | 2; it is stored in host and sets bit 0x2.
                    case 18: {
                        bitField0_ |= 0x00000002;
                        host = input.readBytes();
                        break;
                    }
                    // Tag 26 is 3 << 3 | 2; it is stored in path and sets bit 0x4.
                    case 26: {
                        bitField0_ |= 0x00000004;
                        path = input.readBytes();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly read message so callers can see which fields arrived before the
            // error.
            e.setUnfinishedMessage(this);
            throw e;
        } catch (IOException e) {
            // Non-protobuf I/O errors are rewrapped so that the constructor only ever throws
            // InvalidProtocolBufferException.
            InvalidProtocolBufferException wrapped =
                    new InvalidProtocolBufferException(e.getMessage());
            wrapped.setUnfinishedMessage(this);
            throw wrapped;
        } finally {
            // Runs on every exit path, so an unfinished message carried by an exception still has
            // its unknown fields.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public ServiceRecord(CodedInputStream input, ExtensionRegistryLite extensionRegistry, UnusedHolder access)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    // Static accessors for the message fields.
    public static int setBitField0(ServiceRecord record, int bitField0) {
        // Replaces all three presence bits at once; for example, 0x5 marks label and path present
        // and host absent, so only fields 1 and 3 are written.
        record.bitField0_ = bitField0;
        return bitField0;
    }

    /**
     * Any Object is accepted, but the byte getters cast anything that is not a String to ByteString, so
     * only those two types can be serialized.
     */
    public static Object setLabel(ServiceRecord record, Object label) {
        record.label = label;
        return label;
    }

    public static Object getLabel(ServiceRecord record) {
        return record.label;
    }

    public static Object setHost(ServiceRecord record, Object host) {
        record.host = host;
        return host;
    }

    public static Object getHost(ServiceRecord record) {
        return record.host;
    }

    public static Object setPath(ServiceRecord record, Object path) {
        record.path = path;
        return path;
    }

    public static Object getPath(ServiceRecord record) {
        return record.path;
    }

    public static IOException asIOException(IOException io) {
        // Returns its argument unchanged.
        return io;
    }

    public static ServiceRecord defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void initFields() {
        // Empty strings are what getUser, getPassword and getToken return when a field was never
        // set.
        label = "";
        host = "";
        path = "";
    }

    public static ServiceRecordBuilder newBuilder() {
        return ServiceRecordBuilder.create();
    }

    public static boolean usesFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    public static ServiceRecordBuilder newBuilderFrom(ServiceRecord prototype) {
        // Copies the fields of prototype into a fresh builder through mergeFrom.
        return newBuilder().mergeFrom(prototype);
    }

    public ServiceRecordBuilder createBuilder() {
        return newBuilderFrom(this);
    }

    public Message.Builder toBuilder() {
        return createBuilder();
    }

    @Override
    public ServiceRecordBuilder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        ServiceRecordBuilder builder = new ServiceRecordBuilder(parent, null);
        return builder;
    }

    @Override
    public ServiceRecordBuilder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Bit 0x1 marks label present, 0x2 host and 0x4 path.
     */
    public int bitField0_;
    public Object label;
    @Override
    public boolean hasUser() {
        // Checks only the bit, so a value stored through setLabel without a matching setBitField0
        // still reports false and is not serialized.
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    @Override
    public ByteString
        getUserBytes() {
        // A String is encoded to UTF-8 once and the resulting ByteString replaces it in label, so
        // writeTo and getSerializedSize reuse the same bytes.
        Object ref = label;
        if (ref instanceof String) {
            String s = (String) ref;
            ByteString b =
                    ByteString.copyFromUtf8(s);
            label = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public Object host;
    @Override
    public boolean hasPassword() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    @Override
    public ByteString
        getPasswordBytes() {
        // Same conversion as getUserBytes, applied to host.
        Object ref = host;
        if (ref instanceof String) {
            String s = (String) ref;
            ByteString b =
                    ByteString.copyFromUtf8(s);
            host = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public Object path;
    @Override
    public boolean hasToken() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    @Override
    public ByteString
        getTokenBytes() {
        // Same conversion as getUserBytes, applied to path.
        Object ref = path;
        if (ref instanceof String) {
            String s = (String) ref;
            ByteString b =
                    ByteString.copyFromUtf8(s);
            path = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    @Override
    public ServiceRecord getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        GeneratedMessage.FieldAccessorTable table = AccessPointDescriptors.getMessageTable09();
        // ensureFieldAccessorsInitialized binds the shared table to this class and
        // ServiceRecordBuilder before the table is returned.
        table.ensureFieldAccessorsInitialized(ServiceRecord.class, ServiceRecordBuilder.class);
        return table;
    }

    @Override
    public Parser<ServiceRecord> getParserForType() {
        return PARSER;
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // No required fields, so the message is always initialized.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fills the size cache and converts any present String field to ByteString before the
        // writes below, so each value is encoded only once.
        getSerializedSize();
        // Fields go out in field-number order, skipping any field whose bit is clear, then the
        // unknown fields.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, getUserBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeBytes(2, getPasswordBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeBytes(3, getTokenBytes());
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // Example: with label "ab" present and the others absent, computeBytesSize gives 1 tag
        // byte + 1 length byte + 2 = 4, plus the unknown fields.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeBytesSize(1, getUserBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeBytesSize(2, getPasswordBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeBytesSize(3, getTokenBytes());
        }
        size += getUnknownFields().getSerializedSize();
        // Later calls return this cached value without recomputing.
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public Object writeReplace() throws java.io.ObjectStreamException {
        // Delegates Java serialization replacement to GeneratedMessage.
        return super.writeReplace();
    }

    // Accessors named after the descriptor fields, for the field accessor table.
    public String getUser() {
        Object ref = this.label;
        if (ref instanceof String) {
            return (String) ref;
        }
        // A ByteString is decoded on every call until it is valid UTF-8, and then the String
        // replaces it. Invalid bytes are kept so that serialization writes them back unchanged,
        // while the caller gets decoded text with replacement characters.
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.label = s;
        }
        return s;
    }

    public String getPassword() {
        Object ref = this.host;
        if (ref instanceof String) {
            return (String) ref;
        }
        // Same lazy decoding as getUser, applied to host.
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.host = s;
        }
        return s;
    }

    public String getToken() {
        Object ref = this.path;
        if (ref instanceof String) {
            return (String) ref;
        }
        // Same lazy decoding as getUser, applied to path; a value that is neither String nor
        // ByteString fails this cast.
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.path = s;
        }
        return s;
    }
}
