package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import app.dendrite.parsers.ConstructorMarker;
import app.dendrite.parsers.MessageParser11;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.util.List;

/**
 * Message with an optional text (field 1, has-bit 0x1 in bitField0_) and repeated tags (field 2).
 */
public  final class Item extends
    GeneratedMessage implements
    PackageInfoOrBuilder {
  public static final long serialVersionUID = 0L;
  // Use Item.newBuilder() to construct.
  public Item(GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  public Item(GeneratedMessage.Builder builder, ConstructorMarker marker) {
    this(builder);
  }
  public Item(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  public static final Item DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new Item(true);
    DEFAULT_INSTANCE.initFields();
  }

  public static Item getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public Item getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  public final UnknownFieldSet unknownFields;
  // Special fields.
  @Override
  public final UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  public Item(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    initFields();
    // Parse-local bit 0x2 marks that tags_ now holds a list created here; bitField0_ itself never
    // uses 0x2.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        try {
          // Tag 10 is field 1 and tag 18 is field 2, both length-delimited. A repeated text keeps
          // only the last value, while each tags entry appends.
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
            case 10: {
              bitField0_ |= 0x00000001;
              text_ = input.readBytes();
              break;
            }
            case 18: {
              if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                tags_ = new LazyStringArrayList();
                mutable_bitField0_ |= 0x00000002;
              }
              tags_.add(input.readBytes());
              break;
            }
          }
        }
        catch (InvalidProtocolBufferException e) {
          // The partial Item is attached to the exception so callers see what was read.
          e.setUnfinishedMessage(this);
          throw e;
        } catch (IOException e) {
          InvalidProtocolBufferException wrapped =
              new InvalidProtocolBufferException(e.getMessage());
          wrapped.setUnfinishedMessage(this);
          throw wrapped;
        }
      }
    } finally {
      // Only a list created during this parse is wrapped; the shared default LazyStringArrayList.EMPTY is left
      // untouched.
      if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
        tags_ = new UnmodifiableLazyStringList(tags_);
      }
      // Runs on failure too, so the partial message still gets its unknown fields.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public Item(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry,
      ConstructorMarker marker)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  /**
   * Replaces the whole presence word; only bit 0x1 has meaning here, so 1 marks text present.
   */
  public static int setBitField(Item message, int bitField) {
    message.bitField0_ = bitField;
    return bitField;
  }

  public static LazyStringList setTags(Item message, LazyStringList tags) {
    message.tags_ = tags;
    return tags;
  }

  public static Object setText(Item message, Object text) {
    message.text_ = text;
    return text;
  }

  public static Object getText(Item message) {
    return message.text_;
  }

  public static LazyStringList getTags(Item message) {
    return message.tags_;
  }

  // Returns the given exception unchanged.
  public static IOException passThrough(IOException e) {
    return e;
  }

  public static boolean alwaysUseFieldBuilders() {
    return GeneratedMessage.alwaysUseFieldBuilders;
  }

  @Override
  public GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    GeneratedMessage.FieldAccessorTable table = DendriteDescriptors.getMessageTable21();
    table.ensureFieldAccessorsInitialized(Item.class, ItemMessageBuilder.class);
    return table;
  }

  public static Parser<Item> PARSER =
      new MessageParser11();
  @Override
  public Parser<Item> getParserForType() {
    return PARSER;
  }

  public int bitField0_;
  // optional string text = 1;
  public Object text_;
  /**
   * <code>optional string text = 1;</code>
   */
  @Override
  public boolean hasEnabled() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * <code>optional string text = 1;</code>
   */
  @Override
  public String getTitle() {
    // text_ holds either a String or bytes as ByteString. The decoded String is cached only when isValidUtf8()
    // holds; otherwise every call decodes again.
    Object ref = text_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        text_ = s;
      }
      return s;
    }
  }
  /**
   * <code>optional string text = 1;</code>
   */
  @Override
  public ByteString
      getTitleBytes() {
    // Encodes a stored String once and keeps the bytes for later writes and size checks.
    Object ref = text_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      text_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  // repeated string tags = 2;
  public LazyStringList tags_;
  /**
   * <code>repeated string tags = 2;</code>
   */
  @Override
  public List<String>
      getNotesList() {
    // Returns the stored list itself, not a copy.
    return tags_;
  }

  private void initFields() {
    text_ = "";
    tags_ = LazyStringArrayList.EMPTY;
  }
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Memoizes the size first; the cache is never reset, so later changes through setText or
    // setTags are not reflected in it.
    getSerializedSize();
    // Text is written whenever its has-bit is set, even if empty. Tags are always written, one
    // entry per element.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, getTitleBytes());
    }
    for (int i = 0; i < tags_.size(); i++) {
      output.writeBytes(2, tags_.getByteString(i));
    }
    getUnknownFields().writeTo(output);
  }

  public int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeBytesSize(1, getTitleBytes());
    }
    {
      // Each tag string also costs its one-byte tag 18, added as 1 per element; two tags add 2
      // bytes.
      int dataSize = 0;
      for (int i = 0; i < tags_.size(); i++) {
        dataSize += CodedOutputStream.computeBytesSizeNoTag(tags_.getByteString(i));
      }
      size += dataSize;
      size += 1 * getNotesList().size();
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  public Object writeReplace()
      throws ObjectStreamException {
    return super.writeReplace();
  }

  public static ItemMessageBuilder newBuilder() { return ItemMessageBuilder.create(); }
  @Override
  public ItemMessageBuilder newBuilderForType() { return newBuilder(); }
  public static ItemMessageBuilder newBuilder(Item prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public ItemMessageBuilder toItemBuilder() { return newBuilder(this); }
  public Message.Builder toBuilder() { return toItemBuilder(); }

  @Override
  public ItemMessageBuilder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    ItemMessageBuilder builder = new ItemMessageBuilder(parent, null);
    return builder;
  }

}
