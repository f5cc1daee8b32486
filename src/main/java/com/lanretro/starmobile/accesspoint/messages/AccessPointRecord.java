/*
 * Defines a protobuf message of eight fields: three unsigned ints, one raw-bytes field, three text
 * fields and a repeated sub-message list. It is read from a CodedInputStream and written back in
 * ascending field number. bitField0 holds one has-bit per non-list field (0x1 through 0x40); these
 * bits are set while parsing and checked by writeTo and getSerializedSize, while the list is
 * written once per element. Each of the three text fields is kept as an Object holding either a
 * String or a ByteString, and its getters convert between the two forms and cache the result in
 * the field. Static setters write fields and has-bits directly, and the serialized size is cached
 * after its first computation.
 */
package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import app.proto.DescriptorAssigner;
import app.proto.PiiRuleParser;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Protobuf message holding an access point record.
 */
public final class AccessPointRecord extends
        GeneratedMessage implements
        RangeOrBuilder2 {
    // Use AccessPointRecord.newBuilder() to construct.
    public AccessPointRecord(GeneratedMessage.Builder<?> builder) {
        // Only unknown fields come from the builder. Field values and has-bits are not set here
        // and keep Java defaults (0 or null) until written, for example through the static
        // setters.
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    public AccessPointRecord(GeneratedMessage.Builder<?> builder, DescriptorAssigner marker) {
        // The marker argument is ignored; this only forwards to the one-argument constructor.
        this(builder);
    }

    public AccessPointRecord(boolean noInit) {
        // Skips initFields, leaving name_, the text fields and items_ null; the static block runs
        // initFields for DEFAULT_INSTANCE.
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static final long serialVersionUID = 0L;

    public static final AccessPointRecord DEFAULT_INSTANCE;

    static {
        // With no has-bits and an empty list, the default instance serializes to zero bytes; its
        // text fields start as Strings.
        DEFAULT_INSTANCE = new AccessPointRecord(true);
        DEFAULT_INSTANCE.initFields();
    }

    public final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public AccessPointRecord(CodedInputStream input,
                             ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        // Local list flag: bit 0x20 here means items_ now holds a growable ArrayList. It has the
        // same value as the has-bit of count_ but lives in a different variable, so the two do not
        // interact.
        int mutableBitField0 = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                 // A tag is field number * 8 + wire type. 8, 32 and 56 are varints for fields 1, 4
                 // and 7; 18, 26, 42 and 66 are length-delimited fields 2, 3, 5 and 8 (for example
                 // 5*8+2 = 42); 50 is one element of field 6. A tag of 0 marks end of input.
                 int tag = input.readTag();
                 switch (tag) {
                     case 0:
                         done = true;
                         break;
                     default: {
                         // Any other tag, including a known field number with a different wire
                         // type, is kept in unknownFields. A false return, as for an end-group
                         // tag, stops the loop.
                         if (!parseUnknownField(input, unknownFields,
                                                extensionRegistry, tag)) {
                             done = true;
                         }
                         break;
                     }
                     case 8: {
                         bitField0 |= 0x00000001;
                         // Repeated scalar fields overwrite, so the last occurrence in the input
                         // wins.
                         type_ = input.readRawVarint32();
                         break;
                     }
                     case 18: {
                         bitField0 |= 0x00000002;
                         name_ = input.readBytes();
                         break;
                     }
                     case 26: {
                         bitField0 |= 0x00000004;
                         // Text fields are stored as raw ByteString here with no UTF-8 check;
                         // decoding waits until a String getter is called.
                         label_ = input.readBytes();
                         break;
                     }
                     case 32: {
                         bitField0 |= 0x00000008;
                         status_ = input.readRawVarint32();
                         break;
                     }
                     case 42: {
                         bitField0 |= 0x00000010;
                         detail_ = input.readBytes();
                         break;
                     }
                     case 50: {
                         // The first element replaces the immutable emptyList with an ArrayList,
                         // since adding to emptyList would throw UnsupportedOperationException.
                         if (!((mutableBitField0 & 0x00000020) == 0x00000020)) {
                             items_ = new ArrayList<AccessPointItem>();
                             mutableBitField0 |= 0x00000020;
                         }
                         items_.add(input.readMessage(AccessPointItem.PARSER, extensionRegistry));
                         break;
                     }
                     case 56: {
                         bitField0 |= 0x00000020;
                         count_ = input.readRawVarint32();
                         break;
                     }
                     case 66: {
                         bitField0 |= 0x00000040;
                         tag_ = input.readBytes();
                         break;
                     }
                 }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly parsed message. The finally block freezes items_ and builds the
            // unknown fields before the exception leaves the constructor.
            e.setUnfinishedMessage(this);
            throw e;
        } catch (IOException e) {
            // Other I/O errors become InvalidProtocolBufferException with the same message text.
            InvalidProtocolBufferException wrapped =
                    new InvalidProtocolBufferException(e.getMessage());
            wrapped.setUnfinishedMessage(this);
            throw wrapped;
        } finally {
            // This runs on failure too, so items_ of a parsed or partly parsed message is
            // read-only. Input without field 6 leaves the shared emptyList in place.
            if (((mutableBitField0 & 0x00000020) == 0x00000020)) {
                items_ = Collections.unmodifiableList(items_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public AccessPointRecord(CodedInputStream input,
                             ExtensionRegistryLite extensionRegistry,
                             DescriptorAssigner marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // The table from ProtoDescriptors is bound to this class and AccessPointRecordBuilder
        // before it is returned.
        GeneratedMessage.FieldAccessorTable table = ProtoDescriptors.recordFieldAccessorTable();
        table.ensureFieldAccessorsInitialized(AccessPointRecord.class, AccessPointRecordBuilder.class);
        return table;
    }

    /**
     * Shared parser returned by getParserForType.
     */
    public static Parser<AccessPointRecord> PARSER =
            new PiiRuleParser();

    /**
     * Has-bits: 0x1 type_, 0x2 name_, 0x4 label_, 0x8 status_, 0x10 detail_, 0x20 count_, 0x40
     * tag_; items_ has none. A field whose bit is clear is skipped when writing, even if its value
     * is not the default.
     */
    public int bitField0;
    public int type_;

    @Override
    public boolean hasType() {
        return ((bitField0 & 0x00000001) == 0x00000001);
    }

    @Override
    public int getType() {
        // Returns 0 when field 1 was absent; hasType tells that apart from a sent 0.
        return type_;
    }

    /**
     * Field 2 stays as raw bytes; nothing decodes it to a String.
     */
    public ByteString name_;

    @Override
    public boolean hasName() {
        return ((bitField0 & 0x00000002) == 0x00000002);
    }

    @Override
    public ByteString getName() {
        return name_;
    }

    /**
     * Holds a String (the initFields default or a decoded value) or a ByteString (as parsed).
     * getLabelBytes and getClientProductPackage each switch it to the form they return.
     */
    public Object label_;

    @Override
    public boolean hasLabel() {
        return ((bitField0 & 0x00000004) == 0x00000004);
    }

    // Converts a string value to bytes once and caches the result.
    @Override
    public  ByteString getLabelBytes() {
        // After the first call label_ holds the byte form, so later calls skip the conversion.
        // label_ must hold either a String or a ByteString, otherwise the cast fails.
        Object ref = label_;
        if (ref instanceof  String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            ( String) ref);
            label_ = b;
            return b;
        } else {
            return ( ByteString) ref;
        }
    }

    /**
     * Field 4, read as an unsigned varint into an int.
     */
    public int status_;

    @Override
    public boolean hasStatus() {
        return ((bitField0 & 0x00000008) == 0x00000008);
    }

    @Override
    public int getStatus() {
        return status_;
    }

    /**
     * Field 5, following the same String-or-ByteString rule as label_.
     */
    public Object detail_;

    @Override
    public boolean hasDetail() {
        return ((bitField0 & 0x00000010) == 0x00000010);
    }

    @Override
    public  ByteString getDetailBytes() {
        // Same caching as getLabelBytes: a String is encoded to UTF-8 once and detail_ keeps the
        // bytes, while a ByteString is returned as stored.
        Object ref = detail_;
        if (ref instanceof  String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            ( String) ref);
            detail_ = b;
            return b;
        } else {
            return ( ByteString) ref;
        }
    }

    /**
     * Field 6, repeated, with no has-bit; each element is written as its own entry.
     */
    public List<AccessPointItem> items_;

    public int count_;

    @Override
    public boolean hasCount() {
        return ((bitField0 & 0x00000020) == 0x00000020);
    }

    @Override
    public int getCount() {
        return count_;
    }

    /**
     * Field 8, following the same String-or-ByteString rule as label_.
     */
    public Object tag_;

    @Override
    public boolean hasTag() {
        return ((bitField0 & 0x00000040) == 0x00000040);
    }

    @Override
    public  ByteString getTagBytes() {
        // Same caching as getLabelBytes, applied to tag_.
        Object ref = tag_;
        if (ref instanceof  String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            ( String) ref);
            tag_ = b;
            return b;
        } else {
            return ( ByteString) ref;
        }
    }

    private void initFields() {
        // Absent fields read as 0, empty bytes, empty text or an empty list; only the has-bits
        // show whether a field was sent.
        type_ = 0;
        name_ =  ByteString.EMPTY;
        label_ = "";
        status_ = 0;
        detail_ = "";
        // Shared immutable empty list; parsing swaps it for an ArrayList on the first element.
        items_ = Collections.emptyList();
        count_ = 0;
        tag_ = "";
    }
    public byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        // -1 means not computed. No field is checked, so the first call stores 1 and returns true.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo( CodedOutputStream output)
                            throws IOException {
        // Fills the size cache before any bytes are written.
        getSerializedSize();
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            output.writeUInt32(1, type_);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            output.writeBytes(2, name_);
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
            // Writing can change label_ as a side effect, because getLabelBytes replaces a stored
            // String with its encoded bytes.
            output.writeBytes(3, getLabelBytes());
        }
        if (((bitField0 & 0x00000008) == 0x00000008)) {
            output.writeUInt32(4, status_);
        }
        if (((bitField0 & 0x00000010) == 0x00000010)) {
            output.writeBytes(5, getDetailBytes());
        }
        // Field 6 entries come between fields 5 and 7, keeping ascending field order; an empty
        // list writes nothing.
        for (int i = 0; i < items_.size(); i++) {
            output.writeMessage(6, items_.get(i));
        }
        if (((bitField0 & 0x00000020) == 0x00000020)) {
            output.writeUInt32(7, count_);
        }
        if (((bitField0 & 0x00000040) == 0x00000040)) {
            output.writeBytes(8, getTagBytes());
        }
        // Preserved unknown fields go last.
        getUnknownFields().writeTo(output);
    }

    public int memoizedSize = -1;
    @Override
    public int getSerializedSize() {
        // Once memoizedSize is set, the fields are not looked at again. Direct field writes must
        // therefore happen before the first call to this method or writeTo.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeUInt32Size(1, type_);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            // Example: a 3-byte name_ adds 5 bytes: 1 for tag 18, 1 for the length 3, and 3 of
            // data.
            size += CodedOutputStream
                    .computeBytesSize(2, name_);
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
            // Text fields are measured by their UTF-8 byte length, not their character count,
            // because the size comes from getLabelBytes.
            size += CodedOutputStream
                    .computeBytesSize(3, getLabelBytes());
        }
        if (((bitField0 & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                    .computeUInt32Size(4, status_);
        }
        if (((bitField0 & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream
                    .computeBytesSize(5, getDetailBytes());
        }
        for (int i = 0; i < items_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(6, items_.get(i));
        }
        if (((bitField0 & 0x00000020) == 0x00000020)) {
            size += CodedOutputStream
                    .computeUInt32Size(7, count_);
        }
        if (((bitField0 & 0x00000040) == 0x00000040)) {
            size += CodedOutputStream
                    .computeBytesSize(8, getTagBytes());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public Object writeReplace()
            throws ObjectStreamException {
        // Java serialization uses the replacement object supplied by GeneratedMessage instead of
        // this class's fields.
        return super.writeReplace();
    }

    public static AccessPointRecordBuilder newBuilder() { return AccessPointRecordBuilder.create(); }
    public AccessPointRecordBuilder toRecordBuilder() {
        // Starts from an empty builder and merges this record into it. toBuilder returns the same
        // builder typed as Message.Builder.
        return newBuilderFrom(this);
    }
    public Message.Builder toBuilder() {
        return toRecordBuilder();
    }
    public static AccessPointRecordBuilder newBuilderFrom(AccessPointRecord prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public AccessPointRecordBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public AccessPointRecordBuilder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        // The builder is tied to the given parent, with null passed as the second argument.
        AccessPointRecordBuilder builder = new AccessPointRecordBuilder(parent, null);
        return builder;
    }

    @Override
    public AccessPointRecord getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser<AccessPointRecord> getParserForType() {
        return PARSER;
    }

    public static AccessPointRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static boolean isAlwaysUseFieldBuilders() {
        // Both return the library-wide GeneratedMessage.alwaysUseFieldBuilders flag.
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    public static boolean shouldUseFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    public static IOException passThrough(IOException e) {
        // Returns its argument unchanged.
        return e;
    }

    // Field access for the builder.
    public static int setType(AccessPointRecord record, int value) {
        // Each setter stores one value and returns it without changing bitField0. setLabel,
        // setDetail and setTag accept any Object, but the getters cast to String or ByteString, so
        // only those two types work.
        record.type_ = value;
        return value;
    }
    public static ByteString setName(AccessPointRecord record, ByteString value) {
        record.name_ = value;
        return value;
    }
    public static Object setLabel(AccessPointRecord record, Object value) {
        record.label_ = value;
        return value;
    }
    public static int setStatus(AccessPointRecord record, int value) {
        record.status_ = value;
        return value;
    }
    public static Object setDetail(AccessPointRecord record, Object value) {
        record.detail_ = value;
        return value;
    }
    public static List setItems(AccessPointRecord record, List value) {
        record.items_ = value;
        return value;
    }
    public static int setCount(AccessPointRecord record, int value) {
        record.count_ = value;
        return value;
    }
    public static Object setTag(AccessPointRecord record, Object value) {
        record.tag_ = value;
        return value;
    }
    public static int setBitField0(AccessPointRecord record, int value) {
        // Sets all has-bits at once: 0x22 marks name_ and count_ as present and clears every other
        // bit.
        record.bitField0 = value;
        return value;
    }
    public static Object labelRaw(AccessPointRecord record) {
        // The raw accessors return the stored Object, either String or ByteString, without
        // conversion.
        return record.label_;
    }
    public static Object detailRaw(AccessPointRecord record) {
        return record.detail_;
    }
    public static List itemsList(AccessPointRecord record) {
        return record.items_;
    }
    public static Object tagRaw(AccessPointRecord record) {
        return record.tag_;
    }

    // Accessors named after the descriptor fields, for the field accessor table.
    public int getVersion() {
        // getVersion and hasVersion read type_ and bit 0x1, the same as getType and hasType.
        return this.type_;
    }

    public boolean hasVersion() {
        return (this.bitField0 & 0x00000001) == 0x00000001;
    }

    public ByteString getClientGuid() {
        // Reads name_ and bit 0x2, the same as getName and hasName.
        return this.name_;
    }

    public boolean hasClientGuid() {
        return (this.bitField0 & 0x00000002) == 0x00000002;
    }

    public String getClientProductPackage() {
        // Decodes stored bytes as UTF-8 but caches the String only when the bytes are valid UTF-8.
        // Invalid bytes stay stored, so each call decodes them again, and toStringUtf8 puts
        // replacement characters where the input was malformed.
        Object ref = this.label_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.label_ = s;
        }
        return s;
    }

    public boolean hasClientProductPackage() {
        return (this.bitField0 & 0x00000004) == 0x00000004;
    }

    public int getClientProductVersion() {
        // Reads status_ and bit 0x8, the same as getStatus and hasStatus.
        return this.status_;
    }

    public boolean hasClientProductVersion() {
        return (this.bitField0 & 0x00000008) == 0x00000008;
    }

    public String getClientComponentVersion() {
        // Same decoding and caching rule as getClientProductPackage, applied to detail_.
        Object ref = this.detail_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.detail_ = s;
        }
        return s;
    }

    public boolean hasClientComponentVersion() {
        return (this.bitField0 & 0x00000010) == 0x00000010;
    }

    public java.util.List<AccessPointItem> getApInfoListList() {
        return this.items_;
    }

    public int getApInfoListCount() {
        // Reads the size of items_; getApInfoList throws IndexOutOfBoundsException for an index
        // outside 0 to size-1.
        return this.items_.size();
    }

    public AccessPointItem getApInfoList(int index) {
        return this.items_.get(index);
    }

    public int getRevocationSequenceNumber() {
        // Reads count_ and bit 0x20, the same as getCount and hasCount.
        return this.count_;
    }

    public boolean hasRevocationSequenceNumber() {
        return (this.bitField0 & 0x00000020) == 0x00000020;
    }

    public String getPartnerKey() {
        // Same decoding and caching rule as getClientProductPackage, applied to tag_.
        Object ref = this.tag_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.tag_ = s;
        }
        return s;
    }

    public boolean hasPartnerKey() {
        return (this.bitField0 & 0x00000040) == 0x00000040;
    }
}
