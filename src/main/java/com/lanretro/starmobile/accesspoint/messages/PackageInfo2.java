/*
 * Holds one message with three optional text fields (name, label, hash; numbers 1, 2, 4), a
 * repeated text field (tags, number 3) and an optional unsigned integer (priority, number 5). The
 * stream constructor decodes tags into fields, sets one presenceBits bit per optional field,
 * appends each tag string to a list, and makes that list unmodifiable at the end. Repeated values
 * have no presence bit: writeTo and getSerializedSize emit every list element, and emit the
 * optional fields only when their bit is set. Text fields are stored as String or ByteString and
 * are swapped in place when read.
 */
package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import app.proto.UnusedHolder;
import app.proto.ProtoParser30;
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

import java.io.IOException;
import java.io.ObjectStreamException;
import java.util.List;

public final class PackageInfo2 extends GeneratedMessage implements EndpointOrBuilder {

    /**
     * Reads tags until the end of input. initFields first sets defaults, including the shared
     * empty tags list, which is never added to directly.
     */
    public PackageInfo2(CodedInputStream input, ExtensionRegistryLite uninitializedFields)
            throws InvalidProtocolBufferException {
        initFields();
        // Local bit 0x4 records whether tags has been replaced by a list this constructor owns. It
        // is separate from presenceBits, where 0x4 means hash.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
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
                                uninitializedFields, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is field 1, length-delimited: (1 << 3) | 2. Tag 18 below is field 2
                    // in the same form.
                    case 10: {
                        presenceBits |= 0x00000001;
                        name = input.readBytes();
                        break;
                    }
                    case 18: {
                        presenceBits |= 0x00000002;
                        label = input.readBytes();
                        break;
                    }
                    // Tag 26 is field 3, length-delimited. Each occurrence adds one element, so
                    // three such tags give a list of three strings.
                    case 26: {
                        // Swaps in a new list on the first element, so the shared
                        // LazyStringArrayList.EMPTY from initFields is never changed.
                        if ((mutable_bitField0_ & 0x00000004) != 0x00000004) {
                            tags = new LazyStringArrayList();
                            mutable_bitField0_ |= 0x00000004;
                        }
                        // Stores raw bytes; LazyStringArrayList turns them into a String only when
                        // an element is read as text.
                        tags.add(input.readBytes());
                        break;
                    }
                    case 34: {
                        presenceBits |= 0x00000004;
                        hash = input.readBytes();
                        break;
                    }
                    // Tag 40 is field 5 with wire type 0 (varint): (5 << 3) | 0.
                    case 40: {
                        presenceBits |= 0x00000008;
                        priority = input.readRawVarint32();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            e.setUnfinishedMessage(this);
            throw e;
        } catch (IOException e) {
            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
            wrapped.setUnfinishedMessage(this);
            throw wrapped;
        } finally {
            // Runs even when parsing fails, so a partial message attached to an exception also
            // holds an unmodifiable tags list.
            if ((mutable_bitField0_ & 0x00000004) == 0x00000004) {
                tags = new UnmodifiableLazyStringList(tags);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    // Overload taking an access marker, used by the parser and builder classes.
    public PackageInfo2(CodedInputStream input, ExtensionRegistryLite uninitializedFields, UnusedHolder marker)
            throws InvalidProtocolBufferException {
        this(input, uninitializedFields);
    }

    public PackageInfo2(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    public PackageInfo2(GeneratedMessage.Builder builder, UnusedHolder marker) {
        this(builder);
    }

    /**
     * Skips initFields, so fields stay null until the static block calls initFields on the default
     * instance.
     */
    public PackageInfo2(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Static setters change a field without touching presenceBits. For an optional field to be
     * encoded, setPresenceBits must set its bit as well.
     */
    public static int setPriority(PackageInfo2 message, int priority) {
        message.priority = priority;
        return priority;
    }

    public static PackageInfo2Builder newBuilder(PackageInfo2 prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    /**
     * tags is stored as given. No unmodifiable wrapper is added here, unlike in the parsing
     * constructor.
     */
    public static LazyStringList setTags(PackageInfo2 message, LazyStringList tags) {
        message.tags = tags;
        return tags;
    }

    public static Object setName(PackageInfo2 message, Object name) {
        message.name = name;
        return name;
    }

    public static int setPresenceBits(PackageInfo2 message, int presenceBits) {
        message.presenceBits = presenceBits;
        return presenceBits;
    }

    // Returns the given exception unchanged so that the caller can throw it.
    public static IOException propagate(IOException e) {
        return e;
    }

    public static Object getName(PackageInfo2 message) {
        return message.name;
    }

    public static Object setLabel(PackageInfo2 message, Object label) {
        message.label = label;
        return label;
    }

    public static Object getLabel(PackageInfo2 message) {
        return message.label;
    }

    public static Object setHash(PackageInfo2 message, Object hash) {
        message.hash = hash;
        return hash;
    }

    public static LazyStringList getTags(PackageInfo2 message) {
        return message.tags;
    }

    public static Object getHash(PackageInfo2 message) {
        return message.hash;
    }

    public static PackageInfo2 getDefaultInstance() {
        return defaultInstance;
    }

    public static PackageInfo2Builder newBuilder() {
        return PackageInfo2Builder.create();
    }

    public static boolean isAlwaysUseFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    public static final PackageInfo2 defaultInstance;

    static {
        // The default instance's presenceBits stays 0 and its tags list is empty, so it encodes to
        // nothing beyond empty unknown fields.
        defaultInstance = new PackageInfo2(true);
        defaultInstance.initFields();
    }

    @Override
    public PackageInfo2 getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    public static Parser<PackageInfo2> PARSER = new ProtoParser30();

    @Override
    public Parser<PackageInfo2> getParserForType() {
        return PARSER;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the descriptor's fields to accessor methods of this class and of its builder
        // before the table is returned.
        GeneratedMessage.FieldAccessorTable table = AccessPointDescriptors.getPackageInfo2FieldAccessorTable();
        table.ensureFieldAccessorsInitialized(PackageInfo2.class, PackageInfo2Builder.class);
        return table;
    }

    @Override
    public PackageInfo2Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // The parent lets a nested builder report its changes to the enclosing builder.
        return new PackageInfo2Builder(parent, null);
    }

    @Override
    public PackageInfo2Builder newBuilderForType() {
        return newBuilder();
    }

    public PackageInfo2Builder asBuilder() {
        return newBuilder(this);
    }

    public Message.Builder toBuilder() {
        return asBuilder();
    }

    // Bit flags recording which optional fields are set.
    public int presenceBits;
    public Object name;

    @Override
    public boolean hasAlias() {
        return ((presenceBits & 0x00000001) == 0x00000001);
    }

    @Override
    public ByteString getAliasBytes() {
        // name holds either a String or a ByteString. A String is replaced by the ByteString built from it, so
        // later calls skip that step.
        Object ref = name;
        if ((ref instanceof String)) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            name = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public Object label;

    @Override
    public boolean hasRegion() {
        return ((presenceBits & 0x00000002) == 0x00000002);
    }

    @Override
    public ByteString getRegionBytes() {
        Object ref = label;
        if ((ref instanceof String)) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            label = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Holds either the shared empty list or an unmodifiable wrapper made after parsing, unless
     * setTags stores some other list.
     */
    public LazyStringList tags;

    @Override
    public List<String> getEndpointsList() {
        // Returns the stored list itself, so callers see its elements as Strings.
        return tags;
    }

    public Object hash;

    @Override
    public boolean hasSecure() {
        return ((presenceBits & 0x00000004) == 0x00000004);
    }

    @Override
    public ByteString getSecureBytes() {
        Object ref = hash;
        if ((ref instanceof String)) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            hash = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Holds the varint decoded for field 5, and 0 when that field is absent.
     */
    public int priority;

    @Override
    public boolean hasStrict() {
        return ((presenceBits & 0x00000008) == 0x00000008);
    }

    @Override
    public int getRetries() {
        // Returns priority whether or not hasStrict is true, so 0 can mean an absent field or an
        // explicit 0.
        return priority;
    }

    /**
     * Sets the proto2 empty defaults and an empty tags list; no presence bit is set.
     */
    private void initFields() {
        name = "";
        label = "";
        tags = LazyStringArrayList.EMPTY;
        hash = "";
        priority = 0;
    }

    public byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1)
            return isInitialized == 1;

        // The message has no required fields, so the result is true and is cached.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fills the size cache first. The byte getters it calls also swap String fields to
        // ByteStrings, which the writes below reuse.
        getSerializedSize();
        if (((presenceBits & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, getAliasBytes());
        }
        if (((presenceBits & 0x00000002) == 0x00000002)) {
            output.writeBytes(2, getRegionBytes());
        }
        // Every element is written under field 3 in list order, and an empty list writes nothing.
        for (int i = 0; i < tags.size(); i++) {
            output.writeBytes(3, tags.getByteString(i));
        }
        if (((presenceBits & 0x00000004) == 0x00000004)) {
            output.writeBytes(4, getSecureBytes());
        }
        if (((presenceBits & 0x00000008) == 0x00000008)) {
            output.writeUInt32(5, priority);
        }
        getUnknownFields().writeTo(output);
    }

    public int memoizedSerializedSize = -1;

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // -1 marks that no size is cached yet; after that the stored value is returned as is.
        if (size != -1) return size;

        size = 0;
        if (((presenceBits & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeBytesSize(1, getAliasBytes());
        }
        if (((presenceBits & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeBytesSize(2, getRegionBytes());
        }
        {
            int dataSize = 0;
            for (int index = 0; index < tags.size(); index++) {
                // Counts only the length prefix and data of each element. Example: tags ["ab",
                // "c"] gives (1+2) + (1+1) = 5.
                dataSize += CodedOutputStream.computeBytesSizeNoTag(tags.getByteString(index));
            }
            size += dataSize;
            // Tag 26 fits in one byte, so each element adds one tag byte. For ["ab", "c"] the
            // total is 5 + 2 = 7.
            size += 1 * getEndpointsList().size();
        }
        if (((presenceBits & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeBytesSize(4, getSecureBytes());
        }
        if (((presenceBits & 0x00000008) == 0x00000008)) {
            // computeUInt32Size treats priority as unsigned, so a negative value counts five
            // varint bytes plus the tag byte.
            size += CodedOutputStream
                    .computeUInt32Size(5, priority);
        }
        // Unknown fields kept from parsing are counted to match what writeTo emits at the end.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static final long serialVersionUID = 0L;

    @Override
    public Object writeReplace()
            throws ObjectStreamException {
        // Java serialization writes the object the superclass returns in place of this one.
        return super.writeReplace();
    }

    // Accessors named after the descriptor fields, for the field accessor table.
    public String getAlias() {
        // Decodes the stored bytes as UTF-8 and caches the String only when they are valid UTF-8,
        // so getAliasBytes still returns the exact original bytes otherwise.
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

    public String getRegion() {
        Object ref = this.label;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.label = s;
        }
        return s;
    }

    public int getEndpointsCount() {
        // Counts list elements. There is no presence bit for this field, so 0 means the field was
        // absent or empty.
        return this.tags.size();
    }

    public String getEndpoints(int index) {
        // Throws IndexOutOfBoundsException when index is outside 0 to getEndpointsCount() - 1.
        return this.tags.get(index);
    }

    public String getSecure() {
        Object ref = this.hash;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.hash = s;
        }
        return s;
    }

    public boolean hasRetries() {
        // Tests the same bit, 0x8, as hasStrict.
        return (this.presenceBits & 0x00000008) == 0x00000008;
    }
}
