/*
 * Reads and writes one protobuf-lite message with two text fields, name and description, and four
 * repeated fields: raw labels and lists of Report, DnsInfo and AppInfo messages. The stream
 * constructor appends each repeated element into a list it creates on first use and marks those
 * lists unmodifiable when parsing ends, even on failure. The bits mask records presence of the two
 * text fields only; every list element is written on each serialization. getSerializedSize
 * memoizes its result, and writeTo calls it first. The static accessors at the end let the builder
 * read and replace each field.
 */
package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import app.proto.ProtoParser19;
import app.proto.UnusedHolder;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ReportBundle extends GeneratedMessageLite implements EntryOrBuilder
{
	public static final long serialVersionUID = 0L;
	public static Parser<ReportBundle> PARSER;
	/**
	 * 0x1 marks name and 0x2 marks description; the four lists have no presence bit.
	 */
	public int bits;
	/**
	 * Holds either a String or a ByteString, and so does description.
	 */
	public Object name;
	/**
	 * Read by getTitleBytes, which caches it as a ByteString the same way getNameBytes does for
	 * name.
	 */
	public Object description;
	public List<ByteString> labels;
	public List<Report> headers;
	public List<DnsInfo> tags;
	public List<AppInfo> notes;
	public static final ReportBundle defaultInstance;
	public byte memoizedInitialized;
	public int memoizedSize;

	static {
		PARSER = new ProtoParser19();
		defaultInstance = new ReportBundle(true);
		ReportBundle.defaultInstance.initFields();
	}

	public ReportBundle(boolean noInit) {
		memoizedInitialized = -1;
		memoizedSize = -1;
	}

	public static ReportBundle getDefaultInstance() {
		return defaultInstance;
	}

	public ReportBundle getDefaultInstanceForType() {
		return defaultInstance;
	}

	public ReportBundle(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
		throws InvalidProtocolBufferException 
	{
		memoizedInitialized = -1;
		memoizedSize = -1;
		initFields();
		boolean i = false;
		// Bits 0x4, 0x8, 0x10 and 0x20 mark that labels, headers, tags and notes already hold a
		// fresh ArrayList owned by this parse.
		int mutable_bitField0_ = 0;
		try {
			while (!i) {
				int k = input.readTag();
				switch (k) {
				case 0: {
					i = true;
					break;
				}
				// 10 is 1 << 3 | 2: field 1, length-delimited.
				case 10: {
					bits |= 0x1;
					name = input.readBytes();
					break;
				}
				case 18: {
					bits |= 0x2;
					description = input.readBytes();
					break;
				}
				case 26: {
					// Each tag 26 appends one label, stored as ByteString. The first one replaces the
					// shared empty list with a new one.
					if ((mutable_bitField0_ & 0x4) != 0x4) {
						labels = new ArrayList<>();
						mutable_bitField0_ |= 0x4;
					}
					labels.add(input.readBytes());
					break;
				}
				// Repeated message fields append each occurrence as a new element; unlike a
				// singular message field, nothing is merged.
				case 34: {
					if ((mutable_bitField0_ & 0x8) != 0x8) {
						headers = new ArrayList<>();
						mutable_bitField0_ |= 0x8;
					}
					headers.add(( input.readMessage(Report.PARSER,extensionRegistry)));
					break;
				}
				case 42: {
					if ((mutable_bitField0_ & 0x10) != 0x10) {
						tags = new ArrayList<>();
						mutable_bitField0_ |= 0x10;
					}
					tags.add(( input.readMessage( DnsInfo.PARSER,extensionRegistry)));
					break;
				}
				case 50: {
					if ((mutable_bitField0_ & 0x20) != 0x20) {
						notes = new ArrayList<>();
						mutable_bitField0_ |= 0x20;
					}
					notes.add(( input.readMessage( AppInfo.PARSER,extensionRegistry)));
					break;
				}
				// Unknown fields are skipped; skipField returns false on an end-group tag, which
				// also ends the loop.
				default: {
					if (!input.skipField(k)) {
						i = true;
					}
				}
				}
			}
		} catch (InvalidProtocolBufferException e) {
			// The partly filled message travels with the exception so a caller can see what was
			// read before the failure.
			e.setUnfinishedMessage(( this));
			throw e;
		} catch (IOException ioException) {
			InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(
					ioException.getMessage());
			wrapped.setUnfinishedMessage(( this));
			throw wrapped;
		} finally {
			// Only lists created during this parse are wrapped; untouched fields keep the shared
			// empty list from initFields.
			if ((mutable_bitField0_ & 0x4) == 0x4) {
				labels = Collections.unmodifiableList(labels);
			}
			if ((mutable_bitField0_ & 0x8) == 0x8) {
				headers = Collections.unmodifiableList(headers);
			}
			if ((mutable_bitField0_ & 0x10) == 0x10) {
				tags = Collections.unmodifiableList(tags);
			}
			if ((mutable_bitField0_ & 0x20) == 0x20) {
				notes = Collections.unmodifiableList(notes);
			}
			makeExtensionsImmutable();
		}
	}

	public ReportBundle(CodedInputStream input, ExtensionRegistryLite extensionRegistry, UnusedHolder unused)
		throws InvalidProtocolBufferException
	{
		this(input, extensionRegistry);
	}

	public Parser<ReportBundle> getParserForType() {
		return PARSER;
	}

	@Override
	public boolean hasName() {
		return (bits & 0x1) == 0x1;
	}

	@Override
	public ByteString getNameBytes() {
		// name is a String "" until parsed or set, else a ByteString; a String is encoded once as
		// UTF-8 and the result is cached.
		Object ref = name;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			name = b;
			return b;
		}
		return (ByteString) ref;
	}

	@Override
	public boolean hasTitle() {
		return (bits & 0x2) == 0x2;
	}

	@Override
	public ByteString getTitleBytes() {
		Object ref = description;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			description = b;
			return b;
		}
		return (ByteString) ref;
	}

	@Override
	public List<ByteString> getEntriesBytesList() {
		return labels;
	}

	private void initFields() {
		name = "";
		description = "";
		labels = Collections.emptyList();
		headers = Collections.emptyList();
		tags = Collections.emptyList();
		notes = Collections.emptyList();
	}

	@Override
	public final boolean isInitialized() {
		byte isInitialized = memoizedInitialized;
		if (isInitialized != -1) {
			return isInitialized == 1;
		}
		memoizedInitialized = 1;
		return true;
	}

	@Override
	public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
		// Computes and memoizes the size first; the length prefixes of nested messages come from
		// their memoized sizes.
		getSerializedSize();
		if ((bits & 0x1) == 0x1) {
			codedOutputStream.writeBytes(1, getNameBytes());
		}
		if ((bits & 0x2) == 0x2) {
			codedOutputStream.writeBytes(2, getTitleBytes());
		}
		// Each label is written as its own field-3 entry, one tag per element.
		for (int i = 0; i < labels.size(); ++i) {
			codedOutputStream.writeBytes(3, labels.get(i));
		}
		for (int i = 0; i < headers.size(); ++i) {
			codedOutputStream.writeMessage(4, headers.get(i));
		}
		for (int i = 0; i < tags.size(); ++i) {
			codedOutputStream.writeMessage(5, tags.get(i));
		}
		for (int i = 0; i < notes.size(); ++i) {
			codedOutputStream.writeMessage(6, notes.get(i));
		}
	}

	@Override
	public int getSerializedSize() {
		int size = memoizedSize;
		if (size != -1) {
			return size;
		}
		size = 0;
		if ((bits & 0x1) == 0x1) {
			size += CodedOutputStream.computeBytesSize(1, getNameBytes());
		}
		if ((bits & 0x2) == 0x2) {
			size += CodedOutputStream.computeBytesSize(2, getTitleBytes());
		}
		// Tag 26 for field 3 fits in one varint byte, hence 1 per label. Example: two 5-byte
		// labels give 2 * (1 length byte + 5) = 12, plus 2 tag bytes, so 14.
		int dataSize = 0;
		for (int i = 0; i < labels.size(); ++i) {
			dataSize += CodedOutputStream.computeBytesSizeNoTag(labels.get(i));
		}
		size = size + dataSize + 1 * getEntriesBytesList().size();
		for (int i = 0; i < headers.size(); ++i) {
			size += CodedOutputStream.computeMessageSize(4, headers.get(i));
		}
		for (int i = 0; i < tags.size(); ++i) {
			size += CodedOutputStream.computeMessageSize(5, tags.get(i));
		}
		for (int i = 0; i < notes.size(); ++i) {
			size += CodedOutputStream.computeMessageSize(6, notes.get(i));
		}
		return memoizedSize = size;
	}

	public static PageBuilder newBuilder() {
		return PageBuilder.create();
	}

	public PageBuilder newBuilderForType() {
		return newBuilder();
	}

	/**
	 * Copies every field of the prototype into a new builder.
	 */
	public static PageBuilder newBuilder(ReportBundle prototype) {
		return newBuilder().mergeFrom(prototype);
	}

	public PageBuilder toBuilder() {
		return newBuilder(this);
	}

	public ReportBundle(GeneratedMessageLite.Builder builder) {
		super(builder);
		memoizedInitialized = -1;
		memoizedSize = -1;
	}

	public ReportBundle(GeneratedMessageLite.Builder builder, UnusedHolder unused) {
		this(builder);
	}

	@Override
	public Object writeReplace() throws ObjectStreamException {
		return super.writeReplace();
	}

	// Field accessors used by the builder.
	public static int setBits(ReportBundle message, int value) {
		// Replaces the whole mask, so the caller must include the bit of each text field it wants
		// serialized.
		return message.bits = value;
	}

	public static List setLabels(ReportBundle message, List value) {
		return message.labels = value;
	}

	/**
	 * The value must be a String or a ByteString; getNameBytes casts any other type to ByteString
	 * and throws.
	 */
	public static Object setName(ReportBundle message, Object value) {
		return message.name = value;
	}

	public static Object getNameRef(ReportBundle message) {
		return message.name;
	}

	/**
	 * Returns its argument unchanged.
	 */
	public static IOException checkIo(IOException ex) {
		return ex;
	}

	public static List setHeaders(ReportBundle message, List value) {
		return message.headers = value;
	}

	public static Object getDescription(ReportBundle message) {
		return message.description;
	}

	public static Object setDescription(ReportBundle message, Object value) {
		return message.description = value;
	}

	public static Object getDescriptionRef(ReportBundle message) {
		return message.description;
	}

	public static List getLabels(ReportBundle message) {
		return message.labels;
	}

	public static List getHeaders(ReportBundle message) {
		return message.headers;
	}

	public static List setTags(ReportBundle message, List value) {
		return message.tags = value;
	}

	public static List setNotes(ReportBundle message, List value) {
		return message.notes = value;
	}

	public static Object getName(ReportBundle message) {
		return message.name;
	}

	public static List getTags(ReportBundle message) {
		return message.tags;
	}

	public static List getNotes(ReportBundle message) {
		return message.notes;
	}
}
