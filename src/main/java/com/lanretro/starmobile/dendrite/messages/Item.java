package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import app.dendrite.parsers.ConstructorMarker;
import app.dendrite.parsers.MessageParser11;

import app.util.StringUtils;
import i.d.e.b0;
import i.d.e.e_2;
import i.d.e.f_2;
import i.d.e.h0;
import i.d.e.i0;
import i.d.e.k_2;
import i.d.e.m_2;
import i.d.e.r_2;
import i.d.e.s;
import i.d.e.u;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.util.List;

/**
 * Message with an optional text (field 1, has-bit 0x1 in bitField0_) and repeated tags (field 2).
 */
public  final class Item extends
    m_2 implements
    PackageInfoOrBuilder {
  public static final long serialVersionUID = 0L;
  // Use Item.newBuilder() to construct.
  public Item(m_2.d<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  public Item(m_2.d builder, ConstructorMarker marker) {
    this(builder);
  }
  public Item(boolean noInit) { this.unknownFields = h0.b; }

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

  public final h0 unknownFields;
  // Special fields.
  @Override
  public final h0
      getUnknownFields() {
    return this.unknownFields;
  }
  public Item(
      f_2 input,
      k_2 extensionRegistry)
      throws InvalidProtocolBufferException {
    initFields();
    // Parse-local bit 0x2 marks that tags_ now holds a list created here; bitField0_ itself never
    // uses 0x2.
    int mutable_bitField0_ = 0;
    h0.b unknownFields =
        h0.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        try {
          // Tag 10 is field 1 and tag 18 is field 2, both length-delimited. A repeated text keeps
          // only the last value, while each tags entry appends.
          int tag = input.u();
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
              text_ = input.f();
              break;
            }
            case 18: {
              if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                tags_ = new r_2();
                mutable_bitField0_ |= 0x00000002;
              }
              tags_.u(input.f());
              break;
            }
          }
        }
        catch (InvalidProtocolBufferException e) {
          // The partial Item is attached to the exception so callers see what was read.
          e.a = this;
          throw e;
        } catch (IOException e) {
          InvalidProtocolBufferException wrapped =
              new InvalidProtocolBufferException(e.getMessage());
          wrapped.a = this;
          throw wrapped;
        }
      }
    } finally {
      // Only a list created during this parse is wrapped; the shared default r_2.b is left
      // untouched.
      if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
        tags_ = new i0(tags_);
      }
      // Runs on failure too, so the partial message still gets its unknown fields.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public Item(
      f_2 input,
      k_2 extensionRegistry,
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

  public static s setTags(Item message, s tags) {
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

  public static s getTags(Item message) {
    return message.tags_;
  }

  // Returns the given exception unchanged.
  public static IOException passThrough(IOException e) {
    return e;
  }

  public static boolean alwaysUseFieldBuilders() {
    return m_2.alwaysUseFieldBuilders;
  }

  @Override
  public m_2.j_2
      internalGetFieldAccessorTable() {
    m_2.j_2 table = DendriteDescriptors.getMessageTable21();
    table.c(Item.class, ItemBuilder.class);
    return table;
  }

  public static b0<Item> PARSER =
      new MessageParser11();
  @Override
  public b0<Item> getParserForType() {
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
    // text_ holds either a String or bytes as e_2. The decoded String is cached only when k()
    // holds; otherwise every call decodes again.
    Object ref = text_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      e_2 bs = 
          (e_2) ref;
      String s = bs.s();
      if (bs.k()) {
        text_ = s;
      }
      return s;
    }
  }
  /**
   * <code>optional string text = 1;</code>
   */
  @Override
  public e_2
      getTitleBytes() {
    // Encodes a stored String once and keeps the bytes for later writes and size checks.
    Object ref = text_;
    if (ref instanceof String) {
      e_2 b = 
          e_2.h((String) ref);
      text_ = b;
      return b;
    } else {
      return (e_2) ref;
    }
  }

  // repeated string tags = 2;
  public s tags_;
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
    tags_ = r_2.b;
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
      output.z(1, getTitleBytes());
    }
    for (int i = 0; i < tags_.size(); i++) {
      output.z(2, tags_.K(i));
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
        .c(1, getTitleBytes());
    }
    {
      // Each tag string also costs its one-byte tag 18, added as 1 per element; two tags add 2
      // bytes.
      int dataSize = 0;
      for (int i = 0; i < tags_.size(); i++) {
        dataSize = StringUtils.addElementSize(tags_, i, dataSize);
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

  public static ItemBuilder newBuilder() { return ItemBuilder.create(); }
  @Override
  public ItemBuilder newBuilderForType() { return newBuilder(); }
  public static ItemBuilder newBuilder(Item prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public ItemBuilder toItemBuilder() { return newBuilder(this); }
  public u.a toBuilder() { return toItemBuilder(); }

  @Override
  public ItemBuilder newBuilderForType(
      m_2.e_2 parent) {
    ItemBuilder builder = new ItemBuilder(parent, null);
    return builder;
  }

}
