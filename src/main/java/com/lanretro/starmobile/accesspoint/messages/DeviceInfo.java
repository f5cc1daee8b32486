/*
 * Holds a protobuf message with four optional fields: an embedded Entry (field 1), two string
 * fields kept as either String or ByteString (fields 2 and 3), and a boolean (field 4). The stream
 * constructor reads tags until end of input, sets one presence bit in bitField0_ for each known
 * field it meets, and keeps any other field in unknownFields. writeTo and getSerializedSize emit
 * only the fields whose bit is set, then the unknown fields. DeviceInfoMessageBuilder fills
 * instances through the static set* helpers, and the string getters convert between String and
 * ByteString on demand, storing the converted form back in the same field.
 */
package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import app.proto.UnusedHolder;
import app.proto.ProtoParser17;

import java.io.IOException;

public final class DeviceInfo extends
    GeneratedMessage implements ReportOrBuilder {
  public static final long serialVersionUID = 0L;

  public DeviceInfo(GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  public DeviceInfo(GeneratedMessage.Builder builder, UnusedHolder marker) {
    this(builder);
  }
  /**
   * Skips initFields, so details, name and version stay null until something fills them; the
   * static block below is the only caller here.
   */
  public DeviceInfo(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  public static final DeviceInfo DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new DeviceInfo(true);
    // Needed because the noInit constructor skipped initFields; without it the default instance
    // would hold nulls instead of a default Entry, "" and false.
    DEFAULT_INSTANCE.initFields();
  }

  public static DeviceInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public DeviceInfo getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  public final UnknownFieldSet unknownFields;

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return unknownFields;
  }

  public DeviceInfo(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Runs first so that any field absent from the input reads as its default.
    initFields();
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // Each tag is (field number << 3) | wire type; readTag returns 0 at end of input, which
        // the case 0 branch turns into loop exit.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // parseUnknownField stores a field this message does not recognise so writeTo can emit
            // it again; it returns false on an end-group tag, which ends this message.
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // 10 = (1 << 3) | 2, field 1 as a length-delimited embedded message.
          case 10: {
            EntryBuilder subBuilder = null;
            // If field 1 already appeared, the new occurrence is merged into the earlier Entry
            // rather than replacing it, so two partial copies of the field combine into one value.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
              subBuilder = details.toBuilderCopy();
            }
            try { details = input.readMessage(Entry.PARSER, extensionRegistry); if (subBuilder != null) { subBuilder.mergeFrom(details); details = subBuilder.buildPartial();
            } } catch (InvalidProtocolBufferException e) { throw ioError(e); }
            bitField0_ |= 0x00000001;
            break;
          }
          // 18 = (2 << 3) | 2, field 2 as length-delimited bytes; the bytes are kept undecoded
          // until getTitle runs.
          case 18: {
            bitField0_ |= 0x00000002;
            name = input.readBytes();
            break;
          }
          case 26: {
            bitField0_ |= 0x00000004;
            version = input.readBytes();
            break;
          }
          // 32 = (4 << 3) | 0, field 4 as a varint boolean.
          case 32: {
            bitField0_ |= 0x00000008;
            enabled = input.readBool();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message so a caller can see what was read before the failure.
      e.setUnfinishedMessage(this);
      throw e;
    } catch (IOException e) {
      // Other I/O failures are rethrown as the protobuf exception, the only checked type this
      // constructor declares.
      InvalidProtocolBufferException e2 =
          new InvalidProtocolBufferException(e.getMessage());
      e2.setUnfinishedMessage(this);
      throw e2;
    } finally {
      // Runs on success and on failure alike, so a message attached to an exception still carries
      // the unknown fields read so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public DeviceInfo(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry,
      UnusedHolder marker)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }
  public static Parser<DeviceInfo> PARSER =
      new ProtoParser17();

  @Override
  public Parser<DeviceInfo> getParserForType() {
    return PARSER;
  }

  /**
   * Presence bits: 0x1 details, 0x2 name, 0x4 version, 0x8 enabled. writeTo and getSerializedSize
   * check these bits, not the values, so a field holding its default is still written when its bit
   * is set.
   */
  public int bitField0_;
  public Entry details;
  @Override
  public boolean hasSummary() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  @Override
  public Entry getDetails() {
    return details;
  }

  /**
   * Holds either a String or a ByteString; getTitleBytes and getTitle each store back the form
   * they produce.
   */
  public Object name;
  @Override
  public boolean hasTitle() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  @Override
  public ByteString
      getTitleBytes() {
    // Example: if name holds the String "ab", the first call encodes it to a two-byte ByteString
    // and stores that, so later calls return it without encoding again.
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

  public Object version;
  @Override
  public boolean hasBody() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  @Override
  public ByteString
      getBodyBytes() {
    Object ref = version;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      version = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public boolean enabled;
  @Override
  public boolean hasDraft() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  @Override
  public boolean getPublished() {
    return enabled;
  }

  private void initFields() {
    details = Entry.getDefaultInstance();
    name = "";
    version = "";
    enabled = false;
  }
  /**
   * -1 means not yet computed; this message has no required fields, so the first call stores 1 and
   * every call returns true.
   */
  public byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Computes and caches this message's total size, including the nested details size, before any
    // bytes are written.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeMessage(1, details);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      // getTitleBytes may replace a String in name with its ByteString form as a side effect.
      output.writeBytes(2, getTitleBytes());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeBytes(3, getBodyBytes());
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeBool(4, enabled);
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * -1 means not yet computed; after the first computation, every later call returns the stored
   * total.
   */
  public int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // Example: a details message of 5 bytes adds 1 tag byte, 1 length byte and the 5 bytes, 7 in
      // all.
      size += CodedOutputStream
        .computeMessageSize(1, details);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeBytesSize(2, getTitleBytes());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeBytesSize(3, getBodyBytes());
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      // Always 2 bytes when the bit is set: one tag byte and one value byte.
      size += CodedOutputStream
        .computeBoolSize(4, enabled);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    GeneratedMessage.FieldAccessorTable table = AccessPointDescriptors.getDeviceInfoFieldAccessorTable();
    // Binds the shared descriptor table to this class and its builder class before it is returned.
    table.ensureFieldAccessorsInitialized(DeviceInfo.class, DeviceInfoMessageBuilder.class);
    return table;
  }

  @Override
  public DeviceInfoMessageBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
    return new DeviceInfoMessageBuilder(parent, null);
  }

  @Override
  public DeviceInfoMessageBuilder newBuilderForType() {
    return newBuilder();
  }

  public static DeviceInfoMessageBuilder newBuilder() {
    return DeviceInfoMessageBuilder.create();
  }

  public static DeviceInfoMessageBuilder newBuilder(DeviceInfo prototype) {
    // Starts from an empty builder and copies in the prototype's fields.
    return newBuilder().mergeFrom(prototype);
  }

  public DeviceInfoMessageBuilder toBuilderCopy() {
    return newBuilder(this);
  }

  public Message.Builder toBuilder() {
    return toBuilderCopy();
  }

  @Override
  public Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static boolean usesFieldBuilders() {
    return GeneratedMessage.alwaysUseFieldBuilders;
  }

  public static IOException ioError(IOException e) {
    // Returns its argument unchanged; the parse constructor rethrows it as is.
    return e;
  }

  // Field accessors used by DeviceInfoMessageBuilder.
  public static int setBitField0(DeviceInfo message, int bits) {
    // Replaces the whole mask rather than OR-ing into it, so the caller must pass every presence
    // bit it wants kept.
    message.bitField0_ = bits;
    return bits;
  }

  public static Entry setDetails(DeviceInfo message, Entry value) {
    message.details = value;
    return value;
  }

  public static Object getName(DeviceInfo message) {
    return message.name;
  }

  public static Object setName(DeviceInfo message, Object value) {
    message.name = value;
    return value;
  }

  public static Object getVersion(DeviceInfo message) {
    return message.version;
  }

  public static Object setVersion(DeviceInfo message, Object value) {
    message.version = value;
    return value;
  }

  public static boolean setEnabled(DeviceInfo message, boolean value) {
    message.enabled = value;
    return value;
  }

    // Accessors named after the descriptor fields, for the field accessor table.
    public boolean hasDetails() {
        // Same test as hasSummary, under the name the field accessor table looks for.
        return (this.bitField0_ & 0x00000001) == 0x00000001;
    }

    public String getTitle() {
        // Decodes a ByteString on demand and stores the String back only when the bytes are valid
        // UTF-8, so malformed bytes stay as received and getTitleBytes still returns them exactly.
        Object ref = this.name;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.name = s;
        }
        return s;
    }

    public String getBody() {
        // Same lazy decode and cache rule as getTitle, applied to version.
        Object ref = this.version;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.version = s;
        }
        return s;
    }

    public boolean hasPublished() {
        return (this.bitField0_ & 0x00000008) == 0x00000008;
    }
}
