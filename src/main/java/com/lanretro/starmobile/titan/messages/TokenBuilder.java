/*
 * Collects three fields for a Text message: ByteString key_, a label_ stored as either a String or
 * a ByteString, and ByteString value_, tracked by bits 0x1, 0x2 and 0x4. None of them is required,
 * so isInitialized is always true and build accepts any state. buildUnchecked passes the raw label
 * reference through unchanged, together with the other values and their bits. mergeFrom copies
 * each field the source has set. The label is the one field with no setter: mergeFrom writes it
 * directly.
 */
package com.lanretro.starmobile.titan.messages;

import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

public final class TokenBuilder extends
        GeneratedMessageLite.Builder<Text, TokenBuilder>
        implements SignatureKeyOrBuilder {
  public TokenBuilder() {
    // The fields start as non-null empty values, so getters and buildUnchecked never see null
    // before any setter runs.
    key_ = ByteString.EMPTY;
    label_ = "";
    value_ = ByteString.EMPTY;
    maybeForceBuilderInitialization();
  }

  public static TokenBuilder create() {
    return new TokenBuilder();
  }

  public static TokenBuilder newBuilder() {
    return create();
  }

  @Override
  public TokenBuilder clear() {
    super.clear();
    // key_ and value_ return to ByteString.EMPTY and label_ to the empty String, each with its bit
    // cleared.
    key_ = ByteString.EMPTY;
    bitField &= ~0x00000001;
    label_ = "";
    bitField &= ~0x00000002;
    value_ = ByteString.EMPTY;
    bitField &= ~0x00000004;
    return this;
  }

  @Override
  public TokenBuilder clone() {
    return create().mergeFrom(buildUnchecked());
  }

  @Override
  public Text getDefaultInstanceForType() {
    return Text.getDefaultInstance();
  }

  @Override
  public Text build() {
    Text result = buildUnchecked();
    if (!result.isInitialized()) {
      throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
    }
    return result;
  }

  public Text buildPartial() {
    return buildUnchecked();
  }

  public Text buildUnchecked() {
    Text result = new Text(this, null);
    int from_bitField = bitField;
    int to_bitField = 0;
    // Each bit is carried over one-to-one. For example, bitField 0x6 (label and value set) yields
    // to_bitField 0x6.
    if (((from_bitField & 0x00000001) == 0x00000001)) {
      to_bitField |= 0x00000001;
    }
    Text.setKey(result, key_);
    if (((from_bitField & 0x00000002) == 0x00000002)) {
      to_bitField |= 0x00000002;
    }
    // label_ is handed over as stored, whether it is still a String or is already the cached
    // ByteString.
    Text.setLabel(result, label_);
    if (((from_bitField & 0x00000004) == 0x00000004)) {
      to_bitField |= 0x00000004;
    }
    Text.setValue(result, value_);
    Text.setBits(result, to_bitField);
    return result;
  }

  @Override
  public TokenBuilder mergeFrom(Text other) {
    // The default instance has nothing set, so it is skipped without touching this builder.
    if (other == Text.getDefaultInstance()) return this;
    if (other.hasKey()) {
      setKey(other.getKey());
    }
    if (other.hasLabel()) {
      // There is no label setter, so the bit and the raw reference are set directly. The reference
      // may be a String or a ByteString, and getLabel converts it when read.
      bitField |= 0x00000002;
      label_ = Text.getLabel(other);
      
    }
    if (other.hasValue()) {
      setValue(other.getValue());
    }
    return this;
  }

  @Override
  public final boolean isInitialized() {
    // With no required fields, build's initialization check never throws for this type.
    return true;
  }

  @Override
  public TokenBuilder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Text parsedMessage = null;
    try {
      parsedMessage = Text.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // Data decoded before the failure is still merged through the finally block before the
      // exception propagates.
      parsedMessage = (Text) e.getUnfinishedMessage();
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

  public ByteString key_;
  @Override
  public boolean hasKey() {
    return ((bitField & 0x00000001) == 0x00000001);
  }
  @Override
  public ByteString getKey() {
    return key_;
  }
  public TokenBuilder setKey(ByteString value) {
    // null is rejected before the bit is set, so a failed call leaves the builder unchanged.
    if (value == null) {
    throw new NullPointerException();
  }
  bitField |= 0x00000001;
    key_ = value;
    
    return this;
  }

  // Holds either a String or its cached bytes.
  public Object label_;
  /**
   * Only mergeFrom raises bit 0x2, since this builder offers no label setter.
   */
  public boolean hasLabel() {
    return ((bitField & 0x00000002) == 0x00000002);
  }
  public ByteString getLabel() {
    Object ref = label_;
    // A String label is converted once to a ByteString and cached back into label_, so later calls
    // return the same object.
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      label_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public ByteString value_;
  @Override
  public boolean hasValue() {
    return ((bitField & 0x00000004) == 0x00000004);
  }
  @Override
  public ByteString getValue() {
    return value_;
  }
  public TokenBuilder setValue(ByteString value) {
    // The null check comes before the bit is set, so a rejected value leaves the builder as it
    // was.
    if (value == null) {
    throw new NullPointerException();
  }
  bitField |= 0x00000004;
    value_ = value;
    
    return this;
  }

  private void maybeForceBuilderInitialization() { }
}
