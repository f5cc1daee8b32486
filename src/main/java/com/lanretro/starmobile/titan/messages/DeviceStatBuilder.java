/*
 * Accumulates nine optional fields for a DeviceStat message (two ints, two floats and five text
 * values), each with its own presence bit in bitField. The numeric fields are set through the
 * setters or mergeFrom, and the text fields are filled by mergeFrom. The bytes getters turn a
 * stored String into a ByteString once and keep the result in place of the String.
 * buildPartialRecord copies every value and its matching bit into a new DeviceStat, and build also
 * throws when that result is not initialized. mergeFrom(CodedInputStream) parses a message and
 * merges it the same way mergeFrom(DeviceStat) does.
 */
package com.lanretro.starmobile.titan.messages;

import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

public final class DeviceStatBuilder
        extends GeneratedMessageLite.Builder<DeviceStat, DeviceStatBuilder>
        implements ScoreOrBuilder {

  public int code;

  public int count;

  /**
   * String fields are typed Object because each may hold either a String or the value made from it
   * by ByteString.copyFromUtf8, which is converted on demand.
   */
  public Object name = "";

  public float weight;

  public float ratio;

  public Object label = "";

  public Object description = "";

  public Object category = "";

  public Object path = "";

  private void initFields() {
    // Nothing to set up beyond the field defaults.
  }

  public DeviceStatBuilder() {
    initFields();
  }

  public static DeviceStatBuilder create() {
    return new DeviceStatBuilder();
  }

  public static DeviceStatBuilder newBuilder() {
    return create();
  }

  @Override
  public boolean hasLatitudeFlag() {
    return ((bitField & 0x00000001) == 0x00000001);
  }

  @Override
  public int getLatitudeFlag() {
    return code;
  }

  public DeviceStatBuilder setLatitudeFlag(int value) {
    bitField |= 0x00000001;
    code = value;

    return this;
  }

  @Override
  public boolean hasRegion() {
    return ((bitField & 0x00000002) == 0x00000002);
  }

  @Override
  public int getRegion() {
    return count;
  }

  public DeviceStatBuilder setRegion(int value) {
    bitField |= 0x00000002;
    count = value;

    return this;
  }

  /**
   * Bit 0x04 guards the name field, which getLabelBytes reads.
   */
  @Override
  public boolean hasLabel() {
    return ((bitField & 0x00000004) == 0x00000004);
  }

  /**
   * The first call converts a String through ByteString.copyFromUtf8 and stores the result back in name, so later
   * calls return that same object without converting again; a value already converted is only
   * cast.
   */
  @Override
  public ByteString getLabelBytes() {
    Object ref = name;
    if (ref instanceof String) {
      ByteString result = ByteString.copyFromUtf8((String) ref);
      name = result;
      return result;
    } else {
      return (ByteString) ref;
    }
  }

  @Override
  public boolean hasWeight() {
    return ((bitField & 0x00000008) == 0x00000008);
  }

  @Override
  public float getWeight() {
    return weight;
  }

  public DeviceStatBuilder setWeight(float value) {
    bitField |= 0x00000008;
    weight = value;

    return this;
  }

  @Override
  public boolean hasScale() {
    return ((bitField & 0x00000010) == 0x00000010);
  }

  @Override
  public float getScale() {
    return ratio;
  }

  public DeviceStatBuilder setRatio(float value) {
    bitField |= 0x00000010;
    ratio = value;

    return this;
  }

  @Override
  public boolean hasNote() {
    return ((bitField & 0x00000020) == 0x00000020);
  }

  /**
   * Reads label, the field behind bit 0x20 (hasNote), with the same convert-once caching as
   * getLabelBytes.
   */
  @Override
  public ByteString getNoteBytes() {
    Object ref = label;
    if (ref instanceof String) {
      ByteString result = ByteString.copyFromUtf8((String) ref);
      label = result;
      return result;
    } else {
      return (ByteString) ref;
    }
  }

  @Override
  public boolean hasTag() {
    return ((bitField & 0x00000040) == 0x00000040);
  }

  /**
   * Reads description, the field behind bit 0x40 (hasTag), and caches its converted form there.
   */
  @Override
  public ByteString getTagBytes() {
    Object ref = description;
    if (ref instanceof String) {
      ByteString result = ByteString.copyFromUtf8((String) ref);
      description = result;
      return result;
    } else {
      return (ByteString) ref;
    }
  }

  @Override
  public boolean hasAlias() {
    return ((bitField & 0x00000080) == 0x00000080);
  }

  /**
   * Reads category, the field behind bit 0x80 (hasAlias), and caches its converted form there.
   */
  @Override
  public ByteString getAliasBytes() {
    Object ref = category;
    if (ref instanceof String) {
      ByteString result = ByteString.copyFromUtf8((String) ref);
      category = result;
      return result;
    } else {
      return (ByteString) ref;
    }
  }

  @Override
  public boolean hasCode() {
    return ((bitField & 0x00000100) == 0x00000100);
  }

  /**
   * Reads path, the field behind bit 0x100 (hasCode), and caches its converted form there.
   */
  @Override
  public ByteString getCodeBytes() {
    Object ref = path;
    if (ref instanceof String) {
      ByteString result = ByteString.copyFromUtf8((String) ref);
      path = result;
      return result;
    } else {
      return (ByteString) ref;
    }
  }

  @Override
  public final boolean isInitialized() {
    // Only code (bit 0x01) is required, so a builder with the other eight fields set but no
    // setLatitudeFlag call still fails, and build then throws.
    if (!hasLatitudeFlag()) {
      return false;
    }

    return true;
  }

  @Override
  public DeviceStatBuilder clear() {
    // super.clear() runs first, and then each value and its bit are reset in pairs; text fields go
    // back to a String, so the next bytes getter converts again.
    super.clear();
    code = 0;
    bitField = (bitField & ~0x00000001);
    count = 0;
    bitField = (bitField & ~0x00000002);
    name = "";
    bitField = (bitField & ~0x00000004);
    weight = 0F;
    bitField = (bitField & ~0x00000008);
    ratio = 0F;
    bitField = (bitField & ~0x00000010);
    label = "";
    bitField = (bitField & ~0x00000020);
    description = "";
    bitField = (bitField & ~0x00000040);
    category = "";
    bitField = (bitField & ~0x00000080);
    path = "";
    bitField = (bitField & ~0x00000100);
    return this;
  }

  @Override
  public DeviceStatBuilder clone() {
    // Snapshots the current state as a partial message and merges it into a new builder, so the
    // copy owns its fields and bits; mergeFrom carries over each field the message reports
    // present.
    return create().mergeFrom(buildPartialRecord());
  }

  @Override
  public DeviceStat getDefaultInstanceForType() {
    return DeviceStat.getDefaultInstance();
  }

  @Override
  public DeviceStat build() {
    // Validation runs on the built message rather than on this builder, and the thrown exception
    // is made from that incomplete message.
    DeviceStat result = buildPartialRecord();
    if (!result.isInitialized()) {
      throw AbstractMessageLite.Builder.newUninitializedMessageException(
          result);
    }
    return result;
  }

  public DeviceStat buildPartial() {
    return buildPartialRecord();
  }

  public DeviceStat buildPartialRecord() {
    DeviceStat result = new DeviceStat(this, null);
    int from_bitField = bitField;
    int to_bitField = 0;
    // Each of the nine bits maps to the same bit in the message, so a builder bitField of 0x105
    // (code, name, path) gives a to_bitField of 0x105; values are passed whether set or not.
    if (((from_bitField & 0x00000001) == 0x00000001)) {
      to_bitField |= 0x00000001;
    }
    DeviceStat.setTimestamp(result, code);
    if (((from_bitField & 0x00000002) == 0x00000002)) {
      to_bitField |= 0x00000002;
    }
    DeviceStat.setDurationMs(result, count);
    if (((from_bitField & 0x00000004) == 0x00000004)) {
      to_bitField |= 0x00000004;
    }
    // name is passed as stored, either String or ByteString, without conversion.
    DeviceStat.setLabel(result, name);
    if (((from_bitField & 0x00000008) == 0x00000008)) {
      to_bitField |= 0x00000008;
    }
    DeviceStat.setRatio(result, weight);
    if (((from_bitField & 0x00000010) == 0x00000010)) {
      to_bitField |= 0x00000010;
    }
    DeviceStat.setScore(result, ratio);
    if (((from_bitField & 0x00000020) == 0x00000020)) {
      to_bitField |= 0x00000020;
    }
    DeviceStat.setSource(result, label);
    if (((from_bitField & 0x00000040) == 0x00000040)) {
      to_bitField |= 0x00000040;
    }
    DeviceStat.setModel(result, description);
    if (((from_bitField & 0x00000080) == 0x00000080)) {
      to_bitField |= 0x00000080;
    }
    DeviceStat.setVersion(result, category);
    if (((from_bitField & 0x00000100) == 0x00000100)) {
      to_bitField |= 0x00000100;
    }
    DeviceStat.setLocale(result, path);
    DeviceStat.setBits(result, to_bitField);
    return result;
  }

  @Override
  public DeviceStatBuilder mergeFrom(DeviceStat other) {
    // The shared default instance is skipped by identity. For any other message, each present
    // field overwrites the builder's value, and absent fields leave it untouched.
    if (other == DeviceStat.getDefaultInstance()) return this;
    if (other.hasLatitudeFlag()) {
      setLatitudeFlag(other.getLatitudeFlag());
    }
    if (other.hasRegion()) {
      setRegion(other.getRegion());
    }
    if (other.hasLabel()) {
      // Text fields are assigned directly and their presence bit is set by hand, as the numeric
      // setters do for their own fields.
      bitField |= 0x00000004;
      name = DeviceStat.getLabel(other);

    }
    if (other.hasWeight()) {
      setWeight(other.getWeight());
    }
    if (other.hasScale()) {
      setRatio(other.getScale());
    }
    if (other.hasNote()) {
      bitField |= 0x00000020;
      label = DeviceStat.getSource(other);

    }
    if (other.hasTag()) {
      bitField |= 0x00000040;
      description = DeviceStat.getModel(other);

    }
    if (other.hasAlias()) {
      bitField |= 0x00000080;
      category = DeviceStat.getVersion(other);

    }
    if (other.hasCode()) {
      bitField |= 0x00000100;
      path = DeviceStat.getLocale(other);

    }
    return this;
  }

  @Override
  public DeviceStatBuilder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    DeviceStat parsedMessage
        = null;
    try {
      parsedMessage = DeviceStat.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // Keep the partially parsed message so it still gets merged.
      parsedMessage = (DeviceStat) e.getUnfinishedMessage();
      throw e;
    } finally {
      // Runs whether parsing finished or failed, so fields read before an error are merged before
      // the exception reaches the caller.
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  /**
   * Presence bits: 0x01 code, 0x02 count, 0x04 name, 0x08 weight, 0x10 ratio, 0x20 label, 0x40
   * description, 0x80 category, 0x100 path.
   */
  public int bitField;
}
