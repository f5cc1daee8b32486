package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import i.d.e.b0;
import i.d.e.e_2;
import i.d.e.f_2;
import i.d.e.k_2;
import i.d.e.n_2;
import app.dendrite.parsers.MessageParser22;

import java.io.IOException;

/**
 * Protobuf message with two string fields. The bitField bit 0x1 marks key and 0x2 marks value.
 */
public final class Label extends n_2 implements
   StringPairOrBuilder {
  public int bitField;
  
  /**
   * Holds either a String or an e_2. getKey replaces a String with an e_2 the first time it is
   * read.
   */
  public Object key;
  
  public Object value;
  
  public static b0<Label> PARSER = new MessageParser22();
  
  public static final long serialVersionUID = 0;

  
  public static final Label DEFAULT_INSTANCE = new Label(true);
  
  public byte memoizedIsInitialized = -1;
  
  public int memoizedSerializedSize = -1;
  
  static {
    DEFAULT_INSTANCE.initFields();
  }
  
  public Label(f_2 input,
      k_2 extensionRegistry) throws InvalidProtocolBufferException {
    initFields();
    try {
      int i = 0;
      while (i == 0) {
        int n = input.u();
        // Tags 10 = 1<<3|2 and 18 = 2<<3|2 are both length-delimited. Tag 0, or an unknown field
        // that is not consumed, ends the loop.
        switch (n) {
        case 0:
          i = 1;
          break;
        default:
          if (parseUnknownField(input, extensionRegistry, n))
            break;
          i = 1;
          break;
        case 10:
          this.bitField |= 0x1;
          this.key = input.f();
          break;
        case 18:
          this.bitField |= 2;
          this.value = input.f();
        }
      }
    } catch (InvalidProtocolBufferException localInvalidProtocolBufferException) {
      localInvalidProtocolBufferException.a = this;
      throw localInvalidProtocolBufferException;
    } catch (IOException localIOException) {
      InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(localIOException
          .getMessage());
      wrapped.a = this;
      throw wrapped;
    } finally {
      makeExtensionsImmutable();
    }
  }
  
  public Label(
      n_2.a builder) {
    super(builder);
  }
  
  public Label(boolean paramBoolean) {
  }
  
  public static int setBitField(Label message, int bitField) {
    message.bitField = bitField;
    return bitField;
  }
  
  /**
   * Changes neither bitField nor the size cache. The value must be a String or an e_2, otherwise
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
   * Returns the stored object without converting it, so the result may be a String or an e_2.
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
  
  @Override
  public boolean hasKey() {
    return (0x1 & this.bitField) == 1;
  }
  
  @Override
  public e_2 getKey() {
    Object localObject = this.key;
    // The converted e_2 replaces the String, so later calls return that same object without
    // converting again.
    if ((localObject instanceof String)) {
      e_2 bytes = e_2.h(
          (String) localObject);
      this.key = bytes;
      return bytes;
    }
    return (e_2) localObject;
  }
  
  @Override
  public boolean hasValue() {
    return (0x2 & this.bitField) == 2;
  }
  
  @Override
  public e_2 getValue() {
    Object localObject = this.value;
    if ((localObject instanceof String)) {
      e_2 bytes = e_2.h(
          (String) localObject);
      this.value = bytes;
      return bytes;
    }
    return (e_2) localObject;
  }
  
  @Override
  public b0<Label> getParserForType() {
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
    // Fills the size cache before any field is written.
    getSerializedSize();
    if ((0x1 & this.bitField) == 1)
      paramCodedOutputStream.z(1, getKey());
    if ((0x2 & this.bitField) == 2)
      paramCodedOutputStream.z(2, getValue());
  }
  
  @Override
  public int getSerializedSize() {
    // A value of -1 means the size has not been computed. Once cached, the size is never
    // recomputed.
    int i = this.memoizedSerializedSize;
    if (i != -1)
      return i;
    int n = 0;
    if ((0x1 & this.bitField) == 1)
      n += CodedOutputStream.c(1, getKey());
    if ((0x2 & this.bitField) == 2)
      n += CodedOutputStream.c(2, getValue());
    this.memoizedSerializedSize = n;
    return n;
  }
  
  @Override
  public Object writeReplace() {
    return super.writeReplace();
  }
}
