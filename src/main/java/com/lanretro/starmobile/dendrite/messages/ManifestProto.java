/*
 * Holds one protobuf message with a repeated Record field 1, two repeated string fields 2 and 3
 * (labels and tags) and an optional bool field 4 (enabled). The stream constructor fills these
 * fields from wire tags, keeps other tags as unknown fields, and freezes each list it created once
 * reading ends. getSerializedSize computes and memoizes the encoded length. writeTo calls it
 * first, then emits the fields in number order followed by the unknown fields. hasComplete reports
 * whether field 4 was present, while hasTruncated returns its value.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import app.dendrite.parsers.ConstructorMarker;
import app.dendrite.parsers.MessageParser41;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ManifestProto extends
        GeneratedMessage implements
        EntryListOrBuilder {
    // Use ManifestProto.newBuilder() to construct.
    public ManifestProto(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Takes the builder's unknown fields so writeTo can write them back.
        this.unknownFields = builder.getUnknownFields();
    }

    public ManifestProto(GeneratedMessage.Builder builder, ConstructorMarker marker) {
        this(builder);
    }

    /**
     * Sets no field values; the static block calls initFields right after it.
     */
    public ManifestProto(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static final ManifestProto defaultInstance;

    public static ManifestProto getDefaultInstance() {
        return defaultInstance;
    }

    public ManifestProto getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public ManifestProto(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
        // Empty defaults come first, so absent repeated fields read as empty lists and enabled
        // reads as false.
        initFields();
        // Local flags for lists this parse replaced: 0b00001 for entries, 0b00010 for labels,
        // 0b00100 for tags. They are kept apart from bitField0, which records only whether field 4
        // is present.
        int mutable_bitField0_ = 0b00000;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // Tags combine field number and wire type. 10, 18 and 26 are fields 1 to 3 with
                // wire type 2 (length-delimited), and 32 is field 4 << 3 with wire type 0
                // (varint); 0 marks end of input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        // The first entry replaces the shared empty list with a mutable ArrayList;
                        // later entries append to it.
                        if (!((mutable_bitField0_ & 0b00001) == 0b00001)) {
                            entries = new ArrayList<Record>();
                            mutable_bitField0_ |= 0b00001;
                        }
                        entries.add(input.readMessage(Record.PARSER, extensionRegistry));
                        break;
                    }
                    case 18: {
                        if (!((mutable_bitField0_ & 0b00010) == 0b00010)) {
                            labels = new LazyStringArrayList();
                            mutable_bitField0_ |= 0b00010;
                        }
                        // Stores raw bytes; LazyStringArrayList decodes an element to a String
                        // when it is read.
                        labels.add(input.readBytes());
                        break;
                    }
                    case 26: {
                        if (!((mutable_bitField0_ & 0b00100) == 0b00100)) {
                            tags = new LazyStringArrayList();
                            mutable_bitField0_ |= 0b00100;
                        }
                        tags.add(input.readBytes());
                        break;
                    }
                    case 32: {
                        // Presence is recorded apart from the value, so a false read from the
                        // stream still makes hasComplete true and makes writeTo emit field 4.
                        bitField0 |= 0b00001;
                        enabled = input.readBool();
                        break;
                    }
                    default: {
                        // Unrecognized tags go to the unknown-field builder; a false result ends
                        // the loop.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The finally block still runs after this, so the partial message attached here ends
            // with its lists frozen and its unknown fields built.
            e.setUnfinishedMessage(this);
            throw e;
        } catch (java.io.IOException e) {
            // Other I/O failures are rewrapped with the same message, so callers handle only
            // InvalidProtocolBufferException.
            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(
                    e.getMessage());
            wrapped.setUnfinishedMessage(this);
            throw wrapped;
        } finally {
            // Each list created during this parse is frozen, even after a failure; lists still at
            // their shared default were never replaced and are left as they are.
            if ((mutable_bitField0_ & 0b00001) == 0b00001) {
                entries = Collections.unmodifiableList(entries);
            }
            if ((mutable_bitField0_ & 0b00010) == 0b00010) {
                labels = new UnmodifiableLazyStringList(labels);
            }
            if ((mutable_bitField0_ & 0b00100) == 0b00100) {
                tags = new UnmodifiableLazyStringList(tags);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public ManifestProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    public static Parser<ManifestProto> PARSER = new MessageParser41();

    @Override
    public Parser<ManifestProto> getParserForType() {
        return PARSER;
    }

    public static final long serialVersionUID = 0L;

    public int bitField0;
    public List<Record> entries;

    @Override
    public int getEntryCount() {
        return this.entries.size();
    }

    @Override
    public Record getEntry(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to getEntryCount() - 1.
        return this.entries.get(index);
    }

    public LazyStringList labels;

    public List<String> getKeyList() {
        // Returns the stored list itself, not a copy.
        return this.labels;
    }

    @Override
    public int getKeyCount() {
        return this.labels.size();
    }

    public LazyStringList tags;

    public List<String> getValueList() {
        return this.tags;
    }

    @Override
    public int getValueCount() {
        return this.tags.size();
    }

    public boolean enabled;

    @Override
    public boolean hasComplete() {
        // Bit 0 records whether field 4 is present; it is set by parsing tag 32 or through
        // setBitField0.
        return ((this.bitField0 & 0x00000001) == 0x00000001);
    }

    @Override
    public boolean hasTruncated() {
        // Returns the value of field 4 whether or not it is present, so it reads false when the
        // field is absent.
        return this.enabled;
    }

    private void initFields() {
        // Parsing replaces these shared empty lists instead of adding to them.
        this.entries = Collections.emptyList();
        this.labels = LazyStringArrayList.EMPTY;
        this.tags = LazyStringArrayList.EMPTY;
        this.enabled = false;
    }

    // Field access used by the builder.
    public static int setBitField0(ManifestProto message, int value) {
        // Each of these setters returns the value it stores, so a caller can use the assignment as
        // an expression.
        message.bitField0 = value;
        return value;
    }

    public static LazyStringList setLabels(ManifestProto message, LazyStringList labels) {
        message.labels = labels;
        return labels;
    }

    public static List setEntries(ManifestProto message, List entries) {
        message.entries = entries;
        return entries;
    }

    public static boolean setEnabled(ManifestProto message, boolean enabled) {
        message.enabled = enabled;
        return enabled;
    }

    public static LazyStringList setTags(ManifestProto message, LazyStringList tags) {
        message.tags = tags;
        return tags;
    }

    public static IOException passThrough(IOException e) {
        return e;
    }

    public static List getEntries(ManifestProto message) {
        return message.entries;
    }

    public static LazyStringList getLabels(ManifestProto message) {
        return message.labels;
    }

    public static LazyStringList getTags(ManifestProto message) {
        return message.tags;
    }

    public static boolean alwaysUsesFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    public static boolean alwaysUsesFieldBuildersForBuilder() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Looks up the shared accessor table and binds it to this class and ManifestProtoBuilder
        // before returning it for reflective field access.
        GeneratedMessage.FieldAccessorTable table = DendriteDescriptors.manifestProtoAccessorTable();
        table.ensureFieldAccessorsInitialized(ManifestProto.class, ManifestProtoBuilder.class);
        return table;
    }

    public byte memoizedIsInitialized = -1;

    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized != -1) {
            return false;
        }

        // No required fields are checked, so the first call stores 1 and returns true; a stored
        // value other than -1 or 1 gives false.
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fills memoizedSize before writing; the bytes written must match that cached size.
        getSerializedSize();
        for (int i = 0; i < this.entries.size(); i++) {
            output.writeMessage(1, this.entries.get(i));
        }
        for (int i = 0; i < this.labels.size(); i++) {
            // getByteString yields the UTF-8 bytes of each element, whether it holds a String or
            // raw bytes.
            output.writeBytes(2, this.labels.getByteString(i));
        }
        for (int i = 0; i < this.tags.size(); i++) {
            output.writeBytes(3, this.tags.getByteString(i));
        }
        // Field 4 is written only when present, so an explicitly set false is still written while
        // an unset field is not.
        if (((this.bitField0 & 0x00000001) == 0x00000001)) {
            output.writeBool(4, this.enabled);
        }
        getUnknownFields().writeTo(output);
    }

    public int memoizedSize = -1;

    public int getSerializedSize() {
        int size = this.memoizedSize;
        // -1 means not yet computed; once stored, the size ignores later changes to the fields.
        if (size != -1)
            return size;

        size = 0;
        for (int i = 0; i < this.entries.size(); i++) {
            size += CodedOutputStream.computeMessageSize(
                    1, this.entries.get(i));
        }
        {
            int dataSize = 0;
            // Sums each element's length prefix and bytes without their tags; the tags are added
            // after the loop.
            for (int i = 0; i < this.labels.size(); i++) {
                dataSize += CodedOutputStream.computeBytesSizeNoTag(this.labels.getByteString(i));
            }
            size += dataSize;
            // Field 2 with wire type 2 is tag 18, which fits in one varint byte, so each element
            // adds 1. For example, labels "ab" and "c" give (1+2)+(1+1) = 5 data bytes plus 2 tag
            // bytes = 7.
            size += 1 * getKeyList().size();
        }
        {
            int dataSize = 0;
            for (int i = 0; i < this.tags.size(); i++) {
                dataSize += CodedOutputStream.computeBytesSizeNoTag(this.tags.getByteString(i));
            }
            size += dataSize;
            // The same holds for field 3: tag 26 also takes one byte per element.
            size += 1 * getValueList().size();
        }
        if (((this.bitField0 & 0x00000001) == 0x00000001)) {
            // A present bool field takes 2 bytes, one for the tag and one for the value.
            size += CodedOutputStream.computeBoolSize(4, this.enabled);
        }
        size += getUnknownFields().getSerializedSize();
        this.memoizedSize = size;
        return size;
    }

    @Override
    public Object writeReplace()
            throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static ManifestProtoBuilder newBuilder() {
        return ManifestProtoBuilder.create();
    }

    @Override
    public ManifestProtoBuilder newBuilderForType() {
        return newBuilder();
    }

    public static ManifestProtoBuilder newBuilderFrom(ManifestProto prototype) {
        // Starts from an empty builder and merges the prototype's fields into it.
        return newBuilder().mergeFrom(prototype);
    }

    public ManifestProtoBuilder copyBuilder() {
        return newBuilderFrom(this);
    }

    public Message.Builder toBuilder() {
        return copyBuilder();
    }

    @Override
    public ManifestProtoBuilder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        // Passes the parent so the builder can report changes to it; the second argument is null.
        ManifestProtoBuilder builder = new ManifestProtoBuilder(parent, null);
        return builder;
    }

    static {
        // After initFields every list is empty and bitField0 is 0, so hasComplete and hasTruncated
        // are both false on the default instance.
        defaultInstance = new ManifestProto(true);
        defaultInstance.initFields();
    }
}
