/*
 * Holds a protobuf message with one repeated bytes field, children (field 1), written in unpacked
 * form with one tag per element. The stream constructor appends each tag-10 payload in wire order
 * and then makes the list read-only. getSerializedSize adds the per-element length-plus-payload
 * sizes and one tag byte per element, matching what writeTo emits. Static helpers give
 * ValuesBuilder direct access to the list.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import app.dendrite.parsers.ConstructorMarker;
import app.dendrite.parsers.ValuesParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Values extends GeneratedMessage
        implements ValuesOrBuilder {
    /**
     * Takes only the unknown fields from the builder; children stays null until setChildren
     * assigns it.
     */
    public Values(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    public Values(GeneratedMessage.Builder builder, ConstructorMarker marker) {
        this(builder);
    }

    /**
     * The argument is ignored; the static block then calls initFields so the default has an empty
     * list.
     */
    public Values(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static final Values defaultInstance;

    public static Values getDefaultInstance() {
        return defaultInstance;
    }

    public static final long serialVersionUID = 0L;
    public final UnknownFieldSet unknownFields;

    public Values(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        // Bit 0 records whether this parse has allocated its own list in place of the shared empty
        // one.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        done = true;
                        break;
                    }
                    default: {
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                            // The first tag-10 entry replaces the immutable empty list with an
                            // ArrayList that later entries reuse.
                            children = new ArrayList<ByteString>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        // Each entry is one length-delimited byte string; duplicates are all kept,
                        // in the order read.
                        children.add(input.readBytes());
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            e.setUnfinishedMessage(this);
            throw e;
        } catch (IOException e) {
            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(
                    e.getMessage());
            wrapped.setUnfinishedMessage(this);
            throw wrapped;
        } finally {
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                // Runs even after a failed parse, so a partly read list is also read-only; an
                // input with no entries keeps the empty list.
                children = Collections.unmodifiableList(children);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public Values(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessage.FieldAccessorTable table = DendriteDescriptors.getValuesAccessorTable();
        table.ensureFieldAccessorsInitialized(Values.class, ValuesBuilder.class);
        return table;
    }

    public static Parser<Values> PARSER =
            new ValuesParser();

    @Override
    public Parser<Values> getParserForType() {
        return PARSER;
    }

    // repeated bytes children = 1;
    public List<ByteString> children;

    @Override
    public List<ByteString>
    getChildren() {
        // Returns the stored list itself, which after parsing or initFields cannot be modified.
        return children;
    }

    private void initFields() {
        children = Collections.emptyList();
    }

    /**
     * -1 means not yet checked. No field is required, so the value always settles on 1.
     */
    public byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        getSerializedSize();
        for (int i = 0; i < children.size(); i++) {
            // Writes each element with its own tag 1, so an empty list adds no bytes.
            output.writeBytes(1, children.get(i));
        }
        getUnknownFields().writeTo(output);
    }

    public int memoizedSerializedSize = -1;

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        {
            int dataSize = 0;
            for (int i = 0; i < children.size(); i++) {
                // computeBytesSizeNoTag counts the length varint and the payload, but not the tag.
                dataSize += CodedOutputStream
                        .computeBytesSizeNoTag(children.get(i));
            }
            size += dataSize;
            // Adds one byte per element for tag 10, which fits in one varint byte. For elements of
            // 3 and 200 bytes: (1 + 3) + (2 + 200) + 2 = 208.
            size += 1 * getChildren().size();
        }
        size += getUnknownFields().getSerializedSize();
        // Cached and never reset in this class, so a later setChildren does not change the stored
        // size.
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    public Object writeReplace()
            throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public Values getDefaultInstanceForType() {
        return defaultInstance;
    }

    static {
        // Built once at class load and shared by every call to getDefaultInstance.
        defaultInstance = new Values(true);
        defaultInstance.initFields();
    }

    /**
     * Stores the given list reference without copying and returns it.
     */
    public static List setChildren(Values input, List value) {
        input.children = value;
        return input.children;
    }

    /**
     * Returns the raw list as stored.
     */
    public static List getChildren(Values input) {
        return input.children;
    }

    // Returns the given exception unchanged.
    public static IOException asIOException(IOException e) {
        return e;
    }

    public static boolean isAlwaysUseFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    public static ValuesBuilder newBuilder() {
        return ValuesBuilder.create();
    }

    @Override
    public ValuesBuilder newBuilderForType() {
        return newBuilder();
    }

    public static ValuesBuilder newBuilderFrom(Values prototype) {
        // Empty builder with the prototype's children and unknown fields merged in.
        return newBuilder().mergeFrom(prototype);
    }

    public ValuesBuilder toBuilderCopy() {
        return newBuilderFrom(this);
    }

    public Message.Builder toBuilder() {
        return toBuilderCopy();
    }

    @Override
    public ValuesBuilder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        // Builder attached to the given parent, with null as the second constructor argument.
        return new ValuesBuilder(parent, null);
    }

}
