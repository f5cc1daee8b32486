/*
 * Assembles ScanItem messages from a title, a second text field and a list of ScanDetail entries.
 * Each can be set directly, merged from another ScanItem, or parsed from a CodedInputStream.
 * title_ and description_ hold either a String or its UTF-8 bytes. The second text field is
 * exposed as hasUrl, setUrl and getUrlBytes, and details_ is handed to the message's values. One
 * int, bitField_, carries presence for the two text fields (0x1, 0x2) and, in bit 0x4, whether
 * details_ is a private list the builder may change. buildPartial shares and freezes that list, so
 * later edits copy it first.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder for {@link ScanItem} messages.
 */
public final class ItemBuilder
  extends
    GeneratedMessageLite.Builder<
      com.lanretro.starmobile.dendrite.messages.ScanItem, ItemBuilder>
  implements
    NamedBytesOrBuilder {
  /**
   * With initFields empty, a new builder has no bits set, empty texts and the shared empty detail
   * list.
   */
  public ItemBuilder() {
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
  public static ItemBuilder newBuilder() {
    return new ItemBuilder();
  }
  public static ItemBuilder create() {
    return newBuilder();
  }
  /**
   * Clearing details_ back to the shared empty list, not emptying it in place, keeps any list
   * already handed to a built message intact.
   */
  @Override
  public ItemBuilder clear() {
    super.clear();
    title_ = "";
    bitField_ = (bitField_ & ~0x00000001);
    description_ = "";
    bitField_ = (bitField_ & ~0x00000002);
    details_ = java.util.Collections.emptyList();
    bitField_ = (bitField_ & ~0x00000004);
    return this;
  }
  /**
   * The clone comes from buildPartial, so afterwards this builder's details are frozen and shared
   * with the clone until either side adds.
   */
  @Override
  public ItemBuilder clone() {
    return newBuilder().mergeFrom(buildPartial());
  }
  @Override
  public com.lanretro.starmobile.dendrite.messages.ScanItem getDefaultInstanceForType() {
    return com.lanretro.starmobile.dendrite.messages.ScanItem.getDefaultInstance();
  }
  /**
   * Throwables from buildPartial or the check pass through sneakyThrow unchanged, checked ones
   * included.
   */
  @Override
  public com.lanretro.starmobile.dendrite.messages.ScanItem build() {
    try {
      com.lanretro.starmobile.dendrite.messages.ScanItem result = buildPartial();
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
  public com.lanretro.starmobile.dendrite.messages.ScanItem buildPartial() {
    try {
      com.lanretro.starmobile.dendrite.messages.ScanItem result = new com.lanretro.starmobile.dendrite.messages.ScanItem(this, null);
      // Bit 0x4 is a builder-only flag, so only 0x1 and 0x2 reach the message. A builder with both
      // texts set and a private detail list (0x7) yields 0x3.
      int from_bitField_ = bitField_;
      int to_bitField_ = 0;
      if (((from_bitField_ & 0x00000001) == 0x00000001)) {
        to_bitField_ |= 0x00000001;
      }
      // Texts go to the message even when unset, as their empty defaults; the presence bits are
      // what say whether they were set.
      com.lanretro.starmobile.dendrite.messages.ScanItem.setTitle(result, title_);
      if (((from_bitField_ & 0x00000002) == 0x00000002)) {
        to_bitField_ |= 0x00000002;
      }
      try {
        // description_ is the value passed to the message's url setter, and buildPartial reads it
        // back through getUrl when merging.
        com.lanretro.starmobile.dendrite.messages.ScanItem.setUrl(result, description_);
      } catch (NullPointerException e) {
        throw asException(e);
      }
      // Freezing the private list before sharing it means a later addDetail copies it instead of
      // changing the built message: after two adds and a build, a third add leaves the message
      // with two details.
      if (((bitField_ & 0x00000004) == 0x00000004)) {
        try {
          details_ = java.util.Collections.unmodifiableList(details_);
        } catch (NullPointerException e) {
          throw asException(e);
        }
        bitField_ = (bitField_ & ~0x00000004);
      }
      com.lanretro.starmobile.dendrite.messages.ScanItem.setValues(result, details_);
      com.lanretro.starmobile.dendrite.messages.ScanItem.setBitField0(result, to_bitField_);
      return result;
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }
  @Override
  public ItemBuilder mergeFrom(com.lanretro.starmobile.dendrite.messages.ScanItem other) {
    try {
      // A default-instance argument, matched by reference, leaves the builder untouched.
      if (other == com.lanretro.starmobile.dendrite.messages.ScanItem.getDefaultInstance()) return this;
      try {
        if (other.hasTitle()) {
          bitField_ |= 0x00000001;
          // Copies the stored object, text or bytes, as is, without passing through setTitle or
          // its null check.
          title_ = com.lanretro.starmobile.dendrite.messages.ScanItem.getTitle(other);
        }
      } catch (NullPointerException e) {
        throw asException(e);
      }
      try {
        if (other.hasUrl()) {
          bitField_ |= 0x00000002;
          description_ = com.lanretro.starmobile.dendrite.messages.ScanItem.getUrl(other);
        }
      } catch (NullPointerException e) {
        throw asException(e);
      }
      try {
        if (!com.lanretro.starmobile.dendrite.messages.ScanItem.getValues(other).isEmpty()) {
          try {
            // An empty builder takes the other message's list by reference and clears bit 0x4, so
            // the first later add copies it. A non-empty builder appends to its own private copy,
            // keeping existing details first.
            if (details_.isEmpty()) {
              details_ = com.lanretro.starmobile.dendrite.messages.ScanItem.getValues(other);
              bitField_ = (bitField_ & ~0x00000004);
            } else {
              ensureDetailsMutable();
              details_.addAll(com.lanretro.starmobile.dendrite.messages.ScanItem.getValues(other));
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
   * A parse error does not lose data: the finally block merges whatever message the exception
   * carried before the error is rethrown.
   */
  @Override
  public ItemBuilder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) {
    try {
      com.lanretro.starmobile.dendrite.messages.ScanItem parsedMessage = null;
      try {
        // lets the compiler accept the catch clause below
        if (false) {
          throw (InvalidProtocolBufferException) null;
        }
        parsedMessage = com.lanretro.starmobile.dendrite.messages.ScanItem.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (com.lanretro.starmobile.dendrite.messages.ScanItem) e.getUnfinishedMessage();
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

  // holds either a String or the encoded bytes
  public Object title_ = "";
  @Override
  public boolean hasTitle() throws Exception {
    try {
      return ((bitField_ & 0x00000001) == 0x00000001);
    } catch (NullPointerException e) {
      throw asException(e);
    }
  }
  @Override
  public ByteString
      getTitleBytes() {
    // Caches the UTF-8 encoding in title_, so repeated calls encode once; title_ then holds a
    // ByteString until set again.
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
  public ItemBuilder setTitle(
      String value) throws Exception {
    // The null check runs before the bit is set, so a rejected value leaves the presence flag
    // unchanged.
    if (value == null) {
      try {
        throw new NullPointerException();
      } catch (NullPointerException e) {
        throw asException(e);
      }
    }
    bitField_ |= 0x00000001;
    title_ = value;
    return this;
  }

  // holds either a String or the encoded bytes
  public Object description_ = "";
  @Override
  public boolean hasUrl() throws Exception {
    try {
      return ((bitField_ & 0x00000002) == 0x00000002);
    } catch (NullPointerException e) {
      throw asException(e);
    }
  }
  @Override
  public ByteString
      getUrlBytes() {
    // Same caching as the title: after the first call description_ keeps the encoded bytes.
    Object ref = description_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      description_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public ItemBuilder setUrl(
      String value) throws Exception {
    // Rejects null before changing the field or bit 0x2.
    if (value == null) {
      try {
        throw new NullPointerException();
      } catch (NullPointerException e) {
        throw asException(e);
      }
    }
    bitField_ |= 0x00000002;
    description_ = value;
    return this;
  }

  /**
   * Starts as the shared immutable empty list; writes require ensureDetailsMutable first.
   */
  public java.util.List<ScanDetail> details_ = java.util.Collections.emptyList();
  private void ensureDetailsMutable() throws Exception {
    try {
      // Copies into a fresh ArrayList only when bit 0x4 is clear, then sets the bit so later adds
      // write in place.
      if (!((bitField_ & 0x00000004) == 0x00000004)) {
        details_ = new java.util.ArrayList<ScanDetail>(details_);
        bitField_ |= 0x00000004;
      }
    } catch (NullPointerException e) {
      throw asException(e);
    }
  }

  public ItemBuilder addDetail(ScanDetail value) throws Exception {
    // A null detail is rejected before any list copy, so a failed call leaves details_ and its bit
    // unchanged.
    if (value == null) {
      try {
        throw new NullPointerException();
      } catch (NullPointerException e) {
        throw asException(e);
      }
    }
    ensureDetailsMutable();
    details_.add(value);
    return this;
  }

  /**
   * Rethrows any throwable without declaring it.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Throws the throwable through an unchecked cast, so callers need not catch or declare checked
    // exceptions.
    throw (T) thrown;
  }
}
