/*
 * Holds a protocol buffer message of six optional length-delimited fields, numbered 1 to 6, each
 * kept as an Object that is either a String or a ByteString. The stream constructor reads tags
 * until end of input, stores each known field as raw bytes, sets its presence bit in bitField0,
 * and sends every other tag to the unknown-field set. The get accessors convert a String to UTF-8
 * bytes on first use and cache the result in the field. getSerializedSize and writeTo emit only
 * fields whose presence bit is set, followed by the unknown fields, and the size is computed once
 * and cached.
 */
package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import app.proto.AccessPointDescriptors;
import app.proto.ProtoParser04;

import java.io.IOException;
import java.io.ObjectStreamException;

public final class Entry2 extends GeneratedMessage
  implements Entry2OrBuilder {

  public static final long serialVersionUID = 0L;

  /**
   * EntryList3 parses its nested entries with this parser. It is a non-final static, so
   * reassigning it changes how every later nested read parses.
   */
  public static Parser<Entry2> PARSER = new ProtoParser04();
  public static final Entry2 DEFAULT_INSTANCE;

  static {
    // The boolean constructor skips initFields, so the default instance gets its empty-string
    // fields from the explicit call that follows. With no presence bit set, it serializes to only
    // its empty unknown-field set.
    DEFAULT_INSTANCE = new Entry2(true);
    DEFAULT_INSTANCE.initFields();
  }

  /**
   * Caches for isInitialized and getSerializedSize, where -1 means not yet computed.
   */
  public byte memoizedIsInitialized = -1;
  public int memoizedSerializedSize = -1;

  public final UnknownFieldSet unknownFields;

  /**
   * Presence bits are 1 for name, 2 for url, 4 for mimeType, 8 for hash, 16 for label and 32 for
   * detail, matching field numbers 1 to 6. A value is written only when its bit is set, so an
   * empty value with its bit set still goes on the wire.
   */
  public int bitField0;
  /**
   * Each of these holds a String (from initFields) or a ByteString (after parsing or a get
   * accessor). The static setters accept any Object, but the getters cast anything that is not a
   * String to ByteString.
   */
  public Object name;
  public Object url;
  public Object mimeType;
  public Object hash;
  public Object label;
  public Object detail;

  public Entry2(boolean whatsThis) {
    unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  public Entry2(CodedInputStream input,
      ExtensionRegistryLite extensionRegistry,
      AccessPointDescriptors garbage)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  public Entry2(CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Fields start as empty strings, so a field absent from the input reads back as empty rather
    // than null.
    initFields();
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
        boolean done = false;
        while (!done) {
          try {
            int tag = input.readTag();
            // Each tag is the field number shifted left by three plus wire type 2 for
            // length-delimited data, so 10 is field 1, 18 is field 2, and so on up to 50 for field
            // 6. Tag 0 means end of input. The default label is listed first, but Java matches
            // case labels by value, so these tags still reach their own branches.
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // The field is kept in the unknown-field builder, and a false result, returned for
                // an end-group tag, ends this message.
                if (!parseUnknownField(input, unknownFields,
                    extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
              case 10: {
                bitField0 |= 1;
                // A repeated tag overwrites the earlier value, and the bit stays set.
                name = input.readBytes();
                break;
              }
              case 18: {
                bitField0 |= 2;
                url = input.readBytes();
                break;
              }
              case 26: {
                bitField0 |= 4;
                mimeType = input.readBytes();
                break;
              }
              case 34: {
                bitField0 |= 8;
                hash = input.readBytes();
                break;
              }
              case 42: {
                bitField0 |= 16;
                label = input.readBytes();
                break;
              }
              case 50: {
                bitField0 |= 32;
                detail = input.readBytes();
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so a caller can see what was read before the
            // failure. Any other IOException is wrapped the same way.
            throw e.setUnfinishedMessage(this);
          } catch (IOException e) {
            throw new InvalidProtocolBufferException(
                e.getMessage()).setUnfinishedMessage(this);
          }
        }
    } finally {
      // Runs on success and failure alike, so even a partial message carries the unknown fields
      // read so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  /**
   * initFields is not called here, so name through detail stay null and bitField0 stays zero
   * unless they are assigned, for instance through the static setters below.
   */
  public Entry2(GeneratedMessage.Builder<?> builder) {
    super(builder);
    unknownFields = builder.getUnknownFields();
  }

  public Entry2(GeneratedMessage.Builder<?> builder,
      AccessPointDescriptors garbage) {
    this(builder);
  }

  @Override
  public FieldAccessorTable internalGetFieldAccessorTable() {
    // Binds the table's accessors to this class and EntryBuilder2 before reflective field access
    // uses them.
    FieldAccessorTable table = AccessPointProto.getEntry2FieldAccessorTable();
    table.ensureFieldAccessorsInitialized(Entry2.class, EntryBuilder2.class);
    return table;
  }

  @Override
  public EntryBuilder2 newBuilderForType(GeneratedMessage.BuilderParent parent) {
    return new EntryBuilder2(parent, null);
  }

  // ===============================================================
  // utility
  public static Entry2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public Entry2 getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public EntryBuilder2 newBuilderForType() {
    return newBuilder();
  }

  public static EntryBuilder2 newBuilder() {
    return EntryBuilder2.create();
  }

  public static EntryBuilder2 newBuilder(Entry2 prototype) {
    // Starts from an empty builder and merges the prototype's fields into it.
    return newBuilder().mergeFrom(prototype);
  }

  public EntryBuilder2 toBuilderImpl() {
    return newBuilder(this);
  }

  public Message.Builder toBuilder() {
    return toBuilderImpl();
  }

  // static field accessors
  public static int setBitField0(Entry2 message, int bitField0) {
    message.bitField0 = bitField0;
    return bitField0;
  }

  public static Object setName(Entry2 message, Object name) {
    message.name = name;
    return name;
  }

  public static Object getName(Entry2 message) {
    return message.name;
  }

  public static Object setUrl(Entry2 message, Object url) {
    message.url = url;
    return url;
  }

  public static Object getUrl(Entry2 message) {
    return message.url;
  }

  public static Object setMimeType(Entry2 message, Object mimeType) {
    message.mimeType = mimeType;
    return mimeType;
  }

  public static Object getMimeType(Entry2 message) {
    return message.mimeType;
  }

  public static Object setHash(Entry2 message, Object hash) {
    message.hash = hash;
    return hash;
  }

  public static Object getHash(Entry2 message) {
    return message.hash;
  }

  public static Object setLabel(Entry2 message, Object label) {
    message.label = label;
    return label;
  }

  public static Object getLabel(Entry2 message) {
    return message.label;
  }

  public static Object setDetail(Entry2 message, Object detail) {
    message.detail = detail;
    return detail;
  }

  public static Object getDetail(Entry2 message) {
    return message.detail;
  }

  public static boolean isFieldBuilderForced() {
    return GeneratedMessage.alwaysUseFieldBuilders;
  }

  private void initFields() {

    name = "";
    url = "";
    mimeType = "";
    hash = "";
    label = "";
    detail = "";
  }

  // ===============================================================
  // get accessors
  @Override
  public boolean hasFirst() {
    return (bitField0 & 1) == 1;
  }

  @Override
  public ByteString getFirst() {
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

  /**
   * The second through sixth accessors repeat the first pair's pattern for url, mimeType, hash,
   * label and detail, testing bits 2, 4, 8, 16 and 32.
   */
  @Override
  public boolean hasSecond() {
    return (bitField0 & 2) == 2;
  }

  @Override
  public ByteString getSecond() {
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

  @Override
  public boolean hasThird() {
    return (bitField0 & 4) == 4;
  }

  @Override
  public ByteString getThird() {
    Object ref = mimeType;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      mimeType = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  @Override
  public boolean hasFourth() {
    return (bitField0 & 8) == 8;
  }

  @Override
  public ByteString getFourth() {
    Object ref = hash;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      hash = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  @Override
  public boolean hasFifth() {
    return (bitField0 & 16) == 16;
  }

  @Override
  public ByteString getFifth() {
    Object ref = label;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      label = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  @Override
  public boolean hasSixth() {
    return (bitField0 & 32) == 32;
  }

  @Override
  public ByteString getSixth() {
    Object ref = detail;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      detail = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  @Override
  public Parser<Entry2> getParserForType() {
    return PARSER;
  }

  @Override
  public int getSerializedSize() {
    // Returns the cached size when one is stored, since -1 marks it as not yet computed.
    int size = memoizedSerializedSize;
    if (size != -1)
      return size;

    size = 0;
    if (((bitField0 & 1) == 1)) {
      // computeBytesSize counts the one-byte tag, a varint length and the bytes. A 5-byte name
      // gives 1 + 1 + 5 = 7, and a 200-byte one gives 1 + 2 + 200 = 203.
      size += com.google.protobuf.CodedOutputStream.computeBytesSize(1, getFirst());
    }
    if (((bitField0 & 2) == 2)) {
      size += com.google.protobuf.CodedOutputStream.computeBytesSize(2, getSecond());
    }
    if (((bitField0 & 4) == 4)) {
      size += com.google.protobuf.CodedOutputStream.computeBytesSize(3, getThird());
    }
    if (((bitField0 & 8) == 8)) {
      size += com.google.protobuf.CodedOutputStream.computeBytesSize(4, getFourth());
    }
    if (((bitField0 & 16) == 16)) {
      size += com.google.protobuf.CodedOutputStream.computeBytesSize(5, getFifth());
    }
    if (((bitField0 & 32) == 32)) {
      size += com.google.protobuf.CodedOutputStream.computeBytesSize(6, getSixth());
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  // isInitialized

  @Override
  public final boolean isInitialized() {
    // No field is required, so the first call records 1 and returns true.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1)
      return true;
    if (isInitialized == 0)
      return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public Object writeReplace() throws ObjectStreamException {
    return super.writeReplace();
  }

  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
      throws IOException {
    // Fills the size cache before writing, and the returned value is not used here.
    getSerializedSize();

    // Fields are written in field-number order, each guarded separately. checkIOException_ returns
    // the same exception, so the first write failure propagates unchanged and later fields are not
    // written.
    try {
      if (((bitField0 & 1) == 1)) {
        output.writeBytes(1, getFirst());
      }
    } catch (IOException e) {
      throw checkIOException_(e);
    }try {
      if (((bitField0 & 2) == 2)) {
        output.writeBytes(2, getSecond());
      }
    } catch (IOException e) {
      throw checkIOException_(e);
    }try {
      if (((bitField0 & 4) == 4)) {
        output.writeBytes(3, getThird());
      }
    } catch (IOException e) {
      throw checkIOException_(e);
    }try {
      if (((bitField0 & 8) == 8)) {
        output.writeBytes(4, getFourth());
      }
    } catch (IOException e) {
      throw checkIOException_(e);
    }try {
      if (((bitField0 & 16) == 16)) {
        output.writeBytes(5, getFifth());
      }
    } catch (IOException e) {
      throw checkIOException_(e);
    }try {
      if (((bitField0 & 32) == 32)) {
        output.writeBytes(6, getSixth());
      }
    } catch (IOException e) {
      throw checkIOException_(e);
    }
    // Unknown fields kept from parsing are written last, after all known fields.
    getUnknownFields().writeTo(output);
  }

  // hands the exception back unchanged so that callers can rethrow it
  public static IOException checkIOException_(IOException e) {
    return e;
  }

}
