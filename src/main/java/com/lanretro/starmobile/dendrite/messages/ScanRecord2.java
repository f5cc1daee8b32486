package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import app.dendrite.util.StringUtils;
import i.d.e.b0;
import i.d.e.e_2;
import i.d.e.f_2;
import i.d.e.i0;
import i.d.e.k_2;
import i.d.e.n_2;
import i.d.e.r_2;
import i.d.e.s;

import app.dendrite.parsers.ConstructorMarker;
import app.dendrite.parsers.ScanRecordParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Protobuf message with sixteen fields. Scalar and singular fields record presence in bitField0;
 * the repeated fields tags (10) and entries (14) have no presence bit.
 */
public final class ScanRecord2 extends n_2 implements FieldsOrBuilder
{
	public static final long serialVersionUID = 0L;

	public static b0<ScanRecord2> parser;
	public static final ScanRecord2 defaultInstance;
	public byte memoizedIsInitialized;
	public int memoizedSerializedSize;
	/**
	 * Each string field holds either a String or an e_2 byte form. The accessors below swap one
	 * for the other and cache the result.
	 */
	public Object detail;
	public Object alias;
	public List<Measurement> entries;
	public Label lastUpdated;
	public Label createdAt;
	public s tags;
	public Object description;
	public Object author;
	public Object thumbnailUrl;
	public Object language;
	public int retryCount;
	public Object summary;
	public int timeoutMillis;
	public Object url;
	public Object title;
	/**
	 * Presence bits in field order, skipping the repeated fields: 0x1 name (1) up to 0x100
	 * language (9), 0x200 description (11), 0x400 lastUpdated, 0x800 createdAt, 0x1000 alias (15),
	 * 0x2000 detail (16).
	 */
	public int bitField0;
	public Object name;
	
	static 
	{
	    // The parser is assigned before the default instance is built.
	    parser = new ScanRecordParser();
	    // The noInit constructor does not set field defaults, so initFields must run next.
	    // Otherwise every field of the default instance stays null.
	    defaultInstance = new ScanRecord2(true);
	    ScanRecord2.defaultInstance.initFields();
	}
	
