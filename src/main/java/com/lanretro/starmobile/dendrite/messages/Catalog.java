/*
 * Holds a protobuf record made of three repeated message fields: Attribute records under field 1,
 * IntList records under field 2 and NamedValue records under field 5. The parsing constructor
 * appends each decoded element to its list and then wraps every list it created as unmodifiable.
 * writeTo and getSerializedSize walk the lists in order and then append any unknown fields kept
 * from the input. The serialized size and the initialization check are cached in public fields on
 * first use. Static getters and setters give outside code direct access to the three list
 * references.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import app.dendrite.parsers.ConstructorMarker;
import app.dendrite.parsers.MessageParser15;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Catalog extends GeneratedMessage implements EmptyOrBuilder {
    public final UnknownFieldSet unknownFields;
    /**
     * Each list starts as the shared empty list from initFields and is replaced by a new ArrayList
     * only once an element for it is parsed.
     */
    public List<Attribute> attributes;
    public List<IntList> entries;
    public List<NamedValue> tags;
    public static CatalogBuilder newBuilder() {
        return CatalogBuilder.create();
    }

    @Override
    public CatalogBuilder newBuilderForType() {
        return newBuilder();
    }

    public static CatalogBuilder newBuilder(Catalog catalog) {
        return newBuilder().mergeFrom(catalog);
    }

    public CatalogBuilder asBuilder() {
        return newBuilder(this);
    }

    public Message.Builder toBuilder() {
        return asBuilder();
    }

    @Override
    public CatalogBuilder newBuilderForType(GeneratedMessage.BuilderParent builderParent) {
        CatalogBuilder builder = new CatalogBuilder(builderParent, null);
        return builder;
    }

    public Catalog(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        // Bits 0x1, 0x2 and 0x4 record which of attributes, entries and tags already got a fresh
        // ArrayList during this parse, so the first element allocates the list and later ones
        // append to it.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFieldsBuilder =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                // Tag 10 is field 1, tag 18 is field 2 and tag 42 is field 5, each
                // length-delimited; tag 0 marks end of input.
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Other tags are kept as unknown fields; parseUnknownField returns false
                        // on an end-group tag, which also ends the loop.
                        if (!parseUnknownField(input, unknownFieldsBuilder,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                            attributes = new ArrayList<Attribute>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        // Each element is decoded by the child type's parser with the same
                        // extension registry; a failure inside it reaches the catch blocks below.
                        attributes.add(input.readMessage(Attribute.PARSER, extensionRegistry));
                        break;
                    }
                    case 18: {
                        if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                            entries = new ArrayList<IntList>();
                            mutable_bitField0_ |= 0x00000002;
                        }
                        entries.add(input.readMessage(IntList.parser, extensionRegistry));
                        break;
                    }
                    case 42: {
                        if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                            tags = new ArrayList<NamedValue>();
                            mutable_bitField0_ |= 0x00000004;
                        }
                        tags.add(input.readMessage(NamedValue.parser, extensionRegistry));
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the message with whatever elements were parsed before the error.
            e.setUnfinishedMessage(this);
            throw e;
        } catch (java.io.IOException e) {
            InvalidProtocolBufferException exception = new InvalidProtocolBufferException(
                    e.getMessage());
            exception.setUnfinishedMessage(this);
            throw exception;
        } finally {
            // Wraps only the lists this parse allocated, since untouched ones are still the
            // immutable empty list. Example: input with two tag-10 records and one tag-42 record
            // leaves attributes with 2 elements, tags with 1 and entries as the empty list.
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                attributes = java.util.Collections.unmodifiableList(attributes);
            }
            if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                entries = java.util.Collections.unmodifiableList(entries);
            }
            if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                tags = java.util.Collections.unmodifiableList(tags);
            }
            // Assigned here so the final field is set even when parsing throws.
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }
    }

    public Catalog(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    public static Catalog getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public Catalog getDefaultInstanceForType() {
        return defaultInstance;
    }

    private void initFields() {
        attributes = Collections.emptyList();
        entries = Collections.emptyList();
        tags = Collections.emptyList();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessage.FieldAccessorTable accessorTable = DendriteDescriptors.internalGetCatalogAccessorTable();
        accessorTable.ensureFieldAccessorsInitialized(Catalog.class, CatalogBuilder.class);
        return accessorTable;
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
    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        getSerializedSize();
        // Elements go out grouped by field in list order (field 1, then 2, then 5), even if they
        // were interleaved in the input.
        for (int i = 0; i < attributes.size() ; i ++) {
            output.writeMessage(1, attributes.get(i));
        }
        for (int i = 0; i < entries.size() ; i ++) {
            output.writeMessage(2, entries.get(i));
        }
        for (int i = 0; i < tags.size() ; i ++) {
            output.writeMessage(5, tags.get(i));
        }
        getUnknownFields().writeTo(output);
    }

    public int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Example: an Attribute whose own size is 6 adds 1 tag byte + 1 length byte + 6 = 8.
        // computeMessageSize calls the child's getSerializedSize, which caches the child's size as
        // well.
        for (int i = 0; i < attributes.size() ; i ++) {
            size += CodedOutputStream.computeMessageSize(1, attributes.get(i));
        }
        for (int i = 0; i < entries.size() ; i ++) {
            size += CodedOutputStream.computeMessageSize(2, entries.get(i));
        }
        for (int i = 0; i < tags.size() ; i ++) {
            size += CodedOutputStream.computeMessageSize(5, tags.get(i));
        }
        size += getUnknownFields().getSerializedSize();
        // The cache is never cleared here, so lists replaced through the static setters after the
        // first call do not change the returned size.
        memoizedSerializedSize = size;
        return size;
    }

    public static final long serialVersionUID = 0L;
    @Override
    public Object writeReplace()
            throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static Parser<Catalog> PARSER = new MessageParser15();

    /**
     * Built with the no-init constructor, so its lists are null until the static block below
     * assigns the empty lists.
     */
    public static final Catalog defaultInstance = new Catalog(true);

    static {
        defaultInstance.initFields();
    }

    /**
     * Takes only the unknown fields from the builder; the three lists stay null until they are
     * assigned, for example through the static setters.
     */
    public Catalog(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    public Catalog(GeneratedMessage.Builder builder, ConstructorMarker marker) {
        this(builder);
    }

    public Catalog(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    @Override
    public Parser<Catalog> getParserForType() {
        return PARSER;
    }

    /**
     * Stores the given list reference as is, without copying or wrapping it, and returns it;
     * setAttributes and setEntries do the same for their fields.
     */
    public static List setTags(Catalog catalog, List list) {
        catalog.tags = list;
        return list;
    }

    public static List setAttributes(Catalog catalog, List list) {
        catalog.attributes = list;
        return list;
    }

    public static List setEntries(Catalog catalog, List list) {
        catalog.entries = list;
        return list;
    }

    /**
     * Returns the stored reference itself, which is unmodifiable or the shared empty list after
     * parsing unless a setter replaced it.
     */
    public static List getAttributes(Catalog catalog) {
        return catalog.attributes;
    }

    public static List getEntries(Catalog catalog) {
        return catalog.entries;
    }

    public static List getTags(Catalog catalog) {
        return catalog.tags;
    }

    // Returns the given exception unchanged.
    public static IOException passThrough(IOException e) {
        return e;
    }

    public static boolean usesFieldBuilders() {
        // Each of the four static flag methods in this class returns the same library flag,
        // GeneratedMessage.alwaysUseFieldBuilders.
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    public static boolean fieldBuildersEnabled() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    public static boolean fieldBuildersForced() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    public static boolean alwaysUsesFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }
}
