/*
 * Holds one protobuf lite message with seven scalar or byte fields and a repeated ScanRecord list,
 * decoding it from a CodedInputStream and encoding it back. The parsing constructor sets a
 * presence bit in bitField0_ for each field it reads. writeTo, getSerializedSize and isInitialized
 * consult those bits, while the repeated items have no bit and are handled by list size.
 * Serialized size and initialization results are cached after the first call. The public static
 * setters write fields directly and leave bitField0_ alone, so setBitField0 decides what has* and
 * writeTo see.
 */
package com.lanretro.starmobile.beryllium.proto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

import app.parser.beryllium.BerylliumPlaceholder;
import app.parser.beryllium.ScanEntryParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ScanEntry extends
    GeneratedMessageLite implements
    ModuleListOrBuilder {
  /**
   * Delegates to the parsing constructor; the extra argument is ignored.
   */
  public ScanEntry(CodedInputStream input, ExtensionRegistryLite extensionRegistry, BerylliumPlaceholder unused)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  /**
   * Delegates to the builder constructor, ignoring the extra argument.
   */
  public ScanEntry(GeneratedMessageLite.Builder builder, BerylliumPlaceholder unused) {
    this(builder);
  }

  // Use ScanEntry.newBuilder() to construct.
  public ScanEntry(GeneratedMessageLite.Builder builder) {
    super(builder);
  }
  /**
   * Leaves every field at its Java default (null or zero), so initFields must run before use, as
   * the static block does for defaultInstance.
   */
  public ScanEntry(boolean noInit) {
  }

  /**
   * Shared empty instance set up in the static block; every has* method returns false on it
   * because bitField0_ stays zero.
   */
  public static final ScanEntry defaultInstance;
  public static ScanEntry getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public ScanEntry getDefaultInstanceForType() {
    return defaultInstance;
  }

  /**
   * Reads tags until tag 0 (end of input) or until skipField reports an end-group tag. Each tag is
   * the field number shifted left three bits plus the wire type, so 8 is field 1 as a varint and
   * 42 is field 5 length-delimited.
   */
  public ScanEntry(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    initFields();
    // Records only whether items_ has been replaced by a fresh ArrayList; kept apart from
    // bitField0_, whose 0x20 bit means level instead.
    int mutable_bitField0_ = 0;
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Unknown fields are skipped and not kept on the message.
          default: {
            if (!input.skipField(tag)) {
              done = true;
            }
            break;
          }
          case 8: {
            bitField0_ |= 0x00000001;
            // A repeated occurrence of a scalar field overwrites the earlier value, so the last
            // one read wins.
            version_ = input.readRawVarint32();
            break;
          }
          case 18: {
            bitField0_ |= 0x00000002;
            data_ = input.readBytes();
            break;
          }
          case 26: {
            bitField0_ |= 0x00000004;
            title_ = input.readBytes();
            break;
          }
          case 32: {
            bitField0_ |= 0x00000008;
            count_ = input.readRawVarint32();
            break;
          }
          case 42: {
            // The first element swaps the shared empty list from initFields for a mutable
            // ArrayList; later elements append to it.
            if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
              items_ = new ArrayList<ScanRecord>();
              mutable_bitField0_ |= 0x00000020;
            }
            items_.add(input.readMessage(ScanRecord.PARSER, extensionRegistry));
            break;
          }
          case 50: {
            bitField0_ |= 0x00000010;
            label_ = input.readBytes();
            break;
          }
          case 56: {
            bitField0_ |= 0x00000020;
            level_ = input.readRawVarint32();
            break;
          }
          case 66: {
            bitField0_ |= 0x00000040;
            extra_ = input.readBytes();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message is attached to the exception so a caller can see what was read
      // before the failure.
      e.setUnfinishedMessage(this);
      throw e;
    } catch (java.io.IOException e) {
      // Other I/O errors are rethrown as InvalidProtocolBufferException carrying the original
      // message text.
      InvalidProtocolBufferException wrapped =
          new InvalidProtocolBufferException(e.getMessage());
      wrapped.setUnfinishedMessage(this);
      throw wrapped;
    } finally {
      // Runs after errors too, so a list the parser created is read-only whether parsing finished
      // or not.
      if (((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
        items_ = Collections.unmodifiableList(items_);
      }
      makeExtensionsImmutable();
    }
  }
  public static Parser<ScanEntry> PARSER =
      new ScanEntryParser();

  @Override
  public Parser<ScanEntry> getParserForType() {
    return PARSER;
  }

  /**
   * Presence bits: 0x01 version, 0x02 data, 0x04 title, 0x08 count, 0x10 label, 0x20 level, 0x40
   * extra; items has none.
   */
  public int bitField0_;
  public int version_;

  @Override
  public boolean hasVersion() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  @Override
  public int getVersion() {
    return version_;
  }

  public ByteString data_;

  public boolean hasData() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }

  public ByteString getData() {
    return data_;
  }

  /**
   * Holds either a String or a ByteString; the getter converts a String once and stores the result back.
   */
  public Object title_;

  public boolean hasTitle() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }

  /**
   * Example: if title_ holds the String "ab", the first call stores and returns a two-byte
   * ByteString, and later calls return that same object.
   */
  public ByteString getTitle() {
    Object ref = title_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      title_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public int count_;

  public boolean hasCount() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }

  public int getCount() {
    return count_;
  }

  public Object label_;

  @Override
  public boolean hasLabel() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }

  /**
   * Same String-to-ByteString caching as getTitle; a stored value of any other type makes the cast
   * throw ClassCastException.
   */
  public ByteString getLabel() {
    Object ref = label_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      label_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Starts as an empty list from initFields, becomes an unmodifiable list when the parser reads
   * elements, and setItems replaces it with whatever list is passed.
   */
  public List<ScanRecord> items_;

  public int getItemsCount() {
    return items_.size();
  }

  /**
   * Throws IndexOutOfBoundsException for an index outside 0 to getItemsCount() minus one.
   */
  public ScanRecord getItems(int index) {
    return items_.get(index);
  }

  public int level_;

  public boolean hasLevel() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }

  public int getLevel() {
    return level_;
  }

  public Object extra_;

  public boolean hasExtra() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }

  /**
   * Converts and caches a String value the same way as getTitle.
   */
  public ByteString getExtra() {
    Object ref = extra_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      extra_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Sets default values without touching bitField0_, so each field still reads as absent.
   */
  private void initFields() {
    version_ = 0;
    data_ = ByteString.EMPTY;
    title_ = "";
    count_ = 0;
    label_ = "";
    items_ = Collections.emptyList();
    level_ = 0;
    extra_ = "";
  }
  /**
   * Cache of isInitialized: -1 not yet computed, 0 false, 1 true.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // Version, data, title and count must be present; label, level and extra are optional, and
    // each item must itself be initialized.
    if (!hasVersion()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasData()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasTitle()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasCount()) {
      memoizedIsInitialized = 0;
      return false;
    }
    for (int i = 0; i < getItemsCount(); i++) {
      if (!getItems(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    // Later calls return this cached answer without looking at the fields again.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Computing the size first also caches each nested ScanRecord's size, which writeMessage needs
    // for the length prefix.
    getSerializedSize();
    // Fields go out in field-number order, so the items (field 5) come between count and label; a
    // field whose presence bit is clear is omitted.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeUInt32(1, version_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeBytes(2, data_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeBytes(3, getTitle());
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeUInt32(4, count_);
    }
    // Each element is written as its own field-5 entry; an empty list writes nothing.
    for (int i = 0; i < items_.size(); i++) {
      output.writeMessage(5, items_.get(i));
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeBytes(6, getLabel());
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      output.writeUInt32(7, level_);
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      output.writeBytes(8, getExtra());
    }
  }

  /**
   * -1 means not yet computed; nothing in this class resets it after the first computation.
   */
  public int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // Example: version_ 150 with bit 0x01 set adds 3 bytes, one for tag 8 and two for the varint
    // 150.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream.computeUInt32Size(1, version_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream.computeBytesSize(2, data_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream.computeBytesSize(3, getTitle());
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream.computeUInt32Size(4, count_);
    }
    // Each item adds its tag, its length varint and its own serialized size.
    for (int i = 0; i < items_.size(); i++) {
      size += CodedOutputStream.computeMessageSize(5, items_.get(i));
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream.computeBytesSize(6, getLabel());
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      size += CodedOutputStream.computeUInt32Size(7, level_);
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      size += CodedOutputStream.computeBytesSize(8, getExtra());
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static final long serialVersionUID = 0L;
  @Override
  public Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  // Static setters and getters for the message's fields.
  public static int setVersion(ScanEntry message, int value) {
    message.version_ = value;
    return value;
  }

  public static ByteString setData(ScanEntry message, ByteString value) {
    message.data_ = value;
    return value;
  }

  /**
   * Only a String or a ByteString may be stored; getTitle casts anything else to ByteString and throws
   * ClassCastException.
   */
  public static Object setTitle(ScanEntry message, Object value) {
    message.title_ = value;
    return value;
  }

  /**
   * Stores the given list itself; a null list makes getItemsCount, writeTo and getSerializedSize
   * throw NullPointerException.
   */
  public static List setItems(ScanEntry message, List value) {
    message.items_ = value;
    return value;
  }

  public static int setCount(ScanEntry message, int value) {
    message.count_ = value;
    return value;
  }

  /**
   * Returns title_ as stored, String or ByteString, without the conversion getTitle performs.
   */
  public static Object getTitleRaw(ScanEntry message) {
    return message.title_;
  }

  public static Object setLabel(ScanEntry message, Object value) {
    message.label_ = value;
    return value;
  }

  public static int setLevel(ScanEntry message, int value) {
    message.level_ = value;
    return value;
  }

  public static Object getLabelRaw(ScanEntry message) {
    return message.label_;
  }

  public static Object setExtra(ScanEntry message, Object value) {
    message.extra_ = value;
    return value;
  }

  /**
   * Replaces all presence bits at once; for example 0x09 marks version and count present and
   * clears every other bit.
   */
  public static int setBitField0(ScanEntry message, int value) {
    message.bitField0_ = value;
    return value;
  }

  /**
   * Returns the field itself, which after parsing may be the unmodifiable list.
   */
  public static List getItemsList(ScanEntry message) {
    return message.items_;
  }

  public static Object getExtraRaw(ScanEntry message) {
    return message.extra_;
  }

  public static ResponseBuilder newBuilder() {
    return ResponseBuilder.create();
  }

  /**
   * Starts from a fresh builder and merges the prototype's fields into it.
   */
  public static ResponseBuilder copyToBuilder(ScanEntry prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  @Override
  public ResponseBuilder newBuilderForType() { return newBuilder(); }
  @Override
  public ResponseBuilder toBuilder() { return copyToBuilder(this); }

  static {
    // Built with the no-init constructor and then given default field values.
    defaultInstance = new ScanEntry(true);
    defaultInstance.initFields();
  }
}
