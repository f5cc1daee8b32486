/*
 * Defines a protobuf-lite message with two optional strings, title and url, and a repeated list of
 * nested ScanDetail messages. ScanRecord reads its items through ScanItem.PARSER, and each item
 * reads its details through ScanDetail.PARSER. The string fields are typed Object: parsing stores
 * a ByteString, initFields and the static setters can store a String, and the Bytes getters
 * convert on demand. Bits 1 and 2 of bitField0 mark title and url as present, while the list has
 * no bit and is written whenever it is non-empty.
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
import app.dendrite.parsers.MessageParser14;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ScanItem
    extends GeneratedMessageLite
    implements NamedBytesOrBuilder {
  // Use ScanItem.newBuilder() to construct.
  public ScanItem(GeneratedMessageLite.Builder builder) {
    super(builder);
  }
  public ScanItem(GeneratedMessageLite.Builder builder, ConstructorMarker marker) {
    this(builder);
  }
  public ScanItem(boolean noInit) {}

  // Reads the fields from the stream; unknown tags are handed to parseUnknownField.
  public ScanItem(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) {
    // String defaults and the shared empty list are set before reading, so absent fields keep
    // them.
    initFields();
    // Bit 4 here records that values was swapped for a fresh ArrayList during this parse.
    int mutableBitField0 = 0;
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tags 10 and 18 are fields 1 and 2, length-delimited; the raw bytes are stored as a
          // ByteString and are not decoded as UTF-8.
          case 10:
            bitField0 |= 0x00000001;
            title = input.readBytes();
            break;
          case 18:
            bitField0 |= 0x00000002;
            url = input.readBytes();
            break;
          // Tag 26 is field 3. Each occurrence parses one embedded ScanDetail with the same
          // extension registry and appends it in stream order.
          case 26:
            if ((mutableBitField0 & 0x00000004) != 0x00000004) {
              values = new ArrayList<ScanDetail>();
              mutableBitField0 |= 0x00000004;
            }
            values.add(input.readMessage(ScanDetail.PARSER, extensionRegistry));
            break;
          // Unknown fields are skipped, and skipField returns false on an end-group tag, which
          // ends the loop.
          default:
            if (!input.skipField(tag)) {
              done = true;
            }
            break;
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partial message, including any details read so far, is attached before the exception
      // leaves through sneakyThrow.
      e.setUnfinishedMessage(this);
      throw sneakyThrow(e);
    } catch (IOException e) {
      // Plain I/O failures are reported as InvalidProtocolBufferException with the same message.
      InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
      wrapped.setUnfinishedMessage(this);
      throw sneakyThrow(wrapped);
    } finally {
      // Runs even after a failure, so a list built during parsing is read-only afterwards.
      if ((mutableBitField0 & 0x00000004) == 0x00000004) {
        values = Collections.unmodifiableList(values);
      }
      makeExtensionsImmutable();
    }
  }
  public ScanItem(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker marker) {
    this(input, extensionRegistry);
  }
  
  public static final ScanItem defaultInstance;
  public static ScanItem getDefaultInstance() {
    return defaultInstance;
  }
  
  public ScanItem getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  public int bitField0;
  // optional string title = 1;
  public Object title;
  @Override
  public boolean hasTitle() {
    return ((bitField0 & 0x00000001) == 0x00000001);
  }
  @Override
  public ByteString
      getTitleBytes() {
    // title must hold a String or a ByteString, and anything else fails the cast. A String is converted
    // once and stored back in place.
    Object ref = title;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      title = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  
  // optional string url = 2;
  public Object url;
  @Override
  public boolean hasUrl() {
    return ((bitField0 & 0x00000002) == 0x00000002);
  }
  @Override
  public ByteString
      getUrlBytes() {
    // The same rule applies to url: String or ByteString only, converted once and cached.
    Object ref = url;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      url = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  
  // repeated .ScanDetail values = 3;
  public List<ScanDetail> values;
  
  /**
   * title and url start as empty Strings, so the first Bytes getter call on each replaces it with
   * a ByteString.
   */
  private void initFields() {
    title = "";
    url = "";
    values = Collections.emptyList();
  }
  public byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    
    // No field is required, so validation passes and the result is cached as 1.
    memoizedIsInitialized = 1;
    return true;
  }
  
  public void writeTo(CodedOutputStream output) throws IOException {
    // Caches this message's size and, through computeMessageSize, each ScanDetail's size, before
    // writeMessage reads them for length prefixes.
    getSerializedSize();
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, getTitleBytes());
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      output.writeBytes(2, getUrlBytes());
    }
    // Details are written in list order, each as tag 26, a length prefix and the detail's own
    // encoding.
    for (int i = 0; i < values.size(); i++) {
      output.writeMessage(3, values.get(i));
    }
  }
  
  public int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    // Going through the Bytes getters converts a String value here and stores it back, so writeTo
    // reuses the same ByteString.
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeBytesSize(1, getTitleBytes());
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeBytesSize(2, getUrlBytes());
    }
    // Each detail adds a tag, a length varint and its body. For example, a detail holding only
    // active = true has a 2-byte body and adds 1 + 1 + 2 = 4 bytes.
    for (int i = 0; i < values.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(3, values.get(i));
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  public static final long serialVersionUID = 0L;
  @Override
  public Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }
  
  public static Parser<ScanItem> PARSER =
      new MessageParser14();
  public Parser<ScanItem> getParserForType() {
    return PARSER;
  }
  
  public static ItemBuilder newBuilder() { return ItemBuilder.create(); }
  public ItemBuilder newBuilderForType() { return newBuilder(); }
  public static ItemBuilder builderFrom(ScanItem prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public ItemBuilder toBuilder() { return builderFrom(this); }

  /**
   * These static accessors read and write fields directly, and none of the setters touch
   * bitField0.
   */
  public static int setBitField0(ScanItem message, int bitField0) {
    message.bitField0 = bitField0;
    return bitField0;
  }

  public static Object setTitle(ScanItem message, Object title) {
    message.title = title;
    return title;
  }

  public static List setValues(ScanItem message, List values) {
    message.values = values;
    return values;
  }

  public static IOException passThrough(IOException e) {
    return e;
  }

  public static Object getTitle(ScanItem message) {
    return message.title;
  }

  public static Object setUrl(ScanItem message, Object url) {
    message.url = url;
    return url;
  }

  public static Object getUrl(ScanItem message) {
    return message.url;
  }

  public static List getValues(ScanItem message) {
    return message.values;
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The erased cast rethrows the original exception object unchanged.
    throw (T) thrown;
  }
  
  static {
    // With bitField0 at 0, the default instance reports neither title nor url as present.
    defaultInstance = new ScanItem(true);
    defaultInstance.initFields();
  }
}
