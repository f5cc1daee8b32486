/*
 * Builds `ScanEntry` messages from eight fields, with a presence bit for each field in
 * `bitField0`. Values come from the setters, from a decoded stream or from another `ScanEntry`
 * through `mergeFrom`. `buildMessage` copies every value into a new `ScanEntry` and remaps the
 * presence bits, and `build` adds the required-field check. The `items` list is copy-on-write: bit
 * 0x20 marks that the builder owns a private mutable copy. The name, label and tag fields hold
 * either a String or a ByteString.
 */
package com.lanretro.starmobile.beryllium.proto;

import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ResponseBuilder
    extends GeneratedMessageLite.Builder<ScanEntry, ResponseBuilder>
    implements ModuleListOrBuilder {
  public ResponseBuilder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  /**
   * Bit layout: 0x1 is version, 0x2 payload, 0x4 name, 0x8 size, 0x10 label, 0x20 items owned (not
   * presence), 0x40 flags and 0x80 tag.
   */
  public int bitField0;

  public int version;
  @Override
  public boolean hasVersion() {
    return ((bitField0 & 0x00000001) == 0x00000001);
  }
  @Override
  public int getVersion() {
    return version;
  }
  public ResponseBuilder setVersion(int value) {
    bitField0 |= 0x00000001;
    version = value;
    return this;
  }

  /**
   * Starts as `EMPTY` and the setter rejects null, so `payload` is never null.
   */
  public ByteString payload = ByteString.EMPTY;
  public boolean hasPayload() {
    return ((bitField0 & 0x00000002) == 0x00000002);
  }
  public ByteString getPayload() {
    return payload;
  }
  public ResponseBuilder setPayload(ByteString value) {
    if (value == null) {
    throw new NullPointerException();
    }
    bitField0 |= 0x00000002;
    payload = value;

    return this;
  }

  /**
   * Holds either a String or a ByteString. getNameBytes replaces a String with its ByteString form and returns
   * that cached value on later calls.
   */
  public Object name = "";
  public boolean hasName() {
    return ((bitField0 & 0x00000004) == 0x00000004);
  }
  public ByteString
      getNameBytes() {
    Object ref = name;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      name = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public ResponseBuilder setName(
      String value) {
    if (value == null) {
    throw new NullPointerException();
    }
    bitField0 |= 0x00000004;
    name = value;

    return this;
  }

  public int size;
  public boolean hasSize() {
    return ((bitField0 & 0x00000008) == 0x00000008);
  }
  public int getSize() {
    return size;
  }
  public ResponseBuilder setSize(int value) {
    bitField0 |= 0x00000008;
    size = value;
    return this;
  }

  /**
   * No setter exists here; `label` is set only by `mergeFrom`, and `getNameBytesLabel` converts it
   * lazily the same way `name` is converted.
   */
  public Object label = "";
  @Override
  public boolean hasLabel() {
    return ((bitField0 & 0x00000010) == 0x00000010);
  }
  public ByteString
      getNameBytesLabel() {
    Object ref = label;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      label = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Starts as a shared immutable empty list, so items can only be added after `ensureItemsMutable`
   * copies it.
   */
  public List<ScanRecord> items =
    Collections.emptyList();
  /**
   * Copies the list into an `ArrayList` once, after the list came from `emptyList`, from another
   * message or from a build. Later adds reuse that copy while 0x20 stays set.
   */
  private void ensureItemsMutable() {
    if (!((bitField0 & 0x00000020) == 0x00000020)) {
      items = new ArrayList<ScanRecord>(items);
      bitField0 |= 0x00000020;
    }
  }

  public int getItemCount() {
    return items.size();
  }
  public ScanRecord getItem(int index) {
    return items.get(index);
  }
  public ResponseBuilder addItem(ScanRecord value) {
    // The null check runs before any copy, so a rejected add leaves the list untouched.
    if (value == null) {
      throw new NullPointerException();
    }
    ensureItemsMutable();
    items.add(value);

    return this;
  }

  public int flags;
  public boolean hasFlags() {
    return ((bitField0 & 0x00000040) == 0x00000040);
  }
  public int getFlags() {
    return flags;
  }
  public ResponseBuilder setFlags(int value) {
    bitField0 |= 0x00000040;
    flags = value;
    return this;
  }

  public Object tag = "";
  public boolean hasTag() {
    return ((bitField0 & 0x00000080) == 0x00000080);
  }
  public ByteString
      getTagBytes() {
    Object ref = tag;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      tag = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public ResponseBuilder setTag(
      String value) {
    if (value == null) {
    throw new NullPointerException();
    }
    bitField0 |= 0x00000080;
    tag = value;

    return this;
  }
  public static ResponseBuilder create() {
    return new ResponseBuilder();
  }

  public static ResponseBuilder newBuilder() {
    return create();
  }

  @Override
  public ResponseBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    ScanEntry parsedMessage = null;
    try {
      parsedMessage = ScanEntry.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (Exception e) {
      // Keep whatever was parsed before the failure.
      if (e instanceof InvalidProtocolBufferException) {
        parsedMessage = (ScanEntry) ((InvalidProtocolBufferException) e).getUnfinishedMessage();
      }
      throw sneakyThrow(e);
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  @Override
  public ResponseBuilder mergeFrom(ScanEntry other) {
    // Merging the shared default instance is a no-op, because none of its fields are present.
    if (other == ScanEntry.getDefaultInstance()) {
      return this;
    }
    if (other.hasVersion()) {
      setVersion(other.getVersion());
    }
    if (other.hasData()) {
      setPayload(other.getData());
    }
    if (other.hasTitle()) {
      // The raw String or ByteString is copied without conversion, and the bit is set directly
      // because `setName` accepts only a String.
      bitField0 |= 0x00000004;
      name = ScanEntry.getTitleRaw(other);
    }
    if (other.hasCount()) {
      setSize(other.getCount());
    }
    if (other.hasLabel()) {
      bitField0 |= 0x00000010;
      label = ScanEntry.getLabelRaw(other);
    }
    if (!ScanEntry.getItemsList(other).isEmpty()) {
      // When the builder has no items, it shares the other message's list and clears 0x20, so the
      // next add copies it first. Otherwise it appends; for example, 2 existing items plus 3
      // merged items gives 5.
      if (items.isEmpty()) {
        items = ScanEntry.getItemsList(other);
        bitField0 = (bitField0 & ~0x00000020);
      } else {
        ensureItemsMutable();
        items.addAll(ScanEntry.getItemsList(other));
      }
    }
    if (other.hasLevel()) {
      setFlags(other.getLevel());
    }
    if (other.hasExtra()) {
      bitField0 |= 0x00000080;
      tag = ScanEntry.getExtraRaw(other);
    }
    return this;
  }

  @Override
  public final boolean isInitialized() {
    // `version`, `payload`, `name` and `size` are required, `label`, `flags` and `tag` are
    // optional, and every item must itself be initialized.
    if (!hasVersion()) {
      return false;
    }
    if (!hasPayload()) {
      return false;
    }
    if (!hasName()) {
      return false;
    }
    if (!hasSize()) {
      return false;
    }
    for (int i = 0; i < getItemCount(); i++) {
      if (!getItem(i).isInitialized()) {
        return false;
      }
    }
    return true;
  }

  /**
   * Skips the initialization check, so a message with missing required fields can be returned.
   */
  public ScanEntry buildPartial() {
    return buildMessage();
  }





  @Override
  public ResponseBuilder clear() {
    super.clear();
    version = 0;
    bitField0 = (bitField0 & ~0x00000001);
    payload = ByteString.EMPTY;
    bitField0 = (bitField0 & ~0x00000002);
    name = "";
    bitField0 = (bitField0 & ~0x00000004);
    size = 0;
    bitField0 = (bitField0 & ~0x00000008);
    label = "";
    bitField0 = (bitField0 & ~0x00000010);
    items = Collections.emptyList();
    bitField0 = (bitField0 & ~0x00000020);
    flags = 0;
    bitField0 = (bitField0 & ~0x00000040);
    tag = "";
    bitField0 = (bitField0 & ~0x00000080);
    return this;
  }

  @Override
  public ResponseBuilder clone() {
    return create().mergeFrom(buildMessage());
  }


  @Override
  public ScanEntry getDefaultInstanceForType() {
    return ScanEntry.getDefaultInstance();
  }

  @Override
  public ScanEntry build() {
    ScanEntry result = buildMessage();
    if (!result.isInitialized()) {
      throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
    }
    return result;
  }


  /**
   * Copies every value regardless of its presence bit, but carries only the bits that are set.
   * Builder bits 0x40 (flags) and 0x80 (tag) become message bits 0x20 and 0x40, because the
   * message has no bit for item ownership. For example, builder bits 0xC1 become 0x61.
   */
  public ScanEntry buildMessage() {
    ScanEntry result = new ScanEntry(this, null);
    int from_bitField0_ = bitField0;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    ScanEntry.setVersion(result, version);
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    ScanEntry.setData(result, payload);
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    ScanEntry.setTitle(result, name);
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    ScanEntry.setCount(result, size);
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    ScanEntry.setLabel(result, label);
    // Freezes the list and drops ownership, so the message and the builder share it. A later
    // `addItem` then copies the list instead of changing the built message.
    if (((bitField0 & 0x00000020) == 0x00000020)) {
      items = Collections.unmodifiableList(items);
      bitField0 = (bitField0 & ~0x00000020);
    }
    ScanEntry.setItems(result, items);
    if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
      to_bitField0_ |= 0x00000020;
    }
    ScanEntry.setLevel(result, flags);
    if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
      to_bitField0_ |= 0x00000040;
    }
    ScanEntry.setExtra(result, tag);
    ScanEntry.setBitField0(result, to_bitField0_);
    return result;
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
