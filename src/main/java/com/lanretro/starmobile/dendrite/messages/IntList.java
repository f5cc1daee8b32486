package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import app.dendrite.parsers.ConstructorMarker;
import app.dendrite.parsers.MessageParser21;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Message with an optional string name (field 1) and repeated int values (field 2).
 */
public final class IntList extends GeneratedMessage implements ProbeOrBuilder {
  // Use IntList.newBuilder() to construct.
  public IntList(GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }

  public IntList(GeneratedMessage.Builder builder, ConstructorMarker marker) {
    this(builder);
  }

  public IntList(boolean noInit) {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  public static final IntList defaultInstance;

  public static IntList getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public IntList getDefaultInstanceForType() {
    return defaultInstance;
  }

  public final UnknownFieldSet unknownFields;


  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  /**
   * Accepts values either one per tag or packed. Bit 2 of mutableBits records that values now
   * holds a list created by this parse.
   */
  public IntList(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this.initFields();
    int mutableBits = 0;
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

    try {
      boolean done = false;

      while (!done) {
        try {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default:
              if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            // Tag 10 is field 1, length-delimited: (1 << 3) | 2 = 10.
            case 10:
              this.bitField0_ |= 1;
              this.name = input.readBytes();
              break;
            // Tag 16 is field 2 as a single varint: (2 << 3) | 0 = 16. initFields leaves an
            // immutable empty list, so a fresh ArrayList must exist before the first add.
            case 16:
              if ((mutableBits & 2) != 2) {
                this.values = new ArrayList<>();
                mutableBits |= 2;
              }

              this.values.add(input.readRawVarint32());
              break;
            // Tag 18 is the same field 2 in packed form: (2 << 3) | 2 = 18. Both forms may appear
            // in one input, and they append to the same list.
            case 18:
              // packed form: read values until the pushed limit is reached
              int oldLimit = input.pushLimit(input.readRawVarint32());
              // The list is created only when the loop below will read at least one value. An
              // empty packed run therefore leaves the immutable empty list in place.
              if ((mutableBits & 2) != 2 && input.getBytesUntilLimit() > 0) {
                this.values = new ArrayList<>();
                mutableBits |= 2;
              }

              while (input.getBytesUntilLimit() > 0) {
                this.values.add(input.readRawVarint32());
              }

              // Puts back the limit saved before the packed run, so later tags are read within the
              // outer bounds.
              input.popLimit(oldLimit);
              break;
          }
        } catch (InvalidProtocolBufferException e) {
          // The exception is given this partly parsed message before it propagates.
          e.setUnfinishedMessage(this);
          throw e;
        } catch (IOException e) {
          InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
          wrapped.setUnfinishedMessage(this);
          throw wrapped;
        }
      }
    } finally {
      // This runs on failure as well. A list created here is wrapped read-only, while an untouched
      // list is already the immutable empty one.
      if ((mutableBits & 2) == 2) {
        this.values = Collections.unmodifiableList(this.values);
      }

      this.unknownFields = unknownFields.build();
      this.makeExtensionsImmutable();
    }
  }

  public IntList(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry,
      ConstructorMarker marker)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  public static Parser<IntList> parser = new MessageParser21();

  @Override
  public Parser<IntList> getParserForType() {
    return parser;
  }

  public int bitField0_;
  // optional string, field 1
  public Object name;

  @Override
  public boolean hasHost() {
    return (this.bitField0_ & 1) == 1;
  }

  @Override
  public ByteString getHostBytes() {
    // The converted value is cached back into name, so the field holds either a String or a ByteString.
    Object ref = this.name;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      this.name = bytes;
      return bytes;
    } else {
      return (ByteString) ref;
    }
  }

  // repeated int, field 2
  public List<Integer> values;

  @Override
  public List<Integer> getPortsList() {
    return this.values;
  }

  private void initFields() {
    this.name = "";
    this.values = Collections.emptyList();
  }

  public byte memoizedIsInitialized = -1;

  @Override
  public final boolean isInitialized() {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized != -1) {
      return isInitialized == 1;
    } else {
      this.memoizedIsInitialized = 1;
      return true;
    }
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    this.getSerializedSize();
    if ((this.bitField0_ & 1) == 1) {
      output.writeBytes(1, this.getHostBytes());
    }

    // Always writes one tag-16 entry per value and never the packed form, even though parsing
    // accepts both. An empty list writes nothing for field 2.
    for (int i = 0; i < this.values.size(); ++i) {
      output.writeInt32(2, this.values.get(i));
    }

    this.getUnknownFields().writeTo(output);
  }

  public int memoizedSerializedSize = -1;

  @Override
  public int getSerializedSize() {
    int size = this.memoizedSerializedSize;
    if (size != -1) {
      return size;
    } else {
      size = 0;
      if ((this.bitField0_ & 1) == 1) {
        size += CodedOutputStream.computeBytesSize(1, this.getHostBytes());
      }

      // Only the bytes of the values are summed here. The tag bytes are added separately below.
      int dataSize = 0;

      for (int i = 0; i < this.values.size(); ++i) {
        dataSize += CodedOutputStream.computeInt32SizeNoTag(this.values.get(i));
      }

      size += dataSize;
      // Tag 16 fits in one byte, so each element adds one tag byte. For example, three values add
      // 3.
      size += 1 * this.getPortsList().size();
      size += this.getUnknownFields().getSerializedSize();
      this.memoizedSerializedSize = size;
      return size;
    }
  }

  public static final long serialVersionUID = 0L;

  @Override
  public Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static IntListBuilder newBuilder() {
    return IntListBuilder.create();
  }

  @Override
  public IntListBuilder newBuilderForType() {
    return newBuilder();
  }

  public static IntListBuilder newBuilder(IntList prototype) {
    return newBuilder().mergeFrom(prototype);
  }

  public IntListBuilder toBuilderInstance() {
    return newBuilder(this);
  }

  public Message.Builder toBuilder() {
    return toBuilderInstance();
  }

  @Override
  public IntListBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
    IntListBuilder builder = new IntListBuilder(parent, null);
    return builder;
  }

  static {
    // The default instance skips parsing and relies on initFields for an empty name and an empty
    // list.
    defaultInstance = new IntList(true);
    defaultInstance.initFields();
  }

  public static boolean usesFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  /**
   * Replaces the whole presence word instead of adding bits.
   */
  public static int setBitField(IntList message, int bits) {
    message.bitField0_ = bits;
    return bits;
  }

  public static Object setName(IntList message, Object name) {
    message.name = name;
    return name;
  }

  /**
   * The list is stored as given. It must not be null, because writeTo and getSerializedSize call
   * size() on it.
   */
  public static List setValues(IntList message, List values) {
    message.values = values;
    return values;
  }

  public static Object getName(IntList message) {
    return message.name;
  }

  public static List getValues(IntList message) {
    return message.values;
  }

  public static IOException passThrough(IOException e) {
    return e;
  }

  @Override
  public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    GeneratedMessage.FieldAccessorTable accessors = DendriteDescriptors.getMessageTable10();
    accessors.ensureFieldAccessorsInitialized(IntList.class, IntListBuilder.class);
    return accessors;
  }

}