	// Parses a message from the wire format.
	public ScanRecord2(final f_2 input, final k_2 extensionRegistry) throws InvalidProtocolBufferException {
	    this.memoizedIsInitialized = -1;
	    this.memoizedSerializedSize = -1;
	    this.initFields();
	    // Tracks which repeated fields already have a fresh mutable list. Its bits are separate
	    // from bitField0: 0x200 here means tags, not description, and 0x2000 means entries, not
	    // detail.
	    int mutable_bitField0_ = 0;
	    try {
	        boolean done = false;
	        while (!done) {
	            // Wire tag = (field number << 3) | wire type. For example, 10 = field 1
	            // length-delimited, 32 = field 4 varint, and 130 = (16 << 3) | 2 for field 16.
	            final int tag = input.u();
	            switch (tag) {
	                // Tag 0 marks the end of input.
	                case 0: {
	                    done = true;
	                    continue;
	                }
	                case 10: {
	                    this.bitField0 |= 0x1;
	                    this.name = input.f();
	                    continue;
	                }
	                case 18: {
	                    this.bitField0 |= 0x2;
	                    this.title = input.f();
	                    continue;
	                }
	                case 26: {
	                    this.bitField0 |= 0x4;
	                    this.url = input.f();
	                    continue;
	                }
	                case 32: {
	                    this.bitField0 |= 0x8;
	                    this.timeoutMillis = input.p();
	                    continue;
	                }
	                case 40: {
	                    this.bitField0 |= 0x10;
	                    this.retryCount = input.p();
	                    continue;
	                }
	                case 50: {
	                    this.bitField0 |= 0x20;
	                    this.summary = input.f();
	                    continue;
	                }
	                case 58: {
	                    this.bitField0 |= 0x40;
	                    this.author = input.f();
	                    continue;
	                }
	                case 66: {
	                    this.bitField0 |= 0x80;
	                    this.thumbnailUrl = input.f();
	                    continue;
	                }
	                case 74: {
	                    this.bitField0 |= 0x100;
	                    this.language = input.f();
	                    continue;
	                }
	                // The list is allocated on the first occurrence only. Later occurrences
	                // append, so repeated values keep their wire order.
	                case 82: {
	                    if ((mutable_bitField0_ & 0x200) != 0x200) {
	                        this.tags = new r_2();
	                        mutable_bitField0_ |= 0x200;
	                    }
	                    this.tags.u(input.f());
	                    continue;
	                }
	                case 90: {
	                    this.bitField0 |= 0x200;
	                    this.description = input.f();
	                    continue;
	                }
	                // A second occurrence of a message field is merged into the earlier value
	                // instead of replacing it.
	                case 98: {
	                    StringPairBuilder subBuilder = null;
	                    if ((this.bitField0 & 0x400) == 0x400) {
	                        subBuilder = this.lastUpdated.toBuilder();
	                    }
	                    this.lastUpdated = input.j(Label.PARSER, extensionRegistry);
	                    if (subBuilder != null) {
	                        subBuilder.mergeFrom(this.lastUpdated);
	                        this.lastUpdated = subBuilder.buildPartialImpl();
	                    }
	                    this.bitField0 |= 0x400;
	                    continue;
	                }
	                case 106: {
	                    StringPairBuilder subBuilder = null;
	                    if ((this.bitField0 & 0x800) == 0x800) {
	                        subBuilder = this.createdAt.toBuilder();
	                    }
	                    this.createdAt = input.j(Label.PARSER, extensionRegistry);
	                    if (subBuilder != null) {
	                        subBuilder.mergeFrom(this.createdAt);
	                        this.createdAt = subBuilder.buildPartialImpl();
	                    }
	                    this.bitField0 |= 0x800;
	                    continue;
	                }
	                // Entries are appended in wire order. The list is created lazily, as for tags.
	                case 114: {
	                    if ((mutable_bitField0_ & 0x2000) != 0x2000) {
	                        this.entries = new ArrayList<Measurement>();
	                        mutable_bitField0_ |= 0x2000;
	                    }
	                    this.entries.add(input.j(Measurement.PARSER, extensionRegistry));
	                    continue;
	                }
	                case 122: {
	                    this.bitField0 |= 0x1000;
	                    this.alias = input.f();
	                    continue;
	                }
	                case 130: {
	                    this.bitField0 |= 0x2000;
	                    this.detail = input.f();
	                    continue;
	                }
	                // Unknown fields are kept. A false return stops parsing.
	                default: {
	                    if (this.parseUnknownField(input, extensionRegistry, tag)) {
	                        continue;
	                    }
	                    done = true;
	                    continue;
	                }
	            }
	        }
	    }
	    catch (InvalidProtocolBufferException e) {
	        e.a = this;
	        throw e;
	    }
	    catch (IOException e2) {
	        final InvalidProtocolBufferException e3 = new InvalidProtocolBufferException(e2.getMessage());
	        e3.a = this;
	        throw e3;
	    }
	    finally {
	        if ((mutable_bitField0_ & 0x200) == 0x200) {
	            this.tags = new i0(this.tags);
	        }
	        if ((mutable_bitField0_ & 0x2000) == 0x2000) {
	            this.entries = Collections.unmodifiableList(this.entries);
	        }
	        this.makeExtensionsImmutable();
	    }
	}
	
	public ScanRecord2(final f_2 input, final k_2 extensionRegistry, final ConstructorMarker marker) throws InvalidProtocolBufferException {
	    this(input, extensionRegistry);
	}
	
	/**
	 * Does not call initFields; the field values come from the builder.
	 */
	public ScanRecord2(final n_2.a builder) {
	    super(builder);
	    this.memoizedIsInitialized = -1;
	    this.memoizedSerializedSize = -1;
	}
	
	public ScanRecord2(final n_2.a builder, final ConstructorMarker marker) {
	    this(builder);
	}
	
	/**
	 * Only used to build the default instance, which calls initFields right after.
	 */
	public ScanRecord2(final boolean noInit) {
	    this.memoizedIsInitialized = -1;
	    this.memoizedSerializedSize = -1;
	}
	
	public static ScanRecord2 getDefaultInstance() {
	    return ScanRecord2.defaultInstance;
	}
	
	@Override
	public Label getCreatedAt()
	{
		return this.createdAt;
	}

