/*
 * Holds a protocol-buffer message with a count, a status enum and two repeated nested-message
 * lists, and converts it between wire bytes and Java fields. The stream constructor reads tags
 * until the input ends and marks count and page in bitField when they are present. It gathers
 * Config and Envelope messages into lists that are made read-only once parsing stops.
 * getSerializedSize caches the byte total that writeTo relies on, and both emit fields 1 to 4 in
 * order. Static setters and getters give outside code direct field access, and DEFAULT_INSTANCE
 * carries the defaults.
 */
package com.lanretro.starmobile.ahoy.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import app.parser.ahoy.ScanResultParser;
import app.parser.ahoy.AhoyPlaceholder;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("rawtypes")
public final class ScanResult2 extends GeneratedMessageLite implements ReputationListOrBuilder {
    /**
     * Presence bits: 1 for count, 2 for page; the two lists have none.
     */
    public int bitField;
    public int count;
    public ResponseStatus page;
    public byte memoizedIsInitialized = -1;
    /**
     * Used by parseFrom and returned from getParserForType.
     */
    public static Parser<ScanResult2> PARSER = new ScanResultParser();


    public ScanResult2(GeneratedMessageLite.Builder builder)
    {
        super(builder);
    }

    public ScanResult2(GeneratedMessageLite.Builder builder, AhoyPlaceholder placeholder)
    {
        this(builder);
    }
    
