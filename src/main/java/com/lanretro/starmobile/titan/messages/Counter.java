/*
 * Holds one optional int32 value, count, as a protocol buffer lite message with field number 1,
 * and tracks whether it is present in bit 1 of bitField0. The stream constructor parses bytes into
 * count and sets the bit; CounterBuilder fills instances through the static setters.
 * getSerializedSize and writeTo emit the field only when the bit is set. Both the size and the
 * isInitialized result are cached on the instance after the first call, and isInitialized reports
 * false unless field 1 was present.
 */
package com.lanretro.starmobile.titan.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import app.reputation.proto.ReputationEventHolder;
import app.reputation.proto.ReputationVendorParser;

import java.io.IOException;
import java.io.ObjectStreamException;

public final class Counter extends
	GeneratedMessageLite implements CountOrBuilder{

	/**
	 * Ignores the holder and delegates to the two-argument stream parser.
	 */
	public Counter(
			CodedInputStream input, ExtensionRegistryLite extensionRegistry, ReputationEventHolder paramReputationEventHolder) throws InvalidProtocolBufferException {
		this(input, extensionRegistry);
	}

	public Counter(
			GeneratedMessageLite.Builder paramBuilder) {
		super(paramBuilder);
	}

	public Counter(
			GeneratedMessageLite.Builder paramBuilder, ReputationEventHolder paramReputationEventHolder) {
		this(paramBuilder);
	}

	// Parses the message fields from the input stream.
	public Counter(
			CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {

		// Resets count before reading, so an absent field 1 leaves it at 0 with its presence bit
		// clear.
		initFields();
		try {
			boolean done = false;
			while (!done) {
				int tag = input.readTag();
				switch (tag) {
				case 0:
					done = true;
					break;
				// Tag 8 is field 1 with varint wire type (1 << 3 | 0); if the field repeats, each
				// occurrence overwrites count and the last value wins.
				case 8:
					this.bitField0 |= 1;
					this.count = input.readRawVarint32();
					break;
				default:
					// Unknown tags are skipped and not kept; a false return from skipField, which
					// comes on an end-group tag, also ends this message.
					if (!input.skipField(tag)) {
						done = true;
					}
					break;
				}
			}
		} catch (InvalidProtocolBufferException e) {
			// Attaches the partly filled message so a caller can see what was read before the
			// failure.
			e.setUnfinishedMessage(this);
			throw e;
		} catch (IOException e) {
			InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
			wrapped.setUnfinishedMessage(this);
			throw wrapped;
		} finally {
			makeExtensionsImmutable();
		}


	}

	private void initFields() {
		this.count = 0;
	}

	/**
	 * -1 means not yet computed; any other value is returned as is, so it holds only while count
	 * and bitField0 stay unchanged after the first size query.
	 */
	public int memoizedSerializedSize = -1;

	@Override
	public int getSerializedSize() {
		int size = this.memoizedSerializedSize;
		if(size != -1) {
			return size;
		}

		size = 0;
		if((
				this.bitField0 & 1
				) == 1) {
			// Example: count 5 costs 1 tag byte plus 1 varint byte, size 2; count 300 needs 2
			// varint bytes, size 3; a negative count is sign-extended to 10 varint bytes, size 11.
			size += CodedOutputStream.computeInt32Size(1, this.count);
		}
		this.memoizedSerializedSize = size;
		return size;
	}


	@Override
	public Object writeReplace()
			throws ObjectStreamException {
		return super.writeReplace();
	}

	public static Parser<Counter> PARSER = new ReputationVendorParser();
	public static final long serialVersionUID = 0L;
	public static final Counter DEFAULT_INSTANCE;
	

	public byte memoizedIsInitialized = -1;
	public int count;
	public int bitField0;

	static {

		// The boolean constructor does no parsing; initFields then zeroes count, and bitField0
		// stays 0, so hasLimit is false on the default instance.
		DEFAULT_INSTANCE = new Counter(true);
		DEFAULT_INSTANCE.initFields();
	}

	public Counter(
			boolean paramBoolean)
	{

	}


	public static CounterBuilder newBuilder() {
		return CounterBuilder.create();
	}

	@Override
	public CounterBuilder newBuilderForType() {
		return newBuilder();
	}


	public static CounterBuilder newBuilderFrom(Counter paramCounter) {
		return newBuilder().mergeFrom(paramCounter);
	}

	@Override
	public CounterBuilder toBuilder() {
		return newBuilderFrom(this);
	}

	// Field setters used by the builder.
	public static int setCount(Counter paramCounter, int paramInt) {
		paramCounter.count = paramInt;
		return paramInt;
	}

	/**
	 * Replaces the whole presence mask rather than or-ing into it.
	 */
	public static int setBitField0(Counter paramCounter, int paramInt) {
		paramCounter.bitField0 = paramInt;
		return paramInt;
	}


	public static Counter getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	@Override
	public Counter getDefaultInstanceForType() {
		return DEFAULT_INSTANCE;
	}

	@Override
	public boolean hasLimit() {
		return (this.bitField0 & 0x1) == 1;

	}

	@Override
	public int getLimit() {
		return this.count;
	}


	@Override
	public Parser<Counter> getParserForType() {
		return PARSER;
	}


	@Override
	public final boolean isInitialized() {
		// Caches 1 for true and 0 for false; -1 means not yet checked.
		byte b = this.memoizedIsInitialized;
		if(b != -1) {
			return b == 1;
		}

		if(!hasLimit()) {
			this.memoizedIsInitialized = 0;
			return false;
		}

		this.memoizedIsInitialized = 1;
		return true;
	}


	@Override
	public void writeTo(CodedOutputStream paramCodedOutputStream)
			throws IOException
	{
		// Called only to fill memoizedSerializedSize before any bytes are written.
		getSerializedSize();
		if((this.bitField0 & 0x1) == 1)
		{
			paramCodedOutputStream.writeInt32(1, this.count);
		}
	}

}
