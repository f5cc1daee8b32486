/*
 * Represents a protobuf-lite message with a required uint32 code (field 1) and an optional nested
 * Text message in payload (field 2). The parsing constructor fills both fields and sets bits 0x1
 * and 0x2 of bitField0. getSerializedSize and writeTo emit a field only when its bit is set, in
 * field order. isInitialized needs only bit 0x1. Builders come from WrapperBuilder, and the static
 * setters write fields directly without touching the presence bits.
 */
package com.lanretro.starmobile.titan.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import app.reputation.proto.ReputationCertParser;
import app.reputation.proto.ReputationQueryHolder;

import java.io.IOException;

public final class Report3 extends GeneratedMessageLite implements ChunkInfoOrBuilder {

  public static Parser<Report3> PARSER = new ReputationCertParser();
  public static final long serialVersionUID = 0L;
  /**
   * Created with the noInit constructor; the static block then gives it code 0 and Text's default
   * instance.
   */
  public static final Report3 DEFAULT_INSTANCE = new Report3(true);
  // required field 1
  public int code;
  static {
    DEFAULT_INSTANCE.initFields();
  }
  /**
   * Bit 0x1 marks code as present and bit 0x2 marks payload.
   */
  public int bitField0;
  // optional field 2
  public Text payload;
  /**
   * -1 until isInitialized stores 1 or 0.
   */
  public byte memoizedIsInitialized = -1;
  /**
   * -1 until getSerializedSize stores the computed total.
   */
  public int memoizedSerializedSize = -1;

  public Report3(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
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
            // Tag 8 is field 1 as a varint.
            case 8:
              bitField0 |= 0x00000001;
              code = input.readRawVarint32();
              break;
            // Tag 18 is field 2, length-delimited. A repeated occurrence is merged through a
            // TokenBuilder into the payload already read, instead of replacing it.
            case 18: {
              TokenBuilder subBuilder = null;
              if ((bitField0 & 0x00000002) == 0x00000002) {
                subBuilder = payload.toBuilder();
              }
              payload = input.readMessage(Text.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(payload);
                payload = subBuilder.buildPartial();
              }
              bitField0 |= 0x00000002;
              break;
            }
            default:
              // Skips unknown fields. A false result from skipField means an end-group tag, which
              // ends the message.
              if (!input.skipField(tag)) {
                done = true;
              }
              break;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        e.setUnfinishedMessage(this);
        throw e;
      } catch (IOException e) {
        // Other I/O failures are wrapped, so callers see one exception type that carries the
        // partial message.
        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
        wrapped.setUnfinishedMessage(this);
        throw wrapped;
      } finally {
        // Runs on success and on failure.
        makeExtensionsImmutable();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public Report3(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ReputationQueryHolder marker) {
    this(input, extensionRegistry);
  }

  // Use Report3.newBuilder() to construct.
  public Report3(GeneratedMessageLite.Builder builder) {
    super(builder);
  }

  public Report3(GeneratedMessageLite.Builder builder, ReputationQueryHolder marker) {
    this(builder);
  }

  /**
   * Skips initFields, so fields keep Java defaults until initFields runs.
   */
  public Report3(boolean noInit) {
  }

  public static int setTag(Report3 message, int value) {
    message.code = value;
    return value;
  }

  public static WrapperBuilder newBuilderFrom(Report3 file) {
    return newBuilder().mergeFrom(file);
  }

  /**
   * Stores value as given. hasData still reads bit 0x2, so pair this with setBitField0 when
   * marking the field present.
   */
  public static Text setData(Report3 message, Text value) {
    message.payload = value;
    return value;
  }

  public static int setBitField0(Report3 message, int value) {
    message.bitField0 = value;
    return value;
  }

  public static WrapperBuilder newBuilder() {
    return WrapperBuilder.newBuilder();
  }

  public static Report3 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private void initFields() {
    code = 0;
    // Defaults to Text's shared default instance rather than null, so getData returns that
    // instance when field 2 is absent.
    payload = Text.getDefaultInstance();
  }

  @Override
  public boolean hasTag() {
    return ((bitField0 & 0x00000001) == 0x00000001);
  }

  @Override
  public int getTag() {
    return code;
  }

  @Override
  public boolean hasData() {
    return ((bitField0 & 0x00000002) == 0x00000002);
  }

  @Override
  public Text getData() {
    return payload;
  }

  @Override
  public Report3 getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public Parser<Report3> getParserForType() {
    return PARSER;
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      // Example: code 5 with only bit 0x1 set sizes to 1 tag byte plus 1 varint byte, 2 in all. A
      // negative code counts as a 5-byte unsigned varint.
      size += CodedOutputStream.computeUInt32Size(1, code);
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream.computeMessageSize(2, payload);
    }
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  public WrapperBuilder newBuilderForType() {
    return newBuilder();
  }

  @Override
  public WrapperBuilder toBuilder() {
    return newBuilderFrom(this);
  }

  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) {
      return isInitialized == 1;
    }

    // Field 1 alone decides the result; the cached byte keeps later calls from checking again.
    if (!hasTag()) {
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
      // Fills the size caches, including payload's, before writing.
      getSerializedSize();
      if (((bitField0 & 0x00000001) == 0x00000001)) {
        output.writeUInt32(1, code);
      }
      if (((bitField0 & 0x00000002) == 0x00000002)) {
        output.writeMessage(2, payload);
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
