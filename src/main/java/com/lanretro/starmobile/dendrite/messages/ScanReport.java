/*
 * Holds a protobuf message with three repeated sub-message fields and one optional string field.
 * Field 1 holds Snapshot entries, field 2 ScanResult2 attachments, field 4 Result findings, and
 * field 3 the header string. The parsing constructor creates each list on the first matching tag,
 * appends every later occurrence in wire order, and wraps the allocated lists unmodifiable once
 * reading stops. Serialization writes fields in number order with the unknown fields last, and the
 * computed size is cached. ScanReportBuilder supplies builders, and static accessors let outside
 * code replace the raw lists, header and mask.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import app.dendrite.parsers.ConstructorMarker;
import app.dendrite.parsers.MessageParser47;
import com.google.protobuf.ByteString;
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

public final class ScanReport extends
        GeneratedMessage
        implements
        ManifestOrBuilder {

    public static final long serialVersionUID = 0L;

    /**
     * Takes the builder's unknown fields; the lists and header are not copied here.
     */
    public ScanReport(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    public ScanReport(GeneratedMessage.Builder<?> builder, ConstructorMarker marker) {
        this(builder);
    }

    /**
     * Leaves the lists and header null; the static block calls initFields right after this
     * constructor.
     */
    public ScanReport(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static final ScanReport DEFAULT_INSTANCE;

    static {
        // The default instance has three empty lists, header "" and no presence bit.
        DEFAULT_INSTANCE = new ScanReport(true);
        DEFAULT_INSTANCE.initFields();
    }

    public static ScanReport getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public ScanReport getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Tags 10, 18 and 34 are the length-delimited sub-message fields 1, 2 and 4, each parsed with
     * that type's PARSER. Tag 26 is the string field 3. Tag 0 ends the loop, and any other tag is
     * kept in unknownFields.
     */
    public ScanReport(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) {

        initFields();
        // Records which lists this parse allocated: 0x1 for entries, 0x2 for attachments, 0x4 for
        // findings. It is kept apart from bitField0_, which tracks only header presence.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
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
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        // The first occurrence replaces the shared immutable empty list from
                        // initFields with a new ArrayList, since adding to that empty list would
                        // throw. For example, three tag-10 records give an entries list of size 3
                        // in wire order.
                        if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                            entries = new ArrayList<Snapshot>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        entries.add(
                                input.readMessage(Snapshot.PARSER, extensionRegistry));
                        break;
                    }
                    case 18: {
                        if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                            attachments = new ArrayList<ScanResult2>();
                            mutable_bitField0_ |= 0x00000002;
                        }
                        attachments.add(
                                input.readMessage(ScanResult2.PARSER, extensionRegistry));
                        break;
                    }
                    case 26: {
                        // Sets header presence; if tag 26 repeats, the last value wins.
                        bitField0_ |= 0x00000001;
                        header = input.readBytes();
                        break;
                    }
                    case 34: {
                        if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                            findings = new ArrayList<Result>();
                            mutable_bitField0_ |= 0x00000004;
                        }
                        findings.add(
                                input.readMessage(Result.PARSER,
                                        extensionRegistry));
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // Parse failures carry the partly read message; other I/O errors are wrapped as parse failures.
            if (e instanceof InvalidProtocolBufferException) {
                ((InvalidProtocolBufferException) e).setUnfinishedMessage(this);
            } else if (e instanceof IOException) {
                InvalidProtocolBufferException parseError =
                        new InvalidProtocolBufferException(e.getMessage());
                parseError.setUnfinishedMessage(this);
                throw rethrow(parseError);
            }
            // InvalidProtocolBufferException, already tagged above, and any non-I/O exception are
            // rethrown unchanged.
            throw rethrow(e);
        } finally {
            // Wraps only the lists allocated during this parse, and runs on failure too; the other
            // lists stay as the empty lists from initFields.
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                entries = Collections.unmodifiableList(entries);
            }
            if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                attachments = Collections.unmodifiableList(attachments);
            }
            if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                findings = Collections.unmodifiableList(findings);
            }
            // Builds the unknown fields even on failure, so the unfinished message attached to the
            // exception keeps them.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public ScanReport(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry,
            ConstructorMarker marker) {
        this(input, extensionRegistry);
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Initializes the shared accessor table for ScanReport and ScanReportBuilder on demand
        // before returning it.
        GeneratedMessage.FieldAccessorTable table = DendriteDescriptors.getMessageTable2();
        table.ensureFieldAccessorsInitialized(ScanReport.class,
                ScanReportBuilder.class);
        return table;
    }

    public static Parser<ScanReport> PARSER =
            new MessageParser47();

    @Override
    public Parser<ScanReport>
            getParserForType() {
        return PARSER;
    }

    /**
     * Only bit 0x1 is used here, for header.
     */
    public int bitField0_;
    public List<Snapshot> entries;

    @Override
    public List<Snapshot>
            getEntriesList() {
        // Returns the stored list itself; after parsing, that list is an unmodifiable view.
        return entries;
    }

    @Override
    public int getEntriesCount() {
        return entries.size();
    }

    /**
     * Field 2; writeTo emits it between entries and header.
     */
    public List<ScanResult2> attachments;

    public List<Result> findings;

    @Override
    public List<Result>
            getGroupsList() {
        // Returns findings, field 4.
        return findings;
    }

    @Override
    public int getGroupsCount() {
        return findings.size();
    }

    /**
     * Holds a String after initFields or a ByteString after parsing or getTokenBytes.
     */
    public Object header;

    @Override
    public boolean hasToken() {
        // True whenever tag 26 was read, even for an empty value.
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    @Override
    public ByteString
            getTokenBytes() {
        // Encodes a String to UTF-8 once and stores the ByteString back in header, so writeTo and
        // getSerializedSize reuse it.
        Object ref = header;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            header = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Each list starts as the shared Collections.emptyList, which cannot be modified.
     */
    private void initFields() {
        entries = Collections.emptyList();
        attachments = Collections.emptyList();
        findings = Collections.emptyList();
        header = "";
    }

    /**
     * -1 means not yet checked and 1 means initialized; no field here is required, so the result
     * is always true.
     */
    public byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        } else {
            memoizedIsInitialized = 1;
            return true;
        }
    }

    @Override
    public void writeTo(CodedOutputStream output) throws java.io.IOException {
        // Fills memoizedSize before writing. Output follows field number order, with header
        // written between attachments and findings.
        getSerializedSize();
        for (int i = 0; i < entries.size(); i++) {
            output.writeMessage(1, entries.get(i));
        }
        for (int i = 0; i < attachments.size(); i++) {
            output.writeMessage(2, attachments.get(i));
        }
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBytes(3, getTokenBytes());
        }
        for (int i = 0; i < findings.size(); i++) {
            output.writeMessage(4, findings.get(i));
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 means the size has not been computed yet.
     */
    public int memoizedSize = -1;

    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        // Each list element adds a tag byte, a length varint and the nested size; for example one
        // entry of 5 bytes adds 1 + 1 + 5 = 7.
        size = 0;
        for (int i = 0; i < entries.size(); i++) {
            size +=
                    CodedOutputStream
                            .computeMessageSize(1, entries.get(i));
        }
        for (int i = 0; i < attachments.size(); i++) {
            size +=
                    CodedOutputStream
                            .computeMessageSize(2, attachments.get(i));
        }
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size +=
                    CodedOutputStream.computeBytesSize(3, getTokenBytes());
        }
        for (int i = 0; i < findings.size(); i++) {
            size +=
                    CodedOutputStream
                            .computeMessageSize(4, findings.get(i));
        }
        size += getUnknownFields().getSerializedSize();
        // Cached after the first computation; later calls return it directly.
        memoizedSize = size;
        return size;
    }

    @Override
    public Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public ScanReportBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // The null argument fills the marker parameter of the builder constructor.
        return new ScanReportBuilder(parent, null);
    }

    public static ScanReportBuilder newBuilder() {
        return ScanReportBuilder.create();
    }

    @Override
    public ScanReportBuilder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Returns a fresh builder with every field of prototype merged in.
     */
    public static ScanReportBuilder builderFrom(ScanReport prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public ScanReportBuilder toScanReportBuilder() {
        return builderFrom(this);
    }

    public Message.Builder toBuilder() {
        return toScanReportBuilder();
    }

    public static boolean usesFieldBuildersForEntries() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    public static boolean usesFieldBuildersForAttachments() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    public static boolean usesFieldBuildersForFindings() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    public static boolean usesFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    // Static accessors for the message fields.
    public static int setBitField(ScanReport message, int bits) {
        // Replaces the whole mask, so bit 0x1 decides whether header is written.
        message.bitField0_ = bits;
        return bits;
    }

    public static Object setHeader(ScanReport message, Object value) {
        message.header = value;
        return value;
    }

    public static Object headerOf(ScanReport message) {
        return message.header;
    }

    /**
     * Stores the raw list as given; writeTo, getSerializedSize and the count methods read it
     * directly, so it must not be null.
     */
    public static List setEntries(ScanReport message, List value) {
        message.entries = value;
        return value;
    }

    public static List entriesOf(ScanReport message) {
        return message.entries;
    }

    public static List setAttachments(ScanReport message, List value) {
        message.attachments = value;
        return value;
    }

    public static List attachmentsOf(ScanReport message) {
        return message.attachments;
    }

    public static List setFindings(ScanReport message, List value) {
        message.findings = value;
        return value;
    }

    public static List findingsOf(ScanReport message) {
        return message.findings;
    }

    /**
     * Returns its argument unchanged.
     */
    public static IOException passThrough(IOException e) {
        return e;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original exception object is thrown as is. Nothing
        // is ever returned; throw rethrow(...) at the call sites only ends the path for the
        // compiler.
        throw (T) thrown;
    }
}
