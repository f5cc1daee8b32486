/*
 * Holds one protobuf-lite message with sixteen fields: strings at fields 1–3, 6–9, 11, 15 and 16,
 * ints at 4 and 5, repeated strings at 10, Label sub-messages at 12 and 13, and repeated
 * Measurement messages at 14. The stream constructor reads each tag into its field and records
 * presence in bitField0. writeTo and getSerializedSize use that bitmask to pick which singular
 * fields go out, in field-number order. String fields are held as Object and switch between String
 * and ByteString as getters run, while static get/set helpers expose the raw fields to outside
 * code and builders come from RequestBuilder.
 */
package com.lanretro.starmobile.dendrite.messages;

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

import app.dendrite.parsers.ConstructorMarker;
import app.dendrite.parsers.ScanRecordParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Instances are shared after parsing, yet the string getters below still write to their fields
 * when they convert between String and ByteString.
 */
public final class ScanRecord2 extends GeneratedMessageLite implements FieldsOrBuilder
{
	public static final long serialVersionUID = 0L;

	/**
	 * Shared parser returned by getParserForType; assigned in the static block.
	 */
	public static Parser<ScanRecord2> parser;
	/**
	 * Empty message: every string field is "", the lists are empty, the Labels are defaults and
	 * bitField0 is zero, so every hasX method returns false on it.
	 */
	public static final ScanRecord2 defaultInstance;
	/**
	 * -1 means not yet computed; isInitialized stores 1 here on its first call.
	 */
	public byte memoizedIsInitialized;
	/**
	 * -1 until getSerializedSize fills it. Once set it is not recomputed, so fields must not
	 * change after the first getSerializedSize or writeTo call.
	 */
	public int memoizedSerializedSize;
	/**
	 * Each string field holds either a String or a ByteString byte form. The accessors below swap one
	 * for the other and cache the result.
	 */
	public Object detail;
	public Object alias;
	/**
	 * Repeated field 14; after parsing it is an unmodifiable list, or Collections.emptyList() when
	 * no entry was read.
	 */
	public List<Measurement> entries;
	/**
	 * Field 12; holds Label.getDefaultInstance() when absent, with bit 0x400 telling real
	 * presence.
	 */
	public Label lastUpdated;
	public Label createdAt;
	/**
	 * Repeated field 10; it has no presence bit, and its size alone decides what is written.
	 */
	public LazyStringList tags;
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
	 * Presence bits: 0x1 name through 0x100 language for fields 1–9, then 0x200 description, 0x400
	 * lastUpdated, 0x800 createdAt, 0x1000 alias, 0x2000 detail. The repeated fields tags and
	 * entries have no bit here.
	 */
	public int bitField0;
	public Object name;
	
	static 
	{
	    parser = new ScanRecordParser();
	    // The boolean constructor sets no field values, so initFields on the next line supplies
	    // all of them for the default instance.
	    defaultInstance = new ScanRecord2(true);
	    ScanRecord2.defaultInstance.initFields();
	}
	
