/*
 * Protobuf message with one repeated string field, items (field 1), held as a LazyStringList whose
 * entries can stay as bytes until read as strings. Parsing appends each field 1 occurrence in
 * order to a private list, wraps it read-only when the stream ends, and keeps any other field in
 * unknownFields. writeTo emits every item in list order, then those unknown fields.
 * LocationBuilder fills instances through getItems and setItems, and getItemsList, getItemsCount,
 * getItems(int) and getOuiList all read the same list.
 */
package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;
import app.proto.UnusedHolder;
import app.proto.ProtoParser22;

import java.io.IOException;
import java.util.List;

public final class StringList extends
    GeneratedMessage implements ItemListOrBuilder {
  public static final long serialVersionUID = 0L;

  public StringList(GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  public StringList(GeneratedMessage.Builder builder, UnusedHolder marker) {
    this(builder);
  }
  public StringList(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  public static final StringList DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new StringList(true);
    DEFAULT_INSTANCE.initFields();
  }

  public static StringList getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public StringList getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  public final UnknownFieldSet unknownFields;

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return unknownFields;
  }

  public StringList(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    initFields();
    // Local to this parse: bit 0x1 records whether items has been swapped for a private list.
    // Repeated fields have no presence bit.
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
          case 10: {
            // initFields pointed items at the static LazyStringArrayList.EMPTY, which every instance shares. So the
            // first item swaps in a new list rather than adding to the shared one.
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
              items = new LazyStringArrayList();
              mutable_bitField0_ |= 0x00000001;
            }
            // Stores the raw bytes; they are decoded to a String only when the entry is read as
            // one.
            items.add(input.readBytes());
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      e.setUnfinishedMessage(this);
      throw e;
    } catch (IOException e) {
      InvalidProtocolBufferException e2 =
          new InvalidProtocolBufferException(e.getMessage());
      e2.setUnfinishedMessage(this);
      throw e2;
    } finally {
      // Wraps only a list this parse created; with no items in the input, items stays the shared
      // empty list.
      if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
      items =
        new UnmodifiableLazyStringList(items);
    }
    this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public StringList(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry,
      UnusedHolder marker)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }
  public static Parser<StringList> PARSER =
      new ProtoParser22();

  @Override
  public Parser<StringList> getParserForType() {
    return PARSER;
  }

  /**
   * Either the shared empty list, the read-only list from parsing, or whatever setItems stores.
   */
  public LazyStringList items;

  @Override
  public List<String> getItemsList() {
    // Returns the stored list itself, not a copy; after parsing it is the read-only wrapper.
    return items;
  }

  private void initFields() {
    items = LazyStringArrayList.EMPTY;
  }
  public byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    // No required fields, so the first call stores 1 and every call returns true.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
      throws IOException {
    // Computes and caches the total size before any bytes are written.
    getSerializedSize();
    for (int i = 0; i < items.size(); i++) {
      // getByteString returns the byte form, so items parsed from bytes are written back without
      // being encoded again.
      output.writeBytes(1, items.getByteString(i));
    }
    getUnknownFields().writeTo(output);
  }

  public int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    {
      // Example: items "ab" and "" give 1 + 2 and 1 + 0 length-plus-data bytes, so dataSize is 4;
      // adding one tag byte for each item makes 6.
      int dataSize = 0;
      for (int i = 0; i < items.size(); i++) {
        dataSize += CodedOutputStream.computeBytesSizeNoTag(items.getByteString(i));
      }
      size += dataSize;
      // Tag 10 fits in a single varint byte, so each item costs exactly one tag byte.
      size += 1 * getItemsList().size();
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    GeneratedMessage.FieldAccessorTable table = AccessPointDescriptors.getStringListFieldAccessorTable();
    // Binds the shared descriptor table to StringList and LocationBuilder before it is returned.
    table.ensureFieldAccessorsInitialized(StringList.class, LocationBuilder.class);
    return table;
  }

  @Override
  public LocationBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
    return new LocationBuilder(parent, null);
  }

  @Override
  public LocationBuilder newBuilderForType() {
    return newBuilder();
  }

  public static LocationBuilder newBuilder() {
    return LocationBuilder.create();
  }

  public static LocationBuilder newBuilder(StringList prototype) {
    // Starts from an empty builder and copies in the prototype's items.
    return newBuilder().mergeFrom(prototype);
  }

  public LocationBuilder toBuilderCopy() {
    return newBuilder(this);
  }

  public Message.Builder toBuilder() {
    return toBuilderCopy();
  }

  @Override
  public Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static boolean usesFieldBuilders() {
    return GeneratedMessage.alwaysUseFieldBuilders;
  }

  public static IOException ioError(IOException e) {
    // Returns its argument unchanged.
    return e;
  }

  // Field accessors used by LocationBuilder.
  public static LazyStringList getItems(StringList message) {
    return message.items;
  }

  public static LazyStringList setItems(StringList message, LazyStringList value) {
    // Stores the given list as it is, without wrapping it read-only.
    message.items = value;
    return value;
  }

    // Accessors named after the descriptor fields, for the field accessor table.
    public int getItemsCount() {
        return this.items.size();
    }

    public String getItems(int index) {
        // Decodes a byte entry to a String when read; an index outside 0 to getItemsCount() - 1
        // throws from the list.
        return this.items.get(index);
    }

    // Name used by the OUI reputation cache for the items.
    public List<String> getOuiList() {
        // Returns the same list object as getItemsList.
        return getItemsList();
    }
}
