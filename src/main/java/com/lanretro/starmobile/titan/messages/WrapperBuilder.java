/*
 * Builds a Report3 message from an int code_ and a nested Text payload_, tracked by bits 0x1 and
 * 0x2 of bitField. Only the code is required for build to succeed. setPayload merges into an
 * already-set, non-default payload rather than replacing it, so repeated calls and mergeFrom
 * combine nested fields. buildUnchecked copies both values and their bits. The payload starts as,
 * and is cleared back to, Text's default instance rather than null.
 */
package com.lanretro.starmobile.titan.messages;

import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

public final class WrapperBuilder extends
        GeneratedMessageLite.Builder<
          Report3, WrapperBuilder>
        implements ChunkInfoOrBuilder {
  public WrapperBuilder() {
    maybeForceBuilderInitialization();
  }

  public static WrapperBuilder create() {
    return new WrapperBuilder();
  }

  public static WrapperBuilder newBuilder() {
    return create();
  }

  @Override
  public WrapperBuilder clear() {
    super.clear();
    code_ = 0;
    bitField &= ~0x00000001;
    // Resetting to the default instance keeps getData non-null after clear.
    payload_ = Text.getDefaultInstance();
    bitField &= ~0x00000002;
    return this;
  }

  @Override
  public WrapperBuilder clone() {
    return create().mergeFrom(buildUnchecked());
  }

  @Override
  public Report3 getDefaultInstanceForType() {
    return Report3.getDefaultInstance();
  }

  @Override
  public Report3 build() {
    Report3 result = buildUnchecked();
    if (!result.isInitialized()) {
      throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
    }
    return result;
  }

  public Report3 buildPartial() {
    return buildUnchecked();
  }

  public Report3 buildUnchecked() {
    Report3 result = new Report3(this, null);
    int from_bitField = bitField;
    int to_bitField = 0;
    // The bits carry over one-to-one. For example, bitField 0x1 yields to_bitField 0x1, with
    // payload_ still the default instance.
    if (((from_bitField & 0x00000001) == 0x00000001)) {
      to_bitField |= 0x00000001;
    }
    Report3.setTag(result, code_);
    if (((from_bitField & 0x00000002) == 0x00000002)) {
      to_bitField |= 0x00000002;
    }
    Report3.setData(result, payload_);
    Report3.setBitField0(result, to_bitField);
    return result;
  }

  @Override
  public WrapperBuilder mergeFrom(Report3 other) {
    // Nothing is set on the default instance, so there is nothing to merge.
    if (other == Report3.getDefaultInstance()) return this;
    if (other.hasTag()) {
      setCode(other.getTag());
    }
    // Because setPayload merges, a payload from other is combined with any payload already set
    // here rather than replacing it.
    if (other.hasData()) {
      setPayload(other.getData());
    }
    return this;
  }

  @Override
  public final boolean isInitialized() {
    // Only the tag is required, so a missing payload does not block build.
    if (!hasTag()) {
      
      return false;
    }
    return true;
  }

  @Override
  public WrapperBuilder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Report3 parsedMessage = null;
    try {
      parsedMessage = Report3.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // Partially decoded data is merged in the finally block before the parse error propagates.
      parsedMessage = (Report3) e.getUnfinishedMessage();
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

  public int code_ ;
  @Override
  public boolean hasTag() {
    return ((bitField & 0x00000001) == 0x00000001);
  }
  @Override
  public int getTag() {
    return code_;
  }
  public WrapperBuilder setCode(int value) {
    // Setting 0 still marks the required tag as present.
    bitField |= 0x00000001;
    code_ = value;
    
    return this;
  }

  public Text payload_ = Text.getDefaultInstance();
  @Override
  public boolean hasData() {
    return ((bitField & 0x00000002) == 0x00000002);
  }
  @Override
  public Text getData() {
    return payload_;
  }
  // Merges into the current value when one is already set.
  public WrapperBuilder setPayload(Text value) {
    // The merge path is taken only when bit 0x2 is already set and the current payload is not the
    // default instance. In that case, fields set in value override those in the existing payload
    // and the rest are kept: an existing key K merged with a value carrying only V gives both K
    // and V. Otherwise value is stored as given.
    payload_ = (bitField & 0x00000002) == 0x00000002 &&
      payload_ != Text.getDefaultInstance() ?
      Text.newBuilder(payload_).mergeFrom(value).buildUnchecked() : value;
    // The bit is raised only after the merge decision, because that decision reads the previous
    // state of the bit.
    bitField |= 0x00000002;
    
    return this;
  }

  private void maybeForceBuilderInitialization() { }
}
