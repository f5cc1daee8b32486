/*
 * Holds a protocol buffer message whose one known field is a repeated list of RuleEntry messages
 * under field number 3, plus any fields it does not recognize. The parsing constructor reads tags
 * until the input ends, decodes each entry with RuleEntry.PARSER and freezes the list at the end.
 * Builders and the shared DEFAULT_INSTANCE supply the other instances. getSerializedSize and
 * writeTo cover the same list in the same order, and the size is cached after the first
 * computation. Checked IOExceptions leave through sneakyThrow undeclared.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import app.dendrite.parsers.ConstructorMarker;
import app.dendrite.parsers.RuleSetParser;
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

public final class RuleSet extends GeneratedMessage implements SnapshotOrBuilder {

  public static final long serialVersionUID = 0L;
  /**
   * Cache for isInitialized: -1 means not yet computed and 1 means initialized.
   */
  public byte memoizedIsInitialized;
  /**
   * Cache for getSerializedSize: -1 means not yet computed.
   */
  public int memoizedSerializedSize;
  /**
   * Holds the empty list from initFields until parsing or setEntries replaces it; after a parse
   * with entries it is an unmodifiable wrapper.
   */
  public List<RuleEntry> entries;
  public final UnknownFieldSet unknownFields;
  public static Parser<RuleSet> PARSER = new RuleSetParser();
  /**
   * Built with the no-init constructor, so entries stays null until the static block at the end of
   * the class runs initFields.
   */
  public static final RuleSet DEFAULT_INSTANCE = new RuleSet(true);

  /**
   * Takes the unknown fields from the builder; entries is not assigned here.
   */
  public RuleSet(GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
    this.unknownFields = builder.getUnknownFields();
  }

  public RuleSet(GeneratedMessage.Builder builder, ConstructorMarker marker) {
    this(builder);
  }

  /**
   * The flag argument is ignored; only the caches and an empty unknown-field set are prepared.
   */
  public RuleSet(boolean noInit) {
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  public RuleSet(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
    try {
      // Starts from an empty list, so input with no field-3 entries still leaves a non-null list.
      this.initFields();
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
            // Tag 26 is field 3 with wire type 2, holding one embedded RuleEntry. The first entry
            // swaps the immutable Collections.emptyList for an ArrayList, and later entries are
            // appended in input order.
            case 26:
              if (!mutable) {
                this.entries = new ArrayList();
                mutable = true;
              }

              this.entries.add(input.readMessage(RuleEntry.PARSER, extensionRegistry));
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

  public RuleSet(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker marker) {
    this(input, extensionRegistry);
  }

  /**
   * Returns its argument unchanged; callers throw the result.
   */
  public static IOException unwrapException(IOException e) {
    return e;
  }

  public static RuleSet getDefaultInstance() {
    return RuleSet.DEFAULT_INSTANCE;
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

  public static RuleSetBuilder newBuilder() {
    return RuleSetBuilder.create();
  }

  @Override
  public RuleSetBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
    return new RuleSetBuilder(parent, (ConstructorMarker)null);
  }

  @Override
  public RuleSet getDefaultInstanceForType() {
    return RuleSet.DEFAULT_INSTANCE;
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

  public static RuleSetBuilder newBuilderFrom(RuleSet source) {
    // Returns a fresh builder with the source's fields merged in; createBuilder does the same for
    // this message.
    return newBuilder().mergeFrom(source);
  }

  public RuleSetBuilder createBuilder() {
    return newBuilderForType().mergeFrom(this);
  }

  @Override
  public RuleSetBuilder newBuilderForType() {
    return newBuilder();
  }

  /**
   * Puts the given list straight into the message and returns it; nothing is copied or wrapped.
   */
  public static List setEntries(RuleSet entries, List entriesParam) {
    return entries.entries = entriesParam;
  }

  public static List getEntries(RuleSet entries) {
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
      // Each entry costs computeMessageSize(3, entry): one tag byte (26), a varint length and the
      // entry's size. For example, a RuleEntry of 7 bytes adds 1 + 1 + 7 = 9.
      int maxIndex = this.entries.size();

      for(int iterator = 0; iterator < maxIndex; ++iterator) {
        serializedSize += CodedOutputStream.computeMessageSize(3, this.entries.get(iterator));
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
    GeneratedMessage.FieldAccessorTable table = DendriteDescriptors.getRuleSetAccessorTable();
    // Sets up the table's accessors for RuleSet and RuleSetBuilder before returning it, for
    // reflection-based field access.
    table.ensureFieldAccessorsInitialized(RuleSet.class, RuleSetBuilder.class);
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
          // Uses field number 3 and the list order, matching getSerializedSize.
          output.writeMessage(3, this.entries.get(iterator));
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
  public Parser<RuleSet> getParserForType() {
    return PARSER;
  }

  static {
    // Runs after DEFAULT_INSTANCE is constructed and gives it an empty entries list.
    RuleSet.DEFAULT_INSTANCE.initFields();
  }

  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
