/*
 * Holds a protobuf message with two optional fields: an unsigned varint in field 1 (code) and an
 * embedded AccessPointLabel in field 2 (payload). Bits 0x1 and 0x2 of bitField0 record which of
 * the two fields is present. The stream constructor reads tags until input ends, setting each
 * field and its bit. writeTo and getSerializedSize encode only the fields whose bits are set, then
 * the unknown fields kept from parsing. Builders, reflective access through the accessor table and
 * the static setters all act on these same public fields.
 */
package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import app.proto.DescriptorAssigner;
import app.proto.ProtoParser09;

import java.io.IOException;
import java.io.ObjectStreamException;

public final class Envelope extends GeneratedMessage implements
    HeaderOrBuilder {
  public Envelope(GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Leaves code at 0 and payload null, so initFields must run before use, as the static block does
   * for DEFAULT_INSTANCE.
   */
  public Envelope(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  public Envelope(GeneratedMessage.Builder builder, DescriptorAssigner unused) {
    this(builder);
  }

  /**
   * Every caller of the default accessors receives this same empty instance, and both presence
   * bits are clear in it.
   */
  public static final Envelope DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new Envelope(true);
    DEFAULT_INSTANCE.initFields();
  }

  public static Envelope getDefaultInstance() { return DEFAULT_INSTANCE; }

  @Override
  public Envelope getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  public final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  public Envelope(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Defaults are set first, so an absent field reads as 0 or as the default label rather than
    // null.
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
            // Unrecognised tags are stored in unknownFields so they are written back out. A false
            // return, as for an end-group tag, stops the loop.
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 8 is field 1 with the varint wire type: 1 << 3 | 0.
          case 8: {
            bitField0 |= 0x00000001;
            code = input.readRawVarint32();
            break;
          }
          // Tag 18 is field 2, length-delimited: 2 << 3 | 2. If bit 0x2 is already set, the new
          // occurrence is merged into the earlier payload instead of replacing it.
          case 18: {
            AccessPointLabelBuilder subBuilder = null;
            if (((bitField0 & 0x00000002) == 0x00000002)) {
              subBuilder = payload.newBuilderFromThis();
            }
            try {
              payload = input.readMessage(AccessPointLabel.parser, extensionRegistry);
            } catch(InvalidProtocolBufferException e) {
              throw e;
            }
            if (subBuilder != null) {
              subBuilder.mergeFrom(payload);
              payload = subBuilder.buildPartial();
            }
            bitField0 |= 0x00000002;
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message is attached so a caller can see what was read before the error.
      e.setUnfinishedMessage(this);
      throw e;
    } catch (IOException e) {
      // Any other I/O failure is rethrown as the protobuf exception type this constructor
      // declares.
      InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(
          e.getMessage());
      wrapped.setUnfinishedMessage(this);
      throw wrapped;
    } finally {
      // This runs on failure too, so even a partial message holds the unknown fields read so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public Envelope(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry,
      DescriptorAssigner unused)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  @Override
  public GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    // The table is bound to this class and EnvelopeBuilder before reflective field access uses it.
    GeneratedMessage.FieldAccessorTable table = ProtoDescriptors.getEnvelopeAccessorTable();
    table.ensureFieldAccessorsInitialized(Envelope.class, EnvelopeBuilder.class);
    return table;
  }

  public static Parser<Envelope> PARSER =
      new ProtoParser09();

  @Override
  public Parser<Envelope> getParserForType() {
    return PARSER;
  }

  /**
   * writeTo and getSerializedSize skip a field whose bit is clear, even if its value has been set.
   */
  public int bitField0;
  public int code;
  @Override
  public boolean hasMajor() {
    return ((bitField0 & 0x00000001) == 0x00000001);
  }
  @Override
  public int getMajor() {
    return code;
  }

  public AccessPointLabel payload;
  @Override
  public boolean hasMinor() {
    return ((bitField0 & 0x00000002) == 0x00000002);
  }
  @Override
  public AccessPointLabel getVersion() {
    return payload;
  }

  private void initFields() {
    code = 0;
    payload = AccessPointLabel.getDefaultInstance();
  }
  /**
   * Cached result, where -1 means not yet computed and 1 means true. There are no required fields,
   * so the check always passes.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Computes and caches the sizes before writing; the returned value is not needed here.
    getSerializedSize();
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      output.writeUInt32(1, code);
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      output.writeMessage(2, payload);
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * Cached on the first call and not reset, so set every field before sizing or writing. For
   * example, code 150 with only bit 0x1 set gives 1 tag byte plus 2 varint bytes, 3 in all.
   */
  public int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeUInt32Size(1, code);
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeMessageSize(2, payload);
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
  public static int setCode(Envelope message, int code) {
    // Writes the field without touching bitField0, so the value is serialised only once
    // setBitField0 also sets bit 0x1.
    message.code = code;
    return code;
  }
  public static AccessPointLabel setPayload(Envelope message, AccessPointLabel payload) {
    message.payload = payload;
    return payload;
  }
  /**
   * Replaces the whole mask, so pass every bit that should stay set, for example 3 to keep both
   * fields.
   */
  public static int setBitField0(Envelope message, int bitField0) {
    message.bitField0 = bitField0;
    return bitField0;
  }

  // Returns the given exception unchanged.
  public static IOException passThrough(IOException e) {
    return e;
  }

  public static boolean isAlwaysUseFieldBuilders() {
    return GeneratedMessage.alwaysUseFieldBuilders;
  }

  @Override
  public EnvelopeBuilder newBuilderForType() { return newBuilder(); }
  public static EnvelopeBuilder newBuilder() {
    return EnvelopeBuilder.create();
  }
  public static EnvelopeBuilder newBuilderFrom(Envelope prototype) {
    // Starts from an empty builder and merges the prototype's fields into it.
    return newBuilder().mergeFrom(prototype);
  }
  public EnvelopeBuilder createBuilder() {
    return newBuilderFrom(this);
  }
  public Message.Builder toBuilder() {
    return createBuilder();
  }
  @Override
  public EnvelopeBuilder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    // Used when this message is built nested inside a parent builder.
    return new EnvelopeBuilder(parent, null);
  }

    // Accessors named after the descriptor fields, for the field accessor table.
    public int getSequenceNumber() {
        // Reads the same field as getMajor.
        return this.code;
    }

    public boolean hasSequenceNumber() {
        return (this.bitField0 & 0x00000001) == 0x00000001;
    }

    /**
     * Reads the same field as getVersion.
     */
    public AccessPointLabel getRevocationEntry() {
        return this.payload;
    }

    public boolean hasRevocationEntry() {
        return (this.bitField0 & 0x00000002) == 0x00000002;
    }
}
