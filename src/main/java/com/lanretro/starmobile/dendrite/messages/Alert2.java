package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import app.dendrite.parsers.ConstructorMarker;
import app.dendrite.parsers.MessageParser06;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.ObjectStreamException;

/**
 * Message with three optional fields. Presence of each is one bit of bitField0_: 0x1 type, 0x2
 * name, 0x4 description.
 */
public  final class Alert2 extends
    GeneratedMessage implements
    SignatureOrBuilder {
  public static final long serialVersionUID = 0L;
  // Use Alert2.newBuilder() to construct.
  public Alert2(GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  public Alert2(GeneratedMessage.Builder builder, ConstructorMarker marker) {
    this(builder);
  }
  public Alert2(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  public static final Alert2 DEFAULT_INSTANCE;
  static {
    // The noInit constructor skips field setup, so initFields must run here or the default
    // instance would hold null fields.
    DEFAULT_INSTANCE = new Alert2(true);
    DEFAULT_INSTANCE.initFields();
  }

  public static Alert2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public Alert2 getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  public final UnknownFieldSet unknownFields;
  // Special fields.
  @Override
  public final UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  public Alert2(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Defaults are set before reading, so fields missing from the input keep type Process and
    // empty strings.
    initFields();
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        try {
          // Each tag is (field number << 3) | wire type. For example, 8 = (1 << 3) | 0 is field 1
          // as a varint, and 18 and 26 are fields 2 and 3 as length-delimited. Tag 0 ends the
          // input.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Unrecognised tags are kept in unknownFields so they are written back out; a false
              // return ends the loop.
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 8: {
              int rawValue = input.readRawVarint32();
              DendriteEnum07 value = DendriteEnum07.valueOf(rawValue);
              // A number with no DendriteEnum07 constant is not dropped. It goes to the unknown
              // fields under field 1, the has-bit stays clear, and type keeps its default.
              if (value == null) {
                unknownFields.mergeVarintField(1, rawValue);
              } else {
                bitField0_ |= 0x00000001;
                type_ = value;
              }
              break;
            }
            case 18: {
              bitField0_ |= 0x00000002;
              name_ = input.readBytes();
              break;
            }
            case 26: {
              bitField0_ |= 0x00000004;
              description_ = input.readBytes();
              break;
            }
          }
        }
        catch (InvalidProtocolBufferException e) {
          // The partly read message rides on the exception so callers can see what was parsed
          // before the failure.
          e.setUnfinishedMessage(this);
          throw e;
        } catch (IOException e) {
          // Other I/O errors are rethrown as InvalidProtocolBufferException, so the constructor
          // has a single failure type.
          InvalidProtocolBufferException wrapped =
              new InvalidProtocolBufferException(e.getMessage());
          wrapped.setUnfinishedMessage(this);
          throw wrapped;
        }
      }
    } finally {
      // Runs on failure too, so the partial message attached to the exception still carries its
      // unknown fields.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public Alert2(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry,
      ConstructorMarker marker)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  /**
   * Replaces the whole presence word rather than one bit. For example, 0x5 marks type and
   * description present and name absent.
   */
  public static int setBitField(Alert2 message, int bitField) {
    message.bitField0_ = bitField;
    return bitField;
  }

  public static DendriteEnum07 setType(Alert2 message, DendriteEnum07 type) {
    message.type_ = type;
    return type;
  }

  public static Object setName(Alert2 message, Object name) {
    message.name_ = name;
    return name;
  }

  public static Object getName(Alert2 message) {
    return message.name_;
  }

  public static Object setDescription(Alert2 message, Object description) {
    message.description_ = description;
    return description;
  }

  public static Object getDescription(Alert2 message) {
    return message.description_;
  }

  // Returns the given exception unchanged.
  public static IOException passThrough(IOException e) {
    return e;
  }

  public static boolean alwaysUseFieldBuilders() {
    return GeneratedMessage.alwaysUseFieldBuilders;
  }

  @Override
  public GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    GeneratedMessage.FieldAccessorTable table = DendriteDescriptors.getMessageTable19();
    table.ensureFieldAccessorsInitialized(Alert2.class, Alert2Builder.class);
    return table;
  }

  public static Parser<Alert2> PARSER =
      new MessageParser06();
  @Override
  public Parser<Alert2> getParserForType() {
    return PARSER;
  }

  public int bitField0_;
  // optional DendriteEnum07 type = 1;
  public DendriteEnum07 type_;
  /**
   * <code>optional DendriteEnum07 type = 1;</code>
   */
  @Override
  public boolean isReady() {
    // Reports presence only; when unset, getOptions still returns the default Process.
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * <code>optional DendriteEnum07 type = 1;</code>
   */
  @Override
  public DendriteEnum07 getOptions() {
    return type_;
  }

  // optional string name = 2;
  public Object name_;
  /**
   * <code>optional string name = 2;</code>
   */
  @Override
  public boolean isLocked() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * <code>optional string name = 2;</code>
   */
  @Override
  public String getSource() {
    // name_ holds either a String or raw bytes as ByteString. The decoded String is cached only when isValidUtf8()
    // holds; otherwise the bytes stay and every call decodes again.
    Object ref = name_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        name_ = s;
      }
      return s;
    }
  }
  /**
   * <code>optional string name = 2;</code>
   */
  @Override
  public ByteString
      getSourceBytes() {
    // Swaps a stored String for its encoded bytes, so later writes and size checks reuse them.
    Object ref = name_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      name_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  // optional string description = 3;
  public Object description_;
  /**
   * <code>optional string description = 3;</code>
   */
  @Override
  public boolean isValid() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  /**
   * <code>optional string description = 3;</code>
   */
  @Override
  public String getTarget() {
    // Same String-or-bytes caching as getSource, for description_.
    Object ref = description_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        description_ = s;
      }
      return s;
    }
  }
  /**
   * <code>optional string description = 3;</code>
   */
  @Override
  public ByteString
      getTargetBytes() {
    // Same encode-and-cache step as getSourceBytes.
    Object ref = description_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      description_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  private void initFields() {
    type_ = DendriteEnum07.Process;
    name_ = "";
    description_ = "";
  }
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    // There are no required fields, so the check always ends true and the byte caches it as 1.
    if (isInitialized != -1) return isInitialized == 1;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Sizes are computed and memoized before any byte is written. The cache is never reset, so
    // fields changed through the static setters afterwards leave a stale size.
    getSerializedSize();
    // Only fields whose has-bit is set are written, in field-number order, with unknown fields
    // last. These tests must match those in getSerializedSize.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeEnum(1, type_.getNumber());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeBytes(2, getSourceBytes());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeBytes(3, getTargetBytes());
    }
    getUnknownFields().writeTo(output);
  }

  public int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    // -1 means not yet computed; any other value is returned as is.
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeEnumSize(1, type_.getNumber());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeBytesSize(2, getSourceBytes());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeBytesSize(3, getTargetBytes());
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  public Object writeReplace()
      throws ObjectStreamException {
    return super.writeReplace();
  }

  public static Alert2Builder newBuilder() { return Alert2Builder.create(); }
  @Override
  public Alert2Builder newBuilderForType() { return newBuilder(); }
  public static Alert2Builder newBuilder(Alert2 prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public Alert2Builder toAlert2Builder() { return newBuilder(this); }
  public Message.Builder toBuilder() { return toAlert2Builder(); }

  @Override
  public Alert2Builder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    Alert2Builder builder = new Alert2Builder(parent, null);
    return builder;
  }

}