	// Parses a message from the wire format.
	public ScanRecord2(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
	    this.memoizedIsInitialized = -1;
	    this.memoizedSerializedSize = -1;
	    // Defaults go in first, so any field whose tag never appears keeps its default, and a
	    // half-read message attached to an exception has defaults too.
	    this.initFields();
	    // Local bits marking which repeated lists were replaced by fresh mutable ones: 0x200 here
	    // is tags and 0x2000 is entries, unrelated to the same values in bitField0.
	    int mutable_bitField0_ = 0;
	    try {
	        boolean done = false;
	        while (!done) {
	            // Each tag is (field number << 3) | wire type, e.g. 10 = field 1 length-delimited,
	            // 32 = field 4 varint, 130 = field 16 length-delimited in a two-byte varint; 0
	            // means end of input.
	            final int tag = input.readTag();
	            switch (tag) {
	                case 0: {
	                    done = true;
	                    continue;
	                }
	                case 10: {
	                    this.bitField0 |= 0x1;
	                    // Kept as raw ByteString, with UTF-8 decoding left to the getters; a
	                    // second occurrence of a scalar field overwrites the first.
	                    this.name = input.readBytes();
	                    continue;
	                }
	                case 18: {
	                    this.bitField0 |= 0x2;
	                    this.title = input.readBytes();
	                    continue;
	                }
	                case 26: {
	                    this.bitField0 |= 0x4;
	                    this.url = input.readBytes();
	                    continue;
	                }
	                case 32: {
	                    this.bitField0 |= 0x8;
	                    this.timeoutMillis = input.readRawVarint32();
	                    continue;
	                }
	                case 40: {
	                    this.bitField0 |= 0x10;
	                    this.retryCount = input.readRawVarint32();
	                    continue;
	                }
	                case 50: {
	                    this.bitField0 |= 0x20;
	                    this.summary = input.readBytes();
	                    continue;
	                }
	                case 58: {
	                    this.bitField0 |= 0x40;
	                    this.author = input.readBytes();
	                    continue;
	                }
	                case 66: {
	                    this.bitField0 |= 0x80;
	                    this.thumbnailUrl = input.readBytes();
	                    continue;
	                }
	                case 74: {
	                    this.bitField0 |= 0x100;
	                    this.language = input.readBytes();
	                    continue;
	                }
	                case 82: {
	                    // The first tag 82 replaces the shared LazyStringArrayList.EMPTY with a
	                    // new list, so the shared constant is never appended to; later occurrences
	                    // just append.
	                    if ((mutable_bitField0_ & 0x200) != 0x200) {
	                        this.tags = new LazyStringArrayList();
	                        mutable_bitField0_ |= 0x200;
	                    }
	                    this.tags.add(input.readBytes());
	                    continue;
	                }
	                case 90: {
	                    this.bitField0 |= 0x200;
	                    this.description = input.readBytes();
	                    continue;
	                }
	                case 98: {
	                    StringPairBuilder subBuilder = null;
	                    // If field 12 was already read, the new occurrence is merged into the
	                    // earlier value through subBuilder.mergeFrom instead of replacing it.
	                    if ((this.bitField0 & 0x400) == 0x400) {
	                        subBuilder = this.lastUpdated.toBuilder();
	                    }
	                    this.lastUpdated = input.readMessage(Label.PARSER, extensionRegistry);
	                    if (subBuilder != null) {
	                        subBuilder.mergeFrom(this.lastUpdated);
	                        this.lastUpdated = subBuilder.buildPartialImpl();
	                    }
	                    // The bit is set only after any merge, so the check above sees whether an
	                    // earlier occurrence existed.
	                    this.bitField0 |= 0x400;
	                    continue;
	                }
	                case 106: {
	                    StringPairBuilder subBuilder = null;
	                    // Same merge rule as field 12, applied to field 13.
	                    if ((this.bitField0 & 0x800) == 0x800) {
	                        subBuilder = this.createdAt.toBuilder();
	                    }
	                    this.createdAt = input.readMessage(Label.PARSER, extensionRegistry);
	                    if (subBuilder != null) {
	                        subBuilder.mergeFrom(this.createdAt);
	                        this.createdAt = subBuilder.buildPartialImpl();
	                    }
	                    this.bitField0 |= 0x800;
	                    continue;
	                }
	                case 114: {
	                    // Same first-occurrence swap as tags, replacing Collections.emptyList()
	                    // with a new ArrayList.
	                    if ((mutable_bitField0_ & 0x2000) != 0x2000) {
	                        this.entries = new ArrayList<Measurement>();
	                        mutable_bitField0_ |= 0x2000;
	                    }
	                    this.entries.add(input.readMessage(Measurement.PARSER, extensionRegistry));
	                    continue;
	                }
	                case 122: {
	                    this.bitField0 |= 0x1000;
	                    this.alias = input.readBytes();
	                    continue;
	                }
	                case 130: {
	                    this.bitField0 |= 0x2000;
	                    this.detail = input.readBytes();
	                    continue;
	                }
	                default: {
	                    // Unknown fields are skipped and not kept; skipField returns false for an
	                    // end-group tag, which also ends the loop.
	                    if (input.skipField(tag)) {
	                        continue;
	                    }
	                    done = true;
	                    continue;
	                }
	            }
	        }
	    }
	    catch (InvalidProtocolBufferException e) {
	        // Attaches the partly filled message so a caller can see what was read before the
	        // error.
	        e.setUnfinishedMessage(this);
	        throw e;
	    }
	    catch (IOException e2) {
	        // Other I/O failures are rewrapped with the same message text and the partial message.
	        final InvalidProtocolBufferException e3 = new InvalidProtocolBufferException(e2.getMessage());
	        e3.setUnfinishedMessage(this);
	        throw e3;
	    }
	    finally {
	        // Runs on success and failure alike, so lists built during parsing are wrapped
	        // unmodifiable even on a partial message; untouched lists keep their initFields
	        // defaults.
	        if ((mutable_bitField0_ & 0x200) == 0x200) {
	            this.tags = new UnmodifiableLazyStringList(this.tags);
	        }
	        if ((mutable_bitField0_ & 0x2000) == 0x2000) {
	            this.entries = Collections.unmodifiableList(this.entries);
	        }
	        this.makeExtensionsImmutable();
	    }
	}
	
