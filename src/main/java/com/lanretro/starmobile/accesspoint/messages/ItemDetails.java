/*
 * Holds a protobuf message with name and description as byte fields 1 and 2, a zigzag-encoded
 * priority in field 3, and repeated strings in field 4 (tags). Bits 0x1, 0x2 and 0x4 of bitField0
 * mark whether the first three fields are present. tags has no bit and is written whenever it is
 * non-empty. The stream constructor fills these fields and makes the tag list read-only. writeTo
 * and getSerializedSize encode the fields along with any unknown fields that were kept. name and
 * description may each hold a String or a ByteString, and the String is converted on first read.
 */
package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;

import app.proto.AccessPointDescriptors;
import app.proto.ProtoParser10;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.util.List;

public final class ItemDetails extends GeneratedMessage implements
    CountedOrBuilder {
  public ItemDetails(GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Leaves every field at its Java default, so initFields must run before use, as the static block
   * does for DEFAULT_INSTANCE.
   */
  public ItemDetails(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  public ItemDetails(GeneratedMessage.Builder builder, AccessPointDescriptors unused) {
    this(builder);
  }

  public static final ItemDetails DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ItemDetails(true);
    DEFAULT_INSTANCE.initFields();
  }

  public static ItemDetails getDefaultInstance() { return DEFAULT_INSTANCE; }

  @Override
  public ItemDetails getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  public final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  public ItemDetails(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    initFields();
    // This is a local flag, not part of bitField0. Its bit 0x8 records that tags now points at a
    // fresh list owned by this parse.
    int mutable_bitField0_ = 0;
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
          // Tag 10 is field 1, length-delimited. Its raw bytes are stored as they are, without a
          // UTF-8 check.
          case 10: {
            bitField0 |= 0x00000001;
            name = input.readBytes();
            break;
          }
          case 18: {
            bitField0 |= 0x00000002;
            description = input.readBytes();
            break;
          }
          // Tag 24 is field 3 as a varint. readSInt32 undoes the zigzag encoding, so wire value 1
          // gives -1 and wire value 2 gives 1.
          case 24: {
            bitField0 |= 0x00000004;
            priority = input.readSInt32();
            break;
          }
          case 34: {
            // The first tag replaces the shared LazyStringArrayList.EMPTY with a new list, so the
            // shared list is never appended to. Later tags reuse the new list.
            if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
              tags = new LazyStringArrayList();
              mutable_bitField0_ |= 0x00000008;
            }
            tags.add(input.readBytes());
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message is attached so a caller can see what was read before the error.
      e.setUnfinishedMessage(this);
      throw e;
    } catch (IOException e) {
      InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(
          e.getMessage());
      wrapped.setUnfinishedMessage(this);
      throw wrapped;
    } finally {
      // The list is made read-only even after a failed parse, provided at least one tag was read.
      if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
        tags = new UnmodifiableLazyStringList(tags);
      }
      // This runs on failure too, so a partial message still carries the unknown fields read so
      // far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public ItemDetails(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry,
      AccessPointDescriptors unused)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  @Override
  public GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    GeneratedMessage.FieldAccessorTable table = AccessPointProto.getItemDetailsAccessorTable();
    // The table is bound to this class and ItemDetailsBuilder before reflective field access uses
    // it.
    table.ensureFieldAccessorsInitialized(ItemDetails.class, ItemDetailsBuilder.class);
    return table;
  }

  public static Parser<ItemDetails> PARSER =
      new ProtoParser10();

  @Override
  public Parser<ItemDetails> getParserForType() {
    return PARSER;
  }

  public int bitField0;
  /**
   * Holds either the String default from initFields or a ByteString. Any other type fails the cast
   * in getFirst.
   */
  public Object name;
  @Override
  public boolean hasFirst() {
    return ((bitField0 & 0x00000001) == 0x00000001);
  }
  @Override
  public ByteString getFirst() {
    Object ref = name;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      // The converted bytes replace the String, so later calls and writeTo skip the UTF-8
      // encoding.
      name = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public Object description;
  @Override
  public boolean hasSecond() {
    return ((bitField0 & 0x00000002) == 0x00000002);
  }
  @Override
  public ByteString getSecond() {
    Object ref = description;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      // The same caching as getFirst, applied to description.
      description = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public int priority;
  @Override
  public boolean hasThird() {
    return ((bitField0 & 0x00000004) == 0x00000004);
  }
  @Override
  public int getThirdCount() {
    return priority;
  }

  /**
   * Read-only after parsing a tag; otherwise the shared empty list.
   */
  public LazyStringList tags;
  @Override
  public List<String>
      getFourthList() {
    return tags;
  }

  private void initFields() {
    name = "";
    description = "";
    priority = 0;
    // This is the shared empty list, which parsing replaces before adding anything.
    tags = LazyStringArrayList.EMPTY;
  }
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // There are no required fields, so the check always passes and the result is cached as 1.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Computes and caches the sizes before writing; the returned value is not needed here.
    getSerializedSize();
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, getFirst());
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      output.writeBytes(2, getSecond());
    }
    if (((bitField0 & 0x00000004) == 0x00000004)) {
      output.writeSInt32(3, priority);
    }
    // Each entry is written with tag 4 and no presence check, so an empty list writes nothing.
    for (int i = 0; i < tags.size(); i++) {
      output.writeBytes(4, tags.getByteString(i));
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * Cached on the first call and not reset, so set every field before sizing or writing. For
   * example, priority 64 zigzags to 128, which takes 2 varint bytes plus 1 tag byte, 3 in all.
   */
  public int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeBytesSize(1, getFirst());
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeBytesSize(2, getSecond());
    }
    if (((bitField0 & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeSInt32Size(3, priority);
    }
    {
      // computeBytesSizeNoTag counts each length prefix. Tags "ab" and "c" give (1+2)+(1+1) = 5
      // bytes of data.
      int dataSize = 0;
      for (int i = 0; i < tags.size(); i++) {
        dataSize += CodedOutputStream.computeBytesSizeNoTag(tags.getByteString(i));
      }
      size += dataSize;
      // The tag for field 4 fits in one byte, so each entry adds exactly 1 byte. The two-entry
      // example therefore totals 7.
      size += 1 * getFourthList().size();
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
  public static int setPriority(ItemDetails message, int priority) {
    // Writes priority without setting bit 0x4, so the value is serialised only once setBitField0
    // sets that bit too.
    message.priority = priority;
    return priority;
  }
  public static LazyStringList setTags(ItemDetails message, LazyStringList tags) {
    // The given list is used as it is by writeTo, getSerializedSize and getFourthList.
    message.tags = tags;
    return tags;
  }
  public static Object setName(ItemDetails message, Object name) {
    // Only a String or a ByteString works here, because getFirst casts any non-String value to
    // ByteString.
    message.name = name;
    return name;
  }
  public static int setBitField0(ItemDetails message, int bitField0) {
    // Replaces the whole mask, so pass every bit that should stay set, for example 7 for all three
    // fields.
    message.bitField0 = bitField0;
    return bitField0;
  }
  public static Object getName(ItemDetails message) {
    // Returns the raw field, which may still be a String that has not yet been converted.
    return message.name;
  }
  public static Object setDescription(ItemDetails message, Object description) {
    message.description = description;
    return description;
  }
  public static Object getDescription(ItemDetails message) {
    return message.description;
  }
  public static LazyStringList getTags(ItemDetails message) {
    return message.tags;
  }

  // Returns the given exception unchanged.
  public static IOException passThrough(IOException e) {
    return e;
  }

  public static boolean isAlwaysUseFieldBuilders() {
    return GeneratedMessage.alwaysUseFieldBuilders;
  }

  @Override
  public ItemDetailsBuilder newBuilderForType() { return newBuilder(); }
  public static ItemDetailsBuilder newBuilder() {
    return ItemDetailsBuilder.create();
  }
  public static ItemDetailsBuilder newBuilderFrom(ItemDetails prototype) {
    // Starts from an empty builder and merges the prototype's fields into it.
    return newBuilder().mergeFrom(prototype);
  }
  public ItemDetailsBuilder createBuilder() {
    return newBuilderFrom(this);
  }
  public Message.Builder toBuilder() {
    return createBuilder();
  }
  @Override
  public ItemDetailsBuilder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    // Used when this message is built nested inside a parent builder.
    return new ItemDetailsBuilder(parent, null);
  }

    // Accessors named after the descriptor fields, for the field accessor table.
    public int getPriority() {
        // Reads the same field as getThirdCount.
        return this.priority;
    }

    public boolean hasPriority() {
        return (this.bitField0 & 0x00000004) == 0x00000004;
    }

    public int getFourthCount() {
        // Equals getFourthList().size(), and is 0 for the default list.
        return this.tags.size();
    }

    public String getFourth(int index) {
        // Returns the entry as a String, and an index outside 0 to getFourthCount() - 1 throws
        // from the list.
        return this.tags.get(index);
    }
}
