/*
 * Holds one protobuf-lite message with nine fields and converts it to and from the wire format.
 * The stream constructor parses input into the fields, sets a bit in presence for each singular
 * field it reads and makes the two repeated lists read-only. writeTo and getSerializedSize then
 * emit only singular fields whose presence bit is set, plus every list element. The interface
 * getters read fields under other names (getPath reads name, getHash reads kind, getOwner reads
 * checksum, getDigest reads extra). kind and comment switch from String to ByteString on first
 * read, and the serialized size and initialization result are cached in the memoized fields.
 */
package com.lanretro.starmobile.titan.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import app.reputation.proto.CacheSignatureParser;
import app.reputation.proto.ReputationQueryHolder;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ScanEntry extends GeneratedMessageLite implements FileMetadataOrBuilder {
    /**
     * Built in the static block with every field at its initFields default and no presence bits
     * set.
     */
    public static final ScanEntry DEFAULT_INSTANCE;
    public static Parser<ScanEntry> PARSER;
    public static final long serialVersionUID = 0L;
    public ByteString name;
    /**
     * Holds a String or a ByteString: "" after initFields, and a ByteString after parsing or after
     * getHash has run.
     */
    public Object kind;
    public List<ByteString> tags;
    public int weight;
    /**
     * Same String-or-ByteString rule as kind, converted by getName instead of getHash.
     */
    public Object comment;
    public List<ByteString> aliases;
    public ByteString checksum;
    public ByteString signature;
    public ByteString extra;
    /**
     * Bit mask of singular fields that were set: 1 name, 2 kind, 4 weight, 8 comment, 16 checksum,
     * 32 signature, 64 extra. The lists have no bit; writeTo emits whatever elements they hold.
     */
    public int presence;
    /**
     * Tri-state cache for isInitialized: -1 not yet computed, 0 false, 1 true.
     */
    public byte memoizedIsInitialized;
    /**
     * -1 until getSerializedSize computes the size and stores it here.
     */
    public int memoizedSerializedSize;

    public ScanEntry(GeneratedMessageLite.Builder builder) {
        super(builder);
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
    }

    public ScanEntry(GeneratedMessageLite.Builder builder, ReputationQueryHolder holder) {
        this(builder);
    }

    // Used for the default instance; fields are set by initFields() afterwards.
    public ScanEntry(boolean noInit) {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
    }

    public ScanEntry(CodedInputStream input, ExtensionRegistryLite registry, ReputationQueryHolder holder) {
        this(input, registry);
    }

    /**
     * Reads tags until the end of input or an end-group tag. Each tag is the field number shifted
     * left by 3, plus the wire type: 10 is field 1 with type 2 (length-delimited), and 32 is field
     * 4 with type 0 (varint).
     */
    public ScanEntry(CodedInputStream input, ExtensionRegistryLite registry) {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        // Runs first so that every field the input leaves out still holds a non-null default.
        initFields();
        // Local mask, separate from presence, recording which lists have been given their own
        // ArrayList: bit 4 for tags, bit 32 for aliases.
        int mutable_bitField0_ = 0;

        try {
            boolean done = false;

            while(!done) {
                int tag = input.readTag();
                switch(tag) {
                    // readTag returns 0 at the end of the input, which ends the message normally.
                    case 0:
                        done = true;
                        break;
                    case 10:
                        presence |= 1;
                        // If a singular field appears more than once, each read overwrites the
                        // last, so the final occurrence wins.
                        name = input.readBytes();
                        break;
                    case 18:
                        presence |= 2;
                        kind = input.readBytes();
                        break;
                    case 26:
                        // The first element allocates a fresh ArrayList, because the shared
                        // Collections.emptyList set by initFields cannot be added to.
                        if ((mutable_bitField0_ & 4) != 4) {
                            tags = new ArrayList();
                            mutable_bitField0_ |= 4;
                        }

                        tags.add(input.readBytes());
                        break;
                    case 32:
                        presence |= 4;
                        weight = input.readRawVarint32();
                        break;
                    case 42:
                        presence |= 8;
                        comment = input.readBytes();
                        break;
                    case 50:
                        if ((mutable_bitField0_ & 32) != 32) {
                            aliases = new ArrayList();
                            mutable_bitField0_ |= 32;
                        }

                        aliases.add(input.readBytes());
                        break;
                    case 58:
                        presence |= 16;
                        checksum = input.readBytes();
                        break;
                    case 66:
                        presence |= 32;
                        signature = input.readBytes();
                        break;
                    case 74:
                        presence |= 64;
                        extra = input.readBytes();
                        break;
                    default:
                        // Unknown fields are skipped. skipField returns false on an end-group tag,
                        // which also ends this message.
                        if (!input.skipField(tag)) {
                            done = true;
                        }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so a caller can see what was read before the
            // error.
            e.setUnfinishedMessage(this);
            throw rethrow(e);
        } catch (IOException e) {
            // Any other I/O error is wrapped so callers see a single exception type that carries
            // the partial message.
            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
            wrapped.setUnfinishedMessage(this);
            throw rethrow(wrapped);
        } finally {
            // Runs on success and on failure alike, so even a partly parsed message exposes
            // read-only lists.
            if ((mutable_bitField0_ & 4) == 4) {
                tags = Collections.unmodifiableList(tags);
            }

            if ((mutable_bitField0_ & 32) == 32) {
                aliases = Collections.unmodifiableList(aliases);
            }

            makeExtensionsImmutable();
        }

    }

    @Override
    public Parser<ScanEntry> getParserForType() {
        return PARSER;
    }

    public static ScanEntry getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        PARSER = new CacheSignatureParser();
        // Uses the constructor that skips initFields and then calls initFields separately to fill
        // in the defaults.
        DEFAULT_INSTANCE = new ScanEntry(true);
        DEFAULT_INSTANCE.initFields();
    }

    public static ReportBuilder2 newBuilder() {
        return ReportBuilder2.newBuilder();
    }

    public static ReportBuilder2 newBuilderFrom(ScanEntry entry) {
        // Starts from a fresh builder and merges every field of the given entry into it.
        return newBuilder().mergeFrom(entry);
    }

    // Static field accessors.
    public static int setWeight(ScanEntry entry, int weight) {
        entry.weight = weight;
        return weight;
    }

    public static ByteString setName(ScanEntry entry, ByteString name) {
        entry.name = name;
        return name;
    }

    public static Object setKind(ScanEntry entry, Object kind) {
        entry.kind = kind;
        return kind;
    }

    public static List setTags(ScanEntry entry, List tags) {
        entry.tags = tags;
        return tags;
    }

    /**
     * Replaces the whole bit mask, not one bit.
     */
    public static int setPresence(ScanEntry entry, int presence) {
        entry.presence = presence;
        return presence;
    }

    public static ByteString setChecksum(ScanEntry entry, ByteString checksum) {
        entry.checksum = checksum;
        return checksum;
    }

    /**
     * Returns the stored object unchanged: a String, or a ByteString once getHash has run.
     */
    public static Object getRawKind(ScanEntry entry) {
        return entry.kind;
    }

    public static Object setComment(ScanEntry entry, Object comment) {
        entry.comment = comment;
        return comment;
    }

    public static List setAliases(ScanEntry entry, List aliases) {
        entry.aliases = aliases;
        return aliases;
    }

    public static ByteString setSignature(ScanEntry entry, ByteString signature) {
        entry.signature = signature;
        return signature;
    }

    public static List getTags(ScanEntry entry) {
        return entry.tags;
    }

    public static ByteString setExtra(ScanEntry entry, ByteString extra) {
        entry.extra = extra;
        return extra;
    }

    public static Object getRawComment(ScanEntry entry) {
        return entry.comment;
    }

    public static List getAliases(ScanEntry entry) {
        return entry.aliases;
    }

    @Override
    public ScanEntry getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public ReportBuilder2 newBuilderForType() {
        return newBuilder();
    }

    @Override
    public ReportBuilder2 toBuilder() {
        return newBuilderFrom(this);
    }

    /**
     * kind and comment start as "" and become ByteString on first access. The other single fields start
     * as ByteString.EMPTY, and both lists start as the shared empty list.
     */
    private void initFields() {
        name = ByteString.EMPTY;
        kind = "";
        tags = Collections.emptyList();
        weight = 0;
        comment = "";
        aliases = Collections.emptyList();
        checksum = ByteString.EMPTY;
        signature = ByteString.EMPTY;
        extra = ByteString.EMPTY;
    }

    @Override
    public boolean hasPath() {
        // Bit 1 tracks the name field, which getPath returns.
        return (presence & 1) == 1;
    }

    @Override
    public ByteString getPath() {
        return name;
    }

    @Override
    public boolean hasHash() {
        return (presence & 2) == 2;
    }

    /**
     * A String held in kind goes through ByteString.copyFromUtf8 once and the result is cached back into the field.
     */
    @Override
    public ByteString getHash() {
        Object ref = kind;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            kind = b;
            return b;
        } else {
            return (ByteString)ref;
        }
    }

    @Override
    public List<ByteString> getPathsList() {
        return tags;
    }

    @Override
    public boolean hasSize() {
        return (presence & 4) == 4;
    }

    @Override
    public int getSize() {
        return weight;
    }

    @Override
    public boolean hasName() {
        return (presence & 8) == 8;
    }

    @Override
    public ByteString getName() {
        // Converts comment the same way getHash converts kind: a String is encoded as UTF-8 once,
        // and the ByteString is stored back into the field.
        Object ref = comment;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            comment = b;
            return b;
        } else {
            return (ByteString)ref;
        }
    }

    @Override
    public List<ByteString> getNamesList() {
        return aliases;
    }

    @Override
    public boolean hasOwner() {
        return (presence & 16) == 16;
    }

    @Override
    public ByteString getOwner() {
        return checksum;
    }

    @Override
    public boolean hasSignature() {
        return (presence & 32) == 32;
    }

    @Override
    public ByteString getSignature() {
        return signature;
    }

    @Override
    public boolean hasDigest() {
        return (presence & 64) == 64;
    }

    @Override
    public ByteString getDigest() {
        return extra;
    }

    @Override
    public final boolean isInitialized() {
        // Only kind (bit 2) and weight (bit 4) are required. For example, presence 6 gives true,
        // while presence 2 fails at hasSize and caches 0; the lists and the other fields are
        // optional.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == -1) {
            if (!hasHash()) {
                memoizedIsInitialized = 0;
                return false;
            } else if (!hasSize()) {
                memoizedIsInitialized = 0;
                return false;
            } else {
                memoizedIsInitialized = 1;
                return true;
            }
        } else {
            return isInitialized == 1;
        }
    }

    @Override
    public void writeTo(CodedOutputStream output) throws java.io.IOException {
        // Computes and caches the size before writing. This also runs getHash and getName, so kind
        // and comment are already ByteStrings when they are written below.
        getSerializedSize();

        try {
            if ((presence & 1) == 1) {
                output.writeBytes(1, name);
            }

            if ((presence & 2) == 2) {
                output.writeBytes(2, getHash());
            }

            int i;
            // Each element is written as its own field-3 record. An empty list writes nothing.
            for(i = 0; i < tags.size(); ++i) {
                output.writeBytes(3, tags.get(i));
            }

            if ((presence & 4) == 4) {
                output.writeUInt32(4, weight);
            }

            if ((presence & 8) == 8) {
                output.writeBytes(5, getName());
            }

            for(i = 0; i < aliases.size(); ++i) {
                output.writeBytes(6, aliases.get(i));
            }

            if ((presence & 16) == 16) {
                output.writeBytes(7, checksum);
            }

            if ((presence & 32) == 32) {
                output.writeBytes(8, signature);
            }

            if ((presence & 64) == 64) {
                output.writeBytes(9, extra);
            }

        } catch (IOException e) {
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets the original exception propagate unchanged. The RuntimeException
        // return type lets callers write "throw rethrow(e)" so the compiler sees the branch end.
        throw (T) thrown;
    }

    @Override
    public int getSerializedSize() {
        // -1 is the sentinel for a size not yet computed. Any other value is returned without
        // recounting.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if ((presence & 1) == 1) {
                // computeBytesSize counts the tag, the length varint and the bytes.
                size += CodedOutputStream.computeBytesSize(1, name);
            }

            if ((presence & 2) == 2) {
                size += CodedOutputStream.computeBytesSize(2, getHash());
            }

            int dataSize = 0;

            int i;
            for(i = 0; i < tags.size(); ++i) {
                dataSize += CodedOutputStream.computeBytesSizeNoTag(tags.get(i));
            }

            size += dataSize;
            // Adds one tag byte per element, because tag 26 fits in a single varint byte. Example:
            // two 3-byte tags give 1+3 = 4 bytes each, so dataSize is 8, plus 2 tag bytes, for 10.
            size += 1 * getPathsList().size();
            if ((presence & 4) == 4) {
                size += CodedOutputStream.computeUInt32Size(4, weight);
            }

            if ((presence & 8) == 8) {
                size += CodedOutputStream.computeBytesSize(5, getName());
            }

            dataSize = 0;

            for(i = 0; i < aliases.size(); ++i) {
                dataSize += CodedOutputStream.computeBytesSizeNoTag(aliases.get(i));
            }

            size += dataSize;
            // Same single tag byte per element for aliases, whose tag 50 is also below 128.
            size += 1 * getNamesList().size();
            if ((presence & 16) == 16) {
                size += CodedOutputStream.computeBytesSize(7, checksum);
            }

            if ((presence & 32) == 32) {
                size += CodedOutputStream.computeBytesSize(8, signature);
            }

            if ((presence & 64) == 64) {
                size += CodedOutputStream.computeBytesSize(9, extra);
            }

            // Stored so later calls and writeTo skip the recount.
            memoizedSerializedSize = size;
            return size;
        }
    }

    @Override
    public Object writeReplace() throws java.io.ObjectStreamException {
        // Java serialization goes through GeneratedMessageLite's replacement object.
        return super.writeReplace();
    }
}
