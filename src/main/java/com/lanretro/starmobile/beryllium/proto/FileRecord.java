/*
 * Holds a protobuf-lite record with three fields: a bytes id (field 1), an embedded FileInfo2
 * (field 2) and an int version (field 3). The stream constructor reads tags until the end of
 * input, stores each known field, sets its presence bit in bitField0_, and skips unknown fields.
 * The has* methods, isInitialized, writeTo and getSerializedSize all test those bits, so a field
 * counts only when its bit is set. The static setters assign fields without touching bitField0_ or
 * the memo fields, so callers must also call setBitField, and must do so before isInitialized or
 * getSerializedSize first caches a result.
 */
package com.lanretro.starmobile.beryllium.proto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import app.parser.beryllium.FileRecordParser;
import app.parser.beryllium.BerylliumPlaceholder;

import java.io.IOException;

public final class FileRecord extends GeneratedMessageLite
    implements ServiceIdentityOrBuilder {
  /**
   * Each tag is the field number shifted left by three, ORed with the wire type. The cases below
   * therefore match fields by both number and encoding, and a known number arriving with another
   * wire type falls to default and is skipped.
   */
  public FileRecord(CodedInputStream input,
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
            // Unknown fields are skipped and not kept, so they are gone if the record is written
            // again. skipField returns false on an end-group tag, which also ends parsing.
            if (!input.skipField(tag)) {
              done = true;
            }
            break;
          }
          // 10 is field 1 with wire type 2 (length-delimited). The raw ByteString is stored here
          // and is decoded to a String only when getId is called.
          case 10: {
            bitField0_ |= 0x00000001;
            name_ = input.readBytes();
            break;
          }
          case 18: {
            DocumentBuilder subBuilder = null;
            // When field 2 occurs more than once, the new message is merged into the one read
            // earlier instead of replacing it, as protobuf requires for repeated embedded
            // messages.
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
              subBuilder = value_.toBuilder();
            }
            value_ = input.readMessage(FileInfo2.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(value_);
              value_ = subBuilder.buildPartialMessage();
            }
            bitField0_ |= 0x00000002;
            break;
          }
          // 24 is field 3 with wire type 0 (varint). readRawVarint32 keeps the low 32 bits, so a
          // negative value written as a long varint reads back as the same int.
          case 24: {
            bitField0_ |= 0x00000004;
            rank = input.readRawVarint32();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message so the caller can see the fields read before the error.
      e.setUnfinishedMessage(this);
      throw e;
    } catch (IOException e) {
      // Any other I/O error is rethrown as InvalidProtocolBufferException, so callers handle one
      // checked failure type.
      InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(
          e.getMessage());
      wrapped.setUnfinishedMessage(this);
      throw wrapped;
    } finally {
      makeExtensionsImmutable();
    }
  }
  public static Parser<FileRecord> PARSER =
      new FileRecordParser();

  @Override
  public Parser<FileRecord> getParserForType() {
    return PARSER;
  }

  /**
   * Presence bits: 0x1 for the id, 0x2 for value_, and 0x4 for rank.
   */
  public int bitField0_;
  // required bytes id = 1;
  public Object name_;
  /**
   * <code>required bytes id = 1;</code>
   */
  @Override
  public boolean hasId() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * <code>required bytes id = 1;</code>
   */
  @Override
  public String getId() {
    // name_ holds either a String or a ByteString. Any other type fails the cast below.
    Object ref = name_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      // Decoding runs before the validity check, so malformed bytes still return a String with
      // replacement characters.
      String s = bs.toStringUtf8();
      // The decoded String replaces the bytes only when isValidUtf8() is true. Otherwise every call decodes
      // again.
      if (bs.isValidUtf8()) {
        name_ = s;
      }
      return s;
    }
  }
  /**
   * <code>required bytes id = 1;</code>
   */
  @Override
  public ByteString getIdBytes() {
    // A String id is converted once and kept as ByteString, so writeTo and getSerializedSize reuse the
    // same bytes.
    Object ref = name_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      name_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  // optional FileInfo2 name = 2;
  public FileInfo2 value_;
  /**
   * <code>optional FileInfo2 name = 2;</code>
   */
  @Override
  public boolean hasName() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * <code>optional FileInfo2 name = 2;</code>
   */
  @Override
  public FileInfo2 getKind() {
    // When field 2 was never read, this returns the default instance set by initFields; use
    // hasName to tell the two cases apart.
    return value_;
  }

  // required int32 version = 3;
  public int rank;
  /**
   * <code>required int32 version = 3;</code>
   */
  @Override
  public boolean hasVersion() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  /**
   * <code>required int32 version = 3;</code>
   */
  @Override
  public int getVersion() {
    return rank;
  }

  /**
   * Runs before parsing, so absent fields read as an empty id, the FileInfo2 default instance and
   * version 0.
   */
  private void initFields() {
    name_ = "";
    value_ = FileInfo2.getDefaultInstance();
    rank = 0;
  }
  /**
   * Cache of isInitialized: -1 means not yet computed, 0 means false, 1 means true.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    if (!hasId()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasVersion()) {
      memoizedIsInitialized = 0;
      return false;
    }
    // The optional embedded message is checked only when present, and then its own required fields
    // decide the result.
    if (hasName()) {
      if (!getKind().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    // Computing the size first caches it. Through getIdBytes, it also turns a String id into the
    // ByteString that is written below.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, getIdBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeMessage(2, value_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      // Written as an unsigned varint, matching computeUInt32Size. For example, version 300 takes
      // tag byte 24 plus the two bytes 0xAC 0x02.
      output.writeUInt32(3, rank);
    }
  }

  /**
   * -1 means not computed. Once set, the cached size is returned as is and does not follow later
   * field changes.
   */
  public int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // Each field adds its tag, any length prefix and its payload. For example, a 5-byte id costs 1
    // + 1 + 5 = 7 bytes.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeBytesSize(1, getIdBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeMessageSize(2, value_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeUInt32Size(3, rank);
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

  public static RecordBuilder newBuilder() { return RecordBuilder.create(); }
  @Override
  public RecordBuilder newBuilderForType() { return newBuilder(); }

  @Override
  public RecordBuilder toBuilder() { return newBuilderFrom(this); }

  public static RecordBuilder newBuilderFrom(FileRecord prototype) {
    return newBuilder().mergeFrom(prototype);
  }

  // Each setter assigns a field and returns the assigned value.
  public static int setVersion(FileRecord message, int value) {
    // bitField0_ is left as it is, so hasVersion and writeTo ignore this value until setBitField
    // includes 0x4.
    message.rank = value;
    return value;
  }

  public static FileInfo2 setKind(FileRecord message, FileInfo2 value) {
    // In the same way, bit 0x2 must be set through setBitField before hasName, isInitialized or
    // writeTo use this value.
    message.value_ = value;
    return value;
  }

  /**
   * Only a String or a ByteString is readable by getId and getIdBytes.
   */
  public static Object setId(FileRecord message, Object value) {
    message.name_ = value;
    return value;
  }

  public static int setBitField(FileRecord message, int value) {
    // Replaces the whole mask rather than adding bits, so pass every bit to keep. For example, 0x7
    // marks all three fields present.
    message.bitField0_ = value;
    return value;
  }

  // Returns the raw id, either a String or its byte form.
  public static Object getIdRef(FileRecord message) {
    return message.name_;
  }

  public static final FileRecord DEFAULT_INSTANCE;
  public static FileRecord getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  @Override
  public FileRecord getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }
  static {
    // Built through the empty boolean constructor, so no input is parsed. initFields supplies the
    // defaults, and bitField0_ stays 0, so every has* method returns false.
    DEFAULT_INSTANCE = new FileRecord(true);
    DEFAULT_INSTANCE.initFields();
  }
  /**
   * The third argument is ignored.
   */
  public FileRecord(CodedInputStream input, ExtensionRegistryLite extensionRegistry, BerylliumPlaceholder unused)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }
  public FileRecord(GeneratedMessageLite.Builder builder) {
    super(builder);
  }
  public FileRecord(GeneratedMessageLite.Builder builder, BerylliumPlaceholder unused) {
    this(builder);
  }
  /**
   * Leaves every field at its Java default, including a null name_, until initFields runs.
   */
  public FileRecord(boolean unused) {
  }
}