	@Override
	public boolean hasAlias()
	{
		// 0x1000 is 4096.
		return (this.bitField0 & 0x1000) == 4096;
	}

	@Override
	public e_2 getAliasBytes()
	{
		final Object ref = this.alias;
		if (ref instanceof String) {
			final e_2 bytes = e_2.h((String)ref);
			this.alias = bytes;
			return bytes;
		}
		return (e_2) ref;
	}

	@Override
	public boolean hasDetail()
	{
		// 0x2000 is 8192.
		return (this.bitField0 & 0x2000) == 8192;
	}

	@Override
	public e_2 getDetailBytes()
	{
		final Object ref = this.detail;
		if (ref instanceof String) {
			final e_2 bytes = e_2.h((String)ref);
			this.detail = bytes;
			return bytes;
		}
		return (e_2) ref;
	}

	@Override
	public ScanRecord2 getDefaultInstanceForType() {
	    return ScanRecord2.defaultInstance;
	}
	
	/**
	 * These are the defaults for an absent field: empty strings, zero ints, empty repeated fields
	 * and the default Label. A getter on an unset field returns these values, never null.
	 */
	private void initFields() {
	    this.name = "";
	    this.title = "";
	    this.url = "";
	    this.timeoutMillis = 0;
	    this.retryCount = 0;
	    this.summary = "";
	    this.author = "";
	    this.thumbnailUrl = "";
	    this.language = "";
	    this.tags = r_2.b;
	    this.description = "";
	    this.lastUpdated = Label.getDefaultInstance();
	    this.createdAt = Label.getDefaultInstance();
	    this.entries = Collections.emptyList();
	    this.alias = "";
	    this.detail = "";
	}
	
	// Static field accessors; each setter returns the value it stored.
	public static int setTimeoutMillis(final ScanRecord2 message, final int timeoutMillis) {
	    message.timeoutMillis = timeoutMillis;
	    return timeoutMillis;
	}
	
	public static Label setLastUpdated(final ScanRecord2 message, final Label lastUpdated) {
	    message.lastUpdated = lastUpdated;
	    return lastUpdated;
	}
	
	public static s setTags(final ScanRecord2 message, final s tags) {
	    message.tags = tags;
	    return tags;
	}
	
	public static Object setNameRef(final ScanRecord2 message, final Object name) {
	    message.name = name;
	    return name;
	}
	
	public static List setEntries(final ScanRecord2 message, final List entries) {
	    message.entries = entries;
	    return entries;
	}
	
	public static int setRetryCount(final ScanRecord2 message, final int retryCount) {
	    message.retryCount = retryCount;
	    return retryCount;
	}
	
	public static Label setCreatedAt(final ScanRecord2 message, final Label createdAt) {
	    message.createdAt = createdAt;
	    return createdAt;
	}
	
	public static Object getNameRef(final ScanRecord2 message) {
	    return message.name;
	}
	
	public static Object setTitleRef(final ScanRecord2 message, final Object title) {
	    message.title = title;
	    return title;
	}
	
	public static int setBitField0(final ScanRecord2 message, final int bitField0) {
	    message.bitField0 = bitField0;
	    return bitField0;
	}
	
	public static Object getTitleRef(final ScanRecord2 message) {
	    return message.title;
	}
	
	public static Object setUrlRef(final ScanRecord2 message, final Object url) {
	    message.url = url;
	    return url;
	}
	
	public static Object getUrlRef(final ScanRecord2 message) {
	    return message.url;
	}
	
	public static Object setSummaryRef(final ScanRecord2 message, final Object summary) {
	    message.summary = summary;
	    return summary;
	}
	
	public static Object getSummaryRef(final ScanRecord2 message) {
	    return message.summary;
	}
	
	public static Object setAuthorRef(final ScanRecord2 message, final Object author) {
	    message.author = author;
	    return author;
	}
	
	public static Object getAuthorRef(final ScanRecord2 message) {
	    return message.author;
	}
	
	public static Object setThumbnailUrlRef(final ScanRecord2 message, final Object thumbnailUrl) {
	    message.thumbnailUrl = thumbnailUrl;
	    return thumbnailUrl;
	}
	
