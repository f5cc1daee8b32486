/*
 * Builds Measurement messages from a count, a ratio, a nested Label and a flag, each marked as set
 * by its own bit in bitField. Setters store a value and set its bit; buildPartialImpl copies every
 * value into a new Measurement and passes only the set bits. mergeFrom copies the fields that
 * another Measurement has set, and the stream overload parses one first and also keeps partial
 * data when parsing fails. The nested Label is combined with the incoming one rather than replaced
 * once it has been set.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

public final class SettingsBuilder
    extends GeneratedMessageLite.Builder<Measurement, SettingsBuilder>
    implements SettingsOrBuilder {
  /**
   * Bits 0x1 count, 0x2 ratio, 0x4 nested and 0x8 flag mark which fields have been set.
   */
  public int bitField;
  public int count;
  public float ratio;
  /**
   * The default Label instance stands for an unset nested value and is checked by identity in
   * setNested.
   */
  public Label nested = Label.getDefaultInstance();
  public boolean flag;

  public SettingsBuilder() {
    initFields();
  }

  // Create a new builder instance.
  public static SettingsBuilder create() {
    return new SettingsBuilder();
  }

  public static SettingsBuilder newBuilder() {
    return create();
  }

  
  public SettingsBuilder setCount(int value) {
    bitField |= 0x00000001;
    count = value;
    return this;
  }

  
  public SettingsBuilder setRatio(float value) {
    bitField |= 0x00000002;
    ratio = value;
    return this;
  }

  
  public SettingsBuilder setFlag(boolean value) {
    bitField |= 0x00000008;
    flag = value;
    return this;
  }
  
  
  public SettingsBuilder setNested(
      Label value) {
    // Once a non-default Label is held, the incoming value is merged into it, so its set fields
    // override and the others are kept; otherwise the value simply replaces it.
    if (((bitField & 0x00000004) == 0x00000004) &&
        nested != Label.getDefaultInstance()) {
      nested = Label.newBuilder(nested).mergeFrom(value).buildPartialImpl();
    } else {
      nested = value;
    }
    bitField |= 0x00000004;
    return this;
  }

  private void initFields() {
  }

  
  @Override
  public SettingsBuilder clone() {
    // Round trip through a built message: the new builder copies only fields whose bits are set.
    return create().mergeFrom(buildPartialImpl());
  }

  
  @Override
  public Measurement getDefaultInstanceForType() {
    return Measurement.getDefaultInstance();
  }

  
  @Override
  public boolean hasCount() {
    return (bitField & 0x00000001) == 0x00000001;
  }

  
  public int getCount() {
    return count;
  }

  
  @Override
  public SettingsBuilder clear() {
    super.clear();
    count = 0;
    bitField = (bitField & ~0x00000001);
    ratio = 0F;
    bitField = (bitField & ~0x00000002);
    nested = Label.getDefaultInstance();
    bitField = (bitField & ~0x00000004);
    flag = false;
    bitField = (bitField & ~0x00000008);
    return this;
  }

  
  @Override
  public boolean hasRatio() {
    return (bitField & 0x00000002) == 0x00000002;
  }

  
  public float getRatio() {
    return ratio;
  }
  
  
  public boolean hasNested() {
    return (bitField & 0x00000004) == 0x00000004;
  }

  
  public Label getNested() {
    return nested;
  }

  
  public boolean hasFlag() {
    return (bitField & 0x00000008) == 0x00000008;
  }
  
  
  public boolean getFlag() {
    return flag;
  }

  
  /**
   * Always true here, so build never throws for this builder's own state; it depends only on
   * Measurement's check.
   */
  public final boolean isInitialized() {
    return true;
  }


  
  @Override
  public Measurement build() {
    Measurement result = buildPartialImpl();
    if (!result.isInitialized()) {
      throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
    }
    return result;
  }

  public MessageLite buildPartial() {
    return buildPartialImpl();
  }

  
  public Measurement buildPartialImpl() {
    Measurement result = new Measurement(this);
    // Each bit keeps its position; for example, bitField 0x9 gives to_bitField 0x9, and unset
    // fields still pass their default values.
    int to_bitField = 0;
    if ((bitField & 0x00000001) == 0x00000001) {
      to_bitField |= 0x00000001;
    }
    Measurement.setCount(result, count);
    if ((bitField & 0x00000002) == 0x00000002) {
      to_bitField |= 0x00000002;
    }
    Measurement.setRatio(result, ratio);
    if ((bitField & 0x00000004) == 0x00000004) {
      to_bitField |= 0x00000004;
    }
    Measurement.setLabel(result, nested);
    if ((bitField & 0x00000008) == 0x00000008) {
      to_bitField |= 0x00000008;
    }
    Measurement.setFlag(result, flag);
    Measurement.setBitField(result, to_bitField);
    return result;
  }
  
  @Override
  public SettingsBuilder mergeFrom(Measurement other) {
    if (other == Measurement.getDefaultInstance()) {
      return this;
    }
    // Only fields the other message marks as present are copied, so unset fields never overwrite
    // values already here.
    if (other.hasCount()) {
      setCount(other.getCount());
    }
    if (other.hasRatio()) {
      setRatio(other.getRatio());
    }
    // The Label is merged through setNested, so an existing nested value is combined with it
    // rather than replaced.
    if (other.hasLabel()) {
      setNested(other.getLabel());
    }
    if (other.hasFlag()) {
      setFlag(other.getFlag());
    }
    return this;
  }
  
  
  @Override
  public SettingsBuilder mergeFrom(CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) {
    try {
      Measurement parsedMessage = null;
      try {
        parsedMessage = Measurement.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // Parsed data is merged in the finally block before the exception propagates.
        parsedMessage = (Measurement) e.getUnfinishedMessage();
        throw e;
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  // Rethrows a throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // Type erasure makes the cast unchecked, so the original throwable is thrown as is.
    throw (T) thrown;
  }
}
