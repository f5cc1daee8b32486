/*
 * Holds one device record with four protobuf fields (name, label, a signed priority and a repeated
 * list of tags) and converts it between wire bytes and Java fields. The parsing constructor reads
 * tagged values from a CodedInputStream, sets a presence bit in bitField0_ for each singular field
 * it sees, keeps unrecognized fields, and freezes the tags list when reading ends. writeTo and
 * getSerializedSize visit the fields in the same order and emit a singular field only when its
 * presence bit is set. The computed size is cached in memoizedSerializedSize, and the string
 * fields are held as either String or ByteString and converted on demand.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import app.dendrite.parsers.MessageParser46;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.util.List;

public final class DeviceInfo extends
        GeneratedMessage implements DeviceInfoOrBuilder {
    /**
     * Reads fields until end of input and stores them on this instance; any failure surfaces as an
     * undeclared InvalidProtocolBufferException that carries the partly filled message.
     */
    public DeviceInfo(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) {
        try {
            initFields();
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    // Each tag is the field number shifted left three bits OR the wire type, so 10
                    // is field 1 length-delimited, 18 is field 2, 24 is field 3 as a varint and 34
                    // is field 4 length-delimited.
                    switch (tag) {
                    // readTag returns 0 at the end of the input, which ends the loop normally.
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unrecognized tags are copied into unknownFields so that writeTo can emit
                        // them again; a false result (an end-group tag) stops reading.
                        if (!parseUnknownField(input, unknownFields,
                                               extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        bitField0_ |= 0x00000001;
                        // The raw bytes are stored as a ByteString, and no String conversion
                        // happens during parsing.
                        name = input.readBytes();
                        break;
                    }
                    case 18: {
                        bitField0_ |= 0x00000002;
                        label = input.readBytes();
                        break;
                    }
                    case 24: {
                        bitField0_ |= 0x00000004;
                        // Zigzag decoding maps wire value 1 to -1 and 2 to 1, so small negative
                        // priorities stay short.
                        priority = input.readSInt32();
                        break;
                    }
                    case 34: {
                        // Bit 0x8 is a parse-local flag, separate from bitField0_. It records that
                        // the shared default in LazyStringArrayList.EMPTY was replaced by a list owned by this
                        // message.
                        if ((mutable_bitField0_ & 0x00000008) != 0x00000008) {
                            tags = new LazyStringArrayList();
                            mutable_bitField0_ |= 0x00000008;
                        }
                        // Field 4 is repeated: every occurrence appends one entry, and duplicates
                        // are kept.
                        tags.add(input.readBytes());
                        break;
                    }
                    }
                }
            }
            catch (InvalidProtocolBufferException e) {
                // Attaches whatever was parsed so far, so callers can inspect the partial message.
                e.setUnfinishedMessage(this);
                throw e;
            }
            catch (IOException e) {
                // Plain I/O errors are rewrapped so that callers see a single exception type, with
                // the partial message attached.
                InvalidProtocolBufferException wrapped =
                        new InvalidProtocolBufferException(e.getMessage());
                wrapped.setUnfinishedMessage(this);
                throw wrapped;
            }
            finally {
                // Runs even after a failure, so a partial message also ends up with an
                // unmodifiable list; the shared EMPTY default is never wrapped.
                if ((mutable_bitField0_ & 0x00000008) == 0x00000008) {
                    tags = new UnmodifiableLazyStringList(tags);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        catch (Throwable t) {
            // Rethrows the original throwable unchanged even though the constructor declares no
            // checked exceptions.
            throw sneakyThrow(t);
        }
    }

    public DeviceInfo(GeneratedMessage.Builder<?> builder) {
        super(builder);
        unknownFields = builder.getUnknownFields();
    }

    /**
     * Leaves every field at its Java default (null or 0); the static block below calls initFields
     * for the default instance.
     */
    public DeviceInfo(boolean noInit) {
        unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static final DeviceInfo DEFAULT_INSTANCE =
            new DeviceInfo(true);
    public final UnknownFieldSet unknownFields;
    public static Parser<DeviceInfo> PARSER =
            new MessageParser46();
    public int bitField0_;
    // field 1, kept as String or byte string
    public Object name;
    // field 2, kept as String or byte string
    public Object label;
    // field 3
    public int priority;
    // field 4
    public LazyStringList tags;

    static {
        // Runs after DEFAULT_INSTANCE is created; without it the default instance would have null
        // name, label and tags.
        DEFAULT_INSTANCE.initFields();
    }

    private void initFields() {
        name = "";
        label = "";
        priority = 0;
        // Points at a shared empty list, which the parser replaces with its own list before the
        // first add.
        tags = LazyStringArrayList.EMPTY;
    }

    public byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        // The message has no required fields, so the first call caches 1 and every call returns
        // true.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) {
        try {
            // Computes and caches the size before any bytes are written.
            getSerializedSize();
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.writeBytes(1, getNameBytes());
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                output.writeBytes(2, getLabelBytes());
            }
            if ((bitField0_ & 0x00000004) == 0x00000004) {
                output.writeSInt32(3, priority);
            }
            // Tags have no presence bit, so an empty list writes nothing and each entry is written
            // as its own field-4 record.
            for (int i = 0; i < tags.size(); i++) {
                output.writeBytes(4, tags.getByteString(i));
            }
            getUnknownFields().writeTo(output);
        }
        catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
        // A cached value is never recomputed, so the fields are expected to stay unchanged once
        // the size has been taken.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            size += CodedOutputStream
                    .computeBytesSize(1, getNameBytes());
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            size += CodedOutputStream
                    .computeBytesSize(2, getLabelBytes());
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
            // For example, priority -1 zigzags to 1, giving one tag byte plus one value byte, 2 in
            // all.
            size += CodedOutputStream
                    .computeSInt32Size(3, priority);
        }
        {
            int dataSize = 0;
            for (int i = 0; i < tags.size(); i++) {
                dataSize += CodedOutputStream.computeBytesSizeNoTag(tags.getByteString(i));
            }
            size += dataSize;
            // Tag 34 fits in one byte, so one byte is added per entry; for tags "ab" and "c", 3 +
            // 2 data bytes plus 2 tag bytes give 7.
            size += 1 * getTagsList().size();
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static final long serialVersionUID = 0L;
    public static DeviceInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public DeviceInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser<DeviceInfo> getParserForType() {
        return PARSER;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    public Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static DeviceInfoBuilder newBuilder() {
        return DeviceInfoBuilder.create();
    }

    public DeviceInfoBuilder createBuilder() {
        // Builds a fresh builder and merges this message's values into it.
        return newBuilderFrom(this);
    }

    /**
     * Creates a builder initialized with the provided message.
     *
     * @param prototype the prototype message to initialize the builder
     *
     * @return the initialized builder
     */
    public static DeviceInfoBuilder newBuilderFrom(DeviceInfo prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public Message.Builder toBuilder() {
        return createBuilder();
    }

    @Override
    public DeviceInfoBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public DeviceInfoBuilder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        return new DeviceInfoBuilder(parent);
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessage.FieldAccessorTable table = DendriteDescriptors.getDeviceInfoAccessorTable();
        // Binds the shared accessor table to these classes on first use before returning it.
        table.ensureFieldAccessorsInitialized(DeviceInfo.class, DeviceInfoBuilder.class);
        return table;
    }

    @Override
    public boolean hasName() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * Returns field 1 as a byte string, caching the converted value.
     */
    @Override
    public ByteString getNameBytes() {
        Object ref = name;
        if (ref instanceof String) {
            // Encodes the String as UTF-8 and stores the ByteString back in the field, so later
            // calls skip the conversion; for example "é" becomes 2 bytes.
            ByteString b = ByteString.copyFromUtf8((String) ref);
            name = b;
            return b;
        }
        else {
            return (ByteString) ref;
        }
    }

    @Override
    public boolean hasLabel() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * Returns field 2 as a byte string, caching the converted value.
     */
    @Override
    public ByteString getLabelBytes() {
        Object ref = label;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            label = b;
            return b;
        }
        else {
            return (ByteString) ref;
        }
    }

    @Override
    public boolean hasPriority() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public List<String>
    getTagsList() {
        // Returns the stored list itself, which after parsing is either the unmodifiable wrapper
        // or the shared EMPTY list.
        return tags;
    }

    /**
     * Rethrows the given throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so a checked exception passes through undeclared;
        // the RuntimeException return type lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