	public static Object getThumbnailUrlRef(final ScanRecord2 message) {
	    return message.thumbnailUrl;
	}
	
	public static Object setLanguageRef(final ScanRecord2 message, final Object language) {
	    message.language = language;
	    return language;
	}
	
	public static Object getLanguageRef(final ScanRecord2 message) {
	    return message.language;
	}
	
	public static Object setDescriptionRef(final ScanRecord2 message, final Object description) {
	    message.description = description;
	    return description;
	}
	
	public static s getTags(final ScanRecord2 message) {
	    return message.tags;
	}
	
	public static Object setAliasRef(final ScanRecord2 message, final Object alias) {
	    message.alias = alias;
	    return alias;
	}
	
	public static Object getDescriptionRef(final ScanRecord2 message) {
	    return message.description;
	}
	
	public static Object setDetailRef(final ScanRecord2 message, final Object detail) {
	    message.detail = detail;
	    return detail;
	}
	
	public static List getEntries(final ScanRecord2 message) {
	    return message.entries;
	}
	
	public static Object getAliasRef(final ScanRecord2 message) {
	    return message.alias;
	}
	
	public static Object getDetailRef(final ScanRecord2 message) {
	    return message.detail;
	}
	
	public static RequestBuilder newBuilder() {
	    return RequestBuilder.newBuilder();
	}
	
	@Override
	public RequestBuilder newBuilderForType() {
	    return newBuilder();
	}
	
	public static RequestBuilder newBuilder(final ScanRecord2 prototype) {
	    return newBuilder().mergeFrom(prototype);
	}
	
	@Override
	public RequestBuilder toBuilder() {
	    return newBuilder(this);
	}
	
	@Override
	public boolean hasName() {
	    return (this.bitField0 & 0x1) == 0x1;
	}
	
	@Override
	public String getName() {
	    final Object ref = this.name;
	    if (ref instanceof String) {
	        return (String)ref;
	    }
	    // The decoded String replaces the bytes only when bs.k() is true. Otherwise every call
	    // decodes again.
	    final e_2 bs = (e_2)ref;
	    final String s = bs.s();
	    if (bs.k()) {
	        this.name = s;
	    }
	    return s;
	}
	
	@Override
	public e_2 getNameBytes() {
	    final Object ref = this.name;
	    // The bytes are cached in place of the String, so serialization reuses them without
	    // encoding again.
	    if (ref instanceof String) {
	        final e_2 bytes = e_2.h((String)ref);
	        this.name = bytes;
	        return bytes;
	    }
	    return (e_2)ref;
	}
	
	@Override
	public boolean hasTitle() {
	    return (this.bitField0 & 0x2) == 0x2;
	}
	
	@Override
	public String getTitle() {
	    final Object ref = this.title;
	    if (ref instanceof String) {
	        return (String)ref;
	    }
	    final e_2 bs = (e_2)ref;
	    final String s = bs.s();
	    if (bs.k()) {
	        this.title = s;
	    }
	    return s;
	}
	
	@Override
	public e_2 getTitleBytes() {
	    final Object ref = this.title;
	    if (ref instanceof String) {
	        final e_2 bytes = e_2.h((String)ref);
	        this.title = bytes;
	        return bytes;
	    }
	    return (e_2)ref;
	}
	
	@Override
	public boolean hasUrl() {
	    return (this.bitField0 & 0x4) == 0x4;
	}
	
	@Override
	public e_2 getUrlBytes() {
	    final Object ref = this.url;
	    if (ref instanceof String) {
	        final e_2 bytes = e_2.h((String)ref);
	        this.url = bytes;
	        return bytes;
	    }
	    return (e_2)ref;
	}
	
	@Override
	public boolean hasTimeoutMillis() {
	    return (this.bitField0 & 0x8) == 0x8;
	}
	
	@Override
	public int getTimeoutMillis() {
	    return this.timeoutMillis;
	}
	
	@Override
	public boolean hasRetryCount() {
	    return (this.bitField0 & 0x10) == 0x10;
	}
	
	@Override
	public int getRetryCount() {
	    return this.retryCount;
	}
	
	@Override
	public boolean hasSummary() {
	    return (this.bitField0 & 0x20) == 0x20;
	}
	
