/*
 * Implements a protocol buffer message with an optional bytes field 1 (name_) and an optional bool
 * field 2 (enabled_), each tracked by a presence bit in bitField0_. The stream constructor sets a
 * field's bit when it reads that field's tag. writeTo and getSerializedSize emit only fields whose
 * bit is set, so a value assigned without its bit stays off the wire. name_ may hold a String or a
 * ByteString, and getFirst converts and caches the ByteString. Unknown tags are kept and written
 * back after the known fields.
 */
package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import app.proto.AccessPointDescriptors;
import app.proto.OuiListParser;

import java.io.IOException;
import java.io.ObjectStreamException;

public final class NamedFlagMessage extends
        GeneratedMessage implements
        MultiFlagOrBuilder {
  /**
   * Use NamedFlagMessage.newBuilder() to construct.
   */
  public NamedFlagMessage(GeneratedMessage.Builder<?> builder) {
    super(builder);
    // Keeps the builder's unknown fields so writeTo can emit them.
    this.unknownFields = builder.getUnknownFields();
  }
  public NamedFlagMessage(GeneratedMessage.Builder<?> builder, AccessPointDescriptors marker) {
    this(builder);
  }
  /**
   * Leaves name_ null and enabled_ false until initFields runs, which the static block does for
   * the default instance.
   */
  public NamedFlagMessage(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  public static final NamedFlagMessage defaultInstance;
  public static NamedFlagMessage getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public NamedFlagMessage getDefaultInstanceForType() {
    return defaultInstance;
  }

  public final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  public NamedFlagMessage(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    // Applies the initFields defaults first, so fields missing from the input keep them and their
    // presence bits stay clear.
    initFields();
    UnknownFieldSet.Builder unknownFields =
            UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            if (!parseUnknownField(input, unknownFields,
                    extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 10 is field 1 with wire type 2 (1 << 3 | 2); the bytes are stored as a ByteString.
          // A repeated tag overwrites the earlier value.
          case 10: {
            bitField0_ |= 0x00000001;
            name_ = input.readBytes();
            break;
          }
          // Tag 16 is field 2 with varint wire type 0 (2 << 3 | 0); a repeated tag again keeps the
          // last value.
          case 16: {
            bitField0_ |= 0x00000002;
            enabled_ = input.readBool();
            break;
          }
        }
      }
    } catch (final InvalidProtocolBufferException e) {
      // The partial message keeps whatever fields and presence bits were set before the failure.
      e.setUnfinishedMessage(this);
      throw e;
    } catch (final IOException e) {
      InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(
              e.getMessage());
      wrapped.setUnfinishedMessage(this);
      throw wrapped;
    } finally {
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public NamedFlagMessage(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry,
          AccessPointDescriptors marker)
          throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  @Override
  public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    GeneratedMessage.FieldAccessorTable table = AccessPointProto.getNamedFlagMessageFieldAccessorTable();
    table.ensureFieldAccessorsInitialized(NamedFlagMessage.class, NamedFlagMessageBuilder.class);
    return table;
  }

  public static Parser<NamedFlagMessage> PARSER = new OuiListParser();

  @Override
  public Parser<NamedFlagMessage> getParserForType() {
    return PARSER;
  }

  /**
   * Presence bits: 0x1 for name_, 0x2 for enabled_. A field counts as present only when its bit is
   * set, whatever its value.
   */
  public int bitField0_;
  /**
   * name_ holds either a String or a ByteString. getFirst replaces a String with its converted
   * value, so the type can change after any read.
   */
  public Object name_;
  @Override
  public boolean hasFirst() {
    // Tests the presence bit only, so a name read from the stream with zero length still reports
    // true.
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * Converts a cached String value to its byte form on first access.
   */
  @Override
  public ByteString getFirst() {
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

  public boolean enabled_;
  @Override
  public boolean hasSecond() {
    // Reports presence of field 2, while hasThird returns the stored value; a message that read
    // enabled as false gives hasSecond true and hasThird false.
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  @Override
  public boolean hasThird() {
    return enabled_;
  }

  private void initFields() {
    name_ = "";
    enabled_ = false;
  }
  /**
   * -1 means not computed; with no required fields the first call always stores 1.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fills the size cache before writing.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // getFirst may swap a String name_ for its ByteString here, so writing can change the
      // field's stored type.
      output.writeBytes(1, getFirst());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeBool(2, enabled_);
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * -1 means not computed; once cached, later changes through the static setters are not
   * reflected.
   */
  public int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeBytesSize(1, getFirst());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      // A bool costs one tag byte and one value byte, so this adds 2; a 5-byte name above adds 1
      // tag + 1 length + 5 = 7.
      size += CodedOutputStream
        .computeBoolSize(2, enabled_);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  public static final long serialVersionUID = 0L;
  @Override
  public Object writeReplace()
          throws ObjectStreamException {
    return super.writeReplace();
  }

  // Static field accessors.
  public static int setBitField(NamedFlagMessage message, int bitField) {
    // Overwrites both presence bits at once: 0x3 marks both fields present, 0 makes writeTo skip
    // both.
    message.bitField0_ = bitField;
    return bitField;
  }

  public static Object setName(NamedFlagMessage message, Object name) {
    // Any Object is accepted here, but getFirst casts anything that is not a String to ByteString.
    message.name_ = name;
    return name;
  }

  public static boolean setEnabled(NamedFlagMessage message, boolean enabled) {
    // Sets only the value; without bit 0x2 in bitField0_ the field is not serialized.
    message.enabled_ = enabled;
    return enabled;
  }

  public static Object getName(NamedFlagMessage message) {
    // Returns name_ as stored, String or ByteString, without the conversion that getFirst
    // performs.
    return message.name_;
  }

  public static IOException asIoException(IOException e) {
    return e;
  }

  public static boolean isAlwaysUseFieldBuilders() {
    return GeneratedMessage.alwaysUseFieldBuilders;
  }

  public static NamedFlagMessageBuilder newBuilder() { return NamedFlagMessageBuilder.create(); }
  @Override
  public NamedFlagMessageBuilder newBuilderForType() { return newBuilder(); }
  public static NamedFlagMessageBuilder newBuilder(NamedFlagMessage prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public NamedFlagMessageBuilder toBuilderImpl() { return newBuilder(this); }

  public Message.Builder toBuilder() {
    return toBuilderImpl();
  }

  @Override
  public NamedFlagMessageBuilder newBuilderForType(
          GeneratedMessage.BuilderParent parent) {
    NamedFlagMessageBuilder builder = new NamedFlagMessageBuilder(parent, null);
    return builder;
  }
  static {
    // Built without initFields and then initialised, so the default instance holds the initFields
    // values with both bits clear.
    defaultInstance = new NamedFlagMessage(true);
    defaultInstance.initFields();
  }

    // Accessors named after the descriptor fields, for the field accessor table.
    public boolean getEnabled() {
        return this.enabled_;
    }

    public boolean hasEnabled() {
        // Same presence test as hasSecond.
        return (this.bitField0_ & 0x00000002) == 0x00000002;
    }
}
