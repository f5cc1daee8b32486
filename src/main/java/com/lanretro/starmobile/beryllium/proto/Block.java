/*
 * Block is a protobuf-lite message with seven optional int32 fields and a repeated list of Item
 * messages, read from and written to the protobuf wire format. The stream constructor fills fields
 * tag by tag and records each scalar's presence in bitField0_, while a local mask tracks the items
 * list until it is frozen. isInitialized, writeTo and getSerializedSize all test the same presence
 * bits. The static setters write fields directly and do not touch those bits, and size and
 * initialization results are cached after the first call.
 */
package com.lanretro.starmobile.beryllium.proto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import app.parser.beryllium.BlockParser;
import app.parser.beryllium.BerylliumPlaceholder;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Block extends GeneratedMessageLite
  implements VersionOrBuilder2
{
  /**
   * Presence bits by field number: 1 (type) 0x1, 2 (id) 0x2, 3 (size) 0x4, 4 (count) 0x8, 5
   * (flags) 0x10, 7 (offset) 0x20, 8 (length) 0x40; items has no bit and is written whenever the
   * list is non-empty.
   */
  public int bitField0_;
  public int length;
  public int offset;
  public List<Item> items;
  public int flags;
  public int count;
  public int size;
  public int id;
  public int type;
  public static Parser<Block> PARSER = new BlockParser();

  public static Block getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }

  @Override
  public Block getDefaultInstanceForType()
  {
    return DEFAULT_INSTANCE;
  }

  public Block(GeneratedMessageLite.Builder builder)
  {
    super(builder);
  }

  public Block(GeneratedMessageLite.Builder builder, BerylliumPlaceholder marker)
  {
    this(builder);
  }

  /**
   * Leaves every field at its Java default, with items null; DEFAULT_INSTANCE is built this way
   * and then filled by the static block.
   */
  public Block(boolean noInit) { } 
/**
 * A tag is the field number times 8 plus the wire type, so 8 is field 1 as a varint and 50 is
 * field 6 length-delimited (6 × 8 + 2). Tag 0 ends the input, and unknown tags are skipped until
 * skipField returns false on an end-group tag.
 */
