/*
 * Holds one message whose only field is a repeated list of nested ProcessInfo messages under field
 * number 1. The stream constructor reads each embedded message with ProcessInfo.PARSER, gathers
 * the results in a list created on first use, and wraps that list as unmodifiable when parsing
 * ends. writeTo and getSerializedSize walk the same list in order, then add the unknown fields
 * kept from parsing.
 */
package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.InvalidProtocolBufferException;

import app.proto.UnusedHolder;
import app.proto.ClientRequestParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PackageInfoList extends GeneratedMessage implements OneofMessageOrBuilder {

    /**
     * initFields first sets the shared empty list. A list of this object's own is created only
     * when the first item tag arrives.
     */
    public PackageInfoList(CodedInputStream input, ExtensionRegistryLite uninitializedFields)
            throws InvalidProtocolBufferException {
        initFields();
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
                    case 10: {
                        // Local bit 0x1 records that items now refers to a list this constructor
                        // created, so Collections.emptyList is never added to.
                        if ((mutable_bitField0_ & 0x00000001) != 0x00000001) {
                            items = new ArrayList<ProcessInfo>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        // Tag 10 is field 1, length-delimited. readMessage reads the length prefix
                        // and parses exactly that many bytes as one ProcessInfo.
                        items.add(input.readMessage(ProcessInfo.PARSER, uninitializedFields));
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
            // Runs even on failure, so a partial message attached to the exception holds a
            // read-only list of the items decoded so far.
            if ((mutable_bitField0_ & 0x00000001) == 0x00000001) {
                items = Collections.unmodifiableList(items);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Skips initFields; the static block sets defaults on the instance it builds this way.
     */
    public PackageInfoList(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    // Overload taking an access marker, used by the parser and builder classes.
    public PackageInfoList(CodedInputStream input, ExtensionRegistryLite uninitializedFields, UnusedHolder marker)
            throws InvalidProtocolBufferException {
        this(input, uninitializedFields);
    }

    public PackageInfoList(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    public PackageInfoList(GeneratedMessage.Builder builder, UnusedHolder marker) {
        this(builder);
    }

    public static PackageInfoList getDefaultInstance() {
        return defaultInstance;
    }

    public static PackageInfoListBuilder newBuilder(PackageInfoList prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    /**
     * Stores the given list as is, with no unmodifiable wrapper.
     */
    public static List setItems(PackageInfoList message, List items) {
        message.items = items;
        return items;
    }

    // Returns the given exception unchanged so that the caller can throw it.
    public static IOException propagate(IOException e) {
        return e;
    }

    public static List getItems(PackageInfoList message) {
        return message.items;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return AccessPointDescriptors.getPackageInfoListDescriptor();
    }

    public static PackageInfoListBuilder newBuilder() {
        return PackageInfoListBuilder.create();
    }

    public static boolean isAlwaysUseFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    public static boolean shouldUseFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    public static final PackageInfoList defaultInstance;

    static {
        // The default instance keeps the empty list from initFields, so it encodes to nothing
        // beyond empty unknown fields.
        defaultInstance = new PackageInfoList(true);
        defaultInstance.initFields();
    }

    @Override
    public PackageInfoListBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new PackageInfoListBuilder(parent, null);
    }

    @Override
    public PackageInfoList getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public PackageInfoListBuilder newBuilderForType() {
        return newBuilder();
    }

    public PackageInfoListBuilder asBuilder() {
        return newBuilder(this);
    }

    public final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    public static Parser<PackageInfoList> PARSER = new ClientRequestParser();

    @Override
    public Parser<PackageInfoList> getParserForType() {
        return PARSER;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessage.FieldAccessorTable table = AccessPointDescriptors.getPackageInfoListFieldAccessorTable();
        // Binds the descriptor's fields to accessor methods of this class and of its builder
        // before the table is returned.
        table.ensureFieldAccessorsInitialized(PackageInfoList.class, PackageInfoListBuilder.class);
        return table;
    }

    public Message.Builder toBuilder() {
        return asBuilder();
    }

    public List<ProcessInfo> items;

    private void initFields() {
        items = Collections.emptyList();
    }

    public byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1)
            return isInitialized == 1;

        // No required fields are checked, so the result is true and is cached; nested ProcessInfo
        // items are not inspected.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fills the size cache before writing, as the other messages here do.
        getSerializedSize();
        for (int i = 0; i < items.size(); i++) {
            // Each item is written with its tag, a length prefix and its own encoding, in list
            // order.
            output.writeMessage(1, items.get(i));
        }
        getUnknownFields().writeTo(output);
    }

    public int memoizedSerializedSize = -1;

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        for (int i = 0; i < items.size(); i++) {
            // computeMessageSize counts the tag byte, the varint length and the item's own
            // serialized size. Example: an item of 5 bytes adds 1 + 1 + 5 = 7.
            size += CodedOutputStream
                    .computeMessageSize(1, items.get(i));
        }
        // Unknown fields kept from parsing are counted to match what writeTo emits last.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static final long serialVersionUID = 0L;

    @Override
    public Object writeReplace()
            throws ObjectStreamException {
        return super.writeReplace();
    }

    // Accessors named after the descriptor fields, for the field accessor table.
    public java.util.List<ProcessInfo> getItemsList() {
        return this.items;
    }

    public int getItemsCount() {
        return this.items.size();
    }

    public ProcessInfo getItems(int index) {
        // Throws IndexOutOfBoundsException when index is outside 0 to getItemsCount() - 1.
        return this.items.get(index);
    }
}
