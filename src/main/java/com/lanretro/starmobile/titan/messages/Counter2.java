/*
 * Represents a protobuf-lite message with a single uint64 field, number 1, kept in value. The
 * parsing constructor reads tags from a CodedInputStream, stores the field and records its
 * presence as bit 0x1 of bitField0. getSerializedSize, writeTo and isInitialized all consult that
 * bit, so a value stored without the bit is not counted, not written and not treated as present.
 * The size and the initialized check are cached in the memoized fields after first use.
 */
package com.lanretro.starmobile.titan.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import app.reputation.proto.ReputationEventHolder;
import app.reputation.proto.ReputationFileParser;

import java.io.IOException;

public final class Counter2 extends GeneratedMessageLite implements TimestampOrBuilder {

  public static Parser<Counter2> PARSER = new ReputationFileParser();
  public static final long serialVersionUID = 0L;
  /**
   * Built through the noInit constructor, so its field is set by the static block below rather
   * than by a parser or builder.
   */
  public static final Counter2 DEFAULT_INSTANCE = new Counter2(true);
  // required field 1
  public long value;
  static {
    DEFAULT_INSTANCE.initFields();
  }
  public int bitField0;
  /**
   * -1 means not yet computed; isInitialized then stores 1 for true and 0 for false.
   */
  public byte memoizedIsInitialized = -1;
  /**
   * -1 means not yet computed; getSerializedSize stores its result here and returns it on every
   * later call.
   */
  public int memoizedSerializedSize = -1;

  public Counter2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
    try {
      initFields();
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at end of input, which ends the loop. A tag packs field number and
          // wire type as (field << 3) | type, so 8 is field 1 as a varint.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 8:
              bitField0 |= 0x00000001;
              value = input.readRawVarint64();
              break;
            default:
              // Unknown fields are skipped; skipField returns false on an end-group tag, which
              // also stops parsing.
              if (!input.skipField(tag)) {
                done = true;
              }
              break;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partly filled message travels with the exception, so callers can inspect what was
        // read before the failure.
        e.setUnfinishedMessage(this);
        throw e;
      } catch (IOException e) {
        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
        wrapped.setUnfinishedMessage(this);
        throw wrapped;
      } finally {
        // Runs on success and on failure alike.
        makeExtensionsImmutable();
      }
    } catch (Throwable thrown) {
      // Lets checked parse exceptions leave a constructor that declares none.
      throw sneakyThrow(thrown);
    }
  }

  public Counter2(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ReputationEventHolder marker) {
    this(input, extensionRegistry);
  }

  // Use Counter2.newBuilder() to construct.
  public Counter2(GeneratedMessageLite.Builder builder) {
    super(builder);
  }

  public Counter2(GeneratedMessageLite.Builder builder, ReputationEventHolder marker) {
    this(builder);
  }

  public Counter2(boolean noInit) {
  }

  /**
   * Writes the mask directly. hasTimestamp and serialization follow bit 0x1, so set it here when
   * value is stored through setTimestamp.
   */
  public static int setBitField0(Counter2 message, int value) {
    message.bitField0 = value;
    return value;
  }

  public static long setTimestamp(Counter2 message, long value) {
    message.value = value;
    return value;
  }

  public static LongValueBuilder newBuilderFrom(Counter2 file) {
    return newBuilder().mergeFrom(file);
  }

  public static LongValueBuilder newBuilder() {
    return LongValueBuilder.newBuilder();
  }

  public static Counter2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private void initFields() {
    value = 0L;
  }

  @Override
  public boolean hasTimestamp() {
    return ((bitField0 & 0x00000001) == 0x00000001);
  }

  @Override
  public long getTimestamp() {
    return value;
  }

  @Override
  public Counter2 getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public LongValueBuilder newBuilderForType() {
    return newBuilder();
  }

  @Override
  public LongValueBuilder toBuilder() {
    return newBuilderFrom(this);
  }

  @Override
  public Parser<Counter2> getParserForType() {
    return PARSER;
  }

  @Override
  public int getSerializedSize() {
    // Example: with the bit set and value 300, the tag takes 1 byte and the varint 2 bytes, giving
    // 3. With the bit clear the size is 0.
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream.computeUInt64Size(1, value);
    }
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) {
      return isInitialized == 1;
    }

    if (!hasTimestamp()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  @Override
  public void writeTo(CodedOutputStream output) throws java.io.IOException {
    try {
      // Fills the memoized size before any bytes are written.
      getSerializedSize();
      if (((bitField0 & 0x00000001) == 0x00000001)) {
        output.writeUInt64(1, value);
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
