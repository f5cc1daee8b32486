/*
 * Wraps one optional bytes field as a protobuf-lite message: the stream constructor decodes it,
 * and getSerializedSize and writeTo encode it. Bit 1 of bitField0 records whether data was set.
 * Without that bit, data stays ByteString.EMPTY and nothing is written, so an unset field and a
 * parsed zero-length field differ only in hasData.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import app.dendrite.parsers.ConstructorMarker;
import app.dendrite.parsers.MessageParser16;

import java.io.IOException;

public final class ScanHeader
    extends GeneratedMessageLite
    implements SingleBytesOrBuilder {
  // Use ScanHeader.newBuilder() to construct.
  public ScanHeader(GeneratedMessageLite.Builder builder) {
    super(builder);
  }
  public ScanHeader(GeneratedMessageLite.Builder builder, ConstructorMarker marker) {
    this(builder);
  }
  /**
   * Leaves data null until initFields runs; the static block calls the two together for the
   * default instance.
   */
  public ScanHeader(boolean noInit) {}

  // Reads the fields from the stream; unknown tags are handed to parseUnknownField.
  public ScanHeader(
      CodedInputStream input,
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
          // Tag 10 is field 1, length-delimited. If it appears twice, the later value replaces the
          // earlier one.
          case 10:
            bitField0 |= 0x00000001;
            data = input.readBytes();
            break;
          // Unknown tags are skipped, and an end-group tag makes skipField return false, which
          // stops the loop.
          default:
            if (!input.skipField(tag)) {
              done = true;
            }
            break;
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly read message travels with the exception, and sneakyThrow lets it leave a
      // constructor that has no throws clause.
      e.setUnfinishedMessage(this);
      throw sneakyThrow(e);
    } catch (IOException e) {
      // Non-protobuf I/O errors are rewrapped, so callers only ever see
      // InvalidProtocolBufferException.
      InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
      wrapped.setUnfinishedMessage(this);
      throw sneakyThrow(wrapped);
    } finally {
      makeExtensionsImmutable();
    }
  }
  public ScanHeader(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker marker) {
    this(input, extensionRegistry);
  }
  
  public static final ScanHeader defaultInstance;
  public static ScanHeader getDefaultInstance() {
    return defaultInstance;
  }
  
  public ScanHeader getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  public int bitField0;
  // optional bytes data = 1;
  public ByteString data;
  @Override
  public boolean hasData() {
    return ((bitField0 & 0x00000001) == 0x00000001);
  }
  @Override
  public ByteString getData() {
    return data;
  }
  
  private void initFields() {
    data = ByteString.EMPTY;
  }
  public byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    
    // No field is required, so the cached answer is true.
    memoizedIsInitialized = 1;
    return true;
  }
  
  public void writeTo(CodedOutputStream output) throws java.io.IOException {
    // Fills the size cache before any bytes are written.
    getSerializedSize();
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, data);
    }
  }
  
  public int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    // After the first call the cached value is returned as is.
    if (size != -1) return size;
  
    size = 0;
    // A set field costs a tag byte, a varint length and the bytes themselves. For example, 5 bytes
    // of data give 1 + 1 + 5 = 7, and a set but empty field gives 2.
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeBytesSize(1, data);
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  public static final long serialVersionUID = 0L;
  @Override
  public Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }
  
  public static Parser<ScanHeader> PARSER =
      new MessageParser16();
  public Parser<ScanHeader> getParserForType() {
    return PARSER;
  }
  
  public static TokenBuilder newBuilder() { return TokenBuilder.create(); }
  public TokenBuilder newBuilderForType() { return newBuilder(); }
  public static TokenBuilder builderFrom(ScanHeader prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public TokenBuilder toBuilder() { return builderFrom(this); }

  /**
   * Direct field writers. setData leaves the presence bit untouched, so setBitField0 must also be
   * called for the value to be written.
   */
  public static int setBitField0(ScanHeader message, int bitField0) {
    message.bitField0 = bitField0;
    return bitField0;
  }

  public static ByteString setData(ScanHeader message, ByteString data) {
    message.data = data;
    return data;
  }

  public static IOException passThrough(IOException e) {
    return e;
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The erased cast rethrows the original exception object; the declared return type only allows
    // the throw sneakyThrow(e) form.
    throw (T) thrown;
  }
  
  static {
    // bitField0 remains 0, so hasData is false on the default instance.
    defaultInstance = new ScanHeader(true);
    defaultInstance.initFields();
  }
}
