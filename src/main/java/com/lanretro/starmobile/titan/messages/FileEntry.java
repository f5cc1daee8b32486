/*
 * Implements a lite protobuf message with a byte-string label (field 1), an int key and rank
 * (fields 2 and 3), a byte-string source (field 4) and repeated Label entries (field 5). The
 * stream constructor fills the fields and a presence mask, bits, whose values 1, 2, 4 and 8 mark
 * fields 1 to 4. getSerializedSize and writeTo emit only the fields whose bit is set, then every
 * entry. The size and the initialized check are computed once and cached. Each byte-string field
 * swaps a String for cached UTF-8 bytes on its first read. Builders come from ItemBuilder, and the
 * static setters write fields directly without touching bits or the caches.
 */
package com.lanretro.starmobile.titan.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import app.reputation.proto.ReputationEventHolder;
import app.reputation.proto.ReputationSourceParser;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FileEntry extends GeneratedMessageLite
        implements ItemsOrBuilder {

    public static final long serialVersionUID = 0L;
    /**
     * Shared parser; ScanReport passes it to readMessage for each of its field 2 items.
     */
    public static Parser<FileEntry> PARSER = new ReputationSourceParser();
    /**
     * Built with the no-init constructor, so its fields stay null until the static block below
     * runs initFields; that block must follow this declaration.
     */
    public static final FileEntry DEFAULT_INSTANCE = new FileEntry(true);

    static {
        DEFAULT_INSTANCE.initFields();
    }

    /**
     * Cache for isInitialized: -1 means not yet computed, 0 false, 1 true.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Cache for getSerializedSize; -1 until first computed, after which the stored value is
     * returned even if a field changes later.
     */
    public int memoizedSerializedSize = -1;
    /**
     * Repeated field 5; starts as the shared empty list and is replaced by an unmodifiable list
     * once parsing reads any entry.
     */
    public List<Label> segments;
    /**
     * Presence mask: 1 name (field 1), 2 size (field 2), 4 flags (field 3), 8 digest (field 4);
     * the repeated field has no bit.
     */
    public int bits;
    /**
     * Holds either a String or a ByteString; getSourceBytes replaces a String with its converted form.
     */
    public Object digest;
    /**
     * Field 3, present when bit 4 is set; isInitialized requires it.
     */
    public int flags;
    /**
     * Field 2, present when bit 2 is set.
     */
    public int size;
    /**
     * Same String or ByteString pairing as digest, converted by getLabelBytes.
     */
    public Object name;

    // Parses a message: fields 1 to 4 are single values, field 5 the repeated entries.
    public FileEntry(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Sets defaults first so absent fields read as empty values rather than null.
        initFields();
        // Records which repeated lists this parse has allocated; 16 marks segments, so the first
        // entry swaps the shared empty list for a fresh ArrayList and later entries append to it.
        int mutable = 0;
        try {
            boolean isParsing = true;
            while (isParsing) {
                // A tag is the field number shifted left three bits plus the wire type, e.g. 42 =
                // 5 << 3 | 2 is field 5 length-delimited; 0 means end of input.
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        isParsing = false;
                        break;
                    }
                    case 10: {
                        bits |= 1;
                        name = input.readBytes();
                        break;
                    }
                    case 16: {
                        bits |= 2;
                        size = input.readRawVarint32();
                        break;
                    }
                    case 24: {
                        bits |= 4;
                        flags = input.readRawVarint32();
                        break;
                    }
                    case 34: {
                        bits |= 8;
                        digest = input.readBytes();
                        break;
                    }
                    case 42: {
                        if ((mutable & 16) != 16) {
                            segments = new ArrayList<Label>();
                            mutable |= 16;
                        }
                        segments.add(input.readMessage(Label.PARSER,
                                extensionRegistry));
                        break;
                    }
                    default: {
                        // Unknown fields are skipped; skipField returns false on an end-group tag,
                        // which ends this message.
                        if (!input.skipField(tag)) {
                            isParsing = false;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so the caller can see what was read before the
            // error.
            e.setUnfinishedMessage(this);
            throw e;
        } catch (IOException e) {
            // Other I/O failures are rewrapped as a protocol error that keeps the original message
            // text.
            InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e.getMessage());
            exception.setUnfinishedMessage(this);
            throw exception;
        } finally {
            // Runs on failure as well, so a partial message also exposes a read-only list.
            if ((mutable & 16) == 16) {
                segments = Collections.unmodifiableList(segments);
            }
            makeExtensionsImmutable();
        }
    }

    /**
     * Delegates to the plain parsing constructor and ignores the marker argument.
     */
    public FileEntry(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry,
            ReputationEventHolder marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    public FileEntry(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    public FileEntry(GeneratedMessageLite.Builder builder, ReputationEventHolder marker) {
        this(builder);
    }

    /**
     * Leaves fields at Java defaults, null included; DEFAULT_INSTANCE relies on the static block
     * calling initFields afterwards.
     */
    public FileEntry(boolean noInit) {
    }

    /**
     * Each static setter writes one field and returns the value; none changes bits or the cached
     * size, so a value set here is serialized only if its bit is also set through setBits.
     */
    public static int setSize(FileEntry message, int value) {
        message.size = value;
        return value;
    }

    /**
     * Copies a message by merging it into a fresh, empty builder.
     */
    public static ItemBuilder newBuilderFrom(FileEntry prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public static Object setName(FileEntry message, Object value) {
        message.name = value;
        return value;
    }

    public static List setSegments(FileEntry message, List value) {
        message.segments = value;
        return value;
    }

    public static int setFlags(FileEntry message, int value) {
        message.flags = value;
        return value;
    }

    public static Object getName(FileEntry message) {
        return message.name;
    }

    public static Object setDigest(FileEntry message, Object value) {
        message.digest = value;
        return value;
    }

    public static int setBits(FileEntry message, int value) {
        message.bits = value;
        return value;
    }

    public static Object getDigest(FileEntry message) {
        return message.digest;
    }

    public static List getSegments(FileEntry message) {
        return message.segments;
    }

    public static FileEntry getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Strings start as empty String objects rather than ByteStrings; the bytes getters convert
     * them on first use.
     */
    private void initFields() {
        name = "";
        size = 0;
        flags = 0;
        digest = "";
        segments = Collections.emptyList();
    }

    public static ItemBuilder newBuilder() {
        return ItemBuilder.newBuilder();
    }

    @Override
    public Label getEntry(
            int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to getEntryCount() - 1.
        return segments.get(index);
    }

    @Override
    public boolean hasLabel() {
        return (bits & 1) == 1;
    }

    // Caches the UTF-8 bytes in place of the string.
    @Override
    public ByteString getLabelBytes() {
        // Parsed messages already hold a ByteString here; only a String from initFields or setName
        // needs converting, and the bytes then replace it so later calls skip the copy.
        Object ref = name;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            name = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public boolean hasKey() {
        return (bits & 2) == 2;
    }

    @Override
    public int getKey() {
        return size;
    }

    @Override
    public boolean hasRank() {
        return (bits & 4) == 4;
    }

    @Override
    public int getRank() {
        return flags;
    }

    @Override
    public boolean hasSource() {
        return (bits & 8) == 8;
    }

    @Override
    public Parser<FileEntry> getParserForType() {
        return PARSER;
    }

    @Override
    public int getSerializedSize() {
        // The local size shadows the field size, which is why field 2 is read as this.size below.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if ((bits & 1) == 1) {
            size = size + CodedOutputStream.computeBytesSize(1, getLabelBytes());
        }
        // Field 2 uses a different size call from field 3; each must stay matched to its write in
        // writeTo (writeInt32 for 2, writeUInt32 for 3).
        if ((bits & 2) == 2) {
            size = size + CodedOutputStream.computeInt32Size(2, this.size);
        }
        if ((bits & 4) == 4) {
            size = size + CodedOutputStream.computeUInt32Size(3, flags);
        }
        if ((bits & 8) == 8) {
            size = size + CodedOutputStream.computeBytesSize(4, getSourceBytes());
        }
        for (int i = 0; i < segments.size(); i++) {
            // Each entry adds its tag, a length prefix and its own serialized size; an empty list
            // adds nothing.
            size = size + CodedOutputStream.computeMessageSize(5, segments.get(i));
        }
        memoizedSerializedSize = size;
        return size;
    }

    // Caches the UTF-8 bytes in place of the string.
    @Override
    public ByteString getSourceBytes() {
        Object ref = digest;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            digest = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public int getEntryCount() {
        return segments.size();
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        // Only fields 3 and 4 are required: bits 12 (4 | 8) passes both checks, while bits 3 fails
        // here even though name and size are set.
        if (!hasRank()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasSource()) {
            memoizedIsInitialized = 0;
            return false;
        }
        // Each Label must be initialized too, so one incomplete entry fails the whole message.
        for (int i = 0; i < getEntryCount(); i++) {
            if (!getEntry(i).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public FileEntry getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public ItemBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public ItemBuilder toBuilder() {
        return newBuilderFrom(this);
    }

    @Override
    public Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Called for its side effect of filling memoizedSerializedSize before any bytes are
        // written.
        getSerializedSize();
        // Fields go out in number order, each only when its presence bit is set, matching the
        // sizes counted in getSerializedSize.
        if ((bits & 1) == 1) {
            output.writeBytes(1, getLabelBytes());
        }
        if ((bits & 2) == 2) {
            output.writeInt32(2, size);
        }
        if ((bits & 4) == 4) {
            output.writeUInt32(3, flags);
        }
        if ((bits & 8) == 8) {
            output.writeBytes(4, getSourceBytes());
        }
        for (int i = 0; i < segments.size(); i++) {
            output.writeMessage(5, segments.get(i));
        }
    }
}
