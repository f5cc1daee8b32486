/*
 * Represents a protobuf-lite message with nine optional integer, float and string fields. One
 * constructor parses it from a CodedInputStream, and builders fill it through the static setter
 * functions. Parsing sets bits in bitField0 as each field arrives, and getSerializedSize and
 * writeTo read those bits so that only marked fields are counted and written. String fields hold
 * empty Strings after initFields, ByteStrings after parsing or sizing, and Strings again once a
 * String getter finds valid UTF-8. isInitialized and getSerializedSize cache their results in memo
 * fields that start at -1, and writeTo calls getSerializedSize first.
 */
package com.lanretro.starmobile.beryllium.proto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

import app.parser.beryllium.FileInfo2Parser;
import app.parser.beryllium.BerylliumPlaceholder;

import java.io.IOException;

/**
 * Message with nine optional fields numbered 1 to 9. Bit (1 << (n-1)) of bitField0 records whether
 * field n was set, e.g. field 9 (notes) uses 0x100. String fields hold either a String or a ByteString
 * and switch form when read.
 */
public final class FileInfo2 extends GeneratedMessageLite
        implements AppInfoOrBuilder {
    public static final long serialVersionUID = 0L;
    public static Parser<FileInfo2> PARSER = new FileInfo2Parser();
    /**
     * Built with the noInit constructor, so its fields stay at Java defaults until the static
     * block runs initFields; static fields initialize in textual order, so PARSER and
     * DEFAULT_INSTANCE exist before that block runs.
     */
    public static final FileInfo2 DEFAULT_INSTANCE = new FileInfo2(true);
    /**
     * Tri-state cache for isInitialized: -1 means not yet checked, 0 means a required field is
     * missing, 1 means all required fields are present.
     */
    public byte memoizedIsInitialized;
    /**
     * Cached byte count from getSerializedSize; -1 means it has not been computed yet.
     */
    public int memoizedSerializedSize;
    /**
     * Presence bits 0x1 level, 0x2 priority, 0x4 title, 0x8 scale, 0x10 weight, 0x20 subtitle,
     * 0x40 author, 0x80 summary and 0x100 notes, matching field numbers 1 to 9.
     */
    public int bitField0;
    /**
     * Field 9. Like summary (8), author (7), subtitle (6) and title (3), it holds a String or a
     * ByteString; the getters cast to one or the other, so any other type fails with
     * ClassCastException.
     */
    public Object notes;
    public Object summary;
    public Object author;
    public Object subtitle;
    /**
     * Field 5, sized and written as a float after scale, and exposed as getRatio and setRatio.
     */
    public float weight;
    /**
     * Field 4, exposed as getWeight and setWeight.
     */
    public float scale;
    public Object title;
    /**
     * Field 2, read through getAppPid and tested by hasAppId.
     */
    public int priority;
    /**
     * Field 1, read through getAppVersion and tested by hasAppName; isInitialized requires it.
     */
    public int level;

    static {
        // The noInit constructor leaves the string fields null. Without this call, a string getter
        // on the default instance would cast null to ByteString and throw a NullPointerException on
        // bs.toStringUtf8().
        DEFAULT_INSTANCE.initFields();
    }

    /**
     * Field values are not copied here; both caches start at -1 so size and initialization are
     * computed on first use.
     */
    public FileInfo2(GeneratedMessageLite.Builder builder) {
        super(builder);
        this.memoizedIsInitialized=-1;
        this.memoizedSerializedSize=-1;
    }

    public FileInfo2(GeneratedMessageLite.Builder builder, BerylliumPlaceholder unused) {
        this(builder);
    }

    /**
     * The flag value is ignored, so all Object fields stay null and numbers stay 0 until
     * initFields runs.
     */
    public FileInfo2(boolean noInit) {
        this.memoizedIsInitialized=-1;
        this.memoizedSerializedSize=-1;
    }

    public static FileInfo2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public FileInfo2 getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Sets every field to its default without touching bitField0, so every presence bit stays
     * clear afterwards.
     */
    private void initFields() {
        this.level=0;
        this.priority=0;
        this.title="";
        this.scale=0.0F;
        this.weight=0.0F;
        this.subtitle="";
        this.author="";
        this.summary="";
        this.notes="";
    }

    // Reads tagged fields until the end tag or an unknown field that is not kept.
    public FileInfo2(CodedInputStream input,ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this.memoizedIsInitialized=-1;
        this.memoizedSerializedSize=-1;
        // Defaults are set first, so fields absent from the input read as zero or empty rather
        // than null.
        initFields();
        boolean done=false;
        try {
            while (!done) {
                int tag=input.readTag();

                // Each tag is the field number times 8 plus the wire type: 8 is field 1 varint, 26
                // is field 3 length-delimited (3*8+2) and 37 is field 4 fixed32 (4*8+5). A field
                // seen twice keeps its last value. The default branch comes first, but the switch
                // still matches the numbered cases before falling back to it.
                switch (tag) {
                    case 0:
                        done=true;
                        break;
                    default:
                        // skipField consumes an unknown field and returns true, so reading
                        // continues; it returns false for an end-group tag, which ends the message
                        // like tag 0.
                        if ( input.skipField(tag)) {
                            continue;
                        }

                        done=true;
                        break;
                    case 8:
                        this.bitField0|=1;
                        // Read as a plain varint; writeTo writes it back with writeUInt32.
                        this.level=input.readRawVarint32();
                        break;
                    case 16:
                        this.bitField0|=2;
                        this.priority=input.readRawVarint32();
                        break;
                    case 26:
                        this.bitField0|=4;
                        // Stored as raw bytes; UTF-8 decoding waits until getAppPathString is
                        // called.
                        this.title=input.readBytes();
                        break;
                    case 37:
                        this.bitField0|=8;
                        this.scale=input.readFloat();
                        break;
                    case 45:
                        this.bitField0|=16;
                        this.weight=input.readFloat();
                        break;
                    case 50:
                        this.bitField0|=32;
                        this.subtitle=input.readBytes();
                        break;
                    case 58:
                        this.bitField0|=64;
                        this.author=input.readBytes();
                        break;
                    case 66:
                        this.bitField0|=128;
                        this.summary=input.readBytes();
                        break;
                    case 74:
                        this.bitField0|=256;
                        this.notes=input.readBytes();
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches what has been parsed so far, so the caller can recover the partial message
            // from the exception.
            e.setUnfinishedMessage(this);

            throw e;
        } catch (IOException e) {
            // Other I/O failures are wrapped so the constructor throws only
            // InvalidProtocolBufferException, again carrying the partial message.
            InvalidProtocolBufferException exc=new InvalidProtocolBufferException(e.getMessage());

            exc.setUnfinishedMessage(this);

            throw exc;
        } finally {
            // Runs on success and on failure alike.
            makeExtensionsImmutable();
        }
    }

    public FileInfo2(CodedInputStream input,ExtensionRegistryLite extensionRegistry,BerylliumPlaceholder unused)
            throws InvalidProtocolBufferException {
        // The extra argument is ignored; parsing is done by the two-argument constructor.
        this(input,extensionRegistry);
    }

    @Override
    public Parser<FileInfo2> getParserForType() {
        return PARSER;
    }

    public static DocumentBuilder newBuilder() {
        return  DocumentBuilder.create();
    }

    public static DocumentBuilder newBuilder(FileInfo2 prototype) {
        // Starts from an empty builder and merges the prototype's fields into it.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public DocumentBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public DocumentBuilder toBuilder() {
        return newBuilder(this);
    }

    /**
     * These static functions write one field directly and return the value written. None of them
     * sets a presence bit, so a caller must also use setBitField0 before has methods,
     * getSerializedSize or writeTo see the field. setWeight writes scale (field 4).
     */
    public static float setWeight(FileInfo2 message, float value) {
        message.scale=value;
        return value;
    }

    /**
     * Writes level (field 1).
     */
    public static int setAppVersion(FileInfo2 message, int value) {
        message.level=value;
        return value;
    }

    /**
     * Writes title (field 3); the value must be a String or ByteString for the getters' casts to
     * succeed.
     */
    public static Object setAppPath(FileInfo2 message, Object value) {
        message.title=value;
        return value;
    }

    /**
     * Writes weight (field 5), which getRatio returns.
     */
    public static float setRatio(FileInfo2 message, float value) {
        message.weight=value;
        return value;
    }

    /**
     * Writes priority (field 2).
     */
    public static int setAppPid(FileInfo2 message, int value) {
        message.priority=value;
        return value;
    }

    /**
     * Returns title in whatever form it is held now, without conversion or caching.
     */
    public static Object getAppPathRef(FileInfo2 message) {
        return message.title;
    }

    public static Object setLabel(FileInfo2 message, Object value) {
        message.subtitle=value;
        return value;
    }

    /**
     * Replaces the whole mask, so existing bits must be included; for example, passing 0x4 after
     * 0x1 was set clears field 1.
     */
    public static int setBitField0(FileInfo2 message, int value) {
        message.bitField0=value;
        return value;
    }

    public static Object getLabelRef(FileInfo2 message) {
        return message.subtitle;
    }

    public static Object setDetail(FileInfo2 message, Object value) {
        message.author=value;
        return value;
    }

    public static Object getDetailRef(FileInfo2 message) {
        return message.author;
    }

    public static Object setSummary(FileInfo2 message, Object value) {
        message.summary=value;
        return value;
    }

    public static Object getSummaryRef(FileInfo2 message) {
        return message.summary;
    }

    public static Object setNote(FileInfo2 message, Object value) {
        message.notes=value;
        return value;
    }

    public static Object getNoteRef(FileInfo2 message) {
        return message.notes;
    }

    @Override
    public boolean hasAppName() {
        // Bit 0x1 is field 1, level.
        return (this.bitField0&0x1)==1;
    }

    @Override
    public int getAppVersion() {
        return this.level;
    }

    @Override
    public boolean hasAppId() {
        return (
                this.bitField0&0x2)==2;
    }

    @Override
    public int getAppPid() {
        return this.priority;
    }

    @Override
    public boolean hasAppPath() {
        return (
                this.bitField0&0x4)==4;
    }

    @Override
    public String getAppPathString() {
        // When the field holds a ByteString, it is converted with toStringUtf8(), and the String is cached back
        // only if bs.isValidUtf8() returns true; otherwise each call converts again.
        Object ref=this.title;

        // The value is already a String, so no decoding is needed.
        if ((ref instanceof String)) {
            return(
                    String)ref;
        }

        ByteString bs=(
                ByteString)ref;

        // toStringUtf8 substitutes replacement characters for malformed sequences, so invalid
        // bytes yield a lossy String that is not stored back.
        String s=bs.toStringUtf8();

        if (bs.isValidUtf8()) {
            this.title=s;
        }

        return s;
    }

    @Override
    public ByteString getAppPathBytes() {
        // A String is converted with ByteString.copyFromUtf8 and the result replaces it, so getSerializedSize and
        // writeTo reuse the same object instead of converting twice.
        Object ref=this.title;

        if ((ref instanceof String)) {
            // Encodes once and keeps the ByteString, so later Bytes calls return the same object.
            ByteString b=ByteString.copyFromUtf8((String)ref);

            this.title=b;
            return b;
        }

        // getSerializedSize and writeTo also use this for field 3.
        return(ByteString)ref;
    }

    @Override
    public boolean hasVendor() {
        return (
                this.bitField0&0x8)==8;
    }

    @Override
    public float getWeight() {
        return this.scale;
    }

    @Override
    public boolean hasEnabled() {
        return (
                this.bitField0&0x10)==16;
    }

    @Override
    public float getRatio() {
        return this.weight;
    }

    @Override
    public boolean hasLabel() {
        return (
                this.bitField0&0x20)==32;
    }

    /**
     * Same decode-and-cache pattern as getAppPathString, applied to subtitle (field 6).
     */
    @Override
    public String getLabelString() {
        Object ref=this.subtitle;

        if ((ref instanceof String)) {
            return(
                    String)ref;
        }

        ByteString bs=(
                ByteString)ref;

        String s=bs.toStringUtf8();

        if (bs.isValidUtf8()) {
            this.subtitle=s;
        }

        return s;
    }

    /**
     * Same encode-and-cache pattern as getAppPathBytes, for subtitle.
     */
    @Override
    public ByteString getLabelBytes() {
        Object ref=this.subtitle;

        if ((ref instanceof String)) {
            ByteString b=ByteString.copyFromUtf8((String)ref);

            this.subtitle=b;
            return b;
        }

        return(ByteString)ref;
    }

    @Override
    public boolean hasDetail() {
        return (
                this.bitField0&0x40)==64;
    }

    /**
     * Same pattern for author (field 7); getSummaryString and getNoteString below do the same for
     * fields 8 and 9.
     */
    @Override
    public String getDetailString() {
        Object ref=this.author;

        if ((ref instanceof String)) {
            return(
                    String)ref;
        }

        ByteString bs=(
                ByteString)ref;

        String s=bs.toStringUtf8();

        if (bs.isValidUtf8()) {
            this.author=s;
        }

        return s;
    }

    @Override
    public ByteString getDetailBytes() {
        Object ref=this.author;

        if ((ref instanceof String)) {
            ByteString b=ByteString.copyFromUtf8((String)ref);

            this.author=b;
            return b;
        }

        return(ByteString)ref;
    }

    @Override
    public boolean hasSummary() {
        return (
                this.bitField0&0x80)==128;
    }

    @Override
    public String getSummaryString() {
        Object ref=this.summary;

        if ((ref instanceof String)) {
            return(
                    String)ref;
        }

        ByteString bs=(
                ByteString)ref;

        String s=bs.toStringUtf8();

        if (bs.isValidUtf8()) {
            this.summary=s;
        }

        return s;
    }

    @Override
    public ByteString getSummaryBytes() {
        Object ref=this.summary;

        if ((ref instanceof String)) {
            ByteString b=ByteString.copyFromUtf8((String)ref);

            this.summary=b;
            return b;
        }

        return(ByteString)ref;
    }

    @Override
    public boolean hasNote() {
        return (
                this.bitField0&0x100)==256;
    }

    @Override
    public String getNoteString() {
        Object ref=this.notes;

        if ((ref instanceof String)) {
            return(
                    String)ref;
        }

        ByteString bs=(
                ByteString)ref;

        String s=bs.toStringUtf8();

        if (bs.isValidUtf8()) {
            this.notes=s;
        }

        return s;
    }

    @Override
    public ByteString getNoteBytes() {
        Object ref=this.notes;

        if ((ref instanceof String)) {
            ByteString b=ByteString.copyFromUtf8((String)ref);

            this.notes=b;
            return b;
        }

        return(ByteString)ref;
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized=this.memoizedIsInitialized;

        // Cached answers return at once; only -1 runs the check.
        if (isInitialized==1) return true;

        if (isInitialized==0) return false;

        // Field 1 is the only required field. For example, the default instance has bitField0 0,
        // so it caches 0 and reports false.
        if (!hasAppName()) {
            this.memoizedIsInitialized=0;
            return false;
        }

        this.memoizedIsInitialized=1;return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Called for its side effects: it fills memoizedSerializedSize and turns every set string
        // field into its ByteString form before any bytes are written.
        getSerializedSize();

        // Fields are written in ascending field number, the same order getSerializedSize counts
        // them.
        if ((this.bitField0&0x1)==1) {
            // For example, level 5 writes tag byte 0x08 and then 0x05.
            output.writeUInt32(1,this.level);
        }

        if ((this.bitField0&0x2)==2) {
            output.writeUInt32(2,this.priority);
        }

        if ((this.bitField0&0x4)==4) {
            // Returns the ByteString cached by getSerializedSize, so no second encoding happens.
            output.writeBytes(3,getAppPathBytes());
        }

        if ((this.bitField0&0x8)==8) {
            // Writes tag 0x25 and then four little-endian bytes.
            output.writeFloat(4,this.scale);
        }

        if ((this.bitField0&0x10)==16) {
            output.writeFloat(5,this.weight);
        }

        if ((this.bitField0&0x20)==32) {
            output.writeBytes(6,getLabelBytes());
        }

        if ((this.bitField0&0x40)==64) {
            output.writeBytes(7,getDetailBytes());
        }

        if ((this.bitField0&0x80)==128) {
            output.writeBytes(8,getSummaryBytes());
        }

        if ((
                this.bitField0&0x100)==256) {
            output.writeBytes(9,getNoteBytes());
        }
    }

    @Override
    public int getSerializedSize() {
        int size=this.memoizedSerializedSize;

        // Any value other than -1 is returned without recounting.
        if (size!=-1) return size;

        size=0;

        if ((this.bitField0&0x1)==1) {
            // For example, level 5 adds 2 bytes (one tag byte and one varint byte), while level
            // 300 adds 3.
            size+=CodedOutputStream.computeUInt32Size(1,this.level);
        }

        if ((this.bitField0&0x2)==2) {
            size+=CodedOutputStream.computeUInt32Size(2,this.priority);
        }

        if ((this.bitField0&0x4)==4) {
            // Adds the tag, a length varint and the bytes: for example, title "abc" adds 1 + 1 + 3
            // = 5. Calling getAppPathBytes here turns a String title into a ByteString as a side
            // effect.
            size+=CodedOutputStream.computeBytesSize(3,getAppPathBytes());
        }

        if ((this.bitField0&0x8)==8) {
            // A float always adds 5 bytes: one tag byte and four data bytes.
            size+=CodedOutputStream.computeFloatSize(4,this.scale);
        }

        if ((
                this.bitField0&0x10)==16) {
            size+=CodedOutputStream.computeFloatSize(5,this.weight);
        }

        if ((
                this.bitField0&0x20)==32) {
            size+=CodedOutputStream.computeBytesSize(6,getLabelBytes());
        }

        if ((
                this.bitField0&0x40)==64) {
            size+=CodedOutputStream.computeBytesSize(7,getDetailBytes());
        }

        if ((
                this.bitField0&0x80)==128) {
            size+=CodedOutputStream.computeBytesSize(8,getSummaryBytes());
        }

        if ((
                this.bitField0&0x100)==256) {
            size+=CodedOutputStream.computeBytesSize(9,getNoteBytes());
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
