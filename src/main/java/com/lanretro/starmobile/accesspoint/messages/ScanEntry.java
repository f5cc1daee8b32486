package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;
import app.proto.UnusedHolder;
import app.proto.ProtoParser18;

import java.io.IOException;
import java.util.List;

/**
 * Message with optional fields 1, 2, 3, 4 and 6, each tracked by a presence bit in bitField0_, and
 * a repeated field 5. The has methods read these bits. The getters return the stored value whether
 * or not its bit is set.
 */
public final class ScanEntry extends
        GeneratedMessage implements
        ConfigOrBuilder {
    // Use ScanEntry.newBuilder() to construct.
    public ScanEntry(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * The tag argument is ignored.
     */
    public ScanEntry(GeneratedMessage.Builder builder, UnusedHolder tag) {
        this(builder);
    }
    /**
     * Skips initFields. The static block below calls initFields right after this.
     */
    public ScanEntry(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static final long serialVersionUID = 0L;

    public static final ScanEntry defaultInstance;
    public static ScanEntry getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public ScanEntry getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }
    /**
     * Tags 10 and 18 are fields 1 and 2, length-delimited. Tags 24 and 32 are fields 3 and 4 as
     * varints. Tag 42 is the repeated field 5 and tag 50 is field 6, both length-delimited.
     */
    public ScanEntry(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) {
        try {
            initFields();
            // Only bit 0x10 is used here, marking that a fresh tags list was created. This is a
            // local mask, separate from bit 0x10 of bitField0_, which marks field 6.
            int mutable_bitField0_ = 0;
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
                        // A singular field seen twice is overwritten, so the last occurrence wins.
                        // Its bit stays set.
                        bitField0_ |= 0x00000001;
                        name = input.readBytes();
                        break;
                    }
                    case 18: {
                        bitField0_ |= 0x00000002;
                        path = input.readBytes();
                        break;
                    }
                    case 24: {
                        bitField0_ |= 0x00000004;
                        count = input.readRawVarint32();
                        break;
                    }
                    case 32: {
                        bitField0_ |= 0x00000008;
                        priority = input.readRawVarint32();
                        break;
                    }
                    case 42: {
                        // The fresh list is created on the first element only, so the static
                        // default LazyStringArrayList.EMPTY is never added to.
                        if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                            tags = new LazyStringArrayList();
                            mutable_bitField0_ |= 0x00000010;
                        }
                        ByteString bs = input.readBytes();
                        tags.add(bs);
                        break;
                    }
                    case 50: {
                        // Field 6 takes presence bit 0x10 because the repeated field 5 has no
                        // presence bit.
                        bitField0_ |= 0x00000010;
                        description = input.readBytes();
                        break;
                    }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Both failure paths store this instance on the exception and rethrow after the
                // finally block.
                e.setUnfinishedMessage(this);
                throw e;
            } catch (IOException e) {
                InvalidProtocolBufferException wrapped =
                        new InvalidProtocolBufferException(e.getMessage());
                wrapped.setUnfinishedMessage(this);
                throw wrapped;
            } finally {
                // This runs on success and failure alike. The tags list is replaced only if this
                // parse created it.
                if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                    tags = new UnmodifiableLazyStringList(tags);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves the constructor undeclared and unwrapped.
            throw sneakyThrow(thrown);
        }
    }
    public ScanEntry(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry,
            UnusedHolder tag) {
        this(input, extensionRegistry);
    }

    /**
     * The static setters never touch bitField0_. A value set through them is written only if
     * setBitField also marks it present.
     */
    public static int setCount(ScanEntry message, int count) {
        message.count = count;
        return count;
    }

    public static LazyStringList setTags(ScanEntry message, LazyStringList tags) {
        message.tags = tags;
        return tags;
    }

    public static Object setName(ScanEntry message, Object name) {
        message.name = name;
        return name;
    }

    public static int setPriority(ScanEntry message, int priority) {
        message.priority = priority;
        return priority;
    }

    public static IOException passThrough(IOException e) {
        return e;
    }

    public static Object getName(ScanEntry message) {
        return message.name;
    }

    public static Object setPath(ScanEntry message, Object path) {
        message.path = path;
        return path;
    }

    /**
     * Replaces all presence bits at once. The has results, writeTo and getSerializedSize all
     * follow this value.
     */
    public static int setBitField(ScanEntry message, int bitField) {
        message.bitField0_ = bitField;
        return bitField;
    }

    public static Object getPath(ScanEntry message) {
        return message.path;
    }

    public static Object setDescription(ScanEntry message, Object description) {
        message.description = description;
        return description;
    }

    public static LazyStringList getTags(ScanEntry message) {
        return message.tags;
    }

    public static Object getDescription(ScanEntry message) {
        return message.description;
    }

    public static boolean usesFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessage.FieldAccessorTable table = AccessPointProto.getScanEntryAccessorTable();
        table.ensureFieldAccessorsInitialized(ScanEntry.class, ScanEntryBuilder.class);
        return table;
    }

    public static Parser<ScanEntry> PARSER =
            new ProtoParser18();

    @Override
    public Parser<ScanEntry> getParserForType() {
        return PARSER;
    }

    public int bitField0_;
    public Object name;
    @Override
    public boolean hasLabel() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    @Override
    public ByteString
    getLabelBytes() {
        // A String value is replaced by the result of ByteString.copyFromUtf8, so later calls return the stored
        // value without repeating the call. Any other value is cast to ByteString, and the cast throws if
        // it is not one.
        Object ref = name;
        if (ref instanceof java.lang.String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (java.lang.String) ref);
            name = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public Object path;
    @Override
    public boolean hasHost() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    @Override
    public ByteString
    getHostBytes() {
        // Same caching as getLabelBytes, applied to path.
        Object ref = path;
        if (ref instanceof java.lang.String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (java.lang.String) ref);
            path = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public int count;
    @Override
    public boolean hasPort() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    @Override
    public int getPort() {
        return count;
    }

    public int priority;
    @Override
    public boolean hasTimeout() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    @Override
    public int getTimeout() {
        return priority;
    }

    public LazyStringList tags;
    @Override
    public List<String>
    getTagsList() {
        return tags;
    }

    public Object description;
    @Override
    public boolean hasSecret() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    @Override
    public ByteString
    getSecretBytes() {
        // Same caching as getLabelBytes, applied to description.
        Object ref = description;
        if (ref instanceof java.lang.String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (java.lang.String) ref);
            description = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private void initFields() {
        // Defaults are: name, path and description as empty String, count and priority as 0, and
        // tags as the static list LazyStringArrayList.EMPTY.
        name = "";
        path = "";
        count = 0;
        priority = 0;
        tags = LazyStringArrayList.EMPTY;
        description = "";
    }
    public byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) {
        try {
            // Caches the size before any field is written.
            getSerializedSize();
            // Optional fields are written only when their presence bit is set. A count of 0 with
            // bit 0x04 set is still written.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getLabelBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getHostBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeInt32(3, count);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeInt32(4, priority);
            }
            // Tags are written regardless of bitField0_. An empty list writes nothing.
            for (int i = 0; i < tags.size(); i++) {
                output.writeBytes(5, tags.getByteString(i));
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeBytes(6, getSecretBytes());
            }
            getUnknownFields().writeTo(output);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
        // -1 means not computed. This class never resets the cache, so setters called after the
        // first call do not change the result.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeBytesSize(1, getLabelBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeBytesSize(2, getHostBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeInt32Size(3, count);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                    .computeInt32Size(4, priority);
        }
        {
            int dataSize = 0;
            for (int j = 0; j < tags.size(); j++) {
                dataSize += CodedOutputStream.computeBytesSizeNoTag(tags.getByteString(j));
            }
            size += dataSize;
            // Tag 42 fits in one byte, so each tag adds one byte on top of its data. For example,
            // 2 tags add 2 bytes here.
            size += 1 * getTagsList().size();
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream
                    .computeBytesSize(6, getSecretBytes());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public ScanEntryBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new ScanEntryBuilder(parent, null);
    }

    @Override
    public ScanEntryBuilder newBuilderForType() { return newBuilder(); }
    public static ScanEntryBuilder newBuilder() {
        return ScanEntryBuilder.create();
    }
    public ScanEntryBuilder toBuilderInternal() { return newBuilder(this); }
    public static ScanEntryBuilder newBuilder(ScanEntry prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public Message.Builder toBuilder() {
        return toBuilderInternal();
    }

    static {
        // The no-init constructor leaves the fields unset, and initFields then supplies the empty
        // defaults.
        defaultInstance = new ScanEntry(true);
        defaultInstance.initFields();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Accessors named after the descriptor fields, for the field accessor table.
    public String getLabel() {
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

    public String getHost() {
        Object ref = this.path;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.path = s;
        }
        return s;
    }

    public int getTagsCount() {
        return this.tags.size();
    }

    public String getTags(int index) {
        return this.tags.get(index);
    }

    public String getSecret() {
        Object ref = this.description;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.description = s;
        }
        return s;
    }
}
