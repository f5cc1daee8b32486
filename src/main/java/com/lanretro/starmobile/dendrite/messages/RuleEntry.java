/*
 * Holds a protocol buffer message with two repeated string fields, names (field 1) and tags (field
 * 2), and an int32 revision (field 3) whose presence is tracked by bit 1 of bitField0. The parsing
 * constructor collects strings into fresh LazyStringArrayLists and wraps them read-only at the
 * end. Builders, the static setters and DEFAULT_INSTANCE supply the other instances. getNamesList,
 * getValuesList, hasFlag and getCount expose names, tags, the presence bit and revision.
 * getSerializedSize and writeTo go through fields 1, 2 and 3 and then the unknown fields, and the
 * size is cached after the first computation.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import app.dendrite.parsers.ConstructorMarker;
import app.dendrite.parsers.RuleEntryParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.util.List;

public final class RuleEntry extends GeneratedMessage implements ErrorListOrBuilder {

  public static final long serialVersionUID = 0L;

  /**
   * Cache for isInitialized: -1 means not yet computed and 1 means initialized.
   */
  public byte memoizedIsInitialized;

  /**
   * Cache for getSerializedSize: -1 means not yet computed; otherwise it is the stored byte count.
   */
  public int memoizedSerializedSize;

  /**
   * Presence bits: bit 1 is set when revision was read from input. hasFlag, getSerializedSize and
   * writeTo all test this bit.
   */
  public int bitField0;

  /**
   * Strings of field 1. After a parse that read any, this is an UnmodifiableLazyStringList.
   */
  public LazyStringList names;

  /**
   * Strings of field 2, with the same lifecycle as names; getValuesList exposes them.
   */
  public LazyStringList tags;

  /**
   * Value of field 3. It is 0 unless read or set, and it is written only when bit 1 of bitField0
   * is set.
   */
  public int revision;

  public final UnknownFieldSet unknownFields;

  public static Parser<RuleEntry> PARSER = new RuleEntryParser();

  public static final RuleEntry DEFAULT_INSTANCE = new RuleEntry(true);

  /**
   * Takes the unknown fields from the builder; names, tags, revision and bitField0 are not
   * assigned here.
   */
  public RuleEntry(GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
    this.unknownFields = builder.getUnknownFields();
  }

  public RuleEntry(GeneratedMessage.Builder builder, ConstructorMarker marker) {
    this(builder);
  }

  /**
   * The flag argument is ignored; the fields are filled in later by the static block.
   */
  public RuleEntry(boolean noInit) {
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  public RuleEntry(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
    try {
      this.initFields();
      // Bit 1 marks names and bit 2 marks tags as replaced by a list that this parse owns.
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownBuilder = UnknownFieldSet.newBuilder();

      try {
        boolean done = false;

        while(!done) {
          int tag = input.readTag();
          ByteString bytes;
          switch(tag) {
            case 0:
              done = true;
              break;
            case 10:
              // names and tags both begin as the shared LazyStringArrayList.EMPTY, so a fresh LazyStringArrayList is made before the
              // first add. Without this, every add would go into that one shared instance.
              if ((mutable_bitField0_ & 1) != 1) {
                this.names = new LazyStringArrayList();
                mutable_bitField0_ |= 1;
              }

              // Stores the raw bytes; LazyStringArrayList keeps them as ByteString and decodes
              // them to String only when an element is read as a String.
              bytes = input.readBytes();
              this.names.add(bytes);
              continue;
            // Tag 18 is field 2 with wire type 2; its strings are collected into tags the same
            // way.
            case 18:
              if ((mutable_bitField0_ & 2) != 2) {
                this.tags = new LazyStringArrayList();
                mutable_bitField0_ |= 2;
              }

              bytes = input.readBytes();
              this.tags.add(bytes);
              continue;
            // Tag 24 is field 3 with wire type 0 (varint), and the last occurrence wins. Bytes
            // 0x18 0x05 set revision to 5, and 0x18 0x00 still sets the presence bit while leaving
            // revision at 0.
            case 24:
              this.bitField0 |= 1;
              this.revision = input.readRawVarint32();
              break;
            default:
              // Any other tag is kept in unknownBuilder; a false return stops the loop.
              if (!parseUnknownField(input, unknownBuilder, extensionRegistry, tag)) {
                done = true;
              }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly built message to the exception, so callers can see what was read
        // before the failure.
        e.setUnfinishedMessage(this);
        throw e;
      } catch (IOException e) {
        // Other I/O errors are wrapped as InvalidProtocolBufferException with the same message.
        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
        wrapped.setUnfinishedMessage(this);
        throw wrapped;
      } finally {
        // Only lists this parse created are wrapped in UnmodifiableLazyStringList; the shared initial value is left as is.
        // This also runs when parsing fails.
        if ((mutable_bitField0_ & 1) == 1) {
          this.names = new UnmodifiableLazyStringList(this.names);
        }

        if ((mutable_bitField0_ & 2) == 2) {
          this.tags = new UnmodifiableLazyStringList(this.tags);
        }

        // Unknown fields and extension state are also finalized here when parsing fails.
        this.unknownFields = unknownBuilder.build();
        this.makeExtensionsImmutable();
      }
    } catch (Throwable undeclared) {
      // Lets the checked exceptions above escape a constructor that declares none.
      throw sneakyThrow(undeclared);
    }
  }

  public RuleEntry(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker marker) {
    this(input, extensionRegistry);
  }

  /**
   * Returns its argument unchanged; callers throw the result.
   */
  public static IOException unwrapException(IOException e) {
    return e;
  }

  public static RuleEntry getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private void initFields() {
    // Both fields hold the same LazyStringArrayList.EMPTY until the parser or a setter replaces them.
    this.tags = this.names = LazyStringArrayList.EMPTY;
    this.revision = 0;
  }

  public static boolean isAlwaysUseFieldBuilders() {
    // Returns GeneratedMessage's inherited alwaysUseFieldBuilders flag.
    return alwaysUseFieldBuilders;
  }

  public static RuleEntryBuilder newBuilder() {
    return RuleEntryBuilder.create();
  }

  @Override
  public RuleEntryBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
    return new RuleEntryBuilder(parent, null);
  }

  @Override
  public RuleEntry getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final boolean isInitialized() {
    // No field is checked, so the first call stores 1 and returns true, and later calls read the
    // cached byte.
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized != -1) {
      return isInitialized == 1;
    } else {
      this.memoizedIsInitialized = 1;
      return true;
    }
  }

  public static RuleEntryBuilder newBuilderFrom(RuleEntry source) {
    // Returns a fresh builder with the source's fields merged in; createBuilder does the same for
    // this message.
    return newBuilder().mergeFrom(source);
  }

  public RuleEntryBuilder createBuilder() {
    return newBuilderForType().mergeFrom(this);
  }

  @Override
  public RuleEntryBuilder newBuilderForType() {
    return newBuilder();
  }

  /**
   * The static setters assign straight into the given message and return the assigned value,
   * without copying or wrapping.
   */
  public static LazyStringList setNames(RuleEntry names, LazyStringList namesParam) {
    return names.names = namesParam;
  }

  public static LazyStringList getNames(RuleEntry names) {
    return names.names;
  }

  public static LazyStringList setTags(RuleEntry tags, LazyStringList tagsParam) {
    return tags.tags = tagsParam;
  }

  public static LazyStringList getTags(RuleEntry tags) {
    return tags.tags;
  }

  /**
   * Replaces the whole presence word, so passing 0 makes hasFlag false and keeps revision from
   * being written.
   */
  public static int setBitField0(RuleEntry bitField0, int bitField0Param) {
    return bitField0.bitField0 = bitField0Param;
  }

  public static int setRevision(RuleEntry revision, int revisionParam) {
    return revision.revision = revisionParam;
  }

  @Override
  public List<String> getNamesList() {
    // Returns the stored list itself; LazyStringList elements are turned into String as they are
    // read.
    return this.names;
  }

  @Override
  public List<String> getValuesList() {
    // Returns tags, the field-2 list.
    return this.tags;
  }

  @Override
  public boolean hasFlag() {
    // True only when bit 1 of bitField0 is set, whether by parsing field 3 or by setBitField0.
    return (this.bitField0 & 1) == 1;
  }

  @Override
  public int getCount() {
    // Returns revision, which is 0 when field 3 was never read or set.
    return this.revision;
  }

  public Message.Builder toBuilder() {
    return this.createBuilder();
  }

  @Override
  public int getSerializedSize() {
    int serializedSize = this.memoizedSerializedSize;
    if (serializedSize != -1) {
      return serializedSize;
    } else {
      int dataSize = 0;

      int iterator;
      // Each string costs computeBytesSizeNoTag (a varint length plus the bytes) and one tag byte,
      // since tags 10 and 18 each fit in one byte. For example, names "ab" and "c" give
      // (1+2)+(1+1) = 5 data bytes plus 2 tag bytes, for 7.
      for(iterator = 0; iterator < this.names.size(); ++iterator) {
        dataSize += CodedOutputStream.computeBytesSizeNoTag(this.names.getByteString(iterator));
      }

      serializedSize = dataSize + 0;
      serializedSize += this.getNamesList().size() * 1;
      dataSize = 0;

      for(iterator = 0; iterator < this.tags.size(); ++iterator) {
        dataSize += CodedOutputStream.computeBytesSizeNoTag(this.tags.getByteString(iterator));
      }

      serializedSize += dataSize;
      serializedSize += this.getValuesList().size() * 1;
      if ((this.bitField0 & 1) == 1) {
        // Revision 5 adds one tag byte plus one varint byte, for 2; a negative value adds 11,
        // because computeInt32Size sign-extends it to a 10-byte varint.
        serializedSize += CodedOutputStream.computeInt32Size(3, this.revision);
      }

      serializedSize += this.getUnknownFields().getSerializedSize();
      this.memoizedSerializedSize = serializedSize;
      return serializedSize;
    }
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  @Override
  public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    GeneratedMessage.FieldAccessorTable table = DendriteDescriptors.getRuleEntryAccessorTable();
    // Sets up the table's accessors for RuleEntry and RuleEntryBuilder before returning it, so
    // reflection-based field access can use it.
    table.ensureFieldAccessorsInitialized(RuleEntry.class, RuleEntryBuilder.class);
    return table;
  }

  @Override
  public void writeTo(CodedOutputStream output) {
    try {
      // Fills the size cache; the returned value is not used here.
      this.getSerializedSize();

      int iterator;
      try {
        // Fields are written in order 1, 2, 3, the same order getSerializedSize counts them.
        for(iterator = 0; iterator < this.names.size(); ++iterator) {
          output.writeBytes(1, this.names.getByteString(iterator));
        }
      } catch (IOException e) {
        // Each IOException is rethrown to the outer Throwable handler, which passes it to
        // sneakyThrow.
        throw unwrapException(e);
      }

      try {
        for(iterator = 0; iterator < this.tags.size(); ++iterator) {
          output.writeBytes(2, this.tags.getByteString(iterator));
        }
      } catch (IOException e) {
        throw unwrapException(e);
      }

      try {
        if ((this.bitField0 & 1) == 1) {
          // writeInt32 encodes the value as a varint, which readRawVarint32 reads back in the
          // parsing constructor.
          output.writeInt32(3, this.revision);
        }
      } catch (IOException e) {
        throw unwrapException(e);
      }

      // Writes back the unrecognized fields kept from parsing, after the known ones.
      this.getUnknownFields().writeTo(output);
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  public Object writeReplace() throws java.io.ObjectStreamException {
    // Java serialization uses the replacement object that GeneratedMessage supplies.
    return super.writeReplace();
  }

  @Override
  public Parser<RuleEntry> getParserForType() {
    return PARSER;
  }

  static {
    // Runs after DEFAULT_INSTANCE is built, setting both lists to LazyStringArrayList.EMPTY and revision to 0.
    DEFAULT_INSTANCE.initFields();
  }

  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
