/*
 * Implements a protocol buffer message with three repeated nested-message fields: numbers 1, 2 and
 * 5, holding NamedFlagMessage, IntListMessage and StringPairMessage. Data comes in through the
 * stream constructor, which appends each length-delimited record to the matching list and then
 * makes the lists unmodifiable. It can also come in through a builder. Data goes out through
 * writeTo, which first has getSerializedSize cache every length. Unrecognised tags are kept in
 * unknownFields and written back after the known fields. The static initializer builds a shared
 * default instance with empty lists, and public static setters let other code replace the lists
 * directly.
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
import app.proto.UriInfoParser;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListMessage extends
        GeneratedMessage implements
        PlainOrBuilder {
  /**
   * Use ListMessage.newBuilder() to construct.
   */
  public ListMessage(GeneratedMessage.Builder<?> builder) {
    super(builder);
    // Keeps the unknown fields gathered by the builder, so writeTo writes them back out.
    this.unknownFields = builder.getUnknownFields();
  }
  public ListMessage(GeneratedMessage.Builder<?> builder, AccessPointDescriptors marker) {
    // The marker argument is ignored; it only selects this overload.
    this(builder);
  }
  /**
   * Skips initFields, so all three list fields stay null until initFields runs; the static block
   * does that for the default instance.
   */
  public ListMessage(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  /**
   * Shared empty message returned by both default-instance getters, assigned once in the static
   * block below.
   */
  public static final ListMessage defaultInstance;
  public static ListMessage getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public ListMessage getDefaultInstanceForType() {
    return defaultInstance;
  }

  public final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  public ListMessage(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    // Starts every list as an immutable empty list, so fields absent from the input read as empty
    // rather than null.
    initFields();
    // One bit per repeated field: 0x1 items_, 0x2 namedItems_, 0x4 flags_. A set bit means the
    // field now holds a fresh ArrayList allocated here, which is needed because the empty lists
    // from initFields cannot be added to.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
            UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at end of input, which ends the loop through case 0.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Any tag without its own case is kept in unknownFields; parseUnknownField returning
            // false, as for an end-group tag, also stops reading.
            if (!parseUnknownField(input, unknownFields,
                    extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited nested message;
          // each occurrence appends, so records keep their stream order.
          case 10: {
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
              items_ = new ArrayList<NamedFlagMessage>();
              mutable_bitField0_ |= 0x00000001;
            }
            items_.add(input.readMessage(NamedFlagMessage.PARSER, extensionRegistry));
            break;
          }
          // Tag 18 is field 2 with wire type 2 (2 << 3 | 2).
          case 18: {
            if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
              namedItems_ = new ArrayList<IntListMessage>();
              mutable_bitField0_ |= 0x00000002;
            }
            namedItems_.add(input.readMessage(IntListMessage.PARSER, extensionRegistry));
            break;
          }
          // Tag 42 is field 5 with wire type 2 (5 << 3 | 2); fields 3 and 4 have no case and fall
          // to the unknown-field branch.
          case 42: {
            if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
              flags_ = new ArrayList<StringPairMessage>();
              mutable_bitField0_ |= 0x00000004;
            }
            flags_.add(input.readMessage(StringPairMessage.PARSER, extensionRegistry));
            break;
          }
        }
      }
    } catch (final InvalidProtocolBufferException e) {
      // Attaches the partly filled message so callers can see what was read before the failure;
      // the finally block freezes its lists before the exception leaves.
      e.setUnfinishedMessage(this);
      throw e;
    } catch (final IOException e) {
      // Other I/O errors are rewrapped, so callers only ever see InvalidProtocolBufferException
      // from this constructor.
      InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(
              e.getMessage());
      wrapped.setUnfinishedMessage(this);
      throw wrapped;
    } finally {
      // Only lists allocated during parsing are wrapped; untouched fields keep the empty lists
      // from initFields. Example: two tag-10 records and one tag-42 record leave items_ with 2
      // elements, flags_ with 1 and namedItems_ empty, all unmodifiable.
      if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
        items_ = Collections.unmodifiableList(items_);
      }
      if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
        namedItems_ = Collections.unmodifiableList(namedItems_);
      }
      if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
        flags_ = Collections.unmodifiableList(flags_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public ListMessage(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry,
          AccessPointDescriptors marker)
          throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  @Override
  public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    GeneratedMessage.FieldAccessorTable table = AccessPointProto.getListMessageFieldAccessorTable();
    // Binds the table's reflective accessors to this class and its builder before the table is
    // handed out.
    table.ensureFieldAccessorsInitialized(ListMessage.class, ListMessageBuilder.class);
    return table;
  }

  public static Parser<ListMessage> PARSER = new UriInfoParser();

  @Override
  public Parser<ListMessage> getParserForType() {
    return PARSER;
  }

  public List<NamedFlagMessage> items_;

  public List<IntListMessage> namedItems_;

  public List<StringPairMessage> flags_;

  private void initFields() {
    items_ = Collections.<NamedFlagMessage>emptyList();
    namedItems_ = Collections.<IntListMessage>emptyList();
    flags_ = Collections.<StringPairMessage>emptyList();
  }
  /**
   * -1 means not yet computed, 1 true, 0 false; no field is checked, so the first call always
   * stores 1.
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
    // Called first so the sizes of this message and its nested messages are cached; each nested
    // length prefix written below comes from those cached sizes.
    getSerializedSize();
    // Writes fields in number order 1, 2, 5, each list element as its own tagged record, then the
    // unknown fields.
    for (int i = 0; i < items_.size(); i++) {
      output.writeMessage(1, items_.get(i));
    }
    for (int i = 0; i < namedItems_.size(); i++) {
      output.writeMessage(2, namedItems_.get(i));
    }
    for (int i = 0; i < flags_.size(); i++) {
      output.writeMessage(5, flags_.get(i));
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * -1 marks the size as not computed; once stored it is returned as is, so list changes made
   * through the static setters after the first call are not reflected.
   */
  public int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // Each element costs a tag byte, a length varint and its body: a nested message of 7 bytes
    // adds 1 + 1 + 7 = 9.
    for (int i = 0; i < items_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(1, items_.get(i));
    }
    for (int i = 0; i < namedItems_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(2, namedItems_.get(i));
    }
    for (int i = 0; i < flags_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(5, flags_.get(i));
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
  public static List setItems(ListMessage message, List items) {
    // Replaces the list reference directly, without copying or wrapping it, and returns the same
    // list.
    message.items_ = items;
    return items;
  }

  public static List getItems(ListMessage message) {
    return message.items_;
  }

  public static List setNamedItems(ListMessage message, List namedItems) {
    message.namedItems_ = namedItems;
    return namedItems;
  }

  public static List getNamedItems(ListMessage message) {
    return message.namedItems_;
  }

  public static List setFlags(ListMessage message, List flags) {
    message.flags_ = flags;
    return flags;
  }

  public static List getFlags(ListMessage message) {
    return message.flags_;
  }

  public static IOException asIoException(IOException e) {
    // Returns its argument unchanged.
    return e;
  }

  public static boolean isAlwaysUseFieldBuilders() {
    return GeneratedMessage.alwaysUseFieldBuilders;
  }

  public static boolean useItemsFieldBuilder() {
    // All three per-field checks report the same global flag, so none of them differs by field.
    return GeneratedMessage.alwaysUseFieldBuilders;
  }

  public static boolean useNamedItemsFieldBuilder() {
    return GeneratedMessage.alwaysUseFieldBuilders;
  }

  public static boolean useFlagsFieldBuilder() {
    return GeneratedMessage.alwaysUseFieldBuilders;
  }

  public static ListMessageBuilder newBuilder() { return ListMessageBuilder.create(); }
  @Override
  public ListMessageBuilder newBuilderForType() { return newBuilder(); }
  public static ListMessageBuilder newBuilder(ListMessage prototype) {
    // Copies every field of the prototype into a fresh builder through mergeFrom.
    return newBuilder().mergeFrom(prototype);
  }
  public ListMessageBuilder toBuilderImpl() { return newBuilder(this); }

  public Message.Builder toBuilder() {
    return toBuilderImpl();
  }

  @Override
  public ListMessageBuilder newBuilderForType(
          GeneratedMessage.BuilderParent parent) {
    ListMessageBuilder builder = new ListMessageBuilder(parent, null);
    return builder;
  }
  static {
    // Built without initFields and then initialised, so the default instance reads as three empty
    // lists instead of null.
    defaultInstance = new ListMessage(true);
    defaultInstance.initFields();
  }

    // Accessors named after the descriptor fields, for the field accessor table.
    public java.util.List<NamedFlagMessage> getItemsList() {
        return this.items_;
    }

    public int getItemsCount() {
        return this.items_.size();
    }

    public NamedFlagMessage getItems(int index) {
        // The index must lie in 0 to getItemsCount() - 1; List.get throws
        // IndexOutOfBoundsException otherwise.
        return this.items_.get(index);
    }

    public java.util.List<IntListMessage> getNamedItemsList() {
        return this.namedItems_;
    }

    public int getNamedItemsCount() {
        return this.namedItems_.size();
    }

    public IntListMessage getNamedItems(int index) {
        return this.namedItems_.get(index);
    }

    public java.util.List<StringPairMessage> getFlagsList() {
        return this.flags_;
    }

    public int getFlagsCount() {
        return this.flags_.size();
    }

    public StringPairMessage getFlags(int index) {
        return this.flags_.get(index);
    }
}