	/**
	 * The marker argument is ignored; it only selects this overload.
	 */
	public ScanRecord2(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry, final ConstructorMarker marker) throws InvalidProtocolBufferException {
	    this(input, extensionRegistry);
	}
	
	/**
	 * Sets no fields: each stays null or 0 until assigned, for instance through the static setters
	 * below.
	 */
	public ScanRecord2(final GeneratedMessageLite.Builder builder) {
	    super(builder);
	    this.memoizedIsInitialized = -1;
	    this.memoizedSerializedSize = -1;
	}
	
	public ScanRecord2(final GeneratedMessageLite.Builder builder, final ConstructorMarker marker) {
	    this(builder);
	}
	
	/**
	 * Sets no fields either; only the static block uses it, followed by initFields.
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

	public boolean hasAlias()
	{
		return (this.bitField0 & 0x1000) == 4096;
	}

	/**
	 * Encodes a String as UTF-8 once and stores the ByteString, so later calls and writeTo reuse
	 * it.
	 */
	public ByteString getAliasBytes()
	{
		final Object ref = this.alias;
		if (ref instanceof String) {
			final ByteString bytes = ByteString.copyFromUtf8((String)ref);
			this.alias = bytes;
			return bytes;
		}
		return (ByteString) ref;
	}

	public boolean hasDetail()
	{
		return (this.bitField0 & 0x2000) == 8192;
	}

	/**
	 * Same caching as getAliasBytes, for field 16.
	 */
	public ByteString getDetailBytes()
	{
		final Object ref = this.detail;
		if (ref instanceof String) {
			final ByteString bytes = ByteString.copyFromUtf8((String)ref);
			this.detail = bytes;
			return bytes;
		}
		return (ByteString) ref;
	}

	@Override
	public ScanRecord2 getDefaultInstanceForType() {
	    return ScanRecord2.defaultInstance;
	}
	
	/**
	 * Fills each field with its empty default without touching bitField0, so defaults never count
	 * as present.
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
	    this.tags = LazyStringArrayList.EMPTY;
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
	
	/**
	 * Stores the Label without setting bit 0x400; writeTo includes it only if that bit is set by
	 * setBitField0.
	 */
	public static Label setLastUpdated(final ScanRecord2 message, final Label lastUpdated) {
	    message.lastUpdated = lastUpdated;
	    return lastUpdated;
	}
	
	/**
	 * The list becomes the field as passed; writeTo reads it through getByteString, so it must be
	 * a LazyStringList.
	 */
	public static LazyStringList setTags(final ScanRecord2 message, final LazyStringList tags) {
	    message.tags = tags;
	    return tags;
	}
	
	/**
	 * Takes any Object, but getName and getNameBytes cast it to String or ByteString, so another
	 * type fails there with ClassCastException.
	 */
	public static Object setNameRef(final ScanRecord2 message, final Object name) {
	    message.name = name;
	    return name;
	}
	
	/**
	 * Stored as given; writeTo writes each element as a field-14 message.
	 */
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
	
