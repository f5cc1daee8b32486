/*
 * Holds a protobuf-lite record of three ints: a fixed32 sequence (field 1), an int timeout (field
 * 2) and an optional int retry count (field 3). The stream constructor fills the fields and their
 * presence bits in bitField0_, and skips unknown tags. isInitialized requires sequence and
 * timeout, and writeTo and getSerializedSize emit only fields whose bits are set. The static
 * setters assign a field without touching bitField0_ or the cached size and initialization
 * results.
 */
package com.lanretro.starmobile.beryllium.proto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import app.parser.beryllium.FileStatsParser;
import app.parser.beryllium.BerylliumPlaceholder;

import java.io.IOException;

public final class FileStats extends GeneratedMessageLite
    implements SequenceOrBuilder {
  /**
   * Cases match tags built as the field number shifted left by three, ORed with the wire type. A
   * field arriving with another wire type falls to default and is skipped.
   */
  public FileStats(CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    initFields();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          // readTag returns 0 at the end of input.
          case 0:
            done = true;
            break;
          default: {
            // Unknown fields are dropped. A false result from skipField means an end-group tag,
            // which also stops parsing.
            if (!input.skipField(tag)) {
              done = true;
            }
            break;
          }
          // 13 is field 1 with wire type 5: four little-endian bytes. The sequence always takes
          // exactly four bytes and can hold any 32-bit pattern, negative ints included.
          case 13: {
            bitField0_ |= 0x00000001;
            sequence_ = input.readRawLittleEndian32();
            break;
          }
          // 16 is field 2 as a varint, keeping the low 32 bits.
          case 16: {
            bitField0_ |= 0x00000002;
            timeout_ = input.readRawVarint32();
            break;
          }
          // 24 is field 3 as a varint.
          case 24: {
            bitField0_ |= 0x00000004;
            retryCount_ = input.readRawVarint32();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Lets the caller inspect the fields read before the error.
      e.setUnfinishedMessage(this);
      throw e;
    } catch (IOException e) {
      // Other I/O errors become InvalidProtocolBufferException.
      InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(
          e.getMessage());
      wrapped.setUnfinishedMessage(this);
      throw wrapped;
    } finally {
      makeExtensionsImmutable();
    }
  }
  public static Parser<FileStats> PARSER =
      new FileStatsParser();

  @Override
  public Parser<FileStats> getParserForType() {
    return PARSER;
  }

  /**
   * Presence bits: 0x1 for sequence, 0x2 for timeout, and 0x4 for retry count.
   */
  public int bitField0_;
  // required fixed32 sequence = 1;
  public int sequence_;
  /**
   * <code>required fixed32 sequence = 1;</code>
   */
  @Override
  public boolean hasSequence() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * <code>required fixed32 sequence = 1;</code>
   */
  @Override
  public int getSequence() {
    return sequence_;
  }

  // required int32 timeout = 2;
  public int timeout_;
  /**
   * <code>required int32 timeout = 2;</code>
   */
  @Override
  public boolean hasTimeout() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * <code>required int32 timeout = 2;</code>
   */
  @Override
  public int getTimeout() {
    return timeout_;
  }

  // optional int32 retry_count = 3;
  public int retryCount_;
  /**
   * <code>optional int32 retry_count = 3;</code>
   */
  @Override
  public boolean hasRetryCount() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  /**
   * <code>optional int32 retry_count = 3;</code>
   */
  @Override
  public int getRetryCount() {
    return retryCount_;
  }

  /**
   * Absent fields read as 0; the has* methods tell a real 0 from a missing field.
   */
  private void initFields() {
    sequence_ = 0;
    timeout_ = 0;
    retryCount_ = 0;
  }
  /**
   * -1 means unknown, 0 means false, 1 means true.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    if (!hasSequence()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasTimeout()) {
      memoizedIsInitialized = 0;
      return false;
    }
    // retry_count is optional and is not checked.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    // Called for its side effect of caching the size before anything is written.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // A fixed32 field always costs five bytes: tag byte 13 plus four data bytes.
      output.writeFixed32(1, sequence_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      // Timeout and retry count use unsigned varints, consistent with computeUInt32Size. For
      // example, a timeout of 100 costs 1 + 1 = 2 bytes and 30000 costs 1 + 3 = 4 bytes.
      output.writeUInt32(2, timeout_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeUInt32(3, retryCount_);
    }
  }

  /**
   * Computed once. Setter changes made after the first call are not reflected in the returned
   * size.
   */
  public int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeFixed32Size(1, sequence_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeUInt32Size(2, timeout_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeUInt32Size(3, retryCount_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static final long serialVersionUID = 0L;

  @Override
  public Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static TripleBuilder newBuilder() { return TripleBuilder.create(); }
  @Override
  public TripleBuilder newBuilderForType() { return newBuilder(); }

  @Override
  public TripleBuilder toBuilder() { return newBuilderFrom(this); }

  public static TripleBuilder newBuilderFrom(FileStats prototype) {
    return newBuilder().mergeFrom(prototype);
  }

  // Each setter assigns a field and returns the assigned value.
  public static int setSequence(FileStats message, int value) {
    // As with every setter here, the matching presence bit must be set with setBitField for the
    // value to be written.
    message.sequence_ = value;
    return value;
  }

  public static int setTimeout(FileStats message, int value) {
    message.timeout_ = value;
    return value;
  }

  public static int setRetryCount(FileStats message, int value) {
    message.retryCount_ = value;
    return value;
  }

  public static int setBitField(FileStats message, int value) {
    // Overwrites the whole mask. For example, 0x3 marks sequence and timeout present and clears
    // retry count.
    message.bitField0_ = value;
    return value;
  }

  public static final FileStats DEFAULT_INSTANCE;
  public static FileStats getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  @Override
  public FileStats getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }
  static {
    // Not parsed: initFields gives zeros and bitField0_ stays 0, so isInitialized returns false
    // for this instance.
    DEFAULT_INSTANCE = new FileStats(true);
    DEFAULT_INSTANCE.initFields();
  }
  /**
   * The third argument is ignored.
   */
  public FileStats(CodedInputStream input, ExtensionRegistryLite extensionRegistry, BerylliumPlaceholder unused)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }
  public FileStats(GeneratedMessageLite.Builder builder) {
    super(builder);
  }
  public FileStats(GeneratedMessageLite.Builder builder, BerylliumPlaceholder unused) {
    this(builder);
  }
  /**
   * Does nothing; the static block follows it with initFields.
   */
  public FileStats(boolean unused) {
  }
}
