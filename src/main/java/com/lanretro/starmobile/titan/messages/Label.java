/*
 * Represents a protobuf-lite message with three fields: a string in text (field 1), a nested
 * DeviceStat in detail (field 2) and a uint32 in number (field 3). Presence bits 0x1, 0x2 and 0x4
 * of bitField0 mark each field, and only fields with their bit set are sized and written. text
 * holds a String from initFields or a ByteString from the parser. getTokenBytes swaps a String for
 * its UTF-8 ByteString on first use, so sizing and writing share one encoded copy. isInitialized
 * needs fields 1 and 3 and, when detail is present, an initialized detail.
 */
package com.lanretro.starmobile.titan.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import app.reputation.proto.ReputationCategoryParser;
import app.reputation.proto.ReputationEventHolder;

import java.io.IOException;

public final class Label extends GeneratedMessageLite implements TokenOrBuilder {

  public static Parser<Label> PARSER = new ReputationCategoryParser();
  public static final long serialVersionUID = 0L;
  public static final Label DEFAULT_INSTANCE = new Label(true);
  // optional field 2
  public DeviceStat detail;
  // required field 3
  public int number;
  static {
    DEFAULT_INSTANCE.initFields();
  }
  /**
   * Bit 0x1 marks text, 0x2 marks detail and 0x4 marks number.
   */
  public int bitField0;
  // required field 1, held as a String or as its encoded bytes
  public Object text;
  /**
   * -1 until isInitialized caches 1 or 0.
   */
  public byte memoizedIsInitialized = -1;
  /**
   * -1 until getSerializedSize caches its result; none of the static setters reset it.
   */
  public int memoizedSerializedSize = -1;

  public Label(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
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
            // Tag 10 is field 1 with wire type 2 (length-delimited). The raw bytes are kept as a
            // ByteString, not decoded to a String.
            case 10:
              bitField0 |= 0x00000001;
              text = input.readBytes();
              break;
            // Tag 18 is field 2, length-delimited. When field 2 appears more than once, the
            // earlier detail is turned into a builder and the newly read message is merged into
            // it, so later occurrences add to the first rather than replace it.
            case 18: {
              DeviceStatBuilder subBuilder = null;
              if ((bitField0 & 0x00000002) == 0x00000002) {
                subBuilder = detail.toBuilder();
              }
              detail = input.readMessage(DeviceStat.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(detail);
                detail = subBuilder.buildPartial();
              }
              bitField0 |= 0x00000002;
              break;
            }
            // Tag 24 is field 3 as a varint.
            case 24:
              bitField0 |= 0x00000004;
              number = input.readRawVarint32();
              break;
            default:
              if (!input.skipField(tag)) {
                done = true;
              }
              break;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly parsed message to the exception before rethrowing it.
        e.setUnfinishedMessage(this);
        throw e;
      } catch (IOException e) {
        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
        wrapped.setUnfinishedMessage(this);
        throw wrapped;
      } finally {
        // Runs whether parsing succeeds or fails.
        makeExtensionsImmutable();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public Label(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ReputationEventHolder marker) {
    this(input, extensionRegistry);
  }

  // Use Label.newBuilder() to construct.
  public Label(GeneratedMessageLite.Builder builder) {
    super(builder);
  }

  public Label(GeneratedMessageLite.Builder builder, ReputationEventHolder marker) {
    this(builder);
  }

  /**
   * Leaves all fields at Java defaults and bitField0 at 0. The static block calls initFields for
   * DEFAULT_INSTANCE.
   */
  public Label(boolean noInit) {
  }

  /**
   * Sets number without touching bitField0, so hasValue and serialization still go by bit 0x4.
   */
  public static int setValue(Label message, int value) {
    message.number = value;
    return value;
  }

  public static DeviceStat setKind(Label message, DeviceStat value) {
    message.detail = value;
    return value;
  }

  public static ProfileBuilder newBuilderFrom(Label file) {
    return newBuilder().mergeFrom(file);
  }

  /**
   * Accepts any Object and leaves bitField0 alone. getTokenBytes handles only a String or a ByteString.
   */
  public static Object setToken(Label message, Object value) {
    message.text = value;
    return value;
  }

  public static int setBitField0(Label message, int value) {
    message.bitField0 = value;
    return value;
  }

  public static Object getTokenRef(Label message) {
    return message.text;
  }

  public static ProfileBuilder newBuilder() {
    return ProfileBuilder.newBuilder();
  }

  public static Label getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private void initFields() {
    // Starts as a String; getTokenBytes converts it to a ByteString on its first call.
    text = "";
    detail = DeviceStat.getDefaultInstance();
    number = 0;
  }

  @Override
  public boolean hasToken() {
    return ((bitField0 & 0x00000001) == 0x00000001);
  }

  /**
   * Replaces a String in text with the ByteString made from it, so later calls return that object without
   * converting again.
   */
  @Override
  public ByteString getTokenBytes() {
    Object ref = text;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      text = b;
      return b;
    } else {
      // Any non-String is cast to ByteString. Another type fails here with ClassCastException.
      return (ByteString) ref;
    }
  }

  @Override
  public boolean hasKind() {
    return ((bitField0 & 0x00000002) == 0x00000002);
  }

  @Override
  public DeviceStat getKind() {
    return detail;
  }

  @Override
  public boolean hasValue() {
    return ((bitField0 & 0x00000004) == 0x00000004);
  }

  @Override
  public int getValue() {
    return number;
  }

  @Override
  public Parser<Label> getParserForType() {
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
      // Calls getTokenBytes, so sizing also converts a String in text to a ByteString. Example: a
      // 5-byte token costs 1 tag byte, 1 length byte and 5 data bytes, 7 in all.
      size += CodedOutputStream.computeBytesSize(1, getTokenBytes());
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      // Counts the nested message's own size plus its length prefix and its tag.
      size += CodedOutputStream.computeMessageSize(2, detail);
    }
    if (((bitField0 & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream.computeUInt32Size(3, number);
    }
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  public Label getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) {
      return isInitialized == 1;
    }

    // Fields 1 and 3 are required, so a message with only detail set fails here.
    if (!hasToken()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasValue()) {
      memoizedIsInitialized = 0;
      return false;
    }
    // detail is checked only when its bit is set; the default instance assigned by initFields is
    // not checked.
    if (hasKind()) {
      if (!getKind().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public ProfileBuilder newBuilderForType() {
    return newBuilder();
  }

  @Override
  public ProfileBuilder toBuilder() {
    return newBuilderFrom(this);
  }

  @Override
  public Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  @Override
  public void writeTo(CodedOutputStream output) throws java.io.IOException {
    try {
      // Computes and caches sizes, including detail's, before writing starts.
      getSerializedSize();
      if (((bitField0 & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getTokenBytes());
      }
      if (((bitField0 & 0x00000002) == 0x00000002)) {
        output.writeMessage(2, detail);
      }
      if (((bitField0 & 0x00000004) == 0x00000004)) {
        output.writeUInt32(3, number);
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
