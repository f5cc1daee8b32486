/*
 * Holds a protobuf-lite message with two optional integer fields: field 1 is a fixed32 `value`,
 * read back through the status accessors, and field 2 is a varint `sequence`, read back through
 * the error-code accessors. The stream constructor fills the fields and sets presence bits in
 * `bitField`. `isInitialized`, `getSerializedSize` and `writeTo` then act only on the fields whose
 * bits are set. Both fields must be present for the message to count as initialized. The validity
 * check and the encoded size are each computed once and cached in the `memoized*` fields.
 */
package com.lanretro.starmobile.beryllium.proto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import app.parser.beryllium.PairValueParser;
import app.parser.beryllium.BerylliumPlaceholder;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class PairValue extends GeneratedMessageLite
    implements ErrorInfoOrBuilder {
  /**
   * Reads tags until tag 0, the end of input, or until `skipField` returns false on an end-group
   * tag. Tag 13 is field 1 with wire type 5 (fixed32), and tag 16 is field 2 with wire type 0
   * (varint). A repeated field overwrites its earlier value, and unknown fields are skipped and
   * not kept.
   */
  public PairValue(CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) {
    initFields();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            if (!input.skipField(tag)) {
              done = true;
            }
            break;
          }
          case 13: {
            bitField |= 0x00000001;
            value = input.readRawLittleEndian32();
            break;
          }
          case 16: {
            bitField |= 0x00000002;
            sequence = input.readRawVarint32();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message so a caller can recover the fields read before the
      // failure.
      e.setUnfinishedMessage(this);
      throw sneakyThrow(e);
    } catch (IOException e) {
      // Plain I/O errors are rewrapped, so callers see a single exception type that carries the
      // unfinished message.
      InvalidProtocolBufferException wrapped =
          new InvalidProtocolBufferException(e.getMessage());
      wrapped.setUnfinishedMessage(this);
      throw sneakyThrow(wrapped);
    } finally {
      makeExtensionsImmutable();
    }
  }

  /**
   * The marker is ignored, and parsing is the same as the two-argument constructor.
   */
  public PairValue(CodedInputStream input,
      ExtensionRegistryLite extensionRegistry, BerylliumPlaceholder marker) {
    this(input, extensionRegistry);
  }

  public static Parser<PairValue> PARSER =
      new PairValueParser();

  /**
   * Bit 0x1 marks `value` as present and bit 0x2 marks `sequence`; these bits alone decide `has*`,
   * `writeTo` and `getSerializedSize`.
   */
  public int bitField;
  public int value;
  public int sequence;
  private void initFields() {
    value = 0;
    sequence = 0;
  }
  /**
   * Cache for `isInitialized`: -1 means not yet computed, 0 means false and 1 means true.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // Both fields are required, so a message with only `value` set is cached as uninitialized.
    if (!hasStatus()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasErrorCode()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws java.io.IOException {
    // Called only to fill `memoizedSerializedSize` before writing; its return value is not used.
    getSerializedSize();
    if (((bitField & 0x00000001) == 0x00000001)) {
      output.writeFixed32(1, value);
    }
    if (((bitField & 0x00000002) == 0x00000002)) {
      output.writeUInt32(2, sequence);
    }
  }

  /**
   * Once computed, the size is returned as is on every later call.
   */
  public int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // For example, field 1 costs 1 tag byte plus 4 fixed bytes, which is 5. `sequence` = 300 costs
    // 1 tag byte plus 2 varint bytes, which is 3. The total is 8.
    if (((bitField & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeFixed32Size(1, value);
    }
    if (((bitField & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeUInt32Size(2, sequence);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static final long serialVersionUID = 0L;
  @Override
  public Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  /**
   * Status maps to field 1 (`value`) and error code maps to field 2 (`sequence`).
   */
  @Override
  public boolean hasStatus() {
    return ((bitField & 0x00000001) == 0x00000001);
  }

  @Override
  public int getStatus() {
    return value;
  }

  @Override
  public boolean hasErrorCode() {
    return ((bitField & 0x00000002) == 0x00000002);
  }

  @Override
  public int getErrorCode() {
    return sequence;
  }

  /**
   * The static setters write only the field and leave the presence bit alone, so `setBitField`
   * must also be called for `has*`, `writeTo` and the size to include the field.
   */
  public static int setValue(PairValue message, int value) {
    message.value = value;
    return value;
  }

  public static int setSequence(PairValue message, int sequence) {
    message.sequence = sequence;
    return sequence;
  }

  public static int setBitField(PairValue message, int bitField) {
    message.bitField = bitField;
    return bitField;
  }

  public static HeaderBuilder newBuilder() { return HeaderBuilder.newBuilder(); }
  @Override
  public HeaderBuilder newBuilderForType() { return newBuilder(); }
  public static HeaderBuilder newBuilderFrom(PairValue prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  @Override
  public HeaderBuilder toBuilder() { return newBuilderFrom(this); }

  public PairValue(GeneratedMessageLite.Builder builder) {
    super(builder);
  }

  public PairValue(GeneratedMessageLite.Builder builder, BerylliumPlaceholder marker) {
    this(builder);
  }

  /**
   * Leaves every field at its Java default and skips parsing; it is used for the shared default
   * instance.
   */
  public PairValue(boolean noInit) {}

  public static final PairValue defaultInstance;

  public static PairValue getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public PairValue getDefaultInstanceForType() {
    return defaultInstance;
  }

  @Override
  public Parser<PairValue> getParserForType() {
    return PARSER;
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  static {
    // The default instance has `bitField` 0, so both `has*` return false and it is not
    // initialized.
    defaultInstance = new PairValue(true);
    defaultInstance.initFields();
  }
}
