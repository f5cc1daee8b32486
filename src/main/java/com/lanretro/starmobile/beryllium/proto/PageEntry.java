/*
 * Holds one protobuf lite message with a name, an int id, int flags, a signature and a repeated
 * list of FileRecord messages, and converts it to and from the wire format. The stream constructor
 * reads tags into fields and sets presence bits in bitField0. writeTo and getSerializedSize emit
 * only the fields whose bits are set, followed by every module. Builders fill a message through
 * the static setters, which leave the presence bits alone unless setBitField0 is also called. Size
 * and initialization results are cached in memo fields that start at -1 and are never reset, so
 * all field changes must come before the first size, write or isInitialized call.
 */
package com.lanretro.starmobile.beryllium.proto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import app.parser.beryllium.BerylliumPlaceholder;
import app.parser.beryllium.PageEntryParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PageEntry extends GeneratedMessageLite implements FileListOrBuilder {
    /**
     * Shared empty message whose field values are set in the static block below; both
     * default-instance getters return it.
     */
    public static final PageEntry DEFAULT_INSTANCE = new PageEntry(true);
    public static Parser<PageEntry> PARSER = new PageEntryParser();
    public static final long serialVersionUID = 0;
    /**
     * Presence bits: 1 name, 2 id, 4 flags, 8 signature; the repeated modules field has no bit.
     */
    public int bitField0;
    public int flags;
    public int id;
    /**
     * Name and signature hold either a String or the ByteString form. The accessors convert between the
     * two and keep the last form they produced.
     */
    public Object name;
    public Object signature;
    public List<FileRecord> modules;
    /**
     * -1 means not yet checked, 0 means a required part is missing, 1 means initialized.
     */
    public byte memoizedIsInitialized;
    /**
     * Stays -1 until getSerializedSize first runs, then holds the cached byte count.
     */
    public int memoizedSerializedSize;

    static {
        // Without this the default instance keeps null fields, and calls such as getFilesCount on
        // it would throw NullPointerException.
        DEFAULT_INSTANCE.initFields();
    }

    /**
     * Leaves the fields at Java defaults; DEFAULT_INSTANCE gets its values from the static block.
     */
    public PageEntry(boolean useless) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    /**
     * Does not call initFields, so each field stays null or zero until the builder sets it through
     * the static setters.
     */
    public PageEntry(GeneratedMessageLite.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    public PageEntry(GeneratedMessageLite.Builder builder, BerylliumPlaceholder marker) {
        this(builder);
    }

    public PageEntry(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Defaults go in first, so any field missing from the input keeps an empty string, zero or
        // an empty list.
        initFields();
        // Bit 16 records that modules was replaced by a fresh ArrayList; until then it points at
        // the shared immutable empty list.
        int mutable_bitField0_ = 0;
        boolean done = false;
        while (!done) {
            try {
                try {
                    // A tag is the field number shifted left three bits, ORed with the wire type:
                    // 10 is field 1 length-delimited, 16 and 24 are fields 2 and 3 as varints, and
                    // 34 and 42 are fields 4 and 5 length-delimited; 0 means end of input.
                    int tag = input.readTag();
                    if (tag != 0) {
                        if (tag == 10) {
                            this.bitField0 |= 1;
                            this.name = input.readBytes();
                        } else if (tag == 16) {
                            this.bitField0 |= 2;
                            // A negative id written by writeInt32 takes ten bytes, and reading the
                            // low 32 bits recovers the value.
                            this.id = input.readRawVarint32();
                        } else if (tag == 24) {
                            this.bitField0 |= 4;
                            this.flags = input.readRawVarint32();
                        } else if (tag != 34) {
                            if (tag == 42) {
                                if ((mutable_bitField0_ & 16) != 16) {
                                    this.modules = new ArrayList();
                                    mutable_bitField0_ |= 16;
                                }
                                this.modules.add(input.readMessage(FileRecord.PARSER, extensionRegistry));
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } else {
                            this.bitField0 |= 8;
                            this.signature = input.readBytes();
                        }
                    } else {
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaching the partly filled message lets the caller inspect what was read
                    // before the error.
                    e.setUnfinishedMessage(this);
                    throw e;
                } catch (IOException e2) {
                    InvalidProtocolBufferException e3 = new InvalidProtocolBufferException(e2.getMessage());
                    e3.setUnfinishedMessage(this);
                    throw e3;
                }
            } catch (Throwable th) {
                if ((mutable_bitField0_ & 16) == 16) {
                    this.modules = Collections.unmodifiableList(this.modules);
                }
                makeExtensionsImmutable();
                throw th;
            }
        }
        // If the input had no field-5 entries, modules keeps the empty list from initFields.
        if ((mutable_bitField0_ & 16) == 16) {
            this.modules = Collections.unmodifiableList(this.modules);
        }
        makeExtensionsImmutable();
    }

    public PageEntry(CodedInputStream input, ExtensionRegistryLite extensionRegistry, BerylliumPlaceholder marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    // Field accessors used by the builder.
    public static int setId(PageEntry message, int id) {
        // Each setter returns its argument and touches neither bitField0 nor the memo fields, so a
        // value set here is written only after setBitField0 marks it present.
        message.id = id;
        return id;
    }

    public static Object setName(PageEntry message, Object name) {
        message.name = name;
        return name;
    }

    public static List setModules(PageEntry message, List modules) {
        // The caller's list is stored as is, so later changes to that list show up in modules.
        message.modules = modules;
        return modules;
    }

    public static int setFlags(PageEntry message, int flags) {
        message.flags = flags;
        return flags;
    }

    public static Object getNameRef(PageEntry message) {
        // Returns the raw reference, which may be a String or a ByteString.
        return message.name;
    }

    public static Object setSignature(PageEntry message, Object signature) {
        message.signature = signature;
        return signature;
    }

    public static int setBitField0(PageEntry message, int bitField0) {
        // Replaces the whole presence mask; for example 3 marks name and id present and clears
        // flags and signature.
        message.bitField0 = bitField0;
        return bitField0;
    }

    public static Object getSignatureRef(PageEntry message) {
        return message.signature;
    }

    public static List getModules(PageEntry message) {
        return message.modules;
    }

    @Override
    public Parser<PageEntry> getParserForType() {
        return PARSER;
    }

    public static PageEntry getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PageEntry getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    private void initFields() {
        // Runs on DEFAULT_INSTANCE and at the start of parsing; builder-made messages skip it.
        this.name = "";
        this.id = 0;
        this.flags = 0;
        this.signature = "";
        this.modules = Collections.emptyList();
    }

    @Override
    public final boolean isInitialized() {
        // False is cached as well as true, so a failed check is not repeated even if the fields
        // change later.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        // Requires bit 4 (set when field 3, flags, is read) and bit 8 (signature), then requires
        // each module to be initialized; name and id may be absent.
        if (!hasSize()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if (!hasSignature()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else {
            for (int i = 0; i < getFilesCount(); i++) {
                if (!getFiles(i).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    @Override
    public Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size caches of this message and, through computeMessageSize, of each module
        // before anything is written.
        getSerializedSize();
        if ((this.bitField0 & 1) == 1) {
            // getPathBytes may replace a stored String with the ByteString form, so this write can change
            // how name is held.
            output.writeBytes(1, getPathBytes());
        }
        if ((this.bitField0 & 2) == 2) {
            // id is written as a signed int32, so a negative value costs ten bytes; flags uses
            // uint32.
            output.writeInt32(2, this.id);
        }
        if ((this.bitField0 & 4) == 4) {
            output.writeUInt32(3, this.flags);
        }
        if ((this.bitField0 & 8) == 8) {
            output.writeBytes(4, getSignatureBytes());
        }
        // Modules are written in list order as field 5, each with a length prefix.
        for (int i = 0; i < this.modules.size(); i++) {
            output.writeMessage(5, this.modules.get(i));
        }
    }

    @Override
    public int getSerializedSize() {
        // The size is computed once; for example, name "ab" and id 5 both present give (1 + 1 + 2)
        // + (1 + 1) = 6 bytes.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if ((this.bitField0 & 1) == 1) {
            size2 = 0 + CodedOutputStream.computeBytesSize(1, getPathBytes());
        }
        if ((this.bitField0 & 2) == 2) {
            size2 += CodedOutputStream.computeInt32Size(2, this.id);
        }
        if ((this.bitField0 & 4) == 4) {
            size2 += CodedOutputStream.computeUInt32Size(3, this.flags);
        }
        if ((this.bitField0 & 8) == 8) {
            size2 += CodedOutputStream.computeBytesSize(4, getSignatureBytes());
        }
        for (int i = 0; i < this.modules.size(); i++) {
            // computeMessageSize adds the tag and length prefix to each module's own size, so a
            // 10-byte module counts as 12.
            size2 += CodedOutputStream.computeMessageSize(5, this.modules.get(i));
        }
        this.memoizedSerializedSize = size2;
        return size2;
    }

    public static NodeBuilder newBuilder() {
        // Returns a new NodeBuilder; builderFrom and toBuilder seed one from an existing message
        // via mergeFrom.
        return NodeBuilder.create();
    }

    @Override // com.lanretro.starmobile.beryllium.proto.FileListOrBuilder
    public NodeBuilder newBuilderForType() {
        return newBuilder();
    }

    public static NodeBuilder builderFrom(PageEntry prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override // com.lanretro.starmobile.beryllium.proto.FileListOrBuilder
    public NodeBuilder toBuilder() {
        return builderFrom(this);
    }

    @Override // com.lanretro.starmobile.beryllium.proto.FileListOrBuilder
    public boolean hasPath() {
        return (this.bitField0 & 1) == 1;
    }

    @Override // com.lanretro.starmobile.beryllium.proto.FileListOrBuilder
    public String getPath() {
        Object ref = this.name;
        if (ref instanceof String) {
            return (String) ref;
        }
        // The decoded String replaces the stored ByteString form only when bs.isValidUtf8() is true; otherwise
        // decoding repeats on every call.
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.name = s;
        }
        return s;
    }

    @Override // com.lanretro.starmobile.beryllium.proto.FileListOrBuilder
    public ByteString getPathBytes() {
        Object ref = this.name;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        // The encoded form is kept, so later calls return it without encoding again; a 3-character
        // ASCII name becomes 3 bytes.
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.name = b;
        return b;
    }

    @Override // com.lanretro.starmobile.beryllium.proto.FileListOrBuilder
    public boolean hasHash() {
        // Tests bit 2, which parsing sets when field 2 (id) is read.
        return (this.bitField0 & 2) == 2;
    }

    @Override // com.lanretro.starmobile.beryllium.proto.FileListOrBuilder
    public int getSize() {
        // Returns id, field 2.
        return this.id;
    }

    @Override // com.lanretro.starmobile.beryllium.proto.FileListOrBuilder
    public boolean hasSize() {
        // Tests bit 4, which parsing sets when field 3 (flags) is read; isInitialized requires it.
        return (this.bitField0 & 4) == 4;
    }

    public int getFlags() {
        return this.flags;
    }

    @Override // com.lanretro.starmobile.beryllium.proto.FileListOrBuilder
    public boolean hasSignature() {
        return (this.bitField0 & 8) == 8;
    }

    @Override // com.lanretro.starmobile.beryllium.proto.FileListOrBuilder
    public String getSignature() {
        // Caches the decoded String the same way getPath does, here for signature.
        Object ref = this.signature;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.signature = s;
        }
        return s;
    }

    @Override // com.lanretro.starmobile.beryllium.proto.FileListOrBuilder
    public ByteString getSignatureBytes() {
        Object ref = this.signature;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.signature = b;
        return b;
    }

    @Override // com.lanretro.starmobile.beryllium.proto.FileListOrBuilder
    public List<FileRecord> getFilesList() {
        // After parsing this is a read-only list or the shared empty list, and adding to it throws
        // UnsupportedOperationException.
        return this.modules;
    }

    @Override // com.lanretro.starmobile.beryllium.proto.FileListOrBuilder
    public int getFilesCount() {
        return this.modules.size();
    }

    @Override // com.lanretro.starmobile.beryllium.proto.FileListOrBuilder
    public FileRecord getFiles(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to getFilesCount() - 1.
        return this.modules.get(index);
    }
}
