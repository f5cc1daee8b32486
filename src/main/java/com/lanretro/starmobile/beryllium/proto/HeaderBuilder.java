/*
 * Builds a PairValue message from two ints, majorVersion and minorVersion, each tracked by one bit
 * in bitFields. Setters raise the bit and clear resets values and bits. buildPartialMessage writes
 * both values into a new PairValue with only the bits that are set. build throws unless both
 * fields are present; mergeFrom copies the fields that are present from another PairValue or from
 * a parsed stream.
 */
package com.lanretro.starmobile.beryllium.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public final class HeaderBuilder extends
        GeneratedMessageLite.Builder<PairValue, HeaderBuilder>
        implements ErrorInfoOrBuilder {
  public HeaderBuilder() {
    initFields();
  }
  // Bit mask of the fields that have been set
  public int bitFields;

  /**
   * majorVersion owns bit 0x1 and is read back through getStatus and hasStatus.
   */
  public int majorVersion ;
  @Override
  public boolean hasStatus() {
    return ((bitFields & 0x00000001) == 0x00000001);
  }
  @Override
  public int getStatus() {
    return majorVersion ;
  }
  public HeaderBuilder setMajorVersion(int value) {
    bitFields |= 0x00000001;
    majorVersion = value;

    return this;
  }

  /**
   * minorVersion owns bit 0x2 and is read back through getErrorCode and hasErrorCode.
   */
  public int minorVersion ;
  @Override
  public boolean hasErrorCode() {
    return ((bitFields & 0x00000002) == 0x00000002);
  }
  @Override
  public int getErrorCode() {
    return minorVersion ;
  }
  public HeaderBuilder setMinorVersion(int value) {
    bitFields |= 0x00000002;
    minorVersion = value;

    return this;
  }

  /**
   * Empty, so a new builder starts with both ints at 0 and no bits set.
   */
  private void initFields() {
  }
  public static HeaderBuilder create() {
    return new HeaderBuilder();
  }

  public static HeaderBuilder newBuilder() {
    return create();
  }

  @Override
  public HeaderBuilder clear() {
    super.clear();
    majorVersion = 0;
    bitFields = (bitFields & ~0x00000001);
    minorVersion = 0;
    bitFields = (bitFields & ~0x00000002);
    return this;
  }

  @Override
  public HeaderBuilder clone() {
    // Goes through buildPartialMessage, so a builder missing either field can still be cloned.
    return create().mergeFrom(buildPartialMessage());
  }

  @Override
  public PairValue getDefaultInstanceForType() {
    return PairValue.getDefaultInstance();
  }

  @Override
  public final boolean isInitialized() {
    if (!hasStatus()) {
      return false;
    }
    if (!hasErrorCode()) {
      return false;
    }
    return true;
  }

  @Override
  public PairValue build() {
    PairValue result = buildPartialMessage();
    if (!result.isInitialized()) {
      throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
    }
    return result;
  }

  public PairValue buildPartial() {
    return buildPartialMessage();
  }

  public PairValue buildPartialMessage() {
    // Both values pass to the message even when unset; only the bits decide presence. Example:
    // with only minorVersion set, majorVersion goes over as 0 and the stored bits are 0x2.
    PairValue result = new PairValue(this);
    int from_bitField = bitFields;
    int to_bitField = 0;
    if (((from_bitField & 0x00000001) == 0x00000001)) {
      to_bitField |= 0x00000001;
    }
    PairValue.setValue(result, majorVersion);
    if (((from_bitField & 0x00000002) == 0x00000002)) {
      to_bitField |= 0x00000002;
    }
    PairValue.setSequence(result, minorVersion);
    PairValue.setBitField(result, to_bitField);
    return result;
  }

  @Override
  public HeaderBuilder mergeFrom(PairValue other) {
    // A reference match with the default instance returns at once; otherwise only present fields
    // overwrite this builder's values.
    if (other == PairValue.getDefaultInstance()) return this;
    if (other.hasStatus()) {
      setMajorVersion(other.getStatus());
    }
    if (other.hasErrorCode()) {
      setMinorVersion(other.getErrorCode());
    }
    return this;
  }

  // Merges whatever was parsed, even when parsing fails partway
  @Override
  public HeaderBuilder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    PairValue parsedMessage = null;
    try {
      parsedMessage = PairValue.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // The finally block merges this unfinished message before the exception reaches the caller,
      // leaving the fields read so far in the builder.
      parsedMessage = (PairValue) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
}
