/*
 * Accumulates one int value for a Counter message and records whether it has been set in bit 0x01
 * of bitField. The value arrives through setLimit, through mergeFrom(Counter), or through
 * mergeFrom(CodedInputStream), which parses a message and then merges it. buildPartialItem copies
 * the value and the bit into a new Counter. build does the same but throws when the result reports
 * itself uninitialized.
 */
package com.lanretro.starmobile.titan.messages;

import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

public final class CounterBuilder
        extends GeneratedMessageLite.Builder<Counter, CounterBuilder>
        implements CountOrBuilder {

  /**
   * Holds the only field value: getLimit reads it and buildPartialItem copies it into the message.
   * Bit 0x01 of bitField records whether it counts as set.
   */
  public int number;

  private void initFields() {
    // Nothing to set up beyond the field defaults.
  }

  public CounterBuilder() {
    initFields();
  }

  public static CounterBuilder create() {
    return new CounterBuilder();
  }

  public static CounterBuilder newBuilder() {
    return create();
  }

  @Override
  public boolean hasLimit() {
    return ((bitField & 0x00000001) == 0x00000001);
  }

  @Override
  public int getLimit() {
    return number;
  }

  public CounterBuilder setLimit(int value) {
    bitField |= 0x00000001;
    number = value;

    return this;
  }

  @Override
  public final boolean isInitialized() {
    // The single field is required, so a new builder, or one after clear, fails here until
    // setLimit or a merge sets bit 0x01.
    if (!hasLimit()) {
      return false;
    }

    return true;
  }

  @Override
  public CounterBuilder clear() {
    super.clear();
    number = 0;
    bitField = (bitField & ~0x00000001);
    return this;
  }

  @Override
  public CounterBuilder clone() {
    return create().mergeFrom(buildPartialItem());
  }

  @Override
  public Counter getDefaultInstanceForType() {
    return Counter.getDefaultInstance();
  }

  @Override
  public Counter build() {
    Counter result = buildPartialItem();
    if (!result.isInitialized()) {
      throw AbstractMessageLite.Builder.newUninitializedMessageException(
          result);
    }
    return result;
  }

  public Counter buildPartial() {
    return buildPartialItem();
  }

  public Counter buildPartialItem() {
    Counter result = new Counter(this, null);
    int from_bitField = bitField;
    int to_bitField = 0;
    if (((from_bitField & 0x00000001) == 0x00000001)) {
      to_bitField |= 0x00000001;
    }
    // number is passed even when it was never set, and is then 0; bit 0x01 in to_bitField tells
    // the message whether it is present.
    Counter.setCount(result, number);
    Counter.setBitField0(result, to_bitField);
    return result;
  }

  @Override
  public CounterBuilder mergeFrom(Counter other) {
    if (other == Counter.getDefaultInstance()) return this;
    if (other.hasLimit()) {
      setLimit(other.getLimit());
    }
    return this;
  }

  @Override
  public CounterBuilder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Counter parsedMessage
        = null;
    try {
      parsedMessage = Counter.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // Keep the partially parsed message so it still gets merged.
      parsedMessage = (Counter) e.getUnfinishedMessage();
      throw e;
    } finally {
      // Runs after both success and failure, so fields read before a parse error reach this
      // builder before the exception propagates; a null unfinished message is skipped.
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  public int bitField;
}
