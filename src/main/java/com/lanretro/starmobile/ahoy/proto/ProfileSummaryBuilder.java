package com.lanretro.starmobile.ahoy.proto;

import com.google.protobuf.InvalidProtocolBufferException;

import i.d.e.b;
import i.d.e.e_2;
import i.d.e.f_2;

/**
 * Builder for ChunkRecord. Bit 0x01 of bitField0 marks data and bit 0x02 marks limit. The getters
 * are named after the message: getPayload returns data and getVersion returns limit.
 */
public final class ProfileSummaryBuilder extends i.d.e.n_2.a<ChunkRecord, ProfileSummaryBuilder> implements ChunkRecordOrBuilder {

	// One bit per field that has been set.
	public int bitField0;

	public int limit;

	public e_2 data = e_2.a_5;

	@Override
	public ProfileSummaryBuilder mergeFrom(f_2 input, i.d.e.k_2 extensionRegistry) {
		try {
			ChunkRecord parsedMessage = null;
			try {
				parsedMessage = ChunkRecord.PARSER.parsePartialFrom(input, extensionRegistry);
			} catch (InvalidProtocolBufferException e) {
				parsedMessage = (ChunkRecord) e.unfinishedMessage;
				throw e;
			} finally {
				// Merge whatever was read, even if parsing failed part way.
				if (parsedMessage != null) {
					mergeFrom(parsedMessage);
				}
			}
			return this;
		} catch (Throwable e) {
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
		bitField0 |= 0x00000002;
		limit = value;

		return this;
	}

	@Override
	public ProfileSummaryBuilder mergeFrom(ChunkRecord other) {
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

	public ProfileSummaryBuilder setData(e_2 value) {
		// Null is rejected before the bit is set, so a failed call leaves the builder unchanged.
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
	public e_2 getPayload() {
		return data;
	}

	public i.d.e.v buildPartial() {
		return buildMessage();
	}

	@Override
	public boolean hasVersion() {
		return ((bitField0 & 0x00000002) == 0x00000002);
	}

	@Override
	public i.d.e.v.a clear() {
		return clear_2();
	}

	@Override
	public i.d.e.v.a clone_3() {
		return clone_2();
	}

	@Override
	public Object clone() {
		return clone_2();
	}

	@Override
	public int getVersion() {
		return limit;
	}

	@Override
	public ProfileSummaryBuilder clear_2() {
		super.clear_2();
		data = e_2.a_5;
		bitField0 = (bitField0 & ~0x00000001);
		limit = 0;
		bitField0 = (bitField0 & ~0x00000002);
		return this;
	}

	@Override
	public i.d.e.v getDefaultInstanceForType() {
		return getDefaultInstanceForType_2();
	}

	@Override
	public ProfileSummaryBuilder clone_2() {
		return newBuilder().mergeFrom(buildMessage());
	}

	@Override
	public ChunkRecord getDefaultInstanceForType_2() {
		return ChunkRecord.getDefaultInstance();
	}

	@Override
	public final boolean isInitialized() {
		return true;
	}

	@Override
	public ChunkRecord build() {
		ChunkRecord result = buildMessage();
		if (!result.isInitialized()) {
			throw b.a.newUninitializedMessageException(result);
		}
		return result;
	}

	public ChunkRecord buildMessage() {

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
		ChunkRecord.setBits(result, to_bitField0);
		return result;
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
		throw (T) e;
	}

}
