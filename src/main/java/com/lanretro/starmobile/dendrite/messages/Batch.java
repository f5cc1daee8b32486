package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import app.dendrite.parsers.ConstructorMarker;
import app.dendrite.parsers.MessageParser09;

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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Message with two repeated fields, strings (field 1) and items (field 2). It keeps no has-bits;
 * an empty list means nothing to write.
 */
public  final class Batch extends
    GeneratedMessage implements
    HeaderListOrBuilder {
  public static final long serialVersionUID = 0L;
  // Use Batch.newBuilder() to construct.
  public Batch(GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  public Batch(GeneratedMessage.Builder builder, ConstructorMarker marker) {
    this(builder);
  }
  public Batch(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  public static final Batch DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new Batch(true);
    DEFAULT_INSTANCE.initFields();
  }

  public static Batch getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public Batch getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  public final UnknownFieldSet unknownFields;
  // Special fields.
  @Override
  public final UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  public Batch(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    initFields();
    // Local bits record which lists this parse created: 0x1 strings, 0x2 items. Until then the
    // fields point at the shared empty defaults from initFields, which must never be added to.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        try {
          // Tag 10 is field 1 and 18 is field 2, both length-delimited. Every occurrence appends
          // one element, so entries accumulate in input order.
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
              if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                strings_ = new LazyStringArrayList();
                mutable_bitField0_ |= 0x00000001;
              }
              strings_.add(input.readBytes());
              break;
            }
            case 18: {
              if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                items_ = new ArrayList<Item>();
                mutable_bitField0_ |= 0x00000002;
              }
              // Each item is read with Item.PARSER and the same extension registry.
              items_.add(
                  input.readMessage(Item.PARSER, extensionRegistry));
              break;
            }
          }
        }
        catch (InvalidProtocolBufferException e) {
          // The partly built Batch travels with the exception; lists collected so far are still
          // wrapped in the finally block.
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
      // Only lists created by this parse are replaced. Collections.unmodifiableList makes items
      // read-only for callers of getChildrenList.
      if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
        strings_ = new UnmodifiableLazyStringList(strings_);
      }
      if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
        items_ = Collections.unmodifiableList(items_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public Batch(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry,
      ConstructorMarker marker)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  /**
   * Static setters replace the list outright. A size already memoized is not recomputed, so set
   * lists before the first write or size call.
   */
  public static LazyStringList setStrings(Batch message, LazyStringList strings) {
    message.strings_ = strings;
    return strings;
  }

  public static List setItems(Batch message, List items) {
    message.items_ = items;
    return items;
  }

  public static LazyStringList getStrings(Batch message) {
    return message.strings_;
  }

  public static List getItems(Batch message) {
    return message.items_;
  }

  // Returns the given exception unchanged.
  public static IOException passThrough(IOException e) {
    return e;
  }

  public static boolean alwaysUseFieldBuilders() {
    return GeneratedMessage.alwaysUseFieldBuilders;
  }

  public static boolean alwaysUseChildFieldBuilders() {
    return GeneratedMessage.alwaysUseFieldBuilders;
  }

  @Override
  public GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    GeneratedMessage.FieldAccessorTable table = DendriteDescriptors.getMessageTable20();
    table.ensureFieldAccessorsInitialized(Batch.class, BatchMessageBuilder.class);
    return table;
  }

  public static Parser<Batch> PARSER =
      new MessageParser09();
  @Override
  public Parser<Batch> getParserForType() {
    return PARSER;
  }

  // repeated string strings = 1;
  public LazyStringList strings_;
  /**
   * <code>repeated string strings = 1;</code>
   */
  @Override
  public List<String>
      getNamesList() {
    // Returns the stored list itself, not a copy.
    return strings_;
  }
  /**
   * <code>repeated string strings = 1;</code>
   */
  @Override
  public int getNamesCount() {
    return strings_.size();
  }

  // repeated Item items = 2;
  public List<Item> items_;
  /**
   * <code>repeated Item items = 2;</code>
   */
  @Override
  public List<Item> getChildrenList() {
    return items_;
  }
  /**
   * <code>repeated Item items = 2;</code>
   */
  @Override
  public int getChildrenCount() {
    return items_.size();
  }

  private void initFields() {
    strings_ = LazyStringArrayList.EMPTY;
    items_ = Collections.emptyList();
  }
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    // Batch has no required fields, and the Items it contains are not checked here.
    if (isInitialized != -1) return isInitialized == 1;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Memoizes the total size before any bytes are written.
    getSerializedSize();
    for (int i = 0; i < strings_.size(); i++) {
      output.writeBytes(1, strings_.getByteString(i));
    }
    for (int i = 0; i < items_.size(); i++) {
      output.writeMessage(2, items_.get(i));
    }
    getUnknownFields().writeTo(output);
  }

  public int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    {
      // dataSize is accumulated by addElementSize over every element. Each element also needs its
      // one-byte tag 10, added below as 1 per element; three strings add 3 bytes.
      int dataSize = 0;
      for (int i = 0; i < strings_.size(); i++) {
        dataSize += CodedOutputStream.computeBytesSizeNoTag(strings_.getByteString(i));
      }
      size += dataSize;
      size += 1 * getNamesList().size();
    }
    for (int i = 0; i < items_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(2, items_.get(i));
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

  public static BatchMessageBuilder newBuilder() { return BatchMessageBuilder.create(); }
  @Override
  public BatchMessageBuilder newBuilderForType() { return newBuilder(); }
  public static BatchMessageBuilder newBuilder(Batch prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public BatchMessageBuilder toBatchBuilder() { return newBuilder(this); }
  public Message.Builder toBuilder() { return toBatchBuilder(); }

  @Override
  public BatchMessageBuilder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    BatchMessageBuilder builder = new BatchMessageBuilder(parent, null);
    return builder;
  }

}