	@Override
	public e_2 getSummaryBytes() {
	    final Object ref = this.summary;
	    if (ref instanceof String) {
	        final e_2 bytes = e_2.h((String)ref);
	        this.summary = bytes;
	        return bytes;
	    }
	    return (e_2)ref;
	}
	
	@Override
	public boolean hasAuthor() {
	    return (this.bitField0 & 0x40) == 0x40;
	}
	
	@Override
	public e_2 getAuthorBytes() {
	    final Object ref = this.author;
	    if (ref instanceof String) {
	        final e_2 bytes = e_2.h((String)ref);
	        this.author = bytes;
	        return bytes;
	    }
	    return (e_2)ref;
	}
	
	@Override
	public boolean hasThumbnailUrl() {
	    return (this.bitField0 & 0x80) == 0x80;
	}
	
	@Override
	public e_2 getThumbnailUrlBytes() {
	    final Object ref = this.thumbnailUrl;
	    if (ref instanceof String) {
	        final e_2 bytes = e_2.h((String)ref);
	        this.thumbnailUrl = bytes;
	        return bytes;
	    }
	    return (e_2)ref;
	}
	
	@Override
	public boolean hasLanguage() {
	    return (this.bitField0 & 0x100) == 0x100;
	}
	
	@Override
	public e_2 getLanguageBytes() {
	    final Object ref = this.language;
	    if (ref instanceof String) {
	        final e_2 bytes = e_2.h((String)ref);
	        this.language = bytes;
	        return bytes;
	    }
	    return (e_2)ref;
	}
	
	@Override
	public List<String> getTagsList() {
	    return this.tags;
	}
	
	@Override
	public boolean hasDescription() {
	    return (this.bitField0 & 0x200) == 0x200;
	}
	
	@Override
	public e_2 getDescriptionBytes() {
	    final Object ref = this.description;
	    if (ref instanceof String) {
	        final e_2 bytes = e_2.h((String)ref);
	        this.description = bytes;
	        return bytes;
	    }
	    return (e_2)ref;
	}
	
	@Override
	public boolean hasLastUpdated() {
	    return (this.bitField0 & 0x400) == 0x400;
	}
	
	@Override
	public Label getLastUpdated() {
	    return this.lastUpdated;
	}
	
	@Override
	public boolean hasCreatedAt() {
	    return (this.bitField0 & 0x800) == 0x800;
	}
	
	@Override
	public b0<ScanRecord2> getParserForType() {
	    return ScanRecord2.parser;
	}
	
	@Override
	public final boolean isInitialized() {
	    final byte isInitialized = this.memoizedIsInitialized;
	    // -1 means not yet computed. No field is required, so the first check always stores 1.
	    if (isInitialized != -1) {
	        return isInitialized == 1;
	    }
	    this.memoizedIsInitialized = 1;
	    return true;
	}
	
	@Override
	public void writeTo(final CodedOutputStream output) {
	    // Computes and caches the total size before any bytes are written. The return value is not
	    // used here.
	    this.getSerializedSize();
	    // Fields are written in field-number order, each only when its presence bit is set.
	    if ((this.bitField0 & 0x1) == 0x1) {
	        output.z(1, this.getNameBytes());
	    }
	    if ((this.bitField0 & 0x2) == 0x2) {
	        output.z(2, this.getTitleBytes());
	    }
	    if ((this.bitField0 & 0x4) == 0x4) {
	        output.z(3, this.getUrlBytes());
	    }
	    if ((this.bitField0 & 0x8) == 0x8) {
	        output.G(4, this.timeoutMillis);
	    }
	    if ((this.bitField0 & 0x10) == 0x10) {
	        output.G(5, this.retryCount);
	    }
	    if ((this.bitField0 & 0x20) == 0x20) {
	        output.z(6, this.getSummaryBytes());
	    }
	    if ((this.bitField0 & 0x40) == 0x40) {
	        output.z(7, this.getAuthorBytes());
	    }
	    if ((this.bitField0 & 0x80) == 0x80) {
	        output.z(8, this.getThumbnailUrlBytes());
	    }
	    if ((this.bitField0 & 0x100) == 0x100) {
	        output.z(9, this.getLanguageBytes());
	    }
	    // Each tag is written under field 10, even when it is empty.
	    for (int i = 0; i < this.tags.size(); ++i) {
	        output.z(10, this.tags.K(i));
	    }
	    if ((this.bitField0 & 0x200) == 0x200) {
	        output.z(11, this.getDescriptionBytes());
	    }
	    if ((this.bitField0 & 0x400) == 0x400) {
	        output.J(12, this.lastUpdated);
	    }
	    if ((this.bitField0 & 0x800) == 0x800) {
	        output.J(13, this.createdAt);
	    }
	    // Every entry is written under field 14, with no presence check.
	    for (int i = 0; i < this.entries.size(); ++i) {
	        output.J(14, this.entries.get(i));
	    }
	    if ((this.bitField0 & 0x1000) == 0x1000) {
	        output.z(15, this.getAliasBytes());
	    }
	    if ((this.bitField0 & 0x2000) == 0x2000) {
	        output.z(16, this.getDetailBytes());
	    }
	}
	
