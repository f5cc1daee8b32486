/*
 * Defines a protobuf message with an unsigned version number, a result-code enum and two repeated
 * sub-message lists. The parsing constructor reads these from a CodedInputStream and writes them
 * back in field order. While parsing, it fills the fields and bitField0, whose bits 0x1 and 0x2
 * record which scalar fields were present. writeTo and getSerializedSize check those bits, then
 * emit both lists and any preserved unknown fields. Two sets of getters read the same fields: the
 * interface methods and the accessors named after the descriptor fields. Static setters write
 * fields and has-bits directly, and the serialized size is cached after its first computation.
 */
package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import app.proto.DescriptorAssigner;
import app.proto.ProtoParser03;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Protobuf message holding a list of access points.
 */
public final class AccessPointList extends
        GeneratedMessage implements
        ListingOrBuilder {
    // Use AccessPointList.newBuilder() to construct.
    public AccessPointList(GeneratedMessage.Builder<?> builder) {
        // Only the unknown fields are taken from the builder here. No field value or has-bit is
        // set, so the lists and state_ stay null and the ints stay 0 unless written afterwards,
        // for example through the static setters.
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    public AccessPointList(GeneratedMessage.Builder<?> builder, DescriptorAssigner marker) {
        // The marker argument is ignored; this only forwards to the one-argument constructor.
        this(builder);
    }

    public AccessPointList(boolean noInit) {
        // Skips initFields, so the lists and state_ stay null until initFields runs; the static
        // block below calls it for DEFAULT_INSTANCE.
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static final long serialVersionUID = 0L;

    public static final AccessPointList DEFAULT_INSTANCE;

    static {
        // With no has-bits set and empty lists, the default instance serializes to zero bytes.
        DEFAULT_INSTANCE = new AccessPointList(true);
        DEFAULT_INSTANCE.initFields();
    }

    public final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public AccessPointList(CodedInputStream input,
                           ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults are set first, so fields absent from the input read as 0, UNKNOWN and empty
        // lists.
        initFields();
        // Local flags: bit 0x4 means points_ now holds a growable ArrayList, and bit 0x8 means the
        // same for links_. They are separate from the has-bits in bitField0.
        int mutableBitField0 = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                 // A tag is field number * 8 + wire type. Here 8 is field 1 as a varint, 16 is
                 // field 2 as a varint, 26 is field 3 length-delimited (3*8+2) and 34 is field 4
                 // length-delimited. readTag returns 0 at end of input, which ends the loop.
                 int tag = input.readTag();
                 switch (tag) {
                     case 0:
                         done = true;
                         break;
                     default: {
                         // Tags not listed below, including a known field number with an
                         // unexpected wire type, are stored in unknownFields. A false return, as
                         // for an end-group tag, stops parsing.
                         if (!parseUnknownField(input, unknownFields,
                                                extensionRegistry, tag)) {
                             done = true;
                         }
                         break;
                     }
                     case 8: {
                         bitField0 |= 0x00000001;
                         // A repeated field 1 overwrites the earlier value, so the last occurrence
                         // wins.
                         version_ = input.readRawVarint32();
                         break;
                     }
                     case 16: {
                         int rawValue = input.readRawVarint32();
                         // For example, a raw 7 with no matching ResultCode leaves state_ at
                         // UNKNOWN and hasSummary false, and writeTo emits the 7 again through
                         // getUnknownFields.
                         ResultCode value = ResultCode.forNumber(rawValue);
                         if (value == null) {
                             // Keep values this version does not know as unknown fields.
                             unknownFields.mergeVarintField(2, rawValue);
                         } else {
                             bitField0 |= 0x00000002;
                             state_ = value;
                         }
                         break;
                     }
                     case 26: {
                         // The first element swaps the immutable emptyList from initFields for an
                         // ArrayList, since adding to emptyList throws
                         // UnsupportedOperationException.
                         if (!((mutableBitField0 & 0x00000004) == 0x00000004)) {
                             points_ = new ArrayList<AccessPoint>();
                             mutableBitField0 |= 0x00000004;
                         }
                         points_.add(input.readMessage(AccessPoint.PARSER, extensionRegistry));
                         break;
                     }
                     case 34: {
                         if (!((mutableBitField0 & 0x00000008) == 0x00000008)) {
                             links_ = new ArrayList<Envelope>();
                             mutableBitField0 |= 0x00000008;
                         }
                         links_.add(input.readMessage(Envelope.PARSER, extensionRegistry));
                         break;
                     }
                 }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached so callers can see what was read before the
            // failure. The finally block has already frozen the lists and unknown fields by the
            // time the exception leaves.
            e.setUnfinishedMessage(this);
            throw e;
        } catch (IOException e) {
            // Other I/O errors are rethrown as InvalidProtocolBufferException, keeping only the
            // message text.
            InvalidProtocolBufferException wrapped =
                    new InvalidProtocolBufferException(e.getMessage());
            wrapped.setUnfinishedMessage(this);
            throw wrapped;
        } finally {
            // This runs on success and failure alike, so the lists of a parsed or partly parsed
            // message are read-only. A list with no elements in the input stays the shared
            // emptyList.
            if (((mutableBitField0 & 0x00000004) == 0x00000004)) {
                points_ = Collections.unmodifiableList(points_);
            }
            if (((mutableBitField0 & 0x00000008) == 0x00000008)) {
                links_ = Collections.unmodifiableList(links_);
            }
            // Unknown fields gathered so far, including unrecognised enum numbers, become the
            // message's immutable set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public AccessPointList(CodedInputStream input,
                           ExtensionRegistryLite extensionRegistry,
                           DescriptorAssigner marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // The table from ProtoDescriptors is bound to this class and AccessPointListBuilder before
        // it is returned.
        GeneratedMessage.FieldAccessorTable table = ProtoDescriptors.listFieldAccessorTable();
        table.ensureFieldAccessorsInitialized(AccessPointList.class, AccessPointListBuilder.class);
        return table;
    }

    /**
     * Shared parser used by parseFrom and getParserForType.
     */
    public static Parser<AccessPointList> PARSER =
            new ProtoParser03();

    /**
     * Has-bits: 0x1 marks version_ as present and 0x2 marks state_. writeTo and getSerializedSize
     * emit a scalar field only when its bit is set, so a value stored without its bit is not
     * written.
     */
    public int bitField0;
    public int version_;

    @Override
    public boolean hasPage() {
        return ((bitField0 & 0x00000001) == 0x00000001);
    }

    @Override
    public int getPage() {
        // Returns 0 when field 1 was absent; hasPage tells that apart from a sent 0.
        return version_;
    }

    public ResultCode state_;

    @Override
    public boolean hasSummary() {
        return ((bitField0 & 0x00000002) == 0x00000002);
    }

    @Override
    public ResultCode getSummary() {
        return state_;
    }

    public List<AccessPoint> points_;

    @Override
    public List<AccessPoint> getItemsList() {
        // Returns the stored list itself, which is read-only after parsing and the shared empty
        // list by default.
        return points_;
    }

    /**
     * Holds field 4, read through the getRevocationList accessors and the static linksList.
     */
    public List<Envelope> links_;

    private void initFields() {
        version_ = 0;
        // An absent state reads as UNKNOWN while hasSummary stays false, so hasSummary is the only way
        // to tell a sent value from the default.
        state_ = ResultCode.UNKNOWN;
        // Both lists start as the shared immutable emptyList; parsing replaces one on its first
        // element.
        points_ = Collections.emptyList();
        links_ = Collections.emptyList();
    }
    public byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        // -1 means not yet computed. No field is checked, so the first call stores 1 and later
        // calls return true at once.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo( CodedOutputStream output)
                            throws IOException {
        // Computes and caches memoizedSize before any bytes are written.
        getSerializedSize();
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            // writeUInt32 treats the int as unsigned: 5 takes 1 byte after the tag, while -1 takes
            // 5.
            output.writeUInt32(1, version_);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            // Only known enum values reach state_ during parsing; unknown numbers go out with the
            // unknown fields instead.
            output.writeEnum(2, state_.getNumber());
        }
        // Each element becomes its own length-prefixed field-3 entry, in list order; an empty list
        // writes nothing.
        for (int i = 0; i < points_.size(); i++) {
            output.writeMessage(3, points_.get(i));
        }
        for (int i = 0; i < links_.size(); i++) {
            output.writeMessage(4, links_.get(i));
        }
        // Preserved unknown fields are appended after all known fields.
        getUnknownFields().writeTo(output);
    }

    public int memoizedSize = -1;
    @Override
    public int getSerializedSize() {
        // Once memoizedSize is stored, the fields are not looked at again. Any direct field write
        // through the static setters must therefore come before the first call to this method or
        // writeTo.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            // Example: version_ 5 with bit 0x1 set adds 2 bytes, one for tag 8 and one for the
            // varint.
            size += CodedOutputStream
                    .computeUInt32Size(1, version_);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeEnumSize(2, state_.getNumber());
        }
        for (int i = 0; i < points_.size(); i++) {
            // computeMessageSize counts the tag, the length prefix and the element's own
            // serialized size.
            size += CodedOutputStream
                    .computeMessageSize(3, points_.get(i));
        }
        for (int i = 0; i < links_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(4, links_.get(i));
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

    public static AccessPointList parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        // Delegates to PARSER; malformed input surfaces as InvalidProtocolBufferException.
        return PARSER.parseFrom(data);
    }

    public static AccessPointListBuilder newBuilder() { return AccessPointListBuilder.create(); }
    public AccessPointListBuilder toListBuilder() {
        // Starts from an empty builder and merges this message into it. toBuilder returns the same
        // builder typed as Message.Builder.
        return newBuilderFrom(this);
    }
    public Message.Builder toBuilder() {
        return toListBuilder();
    }
    public static AccessPointListBuilder newBuilderFrom(AccessPointList prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public AccessPointListBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public AccessPointListBuilder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        // The builder is tied to the given parent, with null passed as the second argument.
        AccessPointListBuilder builder = new AccessPointListBuilder(parent, null);
        return builder;
    }

    @Override
    public AccessPointList getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser<AccessPointList> getParserForType() {
        return PARSER;
    }

    public static AccessPointList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static boolean isAlwaysUseFieldBuilders() {
        // All three return the same library-wide GeneratedMessage.alwaysUseFieldBuilders flag.
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    public static boolean shouldUseFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    public static boolean shouldForceFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    public static IOException passThrough(IOException e) {
        // Returns its argument unchanged.
        return e;
    }

    // Field access for the builder.
    public static int setVersion(AccessPointList list, int value) {
        // Each static setter stores one value and returns it without touching bitField0, so
        // has-bits are set separately through setBitField0.
        list.version_ = value;
        return value;
    }
    public static ResultCode setState(AccessPointList list, ResultCode value) {
        list.state_ = value;
        return value;
    }
    public static List setPoints(AccessPointList list, List value) {
        list.points_ = value;
        return value;
    }
    public static List setLinks(AccessPointList list, List value) {
        list.links_ = value;
        return value;
    }
    public static int setBitField0(AccessPointList list, int value) {
        // Replaces every has-bit at once: 0x3 marks both version_ and state_ present, while 0x1
        // marks only version_.
        list.bitField0 = value;
        return value;
    }
    /**
     * Both return the stored lists themselves, not copies.
     */
    public static List pointsList(AccessPointList list) { return list.points_; }
    public static List linksList(AccessPointList list) {
        return list.links_;
    }

    // Accessors named after the descriptor fields, for the field accessor table.
    public int getVersion() {
        // Reads the same field and bit as getPage and hasPage.
        return this.version_;
    }

    public boolean hasVersion() {
        return (this.bitField0 & 0x00000001) == 0x00000001;
    }

    public ResultCode getResultCode() {
        // Reads the same field and bit as getSummary and hasSummary.
        return this.state_;
    }

    public boolean hasResultCode() {
        return (this.bitField0 & 0x00000002) == 0x00000002;
    }

    public java.util.List<AccessPoint> getApReputationListList() {
        return this.points_;
    }

    public int getApReputationListCount() {
        // Count and indexed getters read points_ directly; an index outside 0 to size-1 throws
        // IndexOutOfBoundsException.
        return this.points_.size();
    }

    public AccessPoint getApReputationList(int index) {
        return this.points_.get(index);
    }

    public java.util.List<Envelope> getRevocationListList() {
        // These three accessors read links_, field 4, with the same index rule as the points_
        // getters.
        return this.links_;
    }

    public int getRevocationListCount() {
        return this.links_.size();
    }

    public Envelope getRevocationList(int index) {
        return this.links_.get(index);
    }
}
