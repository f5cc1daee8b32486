/*
 * Protocol-buffer message that decodes itself from a CodedInputStream into a list of nested Entry
 * messages (field 1), two string lists (fields 2 and 3) and an optional boolean (field 4), and
 * writes them back in field-number order. Parsing happens only in the stream constructor, which
 * fills the public fields and then makes the lists read-only. getSerializedSize sums the encoded
 * length once and caches it, and writeTo calls it before writing. A presence bit in bitField0_
 * separates an absent field 4 from an explicit false, and unrecognised fields are kept in
 * unknownFields and written back.
 */
package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import app.proto.ProtoParser23;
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

/*
 * Message with a repeated Entry field (1), two repeated string fields (2, 3)
 * and an optional boolean field (4).
 */
public final class ScanSummary extends GeneratedMessage
        implements NameListOrBuilder {
    // Use ScanSummary.newBuilder() to construct.
    public ScanSummary(GeneratedMessage.Builder<?> builder) {
        // Copies the builder's unknown fields so a built message re-emits fields it does not
        // recognise.
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Leaves every other field unset; initFields must run before use, as the static block does for
     * defaultInstance.
     */
    public ScanSummary(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared empty instance returned by both default-instance getters; its lists are the empty
     * constants set by initFields.
     */
    public static final ScanSummary defaultInstance = new ScanSummary(true);
    static {
        defaultInstance.initFields();
    }
    public static ScanSummary getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public ScanSummary getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    public ScanSummary(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults are set first so any field absent from the stream reads as an empty list or
        // false rather than null.
        initFields();
        // Local bits record which repeated fields already got a fresh mutable list: 0x1 items, 0x2
        // tags, 0x4 labels. They are separate from bitField0_, which records presence of field 4.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag packs field number and wire type as (field << 3) | type, so 10 is field 1
                // length-delimited, 18 field 2, 26 field 3 and 32 field 4 as a varint; 0 means end
                // of input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unrecognised tags are stored into unknownFields; a false return (an
                        // end-group tag) stops the loop.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        // The first field-1 record replaces the shared empty list with a new
                        // ArrayList and later ones append, so three field-1 records give a
                        // three-item list in stream order.
                        if ((mutable_bitField0_ & 0x00000001) != 0x00000001) {
                            items = new ArrayList<Entry>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        items.add(input.readMessage(Entry.PARSER, extensionRegistry));
                        break;
                    }
                    case 18: {
                        if ((mutable_bitField0_ & 0x00000002) != 0x00000002) {
                            tags = new LazyStringArrayList();
                            mutable_bitField0_ |= 0x00000002;
                        }
                        // Strings are stored as raw bytes and decoded by the lazy list only when
                        // read.
                        tags.add(input.readBytes());
                        break;
                    }
                    case 26: {
                        if ((mutable_bitField0_ & 0x00000004) != 0x00000004) {
                            labels = new LazyStringArrayList();
                            mutable_bitField0_ |= 0x00000004;
                        }
                        labels.add(input.readBytes());
                        break;
                    }
                    case 32: {
                        // Marks field 4 present so hasEnabled and writeTo see it even when the
                        // decoded value is false; a repeated field 4 keeps the last value.
                        bitField0_ |= 0x00000001;
                        enabled = input.readBool();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception so callers can inspect what
            // was read before the error.
            e.setUnfinishedMessage(this);
            throw e;
        } catch (IOException e) {
            // Other I/O failures are rewrapped so they surface as InvalidProtocolBufferException
            // carrying the partial message.
            InvalidProtocolBufferException wrapped =
                    new InvalidProtocolBufferException(e.getMessage());
            wrapped.setUnfinishedMessage(this);
            throw wrapped;
        } finally {
            // Runs on success and failure alike, so lists created during parsing are wrapped
            // read-only before the message escapes; lists never created stay the empty defaults.
            if ((mutable_bitField0_ & 0x00000001) == 0x00000001) {
                items = Collections.unmodifiableList(items);
            }
            if ((mutable_bitField0_ & 0x00000002) == 0x00000002) {
                tags = new UnmodifiableLazyStringList(tags);
            }
            if ((mutable_bitField0_ & 0x00000004) == 0x00000004) {
                labels = new UnmodifiableLazyStringList(labels);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static Parser<ScanSummary> PARSER =
            new ProtoParser23();

    @Override
    public Parser<ScanSummary> getParserForType() {
        return PARSER;
    }

    public int bitField0_;
    public List<Entry> items;

    public LazyStringList tags;
    @Override
    public List<String> getNamesList() {
        return tags;
    }

    public LazyStringList labels;
    @Override
    public List<String> getValuesList() {
        return labels;
    }

    public boolean enabled;
    @Override
    public boolean hasEnabled() {
        // Reads bit 0x1 of bitField0_, the presence flag for field 4.
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    @Override
    public boolean hasDebug() {
        return enabled;
    }

    private void initFields() {
        items = Collections.emptyList();
        tags = LazyStringArrayList.EMPTY;
        labels = LazyStringArrayList.EMPTY;
        enabled = false;
    }
    public byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        // -1 means not yet checked; 1 is the cached true result.
        if (isInitialized != -1) return isInitialized == 1;

        // No field is checked, so the result is always true once computed.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Computing the size first fills memoizedSize before any bytes are written.
        getSerializedSize();
        for (int i = 0; i < items.size(); i++) {
            output.writeMessage(1, items.get(i));
        }
        for (int i = 0; i < tags.size(); i++) {
            output.writeBytes(2, tags.getByteString(i));
        }
        for (int i = 0; i < labels.size(); i++) {
            output.writeBytes(3, labels.getByteString(i));
        }
        // Field 4 is written only when present, so a message that never had it round-trips without
        // it.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBool(4, enabled);
        }
        // Unknown fields go last, after all known fields.
        getUnknownFields().writeTo(output);
    }

    public int memoizedSize = -1;
    @Override
    public int getSerializedSize() {
        // -1 marks the size as not yet computed; after the first call the stored sum is returned
        // without walking the fields again.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        for (int i = 0; i < items.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(1, items.get(i));
        }
        {
            int dataSize = 0;
            for (int i = 0; i < tags.size(); i++) {
                // Each string costs its length varint plus its bytes; the tag byte is added
                // separately below.
                dataSize += CodedOutputStream.computeBytesSizeNoTag(tags.getByteString(i));
            }
            size += dataSize;
            // Tag 18 fits in one varint byte, so each element adds one byte; for tags "ab" and "c"
            // that is 3 + 2 data bytes plus 2 tag bytes, giving 7.
            size += 1 * getNamesList().size();
        }
        {
            int dataSize = 0;
            for (int i = 0; i < labels.size(); i++) {
                dataSize += CodedOutputStream.computeBytesSizeNoTag(labels.getByteString(i));
            }
            size += dataSize;
            // Likewise one tag byte per element, since tag 26 also fits in a single byte.
            size += 1 * getValuesList().size();
        }
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeBoolSize(4, enabled);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Accessors are bound to this class and ScanSummaryBuilder on first use; later calls find
        // them already initialised.
        GeneratedMessage.FieldAccessorTable table = AccessPointProto.getScanSummaryAccessorTable();
        table.ensureFieldAccessorsInitialized(ScanSummary.class, ScanSummaryBuilder.class);
        return table;
    }

    // Returns the given exception unchanged
    public static IOException passThrough(IOException e) {
        return e;
    }

    public static final long serialVersionUID = 0L;
    @Override
    public Object writeReplace() throws java.io.ObjectStreamException {
        // Delegates to GeneratedMessage, which supplies the object written in place of this one
        // during Java serialization.
        return super.writeReplace();
    }

    @Override
    public ScanSummaryBuilder newBuilderForType() { return newBuilder(); }
    public static ScanSummaryBuilder newBuilder() {
        return ScanSummaryBuilder.create();
    }
    public ScanSummaryBuilder toBuilderCopy() { return newBuilderFrom(this); }
    public static ScanSummaryBuilder newBuilderFrom(ScanSummary prototype) {
        // The new builder starts with every field of prototype merged in.
        return newBuilder().mergeFrom(prototype);
    }
    public Message.Builder toBuilder() { return toBuilderCopy(); }
    @Override
    public ScanSummaryBuilder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        ScanSummaryBuilder builder = new ScanSummaryBuilder(parent, null);
        return builder;
    }

    // Accessors named after the descriptor fields, for the field accessor table.
    public java.util.List<Entry> getItemsList() {
        // Returns the read-only list built by the parser, or the empty default when field 1 never
        // appeared.
        return this.items;
    }

    public int getItemsCount() {
        return this.items.size();
    }

    public Entry getItems(int index) {
        // An index outside 0 to getItemsCount() - 1 throws IndexOutOfBoundsException from the
        // list.
        return this.items.get(index);
    }

    public int getNamesCount() {
        return this.tags.size();
    }

    public String getNames(int index) {
        // The lazy list decodes the stored bytes as UTF-8 on access.
        return this.tags.get(index);
    }

    public int getValuesCount() {
        return this.labels.size();
    }

    public String getValues(int index) {
        return this.labels.get(index);
    }

    /**
     * Returns false both when field 4 is absent and when it was read as false; hasEnabled tells
     * the two apart.
     */
    public boolean getEnabled() {
        return this.enabled;
    }
}
