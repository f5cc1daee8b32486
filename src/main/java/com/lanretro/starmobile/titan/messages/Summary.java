/*
 * Carries eight fields as a protocol buffer lite message: varint fields 1 to 5 (code, flags, size,
 * depth, level), a repeated Counter field 6 (counters), and varint fields 7 and 8 (limit, offset).
 * The presence bits in bitField0 are 1, 2, 4, 8 and 16 for fields 1 to 5 and 32 and 64 for fields
 * 7 and 8; the repeated field has no bit and is emitted once per list element. The stream
 * constructor parses bytes, SummaryBuilder fills instances through the static setters, and
 * getSerializedSize and writeTo walk the fields in field-number order. isInitialized requires
 * fields 2 to 5 and every counter to pass, and both that result and the size are cached.
 */
package com.lanretro.starmobile.titan.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import app.reputation.proto.ReputationEventHolder;
import app.reputation.proto.ReputationRegionParser;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Summary extends
GeneratedMessageLite implements
DetailsOrBuilder
{

	// Parses the message fields from the input stream.
	public Summary(
			CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		initFields();
		// Local flag 0x20 records that counters has been replaced by a fresh ArrayList during this
		// parse; it is separate from bitField0, where 0x20 is the limit bit.
		int mutableBitField0 = 0;
		try {
			boolean done = false;
			while (!done) {
				int tag = input.readTag();
				switch (tag) {
				case 0:
					done = true;
					break;
				// Each tag is the field number shifted left by 3, or-ed with the wire type: 8, 16,
				// 24, 32 and 40 are fields 1 to 5 as varints, 50 is field 6 length-delimited, and
				// 56 and 64 are fields 7 and 8.
				case 8:
					this.bitField0 |= 1;
					this.code = input.readRawVarint32();
					break;
				case 16:
					this.bitField0 |= 2;
					this.flags = input.readRawVarint32();
					break;
				case 24:
					this.bitField0 |= 4;
					this.size = input.readRawVarint32();
					break;
				case 32:
					this.bitField0 |= 8;
					this.depth = input.readRawVarint32();
					break;
				case 40:
					this.bitField0 |= 0x10;
					this.level = input.readRawVarint32();
					break;
				case 50:
					// The list starts as the immutable empty list from initFields, so a mutable
					// ArrayList is created on the first field 6 only and later occurrences append
					// to it.
					if ((mutableBitField0 & 0x20) != 32) {
						this.counters = new ArrayList<>();
						mutableBitField0 |= 0x20;
					}
					// Each occurrence of field 6 adds one Counter, so the counters keep their wire
					// order.
					this.counters.add(input.readMessage(Counter.PARSER, extensionRegistry));
					break;
				case 56:
					this.bitField0 |= 0x20;
					this.limit = input.readRawVarint32();
					break;
				case 64:
					this.bitField0 |= 0x40;
					this.offset = input.readRawVarint32();
					break;
				default:
					if (!input.skipField(tag)) {
						done = true;
					}
					break;
				}
			}
		} catch (InvalidProtocolBufferException e) {
			e.setUnfinishedMessage(this);
			throw e;
		} catch (IOException e) {
			InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
			wrapped.setUnfinishedMessage(this);
			throw wrapped;
		} finally {
			// Runs even when parsing fails, so the unfinished message handed to the exception also
			// exposes a read-only list.
			if ((mutableBitField0 & 0x20) == 32) {
				this.counters = Collections.unmodifiableList(this.counters);
			}
			makeExtensionsImmutable();
		}
	}

	public Summary(
			CodedInputStream input, ExtensionRegistryLite extensionRegistry, ReputationEventHolder paramReputationEventHolder) throws InvalidProtocolBufferException {
		this(input, extensionRegistry);
	}


	public Summary(GeneratedMessageLite.Builder paramBuilder) {
		super(paramBuilder);
	}

	public Summary(GeneratedMessageLite.Builder paramBuilder, ReputationEventHolder paramReputationEventHolder) {
		this(paramBuilder);
	}

	public static final long serialVersionUID = 0L;
	public static final Summary DEFAULT_INSTANCE;

	public int bitField0;
	public int code;
	public int flags;
	public int size;
	public int depth;
	public int level;
	/**
	 * -1 until getSerializedSize first runs.
	 */
	public int memoizedSerializedSize = -1;
	public List<Counter> counters;
	public byte memoizedIsInitialized = -1;


	public int offset;
	public int limit;



	/**
	 * Sets up no fields; the static block calls initFields afterwards, so counters becomes the
	 * empty list rather than null.
	 */
	public Summary(boolean paramBoolean) {
	}


	private void initFields() {
		this.code = 0;
		this.flags = 0;
		this.size = 0;
		this.depth = 0;
		this.level = 0;
		// Collections.emptyList is immutable, so the parser and the builder swap in their own list
		// before adding to it.
		this.counters = Collections.emptyList();
		this.limit = 0;
		this.offset = 0;
	}

	public static SummaryBuilder newBuilder() {
		return SummaryBuilder.create();
	}

	@Override
	public SummaryBuilder newBuilderForType() {
		return newBuilder();
	}

	public static SummaryBuilder newBuilderFrom(Summary paramSummary) {
		return newBuilder().mergeFrom(paramSummary);
	}

	@Override
	public SummaryBuilder toBuilder() {
		return newBuilderFrom(this);
	}

	// Field accessors used by the builder.
	public static int setCode(Summary paramSummary, int paramInt) {
		paramSummary.code = paramInt;
		return paramInt;
	}

	/**
	 * Stores the given list as it is passed, so that list becomes the message's list.
	 */
	public static List setCounters(Summary paramSummary, List paramList) {
		paramSummary.counters = paramList;
		return paramList;
	}

	public static int setFlags(Summary paramSummary, int paramInt) {
		paramSummary.flags = paramInt;
		return paramInt;
	}

	/**
	 * Returns the list the message holds, letting the builder read or replace it directly.
	 */
	public static List getCounters(Summary paramSummary) {
		return paramSummary.counters;
	}

	public static int setSize(Summary paramSummary, int paramInt) {
		paramSummary.size = paramInt;
		return paramInt;
	}

	public static int setDepth(Summary paramSummary, int paramInt) {
		paramSummary.depth = paramInt;
		return paramInt;
	}

	public static int setLevel(Summary paramSummary, int paramInt) {
		paramSummary.level = paramInt;
		return paramInt;
	}

	public static int setLimit(Summary paramSummary, int paramInt) {
		paramSummary.limit = paramInt;
		return paramInt;
	}

	public static int setOffset(Summary paramSummary, int paramInt) {
		paramSummary.offset = paramInt;
		return paramInt;
	}

	public static int setBitField0(Summary paramSummary, int paramInt) {
		paramSummary.bitField0 = paramInt;
		return paramInt;
	}

	@Override
	public Counter getFlag(int paramInt) {
		// Indexes counters directly; an index outside 0 to getSixth() - 1 throws
		// IndexOutOfBoundsException.
		return this.counters.get(paramInt);
	}

	public static Summary getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	@Override
	public Summary getDefaultInstanceForType() {
		return DEFAULT_INSTANCE;
	}
	
	@Override
	public boolean hasFirst() {
		return (this.bitField0 & 0x1) == 1;
	}

	@Override
	public int getFirst() {
		return this.code;
	}

	@Override
	public boolean hasSecond() {
		return (this.bitField0 & 0x2) == 2;
	}

	@Override
	public int getSecond() {
		return this.flags;
	}

	@Override
	public boolean hasThird() {
		return (this.bitField0 & 0x4) ==  4;
	}

	@Override
	public int getThird() {
		return this.size;
	}

	@Override
	public boolean hasFourth() {
		return (this.bitField0 & 0x8) == 8;
	}

	@Override
	public int getFourth() {
		return this.depth;
	}

	@Override
	public boolean hasFifth() {
		return (this.bitField0 & 0x10) == 16;
	}

	@Override
	public int getFifth() {
		return this.level;
	}

	public int getSixth() {
		// Number of counters, used as the loop bound in isInitialized.
		return this.counters.size();
	}

	@Override
	public boolean hasSixth() {
		// Tests bit 0x20 of bitField0, which the parser sets when it reads field 7.
		return (this.bitField0 & 0x20) == 32;
	}

	@Override
	public int getSeventh() {
		return this.limit;
	}


	@Override
	public boolean hasSeventh() {
		return (this.bitField0 & 0x40) == 64;
	}


	@Override
	public int getEighth() {
		return this.offset;
	}

	@Override
	public Parser<Summary> getParserForType() {
		return PARSER;
	}

	@Override
	public final boolean isInitialized()
	{
		byte b = this.memoizedIsInitialized;
		if(b != -1) {
			return b == 1;
		}

		// Fields 2 to 5 are required; fields 1, 7 and 8 are not checked here.
		if(!hasSecond()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		
		if(!hasThird()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		
		if(!hasFourth()) {
			this.memoizedIsInitialized =  0;
			return false;
		}
		
		if(!hasFifth()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		
		// Each counter must pass its own check, which needs its field 1; an empty list passes.
		for(int i = 0; i < getSixth(); i++) {
			if(!getFlag(i).isInitialized()) {
				this.memoizedIsInitialized = 0;
				return false;
			}
		}
		this.memoizedIsInitialized = 1;
		return true;
	}

	@Override
	public int getSerializedSize() {
		int size = this.memoizedSerializedSize;
		if(size != -1) {
			return size;
		}

		size = 0;
		if((this.bitField0 & 0x1 ) == 1) {
			// Field 1 is sized as unsigned, so a negative code costs 5 varint bytes, while the
			// int32 fields below cost 10 for a negative value.
			size += CodedOutputStream.computeUInt32Size(1, this.code);
		}
		if((this.bitField0 & 0x2) == 2) {
			size += CodedOutputStream.computeInt32Size(2, this.flags);
		}
		if((this.bitField0 & 0x4) == 4) {
			size +=  CodedOutputStream.computeInt32Size(3, this.size);
		}
		if((this.bitField0 & 0x8) == 8) {
			size += CodedOutputStream.computeInt32Size(4, this.depth);
		}
		if((this.bitField0 & 0x10) == 16) {
			size += CodedOutputStream.computeInt32Size(5, this.level);
		}
		// Each counter adds a tag, a length and its body: two counters each holding count 5 (a
		// 2-byte body) add 2 × (1 + 1 + 2) = 8.
		for(int i = 0; i < this.counters.size(); i++) {
			size += CodedOutputStream.computeMessageSize(6, this.counters.get(i));
		}
		if((this.bitField0 & 0x20) == 32) {
			size += CodedOutputStream.computeInt32Size(7, this.limit);
		}
		if((this.bitField0 & 0x40) == 64) {
			size += CodedOutputStream.computeInt32Size(8, this.offset);
		}
		this.memoizedSerializedSize = size;
		return size;
	}



	@Override
	public void writeTo(CodedOutputStream paramCodedOutputStream)
			throws IOException
			{
		// Fills the size caches of this message and its counters before writeMessage needs their
		// lengths.
		getSerializedSize();
		if((this.bitField0 & 0x1) == 1) {
			paramCodedOutputStream.writeUInt32(1, this.code);
		}
		if((this.bitField0 & 0x2) == 2) {
			paramCodedOutputStream.writeInt32(2, this.flags);
		}
		if((this.bitField0 & 0x4) == 4) {
			paramCodedOutputStream.writeInt32(3, this.size);
		}
		if((this.bitField0 & 0x8) == 8) {
			paramCodedOutputStream.writeInt32(4, this.depth);
		}
		if((this.bitField0 & 0x10) == 16) {
			paramCodedOutputStream.writeInt32(5, this.level);
		}
		// Counters are written between fields 5 and 7, which keeps the output in field-number
		// order.
		for(int i = 0; i < this.counters.size(); i++) {
			paramCodedOutputStream.writeMessage(6, this.counters.get(i));
		}
		if((this.bitField0 & 0x20) == 32) {
			paramCodedOutputStream.writeInt32(7, this.limit);
		}
		if((this.bitField0 & 0x40) == 64) {
			paramCodedOutputStream.writeInt32(8, this.offset);
		}
			}



	@Override
	public Object writeReplace()
			throws ObjectStreamException {
		return super.writeReplace();
	}

	public static Parser<Summary> PARSER = new ReputationRegionParser();

	static {

		// Built with the non-parsing constructor, so every presence bit is 0 and every has method
		// returns false on the default instance.
		DEFAULT_INSTANCE = new Summary(true);
		DEFAULT_INSTANCE.initFields();
	}

}
