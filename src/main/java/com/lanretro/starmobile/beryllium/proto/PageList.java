/*
 * Holds one protobuf lite message with an optional unsigned count and a repeated list of PageEntry
 * messages, and converts it to and from the wire format. The stream constructor reads field 1 into
 * count and collects each field-2 entry into pages through PageEntry.PARSER. writeTo and
 * getSerializedSize emit count only when bit 1 of bitField0 is set, followed by every page.
 * Builders fill it through the static setters. Size and initialization results are cached after
 * first use and never reset, so those setters must run before getSerializedSize, writeTo or
 * isInitialized.
 */
package com.lanretro.starmobile.beryllium.proto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import app.parser.beryllium.BerylliumPlaceholder;
import app.parser.beryllium.PageListParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PageList extends GeneratedMessageLite implements ReportOrBuilder {
    /**
     * Shared empty message returned by both default-instance getters; its count and pages are set
     * in the static block.
     */
    public static final PageList DEFAULT_INSTANCE = new PageList(true);
    public static Parser<PageList> PARSER = new PageListParser();
    public static final long serialVersionUID = 0;
    public int bitField0;
    public int count;
    /**
     * -1 means not yet checked, 0 means some page is not initialized, 1 means every page is
     * initialized.
     */
    public byte memoizedIsInitialized;
    public int memoizedSerializedSize;
    /**
     * A parsed list is read-only; the default is the shared immutable empty list.
     */
    public List<PageEntry> pages;

    static {
        // Without this, pages stays null and getEntriesCount on the default instance would throw
        // NullPointerException.
        DEFAULT_INSTANCE.initFields();
    }

    public PageList(boolean useless) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    public PageList(GeneratedMessageLite.Builder builder) {
        // Skips initFields, so count stays 0 and pages stays null until the builder calls
        // setPages.
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    public PageList(GeneratedMessageLite.Builder builder, BerylliumPlaceholder marker) {
        this(builder);
    }

    public PageList(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Thanks to these defaults, a stream with no field 2 gives an empty pages list.
        initFields();
        // Bit 2 records that pages now holds its own ArrayList in place of the shared empty list.
        int mutable_bitField0_ = 0;
        boolean done = false;
        while (!done) {
            try {
                try {
                    int tag = input.readTag();
                    if (tag != 0) {
                        // Tag 8 is field 1 as a varint (1 << 3 | 0); tag 18 is field 2
                        // length-delimited (2 << 3 | 2).
                        if (tag == 8) {
                            this.bitField0 |= 1;
                            this.count = input.readRawVarint32();
                        } else if (tag == 18) {
                            if ((mutable_bitField0_ & 2) != 2) {
                                this.pages = new ArrayList();
                                mutable_bitField0_ |= 2;
                            }
                            // Each entry is read from its length-prefixed bytes through
                            // PageEntry.PARSER, with the same extension registry.
                            this.pages.add(input.readMessage(PageEntry.PARSER, extensionRegistry));
                        } else if (!input.skipField(tag)) {
                            done = true;
                        }
                    } else {
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The partial message lets the caller see the pages read so far.
                    e.setUnfinishedMessage(this);
                    throw e;
                } catch (IOException e2) {
                    InvalidProtocolBufferException e3 = new InvalidProtocolBufferException(e2.getMessage());
                    e3.setUnfinishedMessage(this);
                    throw e3;
                }
            } catch (Throwable th) {
                // Wraps pages read-only even when parsing fails, before the exception leaves.
                if ((mutable_bitField0_ & 2) == 2) {
                    this.pages = Collections.unmodifiableList(this.pages);
                }
                makeExtensionsImmutable();
                throw th;
            }
        }
        if ((mutable_bitField0_ & 2) == 2) {
            this.pages = Collections.unmodifiableList(this.pages);
        }
        makeExtensionsImmutable();
    }

    public PageList(CodedInputStream input, ExtensionRegistryLite extensionRegistry, BerylliumPlaceholder marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    // Field accessors used by the builder.
    public static int setCount(PageList message, int count) {
        // Like the other setters here, it neither sets bit 1 nor clears the cached size, so count
        // is written only once setBitField0 sets bit 1.
        message.count = count;
        return count;
    }

    public static List setPages(PageList message, List pages) {
        // The caller's list object is stored itself, so later changes to it change pages.
        message.pages = pages;
        return pages;
    }

    public static int setBitField0(PageList message, int bitField0) {
        message.bitField0 = bitField0;
        return bitField0;
    }

    public static List getPages(PageList message) {
        return message.pages;
    }

    @Override
    public Parser<PageList> getParserForType() {
        return PARSER;
    }

    public static PageList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PageList getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    private void initFields() {
        this.count = 0;
        this.pages = Collections.emptyList();
    }

    @Override
    public final boolean isInitialized() {
        // Only the pages are checked, so a missing count does not make the message uninitialized;
        // both outcomes are cached.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        for (int i = 0; i < getEntriesCount(); i++) {
            if (!getEntries(i).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size caches of this list and each page before writing.
        getSerializedSize();
        if ((this.bitField0 & 1) == 1) {
            // Unsigned varint: count 300 takes 2 bytes after a 1-byte tag.
            output.writeUInt32(1, this.count);
        }
        for (int i = 0; i < this.pages.size(); i++) {
            output.writeMessage(2, this.pages.get(i));
        }
    }

    @Override
    public int getSerializedSize() {
        // For example, count 300 present and one 10-byte page give 3 + (1 + 1 + 10) = 15 bytes;
        // the result is kept for later calls.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if ((this.bitField0 & 1) == 1) {
            size2 = 0 + CodedOutputStream.computeUInt32Size(1, this.count);
        }
        for (int i = 0; i < this.pages.size(); i++) {
            size2 += CodedOutputStream.computeMessageSize(2, this.pages.get(i));
        }
        this.memoizedSerializedSize = size2;
        return size2;
    }

    public static RecordListBuilder newBuilder() {
        // Returns a new RecordListBuilder; toBuilderFrom and toBuilder seed one from an existing
        // list via mergeFrom.
        return RecordListBuilder.create();
    }

    @Override // com.lanretro.starmobile.beryllium.proto.ReportOrBuilder
    public RecordListBuilder newBuilderForType() {
        return newBuilder();
    }

    public static RecordListBuilder toBuilderFrom(PageList prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override // com.lanretro.starmobile.beryllium.proto.ReportOrBuilder
    public RecordListBuilder toBuilder() {
        return toBuilderFrom(this);
    }

    @Override // com.lanretro.starmobile.beryllium.proto.ReportOrBuilder
    public boolean hasCount() {
        // Bit 1 is set by parsing field 1 or by setBitField0.
        return (this.bitField0 & 1) == 1;
    }

    @Override // com.lanretro.starmobile.beryllium.proto.ReportOrBuilder
    public int getCount() {
        return this.count;
    }

    @Override // com.lanretro.starmobile.beryllium.proto.ReportOrBuilder
    public List<PageEntry> getEntriesList() {
        // Returns the stored list itself; after parsing it is read-only, and adding to it throws
        // UnsupportedOperationException.
        return this.pages;
    }

    @Override // com.lanretro.starmobile.beryllium.proto.ReportOrBuilder
    public int getEntriesCount() {
        return this.pages.size();
    }

    @Override // com.lanretro.starmobile.beryllium.proto.ReportOrBuilder
    public PageEntry getEntries(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to getEntriesCount() - 1.
        return this.pages.get(index);
    }
}
