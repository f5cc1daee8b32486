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
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;
import app.proto.UnusedHolder;
import app.proto.ProtoParser25;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Message with three repeated byte-string fields (1 to 3) and a repeated ScanEntry field (4). The
 * list getters return the stored list itself. The static setters replace a field without resetting
 * memoizedSerializedSize.
 */
public final class ScanCatalog extends
        GeneratedMessage implements
        ScanCatalogOrBuilder {
    // Use ScanCatalog.newBuilder() to construct.
    public ScanCatalog(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * The tag argument is ignored.
     */
    public ScanCatalog(GeneratedMessage.Builder builder, UnusedHolder tag) {
        this(builder);
    }
    /**
     * Skips initFields. The static block below calls initFields right after this, so the default
     * instance gets empty lists.
     */
    public ScanCatalog(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static final long serialVersionUID = 0L;

    public static final ScanCatalog defaultInstance;
    public static ScanCatalog getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public ScanCatalog getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }
    /**
     * Parsing constructor. A tag is (field number << 3) | wire type, so 10, 18, 26 and 34 are
     * fields 1 to 4 with wire type 2 (length-delimited). A tag of 0, or an unknown field that
     * parseUnknownField rejects, ends the loop.
     */
    public ScanCatalog(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) {
        try {
            // Defaults come first, so a field absent from the input stays an empty list.
            initFields();
            // Bit n is set once list n has been replaced by a fresh list during this parse.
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
                        // The fresh list is created only on the first element, so the static empty
                        // default from initFields is never added to. Later elements append to the
                        // same list.
                        if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                            names_ = new LazyStringArrayList();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        ByteString bs = input.readBytes();
                        names_.add(bs);
                        break;
                    }
                    case 18: {
                        if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                            digests_ = new LazyStringArrayList();
                            mutable_bitField0_ |= 0x00000002;
                        }
                        ByteString bs = input.readBytes();
                        digests_.add(bs);
                        break;
                    }
                    case 26: {
                        if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                            labels_ = new LazyStringArrayList();
                            mutable_bitField0_ |= 0x00000004;
                        }
                        ByteString bs = input.readBytes();
                        labels_.add(bs);
                        break;
                    }
                    case 34: {
                        if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                            items_ = new ArrayList<ScanEntry>();
                            mutable_bitField0_ |= 0x00000008;
                        }
                        items_.add(input.readMessage(ScanEntry.PARSER, extensionRegistry));
                        break;
                    }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Both failure paths store this instance on the exception and rethrow. The finally
                // block still runs before the exception propagates.
                e.setUnfinishedMessage(this);
                throw e;
            } catch (IOException e) {
                // Other I/O failures are rethrown as InvalidProtocolBufferException, keeping only
                // the message text.
                InvalidProtocolBufferException wrapped =
                        new InvalidProtocolBufferException(e.getMessage());
                wrapped.setUnfinishedMessage(this);
                throw wrapped;
            } finally {
                // This runs on success and failure alike. Only lists created during this parse are
                // replaced here; untouched fields keep their defaults.
                if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                    names_ = new UnmodifiableLazyStringList(names_);
                }
                if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                    digests_ = new UnmodifiableLazyStringList(digests_);
                }
                if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                    labels_ = new UnmodifiableLazyStringList(labels_);
                }
                if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                    items_ = Collections.unmodifiableList(items_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves the constructor undeclared and unwrapped.
            throw sneakyThrow(thrown);
        }
    }
    public ScanCatalog(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry,
            UnusedHolder tag) {
        this(input, extensionRegistry);
    }

    /**
     * This does not reset memoizedSerializedSize. A size computed earlier stays in use.
     */
    public static LazyStringList setNames(ScanCatalog message, LazyStringList names) {
        message.names_ = names;
        return names;
    }

    public static List setItems(ScanCatalog message, List items) {
        message.items_ = items;
        return items;
    }

    public static LazyStringList getNames(ScanCatalog message) {
        return message.names_;
    }

    public static LazyStringList setDigests(ScanCatalog message, LazyStringList digests) {
        message.digests_ = digests;
        return digests;
    }

    public static IOException passThrough(IOException e) {
        return e;
    }

    public static LazyStringList getDigests(ScanCatalog message) {
        return message.digests_;
    }

    public static LazyStringList setLabels(ScanCatalog message, LazyStringList labels) {
        message.labels_ = labels;
        return labels;
    }

    public static LazyStringList getLabels(ScanCatalog message) {
        return message.labels_;
    }

    public static List getItems(ScanCatalog message) {
        return message.items_;
    }

    public static boolean usesFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    public static boolean alwaysUsesFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessage.FieldAccessorTable table = AccessPointProto.getScanCatalogAccessorTable();
        table.ensureFieldAccessorsInitialized(ScanCatalog.class, ScanCatalogBuilder.class);
        return table;
    }

    public static Parser<ScanCatalog> PARSER =
            new ProtoParser25();

    @Override
    public Parser<ScanCatalog> getParserForType() {
        return PARSER;
    }

    public LazyStringList names_;
    @Override
    public List<String>
    getAddressesList() {
        return names_;
    }

    public LazyStringList digests_;
    @Override
    public List<String>
    getHeadersList() {
        return digests_;
    }

    public LazyStringList labels_;
    @Override
    public List<String>
    getCookiesList() {
        return labels_;
    }

    public List<ScanEntry> items_;

    private void initFields() {
        names_ = LazyStringArrayList.EMPTY;
        digests_ = LazyStringArrayList.EMPTY;
        labels_ = LazyStringArrayList.EMPTY;
        items_ = Collections.emptyList();
    }
    public byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        // -1 means not yet computed. There are no required-field checks, so the result is always
        // true.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) {
        try {
            // Computes and caches the size before anything is written. The return value is not
            // used here.
            getSerializedSize();
            // Fields are written in field-number order, then the unknown fields. The size
            // computation below follows the same parts.
            for (int i = 0; i < names_.size(); i++) {
                output.writeBytes(1, names_.getByteString(i));
            }
            for (int i = 0; i < digests_.size(); i++) {
                output.writeBytes(2, digests_.getByteString(i));
            }
            for (int i = 0; i < labels_.size(); i++) {
                output.writeBytes(3, labels_.getByteString(i));
            }
            for (int i = 0; i < items_.size(); i++) {
                output.writeMessage(4, items_.get(i));
            }
            getUnknownFields().writeTo(output);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
        // -1 means not computed. This class never resets the cache, so the value reflects the
        // fields at the first call.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        {
            int dataSize = 0;
            for (int j = 0; j < names_.size(); j++) {
                dataSize += CodedOutputStream.computeBytesSizeNoTag(names_.getByteString(j));
            }
            size += dataSize;
            // Tags 10, 18 and 26 each fit in one byte, so each element adds one tag byte on top of
            // its data. For example, 3 names add 3 bytes here.
            size += 1 * getAddressesList().size();
        }
        {
            int dataSize = 0;
            for (int j = 0; j < digests_.size(); j++) {
                dataSize += CodedOutputStream.computeBytesSizeNoTag(digests_.getByteString(j));
            }
            size += dataSize;
            size += 1 * getHeadersList().size();
        }
        {
            int dataSize = 0;
            for (int j = 0; j < labels_.size(); j++) {
                dataSize += CodedOutputStream.computeBytesSizeNoTag(labels_.getByteString(j));
            }
            size += dataSize;
            size += 1 * getCookiesList().size();
        }
        for (int i = 0; i < items_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(4, items_.get(i));
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public ScanCatalogBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new ScanCatalogBuilder(parent, null);
    }

    @Override
    public ScanCatalogBuilder newBuilderForType() { return newBuilder(); }
    public static ScanCatalogBuilder newBuilder() {
        return ScanCatalogBuilder.create();
    }
    public ScanCatalogBuilder toBuilderInternal() { return newBuilder(this); }
    public static ScanCatalogBuilder newBuilder(ScanCatalog prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public Message.Builder toBuilder() {
        return toBuilderInternal();
    }

    static {
        // The no-init constructor leaves the fields unset, and initFields then gives the default
        // instance its empty lists.
        defaultInstance = new ScanCatalog(true);
        defaultInstance.initFields();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Accessors named after the descriptor fields, for the field accessor table.
    public int getAddressesCount() {
        return this.names_.size();
    }

    public String getAddresses(int index) {
        return this.names_.get(index);
    }

    public int getHeadersCount() {
        return this.digests_.size();
    }

    public String getHeaders(int index) {
        return this.digests_.get(index);
    }

    public int getCookiesCount() {
        return this.labels_.size();
    }

    public String getCookies(int index) {
        return this.labels_.get(index);
    }

    public java.util.List<ScanEntry> getItemsList() {
        return this.items_;
    }

    public int getItemsCount() {
        return this.items_.size();
    }

    public ScanEntry getItems(int index) {
        return this.items_.get(index);
    }
}
