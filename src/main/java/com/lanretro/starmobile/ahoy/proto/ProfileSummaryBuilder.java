/*
 * Holds the two fields of a ChunkRecord, a ByteString payload in data and an int in limit, with
 * presence bits in bitField0, and produces ChunkRecord messages from them. Fields are filled by
 * setters, by merging another ChunkRecord, or by parsing a coded stream whose partial result is
 * merged even when parsing fails. buildMessage copies both values unconditionally and passes on
 * only the bits that are set. getPayload reads data and getVersion reads limit.
 */
package com.lanretro.starmobile.ahoy.proto;

import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

public final class ProfileSummaryBuilder extends GeneratedMessageLite.Builder<ChunkRecord, ProfileSummaryBuilder> implements VersionedHeaderOrBuilder {

	// One bit per field that has been set.
	public int bitField0;

	/**
	 * Bit 0x2 marks limit and bit 0x1 marks data.
	 */
	public int limit;

	/**
	 * Starts as the empty ByteString, which buildMessage copies when no payload was set.
	 */
	public ByteString data = ByteString.EMPTY;

	@Override
	public ProfileSummaryBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
		try {
			ChunkRecord parsedMessage = null;
			try {
				parsedMessage = ChunkRecord.PARSER.parsePartialFrom(input, extensionRegistry);
			} catch (InvalidProtocolBufferException e) {
				parsedMessage = (ChunkRecord) e.getUnfinishedMessage();
				// Rethrown after the partial message is saved; the finally block merges it before
				// the exception leaves.
				throw e;
			} finally {
				// Merge whatever was read, even if parsing failed part way.
				if (parsedMessage != null) {
					mergeFrom(parsedMessage);
				}
			}
			return this;
		} catch (Throwable e) {
			// Rethrows the original throwable unwrapped, including an IOException.
			throw sneakyThrow(e);
		}
	}

	public ProfileSummaryBuilder() {
		initFields();
	}

	private void initFields() {
	}

	public static ProfileSummaryBuilder newBuilder() {
		return new ProfileSummaryBuilder();
	}

	public static ProfileSummaryBuilder create() {
		return newBuilder();
	}

	public ProfileSummaryBuilder setLimit(int value) {
		// Any int, zero included, is stored and counted as set.
		bitField0 |= 0x00000002;
		limit = value;

		return this;
	}

	@Override
	public ProfileSummaryBuilder mergeFrom(ChunkRecord other) {
		// The payload is merged before the version, each only when the other message reports it
		// present.
		if (other == ChunkRecord.getDefaultInstance())
			return this;
		if (other.hasPayload()) {
			setData(other.getPayload());
		}
		if (other.hasVersion()) {
			setLimit(other.getVersion());
		}
		return this;
	}

	public ProfileSummaryBuilder setData(ByteString value) {
		// Null is rejected before the bit is touched, so a failed call leaves the builder
		// unchanged.
		if (value == null) {
			throw new NullPointerException();
		}
		bitField0 |= 0x00000001;
		data = value;

		return this;
	}

	@Override
	public boolean hasPayload() {
		return ((bitField0 & 0x00000001) == 0x00000001);
	}

	@Override
	public ByteString getPayload() {
		return data;
	}

	public ChunkRecord buildPartial() {
		return buildMessage();
	}

	@Override
	public boolean hasVersion() {
		return ((bitField0 & 0x00000002) == 0x00000002);
	}

	@Override
	public int getVersion() {
		return limit;
	}

	@Override
	public ProfileSummaryBuilder clear() {
		// Resets the values as well as the bits, because buildMessage copies values regardless of
		// bits.
		super.clear();
		data = ByteString.EMPTY;
		bitField0 = (bitField0 & ~0x00000001);
		limit = 0;
		bitField0 = (bitField0 & ~0x00000002);
		return this;
	}

	@Override
	public ProfileSummaryBuilder clone() {
		// Copies through a built message, so the new builder gets only what mergeFrom takes from
		// it.
		return newBuilder().mergeFrom(buildMessage());
	}

	@Override
	public ChunkRecord getDefaultInstanceForType() {
		return ChunkRecord.getDefaultInstance();
	}

	@Override
	public final boolean isInitialized() {
		// Always true; build checks the built message's own isInitialized instead.
		return true;
	}

	@Override
	public ChunkRecord build() {
		ChunkRecord result = buildMessage();
		if (!result.isInitialized()) {
			throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
		}
		return result;
	}

	public ChunkRecord buildMessage() {

		// Example: with bitField0 at 0x2, to_bitField0 becomes 0x2, data is still copied as the
		// empty ByteString, and limit goes in through setCount.
		ChunkRecord result = new ChunkRecord(this, null);
		int from_bitField0 = bitField0;
		int to_bitField0 = 0;
		if ((from_bitField0 & 0x00000001) == 0x00000001) {
			to_bitField0 |= 0x00000001;
		}
		ChunkRecord.setPayload(result, data);
		if ((from_bitField0 & 0x00000002) == 0x00000002) {
			to_bitField0 |= 0x00000002;
		}
		ChunkRecord.setCount(result, limit);
		ChunkRecord.setBitField0(result, to_bitField0);
		return result;
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
		// The unchecked cast is erased, so the throwable passes through unchanged while callers
		// can still write throw sneakyThrow(e).
		throw (T) e;
	}

}
