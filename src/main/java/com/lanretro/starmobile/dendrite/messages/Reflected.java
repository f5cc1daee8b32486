/*
 * Holds a protobuf message with one repeated field, children (field 1), whose elements are nested
 * Options messages. The stream constructor parses each length-delimited entry with Options.PARSER
 * and appends it in wire order. It then makes the list read-only in the finally block. writeTo and
 * getSerializedSize walk the list in the same order, one tagged entry per child. Static helpers
 * expose the raw list to ReflectedBuilder.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import app.dendrite.parsers.ConstructorMarker;
import app.dendrite.parsers.ReflectedParser;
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

public final class Reflected extends GeneratedMessage
        implements ReflectedOrBuilder {
    /**
     * Copies the builder's unknown fields but does not call initFields, so children stays null
     * until setChildren assigns it.
     */
    public Reflected(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    public Reflected(GeneratedMessage.Builder builder, ConstructorMarker marker) {
        this(builder);
    }

    /**
     * The argument is ignored; the static block follows this constructor with initFields, so the
     * default has an empty list.
     */
    public Reflected(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static final Reflected defaultInstance;

    public static Reflected getDefaultInstance() {
        return defaultInstance;
    }

    public static final long serialVersionUID = 0L;
    public final UnknownFieldSet unknownFields;

    public Reflected(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        // Bit 0 records whether this parse has swapped the shared empty list for its own
        // ArrayList; it lives only in this constructor.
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
                        // initFields leaves Collections.emptyList(), which rejects add. So the
                        // first tag-10 entry allocates a fresh ArrayList, and later entries reuse
                        // it.
                        if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                            children = new ArrayList<Options>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        // Each tag 10 is one child; readMessage reads its length prefix and parses
                        // that many bytes as an Options.
                        children.add(input.readMessage(Options.PARSER, extensionRegistry));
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
            // Wraps the list only if this parse allocated one, and does so even when parsing
            // failed, so a partial message's list is read-only too.
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                children = Collections.unmodifiableList(children);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public Reflected(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessage.FieldAccessorTable table = DendriteDescriptors.getReflectedAccessorTable();
        table.ensureFieldAccessorsInitialized(Reflected.class, ReflectedBuilder.class);
        return table;
    }

    public static Parser<Reflected> PARSER =
            new ReflectedParser();

    @Override
    public Parser<Reflected> getParserForType() {
        return PARSER;
    }

    // repeated Options children = 1;
    public List<Options> children;

    private void initFields() {
        // Shared immutable empty list; an input with no tag 10 keeps it.
        children = Collections.emptyList();
    }

    /**
     * -1 means not yet checked. With no required fields, isInitialized always settles on 1.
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
        // Fills memoizedSerializedSize first.
        getSerializedSize();
        for (int i = 0; i < children.size(); i++) {
            // Writes each child with tag 1 and a length prefix; an empty list writes nothing for
            // this field.
            output.writeMessage(1, children.get(i));
        }
        getUnknownFields().writeTo(output);
    }

    public int memoizedSerializedSize = -1;

    @Override
    public int getSerializedSize() {
        // The result is cached after the first call and never reset here, so replacing the list
        // later through setChildren does not change it.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        {
            int dataSize = 0;
            for (int i = 0; i < children.size(); i++) {
                // computeMessageSize counts the tag, the length varint and the child's own size; a
                // child of 5 bytes costs 1 + 1 + 5 = 7.
                dataSize += CodedOutputStream
                        .computeMessageSize(1, children.get(i));
            }
            size += dataSize;
        }
        size += getUnknownFields().getSerializedSize();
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
    public Reflected getDefaultInstanceForType() {
        return defaultInstance;
    }

    static {
        // Built once at class load; every call to getDefaultInstance returns it.
        defaultInstance = new Reflected(true);
        defaultInstance.initFields();
    }

    /**
     * Returns the raw stored list, which may be the shared empty list, an unmodifiable parsed
     * list, or whatever setChildren stored.
     */
    public static List getChildren(Reflected message) {
        return message.children;
    }

    /**
     * Replaces the list reference as given, with no copy or wrapping, and returns it.
     */
    public static List setChildren(Reflected message, List value) {
        message.children = value;
        return message.children;
    }

    // Returns the given exception unchanged.
    public static IOException asIOException(IOException e) {
        return e;
    }

    public static boolean isAlwaysUseFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    /**
     * Reads the same library flag as isAlwaysUseFieldBuilders.
     */
    public static boolean isAlwaysUseFieldBuildersForChildren() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    public static ReflectedBuilder newBuilder() {
        return ReflectedBuilder.create();
    }

    @Override
    public ReflectedBuilder newBuilderForType() {
        return newBuilder();
    }

    public static ReflectedBuilder newBuilderFrom(Reflected prototype) {
        // New empty builder with the prototype merged in.
        return newBuilder().mergeFrom(prototype);
    }

    public ReflectedBuilder toBuilderCopy() {
        return newBuilderFrom(this);
    }

    public Message.Builder toBuilder() {
        return toBuilderCopy();
    }

    @Override
    public ReflectedBuilder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        // Builder tied to the given parent, with null as the second argument.
        return new ReflectedBuilder(parent, null);
    }

}
