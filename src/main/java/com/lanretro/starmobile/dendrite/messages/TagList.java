/*
 * Holds a protobuf message with a repeated string field 1 and an optional string field 2, plus
 * fields it does not recognise. The stream constructor collects field 1 elements into a new list
 * and sets bit 0x1 when field 2 arrives. getSerializedSize and writeTo walk the same fields in
 * number order and then append the unknown fields. name_ holds a String or a ByteString, and the
 * static helpers read and write the fields directly.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import app.dendrite.parsers.ConstructorMarker;
import app.dendrite.parsers.TagListParser;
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

public final class TagList extends GeneratedMessage
        implements HeaderOrBuilder
{
    /**
     * Built without field values; the static block below fills them.
     */
    public static final TagList DEFAULT_INSTANCE = new TagList(true);

    public static final long serialVersionUID = 0L;
    public static Parser<TagList> PARSER =
            new TagListParser();
    /**
     * Bit 0x1 marks only name_; items_ has no presence bit.
     */
    public int bitField0;
    public LazyStringList items_;
    public Object name_;
    public byte memoizedIsInitialized = (byte) -1;
    public int memoizedSize = -1;
    public final UnknownFieldSet unknownFields;

    static {
        // Gives the default instance "" and the shared empty list, with no presence bit set.
        DEFAULT_INSTANCE.initFields();
    }

    /**
     * For example, 0 clears name_'s bit, so writeTo skips field 2 even when name_ is non-empty.
     */
    public static int setBits(TagList aSingleTag, int bits)
    {
        aSingleTag.bitField0 = bits;
        return bits;
    }

    @Override
    public Parser<TagList> getParserForType()
    {
        return PARSER;
    }

    public static Object setName(TagList aSingleTag, Object name)
    {
        aSingleTag.name_ = name;
        return name;
    }

    public static LazyStringList setItems(TagList aSingleTag, LazyStringList items)
    {
        aSingleTag.items_ = items;
        return items;
    }

    public static Object getName(TagList aSingleTag)
    {
        return aSingleTag.name_;
    }

    @Override
    public TagListBuilder newBuilderForType(GeneratedMessage.BuilderParent parent)
    {
        return new TagListBuilder(parent, null);
    }

    /**
     * Case 10 is field 1 length-delimited (1<<3|2) and 18 is field 2 (2<<3|2); tag 0 or a false
     * from parseUnknownField ends the loop.
     */
    public TagList(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
    {
        try {
            // Absent fields keep "" and the shared empty list LazyStringArrayList.EMPTY.
            initFields();
            // Local to this parse: bit 0x1 says items_ has been replaced by a fresh list. It is
            // separate from bitField0's 0x1.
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
                                // The first element swaps the shared empty list for a new mutable
                                // one, and later elements append to it.
                                if ((mutable_bitField0_ & 0x00000001) !=
                                        0x00000001) {
                                    items_ = new LazyStringArrayList();
                                    mutable_bitField0_ |= 0x00000001;
                                }
                                items_.add(input.readBytes());
                                break;
                            }
                        case 18:
                            {
                                bitField0 |= 0x00000001;
                                // A repeated field 2 overwrites the earlier value; the bytes stay
                                // undecoded.
                                name_ = input.readBytes();
                                break;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message, so the caller can see what was read.
                e.setUnfinishedMessage(this);
                throw e;
            } catch (IOException e) {
                InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
                wrapped.setUnfinishedMessage(this);
                throw wrapped;
            } finally {
                // Runs on failure too; only a list made by this parse is wrapped, and the shared
                // empty list is left as it is.
                if ((mutable_bitField0_ & 0x00000001) ==
                        0x00000001) {
                    items_ = new UnmodifiableLazyStringList(items_);
                }
                // Built even on failure, so the partial message keeps the unknown fields read so
                // far.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        } catch (Throwable thrown) {
            // Lets the checked exception leave the constructor without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    public TagList(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker marker)
    {
        this(input, extensionRegistry);
    }

    /**
     * Returns e unchanged; the writeTo catch blocks rethrow the original exception.
     */
    public static IOException wrapIoException(IOException e)
    {
        return e;
    }

    /**
     * Leaves the fields null; the shown code uses it only for DEFAULT_INSTANCE.
     */
    public TagList(boolean noInit)
    {
        unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static LazyStringList getItems(TagList aSingleTag)
    {
        return aSingleTag.items_;
    }

    public TagListBuilder builder()
    {
        return builderFrom(this);
    }

    private void initFields()
    {
        items_ = LazyStringArrayList.EMPTY;
        name_ = "";
    }

    @Override
    public List<String> getKeyList()
    {
        // Returns items_ directly: after parsing it is the unmodifiable wrapper, otherwise
        // whatever setItems stored.
        return items_;
    }

    public static boolean usesFieldBuilders()
    {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    public static TagList defaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    @Override
    public boolean hasVersion()
    {
        // Tests name_'s bit; bitField0 has no other bit here.
        return ((bitField0 & 0x00000001) == 0x00000001);
    }

    public static TagListBuilder builderFrom(TagList prototype)
    {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public Object writeReplace() throws java.io.ObjectStreamException
    {
        return super.writeReplace();
    }

    public Message.Builder toBuilder()
    {
        return builder();
    }

    @Override
    public final UnknownFieldSet getUnknownFields()
    {
        return unknownFields;
    }

    /**
     * Sets only unknownFields; the field values have to be assigned separately.
     */
    public TagList(GeneratedMessage.Builder<?> builder)
    {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    public TagList(GeneratedMessage.Builder builder, ConstructorMarker marker)
    {
        this(builder);
    }

    /**
     * Converts name_ to ByteString and stores that form, so later calls skip the conversion.
     */
    @Override
    public ByteString getValue()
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
    public TagList getDefaultInstanceForType()
    {
        return DEFAULT_INSTANCE;
    }

    @Override
    public TagListBuilder newBuilderForType()
    {
        return newBuilder();
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
        // Binds the shared table to TagList and TagListBuilder before returning it.
        GeneratedMessage.FieldAccessorTable table = DendriteDescriptors.tagListAccessorTable();
        table.ensureFieldAccessorsInitialized(TagList.class, TagListBuilder.class);
        return table;
    }

    @Override
    public void writeTo(CodedOutputStream output)
    {
        try {
            // Caches the size first; the getValue call it makes leaves name_ as a ByteString.
            getSerializedSize();
            try {
                // Every element is written with tag 1; an empty list writes nothing.
                for (int i = 0; i < items_.size(); i++) {
                    output.writeBytes(1, items_.getByteString(i));
                }
            } catch (IOException e) {
                throw wrapIoException(e);
            }
            try {
                if ((bitField0 & 0x00000001) == 0x00000001) {
                    output.writeBytes(2, getValue());
                }
            } catch (IOException e) {
                throw wrapIoException(e);
            }
            // Unknown fields go last, so they survive a round trip.
            getUnknownFields().writeTo(output);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static TagListBuilder newBuilder()
    {
        return TagListBuilder.create();
    }

    @Override
    public final boolean isInitialized()
    {
        byte isInitialized = memoizedIsInitialized;
        // This code caches only 1, so the result is true unless the public field was set
        // elsewhere.
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public int getSerializedSize()
    {
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        {
            // Element payload sizes are summed per string.
            int dataSize = 0;
            for (int i = 0; i < items_.size(); i++) {
                dataSize += CodedOutputStream.computeBytesSizeNoTag(items_.getByteString(i));
            }
            size += dataSize;
            // Each element adds a one-byte tag, since 10 fits in one varint byte; for example "x"
            // and "yz" give 2 + 3 payload plus 2 tag bytes, so 7.
            size += 1 * getKeyList().size();
        }
        if ((bitField0 & 0x00000001) == 0x00000001) {
            // Tag, length and bytes; for example "ab" adds 1 + 1 + 2 = 4.
            size += CodedOutputStream.computeBytesSize(2, getValue());
        }
        size += getUnknownFields().getSerializedSize();
        // The static setters do not reset this cache, so later changes are not reflected in the
        // returned size.
        memoizedSize = size;
        return size;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
