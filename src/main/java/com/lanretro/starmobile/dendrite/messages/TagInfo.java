/*
 * Holds one protobuf message with string fields 1, 2 and 6, int32 fields 3 and 4, and a repeated
 * string field 5, plus any fields it does not recognise. The stream constructor fills the fields
 * tag by tag and records which optional fields arrived in bitField0. getSerializedSize reads the
 * same bits to add up the wire size, and writeTo emits the fields in number order and then the
 * unknown fields. String fields hold either a String or a ByteString and switch form as the text
 * and bytes getters are called. The static get and set helpers reach the fields directly, and
 * DEFAULT_INSTANCE is the empty message.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import app.dendrite.parsers.ConstructorMarker;
import app.dendrite.parsers.TagInfoParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.util.List;

public final class TagInfo extends GeneratedMessage
        implements ContactOrBuilder
{
    /**
     * Created with the constructor that fills nothing; the static block below gives it its field
     * values.
     */
    public static final TagInfo DEFAULT_INSTANCE = new TagInfo(true);

    public static final long serialVersionUID = 0L;
    public static Parser<TagInfo> PARSER =
            new TagInfoParser();
    /**
     * Presence bits: 0x1 name_, 0x2 label_, 0x4 count_, 0x8 size_, 0x10 note_; items_ has no bit
     * and is present when non-empty.
     */
    public int bitField0;
    /**
     * name_, label_ and note_ each hold a String or a ByteString; the getters below convert
     * between the two forms.
     */
    public Object name_;
    public Object label_;
    public int count_;
    public int size_;
    public LazyStringList items_;
    public Object note_;
    /**
     * -1 means not yet computed; isInitialized stores only 1.
     */
    public byte memoizedIsInitialized = (byte) -1;
    /**
     * -1 until getSerializedSize first runs; the static setters below do not reset it, so a later
     * call returns the cached size.
     */
    public int memoizedSize = -1;
    public final UnknownFieldSet unknownFields;

    static {
        // Static initializers run in text order, so DEFAULT_INSTANCE exists here; it gets ""
        // strings, zero ints and the shared empty list, with no presence bits, so every has method
        // returns false on it.
        DEFAULT_INSTANCE.initFields();
    }

    @Override
    public Parser<TagInfo> getParserForType()
    {
        return PARSER;
    }

    /**
     * Fills no fields and uses UnknownFieldSet.getDefaultInstance() for unknown fields. The shown code uses it only for
     * DEFAULT_INSTANCE.
     */
    public TagInfo(boolean noInit)
    {
        unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Writes count_ without touching bitField0; writeTo emits field 3 only if setBits also sets
     * 0x4.
     */
    public static int setCount(TagInfo aSingleTagInfo, int count)
    {
        aSingleTagInfo.count_ = count;
        return count;
    }

    /**
     * Starts from a fresh builder and merges every field of prototype into it.
     */
    public static TagInfoBuilder builderFrom(TagInfo prototype)
    {
        return newBuilder().mergeFrom(prototype);
    }

    public TagInfoBuilder builder()
    {
        return builderFrom(this);
    }

    /**
     * Each case value is the field number shifted left three bits plus the wire type: 10 is field
     * 1 length-delimited (1<<3|2), 24 is field 3 varint (3<<3|0), 42 is field 5 length-delimited.
     * Tag 0 or a false from parseUnknownField ends the loop.
     */
    public TagInfo(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
    {
        try {
            // Runs first so fields absent from the stream keep their defaults.
            initFields();
            // Local flag for this parse only: bit 0x10 says items_ has been replaced by a fresh
            // list.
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
                        default:
                            {
                                if (!parseUnknownField(input, unknownFields,
                                        extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                            }
                        case 10:
                            {
                                // A repeated field 1 overwrites the earlier value; the raw bytes
                                // are kept and decoded only when a getter asks.
                                bitField0 |= 0x00000001;
                                name_ = input.readBytes();
                                break;
                            }
                        case 18:
                            {
                                bitField0 |= 0x00000002;
                                label_ = input.readBytes();
                                break;
                            }
                        case 24:
                            {
                                bitField0 |= 0x00000004;
                                count_ = input.readRawVarint32();
                                break;
                            }
                        case 32:
                            {
                                bitField0 |= 0x00000008;
                                size_ = input.readRawVarint32();
                                break;
                            }
                        case 42:
                            {
                                // The first field 5 element swaps the shared empty list for a new
                                // mutable one, and later elements append to it.
                                if ((mutable_bitField0_ & 0x00000010) !=
                                        0x00000010) {
                                    items_ = new LazyStringArrayList();
                                    mutable_bitField0_ |= 0x00000010;
                                }
                                items_.add(input.readBytes());
                                break;
                            }
                        case 50:
                            {
                                // Uses bit 0x10 of bitField0, which is a separate variable from
                                // the 0x10 item flag above.
                                bitField0 |= 0x00000010;
                                note_ = input.readBytes();
                                break;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly filled message goes with the exception, so a caller can see what was
                // read before the failure.
                e.setUnfinishedMessage(this);
                throw e;
            } catch (IOException e) {
                // Other I/O errors are rewrapped, so callers see only
                // InvalidProtocolBufferException, carrying the partial message.
                InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
                wrapped.setUnfinishedMessage(this);
                throw wrapped;
            } finally {
                // Runs on failure too. The list is wrapped only if this parse replaced the shared
                // default LazyStringArrayList.EMPTY, which is left untouched.
                if ((mutable_bitField0_ & 0x00000010) ==
                        0x00000010) {
                    items_ = new UnmodifiableLazyStringList(items_);
                }
                // Built on failure too, so the partial message keeps the unknown fields read so
                // far.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        } catch (Throwable thrown) {
            // sneakyThrow lets the checked exception leave the constructor without a throws
            // clause.
            throw sneakyThrow(thrown);
        }
    }

    public TagInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker marker)
    {
        this(input, extensionRegistry);
    }

    public static Object setName(TagInfo aSingleTagInfo, Object name)
    {
        aSingleTagInfo.name_ = name;
        return name;
    }

    public static LazyStringList setItems(TagInfo aSingleTagInfo, LazyStringList items)
    {
        aSingleTagInfo.items_ = items;
        return items;
    }

    public static Object setNote(TagInfo aSingleTagInfo, Object note)
    {
        aSingleTagInfo.note_ = note;
        return note;
    }

    public static int setSize(TagInfo aSingleTagInfo, int size)
    {
        aSingleTagInfo.size_ = size;
        return size;
    }

    /**
     * Replaces all presence bits at once; for example 0x5 marks name_ and count_ present and
     * clears the others.
     */
    public static int setBits(TagInfo aSingleTagInfo, int bits)
    {
        aSingleTagInfo.bitField0 = bits;
        return bits;
    }

    public static Object setLabel(TagInfo aSingleTagInfo, Object label)
    {
        aSingleTagInfo.label_ = label;
        return label;
    }

    public static Object getName(TagInfo aSingleTagInfo)
    {
        return aSingleTagInfo.name_;
    }

    public static LazyStringList getItems(TagInfo aSingleTagInfo)
    {
        return aSingleTagInfo.items_;
    }

    /**
     * This constructor sets only unknownFields; the field values have to be assigned separately,
     * for example through the static setters.
     */
    public TagInfo(GeneratedMessage.Builder<?> builder)
    {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    public TagInfo(GeneratedMessage.Builder builder, ConstructorMarker marker)
    {
        this(builder);
    }

    public static Object getLabel(TagInfo aSingleTagInfo)
    {
        return aSingleTagInfo.label_;
    }

    /**
     * Returns e unchanged, so each throw site in writeTo rethrows the original IOException.
     */
    public static IOException wrapIoException(IOException e)
    {
        return e;
    }

    public static TagInfo defaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    public static boolean usesFieldBuilders()
    {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    /**
     * All empty messages share the same empty list object, which parsing never changes.
     */
    private void initFields()
    {
        name_ = "";
        label_ = "";
        count_ = 0;
        size_ = 0;
        items_ = LazyStringArrayList.EMPTY;
        note_ = "";
    }

    public static Object getNote(TagInfo aSingleTagInfo)
    {
        return aSingleTagInfo.note_;
    }

    public static TagInfoBuilder newBuilder()
    {
        return TagInfoBuilder.create();
    }

    @Override
    public TagInfoBuilder newBuilderForType(GeneratedMessage.BuilderParent parent)
    {
        return new TagInfoBuilder(parent, null);
    }

    @Override
    public TagInfo getDefaultInstanceForType()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Reads name_, which holds either a String or a ByteString. The decoded String replaces the bytes
     * only when bs.isValidUtf8() is true; otherwise every call decodes again.
     */
    @Override
    public String getEmail()
    {
        Object ref = name_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                name_ = s;
            }
            return s;
        }
    }

    @Override
    public String getNote()
    {
        // Works like getEmail on note_: valid UTF-8 bytes are replaced by their String, so the
        // next call returns at once.
        Object ref = note_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                note_ = s;
            }
            return s;
        }
    }

    /**
     * Converts name_ to ByteString and keeps that form. name_ can flip between the String and ByteString forms
     * as the two getters are called.
     */
    @Override
    public ByteString
    getEmailBytes()
    {
        Object ref = name_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            name_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public List<String> getAliasList()
    {
        // Returns items_ directly; after parsing it is wrapped in UnmodifiableLazyStringList.
        return items_;
    }

    @Override
    public boolean hasEmail()
    {
        return ((bitField0 & 0x00000001) == 0x00000001);
    }

    @Override
    public boolean hasPhone()
    {
        return ((bitField0 & 0x00000002) == 0x00000002);
    }

    @Override
    public boolean hasNote()
    {
        return ((bitField0 & 0x00000010) == 0x00000010);
    }

    @Override
    public int getAliasCount()
    {
        return items_.size();
    }

    @Override
    public ByteString getNoteBytes()
    {
        // Encodes once and stores the bytes; a later getNote call turns them back into a String.
        Object ref = note_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            note_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public boolean hasNickname()
    {
        return ((bitField0 & 0x00000008) == 0x00000008);
    }

    @Override
    public String getPhone()
    {
        // Reads label_, with the same lazy decoding as getEmail.
        Object ref = label_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                label_ = s;
            }
            return s;
        }
    }

    /**
     * Returns count_ whether or not bit 0x4 is set; use hasAddress to tell a sent 0 from an absent
     * field.
     */
    @Override
    public int getAddressCount()
    {
        return count_;
    }

    @Override
    public ByteString getPhoneBytes()
    {
        Object ref = label_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            label_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public int getNicknameCount()
    {
        return size_;
    }

    @Override
    public boolean hasAddress()
    {
        return ((bitField0 & 0x00000004) == 0x00000004);
    }

    @Override
    public final boolean isInitialized()
    {
        // This code caches only 1, so the result is true unless memoizedIsInitialized was set
        // elsewhere.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public TagInfoBuilder newBuilderForType()
    {
        return newBuilder();
    }

    public Message.Builder toBuilder()
    {
        return builder();
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
        // The table comes from DendriteDescriptors and is bound to TagInfo and TagInfoBuilder
        // before it is returned.
        GeneratedMessage.FieldAccessorTable table = DendriteDescriptors.tagInfoAccessorTable();
        table.ensureFieldAccessorsInitialized(TagInfo.class, TagInfoBuilder.class);
        return table;
    }

    @Override
    public void writeTo(CodedOutputStream output)
    {
        try {
            // Computes and caches the size first; the bytes getters it calls leave name_, label_
            // and note_ in ByteString form for the writes below.
            getSerializedSize();
            try {
                if ((bitField0 & 0x00000001) == 0x00000001) {
                    output.writeBytes(1, getEmailBytes());
                }
            } catch (IOException e) {
                throw wrapIoException(e);
            }
            try {
                if ((bitField0 & 0x00000002) == 0x00000002) {
                    output.writeBytes(2, getPhoneBytes());
                }
            } catch (IOException e) {
                throw wrapIoException(e);
            }
            try {
                if ((bitField0 & 0x00000004) == 0x00000004) {
                    output.writeInt32(3, count_);
                }
            } catch (IOException e) {
                throw wrapIoException(e);
            }
            try {
                if ((bitField0 & 0x00000008) == 0x00000008) {
                    output.writeInt32(4, size_);
                }
            } catch (IOException e) {
                throw wrapIoException(e);
            }
            try {
                // Writes every element with tag 5 regardless of bitField0; an empty list writes
                // nothing.
                for (int i = 0; i < items_.size(); i++) {
                    output.writeBytes(5, items_.getByteString(i));
                }
            } catch (IOException e) {
                throw wrapIoException(e);
            }
            try {
                if ((bitField0 & 0x00000010) == 0x00000010) {
                    output.writeBytes(6, getNoteBytes());
                }
            } catch (IOException e) {
                throw wrapIoException(e);
            }
            // Unknown fields go last, so fields that were read but not recognised survive a round
            // trip.
            getUnknownFields().writeTo(output);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object writeReplace() throws java.io.ObjectStreamException
    {
        return super.writeReplace();
    }

    @Override
    public int getSerializedSize()
    {
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((bitField0 & 0x00000001) == 0x00000001) {
            size += CodedOutputStream.computeBytesSize(1, getEmailBytes());
        }
        if ((bitField0 & 0x00000002) == 0x00000002) {
            size += CodedOutputStream.computeBytesSize(2, getPhoneBytes());
        }
        if ((bitField0 & 0x00000004) == 0x00000004) {
            size += CodedOutputStream.computeInt32Size(3, count_);
        }
        if ((bitField0 & 0x00000008) == 0x00000008) {
            size += CodedOutputStream.computeInt32Size(4, size_);
        }
        {
            // Element payload sizes are summed per string.
            int dataSize = 0;
            for (int i = 0; i < items_.size(); i++) {
                dataSize += CodedOutputStream.computeBytesSizeNoTag(items_.getByteString(i));
            }
            size += dataSize;
            // Each field 5 element costs a one-byte tag, since 42 fits in one varint byte, plus
            // its length prefix and bytes; for example "a" and "bc" give 2 + 3 payload plus 2 tag
            // bytes, so 7.
            size += 1 * getAliasList().size();
        }
        if ((bitField0 & 0x00000010) == 0x00000010) {
            // computeBytesSize counts tag, length and bytes; for example a note of "hi" adds 1 + 1
            // + 2 = 4.
            size += CodedOutputStream.computeBytesSize(6, getNoteBytes());
        }
        size += getUnknownFields().getSerializedSize();
        // Cached until the object is discarded; nothing shown resets it.
        memoizedSize = size;
        return size;
    }

    @Override
    public final UnknownFieldSet getUnknownFields()
    {
        return unknownFields;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
