/*
 * Collects four fields for an Item message: ints width_, height_ and depth_ and the ByteString
 * format_, tracked by bits 0x1, 0x2, 0x4 and 0x8 of bitField. The interface getters read them
 * under other names: getLevel, getCode, getDescription and getSeverity. Each setter raises its
 * bit, and clear resets every field and bit. buildUnchecked copies the values and the matching
 * bits into a new Item. build then requires all four to be present. mergeFrom copies only the
 * fields the source reports as set.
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

public final class RecordBuilder extends
        GeneratedMessageLite.Builder<Item, RecordBuilder>
        implements ErrorStatusOrBuilder {
  public RecordBuilder() {
    maybeForceBuilderInitialization();
  }

  public static RecordBuilder create() {
    return new RecordBuilder();
  }

  public static RecordBuilder newBuilder() {
    return create();
  }

  @Override
  public RecordBuilder clear() {
    super.clear();
    // Each field is reset next to its own bit, so after clear bitField has its low four bits at 0
    // and every has method reports false.
    width_ = 0;
    bitField &= ~0x00000001;
    height_ = 0;
    bitField &= ~0x00000002;
    format_ = ByteString.EMPTY;
    bitField &= ~0x00000004;
    depth_ = 0;
    bitField &= ~0x00000008;
    return this;
  }

  @Override
  public RecordBuilder clone() {
    return create().mergeFrom(buildUnchecked());
  }

  @Override
  public Item getDefaultInstanceForType() {
    return Item.getDefaultInstance();
  }

  @Override
  public Item build() {
    Item result = buildUnchecked();
    if (!result.isInitialized()) {
      throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
    }
    return result;
  }

  public Item buildPartial() {
    return buildUnchecked();
  }

  public Item buildUnchecked() {
    Item result = new Item(this, null);
    int from_bitField = bitField;
    int to_bitField = 0;
    // Each source bit maps one-to-one to the same result bit. For example, bitField 0x5 (width and
    // format set) yields to_bitField 0x5. The values are copied whether or not their bit is set.
    if (((from_bitField & 0x00000001) == 0x00000001)) {
      to_bitField |= 0x00000001;
    }
    Item.setOffset(result, width_);
    if (((from_bitField & 0x00000002) == 0x00000002)) {
      to_bitField |= 0x00000002;
    }
    Item.setLength(result, height_);
    if (((from_bitField & 0x00000004) == 0x00000004)) {
      to_bitField |= 0x00000004;
    }
    Item.setDigest(result, format_);
    if (((from_bitField & 0x00000008) == 0x00000008)) {
      to_bitField |= 0x00000008;
    }
    Item.setFlags(result, depth_);
    // The bit word is stored last, after all four values, so the result reports exactly the fields
    // that were set here.
    Item.setBits(result, to_bitField);
    return result;
  }

  @Override
  public RecordBuilder mergeFrom(Item other) {
    // The default instance has no fields set, so skipping it changes nothing.
    if (other == Item.getDefaultInstance()) return this;
    // Fields absent from other are left as they are here, so merging only adds or overwrites.
    if (other.hasLevel()) {
      setWidth(other.getLevel());
    }
    if (other.hasCode()) {
      setHeight(other.getCode());
    }
    if (other.hasDescription()) {
      setFormat(other.getDescription());
    }
    if (other.hasSeverity()) {
      setDepth(other.getSeverity());
    }
    return this;
  }

  @Override
  public final boolean isInitialized() {
    // All four fields are required. Any clear bit, for example bitField 0x7 with depth unset,
    // makes build throw.
    if (!hasLevel()) {
      
      return false;
    }
    if (!hasCode()) {
      
      return false;
    }
    if (!hasDescription()) {
      
      return false;
    }
    if (!hasSeverity()) {
      
      return false;
    }
    return true;
  }

  @Override
  public RecordBuilder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Item parsedMessage = null;
    try {
      parsedMessage = Item.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // Partially decoded data is merged in the finally block before the parse error is rethrown.
      parsedMessage = (Item) e.getUnfinishedMessage();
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

  public int width_ ;
  @Override
  public boolean hasLevel() {
    return ((bitField & 0x00000001) == 0x00000001);
  }
  @Override
  public int getLevel() {
    return width_;
  }
  public RecordBuilder setWidth(int value) {
    // Setting 0 still marks the field present, which matters because every field is required.
    bitField |= 0x00000001;
    width_ = value;
    
    return this;
  }

  public int height_ ;
  @Override
  public boolean hasCode() {
    return ((bitField & 0x00000002) == 0x00000002);
  }
  @Override
  public int getCode() {
    return height_;
  }
  public RecordBuilder setHeight(int value) {
    bitField |= 0x00000002;
    height_ = value;
    
    return this;
  }

  public ByteString format_ = ByteString.EMPTY;
  @Override
  public boolean hasDescription() {
    return ((bitField & 0x00000004) == 0x00000004);
  }
  @Override
  public ByteString getDescription() {
    return format_;
  }
  public RecordBuilder setFormat(ByteString value) {
    // The null check comes before the bit is set, so a rejected call leaves both format_ and
    // bitField unchanged.
    if (value == null) {
    throw new NullPointerException();
  }
  bitField |= 0x00000004;
    format_ = value;
    
    return this;
  }

  public int depth_ ;
  @Override
  public boolean hasSeverity() {
    return ((bitField & 0x00000008) == 0x00000008);
  }
  @Override
  public int getSeverity() {
    return depth_;
  }
  public RecordBuilder setDepth(int value) {
    bitField |= 0x00000008;
    depth_ = value;
    
    return this;
  }

  private void maybeForceBuilderInitialization() { }
}
