/*
 * Item is a protobuf-lite message with one optional int32 field, value, as field 1. The stream
 * constructor reads it and sets presence bit 0x1; isInitialized requires that bit, and writeTo and
 * getSerializedSize emit the field only when it is set.
 */
package com.lanretro.starmobile.beryllium.proto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import app.parser.beryllium.ItemParser;
import app.parser.beryllium.BerylliumPlaceholder;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class Item extends GeneratedMessageLite
  implements ResultCodeOrBuilder
{
  public int bitField0_;
  public int value;
  public static Parser<Item> PARSER = new ItemParser();

  public static Item getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }

  @Override
  public Item getDefaultInstanceForType()
  {
    return DEFAULT_INSTANCE;
  }

  public Item(GeneratedMessageLite.Builder builder)
  {
    super(builder);
  }

  public Item(GeneratedMessageLite.Builder builder, BerylliumPlaceholder marker)
  {
    this(builder);
  }

  public Item(boolean noInit) { } 
/**
 * Tag 8 is field 1 as a varint; tag 0 ends the input, and other tags are skipped until skipField
 * reports an end-group tag. A repeated field 1 overwrites value.
 */
public Item(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    initFields();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag)
        {
        case 0:
          done = true;

          break;
        default:
          if (input.skipField(tag)) break;
          done = true;
          break;
        case 8:
          this.bitField0_ |= 1;
          this.value = input.readInt32();

          break;
        }

      }
    }
    catch (InvalidProtocolBufferException e)
    {
      // The partly read message is attached to the exception, and plain I/O errors are rewrapped
      // so callers catch one exception type.
      e.setUnfinishedMessage(this);
      throw e;
    } catch (IOException e) {
      InvalidProtocolBufferException ex = new InvalidProtocolBufferException(e.getMessage());
      ex.setUnfinishedMessage(this);
      throw ex;
    } finally {
      makeExtensionsImmutable();
    }
  }

  public Item(CodedInputStream input, ExtensionRegistryLite extensionRegistry, BerylliumPlaceholder marker) throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  @Override
  public Parser<Item> getParserForType() {
    return PARSER;
  }

  @Override
  public boolean hasCode() {
    return (this.bitField0_ & 0x1) == 1;
  }

  @Override
  public int getCode() {
    return this.value;
  }

  private void initFields() {
    this.value = 0;
  }

  /**
   * In both caches, -1 means not yet computed; isInitialized then stores 0 or 1.
   */
  public byte memoizedIsInitialized = -1;
  public int memoizedSerializedSize = -1;

  @Override
  public final boolean isInitialized() {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    if (!(hasCode())) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws java.io.IOException {
    getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1)
      output.writeInt32(1, this.value);
  }

  /**
   * Example: value 1 costs 1 tag byte + 1 varint byte = 2; value -1 needs a 10-byte varint, so 11;
   * an absent value costs 0. The result is cached after the first call.
   */
  @Override
  public int getSerializedSize() {
    int size = this.memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if ((this.bitField0_ & 0x1) == 1)
    {
      size += CodedOutputStream.computeInt32Size(1, this.value);
    }
    this.memoizedSerializedSize = size;
    return size;
  }

  public static final long serialVersionUID = 0L;

  @Override
  public Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static DetailBuilder newBuilder()
  {
    return DetailBuilder.newBuilderForType();
  }

  public static DetailBuilder builderFrom(Item prototype) {
    return newBuilder().mergeFrom(prototype);
  }

  @Override
  public DetailBuilder newBuilderForType() {
    return newBuilder();
  }

  @Override
  public DetailBuilder toBuilder()
  {
    return builderFrom(this);
  }

  /**
   * Built with the no-op constructor; the static block sets value to 0 without the bit, so
   * isInitialized on the default instance returns false.
   */
  public static final Item DEFAULT_INSTANCE = new Item(true);

  static
  {
    DEFAULT_INSTANCE.initFields();
  }

  /**
   * Setters write fields directly; setValue leaves bit 0x1 alone, so setBitField0 is needed for
   * the value to count as present.
   */
  public static int setBitField0(Item paramItem, int paramInt)
  {
    paramItem.bitField0_ = paramInt; return paramInt; } 
public static int setValue(Item paramItem, int paramInt) { paramItem.value = paramInt; return paramInt;

}
}
