/*
 * Collects the fields of a ScanRecord in a mutable builder and turns them into a message. Bits
 * 0x01, 0x02, 0x08, 0x10, 0x40, 0x80 and 0x100 of bitField mark fields that were set. Bits 0x04
 * and 0x20 mean something else: the entries or items list is a private ArrayList the builder may
 * change. buildImpl copies every field into a new ScanRecord and freezes both lists, so the
 * message and the builder share them until the next change copies them again. mergeFrom folds in
 * another ScanRecord or a parsed stream, and build rejects a result that is not initialized, while
 * buildPartial does not.
 */
package com.lanretro.starmobile.beryllium.proto;

import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ReportBuilder
		extends GeneratedMessageLite.Builder<ScanRecord, ReportBuilder>
		implements ScanResultOrBuilder {

	// --- Fields ---
	public int bitField;
	public ByteString key = ByteString.EMPTY;
	/**
	 * Holds a String after setName but may later hold a ByteString, either cached by getNameBytes
	 * or copied as is from another record in mergeFrom; title behaves the same way.
	 */
	public Object name = "";
	/**
	 * Starts as the shared immutable empty list and may later be a list adopted from a merged
	 * record, so it must never be changed in place unless bit 0x04 is set.
	 */
	public List<ByteString> entries = Collections.emptyList();
	public int sequence;
	public Object title = "";
	public List<ByteString> items = Collections.emptyList();
	/**
	 * These three have no initializer and stay null until the constructor sets them to
	 * ByteString.EMPTY.
	 */
	public ByteString first;
	public ByteString second;
	public ByteString third;

	public ReportBuilder() {
		ByteString empty = ByteString.EMPTY;
		this.first = empty;
		this.second = empty;
		this.third = empty;
		initFields();
	}

	private void initFields() {
		// no-op
	}

	public static ReportBuilder create() {
		return new ReportBuilder();
	}

	// --- Inner helpers ---

	private void ensureEntriesMutable() {
		// Copies the list once and then marks it as owned, so later calls skip the copy until
		// buildImpl, clear or mergeFrom drops the bit again.
		if ((bitField & 0x00000004) != 0x00000004) {
			this.entries = new ArrayList<ByteString>(this.entries);
			bitField |= 0x00000004;
		}
	}

	private void ensureItemsMutable() {
		if ((bitField & 0x00000020) != 0x00000020) {
			this.items = new ArrayList<ByteString>(this.items);
			bitField |= 0x00000020;
		}
	}

	// --- Builder API and accessors ---

	public static ReportBuilder newBuilder() {
		return create();
	}

	// key
	public ByteString getKey() {
		return key;
	}

	public boolean hasKey() {
		return ((bitField & 0x00000001) == 0x00000001);
	}

	public ReportBuilder setKey(ByteString value) {
		if (value == null) {
			throw new NullPointerException();
		}
		// hasKey reads only this bit, so a key that was explicitly set to an empty ByteString
		// still counts as present.
		bitField |= 0x00000001;
		key = value;
		return this;
	}

	// name
	@Override
	public boolean hasName() {
		return ((bitField & 0x00000002) == 0x00000002);
	}

	public ByteString getNameBytes() {
		// name holds either a String or a ByteString. A String is converted once and the ByteString is stored
		// back, so later calls return it without converting again.
		Object ref = name;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			name = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public ReportBuilder setName(String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		bitField |= 0x00000002;
		name = value;
		return this;
	}

	// entries
	public List<ByteString> getEntriesList() {
		// The view wraps the list object held right now, so if a later copy-on-write replaces
		// entries, this view keeps showing the old list.
		return Collections.unmodifiableList(entries);
	}

	public ReportBuilder addItems(ByteString value) {
		if (value == null) {
			throw new NullPointerException();
		}
		// The copy is needed because items may be the immutable empty list or a list shared with a
		// message that was already built.
		ensureItemsMutable();
		items.add(value);
		return this;
	}

	// sequence
	public boolean hasSequence() {
		return ((bitField & 0x00000008) == 0x00000008);
	}

	public int getSequence() {
		return sequence;
	}

	public ReportBuilder setSequence(int value) {
		bitField |= 0x00000008;
		sequence = value;
		return this;
	}

	// title
	public boolean hasTitle() {
		return ((bitField & 0x00000010) == 0x00000010);
	}

	/**
	 * Converts once, like getNameBytes, and stores the UTF-8 bytes back into title.
	 */
	public ByteString getTitleBytes() {
		Object ref = title;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			title = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public ReportBuilder setTitle(String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		bitField |= 0x00000010;
		title = value;
		return this;
	}

	// notes
	public List<ByteString> getItemsList() {
		return Collections.unmodifiableList(items);
	}

	// first alias
	public boolean hasFirst() {
		return ((bitField & 0x00000040) == 0x00000040);
	}

	public ByteString getFirst() {
		return first;
	}

	public ReportBuilder setFirst(ByteString value) {
		if (value == null) {
			throw new NullPointerException();
		}
		bitField |= 0x00000040;
		first = value;
		return this;
	}

	// second source
	public boolean hasSecond() {
		return ((bitField & 0x00000080) == 0x00000080);
	}

	public ByteString getSecond() {
		return second;
	}

	public ReportBuilder setSecond(ByteString value) {
		if (value == null) {
			throw new NullPointerException();
		}
		bitField |= 0x00000080;
		second = value;
		return this;
	}

	// third extra
	public boolean hasThird() {
		return ((bitField & 0x00000100) == 0x00000100);
	}

	public ByteString getThird() {
		return third;
	}

	public ReportBuilder setThird(ByteString value) {
		if (value == null) {
			throw new NullPointerException();
		}
		bitField |= 0x00000100;
		third = value;
		return this;
	}

	// lifecycle
	public ScanRecord buildPartial() {
		return buildImpl();
	}

	@Override
	public ReportBuilder clear() {
		// Every value returns to its default and every bit is cleared, including the
		// list-ownership bits, so the next add copies again.
		super.clear();
		key = ByteString.EMPTY;
		bitField = (bitField & ~0x00000001);
		name = "";
		bitField = (bitField & ~0x00000002);
		entries = Collections.emptyList();
		bitField = (bitField & ~0x00000004);
		sequence = 0;
		bitField = (bitField & ~0x00000008);
		title = "";
		bitField = (bitField & ~0x00000010);
		items = Collections.emptyList();
		bitField = (bitField & ~0x00000020);
		ByteString empty = ByteString.EMPTY;
		first = empty;
		bitField = (bitField & ~0x00000040);
		second = empty;
		bitField = (bitField & ~0x00000080);
		third = empty;
		bitField = (bitField & ~0x00000100);
		return this;
	}

	@Override
	public ReportBuilder clone() {
		// buildImpl freezes the lists, so the clone and this builder share them and each copies
		// before its own next change.
		return create().mergeFrom(buildImpl());
	}

	@Override
	public ScanRecord getDefaultInstanceForType() {
		return ScanRecord.getDefaultInstance();
	}

	@Override
	public ScanRecord build() {
		ScanRecord result = buildImpl();
		// Only this check separates build from buildPartial; the result is fully built before it
		// is rejected.
		if (!result.isInitialized()) {
			throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
		}
		return result;
	}

	public ScanRecord buildImpl() {
		ScanRecord result = new ScanRecord(this, null);
		int fromBitField = bitField;
		int toBitField = 0;
		// Message bits are packed without the two list-ownership bits, so builder bits shift down;
		// for example, bitField 0x1B (key, name, sequence, title) gives toBitField
		// 0x01|0x02|0x04|0x08 = 0x0F.
		if ((fromBitField & 0x00000001) == 0x00000001) {
			toBitField = (toBitField | 0x00000001);
		}
		ScanRecord.setNameField(result, key);
		if ((fromBitField & 0x00000002) == 0x00000002) {
			toBitField = (toBitField | 0x00000002);
		}
		ScanRecord.setLabelField(result, name);
		// Freezing the list and dropping the ownership bit makes the next add copy it first, so
		// the built message never sees later changes.
		if ((bitField & 0x00000004) == 0x00000004) {
			entries = Collections.unmodifiableList(entries);
			bitField = (bitField & ~0x00000004);
		}
		ScanRecord.setTagsField(result, entries);
		if ((fromBitField & 0x00000008) == 0x00000008) {
			toBitField = (toBitField | 0x00000004);
		}
		ScanRecord.setCountField(result, sequence);
		if ((fromBitField & 0x00000010) == 0x00000010) {
			toBitField = (toBitField | 0x00000008);
		}
		ScanRecord.setDescriptionField(result, title);
		if ((bitField & 0x00000020) == 0x00000020) {
			items = Collections.unmodifiableList(items);
			bitField = (bitField & ~0x00000020);
		}
		ScanRecord.setNotesField(result, items);
		if ((fromBitField & 0x00000040) == 0x00000040) {
			toBitField = (toBitField | 0x00000010);
		}
		ScanRecord.setAliasField(result, first);
		if ((fromBitField & 0x00000080) == 0x00000080) {
			toBitField = (toBitField | 0x00000020);
		}
		ScanRecord.setSourceField(result, second);
		if ((fromBitField & 0x00000100) == 0x00000100) {
			toBitField = (toBitField | 0x00000040);
		}
		ScanRecord.setExtraField(result, third);
		ScanRecord.setBitField0(result, toBitField);
		return result;
	}

	@Override
	public final boolean isInitialized() {
		// Only name (bit 0x02) and sequence (bit 0x08) are required; empty lists and unset byte
		// fields still pass.
		if (!hasName()) {
			return false;
		}
		if (!hasSequence()) {
			return false;
		}
		return true;
	}

	@Override
	public ReportBuilder mergeFrom(ScanRecord other) {
		// Identity check against the shared default instance skips the merge, since that record
		// has no fields set.
		if (other == ScanRecord.getDefaultInstance()) {
			return this;
		}
		if (other.hasName()) {
			setKey(other.getName());
		}
		if (other.hasLabel()) {
			// The raw field value is copied with its bit set by hand, because setName accepts only
			// a String while the stored value may already be a ByteString.
			bitField |= 0x00000002;
			name = ScanRecord.getLabelField(other);
		}
		if (!ScanRecord.getTagsField(other).isEmpty()) {
			// When this builder has no entries, it adopts the other list without copying and
			// clears the ownership bit; otherwise it copies and then appends. Scalar fields above
			// and below simply overwrite.
			if (entries.isEmpty()) {
				entries = ScanRecord.getTagsField(other);
				bitField = (bitField & ~0x00000004);
			} else {
				ensureEntriesMutable();
				entries.addAll(ScanRecord.getTagsField(other));
			}
		}
		if (other.hasCount()) {
			setSequence(other.getCount());
		}
		if (other.hasDescription()) {
			bitField |= 0x00000010;
			title = ScanRecord.getDescriptionField(other);
		}
		if (!ScanRecord.getNotesField(other).isEmpty()) {
			if (items.isEmpty()) {
				items = ScanRecord.getNotesField(other);
				bitField = (bitField & ~0x00000020);
			} else {
				ensureItemsMutable();
				items.addAll(ScanRecord.getNotesField(other));
			}
		}
		if (other.hasAlias()) {
			setFirst(other.getAlias());
		}
		if (other.hasSource()) {
			setSecond(other.getSource());
		}
		if (other.hasExtra()) {
			setThird(other.getExtra());
		}
		return this;
	}

	@Override
	public ReportBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		ScanRecord parsedMessage = null;
		try {
			parsedMessage = ScanRecord.PARSER.parsePartialFrom(input, extensionRegistry);
		} catch (InvalidProtocolBufferException e) {
			// The partly parsed message is still merged in the finally block before the exception
			// propagates, so the builder keeps whatever fields were read.
			parsedMessage = (ScanRecord) e.getUnfinishedMessage();
			throw e;
		} finally {
			if (parsedMessage != null) {
				mergeFrom(parsedMessage);
			}
		}
		return this;
	}
}
