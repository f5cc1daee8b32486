/*
 * Represents a protobuf-lite message with three int fields: count (field 1, fixed32), size (field
 * 2, uint32) and offset (field 3, uint32), with presence bits 0x1, 0x2 and 0x4 in bitField0. The
 * parsing constructor fills them from a CodedInputStream. getSerializedSize and writeTo include
 * only fields whose bit is set, and isInitialized needs fields 1 and 2. Both results are cached in
 * memoized fields, which the static setters do not reset.
 */
package com.lanretro.starmobile.titan.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import app.reputation.proto.ReputationEventHolder;
import app.reputation.proto.ReputationHashParser;

import java.io.IOException;

public final class Window extends GeneratedMessageLite implements RangeOrBuilder {

  public static Parser<Window> PARSER = new ReputationHashParser();
  public static final long serialVersionUID = 0L;
  /**
   * Built through the noInit constructor; the static block then zeroes its three fields.
   */
  public static final Window DEFAULT_INSTANCE = new Window(true);
  public int bitField0;
  // required field 1
  public int count;
  // required field 2
  public int size;
  // optional field 3
  public int offset;
  static {
    DEFAULT_INSTANCE.initFields();
  }
  public byte memoizedIsInitialized = -1;
  public int memoizedSerializedSize = -1;

  public Window(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
    try {
      initFields();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Tag 13 is field 1 with wire type 5, a fixed 4-byte little-endian value.
            case 13:
              bitField0 |= 0x00000001;
              count = input.readRawLittleEndian32();
              break;
            // Tag 16 is field 2 as a varint; tag 24 below is field 3, also a varint.
            case 16:
              bitField0 |= 0x00000002;
              size = input.readRawVarint32();
              break;
            case 24:
              bitField0 |= 0x00000004;
              offset = input.readRawVarint32();
              break;
            default:
              // Unknown fields are skipped; an end-group tag makes skipField return false and
              // stops the loop.
              if (!input.skipField(tag)) {
                done = true;
              }
              break;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches what was parsed so far before rethrowing.
        e.setUnfinishedMessage(this);
        throw e;
      } catch (IOException e) {
        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
        wrapped.setUnfinishedMessage(this);
        throw wrapped;
      } finally {
        // Runs whether parsing finished or failed.
        makeExtensionsImmutable();
      }
    } catch (Throwable thrown) {
      // Rethrows the checked exception without a throws clause.
      throw sneakyThrow(thrown);
    }
  }

  public Window(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ReputationEventHolder marker) {
    this(input, extensionRegistry);
  }

  public Window(GeneratedMessageLite.Builder builder) {
    super(builder);
  }

  public Window(GeneratedMessageLite.Builder builder, ReputationEventHolder marker) {
    this(builder);
  }

  /**
   * Leaves fields at Java defaults for DEFAULT_INSTANCE; initFields is not run here.
   */
  public Window(boolean noInit) {
  }

  public static int setCount(Window message, int value) {
    message.count = value;
    return value;
  }

  public static TripleBuilder newBuilderFrom(Window file) {
    return newBuilder().mergeFrom(file);
  }

  public static int setSize(Window message, int value) {
    message.size = value;
    return value;
  }

  public static int setOffset(Window message, int value) {
    message.offset = value;
    return value;
  }

  /**
   * Replaces the whole presence mask. For example, 0x3 marks count and size as present and offset
   * as absent.
   */
  public static int setBitField0(Window message, int value) {
    message.bitField0 = value;
    return value;
  }

  public static TripleBuilder newBuilder() {
    return TripleBuilder.newBuilder();
  }

  public static Window getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private void initFields() {
    count = 0;
    size = 0;
    offset = 0;
  }

  @Override
  public boolean hasCount() {
    return ((bitField0 & 0x00000001) == 0x00000001);
  }

  @Override
  public int getCount() {
    return count;
  }

  public boolean hasSize() {
    return ((bitField0 & 0x00000002) == 0x00000002);
  }

  public int getSize() {
    return size;
  }

  public boolean hasOffset() {
    return ((bitField0 & 0x00000004) == 0x00000004);
  }

  public int getOffset() {
    return offset;
  }

  @Override
  public Parser<Window> getParserForType() {
    return PARSER;
  }

  @Override
  public int getSerializedSize() {
    // The local size shadows the field size, so the field is read as this.size below.
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      // A fixed32 always takes 4 bytes plus a 1-byte tag, 5 in all, whatever count holds. Example:
      // count 1, size 300 and offset unset give 5 + 3 = 8.
      size += CodedOutputStream.computeFixed32Size(1, count);
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream.computeUInt32Size(2, this.size);
    }
    if (((bitField0 & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream.computeUInt32Size(3, offset);
    }
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  public Window getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) {
      return isInitialized == 1;
    }

    if (!hasCount()) {
      memoizedIsInitialized = 0;
      return false;
    }
    // size is required alongside count; offset may be absent.
    if (!hasSize()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public TripleBuilder newBuilderForType() {
    return newBuilder();
  }

  @Override
  public TripleBuilder toBuilder() {
    return newBuilderFrom(this);
  }

  @Override
  public Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  @Override
  public void writeTo(CodedOutputStream output) throws java.io.IOException {
    try {
      // Caches the total before writing.
      getSerializedSize();
      if (((bitField0 & 0x00000001) == 0x00000001)) {
        output.writeFixed32(1, count);
      }
      if (((bitField0 & 0x00000002) == 0x00000002)) {
        output.writeUInt32(2, this.size);
      }
      if (((bitField0 & 0x00000004) == 0x00000004)) {
        output.writeUInt32(3, offset);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows any exception, checked or not, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
