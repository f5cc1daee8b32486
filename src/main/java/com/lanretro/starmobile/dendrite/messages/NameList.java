/*
 * Stores one repeated string field in a protocol-buffer message. The stream constructor reads each
 * tag-10 entry into names. writeTo emits every element as field 1, and getSerializedSize adds up
 * the same encodings and caches the total. getTagList returns that same stored list. Builders come
 * from NameListBuilder: toBuilderCopy merges this message into a fresh builder from newBuilder.
 * The static block builds DEFAULT_INSTANCE with the noInit constructor, then gives it an empty
 * list.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.InvalidProtocolBufferException;

import app.dendrite.parsers.ConstructorMarker;
import app.dendrite.parsers.MessageParser32;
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

public final class NameList extends GeneratedMessage
        implements TagListOrBuilder {
    // Use NameList.newBuilder() to construct.
    public NameList(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // unknownFields is final, so every constructor must assign it exactly once; this one takes
        // over the unrecognised fields the builder collected.
        this.unknownFields = builder.getUnknownFields();
    }

    public NameList(GeneratedMessage.Builder builder, ConstructorMarker marker) {
        this(builder);
    }

    /**
     * Leaves names null; the static block follows this constructor with initFields so the default
     * instance ends up with an empty list instead.
     */
    public NameList(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static final long serialVersionUID = 0L;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public NameList(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Runs first so names is the shared empty list when the stream holds no field-1 entries;
        // input that starts with tag 0 yields an empty list, not null.
        initFields();
        // Bit 0x1 records whether a private mutable list has replaced the shared EMPTY one, so
        // only the first entry allocates and later entries append.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at end of input, which ends the loop; any other tag is (field
                // number << 3) | wire type.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Every tag except 0 and 10 lands here and is kept in unknownFields; a false
                    // return from parseUnknownField stops the loop. Case order inside the switch
                    // does not affect matching.
                    default: {
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2; two such
                    // entries "a" then "b" give names of size 2 in stream order.
                    case 10: {
                        if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                            names = new LazyStringArrayList();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        // readBytes keeps the raw bytes; the lazy list turns an element into a
                        // String only when it is read as one.
                        names.add(input.readBytes());
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The catch runs before the finally block, so the partial message attached here has
            // already had its list wrapped and unknown fields built by the time the caller sees
            // it.
            e.setUnfinishedMessage(this);
            throw e;
        } catch (java.io.IOException e) {
            // Other I/O errors are rewrapped so that the constructor throws only
            // InvalidProtocolBufferException, as its signature declares.
            InvalidProtocolBufferException wrapped =
                    new InvalidProtocolBufferException(e.getMessage());
            wrapped.setUnfinishedMessage(this);
            throw wrapped;
        } finally {
            // Wraps only a list this parse allocated, leaving the shared EMPTY list as it is; this
            // runs on failure too, so a partial message's list is also read-only.
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                names = new UnmodifiableLazyStringList(names);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public NameList(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessage.FieldAccessorTable table = DendriteDescriptors.getNameListAccessorTable();
        // Binds the reflection accessors to this class and NameListBuilder before the table is
        // handed out.
        table.ensureFieldAccessorsInitialized(NameList.class, NameListBuilder.class);
        return table;
    }

    public static IOException unwrapIOException(IOException e) {
        return e;
    }

    public static Parser<NameList> PARSER =
            new MessageParser32();

    /**
     * After parsing this holds either the shared empty list or a read-only wrapper; the static
     * setNames can replace it with any LazyStringList.
     */
    public LazyStringList names;

    @Override
    public List<String>
    getTagList() {
        return names;
    }

    public static LazyStringList setNames(NameList message, LazyStringList names) {
        message.names = names;
        return names;
    }

    public static LazyStringList getNames(NameList message) {
        return message.names;
    }

    public static boolean useFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    @Override
    public NameList getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    private void initFields() {
        names = LazyStringArrayList.EMPTY;
    }

    /**
     * -1 means not yet checked, 1 true, 0 false; with no required fields the first call stores 1
     * and later calls return straight from the cache.
     */
    public byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        // Fills memoizedSerializedSize before any bytes are written; the returned value itself is
        // not used here.
        getSerializedSize();
        for (int i = 0; i < names.size(); i++) {
            // Writes one tag per element rather than a packed block, which is exactly the tag-10
            // form the parse loop reads back.
            output.writeBytes(1, names.getByteString(i));
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 marks the size as not yet computed; it cannot collide with a real size, which is never
     * negative.
     */
    public int memoizedSerializedSize = -1;

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        {
            int dataSize = 0;
            for (int i = 0; i < names.size(); i++) {
                // computeBytesSizeNoTag is the length varint plus the byte count, e.g. "abc" costs
                // 1 + 3 = 4.
                dataSize += com.google.protobuf.CodedOutputStream.computeBytesSizeNoTag(names.getByteString(i));
            }
            size += dataSize;
            // Field 1's tag fits in one byte, so one byte is added per element; names "abc" and
            // "de" give (4 + 3) + 2 = 9.
            size += 1 * getTagList().size();
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public Object writeReplace()
            throws java.io.ObjectStreamException {
        return super.writeReplace();
    }


    public NameListBuilder toBuilderCopy() {
        return newBuilderFrom(this);
    }

    public static NameListBuilder newBuilderFrom(NameList prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public static NameListBuilder newBuilder() {
        return NameListBuilder.create();
    }

    public static NameList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser<NameList> getParserForType() {
        return PARSER;
    }

    @Override
    public NameListBuilder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        // Builds a builder tied to a parent builder, rather than the standalone one returned by
        // newBuilder.
        return new NameListBuilder(parent, null);
    }

    @Override
    public NameListBuilder newBuilderForType() {
        return newBuilder();
    }

    public static final NameList DEFAULT_INSTANCE;

    static {
        // noInit then initFields yields an instance with an empty list and the default unknown
        // field set, shared by both default-instance getters.
        DEFAULT_INSTANCE = new NameList(true);
        DEFAULT_INSTANCE.initFields();
    }

    public Message.Builder toBuilder() {
        return toBuilderCopy();
    }


    public final UnknownFieldSet unknownFields;
}
