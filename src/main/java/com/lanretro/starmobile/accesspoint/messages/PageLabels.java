/*
 * Holds a message of three string fields and reads and writes it in the protobuf wire format. The
 * stream constructor walks the tags and stores fields 1, 2 and 3 as raw ByteStrings in name, label
 * and note. It sets one presence bit per field in bitField0 and keeps any other tag in
 * unknownFields. Getters decode the bytes to Strings lazily and cache the result, while the Bytes
 * getters encode the other way, which getSerializedSize and writeTo rely on. Only fields whose bit
 * is set are sized and written, followed by the unknown fields, and the size is cached after its
 * first computation.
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
import app.proto.CheckPointInfoParser;

public final class PageLabels extends GeneratedMessage implements NameValueOrBuilder{
    // Use PageLabels.newBuilder() to construct.
    public PageLabels(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Keeps the builder's unknown fields so that writeTo emits them again along with the known
        // ones.
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Skips initFields, so name, label and note stay null until initFields runs; the static block
     * below calls it right after this constructor.
     */
    public PageLabels(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    public static final PageLabels defaultInstance;
    public static PageLabels getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public PageLabels getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    public PageLabels(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Every field starts as the empty string, so a field missing from the input reads as ""
        // while its has method returns false.
        initFields();
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of the input, so an empty stream ends the loop at
                // once with no presence bits set.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Any tag not matched by a case below is stored in unknownFields for
                        // writeTo to emit again; parseUnknownField returns false on an end-group
                        // tag, which also stops the loop.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2 (length-delimited), (1 << 3) | 2; if the
                    // field repeats, the later value overwrites the earlier one and the bit stays
                    // set.
                    case 10: {
                        bitField0 |= 0x00000001;
                        name = input.readBytes();
                        break;
                    }
                    // Tag 18 is field 2, (2 << 3) | 2, also length-delimited.
                    case 18: {
                        bitField0 |= 0x00000002;
                        label = input.readBytes();
                        break;
                    }
                    // Tag 26 is field 3, (3 << 3) | 2.
                    case 26: {
                        bitField0 |= 0x00000004;
                        note = input.readBytes();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message travels with the exception, so a caller can see what was
            // read before the failure.
            e.setUnfinishedMessage(this);
            throw e;
        } catch (java.io.IOException e) {
            // Other I/O errors are wrapped, so the constructor only ever throws
            // InvalidProtocolBufferException.
            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(
                    e.getMessage());
            wrapped.setUnfinishedMessage(this);
            throw wrapped;
        } finally {
            // This runs on both success and failure, so the unknown fields read so far are kept on
            // an unfinished message as well.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }


    @Override
    public GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Binds the shared accessor table to this class and its builder before returning it; the
        // table finds the get and has methods by the descriptor's field names.
        GeneratedMessage.FieldAccessorTable table = ProtoDescriptors.getPageLabelsAccessorTable();
        table.ensureFieldAccessorsInitialized(
                PageLabels.class, PageLabelsBuilder.class);
        return table;
    }

    public static Parser<PageLabels>
            PARSER = new CheckPointInfoParser();


    @Override
    public Parser<PageLabels>
    getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits are 0x1 for name, 0x2 for label and 0x4 for note; they are set while parsing
     * and decide which fields getSerializedSize and writeTo include.
     */
    public int bitField0;

    /**
     * name, label and note each hold either a String or a ByteString. Their getters convert between the
     * forms and store the result back.
     */
    public Object name;

    @Override
    public boolean hasName() {
        return ((bitField0 & 0x00000001) == 0x00000001);
    }

    @Override
    public String getName() {
        Object ref = name;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            // Bytes that are not valid UTF-8 decode with replacement characters but are not stored
            // back, so getNameBytes still returns the original bytes rather than a re-encoding of
            // the damaged String.
            if (bs.isValidUtf8()) {
                name = s;
            }
            return s;
        }
    }

    @Override
    public ByteString getNameBytes() {
        Object ref = name;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            // From here on name holds the ByteString form, so getName takes its decoding branch.
            name = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public Object label;

    /**
     * The Description methods work on label, the field-2 slot, in the same way the name methods
     * work on name.
     */
    @Override
    public boolean hasDescription() {
        return ((bitField0 & 0x00000002) == 0x00000002);
    }

    @Override
    public String getDescription() {
        Object ref = label;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                label = s;
            }
            return s;
        }
    }

    @Override
    public ByteString getDescriptionBytes() {
        Object ref = label;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            label = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public Object note;

    /**
     * The Unit methods work on note, the field-3 slot.
     */
    @Override
    public boolean hasUnit() {
        return ((bitField0 & 0x00000004) == 0x00000004);
    }

    @Override
    public String getUnit() {
        Object ref = note;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                note = s;
            }
            return s;
        }
    }

    @Override
    public ByteString getUnitBytes() {
        Object ref = note;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            note = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private void initFields() {
        name = "";
        label = "";
        note = "";
    }

    public static PageLabelsBuilder builderFrom(
            PageLabels prototype) {
        // Copies the prototype into a fresh builder through mergeFrom; toBuilderInstance and
        // toBuilder both go through here.
        return newBuilder().mergeFrom(prototype);
    }

    public static PageLabelsBuilder
    newBuilder() {
        return PageLabelsBuilder.create();
    }

    @Override
    public PageLabelsBuilder newBuilderForType() {
        return newBuilder();
    }

    public PageLabelsBuilder toBuilderInstance() {
        return builderFrom(this);
    }

    public Message.Builder toBuilder() {
        return toBuilderInstance();
    }

    @Override
    public PageLabelsBuilder
    newBuilderForType(GeneratedMessage.BuilderParent parent) {
        PageLabelsBuilder builder = new PageLabelsBuilder(parent, null);
        return builder;
    }

    /**
     * -1 means not yet computed; the message has no required fields, so the first call stores 1
     * and every call returns true.
     */
    public byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    public int memoizedSize = -1;
    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        // After the first call the cached value comes back unchanged, so the result reflects the
        // fields as they were at that call.
        if (size != -1) return size;

        size = 0;
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            // For name "ab" this adds 1 tag byte, 1 length byte and 2 data bytes, 4 in all;
            // calling getNameBytes here also leaves name in its ByteString form.
            size += CodedOutputStream.computeBytesSize(1, getNameBytes());
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream.computeBytesSize(2, getDescriptionBytes());
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream.computeBytesSize(3, getUnitBytes());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }

    public static final long serialVersionUID = 0L;

    @Override
    public Object writeReplace()
            throws java.io.ObjectStreamException {
        return super.writeReplace();
    }
    @Override
    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // Computes and caches the size before writing; the returned value is not used here.
        getSerializedSize();
        // Fields are written in number order, 1 to 3, and the unknown fields come last.
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, getNameBytes());
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            output.writeBytes(2, getDescriptionBytes());
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
            output.writeBytes(3, getUnitBytes());
        }
        getUnknownFields().writeTo(output);
    }

    static {
        // The default instance has no presence bits set, so it writes only its empty unknown field
        // set, zero bytes.
        defaultInstance = new PageLabels(true);
        defaultInstance.initFields();
    }

    // Accessors named after the descriptor fields, for the field accessor table.
    public String getSeverity() {
        Object ref = this.name;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.name = s;
        }
        return s;
    }

    public boolean hasSeverity() {
        return (this.bitField0 & 0x00000001) == 0x00000001;
    }

    /**
     * Shares label with getDescription, including the caching of the decoded String.
     */
    public String getConfidenceLevel() {
        Object ref = this.label;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.label = s;
        }
        return s;
    }

    public boolean hasConfidenceLevel() {
        return (this.bitField0 & 0x00000002) == 0x00000002;
    }

    /**
     * Shares note with getUnit.
     */
    public String getThreatName() {
        Object ref = this.note;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.note = s;
        }
        return s;
    }

    public boolean hasThreatName() {
        return (this.bitField0 & 0x00000004) == 0x00000004;
    }
}
