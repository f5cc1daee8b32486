package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import app.common.util.StringUtils;
import app.dendrite.parsers.MessageParser46;
import i.d.e.h0;
import i.d.e.i0;
import i.d.e.m_2;
import i.d.e.r_2;
import i.d.e.s;
import i.d.e.u;

import java.io.IOException;
import java.util.List;

/**
 * Message with optional strings in fields 1 and 2, an optional int in field 3 and repeated strings
 * in field 4. Bits 0x1, 0x2 and 0x4 of bitField0_ mark presence of fields 1 to 3.
 */
public final class DeviceInfo extends
        m_2 implements DeviceInfoOrBuilder {
    public DeviceInfo(
            i.d.e.f_2 input,
            i.d.e.k_2 extensionRegistry) {
        try {
            initFields();
            int mutable_bitField0_ = 0;
            h0.b unknownFields =
                    h0.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.u();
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
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). A later occurrence replaces
                    // the earlier value, and the same holds for fields 2 and 3.
                    case 10: {
                        bitField0_ |= 0x00000001;
                        name = input.f();
                        break;
                    }
                    // Tag 18 is field 2 (2 << 3 | 2).
                    case 18: {
                        bitField0_ |= 0x00000002;
                        label = input.f();
                        break;
                    }
                    // Tag 24 is field 3 as a varint (3 << 3 | 0).
                    case 24: {
                        bitField0_ |= 0x00000004;
                        priority = input.t();
                        break;
                    }
                    // Tag 34 is field 4 (4 << 3 | 2). Each occurrence appends, so order and
                    // duplicates are kept.
                    case 34: {
                        // Bit 0x8 is a parse-local flag, separate from bitField0_. It records that
                        // the shared default in r_2.b was replaced by a list owned by this
                        // message.
                        if ((mutable_bitField0_ & 0x00000008) != 0x00000008) {
                            tags = new r_2();
                            mutable_bitField0_ |= 0x00000008;
                        }
                        tags.u(input.f());
                        break;
                    }
                    }
                }
            }
            catch (InvalidProtocolBufferException e) {
                // The partly parsed message travels with the exception.
                e.a = this;
                throw e;
            }
            catch (IOException e) {
                InvalidProtocolBufferException wrapped =
                        new InvalidProtocolBufferException(e.getMessage());
                wrapped.a = this;
                throw wrapped;
            }
            finally {
                // Only a list created by this parse is wrapped; the shared default is left as is.
                // This runs even when parsing fails.
                if ((mutable_bitField0_ & 0x00000008) == 0x00000008) {
                    tags = new i0(tags);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        catch (Throwable t) {
            // The constructor declares no checked exceptions, so the checked parse exception is
            // passed on unchanged this way.
            throw sneakyThrow(t);
        }
    }

    public DeviceInfo(m_2.d<?> builder) {
        super(builder);
        unknownFields = builder.getUnknownFields();
    }

    /**
     * Leaves name, label and tags unset. The static block below fills them for DEFAULT_INSTANCE.
     */
    public DeviceInfo(boolean noInit) {
        unknownFields = h0.b;
    }

    public static final DeviceInfo DEFAULT_INSTANCE =
            new DeviceInfo(true);
    public final h0 unknownFields;
    public static i.d.e.b0<DeviceInfo> PARSER =
            new MessageParser46();
    public int bitField0_;
    // field 1, kept as String or byte string
    public Object name;
    // field 2, kept as String or byte string
    public Object label;
    // field 3
    public int priority;
    // field 4
    public s tags;

    static {
        // Without this, the default instance would hold null fields and writeTo would fail on
        // them.
        DEFAULT_INSTANCE.initFields();
    }

    private void initFields() {
        name = "";
        label = "";
        priority = 0;
        tags = r_2.b;
    }

    public byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) {
        try {
            // Called only to fill memoizedSerializedSize before writing; the result is unused.
            getSerializedSize();
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.z(1, getNameBytes());
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                output.z(2, getLabelBytes());
            }
            if ((bitField0_ & 0x00000004) == 0x00000004) {
                output.R(3, priority);
            }
            // Every entry is written because field 4 has no presence bit.
            for (int i = 0; i < tags.size(); i++) {
                output.z(4, tags.K(i));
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
        // Computed once per instance; later calls return the cached value. The fields listed must
        // match writeTo.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            size += CodedOutputStream
                    .c(1, getNameBytes());
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            size += CodedOutputStream
                    .c(2, getLabelBytes());
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
            size += CodedOutputStream
                    .q(3, priority);
        }
        {
            int dataSize = 0;
            for (int i = 0; i < tags.size(); i++) {
                dataSize = StringUtils.addStringSize(tags, i, dataSize);
            }
            size += dataSize;
            // Tag 34 is below 128, so each entry's tag takes one byte. For example, three tags add
            // 3 bytes on top of their data sizes.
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
    public i.d.e.b0<DeviceInfo> getParserForType() {
        return PARSER;
    }

    @Override
    public final h0 getUnknownFields() {
        return unknownFields;
    }

    @Override
    public Object writeReplace() {
        return super.writeReplace();
    }

    public static DeviceInfoBuilder newBuilder() {
        return DeviceInfoBuilder.create();
    }

    public DeviceInfoBuilder createBuilder() {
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

    public u.a toBuilder() {
        return createBuilder();
    }

    @Override
    public DeviceInfoBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public DeviceInfoBuilder newBuilderForType(
            m_2.e_2 parent) {
        return new DeviceInfoBuilder(parent);
    }

    @Override
    public m_2.j_2 internalGetFieldAccessorTable() {
        m_2.j_2 table = DendriteDescriptors.getDeviceInfoAccessorTable();
        table.c(DeviceInfo.class, DeviceInfoBuilder.class);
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
    public i.d.e.e_2 getNameBytes() {
        // The first call replaces the String in name with its byte-string form, so later calls
        // skip the conversion. After that, name no longer holds a String.
        Object ref = name;
        if (ref instanceof String) {
            i.d.e.e_2 b = i.d.e.e_2.h((String) ref);
            name = b;
            return b;
        }
        else {
            return (i.d.e.e_2) ref;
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
    public i.d.e.e_2 getLabelBytes() {
        // The first call replaces the String in label with its byte-string form, so later calls
        // skip the conversion.
        Object ref = label;
        if (ref instanceof String) {
            i.d.e.e_2 b = i.d.e.e_2.h((String) ref);
            label = b;
            return b;
        }
        else {
            return (i.d.e.e_2) ref;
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
        return tags;
    }

    /**
     * Rethrows the given throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
