package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import app.dendrite.parsers.ConstructorMarker;
import app.dendrite.parsers.MessageParser19;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Message with two optional string fields: id is field 1 and description is field 2. A bit in
 * bitField0_ marks each field that was set, and only marked fields are written.
 */
public final class NamedValue extends GeneratedMessage implements ResponseOrBuilder {
  public NamedValue(GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }

  public NamedValue(GeneratedMessage.Builder builder, ConstructorMarker marker) {
    this(builder);
  }

  /**
   * The static block uses this for the default instance. Both fields stay null until initFields
   * runs.
   */
  public NamedValue(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  public static final NamedValue defaultInstance;

  public static NamedValue getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public NamedValue getDefaultInstanceForType() {
    return defaultInstance;
  }

  public final UnknownFieldSet unknownFields;

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  /**
   * Reads fields until tag 0 or until unknown-field handling returns false. If a field appears
   * twice, the last value wins.
   */
  public NamedValue(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    initFields();
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        try {
          int tag = input.readTag();
          switch (tag) {
            // Tag 0 ends the message.
            case 0:
              done = true;
              break;
            default: {
              // Tags not listed here go to unknown-field handling. A false return stops the loop,
              // just as tag 0 does.
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 10 is field 1 with the length-delimited wire type: (1 << 3) | 2 = 10.
            case 10: {
              bitField0_ |= 0x00000001;
              id = input.readBytes();
              break;
            }
            // Tag 18 is field 2, also length-delimited: (2 << 3) | 2 = 18.
            case 18: {
              bitField0_ |= 0x00000002;
              description = input.readBytes();
              break;
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // The exception is given this partly parsed message before it propagates.
          e.setUnfinishedMessage(this);
          throw e;
        } catch (java.io.IOException e) {
          // Other I/O failures are rethrown as InvalidProtocolBufferException, so callers see a
          // single exception type.
          InvalidProtocolBufferException wrapped =
              new InvalidProtocolBufferException(e.getMessage());
          wrapped.setUnfinishedMessage(this);
          throw wrapped;
        }
      }
    } finally {
      // This runs on failure as well, so the partly parsed message still gets its unknownFields.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public NamedValue(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry,
      ConstructorMarker marker)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  public static Parser<NamedValue> parser =
      new MessageParser19();

  @Override
  public Parser<NamedValue> getParserForType() {
    return parser;
  }

  public int bitField0_;
  // optional string, field 1
  public Object id;

  @Override
  public boolean hasOwner() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  @Override
  public ByteString getOwnerBytes() {
    // The converted value is stored back into id, so later calls skip the conversion. The field
    // may therefore hold either a String or a ByteString.
    Object ref = id;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      id = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  // optional string, field 2
  public Object description;

  @Override
  public boolean hasRegion() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }

  @Override
  public ByteString getRegionBytes() {
    // Same conversion and caching as getOwnerBytes, applied to description.
    Object ref = description;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      description = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * A field that was never set reads as an empty string, and its presence bit stays clear.
   */
  private void initFields() {
    id = "";
    description = "";
  }

  public byte memoizedIsInitialized = -1;

  @Override
  public final boolean isInitialized() {
    // -1 means not yet computed. Only 1 is ever stored, so this always returns true.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) {
      return isInitialized == 1;
    }

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Called only to fill memoizedSerializedSize before writing.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, getOwnerBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeBytes(2, getRegionBytes());
    }
    getUnknownFields().writeTo(output);
  }

  public int memoizedSerializedSize = -1;

  @Override
  public int getSerializedSize() {
    // -1 marks that no size is cached. Once computed, the size reflects the fields at that moment.
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeBytesSize(1, getOwnerBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeBytesSize(2, getRegionBytes());
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  public static final long serialVersionUID = 0L;
  @Override
  public Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static NamedValueBuilder newBuilder() { return NamedValueBuilder.create(); }
  @Override
  public NamedValueBuilder newBuilderForType() { return newBuilder(); }
  public static NamedValueBuilder newBuilder(NamedValue prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public NamedValueBuilder toBuilderInstance() { return newBuilder(this); }

  public Message.Builder toBuilder() { return toBuilderInstance(); }

  @Override
  public NamedValueBuilder newBuilderForType(
    GeneratedMessage.BuilderParent parent) {
    NamedValueBuilder builder = new NamedValueBuilder(parent, null);
    return builder;
  }

  static {
    // The default instance skips parsing, so it needs initFields here or both fields stay null.
    defaultInstance = new NamedValue(true);
    defaultInstance.initFields();
  }

  public static boolean usesFieldBuilders() {
    return GeneratedMessage.alwaysUseFieldBuilders;
  }

  /**
   * Replaces the whole presence word instead of adding bits. For example, passing 3 marks both
   * fields as set.
   */
  public static int setBitField(NamedValue message, int bits) {
    message.bitField0_ = bits;
    return bits;
  }

  public static Object setId(NamedValue message, Object id) {
    message.id = id;
    return id;
  }

  public static Object getId(NamedValue message) {
    return message.id;
  }

  public static Object setDescription(NamedValue message, Object description) {
    message.description = description;
    return description;
  }

  public static Object getDescription(NamedValue message) {
    return message.description;
  }

  public static IOException passThrough(IOException e) {
    return e;
  }

  @Override
  public GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    GeneratedMessage.FieldAccessorTable accessors = DendriteDescriptors.getMessageTable8();
    accessors.ensureFieldAccessorsInitialized(NamedValue.class, NamedValueBuilder.class);
    return accessors;
  }


}
