/*
 * Collects a ScanReport2 in a mutable builder: a required sequence, a status kind, and two lists
 * of chunk headers and chunk entries. Bits 0x01 and 0x02 of bitField mark that sequence and kind
 * were set. Bits 0x04 and 0x08 mark that the entries or items list is a private ArrayList safe to
 * change. buildImpl copies the fields into a new message and freezes the lists, and mergeFrom
 * appends another report or a parsed stream onto the current state.
 */
package com.lanretro.starmobile.beryllium.proto;

import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ReportListBuilder
		extends GeneratedMessageLite.Builder<ScanReport2, ReportListBuilder>
		implements ManifestOrBuilder {

	public int bitField;
	public int sequence;
	/**
	 * A kind of UNKNOWN is only the default value; hasKind reports whether setKind or a merge
	 * actually set it.
	 */
	public StatusCode kind = StatusCode.UNKNOWN;
	public List<ChunkHeader> entries = Collections.emptyList();
	public List<ChunkEntry> items = Collections.emptyList();

	public ReportListBuilder() {
		initFields();
	}

	private void initFields() {
	}

	public static ReportListBuilder create() {
		return new ReportListBuilder();
	}

	/**
	 * Copy-on-write: the list may be the immutable empty list or one shared with a built or merged
	 * message, so it is copied into an owned ArrayList before any change.
	 */
	private void ensureEntriesMutable() {
		if ((bitField & 0x00000004) != 0x00000004) {
			entries = new ArrayList<ChunkHeader>(entries);
			bitField |= 0x00000004;
		}
	}

	private void ensureItemsMutable() {
		if ((bitField & 0x00000008) != 0x00000008) {
			items = new ArrayList<ChunkEntry>(items);
			bitField |= 0x00000008;
		}
	}

	public static ReportListBuilder newBuilder() {
		return create();
	}

	public boolean hasSequence() {
		return ((bitField & 0x00000001) == 0x00000001);
	}

	public int getSequence() {
		return sequence;
	}

	public ReportListBuilder setSequence(int value) {
		bitField |= 0x00000001;
		sequence = value;
		return this;
	}

	public boolean hasKind() {
		return ((bitField & 0x00000002) == 0x00000002);
	}

	public StatusCode getKind() {
		return kind;
	}

	public ReportListBuilder setKind(StatusCode value) {
		if (value == null) {
			throw new NullPointerException();
		}
		bitField |= 0x00000002;
		kind = value;
		return this;
	}

	public List<ChunkHeader> getEntriesList() {
		return Collections.unmodifiableList(entries);
	}

	@Override
	public int getEntriesCount() {
		return entries.size();
	}

	public ChunkHeader getEntry(int index) {
		return entries.get(index);
	}

	public List<ChunkEntry> getItemsList() {
		return Collections.unmodifiableList(items);
	}

	public int getItemsCount() {
		return items.size();
	}

	public ChunkEntry getItem(int index) {
		return items.get(index);
	}

	public ScanReport2 buildPartial() {
		return buildImpl();
	}

	@Override
	public ReportListBuilder clear() {
		super.clear();
		sequence = 0;
		bitField = (bitField & ~0x00000001);
		kind = StatusCode.UNKNOWN;
		bitField = (bitField & ~0x00000002);
		entries = Collections.emptyList();
		bitField = (bitField & ~0x00000004);
		items = Collections.emptyList();
		bitField = (bitField & ~0x00000008);
		return this;
	}

	@Override
	public ReportListBuilder clone() {
		return create().mergeFrom(buildImpl());
	}

	@Override
	public ScanReport2 getDefaultInstanceForType() {
		return ScanReport2.getDefaultInstance();
	}

	@Override
	public ScanReport2 build() {
		ScanReport2 result = buildImpl();
		if (!result.isInitialized()) {
			throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
		}
		return result;
	}

	public ScanReport2 buildImpl() {
		ScanReport2 result = new ScanReport2(this, null);
		int fromBitField = bitField;
		int toBitField = 0;
		// Only the two presence bits reach the message and keep their positions; for example,
		// bitField 0x0D gives toBitField 0x01, since 0x04 and 0x08 are ownership bits and are not
		// carried over.
		if ((fromBitField & 0x00000001) == 0x00000001) {
			toBitField = (toBitField | 0x00000001);
		}
		ScanReport2.setVersionField(result, sequence);
		if ((fromBitField & 0x00000002) == 0x00000002) {
			toBitField = (toBitField | 0x00000002);
		}
		ScanReport2.setStatusField(result, kind);
		// The frozen list is shared with the message, and dropping the bit forces a fresh copy
		// before the builder changes it again.
		if ((bitField & 0x00000004) == 0x00000004) {
			entries = Collections.unmodifiableList(entries);
			bitField = (bitField & ~0x00000004);
		}
		ScanReport2.setEntriesField(result, entries);
		if ((bitField & 0x00000008) == 0x00000008) {
			items = Collections.unmodifiableList(items);
			bitField = (bitField & ~0x00000008);
		}
		ScanReport2.setDetailsField(result, items);
		ScanReport2.setBitField0(result, toBitField);
		return result;
	}

	@Override
	public final boolean isInitialized() {
		// Only sequence is required, but every header and entry must also report itself
		// initialized; empty lists pass.
		if (!hasSequence()) {
			return false;
		}
		for (int i = 0; i < getEntriesCount(); i++) {
			if (!getEntry(i).isInitialized()) {
				return false;
			}
		}
		for (int i = 0; i < getItemsCount(); i++) {
			if (!getItem(i).isInitialized()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public ReportListBuilder mergeFrom(ScanReport2 other) {
		if (other == ScanReport2.getDefaultInstance()) {
			return this;
		}
		if (other.hasVersion()) {
			setSequence(other.getVersion());
		}
		if (other.hasStatus()) {
			setKind(other.getStatus());
		}
		// When this builder's list is empty, it takes the other list by reference and marks it as
		// not owned; otherwise it copies and then appends, so merged lists grow in order.
		if (!ScanReport2.getEntriesField(other).isEmpty()) {
			if (entries.isEmpty()) {
				entries = ScanReport2.getEntriesField(other);
				bitField = (bitField & ~0x00000004);
			} else {
				ensureEntriesMutable();
				entries.addAll(ScanReport2.getEntriesField(other));
			}
		}
		if (!ScanReport2.getDetailsField(other).isEmpty()) {
			if (items.isEmpty()) {
				items = ScanReport2.getDetailsField(other);
				bitField = (bitField & ~0x00000008);
			} else {
				ensureItemsMutable();
				items.addAll(ScanReport2.getDetailsField(other));
			}
		}
		return this;
	}

	@Override
	public ReportListBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		ScanReport2 parsedMessage = null;
		try {
			parsedMessage = ScanReport2.PARSER.parsePartialFrom(input, extensionRegistry);
		} catch (InvalidProtocolBufferException e) {
			// Merged in the finally block before rethrowing, so the fields parsed before the error
			// stay in this builder.
			parsedMessage = (ScanReport2) e.getUnfinishedMessage();
			throw e;
		} finally {
			if (parsedMessage != null) {
				mergeFrom(parsedMessage);
			}
		}
		return this;
	}

}
