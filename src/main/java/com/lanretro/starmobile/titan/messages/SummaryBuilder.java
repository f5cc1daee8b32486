/*
 * Accumulates seven optional int fields and a repeated list of Counter messages for a Summary
 * message, tracking which ints are set in bitField. Bit 0x20 is not a presence bit: it marks items
 * as a private ArrayList that this builder may write to. buildPartialBatch hands the list to the
 * new Summary as an unmodifiable view and clears that bit, so a later merge copies the list before
 * adding to it. Values come from the setters, from mergeFrom(Summary) or from a parsed stream.
 * isInitialized requires the four ints behind bits 0x02 to 0x10 and an initialized Counter at
 * every position of items.
 */
package com.lanretro.starmobile.titan.messages;

import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SummaryBuilder
        extends GeneratedMessageLite.Builder<Summary, SummaryBuilder>
        implements DetailsOrBuilder {

  public int sequence;

  public int width;

  public int height;

  public int depth;

  public int offset;

  public int limit;

  public int flags;

  private void initFields() {
    // Nothing to set up beyond the field defaults.
  }

  public SummaryBuilder() {
    initFields();
  }

  public static SummaryBuilder create() {
    return new SummaryBuilder();
  }

  public static SummaryBuilder newBuilder() {
    return create();
  }

  @Override
  public boolean hasFirst() {
    return ((bitField & 0x00000001) == 0x00000001);
  }

  @Override
  public int getFirst() {
    return sequence;
  }

  public SummaryBuilder setFirst(int value) {
    bitField |= 0x00000001;
    sequence = value;

    return this;
  }

  @Override
  public boolean hasSecond() {
    return ((bitField & 0x00000002) == 0x00000002);
  }

  @Override
  public int getSecond() {
    return width;
  }

  public SummaryBuilder setSecond(int value) {
    bitField |= 0x00000002;
    width = value;

    return this;
  }

  @Override
  public boolean hasThird() {
    return ((bitField & 0x00000004) == 0x00000004);
  }

  @Override
  public int getThird() {
    return height;
  }

  public SummaryBuilder setThird(int value) {
    bitField |= 0x00000004;
    height = value;

    return this;
  }

  @Override
  public boolean hasFourth() {
    return ((bitField & 0x00000008) == 0x00000008);
  }

  @Override
  public int getFourth() {
    return depth;
  }

  public SummaryBuilder setFourth(int value) {
    bitField |= 0x00000008;
    depth = value;

    return this;
  }

  @Override
  public boolean hasFifth() {
    return ((bitField & 0x00000010) == 0x00000010);
  }

  @Override
  public int getFifth() {
    return offset;
  }

  public SummaryBuilder setFifth(int value) {
    bitField |= 0x00000010;
    offset = value;

    return this;
  }

  /**
   * Starts as the shared immutable empty list. It may later be a list taken from another Summary
   * or one frozen by buildPartialBatch, and none of these may be written, so writes go through
   * ensureItemsMutable.
   */
  public List<Counter> items = Collections.emptyList();

  private void ensureItemsMutable() {
    // Copies once per change of ownership: with bit 0x20 already set, the list is this builder's
    // own ArrayList and is written in place.
    if ((bitField & 0x00000020) != 0x00000020) {
      items = new ArrayList<Counter>(items);
      bitField |= 0x00000020;
    }
  }

  public int getCountersCount() {
    return items.size();
  }

  @Override
  public Counter getFlag(int index) {
    return items.get(index);
  }

  /**
   * Bit 0x40 guards limit, which getSeventh reads, and hasSeventh below guards flags (read by
   * getEighth) through bit 0x80.
   */
  @Override
  public boolean hasSixth() {
    return ((bitField & 0x00000040) == 0x00000040);
  }

  @Override
  public int getSeventh() {
    return limit;
  }

  public SummaryBuilder setSeventh(int value) {
    bitField |= 0x00000040;
    limit = value;

    return this;
  }

  @Override
  public boolean hasSeventh() {
    return ((bitField & 0x00000080) == 0x00000080);
  }

  @Override
  public int getEighth() {
    return flags;
  }

  public SummaryBuilder setEighth(int value) {
    bitField |= 0x00000080;
    flags = value;

    return this;
  }

  @Override
  public final boolean isInitialized() {
    // sequence (bit 0x01), limit and flags are not checked, and an empty items list passes the
    // loop.
    if (!hasSecond()) {
      return false;
    }
    if (!hasThird()) {
      return false;
    }
    if (!hasFourth()) {
      return false;
    }
    if (!hasFifth()) {
      return false;
    }
    for (int i = 0; i < getCountersCount(); i++) {
      if (!getFlag(i).isInitialized()) {
        return false;
      }
    }
    return true;
  }

  @Override
  public SummaryBuilder clear() {
    super.clear();
    sequence = 0;
    bitField = (bitField & ~0x00000001);
    width = 0;
    bitField = (bitField & ~0x00000002);
    height = 0;
    bitField = (bitField & ~0x00000004);
    depth = 0;
    bitField = (bitField & ~0x00000008);
    offset = 0;
    bitField = (bitField & ~0x00000010);
    // Points items at the shared empty list rather than emptying the current one, which a built
    // Summary may still hold.
    items = Collections.emptyList();
    bitField = (bitField & ~0x00000020);
    limit = 0;
    bitField = (bitField & ~0x00000040);
    flags = 0;
    bitField = (bitField & ~0x00000080);
    return this;
  }

  @Override
  public SummaryBuilder clone() {
    return create().mergeFrom(buildPartialBatch());
  }

  @Override
  public Summary getDefaultInstanceForType() {
    return Summary.getDefaultInstance();
  }

  @Override
  public Summary build() {
    Summary result = buildPartialBatch();
    if (!result.isInitialized()) {
      throw AbstractMessageLite.Builder.newUninitializedMessageException(
          result);
    }
    return result;
  }

  public Summary buildPartial() {
    return buildPartialBatch();
  }

  public Summary buildPartialBatch() {
    Summary result = new Summary(this, null);
    int from_bitField = bitField;
    int to_bitField = 0;
    if (((from_bitField & 0x00000001) == 0x00000001)) {
      to_bitField |= 0x00000001;
    }
    Summary.setCode(result, sequence);
    if (((from_bitField & 0x00000002) == 0x00000002)) {
      to_bitField |= 0x00000002;
    }
    Summary.setFlags(result, width);
    if (((from_bitField & 0x00000004) == 0x00000004)) {
      to_bitField |= 0x00000004;
    }
    Summary.setSize(result, height);
    if (((from_bitField & 0x00000008) == 0x00000008)) {
      to_bitField |= 0x00000008;
    }
    Summary.setDepth(result, depth);
    if (((from_bitField & 0x00000010) == 0x00000010)) {
      to_bitField |= 0x00000010;
    }
    Summary.setLevel(result, offset);
    // Freezing the list and dropping bit 0x20 lets the Summary keep the same list object without a
    // copy; if this builder merges more counters later, ensureItemsMutable copies first, so the
    // merge leaves the built message unchanged.
    if ((bitField & 0x00000020) == 0x00000020) {
      items = Collections.unmodifiableList(items);
      bitField = (bitField & ~0x00000020);
    }
    Summary.setCounters(result, items);
    // The repeated field has no presence bit, so later bits shift down by one.
    if (((from_bitField & 0x00000040) == 0x00000040)) {
      // Example: a builder bitField of 0xC3 (sequence, width, limit, flags) gives a to_bitField of
      // 0x63.
      to_bitField |= 0x00000020;
    }
    Summary.setLimit(result, limit);
    if (((from_bitField & 0x00000080) == 0x00000080)) {
      to_bitField |= 0x00000040;
    }
    Summary.setOffset(result, flags);
    Summary.setBitField0(result, to_bitField);
    return result;
  }

  @Override
  public SummaryBuilder mergeFrom(Summary other) {
    if (other == Summary.getDefaultInstance()) return this;
    if (other.hasFirst()) {
      setFirst(other.getFirst());
    }
    if (other.hasSecond()) {
      setSecond(other.getSecond());
    }
    if (other.hasThird()) {
      setThird(other.getThird());
    }
    if (other.hasFourth()) {
      setFourth(other.getFourth());
    }
    if (other.hasFifth()) {
      setFifth(other.getFifth());
    }
    // If this builder has no counters yet, the other message's list is adopted as is, and bit 0x20
    // is cleared so that a later add copies it instead of changing the other message. Otherwise,
    // the other message's counters are appended after the current ones.
    if (!Summary.getCounters(other).isEmpty()) {
      if (items.isEmpty()) {
        items = Summary.getCounters(other);
        bitField = (bitField & ~0x00000020);
      } else {
        ensureItemsMutable();
        items.addAll(Summary.getCounters(other));
      }

    }
    // Summary's hasSixth and hasSeventh select setSeventh and setEighth, which write limit and
    // flags.
    if (other.hasSixth()) {
      setSeventh(other.getSeventh());
    }
    if (other.hasSeventh()) {
      setEighth(other.getEighth());
    }
    return this;
  }

  @Override
  public SummaryBuilder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Summary parsedMessage
        = null;
    try {
      parsedMessage = Summary.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // Keep the partially parsed message so it still gets merged.
      parsedMessage = (Summary) e.getUnfinishedMessage();
      throw e;
    } finally {
      // Also runs after a parse error, merging the partial message before the exception leaves;
      // its counters are appended to any already present.
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  /**
   * Bits 0x01 to 0x10 mark sequence, width, height, depth and offset as set; 0x20 marks items as
   * owned and writable; 0x40 marks limit and 0x80 marks flags.
   */
  public int bitField;
}
