/*
 * Defines a protobuf-lite message with an optional 64-bit timestamp, an optional string name and a
 * repeated list of ScanItem messages, each of which carries its own ScanDetail list. The stream
 * constructor decodes all three levels through the nested PARSER fields, and writeTo encodes them
 * back. writeTo calls getSerializedSize first, so the size of every level is cached before length
 * prefixes are written. Bits 1 and 2 of bitField0 mark timestamp and name as present, and items
 * are written whenever the list is non-empty.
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
import app.dendrite.parsers.MessageParser12;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ScanRecord
    extends GeneratedMessageLite
    implements LongBytesOrBuilder {
  // Use ScanRecord.newBuilder() to construct.
  public ScanRecord(GeneratedMessageLite.Builder builder) {
    super(builder);
  }
  public ScanRecord(GeneratedMessageLite.Builder builder, ConstructorMarker marker) {
    this(builder);
  }
  /**
   * Leaves fields at Java zero values; the static block follows it with initFields for the default
   * instance.
   */
  public ScanRecord(boolean noInit) {}

  // Reads the fields from the stream; unknown tags are handed to parseUnknownField.
  public ScanRecord(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) {
    // Defaults come first: timestamp 0, name an empty String, and the shared empty list.
    initFields();
    // Bit 4 records that items was replaced by a fresh ArrayList during this parse.
    int mutableBitField0 = 0;
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 8 is field 1 as a varint. readRawVarint64 keeps all 64 bits, so a value written by
          // writeUInt64 reads back as the same long, negative values included.
          case 8:
            bitField0 |= 0x00000001;
            timestamp = input.readRawVarint64();
            break;
          // Tag 18 is field 2, kept as raw bytes in a ByteString rather than decoded to a String.
          case 18:
            bitField0 |= 0x00000002;
            name = input.readBytes();
            break;
          // Tag 26 is field 3. Each occurrence parses a whole ScanItem, including its nested
          // details, and appends it in stream order.
          case 26:
            if ((mutableBitField0 & 0x00000004) != 0x00000004) {
              items = new ArrayList<ScanItem>();
              mutableBitField0 |= 0x00000004;
            }
            items.add(input.readMessage(ScanItem.PARSER, extensionRegistry));
            break;
          // Unknown tags are skipped, and an end-group tag makes skipField return false, which
          // ends the loop.
          default:
            if (!input.skipField(tag)) {
              done = true;
            }
            break;
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partial record, with any items read so far, before sneakyThrow rethrows past
      // the undeclared constructor.
      e.setUnfinishedMessage(this);
      throw sneakyThrow(e);
    } catch (IOException e) {
      // Other I/O errors are rewrapped with the same message as InvalidProtocolBufferException.
      InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
      wrapped.setUnfinishedMessage(this);
      throw sneakyThrow(wrapped);
    } finally {
      // Runs even on failure, so a list built during parsing ends up read-only.
      if ((mutableBitField0 & 0x00000004) == 0x00000004) {
        items = Collections.unmodifiableList(items);
      }
      makeExtensionsImmutable();
    }
  }
  public ScanRecord(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker marker) {
    this(input, extensionRegistry);
  }
  
  public static final ScanRecord defaultInstance;
  public static ScanRecord getDefaultInstance() {
    return defaultInstance;
  }
  
  public ScanRecord getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  public int bitField0;
  // optional 64-bit timestamp, field 1
  public long timestamp;
  @Override
  public boolean hasTimestamp() {
    return ((bitField0 & 0x00000001) == 0x00000001);
  }
  @Override
  public long getTimestamp() {
    return timestamp;
  }
  
  // optional string name = 2;
  public Object name;
  @Override
  public boolean hasName() {
    return ((bitField0 & 0x00000002) == 0x00000002);
  }
  @Override
  public ByteString
      getNameBytes() {
    // name must hold a String or a ByteString, and anything else fails the cast. A String is converted
    // once and stored back, so later calls return the same object.
    Object ref = name;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      name = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  
  // repeated .ScanItem items = 3;
  public List<ScanItem> items;
  
  private void initFields() {
    timestamp = 0L;
    name = "";
    items = Collections.emptyList();
  }
  public byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    
    // No field is required, so validation passes and the result is cached as 1.
    memoizedIsInitialized = 1;
    return true;
  }
  
  public void writeTo(CodedOutputStream output) throws java.io.IOException {
    getSerializedSize();
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      // Writes the timestamp as an unsigned varint, the same encoding the constructor reads.
      output.writeUInt64(1, timestamp);
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      output.writeBytes(2, getNameBytes());
    }
    for (int i = 0; i < items.size(); i++) {
      output.writeMessage(3, items.get(i));
    }
  }
  
  public int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    // The varint length depends on the value. For example, timestamp 300 takes 2 bytes plus 1 tag
    // byte, 3 in all, while any negative value takes 10 bytes plus the tag.
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeUInt64Size(1, timestamp);
    }
    // getNameBytes converts a String name once and stores the result back, so writeTo sees the
    // same ByteString.
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeBytesSize(2, getNameBytes());
    }
    // Each item adds a tag, a length varint and its own cached size.
    for (int i = 0; i < items.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(3, items.get(i));
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  public static final long serialVersionUID = 0L;
  @Override
  public Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }
  
  public static Parser<ScanRecord> PARSER =
      new MessageParser12();
  public Parser<ScanRecord> getParserForType() {
    return PARSER;
  }
  
  public static BatchBuilder newBuilder() { return BatchBuilder.create(); }
  public BatchBuilder newBuilderForType() { return newBuilder(); }
  public static BatchBuilder builderFrom(ScanRecord prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public BatchBuilder toBuilder() { return builderFrom(this); }

  /**
   * These static accessors touch fields directly and never set presence bits, which setBitField0
   * alone controls.
   */
  public static int setBitField0(ScanRecord message, int bitField0) {
    message.bitField0 = bitField0;
    return bitField0;
  }

  public static long setTimestamp(ScanRecord message, long timestamp) {
    message.timestamp = timestamp;
    return timestamp;
  }

  public static Object setName(ScanRecord message, Object name) {
    message.name = name;
    return name;
  }

  public static List setItems(ScanRecord message, List items) {
    message.items = items;
    return items;
  }

  public static IOException passThrough(IOException e) {
    return e;
  }

  public static Object getName(ScanRecord message) {
    return message.name;
  }

  public static List getItems(ScanRecord message) {
    return message.items;
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The erased cast rethrows the original exception object unchanged.
    throw (T) thrown;
  }
  
  static {
    // bitField0 stays 0, so the default instance reports neither timestamp nor name as present.
    defaultInstance = new ScanRecord(true);
    defaultInstance.initFields();
  }
}