    /**
     * Parses one message; any failure surfaces as InvalidProtocolBufferException holding the
     * partly filled message.
     */
    public ScanResult2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        try {
            // Defaults come first, so page stays UNKNOWN and both lists stay empty when the input
            // lacks them.
            initFields();

            boolean done = false;

            // Bit 4 marks items, and bit 8 marks entries, as already swapped for a mutable
            // ArrayList.
            int mutableBits = 0;

            try {
                while(!done) {
                    int value = 0;
                    // Tags are the field number times eight plus the wire type. Tags 8 and 16 are
                    // varints for fields 1 and 2, and tags 26 and 34 are length-delimited messages
                    // for fields 3 and 4.
                    int tag = input.readTag();
                    switch(tag) {
                    case 0:
                        done = true;
                        continue;
                    case 8:
                        bitField |= 1;
                        count = input.readRawVarint32();
                        continue;
                    case 16:
                        value = input.readRawVarint32();
                        ResponseStatus status;

                        // forNumber yields null for a number the enum does not define. Such a
                        // value is dropped, leaving bit 2 clear and page at UNKNOWN, so hasPage
                        // returns false.
                        status = ResponseStatus.forNumber(value);

                        if(status != null)
                        {
                            bitField |= 2;
                            page = status;
                        }

                        continue;
                    case 26:
                        // The first item replaces the shared empty list with a fresh ArrayList,
                        // and later items append to it; entries below follow the same pattern.
                        if((mutableBits & 4) != 4) {
                            items = new ArrayList<>();
                            mutableBits |= 4;
                        }

                        items.add(input.readMessage(Config.PARSER, extensionRegistry));
                        continue;
                    case 34:
                        if((mutableBits & 8) != 8)
                        {
                            entries = new ArrayList<>();
                            mutableBits |= 8;
                        }
                        entries.add(input.readMessage(Envelope.PARSER, extensionRegistry));
                        continue;

                    default:
                        // Unrecognised tags are skipped and discarded; skipField returns false on
                        // an end-group tag, which also ends the loop.
                        value = tag;

                        if(!input.skipField(value))
                            done = true;
                        continue;
                    }
                }
            }
            catch(InvalidProtocolBufferException invalidprotocolbufferexception) {
                // Attaching the partial message lets a caller see what was read before the error.
                invalidprotocolbufferexception.setUnfinishedMessage(this);
                throw invalidprotocolbufferexception;
            }
            catch(IOException ioexception) {
                // Plain I/O errors are rewrapped as the protocol exception type.
                InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(ioexception.getMessage());
                wrapped.setUnfinishedMessage(this);
                throw wrapped;
            } finally {
                // Runs on every exit, so any list built here is exposed read-only.
                if((mutableBits & 4) == 4)
                    items = Collections.unmodifiableList(items);

                if((mutableBits & 8) == 8)
                    entries = Collections.unmodifiableList(entries);

                makeExtensionsImmutable();
            }
        } catch (Throwable thrown) {
            // The constructor declares no checked exceptions, so sneakyThrow lets the protocol
            // exception escape unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Delegates to the two-argument form; the placeholder argument is ignored.
     */
    public ScanResult2(CodedInputStream input, ExtensionRegistryLite extensionRegistry, AhoyPlaceholder placeholder) {
        this(input, extensionRegistry);
    }

    /**
     * Does no parsing and leaves every field at its Java default; used for DEFAULT_INSTANCE, which
     * the static block then fills.
     */
    public ScanResult2(boolean flag)
    {
    }
    
    private void initFields()
    {
        count = 0;
        page = ResponseStatus.UNKNOWN;
        items = Collections.emptyList();
        entries = Collections.emptyList();
    }

    /**
     * Assigns the field directly without touching bitField. A value counts as present, and is
     * serialized, only once setBitField also sets bit 1 or 2. Each setter returns what it stored.
     */
    public static int setCount(ScanResult2 reputationList, int count) {
        reputationList.count = count;
        return count;
    }

    public static ResponseStatus setPage(ScanResult2 reputationList, ResponseStatus page) {
        reputationList.page = page;
        return page;
    }

    /**
     * Stores the list as given, with no copy or freezing; every element is serialized as field 3.
     */
    @SuppressWarnings("unchecked")
    public static List setItems(ScanResult2 reputationList, List items) {
        reputationList.items = items;
        return items;
    }

    public static int setBitField(ScanResult2 reputationList, int bitField) {
        reputationList.bitField = bitField;
        return bitField;
    }

    public static List getItems(ScanResult2 reputationList) {
        return reputationList.items;
    }

    @SuppressWarnings("unchecked")
    public static List setEntries(ScanResult2 reputationList, List entries) {
        reputationList.entries = entries;
        return entries;
    }

    public static List getEntries(ScanResult2 reputationList) {
        return reputationList.entries;
    }

    @Override
    public boolean hasPage()
    {
        return (bitField & 2) == 2;
    }
    
    @Override
    public ResponseStatus getPage()
    {
        return page;
    }

    @Override
    public int getTotal() {
        // Returns the size of the entries list, not the count field.
        return entries.size();
    }

    @Override
    public boolean hasHeader()
    {
        // Tests bit 1, which is set when field 1, count, is read.
        return (bitField & 1) == 1;
    }
    
    @Override
    public int getCount()
    {
        return count;
    }
    
    @Override
    public List<Envelope> getEntriesList() {
        return entries;
    }
    
    @Override
    public List<Config> getItemsList() {
        return items;
    }
    
    @Override
    public Parser<ScanResult2> getParserForType() {
        return PARSER;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final boolean isInitialized() {
        byte memoized = memoizedIsInitialized;
        // -1 means not yet checked. The first call stores 1 without examining anything, so this
        // message always reports itself initialized.
        boolean initialized = false;
        if(memoized != -1)
            return memoized == 1 ? true : initialized;
        memoizedIsInitialized = 1;
        return true;
    }
    
    @Override
    public int getSerializedSize() {
        // -1 marks the size as not yet computed, and the cached total is reused afterwards.
        // Example: count 3 and page number 1, both present, each add 2 bytes (tag plus a one-byte
        // varint), for 4 bytes in all.
        int i = memoizedSerializedSize;
        if(i != -1)
            return i;
        int j = 0;
        
        if((bitField & 1) == 1)
            j += com.google.protobuf.CodedOutputStream.computeUInt32Size(1, count);
        if((bitField & 2) == 2)
            j += com.google.protobuf.CodedOutputStream.computeEnumSize(2, page.getNumber());
        for(int l = 0; l < items.size(); l++)
            j += com.google.protobuf.CodedOutputStream.computeMessageSize(3, items.get(l));

        for(int k = 0; k < entries.size(); k++)
            j += com.google.protobuf.CodedOutputStream.computeMessageSize(4, entries.get(k));

        memoizedSerializedSize = j;
        return j;
    }
    
    @Override
    public void writeTo(CodedOutputStream coded) throws java.io.IOException {
        try {
            // Fills the size caches of this message and of each nested item and entry, so the
            // length prefixes that writeMessage adds are read from cache.
            getSerializedSize();
            if((bitField & 1) == 1)
                coded.writeUInt32(1, count);
            // When the parser sets bit 2, page already holds the enum value just looked up.
            if((bitField & 2) == 2)
                coded.writeEnum(2, page.getNumber());
            for(int i = 0; i < items.size(); i++)
                coded.writeMessage(3, items.get(i));

             for(int j = 0; j < entries.size(); j++)
                 coded.writeMessage(4, entries.get(j));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static ReportBuilder newBuilder()
    {
        return ReportBuilder.newBuilder();
    }

    @Override
    public ReportBuilder newBuilderForType()
    {
        return newBuilder();
    }

    /**
     * Copies this message's fields into a fresh ReportBuilder; toBuilder does this for the current
     * instance.
     */
    public static ReportBuilder newBuilder(ScanResult2 reputationList)
    {
        return newBuilder().mergeFrom(reputationList);
    }

    @Override
    public ReportBuilder toBuilder()
    {
        return newBuilder(this);
    }

    @Override
    public Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Parses a whole message from the stream through PARSER; malformed input raises
     * InvalidProtocolBufferException.
     */
    public static ScanResult2 parseFrom(InputStream inputstream) throws com.google.protobuf.InvalidProtocolBufferException {
        ScanResult2 parsedFrom = (ScanResult2)PARSER.parseFrom(inputstream);
        
        return parsedFrom;
    }
    
    
    public static ScanResult2 getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    @Override
    public ScanResult2 getDefaultInstanceForType()
    {
        return DEFAULT_INSTANCE;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Assigned once in the static block, then returned by both default-instance getters.
     */
    public static final ScanResult2 DEFAULT_INSTANCE;

    public List<Config> items;
    public List<Envelope> entries;

    public static final long serialVersionUID = 0L;
    /**
     * -1 until getSerializedSize first runs.
     */
    public int memoizedSerializedSize = -1;
    public static int counter;

     static
        {
            // The boolean constructor skips initialization, so initFields must run here to give
            // the default instance its empty lists and UNKNOWN page.
            DEFAULT_INSTANCE = new ScanResult2(true);
            DEFAULT_INSTANCE.initFields();
        }
}
