/*
 * Holds one immutable protobuf message with a single repeated field 1 of Alert2 messages. The
 * stream constructor collects each occurrence of field 1 into a list in input order, keeps
 * unrecognised fields, and seals the list as unmodifiable. writeTo emits every element as field 1,
 * followed by the unknown fields. A repeated field has no presence bit, so an empty list writes
 * nothing. Serialized size and initialization status are memoized on first use.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.InvalidProtocolBufferException;

import app.dendrite.parsers.ConstructorMarker;
import app.dendrite.parsers.MessageParser04;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ResultList extends GeneratedMessage implements FileListOrBuilder {
    public static final long serialVersionUID = 0L;
    public static Parser<ResultList> PARSER = new MessageParser04();

    /**
     * Holds fields with unrecognised tags; writeTo re-emits them after the items.
     */
    public final UnknownFieldSet unknownFields;

    public ResultList(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        UnknownFieldSet.Builder unknown_builder;

        initFields();
        unknown_builder = UnknownFieldSet.newBuilder();
        int tag;
        boolean done;
        done = false;
        // This local bit records whether items has been replaced by a fresh ArrayList; it never
        // reaches a field, because the repeated field needs no presence bit.
        int mutable_bitField0_=0;
        try {
            while (!done) {
                tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default:
                        if (!parseUnknownField(input, unknown_builder, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    case 10: {
                        // The list is allocated only on the first element, so a message with no
                        // items keeps the empty list set by initFields.
                        if ((mutable_bitField0_ & 0x00000001) != 0x00000001) {
                            items = new ArrayList<Alert2>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        // Each occurrence is appended, so duplicates are kept and order follows
                        // the input.
                        items.add(
                                input.readMessage(Alert2.PARSER, extensionRegistry));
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
            // Also runs after a parse error, so a partial message exposes an unmodifiable list
            // too.
            if ((mutable_bitField0_ & 0x00000001) == 0x00000001) {
                items = Collections.unmodifiableList(items);
            }
            unknownFields = unknown_builder.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Leaves items null; DEFAULT_INSTANCE is built this way and then filled by the static block.
     */
    public ResultList(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static ResultList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Only unknownFields is taken from the builder; items stays null until setItems assigns it,
     * and getItemsCount needs it to be non-null.
     */
    public ResultList(GeneratedMessage.Builder<?> builder) {
        super(builder);
        unknownFields = builder.getUnknownFields();
    }

    // Static field accessors.
    public static List setItems(ResultList list, List items) {
        list.items = items;
        return items;
    }

    public static List getRawItems(ResultList list) {
        return list.items;
    }

    /**
     * Returns the descriptor from DendriteDescriptors; this class does not validate it.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return DendriteDescriptors.getMessageDescriptor19();
    }

    public static boolean usesFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    public static boolean usesFieldBuildersForItems() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    @Override
    public ResultList getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    private void initFields() {
        items = Collections.emptyList();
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
            throws IOException {
        getSerializedSize();
        // getSerializedSize runs first to fill the memoized size; the elements are then written in
        // list order.
        for (int i = 0; i < items.size(); i++) {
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
        // Example: two items of 3 bytes each cost 1 tag byte, 1 length byte and 3 payload bytes
        // apiece, so 10 bytes before the unknown fields.
        for (int i = 0; i < items.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(1, items.get(i));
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

    @Override
    public ListBuilder newBuilderForType() {
        return newBuilder();
    }
    public static ListBuilder newBuilder() {
        return ListBuilder.create();
    }
    public static ListBuilder newBuilder(ResultList prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    @Override
    public ListBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            ListBuilder builder = new ListBuilder(parent, null);
            return builder;
    }
    public ListBuilder builderOf() {
            return newBuilder(this);
    }
    public Message.Builder toBuilder() {
        return builderOf();
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessage.FieldAccessorTable table = DendriteDescriptors.getMessageTable18();
        table.ensureFieldAccessorsInitialized(
                        ResultList.class, ListBuilder.class);
        return table;
    }

    public ResultList(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker dummy)
            throws InvalidProtocolBufferException
    {
                   this(input, extensionRegistry);
        }

    public List<Alert2> items;
    public static final ResultList DEFAULT_INSTANCE = new ResultList( true );

    static{
        DEFAULT_INSTANCE.initFields();
    }

    public ResultList(GeneratedMessage.Builder builder, ConstructorMarker dummy) {
        this(builder);
    }
    @Override
    public List<Alert2> getItemsList() {
        // Returns the field itself without copying; after parsing it is unmodifiable.
        return  items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }
    @Override
    public Parser<ResultList> getParserForType() {
        return PARSER;
    }

}
