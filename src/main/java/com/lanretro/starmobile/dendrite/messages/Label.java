/*
 * Implements a protocol buffers lite message that carries two length-delimited bytes fields: key
 * as field 1 and value as field 2. The stream constructor reads the wire format and sets a
 * presence bit in bitField for each field it sees. writeTo and getSerializedSize emit only the
 * fields whose bits are set. Text values start as String and become ByteString the first time they
 * are read. The public static setters and raw getters let code outside the class read and write
 * the fields directly.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import app.dendrite.parsers.MessageParser22;

import java.io.IOException;

public final class Label extends GeneratedMessageLite implements
   StringPairOrBuilder {
  /**
   * Presence bits: 0x1 means key was set and 0x2 means value was set, and only these two bits are
   * tested.
   */
  public int bitField;
  
  /**
   * Holds either a String or a ByteString. getKey replaces a String with a ByteString the first time it is
   * read.
   */
  public Object key;
  
  /**
   * Follows the same String-or-ByteString rule as key, and getValue converts it on first read.
   */
  public Object value;
  
  public static Parser<Label> PARSER = new MessageParser22();
  
  public static final long serialVersionUID = 0;

  
  /**
   * Built with the boolean constructor, so its fields stay null until the static block runs
   * initFields.
   */
  public static final Label DEFAULT_INSTANCE = new Label(true);
  
  /**
   * Holds -1 until the first check, and 1 after it.
   */
  public byte memoizedIsInitialized = -1;
  
  /**
   * Holds -1 until the size is first computed, and the stored value is returned from then on
   * without recomputing.
   */
  public int memoizedSerializedSize = -1;
  
  static {
    DEFAULT_INSTANCE.initFields();
  }
  
  /**
   * The loop runs until readTag returns 0 at the end of the input, or until skipField returns
   * false on a tag it will not skip; unknown fields are otherwise skipped and dropped.
   */
  public Label(CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    initFields();
    try {
      int i = 0;
      while (i == 0) {
        int n = input.readTag();
        switch (n) {
        case 0:
          i = 1;
          break;
        default:
          if (input.skipField(n))
            break;
          i = 1;
          break;
        // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), and readBytes stores a ByteString, so
        // getKey needs no conversion afterwards.
        case 10:
          this.bitField |= 0x1;
          this.key = input.readBytes();
          break;
        // Tag 18 is field 2 with wire type 2; as the last case it has no break and does not fall
        // through.
        case 18:
          this.bitField |= 2;
          this.value = input.readBytes();
        }
      }
    } catch (InvalidProtocolBufferException localInvalidProtocolBufferException) {
      // Attaches the partly filled message to the exception so the caller can inspect it.
      localInvalidProtocolBufferException.setUnfinishedMessage(this);
      throw localInvalidProtocolBufferException;
    } catch (IOException localIOException) {
      // Rethrows any other I/O failure as InvalidProtocolBufferException with the same message.
      InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(localIOException
          .getMessage());
      wrapped.setUnfinishedMessage(this);
      throw wrapped;
    } finally {
      makeExtensionsImmutable();
    }
  }
  
  public Label(
      GeneratedMessageLite.Builder builder) {
    super(builder);
  }
  
  /**
   * The flag is ignored, and no field is set, so key and value stay null here.
   */
  public Label(boolean paramBoolean) {
  }
  
  public static int setBitField(Label message, int bitField) {
    message.bitField = bitField;
    return bitField;
  }
  
  /**
   * Changes neither bitField nor the size cache. The value must be a String or a ByteString, otherwise
   * getKey throws ClassCastException.
   */
  public static Object setKey(Label message, Object key) {
    message.key = key;
    return key;
  }
  
  public static IOException wrapIoException(IOException e) {
    return e;
  }
  
  /**
   * Returns the stored object without converting it, so the result may be a String or a ByteString.
   */
  public static Object getRawKey(Label message) {
    return message.key;
  }
  
  public static Object setValue(Label message, Object value) {
    message.value = value;
    return value;
  }
  
  public static Object getRawValue(Label message) {
    return message.value;
  }
  
  public static Label getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  
  @Override
  public Label getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }
  
  /**
   * Empty strings are the defaults, so unset fields read as an empty ByteString and not as null.
   */
  private void initFields() {
    this.key = "";
    this.value = "";
  }
  
  public static StringPairBuilder newBuilder() {
    return StringPairBuilder.newBuilder();
  }
  
  @Override
  public StringPairBuilder newBuilderForType() {
    return newBuilder();
  }
  
  public static StringPairBuilder newBuilder(Label paramLabel) {
    return newBuilder().mergeFrom(paramLabel);
  }
  
  @Override
  public StringPairBuilder toBuilder() {
    return newBuilder(this);
  }
  
  public boolean hasKey() {
    return (0x1 & this.bitField) == 1;
  }
  
  public ByteString getKey() {
    Object localObject = this.key;
    // The converted ByteString replaces the String, so later calls return that same object without
    // converting again.
    if ((localObject instanceof String)) {
      ByteString bytes = ByteString.copyFromUtf8(
          (String) localObject);
      this.key = bytes;
      return bytes;
    }
    return (ByteString) localObject;
  }
  
  public boolean hasValue() {
    return (0x2 & this.bitField) == 2;
  }
  
  /**
   * Uses the same lazy String-to-ByteString swap as getKey.
   */
  public ByteString getValue() {
    Object localObject = this.value;
    if ((localObject instanceof String)) {
      ByteString bytes = ByteString.copyFromUtf8(
          (String) localObject);
      this.value = bytes;
      return bytes;
    }
    return (ByteString) localObject;
  }
  
  @Override
  public Parser<Label> getParserForType() {
    return PARSER;
  }
  
  @Override
  public final boolean isInitialized() {
    byte b = this.memoizedIsInitialized;
    if (b != -1)
      return b == 1;
    this.memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public void writeTo(CodedOutputStream paramCodedOutputStream) throws IOException {
    // Runs first so the size cache is filled before any bytes are written.
    getSerializedSize();
    if ((0x1 & this.bitField) == 1)
      paramCodedOutputStream.writeBytes(1, getKey());
    if ((0x2 & this.bitField) == 2)
      paramCodedOutputStream.writeBytes(2, getValue());
  }
  
  @Override
  public int getSerializedSize() {
    int i = this.memoizedSerializedSize;
    if (i != -1)
      return i;
    int n = 0;
    // For a key of "ab": 1 tag byte, 1 length byte and 2 data bytes add 4 to n.
    if ((0x1 & this.bitField) == 1)
      n += CodedOutputStream.computeBytesSize(1, getKey());
    if ((0x2 & this.bitField) == 2)
      n += CodedOutputStream.computeBytesSize(2, getValue());
    this.memoizedSerializedSize = n;
    return n;
  }
  
  @Override
  public Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }
}