public Block(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    initFields();
    // Local mask, separate from bitField0_; its 0x20 bit means items now holds a mutable list
    // created by this parse.
    int mutable_bitField0_ = 0;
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
          this.type = input.readInt32();

          break;
        case 16:
          this.bitField0_ |= 2;
          this.id = input.readInt32();

          break;
        case 24:
          this.bitField0_ |= 4;
          this.size = input.readInt32();

          break;
        case 32:
          this.bitField0_ |= 8;
          this.count = input.readInt32();

          break;
        case 40:
          this.bitField0_ |= 16;
          this.flags = input.readInt32();

          break;
        case 50:
          // The first field-6 entry replaces the shared empty list from initFields with an
          // ArrayList, and later entries append in wire order.
          if ((mutable_bitField0_ & 0x20) != 32)
          {
            this.items = new ArrayList();
            mutable_bitField0_ |= 32;
          }
          this.items.add(input.readMessage(Item.PARSER, extensionRegistry));

          break;
        case 56:
          this.bitField0_ |= 32;
          this.offset = input.readInt32();

          break;
        case 64:
          this.bitField0_ |= 64;
          this.length = input.readInt32();
        }

      }
    }
    catch (InvalidProtocolBufferException e)
    {
      // The partly filled message rides on the exception so a caller can see what was read before
      // the error.
      e.setUnfinishedMessage(this);
      throw e;
    } catch (IOException e) {
      InvalidProtocolBufferException ex = new InvalidProtocolBufferException(e.getMessage());
      ex.setUnfinishedMessage(this);
      throw ex;
    } finally {
      // Runs on success and failure; the list is wrapped only if this parse created it, so a
      // message without items keeps the empty list.
      if ((mutable_bitField0_ & 0x20) == 32) {
        this.items = Collections.unmodifiableList(this.items);
      }
      makeExtensionsImmutable();
    }
  }

  public Block(CodedInputStream input, ExtensionRegistryLite extensionRegistry, BerylliumPlaceholder marker) throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  @Override
  public Parser<Block> getParserForType() {
    return PARSER;
  }

  /**
   * Has/get pairs by bit: Major is field 1 (type), Minor field 2 (id), Patch field 3 (size), Build
   * field 4 (count), Revision field 5 (flags), Flags field 7 (offset), Mask field 8 (length).
   */
  @Override
  public boolean hasMajor() {
    return (this.bitField0_ & 0x1) == 1;
  }

  @Override
  public int getMajor() {
    return this.type;
  }

  @Override
  public boolean hasMinor() {
    return (this.bitField0_ & 0x2) == 2;
  }

  @Override
  public int getMinor() {
    return this.id;
  }

  @Override
  public boolean hasPatch() {
    return (this.bitField0_ & 0x4) == 4;
  }

  @Override
  public int getPatch() {
    return this.size;
  }

  @Override
  public boolean hasBuild() {
    return (this.bitField0_ & 0x8) == 8;
  }

  @Override
  public int getBuild() {
    return this.count;
  }

  @Override
  public boolean hasRevision() {
    return (this.bitField0_ & 0x10) == 16;
  }

  @Override
  public int getRevision() {
    return this.flags;
  }

  @Override
  public boolean hasFlags() {
    return (this.bitField0_ & 0x20) == 32;
  }

  @Override
  public int getFlags() {
    return this.offset;
  }

  @Override
  public boolean hasMask() {
    return (this.bitField0_ & 0x40) == 64;
  }

  @Override
  public int getMask() {
    return this.length;
  }

  /**
   * Sets proto defaults but leaves bitField0_ untouched, so these values stay absent until a bit
   * is set.
   */
  private void initFields() {
    this.type = 0;
    this.id = 0;
    this.size = 0;
    this.count = 0;
    this.flags = 0;
    this.items = Collections.emptyList();
    this.offset = 0;
    this.length = 0;
  }

  public byte memoizedIsInitialized = -1;
  public int memoizedSerializedSize = -1;

  /**
   * Cache is -1 unchecked, 0 incomplete, 1 complete. Completeness requires fields 2 to 5 to be
   * present and every item to be initialized; type, offset and length may be absent.
   */
  @Override
  public final boolean isInitialized() {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    if (!(hasMinor())) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!(hasPatch())) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!(hasBuild())) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!(hasRevision())) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    for (int i = 0; i < getRulesCount(); i++) {
      if (!(getRules(i).isInitialized())) {
        this.memoizedIsInitialized = 0;
        return false;
      }
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  /**
   * getSerializedSize runs first so sizes are cached before writing. Present fields are emitted in
   * field-number order, with items between fields 5 and 7; field 1 uses the uint32 encoding, which
   * gives the same bytes as int32 for values of zero and up.
   */
  @Override
  public void writeTo(CodedOutputStream output) throws java.io.IOException {
    getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1) {
      output.writeUInt32(1, this.type);
    }
    if ((this.bitField0_ & 0x2) == 2) {
      output.writeInt32(2, this.id);
    }
    if ((this.bitField0_ & 0x4) == 4) {
      output.writeInt32(3, this.size);
    }
    if ((this.bitField0_ & 0x8) == 8) {
      output.writeInt32(4, this.count);
    }
    if ((this.bitField0_ & 0x10) == 16) {
      output.writeInt32(5, this.flags);
    }
    for (int i = 0; i < this.items.size(); i++) {
      output.writeMessage(6, this.items.get(i));
    }
    if ((this.bitField0_ & 0x20) == 32) {
      output.writeInt32(7, this.offset);
    }
    if ((this.bitField0_ & 0x40) == 64)
      output.writeInt32(8, this.length);
  }

  /**
   * Computed once and then returned from the cache, so fields must be final before the first call.
   * Example: present id = 150 adds 1 tag byte + 2 varint bytes = 3; a negative int32 needs a
   * 10-byte varint, so 11.
   */
  @Override
  public int getSerializedSize()
  {
    int size = this.memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if ((this.bitField0_ & 0x1) == 1)
    {
      size += CodedOutputStream.computeUInt32Size(1, this.type);
    }
    if ((this.bitField0_ & 0x2) == 2)
    {
      size += CodedOutputStream.computeInt32Size(2, this.id);
    }
    if ((this.bitField0_ & 0x4) == 4)
    {
      size += CodedOutputStream.computeInt32Size(3, this.size);
    }
    if ((this.bitField0_ & 0x8) == 8)
    {
      size += CodedOutputStream.computeInt32Size(4, this.count);
    }
    if ((this.bitField0_ & 0x10) == 16)
    {
      size += CodedOutputStream.computeInt32Size(5, this.flags);
    }
    for (int i = 0; i < this.items.size(); i++) {
      size += CodedOutputStream.computeMessageSize(6, this.items.get(i));
    }
    if ((this.bitField0_ & 0x20) == 32)
    {
      size += CodedOutputStream.computeInt32Size(7, this.offset);
    }
    if ((this.bitField0_ & 0x40) == 64)
    {
      size += CodedOutputStream.computeInt32Size(8, this.length);
    }
    this.memoizedSerializedSize = size;
    return size;
  }

  public static final long serialVersionUID = 0L;

  @Override
  public Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  /**
   * The rules accessors expose items; after parsing, the list is either the unmodifiable wrapper
   * or the empty list.
   */
  @Override
  public int getRulesCount() {
    return this.items.size();
  }
  @Override
  public List<Item> getRulesList() {
    return this.items; } 
@Override
public Item getRules(int index) {
    return (Item)this.items.get(index);
  }

  public static SummaryBuilder newBuilder() {
    return SummaryBuilder.newBuilderForType();
  }

  public static SummaryBuilder builderFrom(Block prototype) {
    return newBuilder().mergeFrom(prototype);
  }

  @Override
  public SummaryBuilder newBuilderForType() {
    return newBuilder();
  }

  @Override
  public SummaryBuilder toBuilder()
  {
    return builderFrom(this);
  }

  public static final Block DEFAULT_INSTANCE = new Block(true);

  static
  {
    DEFAULT_INSTANCE.initFields();
  }

  /**
   * Each static setter assigns its field and returns the value given; setBitField0 must also set
   * the matching bit for has*, writeTo and getSerializedSize to see the value.
   */
  public static int setOffset(Block paramBlock, int paramInt)
  {
    paramBlock.offset = paramInt; return paramInt; } 
public static int setLength(Block paramBlock, int paramInt) { paramBlock.length = paramInt; return paramInt; } 
public static int setFlags(Block paramBlock, int paramInt) { paramBlock.flags = paramInt; return paramInt; } 
public static int setCount(Block paramBlock, int paramInt) { paramBlock.count = paramInt; return paramInt; } 
public static int setSize(Block paramBlock, int paramInt) { paramBlock.size = paramInt; return paramInt; } 
public static int setId(Block paramBlock, int paramInt) { paramBlock.id = paramInt; return paramInt; } 
public static int setType(Block paramBlock, int paramInt) { paramBlock.type = paramInt; return paramInt; } 
public static int setBitField0(Block paramBlock, int paramInt) { paramBlock.bitField0_ = paramInt; return paramInt; } 
public static List setItems(Block paramBlock, List paramList) { paramBlock.items = paramList; return paramList; } 
public static List getItemsField(Block paramBlock) { return paramBlock.items;

}
}
