/*
 * Holds a repeated list of DeviceInfo messages (field 1) and an optional unsigned count (field 2),
 * and converts them to and from protobuf wire format. The parsing constructor parses each embedded
 * record with DeviceInfo.PARSER and appends it to items, marks count as present in bitField0_,
 * keeps unrecognized fields, and makes items unmodifiable at the end. writeTo emits items first,
 * then count when present, then the unknown fields, and relies on getSerializedSize to compute and
 * cache the total. The shown code stores count separately from items.size() and never compares the
 * two.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import app.dendrite.parsers.MessageParser44;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DeviceInfoList extends
        GeneratedMessage implements
        DeviceInfoListOrBuilder {
    /**
     * Reads fields until end of input; a failure is rethrown undeclared, carrying the partial
     * list.
     */
    public DeviceInfoList(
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
                    switch (tag) {
                    // A zero tag marks the end of the input.
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unrecognized fields are kept for re-serialization, and a false result
                        // ends the loop.
                        if (!parseUnknownField(input, unknownFields,
                                               extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        // This parse-local bit 0x1 only records that items now holds a new owned
                        // list; it is unrelated to bit 0x1 of bitField0_, which marks count as
                        // present.
                        if ((mutable_bitField0_ & 0x00000001) != 0x00000001) {
                            items = new ArrayList<>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        // readMessage reads a length prefix and parses exactly that many bytes as
                        // one DeviceInfo; repeated tags append in input order, duplicates
                        // included.
                        items.add(input.readMessage(DeviceInfo.PARSER, extensionRegistry));
                        break;
                    }
                    case 16: {
                        bitField0_ |= 0x00000001;
                        // Count is read as a raw varint, which matches the writeUInt32 used when
                        // writing.
                        count = input.readRawVarint32();
                        break;
                    }
                    }
                }
            }
            catch (InvalidProtocolBufferException e) {
                // The partly built list is attached so that callers can inspect it.
                e.setUnfinishedMessage(this);
                throw e;
            }
            catch (IOException e) {
                InvalidProtocolBufferException wrapped =
                        new InvalidProtocolBufferException(e.getMessage());
                wrapped.setUnfinishedMessage(this);
                throw wrapped;
            }
            finally {
                // Only a list created during parsing is wrapped; the emptyList default is left as
                // it is.
                if ((mutable_bitField0_ & 0x00000001) == 0x00000001) {
                    items = Collections.unmodifiableList(items);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        catch (Throwable t) {
            // Lets the checked parse exception escape without being declared.
            throw sneakyThrow(t);
        }
    }

    public DeviceInfoList(
            GeneratedMessage.Builder<?> builder) {
        super(builder);
        unknownFields = builder.getUnknownFields();
    }

    /**
     * Fields stay null or 0 until the static block calls initFields on the default instance.
     */
    public DeviceInfoList(boolean noInit) {
        unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static final DeviceInfoList DEFAULT_INSTANCE =
            new DeviceInfoList(true);
    public final UnknownFieldSet unknownFields;
    public static Parser<DeviceInfoList> PARSER =
            new MessageParser44();
    public int bitField0_;
    // field 1
    public List<DeviceInfo> items;
    // field 2
    public int count;

    static {
        // Runs after DEFAULT_INSTANCE exists, so that its items list is empty rather than null.
        DEFAULT_INSTANCE.initFields();
    }

    private void initFields() {
        // Shared immutable empty list, replaced by the parser before the first item is added.
        items = Collections.emptyList();
        count = 0;
    }

    public byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        // No required fields exist here, so validation always succeeds and the result is cached as
        // 1.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) {
        try {
            // Fills the size cache first; computeMessageSize also caches each item's own size.
            getSerializedSize();
            // Each item is written with tag 10, then its length, then its bytes.
            for (int i = 0; i < items.size(); i++) {
                output.writeMessage(1, items.get(i));
            }
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.writeUInt32(2, count);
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
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        for (int i = 0; i < items.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(1, items.get(i));
        }
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            size += CodedOutputStream
                    .computeUInt32Size(2, count);
        }
        size += getUnknownFields().getSerializedSize();
        // The cached size is never recomputed, so items and count should not change after this
        // point.
        memoizedSerializedSize = size;
        return size;
    }

    public static final long serialVersionUID = 0L;
    public static DeviceInfoList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public DeviceInfoList getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser<DeviceInfoList> getParserForType() {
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

    public static DeviceInfoListBuilder newBuilder() {
        return DeviceInfoListBuilder.create();
    }

    public DeviceInfoListBuilder createBuilder() {
        // Copies this message's values into a new builder through mergeFrom.
        return newBuilderFrom(this);
    }

    /**
     * Creates a builder initialized with the provided message.
     *
     * @param prototype the prototype message to initialize the builder
     *
     * @return the initialized builder
     */
    public static DeviceInfoListBuilder newBuilderFrom(DeviceInfoList prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public Message.Builder toBuilder() {
        return createBuilder();
    }

    @Override
    public DeviceInfoListBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public DeviceInfoListBuilder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        return new DeviceInfoListBuilder(parent);
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessage.FieldAccessorTable table = DendriteDescriptors.getDeviceInfoListAccessorTable();
        // Binds the accessor table to these classes on first use.
        table.ensureFieldAccessorsInitialized(DeviceInfoList.class, DeviceInfoListBuilder.class);
        return table;
    }

    /**
     * Whether field 2 was set.
     */
    @Override
    public boolean hasCount() {
        // Reports whether a count was parsed or set, which is separate from a count of zero.
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    @Override
    public int getCount() {
        // Returns 0 when the count was never set, so check hasCount to tell the two cases apart.
        return count;
    }

    /**
     * Rethrows the given throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast rethrows any throwable unchanged without a throws clause.
        throw (T) thrown;
    }
}
