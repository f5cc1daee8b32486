package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Parser;
import com.google.protobuf.UnmodifiableLazyStringList;
import app.proto.ProtoParser15;
import app.proto.UnusedHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Protobuf message with sixteen fields. Presence bits in bitField0_ are title 1, summary 2, link
 * 4, rank 8, score 16, author 32, source 64, region 128, category 256, locale 512, start 1024, end
 * 2048, label 4096 and note 8192. The repeated fields tags and items have no presence bit and are
 * written once per element.
 */
public final class Report extends GeneratedMessageLite implements ScanResultOrBuilder {
    public static final long serialVersionUID = 0;
    public static Parser<Report> PARSER = new ProtoParser15();
    public static final Report DEFAULT_INSTANCE = new Report(true);
    public byte memoizedIsInitialized = -1;
    public int memoizedSerializedSize = -1;
    public int bitField0_;
    public Object label;
    public Object note;
    public List<EvilTwinInfo> items;
    public ClientInfo end;
    public ClientInfo start;
    public Object locale;
    public LazyStringList tags;
    public Object category;
    public Object region;
    public Object source;
    public Object author;
    public int score;
    public int rank;
    public Object link;
    public Object summary;
    public Object title;

    // Parses the message from the stream, one wire tag at a time.
    public Report(CodedInputStream input, ExtensionRegistryLite directoryManager) {
        try {
            this.initFields();
            int n3 = 0;
            int n4 = 0;

            try {
                while( n3 == 0 ) {
                    try {
                        int n5 = input.readTag();
                        ClientInfoBuilder binder = null;

                        // Each case is a protobuf wire tag, (field number << 3) | wire type. For
                        // example, 10 is field 1 with the length-delimited type 2, and 32 is field
                        // 4 as a varint. 130 is field 16, the first tag that needs two varint
                        // bytes.
                        switch( n5 ) {
                            case 0: {
                                // Tag 0 is never a valid field tag, so it ends the loop.
                                n3 = 1;
                                break;
                            }
                            case 10: {
                                this.bitField0_ |= 1;
                                this.title = input.readBytes();
                                break;
                            }
                            case 18: {
                                this.bitField0_ |= 2;
                                this.summary = input.readBytes();
                                break;
                            }
                            case 26: {
                                this.bitField0_ |= 4;
                                this.link = input.readBytes();
                                break;
                            }
                            case 32: {
                                this.bitField0_ |= 8;
                                this.rank = input.readRawVarint32();
                                break;
                            }
                            case 40: {
                                this.bitField0_ |= 16;
                                this.score = input.readRawVarint32();
                                break;
                            }
                            case 50: {
                                this.bitField0_ |= 32;
                                this.author = input.readBytes();
                                break;
                            }
                            case 58: {
                                this.bitField0_ |= 64;
                                this.source = input.readBytes();
                                break;
                            }
                            case 66: {
                                this.bitField0_ |= 128;
                                this.region = input.readBytes();
                                break;
                            }
                            case 74: {
                                this.bitField0_ |= 256;
                                this.category = input.readBytes();
                                break;
                            }
                            case 82: {
                                // n4 records which repeated lists this parse has created. Its bits
                                // 512 and 8192 are unrelated to bitField0_ and only need to differ
                                // from each other. The first tags entry replaces the default set
                                // by initFields with a new list.
                                if( (n4 & 512) != 512 ) {
                                    this.tags = new LazyStringArrayList();
                                    n4 |= 512;
                                }

                                this.tags.add(input.readBytes());
                                break;
                            }
                            case 90: {
                                this.bitField0_ |= 512;
                                this.locale = input.readBytes();
                                break;
                            }
                            case 98: {
                                binder = null;
                                // A second occurrence of field 12 is merged into the value already
                                // read instead of replacing it, as protobuf requires for singular
                                // message fields. The presence bit shows whether an earlier value
                                // exists.
                                if( (this.bitField0_ & 1024) == 1024 ) {
                                    binder = this.start.toBuilder();
                                }

                                this.start = input.readMessage(ClientInfo.PARSER, directoryManager);
                                if( binder != null ) {
                                    binder.mergeFrom(this.start);
                                    this.start = binder.buildPartial();
                                }

                                this.bitField0_ |= 1024;
                                break;
                            }
                            case 106: {
                                binder = null;
                                // This applies the same merge rule as field 12, for end under
                                // field 13.
                                if( (this.bitField0_ & 2048) == 2048 ) {
                                    binder = this.end.toBuilder();
                                }

                                this.end = input.readMessage(ClientInfo.PARSER, directoryManager);
                                if( binder != null ) {
                                    binder.mergeFrom(this.end);
                                    this.end = binder.buildPartial();
                                }

                                this.bitField0_ |= 2048;
                                break;
                            }
                            case 114: {
                                if( (n4 & 8192) != 8192 ) {
                                    this.items = new ArrayList<EvilTwinInfo>();
                                    n4 |= 8192;
                                }

                                this.items.add(input.readMessage(EvilTwinInfo.PARSER, directoryManager));
                                break;
                            }
                            case 122: {
                                this.bitField0_ |= 4096;
                                this.label = input.readBytes();
                                break;
                            }
                            case 130: {
                                this.bitField0_ |= 8192;
                                this.note = input.readBytes();
                                break;
                            }
                            default: {
                                // A false result stops parsing as though the message had ended.
                                if( input.skipField(n5) ) {
                                    break;
                                }

                                n3 = 1;
                                break;
                            }
                        }
                    }
                    catch( final InvalidProtocolBufferException ex ) {
                        ex.setUnfinishedMessage(this);
                        throw ex;
                    }
                    catch( final IOException ex ) {
                        // Any other IOException is rewrapped with the same message, so the loop
                        // only ever throws InvalidProtocolBufferException.
                        final InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(ex.getMessage());
                        wrapped.setUnfinishedMessage(this);
                        throw wrapped;
                    }
                }
            }
            finally {
                // This block runs even when parsing throws, so a partly parsed message still has
                // its lists sealed. Each list is wrapped only if this parse created it, and the
                // defaults from initFields are left as they are.
                if( (n4 & 512) == 0x200 ) {
                    this.tags = new UnmodifiableLazyStringList(this.tags);
                }

                if( (n4 & 0x2000) == 0x2000 ) {
                    this.items = Collections.unmodifiableList(this.items);
                }

                this.makeExtensionsImmutable();
            }
        }
        catch( final Throwable rethrowUnchecked ) {
            // T is inferred as an unchecked type here, so checked exceptions escape without a
            // throws clause. The throw keyword tells the compiler that this path never returns.
            throw rethrowUnchecked(rethrowUnchecked);
        }
    }

