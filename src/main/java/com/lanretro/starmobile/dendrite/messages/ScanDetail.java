/*
 * Holds a protobuf-lite message with a repeated bytes field and two optional booleans, decoded by
 * the stream constructor and encoded by writeTo. Bits 1 and 2 of bitField0 record whether active
 * and hidden were set, and both getSerializedSize and writeTo skip any boolean whose bit is clear.
 * The encoded size is computed once and cached in memoizedSerializedSize, and writeTo fills that
 * cache before writing. ScanItem reads its field 3 through ScanDetail.PARSER, so each ScanDetail
 * is decoded nested inside a ScanItem.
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
import app.dendrite.parsers.MessageParser18;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ScanDetail
    extends GeneratedMessageLite
    implements ByteListOrBuilder {
  // Use ScanDetail.newBuilder() to construct.
  public ScanDetail(GeneratedMessageLite.Builder builder) {
    super(builder);
  }
  public ScanDetail(GeneratedMessageLite.Builder builder, ConstructorMarker marker) {
    this(builder);
  }
  /**
   * Leaves every field at its Java zero value; the static block pairs it with initFields to build
   * the default instance.
   */
  public ScanDetail(boolean noInit) {}

  // Reads the fields from the stream; unknown tags are handed to parseUnknownField.
  public ScanDetail(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) {
    // Defaults come first, so any field missing from the stream keeps the empty list or false.
    initFields();
    // Records whether values was swapped for a fresh ArrayList during this parse; the shared empty
    // list from initFields cannot take add calls.
    int mutableBitField0 = 0;
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 10 is field 1 with the length-delimited wire type. Each occurrence appends one
          // element, so three such tags give a three-element list in stream order.
          case 10:
            if ((mutableBitField0 & 0x00000001) != 0x00000001) {
              values = new ArrayList<ByteString>();
              mutableBitField0 |= 0x00000001;
            }
            values.add(input.readBytes());
            break;
          // Tags 16 and 24 are fields 2 and 3 as varints. The presence bit is set even when the
          // value read is false.
          case 16:
            bitField0 |= 0x00000001;
            active = input.readBool();
            break;
          case 24:
            bitField0 |= 0x00000002;
            hidden = input.readBool();
            break;
          // Unrecognised tags are skipped, and skipField returns false on an end-group tag, which
          // ends the loop.
          default:
            if (!input.skipField(tag)) {
              done = true;
            }
            break;
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message so the caller can see what was read before the failure;
      // sneakyThrow lets the checked exception leave a constructor that declares none.
      e.setUnfinishedMessage(this);
      throw sneakyThrow(e);
    } catch (IOException e) {
      // Other I/O errors are rewrapped with the same message, so every parse failure surfaces as
      // InvalidProtocolBufferException.
      InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
      wrapped.setUnfinishedMessage(this);
      throw sneakyThrow(wrapped);
    } finally {
      // Runs on success and on failure alike, so a list built during parsing is read-only once the
      // constructor ends.
      if ((mutableBitField0 & 0x00000001) == 0x00000001) {
        values = Collections.unmodifiableList(values);
      }
      makeExtensionsImmutable();
    }
  }
  public ScanDetail(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker marker) {
    this(input, extensionRegistry);
  }
  
  public static final ScanDetail defaultInstance;
  public static ScanDetail getDefaultInstance() {
    return defaultInstance;
  }
  
  public ScanDetail getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  public int bitField0;
  // repeated bytes values = 1;
  public List<ByteString> values;
  public List<ByteString>
      getValuesList() {
    return values;
  }
  
  // optional bool active = 2;
  public boolean active;
  public boolean hasActive() {
    return ((bitField0 & 0x00000001) == 0x00000001);
  }
  public boolean getActive() {
    return active;
  }
  
  // optional bool hidden = 3;
  public boolean hidden;
  public boolean hasHidden() {
    return ((bitField0 & 0x00000002) == 0x00000002);
  }
  public boolean getHidden() {
    return hidden;
  }
  
  private void initFields() {
    values = Collections.emptyList();
    active = false;
    hidden = false;
  }
  public byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    
    // No field is required, so the check passes and its result is cached as 1.
    memoizedIsInitialized = 1;
    return true;
  }
  
  public void writeTo(CodedOutputStream output) throws IOException {
    getSerializedSize();
    for (int i = 0; i < values.size(); i++) {
      output.writeBytes(1, values.get(i));
    }
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      output.writeBool(2, active);
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      output.writeBool(3, hidden);
    }
  }
  
  public int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    {
      int dataSize = 0;
      for (int i = 0; i < values.size(); i++) {
        dataSize += CodedOutputStream
          .computeBytesSizeNoTag(values.get(i));
      }
      // Field 1's one-byte tag is counted once per element. For example, two 3-byte values give 2
      // × (1 length byte + 3) = 8 data bytes, plus 2 tag bytes, for 10 in all.
      size += dataSize;
      size += 1 * getValuesList().size();
    }
    // A set boolean adds 2 bytes: one tag byte and one value byte.
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeBoolSize(2, active);
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeBoolSize(3, hidden);
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  public static final long serialVersionUID = 0L;
  @Override
  public Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }
  
  public static Parser<ScanDetail> PARSER =
      new MessageParser18();
  public Parser<ScanDetail> getParserForType() {
    return PARSER;
  }
  
  public static ByteListMessageBuilder newBuilder() { return ByteListMessageBuilder.newBuilder(); }
  public ByteListMessageBuilder newBuilderForType() { return newBuilder(); }
  public static ByteListMessageBuilder builderFrom(ScanDetail prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public ByteListMessageBuilder toBuilder() { return builderFrom(this); }

  /**
   * These static accessors write fields directly and leave bitField0 alone, so presence has to be
   * set separately through setBitField0.
   */
  public static int setBitField0(ScanDetail message, int bitField0) {
    message.bitField0 = bitField0;
    return bitField0;
  }

  public static List setValues(ScanDetail message, List values) {
    message.values = values;
    return values;
  }

  public static boolean setActive(ScanDetail message, boolean active) {
    message.active = active;
    return active;
  }

  public static IOException passThrough(IOException e) {
    return e;
  }

  public static List getValues(ScanDetail message) {
    return message.values;
  }

  public static boolean setHidden(ScanDetail message, boolean hidden) {
    message.hidden = hidden;
    return hidden;
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is erased at run time, so the original exception propagates; the RuntimeException
    // return type only lets callers write throw sneakyThrow(e).
    throw (T) thrown;
  }
  
  static {
    // bitField0 stays 0, so the default instance reports neither boolean as present.
    defaultInstance = new ScanDetail(true);
    defaultInstance.initFields();
  }
}
