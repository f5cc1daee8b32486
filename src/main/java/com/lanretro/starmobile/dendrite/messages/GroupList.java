/*
 * Holds a protocol buffer message whose one known field is a repeated list of Record messages
 * under field number 1, plus any fields it does not recognize. Instances come from three places:
 * the parsing constructor, which reads tags until the input ends and then freezes the collected
 * list; a builder; or the shared DEFAULT_INSTANCE, which has an empty list. getSerializedSize and
 * writeTo walk the same list in the same order, and the size is cached in memoizedSerializedSize
 * after the first computation. Checked IOExceptions from parsing and writing leave through
 * sneakyThrow without being declared.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import app.dendrite.parsers.ConstructorMarker;
import app.dendrite.parsers.GroupListParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GroupList extends GeneratedMessage implements ProfileOrBuilder {

  public static final long serialVersionUID = 0L;
  /**
   * Cache for isInitialized: -1 means not yet computed and 1 means initialized.
   */
  public byte memoizedIsInitialized;
  /**
   * Cache for getSerializedSize: -1 means not yet computed, and any other value is returned as is.
   */
  public int memoizedSerializedSize;
  /**
   * Holds the empty list from initFields until parsing or setEntries replaces it; a parse that
   * reads at least one field-1 entry leaves an unmodifiable wrapper around its own ArrayList.
   */
  public List<Record> entries;
  public final UnknownFieldSet unknownFields;
  public static Parser<GroupList> PARSER = new GroupListParser();
  /**
   * Built with the no-init constructor, so entries stays null until the static block at the end of
   * the class calls initFields.
   */
  public static final GroupList DEFAULT_INSTANCE = new GroupList(true);

  /**
   * Takes the unknown fields from the builder; entries is not assigned here.
   */
  public GroupList(GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
    this.unknownFields = builder.getUnknownFields();
  }

  public GroupList(GeneratedMessage.Builder builder, ConstructorMarker marker) {
    this(builder);
  }

  /**
   * The flag argument is ignored; only the caches and an empty unknown-field set are prepared.
   */
  public GroupList(boolean noInit) {
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  public GroupList(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
    try {
      // Starts from an empty list, so input with no field-1 entries still leaves a non-null list.
      this.initFields();
      // Records whether this parse has swapped the shared empty list for its own ArrayList.
      boolean mutable = false;
      UnknownFieldSet.Builder unknownBuilder = UnknownFieldSet.newBuilder();

      try {
        boolean done = false;

        while(!done) {
          // readTag returns 0 at end of input, which ends the loop.
          int tag = input.readTag();
          switch(tag) {
            case 0:
              done = true;
              break;
            // Tag 10 is field 1 with wire type 2 (length-delimited), holding one embedded Record
            // decoded by Record.PARSER; repeated occurrences are appended in input order.
            case 10:
              // The first entry needs a fresh ArrayList, because the Collections.emptyList set by
              // initFields rejects add.
              if (!mutable) {
                this.entries = new ArrayList();
                mutable = true;
              }

              this.entries.add(input.readMessage(Record.PARSER, extensionRegistry));
              continue;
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
        // Runs on success and on failure, so the message attached to an exception also has its
        // list frozen and its unknown fields set.
        if (mutable) {
          this.entries = Collections.unmodifiableList(this.entries);
        }

        this.unknownFields = unknownBuilder.build();
        this.makeExtensionsImmutable();
      }
    } catch (Throwable undeclared) {
      // Lets the checked exceptions above escape a constructor that declares none.
      throw sneakyThrow(undeclared);
    }
  }

  public GroupList(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker marker) {
    this(input, extensionRegistry);
  }

  /**
   * Returns its argument unchanged; callers throw the result.
   */
  public static IOException unwrapException(IOException e) {
    return e;
  }

  public static GroupList getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private void initFields() {
    this.entries = Collections.emptyList();
  }

  public static boolean shouldUseFieldBuilders() {
    // Both flag methods return GeneratedMessage's inherited alwaysUseFieldBuilders.
    return alwaysUseFieldBuilders;
  }

  public static boolean isAlwaysUseFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  public static GroupListBuilder newBuilder() {
    return GroupListBuilder.create();
  }

  @Override
  public GroupListBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
    return new GroupListBuilder(parent, (ConstructorMarker)null);
  }

  @Override
  public GroupList getDefaultInstanceForType() {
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

  public static GroupListBuilder newBuilderFrom(GroupList source) {
    // Returns a fresh builder with the source's fields merged in; createBuilder does the same for
    // this message.
    return newBuilder().mergeFrom(source);
  }

  public GroupListBuilder createBuilder() {
    return newBuilderForType().mergeFrom(this);
  }

  @Override
  public GroupListBuilder newBuilderForType() {
    return newBuilder();
  }

  /**
   * Puts the given list straight into the message and returns it; nothing is copied or wrapped.
   */
  public static List setEntries(GroupList entries, List entriesParam) {
    return entries.entries = entriesParam;
  }

  public static List getEntries(GroupList entries) {
    return entries.entries;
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
      serializedSize = 0;
      // Each entry costs computeMessageSize(1, entry): one tag byte, a varint length and the
      // entry's own size. For example, a 5-byte entry adds 1 + 1 + 5 = 7.
      int maxIndex = this.entries.size();

      for(int iterator = 0; iterator < maxIndex; ++iterator) {
        serializedSize += CodedOutputStream.computeMessageSize(1, this.entries.get(iterator));
      }

      // Unknown fields kept from parsing are counted because writeTo writes them back.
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
    GeneratedMessage.FieldAccessorTable table = DendriteDescriptors.getGroupListAccessorTable();
    // Sets up the table's accessors for GroupList and GroupListBuilder before returning it, so
    // reflection-based field access through GeneratedMessage can use it.
    table.ensureFieldAccessorsInitialized(GroupList.class, GroupListBuilder.class);
    return table;
  }

  @Override
  public void writeTo(CodedOutputStream output) {
    try {
      // Fills the size cache; the returned value is not used here.
      this.getSerializedSize();

      try {
        int maxIndex = this.entries.size();

        for(int iterator = 0; iterator < maxIndex; ++iterator) {
          // Uses the same field number and order as getSerializedSize, so the bytes written match
          // the computed size.
          output.writeMessage(1, this.entries.get(iterator));
        }

      } catch (IOException e) {
        // The IOException is rethrown to the outer Throwable handler, which passes it to
        // sneakyThrow.
        throw unwrapException(e);
      }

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
  public Parser<GroupList> getParserForType() {
    return PARSER;
  }

  static {
    // Runs after DEFAULT_INSTANCE is constructed and gives it an empty entries list.
    GroupList.DEFAULT_INSTANCE.initFields();
  }

  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
