/*
 * Collects eleven FileReport field values in public fields, records in bitField0 which ones were
 * set, and turns them into a FileReport through buildMessage. Values arrive through the setters,
 * by merging another FileReport, or by parsing a coded stream, which parses a message and then
 * merges it. buildMessage copies every stored value into the new message but passes on only the
 * presence bits that are set, so an unset field carries whatever value it holds, normally its
 * default. The read side uses getter names that differ from the field names: for example,
 * getStatus reads version and getHash reads name. The text getters switch each stored value
 * between String and ByteString.
 */
package com.lanretro.starmobile.ahoy.proto;

import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

public final class ProfileInfoBuilder extends GeneratedMessageLite.Builder<FileReport, ProfileInfoBuilder> implements ReportOrBuilder2 {

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
		throw (T) e;
	}

	// One bit per field that has been set.
	public int bitField0;

	/**
	 * Bit 0x1 marks version, 0x2 count, 0x4 name, 0x8 email, 0x10 title, 0x20 age, 0x40 address,
	 * 0x80 size, 0x100 width, 0x200 height and 0x400 depth; a setter or merge step sets the bit
	 * and clear drops it.
	 */
	public int version;

	public int count;
	/**
	 * The string fields hold either a String or a ByteString. The getters replace the stored form with
	 * whichever form was last asked for.
	 */
	public Object name = "";

	public Object email = "";

	public Object title = "";
	public int age;

	public Object address = "";
	public int size;

	public int width;

	public int height;

	public int depth;
	/**
	 * Has no body, so a new builder keeps the declared defaults: zero for ints, the empty string
	 * for text, and no bits set.
	 */
	private void initFields() {
	}

	@Override
	public ProfileInfoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
		try {
			FileReport parsedMessage = null;
			try {
				parsedMessage = FileReport.PARSER.parsePartialFrom(input, extensionRegistry);
			} catch (InvalidProtocolBufferException e) {
				parsedMessage = (FileReport) e.getUnfinishedMessage();
				// Saved before rethrowing; the finally block merges it first, then the outer catch
				// passes the exception on.
				throw e;
			} finally {
				// Merge whatever was read, even if parsing failed part way.
				if (parsedMessage != null) {
					mergeFrom(parsedMessage);
				}
			}
			return this;
		} catch (Throwable e) {
			// Any throwable, including an IOException from the stream, is rethrown as is rather
			// than wrapped.
			throw sneakyThrow(e);
		}
	}

	public ProfileInfoBuilder() {
		initFields();
	}

	public static ProfileInfoBuilder newBuilder() {
		return new ProfileInfoBuilder();
	}

	public static ProfileInfoBuilder create() {
		return newBuilder();
	}

	@Override
	public ProfileInfoBuilder clear() {
		// Resets each value as well as its bit, because buildMessage copies values whether or not
		// their bit is set.
		super.clear();
		
		this.version = 0;
		this.bitField0 &= ~0x00000001;
		this.count = 0;
		this.bitField0 &= ~0x00000002;
		this.name = "";
		this.bitField0 &= ~0x00000004;
		this.email = "";
		this.bitField0 &= ~0x00000008;
		this.title = "";
		this.bitField0 &= ~0x00000010;
		this.age = 0;
		this.bitField0 &= ~0x00000020;
		this.address = "";
		this.bitField0 &= ~0x00000040;
		this.size = 0;
		this.bitField0 &= ~0x00000080;
		
		this.width = 0;
		this.bitField0 &= ~0x00000100;
		this.height = 0;
		this.bitField0 &= ~0x00000200;
		this.depth = 0;
		this.bitField0 &= ~0x00000400;
		return this;
	}


	@Override
	public ProfileInfoBuilder clone() {
		// Copies by building a message and merging it into a new builder, so what carries over
		// depends on the presence bits buildMessage passed on.
		return newBuilder().mergeFrom(buildMessage());
	}


	@Override
	public FileReport getDefaultInstanceForType() {
		return FileReport.getDefaultInstance();
	}

	@Override
	public FileReport build() {
		FileReport result = buildMessage();
		// Unlike buildPartial, checks the built message's own isInitialized and throws the
		// protobuf uninitialized-message exception if it reports false.
		if (!result.isInitialized()) {
			throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
		}
		return result;
	}

	public FileReport buildMessage() {
		// Example: with bitField0 at 0x21 (version and age set), to_bitField0 ends as 0x21, while
		// all eleven values, including a count of 0 and an empty name, are still written.
		FileReport result = new FileReport(this, null);
		int from_bitField0 = bitField0;
		int to_bitField0 = 0;

		if ((from_bitField0 & 0x00000001) == 0x00000001) {
			to_bitField0 |= 0x00000001;
		}
		// The value copy is unconditional; only the bit above depends on presence.
		FileReport.setVersionCode(result, this.version);
		if ((from_bitField0 & 0x00000002) == 0x00000002) {
			to_bitField0 |= 0x00000002;
		}
		FileReport.setSizeBytes(result, this.count);
		if ((from_bitField0 & 0x00000004) == 0x00000004) {
			to_bitField0 |= 0x00000004;
		}
		// The text fields go in whatever form they hold at this moment, String or ByteString.
		FileReport.setPath(result, this.name);
		if ((from_bitField0 & 0x00000008) == 0x00000008) {
			to_bitField0 |= 0x00000008;
		}
		FileReport.setDigest(result, this.email);
		if ((from_bitField0 & 0x00000010) == 0x00000010) {
			to_bitField0 |= 0x00000010;
		}
		FileReport.setName(result, this.title);
		if ((from_bitField0 & 0x00000020) == 0x00000020) {
			to_bitField0 |= 0x00000020;
		}
		FileReport.setType(result, this.age);
		if ((from_bitField0 & 0x00000040) == 0x00000040) {
			to_bitField0 |= 0x00000040;
		}

		FileReport.setLabel(result, this.address);
		if ((from_bitField0 & 0x00000080) == 0x00000080) {
			to_bitField0 |= 0x00000080;
		}
		FileReport.setStartOffset(result, size);
		if ((from_bitField0 & 0x00000100) == 0x00000100) {
			to_bitField0 |= 0x00000100;
		}
		FileReport.setEndOffset(result, width);
		if ((from_bitField0 & 0x00000200) == 0x00000200) {
			to_bitField0 |= 0x00000200;
		}
		FileReport.setLineNumber(result, height);
		if ((from_bitField0 & 0x00000400) == 0x00000400) {
			to_bitField0 |= 0x00000400;
		}
		FileReport.setColumnNumber(result, depth);
		// The bits are written last, after every value.
		FileReport.setBitField0(result, to_bitField0);
		return result;
	}

	public ProfileInfoBuilder setVersion(int value) {
		// Each int setter sets its bit, stores the value and returns this for chaining; any int,
		// zero included, is kept and marked as set.
		bitField0 |= 0x00000001;
		this.version = value;
		return this;
	}

	@Override
	public ProfileInfoBuilder mergeFrom(FileReport other) {
		// Merging the shared default instance changes nothing; any other message overwrites only
		// the fields it reports as present.
		if (other == FileReport.getDefaultInstance())
			return this;
		if (other.hasStatus()) {
			setVersion(other.getStatus());
		}
		if (other.hasRequestId()) {
			setCount(other.getRequestId());
		}
		if (other.hasHash()) {
			// The text fields are assigned directly and their bit is set by hand, keeping whatever
			// form the static accessor returns.
			bitField0 |= 0x00000004;
			name = FileReport.pathOf(other);

		}
		if (other.hasName()) {
			bitField0 |= 0x00000008;
			email = FileReport.nameOf(other);

		}

		if (other.hasPath()) {
			bitField0 |= 0x00000010;
			title = FileReport.pathOf(other);
		}
		if (other.hasCount()) {
			setAge(other.getCount());
		}
		if (other.hasLabel()) {
			bitField0 |= 0x00000040;
			address = FileReport.labelOf(other);
		}
		if (other.hasSize()) {
			setSize(other.getSize());
		}
		if (other.hasFlags()) {
			setWidth(other.getFlags());
		}
		if (other.hasOffset()) {
			setHeight(other.getOffset());
		}
		if (other.hasTimestamp()) {
			setDepth(other.getTimestamp());
		}
		return this;
	}

	/**
	 * The has and get methods read builder fields under the interface names: status is version,
	 * requestId is count, count is age, flags is width, offset is height, timestamp is depth.
	 */
	@Override
	public boolean hasStatus() {

		return ((bitField0 & 0x00000001) == 0x00000001);
	}

	@Override
	public int getStatus() {
		return version;
	}

	public ProfileInfoBuilder setCount(int value) {
		bitField0 |= 0x00000002;
		this.count = value;
		return this;
	}

	/**
	 * Returns the message without the isInitialized check that build performs.
	 */
	public FileReport buildPartial() {
		return buildMessage();
	}

	@Override
	public boolean hasRequestId() {

		return ((bitField0 & 0x00000002) == 0x00000002);
	}




	@Override
	public int getRequestId() {
		return count;
	}

	public ProfileInfoBuilder setAge(int value) {
		bitField0 |= 0x00000020;
		this.age = value;
		return this;
	}

	@Override
	public boolean hasCount() {
		return ((bitField0 & 0x00000020) == 0x00000020);
	}

	@Override
	public int getCount() {
		return age;
	}

	public ProfileInfoBuilder setSize(int value) {
		bitField0 |= 0x00000080;
		this.size = value;
		return this;
	}

	@Override
	public boolean hasSize() {
		return ((bitField0 & 0x00000080) == 0x00000080);
	}

	@Override
	public int getSize() {
		return size;
	}

	public ProfileInfoBuilder setWidth(int value) {
		bitField0 |= 0x00000100;
		this.width = value;
		return this;
	}

	@Override
	public boolean hasFlags() {
		return ((bitField0 & 0x00000100) == 0x00000100);
	}

	@Override
	public int getFlags() {
		return width;
	}

	public ProfileInfoBuilder setHeight(int value) {
		bitField0 |= 0x00000200;
		this.height = value;
		return this;
	}

	@Override
	public boolean hasOffset() {
		return ((bitField0 & 0x00000200) == 0x00000200);
	}

	@Override
	public int getOffset() {
		return height;
	}

	public ProfileInfoBuilder setDepth(int value) {
		bitField0 |= 0x00000400;
		this.depth = value;
		return this;
	}

	@Override
	public boolean hasTimestamp() {
		return ((bitField0 & 0x00000400) == 0x00000400);
	}

	@Override
	public int getTimestamp() {
		return depth;
	}


	/**
	 * The text names map the same way: name reads email, hash reads name, path reads title, label
	 * reads address.
	 */
	@Override
	public boolean hasName() {

		return ((bitField0 & 0x00000008) == 0x00000008);
	}

	@Override
	public String getName() {
		// Converts a stored ByteString to a String once and keeps the String, so repeated calls do not
		// convert again.
		java.lang.Object ref = email;
		if (!(ref instanceof java.lang.String)) {
			// A public field set to anything other than a String or a ByteString fails this cast
			// with a ClassCastException.
			java.lang.String s = ((ByteString) ref).toStringUtf8();
			email = s;
			return s;
		} else {
			return (java.lang.String) ref;
		}
	}

	@Override
	public ByteString getNameBytes() {
		// This is the opposite conversion: after the call, email holds a ByteString until getName is
		// called.
		java.lang.Object ref = email;
		if (ref instanceof java.lang.String) {
			ByteString b = ByteString
					.copyFromUtf8((java.lang.String) ref);
			email = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	@Override
	public boolean hasHash() {
		return ((bitField0 & 0x00000004) == 0x00000004);
	}

	/**
	 * Same lazy String caching as getName, applied to name.
	 */
	@Override
	public String getHash() {
		java.lang.Object ref = name;
		if (!(ref instanceof java.lang.String)) {
			java.lang.String s = ((ByteString) ref).toStringUtf8();
			name = s;
			return s;
		} else {
			return (java.lang.String) ref;
		}
	}

	/**
	 * Stores the UTF-8 ByteString back into name, so the next getHash decodes it again.
	 */
	@Override
	public ByteString getHashBytes() {
		java.lang.Object ref = name;
		if (ref instanceof java.lang.String) {
			ByteString b = ByteString
					.copyFromUtf8((java.lang.String) ref);
			name = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	@Override
	public boolean hasPath() {
		return ((bitField0 & 0x00000010) == 0x00000010);
	}

	/**
	 * Same lazy String caching, applied to title.
	 */
	@Override
	public String getPath() {
		java.lang.Object ref = title;
		if (!(ref instanceof java.lang.String)) {
			java.lang.String s = ((ByteString) ref).toStringUtf8();
			title = s;
			return s;
		} else {
			return (java.lang.String) ref;
		}
	}	

	/**
	 * Leaves title as a ByteString until getPath converts it back.
	 */
	@Override
	public ByteString getPathBytes() {
		java.lang.Object ref = title;
		if (ref instanceof java.lang.String) {
			ByteString b = ByteString
					.copyFromUtf8((java.lang.String) ref);
			title = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	@Override
	public boolean hasLabel() {
		return ((bitField0 & 0x00000040) == 0x00000040);
	}

	/**
	 * Same lazy String caching, applied to address.
	 */
	@Override
	public String getLabel() {
		java.lang.Object ref = address;
		if (!(ref instanceof java.lang.String)) {
			java.lang.String s = ((ByteString) ref).toStringUtf8();
			address = s;
			return s;
		} else {
			return (java.lang.String) ref;
		}
	}

	/**
	 * Leaves address as a ByteString until getLabel converts it back.
	 */
	@Override
	public ByteString getLabelBytes() {
		java.lang.Object ref = address;
		if (ref instanceof java.lang.String) {
			ByteString b = ByteString
					.copyFromUtf8((java.lang.String) ref);
			address = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}


	/**
	 * Always true whatever bitField0 holds, so the builder itself reports no missing fields.
	 */
	@Override
	public final boolean isInitialized() {
		
		return true;
	}
	
	
}
