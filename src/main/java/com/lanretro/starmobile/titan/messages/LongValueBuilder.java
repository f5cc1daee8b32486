/*
 * Holds one optional long value and turns it into a Counter2 message. Bit 0x1 of bitField records
 * whether the value has been set: setValue raises it, clear drops it, and buildUnchecked copies
 * both the value and that bit into the result. build also rejects a result whose isInitialized
 * check fails, while buildPartial returns it unchecked. Existing or parsed Counter2 messages come
 * back in through the two mergeFrom overloads, which copy the value only when the source has it
 * set.
 */
package com.lanretro.starmobile.titan.messages;

import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

public final class LongValueBuilder extends
        GeneratedMessageLite.Builder<Counter2, LongValueBuilder>
        implements TimestampOrBuilder {
  public LongValueBuilder() {
    maybeForceBuilderInitialization();
  }

  public static LongValueBuilder create() {
    return new LongValueBuilder();
  }

  public static LongValueBuilder newBuilder() {
    return create();
  }

  @Override
  public LongValueBuilder clear() {
    super.clear();
    // The value and its presence bit are reset together, so hasTimestamp reports false afterwards
    // and a later build throws.
    value_ = 0L;
    bitField &= ~0x00000001;
    return this;
  }

  @Override
  public LongValueBuilder clone() {
    // The copy is made by building without checks and merging into a fresh builder, so an unset
    // value stays unset in the clone instead of becoming an explicit 0.
    return create().mergeFrom(buildUnchecked());
  }

  @Override
  public Counter2 getDefaultInstanceForType() {
    return Counter2.getDefaultInstance();
  }

  @Override
  public Counter2 build() {
    Counter2 result = buildUnchecked();
    if (!result.isInitialized()) {
      throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
    }
    return result;
  }

  public Counter2 buildPartial() {
    return buildUnchecked();
  }

  public Counter2 buildUnchecked() {
    Counter2 result = new Counter2(this, null);
    int from_bitField = bitField;
    int to_bitField = 0;
    // Only the presence bit depends on the flag; value_ is copied either way, so an unset field
    // reaches the message as 0L with its bit clear.
    if (((from_bitField & 0x00000001) == 0x00000001)) {
      to_bitField |= 0x00000001;
    }
    Counter2.setTimestamp(result, value_);
    Counter2.setBitField0(result, to_bitField);
    return result;
  }

  @Override
  public LongValueBuilder mergeFrom(Counter2 other) {
    // An identity match with the default instance means nothing was set, so there is nothing to
    // copy.
    if (other == Counter2.getDefaultInstance()) return this;
    if (other.hasTimestamp()) {
      setValue(other.getTimestamp());
    }
    return this;
  }

  @Override
  public final boolean isInitialized() {
    if (!hasTimestamp()) {
      
      // The timestamp is required, so build throws until setValue has been called at least once.
      return false;
    }
    return true;
  }

  @Override
  public LongValueBuilder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Counter2 parsedMessage = null;
    try {
      parsedMessage = Counter2.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // If parsing fails partway, the fields decoded so far are still merged by the finally block
      // before the exception propagates, so the builder can hold partial data after a throw.
      parsedMessage = (Counter2) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  // Bit flags marking which fields have been set.
  public int bitField;

  public long value_ ;
  @Override
  public boolean hasTimestamp() {
    return ((bitField & 0x00000001) == 0x00000001);
  }
  @Override
  public long getTimestamp() {
    return value_;
  }
  public LongValueBuilder setValue(long value) {
    // The bit is set even for 0L, so an explicit zero is distinguishable from an unset value.
    bitField |= 0x00000001;
    value_ = value;
    
    return this;
  }

  private void maybeForceBuilderInitialization() { }
}