    public Report(final CodedInputStream input, final ExtensionRegistryLite directoryManager, final UnusedHolder unused) {
        this(input, directoryManager);
    }

    public Report(final GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    public Report(final GeneratedMessageLite.Builder builder, final UnusedHolder unused) {
        this(builder);
    }

    /**
     * This constructor is used for DEFAULT_INSTANCE. It does no parsing and leaves every field
     * null until the static block runs initFields.
     */
    public Report(final boolean b) {
    }

    public static Report getDefaultInstance() {
        return Report.DEFAULT_INSTANCE;
    }

    private void initFields() {
        this.title = "";
        this.summary = "";
        this.link = "";
        this.rank = 0;
        this.score = 0;
        this.author = "";
        this.source = "";
        this.region = "";
        this.category = "";
        this.tags = LazyStringArrayList.EMPTY;
        this.locale = "";
        this.start = ClientInfo.getDefaultInstance();
        this.end = ClientInfo.getDefaultInstance();
        this.items = Collections.emptyList();
        this.label = "";
        this.note = "";
    }

    public static RequestBuilder newBuilder() {
        return RequestBuilder.create();
    }

    /**
     * The static setters assign a field and return the value, but they leave bitField0_ unchanged.
     * Presence must be set through setBitField0, or the value is neither reported by the has
     * methods nor written.
     */
    public static int setRank(final Report report, final int rank) {
        report.rank = rank;
        return rank;
    }

    public static ClientInfo setStart(final Report report, final ClientInfo start) {
        report.start = start;
        return start;
    }

    public static RequestBuilder builderFrom(final Report report) {
        return Report.newBuilder().mergeFrom(report);
    }

    public static LazyStringList setTags(final Report report, final LazyStringList tags) {
        report.tags = tags;
        return tags;
    }

    public static Object setTitle(final Report report, final Object title) {
        report.title = title;
        return title;
    }

    public static List setItems(final Report report, final List items) {
        report.items = items;
        return items;
    }

    public static int setScore(final Report report, final int score) {
        report.score = score;
        return score;
    }

    public static ClientInfo setEnd(final Report report, final ClientInfo end) {
        report.end = end;
        return end;
    }

    /**
     * The argument is returned as it is, with no wrapping.
     */
    public static IOException toProtoException(final IOException ex) {
        return ex;
    }

    public static Object getTitle(final Report report) {
        return report.title;
    }

    public static Object setSummary(final Report report, final Object summary) {
        report.summary = summary;
        return summary;
    }

    public static int setBitField0(final Report report, final int bitField0) {
        report.bitField0_ = bitField0;
        return bitField0;
    }

    public static Object getSummary(final Report report) {
        return report.summary;
    }

    public static Object setLink(final Report report, final Object link) {
        report.link = link;
        return link;
    }

    public static Object getLink(final Report report) {
        return report.link;
    }

    public static Object setAuthor(final Report report, final Object author) {
        report.author = author;
        return author;
    }

    public static Object getAuthor(final Report report) {
        return report.author;
    }

    public static Object setSource(final Report report, final Object source) {
        report.source = source;
        return source;
    }

    public static Object getSource(final Report report) {
        return report.source;
    }

    public static Object setRegion(final Report report, final Object region) {
        report.region = region;
        return region;
    }

    public static Object getRegion(final Report report) {
        return report.region;
    }

    public static Object setCategory(final Report report, final Object category) {
        report.category = category;
        return category;
    }

    public static Object getCategory(final Report report) {
        return report.category;
    }

    public static Object setLocale(final Report report, final Object locale) {
        report.locale = locale;
        return locale;
    }

    public static LazyStringList getTags(final Report report) {
        return report.tags;
    }

    public static Object setLabel(final Report report, final Object label) {
        report.label = label;
        return label;
    }

    public static Object getLocale(final Report report) {
        return report.locale;
    }

    public static Object setNote(final Report report, final Object note) {
        report.note = note;
        return note;
    }

    // Raw field values (String or ByteString) for RequestBuilder.mergeFrom.
    public static Object getTitleObject(final Report report) {
        return report.title;
    }

    public static Object getSummaryObject(final Report report) {
        return report.summary;
    }

    public static Object getLinkObject(final Report report) {
        return report.link;
    }

    public static Object getAuthorObject(final Report report) {
        return report.author;
    }

    public static Object getSourceObject(final Report report) {
        return report.source;
    }

    public static Object getRegionObject(final Report report) {
        return report.region;
    }

    public static Object getCategoryObject(final Report report) {
        return report.category;
    }

    public static Object getLocaleObject(final Report report) {
        return report.locale;
    }

    public static Object getLabelObject(final Report report) {
        return report.label;
    }

    public static Object getNoteObject(final Report report) {
        return report.note;
    }

    public static List getItems(final Report report) {
        return report.items;
    }

    public static Object getLabel(final Report report) {
        return report.label;
    }

    public static Object getNote(final Report report) {
        return report.note;
    }

    @Override
    public ByteString getOwnerBytes() {
        // The first call replaces a String with its ByteString form and stores that back, so later calls
        // skip the conversion. Each such field therefore holds either a String or a ByteString. The
        // other get...Bytes methods follow the same pattern.
        final Object label = this.label;
        if( label instanceof String ) {
            final ByteString h = ByteString.copyFromUtf8((String) label);
            this.label = h;
            return h;
        }
        return (ByteString) label;
    }

    @Override
    public boolean hasOwner() {
        // This tests bit 8192, the presence bit of note (field 16).
        return (this.bitField0_ & 0x2000) == 0x2000;
    }

    @Override
    public ByteString getTitleBytes() {
        // This reads note, which is written as field 16.
        final Object note = this.note;
        if( note instanceof String ) {
            final ByteString h = ByteString.copyFromUtf8((String) note);
            this.note = h;
            return h;
        }
        return (ByteString) note;
    }

    @Override
    public Report getDefaultInstanceForType() {
        return Report.DEFAULT_INSTANCE;
    }

    @Override
    public RequestBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public RequestBuilder toBuilder() {
        return builderFrom(this);
    }

    @Override
    public boolean hasName() {
        return (this.bitField0_ & 0x1) == 0x1;
    }

    @Override
    public ByteString getNameBytes() {
        final Object title = this.title;
        if( title instanceof String ) {
            final ByteString h = ByteString.copyFromUtf8((String) title);
            this.title = h;
            return h;
        }
        return (ByteString) title;
    }

    @Override
    public boolean hasVersion() {
        return (this.bitField0_ & 0x2) == 0x2;
    }

    @Override
    public ByteString getVersionBytes() {
        final Object summary = this.summary;
        if( summary instanceof String ) {
            final ByteString h = ByteString.copyFromUtf8((String) summary);
            this.summary = h;
            return h;
        }
        return (ByteString) summary;
    }

    @Override
    public boolean hasModel() {
        return (this.bitField0_ & 0x4) == 0x4;
    }

    @Override
    public ByteString getModelBytes() {
        final Object link = this.link;
        if( link instanceof String ) {
            final ByteString h = ByteString.copyFromUtf8((String) link);
            this.link = h;
            return h;
        }
        return (ByteString) link;
    }

    @Override
    public boolean hasCount() {
        return (this.bitField0_ & 0x8) == 0x8;
    }

    @Override
    public Parser<Report> getParserForType() {
        return Report.PARSER;
    }

    @Override
    public int getSerializedSize() {
        // A value of -1 means the size has not been computed yet. After that the cached value is
        // always returned, so fields must not change after the first call or the size will no
        // longer match what writeTo emits.
        final int memoizedSerializedSize = this.memoizedSerializedSize;
        if( memoizedSerializedSize != -1 ) {
            return memoizedSerializedSize;
        }
        int c = 0;
        if( (this.bitField0_ & 0x1) == 0x1 ) {
            c = 0 + CodedOutputStream.computeBytesSize(1, this.getNameBytes());
        }
        if( (this.bitField0_ & 0x2) == 0x2 ) {
            c += CodedOutputStream.computeBytesSize(2, this.getVersionBytes());
        }
        if( (this.bitField0_ & 0x4) == 0x4 ) {
            c += CodedOutputStream.computeBytesSize(3, this.getModelBytes());
        }
        if( (this.bitField0_ & 0x8) == 0x8 ) {
            c += CodedOutputStream.computeInt32Size(4, this.rank);
        }
        if( (this.bitField0_ & 0x10) == 0x10 ) {
            c += CodedOutputStream.computeInt32Size(5, this.score);
        }
        if( (this.bitField0_ & 0x20) == 0x20 ) {
            c += CodedOutputStream.computeBytesSize(6, this.getAddressBytes());
        }
        if( (this.bitField0_ & 0x40) == 0x40 ) {
            c += CodedOutputStream.computeBytesSize(7, this.getLabelBytes());
        }
        if( (this.bitField0_ & 0x80) == 0x80 ) {
            c += CodedOutputStream.computeBytesSize(8, this.getSerialBytes());
        }
        if( (this.bitField0_ & 0x100) == 0x100 ) {
            c += CodedOutputStream.computeBytesSize(9, this.getTagBytes());
        }
        int n = 0;
        int n2;
        for( int index = 0; index < this.tags.size(); ++index, n = n2 ) {
            n2 = n + CodedOutputStream.computeBytesSizeNoTag(this.tags.getByteString(index));
        }
        // Each tags entry also costs one key byte, because tag 82 (field 10) fits in a single
        // varint byte. n holds the summed data sizes of the entries. For example, three entries
        // add 3 key bytes on top of n.
        int n3 = c + n + this.getTagsList().size() * 1;
        if( (this.bitField0_ & 0x200) == 0x200 ) {
            n3 += CodedOutputStream.computeBytesSize(11, this.getLocaleBytes());
        }
        if( (this.bitField0_ & 0x400) == 0x400 ) {
            n3 += CodedOutputStream.computeMessageSize(12, this.start);
        }
        if( (this.bitField0_ & 0x800) == 0x800 ) {
            n3 += CodedOutputStream.computeMessageSize(13, this.end);
        }
        // Each items entry is sized separately under field 14, with no packing.
        for( int j = 0; j < this.items.size(); ++j ) {
            n3 += CodedOutputStream.computeMessageSize(14, this.items.get(j));
        }
        if( (this.bitField0_ & 0x1000) == 0x1000 ) {
            n3 += CodedOutputStream.computeBytesSize(15, this.getOwnerBytes());
        }
        if( (this.bitField0_ & 0x2000) == 0x2000 ) {
            n3 += CodedOutputStream.computeBytesSize(16, this.getTitleBytes());
        }
        this.memoizedSerializedSize = n3;
        return n3;
    }

    @Override
    public int getCount() {
        return this.rank;
    }

    @Override
    public boolean hasPlatform() {
        return (this.bitField0_ & 0x10) == 0x10;
    }

    @Override
    public final boolean isInitialized() {
        // No field is required, so the first call caches 1 and every call returns true.
        final byte memoizedIsInitialized = this.memoizedIsInitialized;
        if( memoizedIsInitialized != -1 ) {
            return memoizedIsInitialized == 1;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public int getPlatform() {
        return this.score;
    }

    @Override
    public boolean hasAddress() {
        return (this.bitField0_ & 0x20) == 0x20;
    }

    @Override
    public ByteString getAddressBytes() {
        final Object author = this.author;
        if( author instanceof String ) {
            final ByteString h = ByteString.copyFromUtf8((String) author);
            this.author = h;
            return h;
        }
        return (ByteString) author;
    }

    @Override
    public boolean hasLabel() {
        return (this.bitField0_ & 0x40) == 0x40;
    }

    @Override
    public ByteString getLabelBytes() {
        final Object source = this.source;
        if( source instanceof String ) {
            final ByteString h = ByteString.copyFromUtf8((String) source);
            this.source = h;
            return h;
        }
        return (ByteString) source;
    }

    @Override
    public boolean hasSerial() {
        return (this.bitField0_ & 0x80) == 0x80;
    }

    @Override
    public ByteString getSerialBytes() {
        final Object region = this.region;
        if( region instanceof String ) {
            final ByteString h = ByteString.copyFromUtf8((String) region);
            this.region = h;
            return h;
        }
        return (ByteString) region;
    }

    @Override
    public boolean hasTag() {
        return (this.bitField0_ & 0x100) == 0x100;
    }

    @Override
    public ByteString getTagBytes() {
        final Object category = this.category;
        if( category instanceof String ) {
            final ByteString h = ByteString.copyFromUtf8((String) category);
            this.category = h;
            return h;
        }
        return (ByteString) category;
    }

    @Override
    public List<String> getTagsList() {
        return this.tags;
    }

    @Override
    public boolean hasLocale() {
        return (this.bitField0_ & 0x200) == 0x200;
    }

    @Override
    public ByteString getLocaleBytes() {
        final Object locale = this.locale;
        if( locale instanceof String ) {
            final ByteString h = ByteString.copyFromUtf8((String) locale);
            this.locale = h;
            return h;
        }
        return (ByteString) locale;
    }

    @Override
    public boolean hasToken() {
        return (this.bitField0_ & 0x400) == 0x400;
    }

    @Override
    public ClientInfo getInfo() {
        return this.start;
    }

    @Override
    public Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public void writeTo(final CodedOutputStream codedOutputStream) {
        try {
            // This fills the cached size before any bytes are written. The return value is not
            // used.
            this.getSerializedSize();
            // Fields are written in ascending field number, in the same order they are summed in
            // getSerializedSize. A change to one method must be mirrored in the other.
            if( (this.bitField0_ & 0x1) == 0x1 ) {
                codedOutputStream.writeBytes(1, this.getNameBytes());
            }
            if( (this.bitField0_ & 0x2) == 0x2 ) {
                codedOutputStream.writeBytes(2, this.getVersionBytes());
            }
            if( (this.bitField0_ & 0x4) == 0x4 ) {
                codedOutputStream.writeBytes(3, this.getModelBytes());
            }
            if( (this.bitField0_ & 0x8) == 0x8 ) {
                codedOutputStream.writeInt32(4, this.rank);
            }
            if( (this.bitField0_ & 0x10) == 0x10 ) {
                codedOutputStream.writeInt32(5, this.score);
            }
            if( (this.bitField0_ & 0x20) == 0x20 ) {
                codedOutputStream.writeBytes(6, this.getAddressBytes());
            }
            if( (this.bitField0_ & 0x40) == 0x40 ) {
                codedOutputStream.writeBytes(7, this.getLabelBytes());
            }
            if( (this.bitField0_ & 0x80) == 0x80 ) {
                codedOutputStream.writeBytes(8, this.getSerialBytes());
            }
            if( (this.bitField0_ & 0x100) == 0x100 ) {
                codedOutputStream.writeBytes(9, this.getTagBytes());
            }
            int n = 0;
            for( int i = 0; i < this.tags.size(); ++i ) {
                codedOutputStream.writeBytes(10, this.tags.getByteString(i));
            }
            if( (this.bitField0_ & 0x200) == 0x200 ) {
                codedOutputStream.writeBytes(11, this.getLocaleBytes());
            }
            if( (this.bitField0_ & 0x400) == 0x400 ) {
                codedOutputStream.writeMessage(12, this.start);
            }
            if( (this.bitField0_ & 0x800) == 0x800 ) {
                codedOutputStream.writeMessage(13, this.end);
            }
            while( n < this.items.size() ) {
                codedOutputStream.writeMessage(14, this.items.get(n));
                ++n;
            }
            if( (this.bitField0_ & 0x1000) == 0x1000 ) {
                codedOutputStream.writeBytes(15, this.getOwnerBytes());
            }
            if( (this.bitField0_ & 0x2000) == 0x2000 ) {
                codedOutputStream.writeBytes(16, this.getTitleBytes());
            }
        }
        catch( final Throwable ex ) {
            throw rethrowUnchecked(ex);
        }
    }

    @Override
    public boolean hasInfo() {
        return (this.bitField0_ & 0x800) == 0x800;
    }

    @Override
    public ClientInfo getSettings() {
        return this.end;
    }

    @Override
    public boolean hasSettings() {
        // This tests bit 4096, the presence bit of label (field 15).
        return (this.bitField0_ & 0x1000) == 0x1000;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast is unchecked and erased, so it never fails at run time, and the original
        // throwable is rethrown unchanged.
        throw (T) thrown;
    }

    static {
        // Static initializers run in source order, so this runs after DEFAULT_INSTANCE is assigned
        // and fills in its defaults.
        Report.DEFAULT_INSTANCE.initFields();
    }
}
