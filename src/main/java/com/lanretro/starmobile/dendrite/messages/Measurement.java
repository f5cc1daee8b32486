/*
 * Implements a protocol buffers lite message with four optional fields: an int32 count, a float
 * ratio, an embedded Label and a bool flag. The stream constructor decodes them, marks each one it
 * sees in bitField, and parses the nested Label through Label.PARSER. getSerializedSize adds up
 * and caches the encoded size of the present fields, and writeTo writes them in field-number
 * order. Static setters let code outside the class assign the fields directly.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import app.dendrite.parsers.MessageParser20;

import java.io.IOException;

public final class Measurement extends GeneratedMessageLite implements
    SettingsOrBuilder {
  /**
   * Presence bits: 0x1 is count, 0x2 is ratio, 0x4 is label and 0x8 is flag.
   */
  public int bitField;
  
  public static Parser<Measurement> PARSER = new MessageParser20();
  
  public static final long serialVersionUID = 0;
  
  public static final Measurement DEFAULT_INSTANCE = new Measurement(true);
  
  public int count;
  
  public float ratio;
  
  public boolean flag;
  
  /**
   * Set to Label's default instance by initFields, so it is never null once the fields have been
   * initialised.
   */
  public Label label;
  
  public byte memoizedIsInitialized = -1;
  
  public int memoizedSerializedSize = -1;
  
  static {
    DEFAULT_INSTANCE.initFields();
  }
  
  /**
   * Decodes until tag 0 or until a tag that skipField refuses; any other unknown field is skipped.
   */
  public Measurement(CodedInputStream input,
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
        // Tag 8 is field 1 as a varint; a negative int32 arrives as a 10-byte varint, and
        // readRawVarint32 keeps its low 32 bits.
        case 8:
          this.bitField |= 0x1;
          this.count = input.readRawVarint32();
          break;
        // Tag 21 is field 2 with wire type 5 (2 << 3 | 5), a fixed 4-byte float.
        case 21:
          this.bitField |= 2;
          this.ratio = input.readFloat();
          break;
        // Tag 26 is field 3, length-delimited; if a label was already read, the new one is merged
        // into it instead of replacing it, so repeated occurrences combine field by field.
        case 26:
          StringPairBuilder labelBuilder = null;
          if ((this.bitField & 0x4) == 4)
            labelBuilder = this.label.toBuilder();
          this.label = ((Label) input.readMessage(
              Label.PARSER, extensionRegistry));
          if (labelBuilder != null) {
            labelBuilder.mergeFrom(this.label);
            this.label = labelBuilder.buildPartialImpl();
          }
          this.bitField |= 4;
          break;
        // Tag 32 is field 4 as a varint bool; being the last case, it needs no break.
        case 32:
          this.bitField |= 8;
          this.flag = input.readBool();
        }
      }
    } catch (InvalidProtocolBufferException localInvalidProtocolBufferException) {
      localInvalidProtocolBufferException.setUnfinishedMessage(this);
      throw localInvalidProtocolBufferException;
    } catch (IOException localIOException) {
      InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(localIOException
          .getMessage());
      wrapped.setUnfinishedMessage(this);
      throw wrapped;
    } finally {
      makeExtensionsImmutable();
    }
  }
  
  public Measurement(
      GeneratedMessageLite.Builder builder) {
    super(builder);
  }
  
  /**
   * The flag is ignored; the default instance gets its values only when the static block calls
   * initFields.
   */
  public Measurement(boolean paramBoolean) {
  }
  
  public static float setRatio(Measurement message, float ratio) {
    message.ratio = ratio;
    return ratio;
  }
  
  public static int setCount(Measurement message, int count) {
    message.count = count;
    return count;
  }
  
  public static Label setLabel(Measurement message, Label label) {
    message.label = label;
    return label;
  }
  
  public static boolean setFlag(Measurement message, boolean flag) {
    message.flag = flag;
    return flag;
  }
  
  public static int setBitField(Measurement message, int bitField) {
    message.bitField = bitField;
    return bitField;
  }
  
  public static IOException wrapIoException(IOException e) {
    return e;
  }
  
  public static Measurement getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  
  @Override
  public Measurement getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }
  
  /**
   * Calling Label.getDefaultInstance here triggers Label's class initialisation, so the nested
   * default is ready before Measurement's default uses it.
   */
  private void initFields() {
    this.count = 0;
    this.ratio = 0.0F;
    this.label = Label.getDefaultInstance();
    this.flag = false;
  }
  
  public static SettingsBuilder newBuilder() {
    return SettingsBuilder.newBuilder();
  }
  
  @Override
  public SettingsBuilder newBuilderForType() {
    return newBuilder();
  }
  
  public static SettingsBuilder newBuilder(Measurement paramMeasurement) {
    return newBuilder().mergeFrom(paramMeasurement);
  }
  
  @Override
  public SettingsBuilder toBuilder() {
    return newBuilder(this);
  }
  
  @Override
  public boolean hasCount() {
    return (0x1 & this.bitField) == 1;
  }
  
  @Override
  public int getCount() {
    return this.count;
  }
  
  @Override
  public boolean hasRatio() {
    return (0x2 & this.bitField) == 2;
  }
  
  @Override
  public float getRatio() {
    return this.ratio;
  }
  
  public boolean hasLabel() {
    return (0x4 & this.bitField) == 4;
  }
  
  public Label getLabel() {
    return this.label;
  }
  
  @Override
  public boolean hasFlag() {
    return (0x8 & this.bitField) == 8;
  }
  
  @Override
  public boolean getFlag() {
    return this.flag;
  }
  
  @Override
  public Parser<Measurement> getParserForType() {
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
    // Fills memoizedSerializedSize before writing; writeMessage for the label writes a length
    // prefix taken from that message's size.
    getSerializedSize();
    if ((0x1 & this.bitField) == 1)
      paramCodedOutputStream.writeInt32(1, this.count);
    if ((0x2 & this.bitField) == 2)
      paramCodedOutputStream.writeFloat(2, this.ratio);
    if ((0x4 & this.bitField) == 4)
      paramCodedOutputStream.writeMessage(3, this.label);
    if ((0x8 & this.bitField) == 8)
      paramCodedOutputStream.writeBool(4, this.flag);
  }
  
  @Override
  public int getSerializedSize() {
    // Example with count 5, ratio set and flag true only: 2 + 5 + 2 gives 9 bytes, which are then
    // cached.
    int i = this.memoizedSerializedSize;
    if (i != -1)
      return i;
    int n = 0;
    if ((0x1 & this.bitField) == 1)
      n += CodedOutputStream.computeInt32Size(1, this.count);
    if ((0x2 & this.bitField) == 2)
      n += CodedOutputStream.computeFloatSize(2, this.ratio);
    // Counts 1 tag byte, a varint length and the Label's own size; a Label holding only the key
    // "ab" adds 1 + 1 + 4 = 6.
    if ((0x4 & this.bitField) == 4)
      n += CodedOutputStream.computeMessageSize(3, this.label);
    if ((0x8 & this.bitField) == 8)
      n += CodedOutputStream.computeBoolSize(4, this.flag);
    this.memoizedSerializedSize = n;
    return n;
  }
  
  @Override
  public Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

}