	/**
	 * Returns the raw field, which may be a String or a ByteString depending on which getter ran
	 * last.
	 */
	public static Object getNameRef(final ScanRecord2 message) {
	    return message.name;
	}
	
	public static Object setTitleRef(final ScanRecord2 message, final Object title) {
	    message.title = title;
	    return title;
	}
	
	/**
	 * Overwrites all presence bits at once; a field whose bit is clear is left out of writeTo and
	 * getSerializedSize even if its value was set.
	 */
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
	
	/**
	 * Returns the stored list itself, which is unmodifiable after parsing.
	 */
	public static LazyStringList getTags(final ScanRecord2 message) {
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
	
	/**
	 * Starts an empty builder and merges the prototype's fields into it; toBuilder calls this with
	 * the current message.
	 */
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
	
	/**
	 * Returns the String form, decoding stored bytes as UTF-8; malformed sequences come back with
	 * replacement characters.
	 */
	public String getName() {
	    final Object ref = this.name;
	    if (ref instanceof String) {
	        return (String)ref;
	    }
	    // The decoded String replaces the bytes only when bs.isValidUtf8() is true. Otherwise every call
	    // decodes again.
	    final ByteString bs = (ByteString)ref;
	    final String s = bs.toStringUtf8();
	    if (bs.isValidUtf8()) {
	        this.name = s;
	    }
	    return s;
	}
	
	/**
	 * Converting to bytes replaces a cached String, so a later getName decodes again.
	 */
	public ByteString getNameBytes() {
	    final Object ref = this.name;
	    if (ref instanceof String) {
	        final ByteString bytes = ByteString.copyFromUtf8((String)ref);
	        this.name = bytes;
	        return bytes;
	    }
	    return (ByteString)ref;
	}
	
	public boolean hasTitle() {
	    return (this.bitField0 & 0x2) == 0x2;
	}
	
	@Override
	public String getTitle() {
	    final Object ref = this.title;
	    if (ref instanceof String) {
	        return (String)ref;
	    }
	    // Same decode-and-cache rule as getName, for field 2.
	    final ByteString bs = (ByteString)ref;
	    final String s = bs.toStringUtf8();
	    if (bs.isValidUtf8()) {
	        this.title = s;
	    }
	    return s;
	}
	
	@Override
	public ByteString getTitleBytes() {
	    final Object ref = this.title;
	    if (ref instanceof String) {
	        final ByteString bytes = ByteString.copyFromUtf8((String)ref);
	        this.title = bytes;
	        return bytes;
	    }
	    return (ByteString)ref;
	}
	
	public boolean hasUrl() {
	    return (this.bitField0 & 0x4) == 0x4;
	}
	
	public ByteString getUrlBytes() {
	    final Object ref = this.url;
	    if (ref instanceof String) {
	        final ByteString bytes = ByteString.copyFromUtf8((String)ref);
	        this.url = bytes;
	        return bytes;
	    }
	    return (ByteString)ref;
	}
	
	public boolean hasTimeoutMillis() {
	    return (this.bitField0 & 0x8) == 0x8;
	}
	
	/**
	 * Returns 0 when field 4 is absent; hasTimeoutMillis tells absence from an explicit 0.
	 */
	public int getTimeoutMillis() {
	    return this.timeoutMillis;
	}
	
	public boolean hasRetryCount() {
	    return (this.bitField0 & 0x10) == 0x10;
	}
	
	/**
	 * Returns 0 when field 5 is absent; hasRetryCount tells the two apart.
	 */
	public int getRetryCount() {
	    return this.retryCount;
	}
	
	public boolean hasSummary() {
	    return (this.bitField0 & 0x20) == 0x20;
	}
	
	public ByteString getSummaryBytes() {
	    final Object ref = this.summary;
	    if (ref instanceof String) {
	        final ByteString bytes = ByteString.copyFromUtf8((String)ref);
	        this.summary = bytes;
	        return bytes;
	    }
	    return (ByteString)ref;
	}
	
	public boolean hasAuthor() {
	    return (this.bitField0 & 0x40) == 0x40;
	}
	
	public ByteString getAuthorBytes() {
	    final Object ref = this.author;
	    if (ref instanceof String) {
	        final ByteString bytes = ByteString.copyFromUtf8((String)ref);
	        this.author = bytes;
	        return bytes;
	    }
	    return (ByteString)ref;
	}
	
	public boolean hasThumbnailUrl() {
	    return (this.bitField0 & 0x80) == 0x80;
	}
	
	public ByteString getThumbnailUrlBytes() {
	    final Object ref = this.thumbnailUrl;
	    if (ref instanceof String) {
	        final ByteString bytes = ByteString.copyFromUtf8((String)ref);
	        this.thumbnailUrl = bytes;
	        return bytes;
	    }
	    return (ByteString)ref;
	}
	
	public boolean hasLanguage() {
	    return (this.bitField0 & 0x100) == 0x100;
	}
	
	public ByteString getLanguageBytes() {
	    final Object ref = this.language;
	    if (ref instanceof String) {
	        final ByteString bytes = ByteString.copyFromUtf8((String)ref);
	        this.language = bytes;
	        return bytes;
	    }
	    return (ByteString)ref;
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
	public ByteString getDescriptionBytes() {
	    final Object ref = this.description;
	    if (ref instanceof String) {
	        final ByteString bytes = ByteString.copyFromUtf8((String)ref);
	        this.description = bytes;
	        return bytes;
	    }
	    return (ByteString)ref;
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
	public Parser<ScanRecord2> getParserForType() {
	    return ScanRecord2.parser;
	}
	
	@Override
	public final boolean isInitialized() {
	    // No required fields are checked, so the first call stores 1 and every call returns true.
	    final byte isInitialized = this.memoizedIsInitialized;
	    if (isInitialized != -1) {
	        return isInitialized == 1;
	    }
	    this.memoizedIsInitialized = 1;
	    return true;
	}
	
	@Override
	public void writeTo(final CodedOutputStream output) throws java.io.IOException {
	    // Fills memoizedSerializedSize and, through the *Bytes getters, turns string fields into
	    // ByteString before anything is written.
	    this.getSerializedSize();
	    // Fields are written in ascending field-number order, with tags between fields 9 and 11
	    // and entries between 13 and 15.
	    if ((this.bitField0 & 0x1) == 0x1) {
	        output.writeBytes(1, this.getNameBytes());
	    }
	    if ((this.bitField0 & 0x2) == 0x2) {
	        output.writeBytes(2, this.getTitleBytes());
	    }
	    if ((this.bitField0 & 0x4) == 0x4) {
	        output.writeBytes(3, this.getUrlBytes());
	    }
	    if ((this.bitField0 & 0x8) == 0x8) {
	        output.writeInt32(4, this.timeoutMillis);
	    }
	    if ((this.bitField0 & 0x10) == 0x10) {
	        output.writeInt32(5, this.retryCount);
	    }
	    if ((this.bitField0 & 0x20) == 0x20) {
	        output.writeBytes(6, this.getSummaryBytes());
	    }
	    if ((this.bitField0 & 0x40) == 0x40) {
	        output.writeBytes(7, this.getAuthorBytes());
	    }
	    if ((this.bitField0 & 0x80) == 0x80) {
	        output.writeBytes(8, this.getThumbnailUrlBytes());
	    }
	    if ((this.bitField0 & 0x100) == 0x100) {
	        output.writeBytes(9, this.getLanguageBytes());
	    }
	    // Every element is written, empty strings included; an empty list writes nothing.
	    for (int i = 0; i < this.tags.size(); ++i) {
	        output.writeBytes(10, this.tags.getByteString(i));
	    }
	    if ((this.bitField0 & 0x200) == 0x200) {
	        output.writeBytes(11, this.getDescriptionBytes());
	    }
	    if ((this.bitField0 & 0x400) == 0x400) {
	        output.writeMessage(12, this.lastUpdated);
	    }
	    if ((this.bitField0 & 0x800) == 0x800) {
	        output.writeMessage(13, this.createdAt);
	    }
	    // Each Measurement is written as its own length-delimited field-14 record.
	    for (int i = 0; i < this.entries.size(); ++i) {
	        output.writeMessage(14, this.entries.get(i));
	    }
	    if ((this.bitField0 & 0x1000) == 0x1000) {
	        output.writeBytes(15, this.getAliasBytes());
	    }
	    if ((this.bitField0 & 0x2000) == 0x2000) {
	        output.writeBytes(16, this.getDetailBytes());
	    }
	}
	
	@Override
	public int getSerializedSize() {
	    // Returns the cached size when present; only the first call walks the fields.
	    int size = this.memoizedSerializedSize;
	    if (size != -1) {
	        return size;
	    }
	    size = 0;
	    if ((this.bitField0 & 0x1) == 0x1) {
	        size += CodedOutputStream.computeBytesSize(1, this.getNameBytes());
	    }
	    if ((this.bitField0 & 0x2) == 0x2) {
	        size += CodedOutputStream.computeBytesSize(2, this.getTitleBytes());
	    }
	    if ((this.bitField0 & 0x4) == 0x4) {
	        size += CodedOutputStream.computeBytesSize(3, this.getUrlBytes());
	    }
	    if ((this.bitField0 & 0x8) == 0x8) {
	        size += CodedOutputStream.computeInt32Size(4, this.timeoutMillis);
	    }
	    if ((this.bitField0 & 0x10) == 0x10) {
	        size += CodedOutputStream.computeInt32Size(5, this.retryCount);
	    }
	    if ((this.bitField0 & 0x20) == 0x20) {
	        size += CodedOutputStream.computeBytesSize(6, this.getSummaryBytes());
	    }
	    if ((this.bitField0 & 0x40) == 0x40) {
	        size += CodedOutputStream.computeBytesSize(7, this.getAuthorBytes());
	    }
	    if ((this.bitField0 & 0x80) == 0x80) {
	        size += CodedOutputStream.computeBytesSize(8, this.getThumbnailUrlBytes());
	    }
	    if ((this.bitField0 & 0x100) == 0x100) {
	        size += CodedOutputStream.computeBytesSize(9, this.getLanguageBytes());
	    }
	    // Tag sizes are summed without keys, because all tag-10 keys add the same amount below.
	    int dataSize = 0;
	    for (int i = 0; i < this.tags.size(); ++i) {
	        dataSize += CodedOutputStream.computeBytesSizeNoTag(this.tags.getByteString(i));
	    }
	    final int n = size + dataSize;
	    final int n2 = this.getTagsList().size();
	    // The field-10 key is the single byte 82, so each element adds 1. Example: tags "ab" and
	    // "c" give dataSize (1+2)+(1+1)=5, plus 2 keys, adding 7.
	    size = n + 1 * n2;
	    if ((this.bitField0 & 0x200) == 0x200) {
	        size += CodedOutputStream.computeBytesSize(11, this.getDescriptionBytes());
	    }
	    if ((this.bitField0 & 0x400) == 0x400) {
	        size += CodedOutputStream.computeMessageSize(12, this.lastUpdated);
	    }
	    if ((this.bitField0 & 0x800) == 0x800) {
	        size += CodedOutputStream.computeMessageSize(13, this.createdAt);
	    }
	    // computeMessageSize adds key, length prefix and the nested message's own size.
	    for (int i = 0; i < this.entries.size(); ++i) {
	        size += CodedOutputStream.computeMessageSize(14, this.entries.get(i));
	    }
	    if ((this.bitField0 & 0x1000) == 0x1000) {
	        size += CodedOutputStream.computeBytesSize(15, this.getAliasBytes());
	    }
	    if ((this.bitField0 & 0x2000) == 0x2000) {
	        // Field 16's key, 130, needs two varint bytes, which computeBytesSize counts.
	        size += CodedOutputStream.computeBytesSize(16, this.getDetailBytes());
	    }
	    // The cached value is returned by later calls, including the one at the start of writeTo.
	    return this.memoizedSerializedSize = size;
	}
	
	/**
	 * Returns its argument unchanged.
	 */
	public static IOException unwrapIoException(final IOException exception) {
	    return exception;
	}
	
	@Override
	public Object writeReplace() throws java.io.ObjectStreamException {
	    return super.writeReplace();
	}
	
}
