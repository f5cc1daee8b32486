package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import app.dendrite.parsers.ConstructorMarker;
import app.dendrite.parsers.MessageParser23;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.util.List;

/**
 * Message with an optional string name (field 1) and repeated string values (field 2). Each value
 * carries its own tag 18.
 */
public final class StringList extends GeneratedMessage implements SessionInfoOrBuilder {
  // Use StringList.newBuilder() to construct.
  public StringList(GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }

  public StringList(GeneratedMessage.Builder builder, ConstructorMarker marker) {
    this(builder);
  }

  public StringList(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  public static final StringList defaultInstance;

  public static StringList getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public StringList getDefaultInstanceForType() {
    return defaultInstance;
  }

  public final UnknownFieldSet unknownFields;

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  /**
   * Repeated strings are length-delimited, so there is no packed form. Each tag 18 appends exactly
   * one element.
   */
  public StringList(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    this.initFields();
    int mutableBits = 0;
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

    try {
      boolean done = false;

      while(!done) {
        try {
          int tag = input.readTag();
          switch(tag) {
          case 0:
            done = true;
            break;
          default:
            // Unknown tags go to unknown-field handling. A false return stops the loop, just as
            // tag 0 does.
            if(!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          // Tag 10 is field 1: (1 << 3) | 2 = 10.
          case 10:
            this.bitField0_ |= 1;
            this.name = input.readBytes();
            break;
          // Tag 18 is field 2: (2 << 3) | 2 = 18. The shared value set by initFields is never
          // added to, so a fresh LazyStringArrayList is created for the first element.
          case 18:
            if((mutableBits & 2) != 2) {
              this.values = new LazyStringArrayList();
              mutableBits |= 2;
            }

            this.values.add(input.readBytes());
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
      // This runs on failure as well. A list filled here is replaced by an UnmodifiableLazyStringList built from it, while
      // an untouched list stays the shared default.
      if((mutableBits & 2) == 2) {
        this.values = new UnmodifiableLazyStringList(this.values);
      }

      this.unknownFields = unknownFields.build();
      this.makeExtensionsImmutable();
    }
  }

  public StringList(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker marker)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  public static Parser<StringList> parser = new MessageParser23();

  @Override
  public Parser<StringList> getParserForType() {
    return parser;
  }

  public int bitField0_;
  // optional string, field 1
  public Object name;

  @Override
  public boolean hasUser() {
    return (this.bitField0_ & 1) == 1;
  }

  @Override
  public ByteString getUserBytes() {
    // The converted value is cached back into name, so the field holds either a String or a ByteString.
    Object ref = this.name;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String)ref);
      this.name = bytes;
      return bytes;
    } else {
      return (ByteString)ref;
    }
  }

  // repeated string, field 2
  public LazyStringList values;

  @Override
  public List<String> getRolesList() {
    return this.values;
  }

  @Override
  public int getRolesCount() {
    // Always equals the size of getRolesList, since both read the same values object.
    return this.values.size();
  }

  private void initFields() {
    this.name = "";
    this.values = LazyStringArrayList.EMPTY;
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
    if((this.bitField0_ & 1) == 1) {
      output.writeBytes(1, this.getUserBytes());
    }

    // Elements are written in list order, each under field 2. An empty list writes nothing for
    // field 2.
    for(int i = 0; i < this.values.size(); ++i) {
      output.writeBytes(2, this.values.getByteString(i));
    }

    this.getUnknownFields().writeTo(output);
  }

  public int memoizedSerializedSize = -1;

  @Override
  public int getSerializedSize() {
    int size = this.memoizedSerializedSize;
    if(size != -1) {
      return size;
    } else {
      size = 0;
      if((this.bitField0_ & 1) == 1) {
        size += CodedOutputStream.computeBytesSize(1, this.getUserBytes());
      }

      int dataSize = 0;

      // Only the bytes of the elements are summed here. The tag bytes are added below.
      for(int i = 0; i < this.values.size(); ++i) {
        dataSize += CodedOutputStream.computeBytesSizeNoTag(this.values.getByteString(i));
      }

      size += dataSize;
      // Tag 18 fits in one byte, so each element adds one tag byte. For example, two roles add 2.
      size += 1 * this.getRolesList().size();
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

  public static StringListBuilder newBuilder() {
    return StringListBuilder.create();
  }

  @Override
  public StringListBuilder newBuilderForType() {
    return newBuilder();
  }

  public static StringListBuilder newBuilder(StringList prototype) {
    return newBuilder().mergeFrom(prototype);
  }

  public StringListBuilder toBuilderInstance() {
    return newBuilder(this);
  }

  public Message.Builder toBuilder() {
    return toBuilderInstance();
  }

  @Override
  public StringListBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
    StringListBuilder builder = new StringListBuilder(parent, null);
    return builder;
  }

  static {
    // The default instance skips parsing and relies on initFields for an empty name and the shared
    // empty value.
    defaultInstance = new StringList(true);
    defaultInstance.initFields();
  }

  public static boolean usesFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  /**
   * Replaces the whole presence word instead of adding bits.
   */
  public static int setBitField(StringList message, int bits) {
    message.bitField0_ = bits;
    return bits;
  }

  /**
   * The value is stored as given. It must not be null, because size() is called on it when writing
   * and sizing.
   */
  public static LazyStringList setValues(StringList message, LazyStringList values) {
    message.values = values;
    return values;
  }

  public static Object setName(StringList message, Object name) {
    message.name = name;
    return name;
  }

  public static Object getName(StringList message) {
    return message.name;
  }

  public static LazyStringList getValues(StringList message) {
    return message.values;
  }

  public static IOException passThrough(IOException e) {
    return e;
  }

  @Override
  public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    GeneratedMessage.FieldAccessorTable accessors = DendriteDescriptors.getStringListTable();
    accessors.ensureFieldAccessorsInitialized(StringList.class, StringListBuilder.class);
    return accessors;
  }

}
