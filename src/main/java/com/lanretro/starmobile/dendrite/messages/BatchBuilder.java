/*
 * Assembles ScanRecord messages from a timestamp, a name and a list of ScanItem entries. These can
 * be set one by one, merged from another ScanRecord, or parsed from a CodedInputStream. Every
 * method shares one int, bitField_: bit 0x1 marks the timestamp as set, bit 0x2 the name, and bit
 * 0x4 records that items_ is a private ArrayList this builder may change. buildPartial hands the
 * current fields to a new message and then freezes the item list, so a later addItem copies the
 * list before writing. Checked exceptions raised inside are rethrown through sneakyThrow without
 * being declared.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder for {@link ScanRecord} messages.
 */
public final class BatchBuilder
  extends
    GeneratedMessageLite.Builder<
      com.lanretro.starmobile.dendrite.messages.ScanRecord, BatchBuilder>
  implements
    LongBytesOrBuilder {
  /**
   * initFields adds nothing, so a new builder starts from the field initialisers: bitField_ is
   * zero and the item list is the shared empty one.
   */
  public BatchBuilder() {
    initFields();
  }
  private void initFields() {
  }
  /**
   * Returns the given exception unchanged.
   */
  public static Exception asException(Exception e) {
    return e;
  }
  public static BatchBuilder newBuilder() {
    return new BatchBuilder();
  }
  public static BatchBuilder create() {
    return newBuilder();
  }
  /**
   * Resets each field and drops its bit. items_ goes back to the shared empty list, so the next
   * addItem starts a fresh ArrayList instead of writing into a list a built message may hold.
   */
  @Override
  public BatchBuilder clear() {
    super.clear();
    id_ = 0L;
    bitField_ = (bitField_ & ~0x00000001);
    name_ = "";
    bitField_ = (bitField_ & ~0x00000002);
    items_ = java.util.Collections.emptyList();
    bitField_ = (bitField_ & ~0x00000004);
    return this;
  }
  /**
   * Builds a message from the current state and merges it into a new builder. As a side effect,
   * buildPartial freezes this builder's item list, so both builders share it read-only until one
   * of them adds an item.
   */
  @Override
  public BatchBuilder clone() {
    return newBuilder().mergeFrom(buildPartial());
  }
  @Override
  public com.lanretro.starmobile.dendrite.messages.ScanRecord getDefaultInstanceForType() {
    return com.lanretro.starmobile.dendrite.messages.ScanRecord.getDefaultInstance();
  }
  /**
   * Any throwable, checked or not, leaves through sneakyThrow unchanged.
   */
  @Override
  public com.lanretro.starmobile.dendrite.messages.ScanRecord build() {
    try {
      com.lanretro.starmobile.dendrite.messages.ScanRecord result = buildPartial();
      try {
        if (!result.isInitialized()) {
          throw AbstractMessageLite.Builder.newUninitializedMessageException(
              result);
        }
        return result;
      } catch (NullPointerException e) {
        throw asException(e);
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }
  public com.lanretro.starmobile.dendrite.messages.ScanRecord buildPartial() {
    try {
      com.lanretro.starmobile.dendrite.messages.ScanRecord result = new com.lanretro.starmobile.dendrite.messages.ScanRecord(this, null);
      // Only bits 0x1 and 0x2 are presence bits carried into the message; bit 0x4 is this
      // builder's mutability flag and is never copied. For bitField_ 0x7 the message gets 0x3.
      int from_bitField_ = bitField_;
      int to_bitField_ = 0;
      if (((from_bitField_ & 0x00000001) == 0x00000001)) {
        to_bitField_ |= 0x00000001;
      }
      // Values are written whether or not their bit is set: an unset timestamp passes 0, and the
      // cleared presence bit marks it absent.
      com.lanretro.starmobile.dendrite.messages.ScanRecord.setTimestamp(result, id_);
      if (((from_bitField_ & 0x00000002) == 0x00000002)) {
        to_bitField_ |= 0x00000002;
      }
      try {
        com.lanretro.starmobile.dendrite.messages.ScanRecord.setName(result, name_);
      } catch (NullPointerException e) {
        throw asException(e);
      }
      // Wraps a private list as unmodifiable and clears bit 0x4, so the message and the builder
      // share a list neither can change. After addItem(a), addItem(b) and buildPartial, addItem(c)
      // copies to [a, b, c] while the message keeps [a, b].
      if (((bitField_ & 0x00000004) == 0x00000004)) {
        try {
          items_ = java.util.Collections.unmodifiableList(items_);
        } catch (NullPointerException e) {
          throw asException(e);
        }
        bitField_ = (bitField_ & ~0x00000004);
      }
      com.lanretro.starmobile.dendrite.messages.ScanRecord.setItems(result, items_);
      com.lanretro.starmobile.dendrite.messages.ScanRecord.setBitField0(result, to_bitField_);
      return result;
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }
  @Override
  public BatchBuilder mergeFrom(com.lanretro.starmobile.dendrite.messages.ScanRecord other) {
    try {
      // Merging the default instance, compared by reference, changes nothing, so it returns at
      // once.
      if (other == com.lanretro.starmobile.dendrite.messages.ScanRecord.getDefaultInstance()) return this;
      try {
        if (other.hasTimestamp()) {
          setId(other.getTimestamp());
        }
      } catch (NullPointerException e) {
        throw asException(e);
      }
      try {
        // Copies the name as the other message stores it and sets bit 0x2 directly, bypassing
        // setName's null check.
        if (other.hasName()) {
          bitField_ |= 0x00000002;
          name_ = com.lanretro.starmobile.dendrite.messages.ScanRecord.getName(other);
        }
      } catch (NullPointerException e) {
        throw asException(e);
      }
      try {
        if (!com.lanretro.starmobile.dendrite.messages.ScanRecord.getItems(other).isEmpty()) {
          try {
            // With no items of its own, the builder adopts the other message's list and clears bit
            // 0x4, so a later add copies first and never writes into that message's list.
            if (items_.isEmpty()) {
              items_ = com.lanretro.starmobile.dendrite.messages.ScanRecord.getItems(other);
              bitField_ = (bitField_ & ~0x00000004);
            } else {
              ensureItemsMutable();
              items_.addAll(com.lanretro.starmobile.dendrite.messages.ScanRecord.getItems(other));
            }
          } catch (NullPointerException e) {
            throw asException(e);
          }
        }
      } catch (NullPointerException e) {
        throw asException(e);
      }
      return this;
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }
  @Override
  public final boolean isInitialized() {
    return true;
  }
  /**
   * If parsing fails, the partly read message taken from the exception is still merged in the
   * finally block before the exception goes on, so fields read before the error stay in the
   * builder.
   */
  @Override
  public BatchBuilder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) {
    try {
      com.lanretro.starmobile.dendrite.messages.ScanRecord parsedMessage = null;
      try {
        // lets the compiler accept the catch clause below
        if (false) {
          throw (InvalidProtocolBufferException) null;
        }
        parsedMessage = com.lanretro.starmobile.dendrite.messages.ScanRecord.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (com.lanretro.starmobile.dendrite.messages.ScanRecord) e.getUnfinishedMessage();
        throw e;
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }
  public int bitField_;

  /**
   * Backs the timestamp accessors and is 0 until set; only bit 0x1 tells a set 0 from an unset
   * one.
   */
  public long id_ ;
  @Override
  public boolean hasTimestamp() throws Exception {
    try {
      return ((bitField_ & 0x00000001) == 0x00000001);
    } catch (NullPointerException e) {
      throw asException(e);
    }
  }
  @Override
  public long getTimestamp() {
    return id_;
  }
  public BatchBuilder setId(long value) {
    bitField_ |= 0x00000001;
    id_ = value;
    return this;
  }

  // holds either a String or the encoded bytes
  public Object name_ = "";
  @Override
  public boolean hasName() throws Exception {
    try {
      return ((bitField_ & 0x00000002) == 0x00000002);
    } catch (NullPointerException e) {
      throw asException(e);
    }
  }
  /**
   * Encodes a String name as UTF-8 once and stores the ByteString back, so later calls return the
   * same bytes; from then on name_ holds bytes.
   */
  @Override
  public ByteString
      getNameBytes() {
    Object ref = name_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      name_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public BatchBuilder setName(
      String value) throws Exception {
    // Null is rejected before any state changes, so a failed call leaves the name and its bit as
    // they were.
    if (value == null) {
      try {
        throw new NullPointerException();
      } catch (NullPointerException e) {
        throw asException(e);
      }
    }
    bitField_ |= 0x00000002;
    name_ = value;
    return this;
  }

  /**
   * The shared empty list is read-only, so any path that adds must first go through
   * ensureItemsMutable.
   */
  public java.util.List<ScanItem> items_ = java.util.Collections.emptyList();
  private void ensureItemsMutable() throws Exception {
    try {
      // Copies only while bit 0x4 is clear, so every add after the first reuses the same private
      // list.
      if (!((bitField_ & 0x00000004) == 0x00000004)) {
        items_ = new java.util.ArrayList<ScanItem>(items_);
        bitField_ |= 0x00000004;
      }
    } catch (NullPointerException e) {
      throw asException(e);
    }
  }

  public BatchBuilder addItem(ScanItem value) throws Exception {
    if (value == null) {
      try {
        throw new NullPointerException();
      } catch (NullPointerException e) {
        throw asException(e);
      }
    }
    ensureItemsMutable();
    items_.add(value);
    return this;
  }

  /**
   * Rethrows any throwable without declaring it.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The unchecked cast lets a checked exception escape a method that declares none; the return
    // type only lets callers write throw sneakyThrow(...).
    throw (T) thrown;
  }
}
