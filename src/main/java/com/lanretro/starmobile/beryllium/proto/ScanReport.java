/*
 * Represents a protobuf-lite message with ten optional fields: four integers (fields 2 and 7
 * zigzag-encoded), three nested messages, a boolean and two strings. One constructor parses it
 * from a CodedInputStream, setting bitField0 bits as fields arrive and merging a nested message
 * that appears more than once; builders fill it through the static setters. getSerializedSize and
 * writeTo read the same bits, so only marked fields are counted and written. isInitialized needs
 * fields 2 and 3 and checks each present nested message. Both isInitialized and getSerializedSize
 * cache their results in memo fields that start at -1.
 */
package com.lanretro.starmobile.beryllium.proto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

import app.parser.beryllium.ScanReportParser;
import app.parser.beryllium.BerylliumPlaceholder;

import java.io.IOException;

/**
 * Message with ten optional fields. Bit (1 << (n-1)) of bitField0 marks field n, up to 0x200 for
 * field 10 (description). Fields 4 to 6 are nested messages, and fields 9 and 10 are strings held
 * as either String or ByteString.
 */
public final  class ScanReport extends GeneratedMessageLite
        implements SettingsOrBuilder {
    public static final long serialVersionUID = 0L;
    public static Parser<ScanReport> PARSER = new ScanReportParser();
    /**
     * Created with the noInit constructor; the static block then gives its nested fields their
     * types' default instances instead of null.
     */
    public static final ScanReport DEFAULT_INSTANCE = new ScanReport(true);
    public byte memoizedIsInitialized;
    public int memoizedSerializedSize;
    /**
     * Presence bits 0x1 through 0x200 mark fields 1 through 10: count, code, rank, header, meta,
     * detail, index, flag, label and description.
     */
    public int bitField0;
    /**
     * Field 10, held as a String or ByteString and exposed through the Host accessors.
     */
    public Object description;
    /**
     * Field 9, held as a String or ByteString and exposed through the Trace accessors.
     */
    public Object label;
    /**
     * Field 8, a bool whose presence bit is 0x80.
     */
    public boolean flag;
    /**
     * Field 7, a zigzag-encoded sint32 exposed as getRetries.
     */
    public int index;
    /**
     * Field 6, a nested ChunkSize exposed as getOption.
     */
    public ChunkSize detail;
    /**
     * Field 5, a nested FileStats exposed as getFilter.
     */
    public FileStats meta;
    /**
     * Field 4, a nested PairValue exposed as getSettings; hasTimeout tests its presence.
     */
    public PairValue header;
    /**
     * Field 3, exposed as getCount and required by isInitialized.
     */
    public int rank;
    /**
     * Field 2, a zigzag-encoded sint32 exposed as getLevel and required by isInitialized.
     */
    public int code;
    /**
     * Field 1, a plain varint exposed as getMode.
     */
    public int count;

    static {
        // Without this call, the default instance's nested and string fields would stay null, and
        // getSettings on it would return null.
        DEFAULT_INSTANCE.initFields();
    }

    /**
     * Field values are not copied here; both caches start at -1.
     */
    public ScanReport(GeneratedMessageLite.Builder builder) {
        super(builder);
        this.memoizedIsInitialized=-1;
        this.memoizedSerializedSize=-1;
    }

    public ScanReport(GeneratedMessageLite.Builder builder, BerylliumPlaceholder unused) {
        this(builder);
    }

    /**
     * The flag is ignored, so fields keep Java defaults until initFields runs.
     */
    public ScanReport(boolean noInit) {
        this.memoizedIsInitialized=-1;
        this.memoizedSerializedSize=-1;
    }

    public static ScanReport getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }


    /**
     * Nested fields start as their types' default instances, so their getters return those
     * defaults rather than null; bitField0 is left untouched.
     */
    private void initFields() {
        this.count=0;
        this.code=0;
        this.rank=0;
        this.header=PairValue.getDefaultInstance();
        this.meta=FileStats.getDefaultInstance();
        this.detail=ChunkSize.getDefaultInstance();
        this.index=0;
        this.flag=false;
        this.label="";
        this.description="";
    }

    // Reads tagged fields until the end tag or an unknown field that is not kept;
    // nested messages already present are merged with the newly read ones.
    public ScanReport(CodedInputStream input,ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized=-1;
        this.memoizedSerializedSize=-1;
        // Defaults are set first, so absent fields read as zero, false, empty or a default
        // message.
        initFields();
        boolean done=false;
        try {
            while (!done) {
                int tag=input.readTag();


                // Each tag is the field number times 8 plus the wire type: 16 is field 2 varint,
                // 34 is field 4 length-delimited (4*8+2) and 64 is field 8 varint. A scalar seen
                // twice keeps its last value.
                switch (tag) {
                    case 0:
                        done=true;
                        break;
                    default:
                        // Unknown fields are skipped; a false result, given for an end-group tag,
                        // ends the message.
                        if (input.skipField(tag)) {
                            continue;
                        }

                        done = true;
                        break;
                    case 8:
                        this.bitField0|=1;
                        this.count=input.readRawVarint32();
                        break;
                    case 16:
                        this.bitField0|=2;
                        // Zigzag decoding maps raw values 0, 1, 2 and 3 to 0, -1, 1 and -2.
                        this.code=input.readSInt32();
                        break;
                    case 24:
                        this.bitField0|=4;
                        this.rank=input.readRawVarint32();
                        break;


                    case 34:
                        HeaderBuilder subBuilder=null;

                        // A builder is made only if field 4 was already read earlier in this same
                        // input.
                        if ((this.bitField0&0x8)==8) {
                            subBuilder=this.header.toBuilder();
                        }

                        // Parses the length-delimited bytes as a whole PairValue.
                        this.header= input.readMessage(PairValue.PARSER,extensionRegistry);

                        if (subBuilder!=null) {
                            // Overlays the new message on a copy of the earlier one. If the first
                            // occurrence set one subfield and the second set another, the result
                            // holds both; a subfield set in both takes the second value.
                            subBuilder.mergeFrom(this.header);
                            this.header=subBuilder.buildPartialMessage();
                        }

                        // The bit is set after the read, so the check above sees only earlier
                        // occurrences.
                        this.bitField0|=8;
                        break;


                    case 42:
                        TripleBuilder subBuilder1=null;

                        if ((this.bitField0&0x10)==16) {
                            subBuilder1=this.meta.toBuilder();
                        }

                        // Same merge as field 4, for the FileStats field.
                        this.meta= input.readMessage(FileStats.PARSER,extensionRegistry);

                        if (subBuilder1!=null) {
                            subBuilder1.mergeFrom(this.meta);
                            this.meta=subBuilder1.buildPartialImpl();
                        }

                        this.bitField0|=16;
                        break;


                    case 50:
                        CounterBuilder subBuilder2=null;

                        if ((this.bitField0&0x20)==32) {
                            subBuilder2=this.detail.toBuilder();
                        }

                        // Same merge again, for the ChunkSize field.
                        this.detail= input.readMessage(ChunkSize.PARSER,extensionRegistry);

                        if (subBuilder2!=null) {
                            subBuilder2.mergeFrom(this.detail);
                            this.detail=subBuilder2.buildPartialImpl();
                        }

                        this.bitField0|=32;
                        break;
                    case 56:
                        this.bitField0|=64;
                        this.index=input.readSInt32();
                        break;
                    case 64:
                        this.bitField0|=128;
                        // readBool reads a varint and treats any nonzero value as true.
                        this.flag=input.readBool();
                        break;
                    case 74:
                        this.bitField0|=256;
                        this.label=input.readBytes();
                        break;
                    case 82:
                        this.bitField0|=512;
                        // Both string fields stay as ByteStrings until a String getter decodes
                        // them.
                        this.description=input.readBytes();
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly parsed message to the exception for the caller.
            e.setUnfinishedMessage(this);

            throw e;
        } catch (IOException e) {
            // Other I/O failures are wrapped so only InvalidProtocolBufferException escapes, again
            // carrying the partial message.
            InvalidProtocolBufferException exc=new InvalidProtocolBufferException(e.getMessage());

            exc.setUnfinishedMessage(this);

            throw exc;
        } finally {
            // Runs whether parsing finished or failed.
            makeExtensionsImmutable();
        }
    }

    public ScanReport(CodedInputStream input,ExtensionRegistryLite extensionRegistry,BerylliumPlaceholder unused) throws InvalidProtocolBufferException {
        this(input,extensionRegistry);
    }


    @Override
    public Parser<ScanReport> getParserForType() {
        return PARSER;
    }

    public static RequestBuilder newBuilder() {
        return RequestBuilder.newBuilder();
    }

    public static RequestBuilder newBuilder(ScanReport prototype) {
        // Returns an empty builder with the prototype merged in.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public RequestBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public RequestBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    public ScanReport getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * These static functions write one field directly and return the value. None of them sets a
     * presence bit, so callers pair them with setBitField0. setMode writes count (field 1).
     */
    public static int setMode(ScanReport message, int value) {
        message.count=value;
        return value;
    }

    /**
     * Writes header (field 4).
     */
    public static PairValue setSettings(ScanReport message, PairValue value) {
        message.header=value;
        return value;
    }

    /**
     * Writes detail (field 6).
     */
    public static ChunkSize setOption(ScanReport message, ChunkSize value) {
        message.detail=value;
        return value;
    }

    /**
     * Writes meta (field 5).
     */
    public static FileStats setFilter(ScanReport message, FileStats value) {
        message.meta=value;
        return value;
    }

    public static Object setTrace(ScanReport message, Object value) {
        message.label=value;
        return value;
    }

    public static boolean setVerbose(ScanReport message, boolean value) {
        message.flag=value;
        return value;
    }

    /**
     * Writes code (field 2).
     */
    public static int setLevel(ScanReport message, int value) {
        message.code=value;
        return value;
    }

    public static Object getTraceRef(ScanReport message) {
        return message.label;
    }

    public static Object setHost(ScanReport message, Object value) {
        message.description=value;
        return value;
    }

    /**
     * Writes rank (field 3).
     */
    public static int setCount(ScanReport message, int value) {
        message.rank=value;
        return value;
    }

    public static Object getHostRef(ScanReport message) {
        return message.description;
    }

    /**
     * Writes index (field 7).
     */
    public static int setRetries(ScanReport message, int value) {
        message.index=value;
        return value;
    }

    /**
     * Replaces the whole mask, so existing bits must be included in the value.
     */
    public static int setBitField0(ScanReport message, int value) {
        message.bitField0=value;
        return value;
    }

    @Override
    public boolean hasMode() {
        return (this.bitField0&0x1)==1;
    }


    @Override
    public int getMode() {
        return this.count;
    }

    @Override
    public boolean hasLevel() {
        return (this.bitField0&0x2)==2;
    }


    @Override
    public int getLevel() {
        return this.code;
    }

    @Override
    public boolean hasCount() {
        return (this.bitField0&0x4)==4;
    }


    @Override
    public int getCount() {
        return this.rank;
    }

    @Override
    public boolean hasTimeout() {
        // Bit 0x8 marks field 4, header.
        return (this.bitField0&0x8)==8;
    }

    @Override
    public PairValue getSettings() {
        return this.header;
    }

    @Override
    public boolean hasFilter() {
        return (this.bitField0&0x10)==16;
    }

    @Override
    public FileStats getFilter() {
        return this.meta;
    }

    @Override
    public boolean hasOption() {
        return (this.bitField0&0x20)==32;
    }

    @Override
    public ChunkSize getOption() {
        return this.detail;
    }

    @Override
    public boolean hasRetries() {
        return (this.bitField0&0x40)==64;
    }

    @Override
    public int getRetries() {
        return this.index;
    }

    @Override
    public boolean hasBackoff() {
        // Bit 0x80 marks field 8, flag.
        return (this.bitField0&0x80)==128;
    }

    @Override
    public boolean hasVerbose() {
        return this.flag;
    }

    @Override
    public boolean hasTrace() {
        return (this.bitField0&0x100)==256;
    }

    /**
     * Decodes a ByteString label with toStringUtf8 and stores the String back only when the bytes
     * are valid UTF-8.
     */
    @Override
    public String getTraceString() {
        Object ref=this.label;

        if ((ref instanceof String)) {
            return (String)ref;
        }

        ByteString bs=(ByteString)ref;

        String s=bs.toStringUtf8();

        if (bs.isValidUtf8()) {
            this.label=s;
        }

        return s;
    }

    @Override
    public ByteString getTraceBytes() {
        Object ref=this.label;

        // Encodes a String label once and keeps the ByteString for getSerializedSize and writeTo.
        if ((ref instanceof String)) {
            ByteString b=ByteString.copyFromUtf8((String)ref);

            this.label=b;
            return b;
        }

        return(ByteString)ref;
    }

    @Override
    public boolean hasHost() {
        return (
                this.bitField0&0x200)==512;
    }

    @Override
    public String getHostString() {
        // Same decode-and-cache pattern as getTraceString, for description (field 10).
        Object ref=this.description;

        if ((ref instanceof String)) {
            return(
                    String)ref;
        }

        ByteString bs=(
                ByteString)ref;

        String s=bs.toStringUtf8();

        if (bs.isValidUtf8()) {
            this.description=s;
        }

        return s;
    }

    @Override
    public ByteString getHostBytes() {
        Object ref=this.description;

        if ((ref instanceof String)) {
            ByteString b=ByteString.copyFromUtf8((String)ref);

            this.description=b;
            return b;
        }

        return(ByteString)ref;
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized=this.memoizedIsInitialized;

        if (isInitialized==1) return true;

        if (isInitialized==0) return false;

        // Fields 2 and 3 are required. For example, a message with only field 1 set caches 0 and
        // returns false.
        if (!hasLevel()) {
            this.memoizedIsInitialized=0;
            return false;
        }

        if (!hasCount()) {
            this.memoizedIsInitialized=0;
            return false;
        }

        // A nested message is checked only when its bit is set; an absent one holds a default
        // instance and is skipped.
        if (hasTimeout() && !getSettings().isInitialized()) {
            this.memoizedIsInitialized=0;
            return false;
        }

        if (hasFilter() && !getFilter().isInitialized()) {
            this.memoizedIsInitialized=0;
            return false;
        }

        if (hasOption() && !getOption().isInitialized()) {
            this.memoizedIsInitialized=0;
            return false;
        }

        // Cached, so repeated calls skip the nested checks.
        this.memoizedIsInitialized=1;return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Called for its side effects: it fills memoizedSerializedSize and turns set string fields
        // into their ByteString form before any bytes are written.
        getSerializedSize();

        // Fields are written in ascending number, matching the order getSerializedSize counts
        // them.
        if ((this.bitField0&0x1)==1) {
            output.writeUInt32(1,this.count);
        }

        if ((this.bitField0&0x2)==2) {
            // The zigzag form keeps small negatives short: code -1 is written as tag 0x10 and then
            // 0x01.
            output.writeSInt32(2,this.code);
        }

        if ((this.bitField0&0x4)==4) {
            output.writeUInt32(3,this.rank);
        }

        if ((this.bitField0&0x8)==8) {
            // Writes the tag, the nested message's size and then its bytes.
            output.writeMessage(4,this.header);
        }

        if ((this.bitField0&0x10)==16) {
            output.writeMessage(5,this.meta);
        }

        if ((this.bitField0&0x20)==32) {
            output.writeMessage(6,this.detail);
        }

        if ((this.bitField0&0x40)==64) {
            output.writeSInt32(7,this.index);
        }

        if ((this.bitField0&0x80)==128) {
            // Writes tag 0x40 and then 0x01 or 0x00.
            output.writeBool(8,this.flag);
        }

        if ((this.bitField0&0x100)==256) {
            // Uses the ByteString cached during getSerializedSize.
            output.writeBytes(9,getTraceBytes());
        }

        if ((
                this.bitField0&0x200)==512) {
            output.writeBytes(10,getHostBytes());
        }
    }

    @Override
    public int getSerializedSize() {
        int size=this.memoizedSerializedSize;

        // Any value other than -1 is returned without recounting.
        if (size!=-1) return size;

        size=0;

        if ((this.bitField0&0x1)==1) {
            size+=CodedOutputStream.computeUInt32Size(1,this.count);
        }

        if ((this.bitField0&0x2)==2) {
            // For example, code -1 zigzags to 1 and adds 2 bytes: one tag byte and one value byte.
            size+=CodedOutputStream.computeSInt32Size(2,this.code);
        }

        if ((this.bitField0&0x4)==4) {
            size+=CodedOutputStream.computeUInt32Size(3,this.rank);
        }

        if ((this.bitField0&0x8)==8) {
            // Adds the tag, a length varint and the nested message's own serialized size.
            size+=CodedOutputStream.computeMessageSize(4,this.header);
        }

        if ((
                this.bitField0&0x10)==16) {
            size+=CodedOutputStream.computeMessageSize(5,this.meta);
        }

        if ((
                this.bitField0&0x20)==32) {
            size+=CodedOutputStream.computeMessageSize(6,this.detail);
        }

        if ((
                this.bitField0&0x40)==64) {
            size+=CodedOutputStream.computeSInt32Size(7,this.index);
        }

        if ((
                this.bitField0&0x80)==128) {
            // A bool always adds 2 bytes: one tag byte and one value byte.
            size+=CodedOutputStream.computeBoolSize(8,this.flag);
        }

        if ((this.bitField0&0x100)==256) {
            // Turns a String label into a ByteString as a side effect, which writeTo then reuses.
            size+=CodedOutputStream.computeBytesSize(9,getTraceBytes());
        }

        if ((
                this.bitField0&0x200)==512) {
            size+=CodedOutputStream.computeBytesSize(10,getHostBytes());
        }

        // Stored for later calls, including the one at the start of writeTo.
        this.memoizedSerializedSize=size;
        return size;
    }

    @Override
    public Object writeReplace() throws java.io.ObjectStreamException {
        // Delegates Java serialization to the superclass replacement.
        return super.writeReplace();
    }
}
