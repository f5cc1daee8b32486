/*
 * Implements a protocol buffer message with one optional unsigned 32-bit varint field, number 1,
 * kept in number_ with a presence bit in bitField0_. The stream constructor sets both value and
 * bit when it reads tag 8. writeTo and getSerializedSize include the field only when the bit is
 * set, and append any unknown tags after it. The static setters write number_ and bitField0_
 * separately, so callers must set both for a value to be serialized. The static default instance
 * holds 0 with the bit clear.
 */
package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import app.proto.AccessPointDescriptors;
import app.proto.UriInfoListParser;

import java.io.IOException;
import java.io.ObjectStreamException;

public final class NumberMessage extends
        GeneratedMessage implements
        CountMessageOrBuilder {
  /**
   * Use NumberMessage.newBuilder() to construct.
   */
  public NumberMessage(GeneratedMessage.Builder<?> builder) {
    super(builder);
    // Keeps the builder's unknown fields for writeTo.
    this.unknownFields = builder.getUnknownFields();
  }
  public NumberMessage(GeneratedMessage.Builder<?> builder, AccessPointDescriptors marker) {
    this(builder);
  }
  /**
   * number_ stays 0 and bitField0_ stays 0 by Java field defaults.
   */
  public NumberMessage(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  public static final NumberMessage defaultInstance;
  public static NumberMessage getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public NumberMessage getDefaultInstanceForType() {
    return defaultInstance;
  }

  public final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  public NumberMessage(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    // Applies the default first, so an input without field 1 leaves number_ at 0 and the bit
    // clear.
    initFields();
    UnknownFieldSet.Builder unknownFields =
            UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            if (!parseUnknownField(input, unknownFields,
                    extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 8 is field 1 with varint wire type 0 (1 << 3 | 0); a repeated tag overwrites.
          // readRawVarint32 returns an int, so unsigned values of 2^31 and above come back
          // negative.
          case 8: {
            bitField0_ |= 0x00000001;
            number_ = input.readRawVarint32();
            break;
          }
        }
      }
    } catch (final InvalidProtocolBufferException e) {
      // The partial message carries the value and bit if field 1 was read before the failure.
      e.setUnfinishedMessage(this);
      throw e;
    } catch (final IOException e) {
      InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(
              e.getMessage());
      wrapped.setUnfinishedMessage(this);
      throw wrapped;
    } finally {
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public NumberMessage(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry,
          AccessPointDescriptors marker)
          throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  @Override
  public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    GeneratedMessage.FieldAccessorTable table = AccessPointProto.getNumberMessageFieldAccessorTable();
    table.ensureFieldAccessorsInitialized(NumberMessage.class, NumberMessageBuilder.class);
    return table;
  }

  public static Parser<NumberMessage> PARSER = new UriInfoListParser();

  @Override
  public Parser<NumberMessage> getParserForType() {
    return PARSER;
  }

  /**
   * Bit 0x1 marks number_ as present.
   */
  public int bitField0_;
  public int number_;
  @Override
  public boolean hasFirst() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  @Override
  public int getFirstCount() {
    // Returns number_ whether or not the presence bit is set, so an unset field reads as 0.
    return number_;
  }

  private void initFields() {
    number_ = 0;
  }
  /**
   * -1 means not computed; with no required fields the first call always stores 1.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fills the size cache before writing.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // writeUInt32 treats number_ as unsigned: a negative int such as -1 goes out as 4294967295
      // in five varint bytes.
      output.writeUInt32(1, number_);
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * -1 means not computed; once cached, later setter changes are not reflected.
   */
  public int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // One tag byte plus the varint: 300 gives 1 + 2 = 3 bytes, 5 gives 1 + 1 = 2.
      size += CodedOutputStream
        .computeUInt32Size(1, number_);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  public static final long serialVersionUID = 0L;
  @Override
  public Object writeReplace()
          throws ObjectStreamException {
    return super.writeReplace();
  }

  // Static field accessors.
  public static int setNumber(NumberMessage message, int number) {
    // Sets only the value; without bit 0x1 in bitField0_ writeTo skips it.
    message.number_ = number;
    return number;
  }

  public static int setBitField(NumberMessage message, int bitField) {
    // Overwrites the presence bits: 1 makes the field serialized, 0 suppresses it.
    message.bitField0_ = bitField;
    return bitField;
  }

  public static IOException asIoException(IOException e) {
    return e;
  }

  public static boolean isAlwaysUseFieldBuilders() {
    // Reports the global field-builder flag.
    return GeneratedMessage.alwaysUseFieldBuilders;
  }

  public static NumberMessageBuilder newBuilder() { return NumberMessageBuilder.create(); }
  @Override
  public NumberMessageBuilder newBuilderForType() { return newBuilder(); }
  public static NumberMessageBuilder newBuilder(NumberMessage prototype) {
    // Copies the prototype's fields into a fresh builder through mergeFrom.
    return newBuilder().mergeFrom(prototype);
  }
  public NumberMessageBuilder toBuilderImpl() { return newBuilder(this); }

  public Message.Builder toBuilder() {
    return toBuilderImpl();
  }

  @Override
  public NumberMessageBuilder newBuilderForType(
          GeneratedMessage.BuilderParent parent) {
    NumberMessageBuilder builder = new NumberMessageBuilder(parent, null);
    return builder;
  }
  static {
    // Built without initFields and then initialised, so the default instance holds 0 with the
    // presence bit clear.
    defaultInstance = new NumberMessage(true);
    defaultInstance.initFields();
  }

    // Accessors named after the descriptor fields, for the field accessor table.
    public int getNumber() {
        return this.number_;
    }

    public boolean hasNumber() {
        // Same presence test as hasFirst.
        return (this.bitField0_ & 0x00000001) == 0x00000001;
    }
}
