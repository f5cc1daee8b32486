/*
 * Holds a protocol buffer message whose only known field, number 1, is a repeated list of nested
 * Entry2 messages. The stream constructor collects each occurrence of that field into a fresh
 * list, parses each element with Entry2.PARSER, and freezes the list when parsing ends, while
 * other tags go to the unknown-field set. getSerializedSize sums the length-prefixed size of every
 * element plus the unknown fields and caches it. writeTo relies on that cache when it writes the
 * elements in list order.
 */
package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import app.proto.AccessPointDescriptors;
import app.proto.ProtoParser01;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EntryList3 extends GeneratedMessage
  implements EntryList3OrBuilder {

  public static final long serialVersionUID = 0L;

  public static Parser<EntryList3> PARSER = new ProtoParser01();
  public static final EntryList3 DEFAULT_INSTANCE;

  static {
    DEFAULT_INSTANCE = new EntryList3(true);
    DEFAULT_INSTANCE.initFields();
  }

  public byte memoizedIsInitialized = -1;
  public int memoizedSerializedSize = -1;

  public final UnknownFieldSet unknownFields;

  /**
   * Holds the shared empty list after initFields or an unmodifiable list after parsing, and
   * setItems can store any list here.
   */
  public List<Entry2> items;

  public EntryList3(boolean whatsThis) {
    unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  public EntryList3(CodedInputStream input,
      ExtensionRegistryLite extensionRegistry,
      AccessPointDescriptors garbage)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  public EntryList3(CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    initFields();
    // Bit 1 records that items now refers to a private ArrayList. Until then it is the immutable
    // empty list from initFields, which cannot be added to.
    int mutableBits = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
        boolean done = false;
        while (!done) {
          try {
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
              // Tag 10 is field 1 with the length-delimited wire type. Three such tags yield one
              // ArrayList holding three entries, in input order.
              case 10: {
                if (((mutableBits & 1) != 1)) {
                  items = new ArrayList<Entry2>();
                  mutableBits |= 1;
                }
                // readMessage reads a varint length and parses exactly that many bytes as one
                // Entry2.
                items.add(input.readMessage(Entry2.PARSER, extensionRegistry));
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
          } catch (IOException e) {
            throw new InvalidProtocolBufferException(
                e.getMessage()).setUnfinishedMessage(this);
          }
        }
    } finally {
      // Only a list this constructor created is wrapped, so when no tag 10 occurred, items stays
      // the empty list.
      if (((mutableBits & 1) == 1)) {
        items = Collections.unmodifiableList(items);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  /**
   * initFields is not called here, so items stays null until it is assigned, for example through
   * setItems. getSerializedSize, writeTo and the list accessors all dereference it.
   */
  public EntryList3(GeneratedMessage.Builder<?> builder) {
    super(builder);
    unknownFields = builder.getUnknownFields();
  }

  public EntryList3(GeneratedMessage.Builder<?> builder,
      AccessPointDescriptors garbage) {
    this(builder);
  }

  @Override
  public FieldAccessorTable internalGetFieldAccessorTable() {
    FieldAccessorTable table = AccessPointProto.getEntryListFieldAccessorTable();
    table.ensureFieldAccessorsInitialized(EntryList3.class, EntryListBuilder3.class);
    return table;
  }

  @Override
  public EntryListBuilder3 newBuilderForType(GeneratedMessage.BuilderParent parent) {
    return new EntryListBuilder3(parent, null);
  }

  // ===============================================================
  // utility
  public static EntryList3 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public EntryList3 getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public EntryListBuilder3 newBuilderForType() {
    return newBuilder();
  }

  public static EntryListBuilder3 newBuilder() {
    return EntryListBuilder3.create();
  }

  public static EntryListBuilder3 newBuilder(EntryList3 prototype) {
    return newBuilder().mergeFrom(prototype);
  }

  public EntryListBuilder3 toBuilderImpl() {
    return newBuilder(this);
  }

  public Message.Builder toBuilder() {
    return toBuilderImpl();
  }

  // static field accessors
  public static List<Entry2> getItems(EntryList3 message) {
    return message.items;
  }

  public static List<Entry2> setItems(EntryList3 message, List<Entry2> items) {
    message.items = items;
    return items;
  }

  public static boolean isFieldBuilderForced() {
    return GeneratedMessage.alwaysUseFieldBuilders;
  }

  public static boolean isItemsFieldBuilderForced() {
    return GeneratedMessage.alwaysUseFieldBuilders;
  }

  private void initFields() {

    items = Collections.emptyList();
  }

  @Override
  public Parser<EntryList3> getParserForType() {
    return PARSER;
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1)
      return size;

    size = 0;
    for (int i = 0; i < items.size(); i++) {
      // Each element costs its tag, a varint of its own size, and that size. An entry of 7 bytes
      // adds 1 + 1 + 7 = 9.
      size += CodedOutputStream.computeMessageSize(1, items.get(i));
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  // isInitialized

  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1)
      return true;
    if (isInitialized == 0)
      return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public Object writeReplace() throws ObjectStreamException {
    return super.writeReplace();
  }

  @Override
  public void writeTo(CodedOutputStream output)
      throws IOException {
    // Computing the size first caches each element's size, which writeMessage uses for the length
    // prefix it writes before the element.
    getSerializedSize();

    // A write failure stops the loop, and the original exception propagates because
    // checkIOException_ returns its argument.
    try {
      for (int i = 0; i < items.size(); i++) {
        output.writeMessage(1, items.get(i));
      }
    } catch (IOException e) {
      throw checkIOException_(e);
    }
    getUnknownFields().writeTo(output);
  }

  // hands the exception back unchanged so that callers can rethrow it
  public static IOException checkIOException_(IOException e) {
    return e;
  }

    // Accessors named after the descriptor fields, for the field accessor table.
    public java.util.List<Entry2> getItemsList() {
        return this.items;
    }

    public int getItemsCount() {
        return this.items.size();
    }

    /**
     * An index outside 0 to getItemsCount() - 1 makes the list throw IndexOutOfBoundsException.
     */
    public Entry2 getItems(int index) {
        return this.items.get(index);
    }
}
