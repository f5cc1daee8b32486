/*
 * Holds one protocol-buffer message of eight fields and converts it between wire bytes and Java
 * fields. The stream constructor reads tags until the input ends. It marks each present scalar
 * field in bitField and gathers the repeated chunk messages into a list that is made read-only
 * once parsing stops. getSerializedSize and writeTo walk the same fields in field-number order and
 * consult bitField, so only present scalars are emitted. The three text-like fields may hold a
 * String or a ByteString and are turned into bytes on demand. Static setters let outside code
 * assign fields directly, and DEFAULT_INSTANCE supplies the all-default message.
 */
package com.lanretro.starmobile.ahoy.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import app.parser.ahoy.DeviceReportParser;
import app.parser.ahoy.AhoyPlaceholder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("rawtypes")
public final class DeviceReport extends GeneratedMessageLite implements ReportOrBuilder {
    /**
     * Returned by getParserForType, so generic protobuf code that parses a DeviceReport goes
     * through this object.
     */
    public static Parser<DeviceReport> PARSER = new DeviceReportParser();
    
    /**
     * Parses one message from the stream; any failure surfaces as InvalidProtocolBufferException
     * carrying the partly filled message.
     */
    public DeviceReport(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        try {
            // Defaults must be in place before the loop, because any field absent from the input
            // keeps these values.
            initFields();

            boolean done = false;
            // Local flag for the repeated field: bit 0x20 means chunks has already been swapped
            // for a fresh mutable list. It is separate from bit 0x20 of bitField, which marks
            // expiration.
            int mutableBits = 0;

            try {
                while(!done) {
                    int unknownTag = 0;

                    // Each tag is the field number shifted left three bits plus the wire type. For
                    // example, 8 is field 1 as a varint and 18 is field 2 as length-delimited
                    // bytes; 0 means the input is exhausted.
                    int tag = input.readTag();

                    switch(tag) {

                    case 8:
                        bitField |= 1;
                        // Field 1 is read as a raw 32-bit varint, matching the uint32 encoding
                        // that writeTo uses.
                        numberReports = input.readRawVarint32();
                        continue;

                    case 18:
                        bitField |= 2;
                        classification = input.readBytes();
                        continue;

                    case 26:
                        bitField |= 4;
                        // Stored as a ByteString, although initFields puts a String here;
                        // getCallerTypeBytes handles both forms.
                        callerType = input.readBytes();
                        continue;
                    case 32:
                        bitField |= 8;
                        numberBlocks = input.readRawVarint32();
                        continue;
                    case 42:
                        bitField |= 0x10;
                        source = input.readBytes();
                        continue;
                    case 50:
                        // The first chunk replaces the shared immutable empty list with an
                        // ArrayList, and later chunks append to it. Chunks get no presence bit,
                        // only the list.
                        if((mutableBits & 0x20) != 32)
                        {
                            chunks = new ArrayList<>();
                            mutableBits |= 0x20;
                        }
                        chunks.add(input.readMessage(ChunkRecord.PARSER, extensionRegistry));
                        continue;
                    case 56:
                        bitField |= 0x20;
                        // Field 7 takes bit 0x20 because field 6 uses none, so from here on bits
                        // no longer follow field numbers: expiration is 0x20 and formatVersion is
                        // 0x40.
                        expiration = input.readRawVarint32();
                        continue;
                    case 66:
                        bitField |= 0x40;
                        formatVersion = input.readBytes();
                        continue;

                    // Unknown fields are skipped and dropped; skipField returns false for an
                    // end-group tag, which also stops the loop.
                    default:
                        unknownTag = tag;
                        if(!input.skipField(unknownTag))
                            done = true;
                        continue;
                    case 0:
                        done = true;
                        continue;

                    }
                }
            }
            catch(InvalidProtocolBufferException invalidprotocolbufferexception) {
                // Attaching the partly built message lets a caller inspect what was read before
                // the failure.
                invalidprotocolbufferexception.setUnfinishedMessage(this);
                throw invalidprotocolbufferexception;
            }
            catch(IOException ioexception) {
                // Plain I/O errors are rewrapped, so callers see a single exception type.
                InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(ioexception.getMessage());
                wrapped.setUnfinishedMessage(this);
                throw wrapped;
            }
            finally {
                // Runs on success and failure alike, so whenever the chunks list was built here it
                // is exposed read-only afterwards.
                if((mutableBits & 0x20) == 32)
                    chunks = Collections.unmodifiableList(chunks);
                makeExtensionsImmutable();
            }
        } catch (Throwable thrown) {
            // The constructor declares no checked exceptions, so sneakyThrow rethrows the protocol
            // exception unchanged instead of wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Delegates to the two-argument form; the placeholder argument is ignored.
     */
    public DeviceReport(CodedInputStream input, ExtensionRegistryLite extensionRegistry, AhoyPlaceholder placeholder) {
        this(input, extensionRegistry);
    }

    public DeviceReport(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    public DeviceReport(GeneratedMessageLite.Builder builder, AhoyPlaceholder placeholder) {
        this(builder);
    }
    
    /**
     * Fills every field with its default but leaves bitField untouched, so all presence checks
     * stay false until parsing sets bits.
     */
    private void initFields() {
        numberReports = 0;
        classification = ByteString.EMPTY;
        callerType = "";
        numberBlocks = 0;
        source = "";
        chunks = Collections.emptyList();
        expiration = 0;
        formatVersion = "";
    }
    
    @Override
    public int getNumberReports() {
        return numberReports;
    }
    
    @Override
    public ByteString getClassificationBytes() {
        return classification;
    }
    
    @Override
    public boolean hasClassification() {
        return (bitField & 2) == 2;
    }
    
    @Override
    public boolean hasCallerType() {
        return (bitField & 4) == 4;
    }
    
    @Override
    public ByteString getCallerTypeBytes() {
        // The field holds either a String or a ByteString. A String is encoded as UTF-8 once, and
        // the ByteString is cached back into the field so later calls and size computations reuse
        // it.
        Object obj = callerType;

        if(obj instanceof String)
        {
            ByteString byteString = ByteString.copyFromUtf8((String)obj);
            callerType = byteString;
            return byteString;
        } else
        {
            return (ByteString)obj;
        }
    }
    
    @Override
    public ByteString getSourceBytes() {
        // Same lazy String-to-ByteString conversion and caching as getCallerTypeBytes.
        Object obj = source;

        if(obj instanceof String)
        {
            ByteString byteString = ByteString.copyFromUtf8((String)obj);
            source = byteString;
            return byteString;
        } else
        {
            return (ByteString)obj;
        }
    }
    
    @Override
    public boolean hasSource() {
        return (bitField & 0x10) == 16;
    }
    
    @Override
    public int getNumberBlocks() {
        return numberBlocks;
    }
    
    @Override
    public boolean hasTopic() {
        // Tests bit 8, which is set when field 4, numberBlocks, is read.
        return (bitField & 8) == 8;
    }
    
    @Override
    public boolean hasExpiration() {
        return (bitField & 0x20) == 32;
    }
    
    @Override
    public int getExpiration() {
        return expiration;
    }

    @Override
    public boolean hasFormatVersion() {
        return (bitField & 0x40) == 64;
    }

    @Override
    public ByteString getFormatVersionBytes()
    {
        Object obj = formatVersion;

        if(obj instanceof String)
        {
            ByteString byteString = ByteString.copyFromUtf8((String)obj);
            
             formatVersion = byteString;
             return byteString;
        }
        else
        {
            return (ByteString)obj;
        }
    }
    
    @Override
    @SuppressWarnings("unchecked")
    public final boolean isInitialized() {
        // -1 means not yet checked. The first call stores 1 without examining anything, so this
        // message always reports itself initialized.
        byte memoized = memoizedIsInitialized;
        boolean initialized = false;
        
        if(memoized != -1)
            return memoized == 1 ? true : initialized;
         
        memoizedIsInitialized = 1;
        
        return true;
    }
    
    @Override
    public void writeTo(CodedOutputStream coded) throws java.io.IOException {
        try {
            // Called first to compute and cache the sizes of this message and, through
            // computeMessageSize, of each chunk, so the length prefixes that writeMessage emits
            // come from cached values.
            getSerializedSize();
            
            if((bitField & 1) == 1)
                coded.writeUInt32(1, numberReports);

            if((bitField & 2) == 2)
                coded.writeBytes(2, classification);

            if((bitField & 4) == 4)
                coded.writeBytes(3, getCallerTypeBytes());

            if((bitField & 8) == 8)
                coded.writeUInt32(4, numberBlocks);

            if((bitField & 0x10) == 16)
                coded.writeBytes(5, getSourceBytes());
            
            // Every chunk is written regardless of bitField; an empty list writes nothing.
            int i = 0;
            
            for(i = 0; i < chunks.size(); i++)
                coded.writeMessage(6, chunks.get(i));

            if((bitField & 0x20) == 32)
                coded.writeUInt32(7, expiration);
            
            if((bitField & 0x40) == 64)
                coded.writeBytes(8, getFormatVersionBytes());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Parser<DeviceReport> getParserForType() {
        return PARSER;
    }
    
    @Override
    public int getSerializedSize() {
        // -1 marks the size as not yet computed. Once stored, the value is returned as is, so
        // fields changed afterwards through the static setters are not reflected in it.
        int i = memoizedSerializedSize;

        if(i != -1)
            return i;
       
        i = 0;
        
        // Example: numberReports 5 with bit 1 set adds 2 bytes, one for tag 8 and one for the
        // varint 5.
        if((bitField & 1) == 1)
            i += CodedOutputStream.computeUInt32Size(1, numberReports);
        
        if((bitField & 2) == 2)
            i += CodedOutputStream.computeBytesSize(2, classification);
        
        if((bitField & 4) == 4)
            i += com.google.protobuf.CodedOutputStream.computeBytesSize(3, getCallerTypeBytes());
        if((bitField & 8) == 8)
            i += CodedOutputStream.computeUInt32Size(4, numberBlocks);
        if((bitField & 0x10) == 16)
            i += com.google.protobuf.CodedOutputStream.computeBytesSize(5, getSourceBytes());
        
        for(int j = 0; j < chunks.size(); j++)
            i += com.google.protobuf.CodedOutputStream.computeMessageSize(6, chunks.get(j));

        if((bitField & 0x20) == 32)
            i += CodedOutputStream.computeUInt32Size(7, expiration);
        if((bitField & 0x40) == 64)
            i += com.google.protobuf.CodedOutputStream.computeBytesSize(8, getFormatVersionBytes());
        memoizedSerializedSize = i;
        return i;
    }
    
    public static ScanResultBuilder newBuilder() {
        return ScanResultBuilder.newBuilder();
    }
    
    @Override
    public ScanResultBuilder newBuilderForType() {
        return newBuilder();
    }
    
    /**
     * Copies this message's fields into a fresh builder; toBuilder does this for the current
     * instance.
     */
    public static ScanResultBuilder newBuilder(DeviceReport deviceReport)
    {
        return newBuilder().mergeFrom(deviceReport);
    }
    
    @Override
    public ScanResultBuilder toBuilder()
    {
        return newBuilder(this);
    }

    @Override
    public Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Returns the same object on every call; it holds the initFields defaults with no presence
     * bits set.
     */
    public static DeviceReport getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }
    
    @Override
    public DeviceReport getDefaultInstanceForType()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Presence bits: 1 numberReports, 2 classification, 4 callerType, 8 numberBlocks, 0x10 source,
     * 0x20 expiration, 0x40 formatVersion.
     */
    public int bitField;
    /**
     * Holds a String or a ByteString, as do source and callerType; read it through
     * getFormatVersionBytes to get bytes.
     */
    public Object formatVersion;
    public int numberBlocks;
    public Object source;
    public ByteString classification;
    /**
     * Built with the boolean constructor, which neither parses nor calls initFields; the static
     * block below fills in the defaults.
     */
    public static final DeviceReport DEFAULT_INSTANCE = new DeviceReport(true);
    public List<ChunkRecord> chunks;
    public static final long serialVersionUID = 0L;
    /**
     * -1 until isInitialized first runs, then 1.
     */
    public byte memoizedIsInitialized = -1;
    public int expiration;
    public Object callerType;
    public int numberReports;
    /**
     * -1 until getSerializedSize first runs.
     */
    public int memoizedSerializedSize = -1;

    static {
        DEFAULT_INSTANCE.initFields();
    }
    
    public DeviceReport(boolean flag)
    {
    }

    /**
     * Assigns the field directly without touching bitField. A caller must also set the matching
     * presence bit through setBitField, or the value is neither reported by its has method nor
     * serialized. Each setter returns the value it stored.
     */
    public static int setNumberReports(DeviceReport report, int numberReports) {
        report.numberReports = numberReports;
        return numberReports;
    }

    public static ByteString setClassification(DeviceReport report, ByteString classification) {
        report.classification = classification;
        return classification;
    }

    public static Object setCallerType(DeviceReport report, Object callerType) {
        report.callerType = callerType;
        return callerType;
    }

    /**
     * Stores the list as given, with no copy or freezing; every element is serialized as field 6.
     */
    @SuppressWarnings("unchecked")
    public static List setChunks(DeviceReport report, List chunks) {
        report.chunks = chunks;
        return chunks;
    }

    public static int setNumberBlocks(DeviceReport report, int numberBlocks) {
        report.numberBlocks = numberBlocks;
        return numberBlocks;
    }

    /**
     * Returns the raw stored object, which may be a String or a ByteString.
     */
    public static Object getCallerType(DeviceReport report) {
        return report.callerType;
    }

    public static Object setSource(DeviceReport report, Object source) {
        report.source = source;
        return source;
    }

    public static int setExpiration(DeviceReport report, int expiration) {
        report.expiration = expiration;
        return expiration;
    }

    public static Object getSource(DeviceReport report) {
        return report.source;
    }

    public static Object setFormatVersion(DeviceReport report, Object formatVersion) {
        report.formatVersion = formatVersion;
        return formatVersion;
    }

    public static int setBitField(DeviceReport report, int bitField) {
        report.bitField = bitField;
        return bitField;
    }

    public static List getChunks(DeviceReport report) {
        return report.chunks;
    }

    public static Object getFormatVersion(DeviceReport report) {
        return report.formatVersion;
    }
   
    @Override
    public boolean hasNumberHash() {
        // Tests bit 1, which is set when field 1, numberReports, is read.
        return (bitField & 1) == 1;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
