/*
 * Holds a protobuf message with an optional string, name, as field 1 and a repeated string list,
 * tags, as field 2. It parses the message from the wire and writes it back. The parsing
 * constructor sets bit 0x1 of bitField0 when it sees a name, and appends each field-2 value to a
 * list it allocates itself; that list is wrapped as unmodifiable once parsing ends.
 * getSerializedSize and writeTo both handle name first and then each tag in list order, and the
 * size is memoized after the first computation. name holds a String or a ByteString, and getFirst
 * converts it to bytes when needed.
 */
package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;
import app.proto.AccessPointDescriptors;
import app.proto.ConfigResponseParser;

import java.io.IOException;
import java.util.List;

public final class Record extends
        GeneratedMessage implements
        RecordOrBuilder {
    public static final long serialVersionUID = 0L;
    public static Parser<Record> PARSER = new ConfigResponseParser();
    /**
     * Shared empty instance; the static block fills in the defaults, leaving the name bit clear
     * and the tag list empty.
     */
    public static final Record DEFAULT_INSTANCE = new Record(true);

    static {
        DEFAULT_INSTANCE.initFields();
    }

    public byte memoizedIsInitialized;
    public int memoizedSerializedSize;
    /**
     * Starts as the shared empty list from initFields; a parse that reads any tag replaces it with
     * an unmodifiable list of its own.
     */
    public LazyStringList tags;
    /**
     * Only bit 0x1 is used, marking that name is present; tags has no presence bit and is written
     * whenever it is non-empty.
     */
    public int bitField0;
    public Object name;
    public final UnknownFieldSet unknownFields;

    public Record(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.initFields();
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        // Local flags kept apart from bitField0; bit 0x2 records that this parse allocated a new
        // tags list.
        int n = 0;
        try {
            boolean b = false;
            while (!b) {
                final int u = input.readTag();
                switch (u) {
                    case 0: {
                        b = true;
                        break;
                    }
                    // Tag 10 is field 1, length-delimited, i.e. (1 << 3) | 2; the bytes are stored
                    // raw.
                    case 10: {
                        this.bitField0 = (0x1 | this.bitField0);
                        this.name = input.readBytes();
                        break;
                    }
                    case 18: {
                        // The default LazyStringArrayList.EMPTY from initFields is shared, so a new list is created
                        // before the first append rather than appending to the default.
                        if ((n & 0x2) != 0x2) {
                            this.tags = new LazyStringArrayList();
                            n |= 0x2;
                        }
                        // Each field-2 occurrence appends one element, so values keep their wire
                        // order and duplicates are all kept.
                        this.tags.add(input.readBytes());
                        break;
                    }
                    default: {
                        // Unrecognised fields go to the unknown-field builder; a false return on
                        // an end-group tag stops the loop.
                        if (!this.parseUnknownField(input, unknownFields, extensionRegistry, u)) {
                            b = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException ex) {
            ex.setUnfinishedMessage(this);
            throw ex;
        } catch (IOException ex2) {
            final InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(ex2.getMessage());
            wrapped.setUnfinishedMessage(this);
            throw wrapped;
        } finally {
            // Only a list allocated by this parse is wrapped. This also runs when parsing throws,
            // so the unfinished message carries an unmodifiable list.
            if ((n & 0x2) == 0x2) {
                this.tags = new UnmodifiableLazyStringList(this.tags);
            }
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    /**
     * Constructor for DEFAULT_INSTANCE; the boolean is not read, and the fields stay null until
     * initFields runs.
     */
    public Record(final boolean b) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * The third argument is not read; this delegates to the two-argument parsing constructor.
     */
    public Record(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite, final AccessPointDescriptors accessPointDescriptors) throws InvalidProtocolBufferException {
        this(codedInputStream, extensionRegistryLite);
    }

    /**
     * Sets only the memo sentinels and the unknown fields taken from the builder.
     */
    public Record(final GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    public Record(final GeneratedMessage.Builder builder, final AccessPointDescriptors x0) {
        this(builder);
    }

    /**
     * Writes bitField0 directly and returns the value passed in; the other static setters and
     * getters below likewise access fields directly.
     */
    public static int setBitField0(final Record message, final int bitField0) {
        message.bitField0 = bitField0;
        return bitField0;
    }

    public static RecordBuilder newBuilder(final Record prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    /**
     * Stores the given list reference as the new tags and returns it.
     */
    public static LazyStringList setTags(final Record message, final LazyStringList tags) {
        message.tags = tags;
        return tags;
    }

    /**
     * name must hold a String or a ByteString; getFirst casts anything else and throws
     * ClassCastException.
     */
    public static Object setName(final Record message, final Object name) {
        message.name = name;
        return name;
    }

    /**
     * Returns its argument unchanged.
     */
    public static IOException passThrough(final IOException e) {
        return e;
    }

    public static Object getName(final Record message) {
        return message.name;
    }

    public static LazyStringList getTags(final Record message) {
        return message.tags;
    }

    public static Record getDefaultInstance() {
        return Record.DEFAULT_INSTANCE;
    }

    /**
     * Sets an empty name and the shared empty list, with no presence bit set.
     */
    private void initFields() {
        this.name = "";
        this.tags = LazyStringArrayList.EMPTY;
    }

    public static RecordBuilder newBuilder() {
        return RecordBuilder.create();
    }

    public static boolean usesFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    @Override
    public RecordBuilder newBuilderForType(final GeneratedMessage.BuilderParent builderParent) {
        return new RecordBuilder(builderParent, null);
    }

    @Override
    public boolean hasFirst() {
        return (this.bitField0 & 0x1) == 0x1;
    }

    @Override
    public ByteString getFirst() {
        // A String is converted once with ByteString.copyFromUtf8 and stored back in name, so later calls and
        // writeTo reuse the converted form.
        final Object name = this.name;
        if (!(name instanceof String)) {
            return (ByteString) name;
        }
        final ByteString h = ByteString.copyFromUtf8((String) name);
        this.name = h;
        return h;
    }

    @Override
    public List<String> getSecondList() {
        // Returns the stored list itself rather than a copy.
        return this.tags;
    }

    @Override
    public Record getDefaultInstanceForType() {
        return Record.DEFAULT_INSTANCE;
    }

    @Override
    public Parser<Record> getParserForType() {
        return Record.PARSER;
    }

    @Override
    public int getSerializedSize() {
        int n = this.memoizedSerializedSize;
        if (n != -1) {
            return n;
        }
        int n2 = 0;
        if ((this.bitField0 & 0x1) == 0x1) {
            // Counts the tag, length and payload of name, e.g. 1 + 1 + 3 = 5 bytes for a 3-byte
            // name.
            n2 = 0 + CodedOutputStream.computeBytesSize(1, this.getFirst());
        }
        int n3 = 0;
        for (int i = 0; i < this.tags.size(); ++i) {
            // Adds the length prefix and payload of each tag; the key byte for each element is
            // added separately below.
            n3 += CodedOutputStream.computeBytesSizeNoTag(this.tags.getByteString(i));
        }
        // size() * 1 adds one key byte per tag because tag 18 fits in one byte; two 4-byte tags
        // give (1 + 4) * 2 + 2 = 12.
        n = n2 + n3 + this.getSecondList().size() * 1;
        n += this.getUnknownFields().getSerializedSize();
        return this.memoizedSerializedSize = n;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public RecordBuilder newBuilderForType() {
        return Record.newBuilder();
    }

    public RecordBuilder builderFromThis() {
        return newBuilder(this);
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        final GeneratedMessage.FieldAccessorTable table = AccessPointProto.recordAccessorTable();
        table.ensureFieldAccessorsInitialized(Record.class, RecordBuilder.class);
        return table;
    }

    @Override
    public final boolean isInitialized() {
        // No required fields are checked: the first call stores 1 and returns true, and later
        // calls return the memoized value.
        final byte memoizedIsInitialized = this.memoizedIsInitialized;
        boolean b;
        if (memoizedIsInitialized != -1) {
            boolean b2 = false;
            if (memoizedIsInitialized == 1) {
                b2 = true;
            }
            b = b2;
        } else {
            this.memoizedIsInitialized = 1;
            b = true;
        }
        return b;
    }

    public Message.Builder toBuilder() {
        return this.builderFromThis();
    }

    @Override
    public Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public void writeTo(final CodedOutputStream output) throws IOException {
        // Computes and memoizes the size before the bytes are written.
        this.getSerializedSize();
        final int b = (this.bitField0 & 0x1) == 0x1 ? 1 : 0;
        if (b != 0) {
            output.writeBytes(1, this.getFirst());
        }
        for (int i = 0; i < this.tags.size(); ++i) {
            // Each element is written as its own field-2 entry, in list order.
            output.writeBytes(2, this.tags.getByteString(i));
        }
        this.getUnknownFields().writeTo(output);
    }

    // Accessors named after the descriptor fields, for the field accessor table.
    public int getSecondCount() {
        // Number of entries in tags; zero for the default instance.
        return this.tags.size();
    }

    public String getSecond(int index) {
        // Decodes the element at index; an index outside the list makes the list throw
        // IndexOutOfBoundsException.
        return this.tags.get(index);
    }
}