	@Override
	public int getSerializedSize() {
	    // -1 means not yet computed. Changing a field after this call does not reset the cached
	    // size.
	    int size = this.memoizedSerializedSize;
	    if (size != -1) {
	        return size;
	    }
	    size = 0;
	    if ((this.bitField0 & 0x1) == 0x1) {
	        size += CodedOutputStream.c(1, this.getNameBytes());
	    }
	    if ((this.bitField0 & 0x2) == 0x2) {
	        size += CodedOutputStream.c(2, this.getTitleBytes());
	    }
	    if ((this.bitField0 & 0x4) == 0x4) {
	        size += CodedOutputStream.c(3, this.getUrlBytes());
	    }
	    if ((this.bitField0 & 0x8) == 0x8) {
	        size += CodedOutputStream.i(4, this.timeoutMillis);
	    }
	    if ((this.bitField0 & 0x10) == 0x10) {
	        size += CodedOutputStream.i(5, this.retryCount);
	    }
	    if ((this.bitField0 & 0x20) == 0x20) {
	        size += CodedOutputStream.c(6, this.getSummaryBytes());
	    }
	    if ((this.bitField0 & 0x40) == 0x40) {
	        size += CodedOutputStream.c(7, this.getAuthorBytes());
	    }
	    if ((this.bitField0 & 0x80) == 0x80) {
	        size += CodedOutputStream.c(8, this.getThumbnailUrlBytes());
	    }
	    if ((this.bitField0 & 0x100) == 0x100) {
	        size += CodedOutputStream.c(9, this.getLanguageBytes());
	    }
	    int dataSize = 0;
	    // Adds up only the element sizes. The key bytes are counted below.
	    for (int i = 0; i < this.tags.size(); ++i) {
	        dataSize = StringUtils.addElementSize(this.tags, i, dataSize);
	    }
	    final int n = size + dataSize;
	    final int n2 = this.getTagsList().size();
	    // Each tag element adds one key byte, because tag 82 fits in a single byte. For example,
	    // three tags of 4 encoded bytes each add 12 + 3 = 15 bytes.
	    size = n + 1 * n2;
	    if ((this.bitField0 & 0x200) == 0x200) {
	        size += CodedOutputStream.c(11, this.getDescriptionBytes());
	    }
	    if ((this.bitField0 & 0x400) == 0x400) {
	        size += CodedOutputStream.n(12, this.lastUpdated);
	    }
	    if ((this.bitField0 & 0x800) == 0x800) {
	        size += CodedOutputStream.n(13, this.createdAt);
	    }
	    for (int i = 0; i < this.entries.size(); ++i) {
	        size += CodedOutputStream.n(14, this.entries.get(i));
	    }
	    if ((this.bitField0 & 0x1000) == 0x1000) {
	        size += CodedOutputStream.c(15, this.getAliasBytes());
	    }
	    if ((this.bitField0 & 0x2000) == 0x2000) {
	        size += CodedOutputStream.c(16, this.getDetailBytes());
	    }
	    // The size is stored and returned in one step.
	    return this.memoizedSerializedSize = size;
	}
	
	public static IOException unwrapIoException(final IOException exception) {
	    return exception;
	}
	
	@Override
	public Object writeReplace() {
	    return super.writeReplace();
	}
	
}
