/*
 * Holds a protocol buffer message with a repeated field 1 of nested ItemDetails messages and an
 * optional varint field 2 stored in total. Parsing gathers the records into a fresh list that is
 * frozen at the end, stores total with its presence bit, and keeps other tags as unknown fields.
 * getSerializedSize and writeTo emit the records in order, then total only if its bit is set, then
 * the unknown fields, and the size is cached after the first computation. hasResult and hasTotal
 * report the same bit, and getCount and getTotal return the same value.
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
import app.proto.AccessPointDescriptors;
import app.proto.ProtoParser07;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ResultSet extends GeneratedMessage
  implements ResultSetOrBuilder {

  public static final long serialVersionUID = 0L;

  public static Parser<ResultSet> PARSER = new ProtoParser07();
  public static final ResultSet DEFAULT_INSTANCE;

  static {
    DEFAULT_INSTANCE = new ResultSet(true);
    DEFAULT_INSTANCE.initFields();
  }

  public byte memoizedIsInitialized = -1;
  public int memoizedSerializedSize = -1;

  public final UnknownFieldSet unknownFields;

  /**
   * Holds the empty list after initFields, an unmodifiable list after parsing, or whatever
   * setRecords stored.
   */
  public List<ItemDetails> records;
  public int total;
  /**
   * Only bit 1 is used, marking that total was read or set. A total of 0 with the bit set is still
   * written.
   */
  public int bitField0;

  public ResultSet(boolean whatsThis) {
    unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  public ResultSet(CodedInputStream input,
      ExtensionRegistryLite extensionRegistry,
      AccessPointDescriptors garbage)
      throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  public ResultSet(CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    initFields();
    // Bit 1 records that records now refers to a private ArrayList rather than the immutable empty
    // list from initFields.
    int mutableBits = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
        boolean done = false;
        while (!done) {
          try {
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
              // Tag 10 is field 1 with the length-delimited wire type. Each occurrence adds one
              // ItemDetails, parsed by ItemDetails.PARSER from a length-prefixed slice.
              case 10: {
                if (((mutableBits & 1) != 1)) {
                  records = new ArrayList<ItemDetails>();
                  mutableBits |= 1;
                }
                records.add(input.readMessage(ItemDetails.PARSER, extensionRegistry));
                break;
              }
              // Tag 16 is field 2 with the varint wire type, and a later occurrence overwrites
              // total.
              case 16: {
                bitField0 |= 1;
                // The varint is read into a 32-bit int, so a value wider than 32 bits keeps only
                // its low 32 bits.
                total = input.readRawVarint32();
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
          } catch (IOException e) {
            throw new InvalidProtocolBufferException(
                e.getMessage()).setUnfinishedMessage(this);
          }
        }
    } finally {
      // When no tag 10 was seen, records stays the shared empty list.
      if (((mutableBits & 1) == 1)) {
        records = Collections.unmodifiableList(records);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  /**
   * initFields is not called here, so records stays null and total stays 0 until assigned. Size
   * and write calls iterate records.
   */
  public ResultSet(GeneratedMessage.Builder<?> builder) {
    super(builder);
    unknownFields = builder.getUnknownFields();
  }

  public ResultSet(GeneratedMessage.Builder<?> builder,
      AccessPointDescriptors garbage) {
    this(builder);
  }

  @Override
  public FieldAccessorTable internalGetFieldAccessorTable() {
    FieldAccessorTable table = AccessPointProto.getResultSetFieldAccessorTable();
    // Binds the table's accessors to ResultSet and NetworkBuilder before reflective access uses
    // them.
    table.ensureFieldAccessorsInitialized(ResultSet.class, NetworkBuilder.class);
    return table;
  }

  @Override
  public NetworkBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
    return new NetworkBuilder(parent, null);
  }

  // ===============================================================
  // utility
  public static ResultSet getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public ResultSet getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public NetworkBuilder newBuilderForType() {
    return newBuilder();
  }

  public static NetworkBuilder newBuilder() {
    return NetworkBuilder.create();
  }

  public static NetworkBuilder newBuilder(ResultSet prototype) {
    return newBuilder().mergeFrom(prototype);
  }

  public NetworkBuilder toBuilderImpl() {
    return newBuilder(this);
  }

  public Message.Builder toBuilder() {
    return toBuilderImpl();
  }

  // static field accessors
  public static int setTotal(ResultSet message, int total) {
    message.total = total;
    return total;
  }

  public static List<ItemDetails> setRecords(ResultSet message, List<ItemDetails> records) {
    message.records = records;
    return records;
  }

  public static int setBitField0(ResultSet message, int bitField0) {
    message.bitField0 = bitField0;
    return bitField0;
  }

  public static List<ItemDetails> getRecords(ResultSet message) {
    return message.records;
  }

  public static boolean isFieldBuilderForced() {
    return GeneratedMessage.alwaysUseFieldBuilders;
  }

  public static boolean isRecordsFieldBuilderForced() {
    return GeneratedMessage.alwaysUseFieldBuilders;
  }

  private void initFields() {

    records = Collections.emptyList();
    total = 0;
  }

  // ===============================================================
  // get accessors
  @Override
  public boolean hasResult() {
    return (bitField0 & 1) == 1;
  }

  @Override
  public int getCount() {
    return total;
  }

  @Override
  public Parser<ResultSet> getParserForType() {
    return PARSER;
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1)
      return size;

    size = 0;
    for (int i = 0; i < records.size(); i++) {
      size += CodedOutputStream.computeMessageSize(1, records.get(i));
    }
    if (((bitField0 & 1) == 1)) {
      // computeUInt32Size counts the one-byte tag and the varint. A total of 300 needs two varint
      // bytes, so 3 bytes in all, while a negative total is treated as unsigned and takes 5 varint
      // bytes, so 6 in all.
      size += CodedOutputStream.computeUInt32Size(2, total);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  // isInitialized

  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1)
      return true;
    if (isInitialized == 0)
      return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public Object writeReplace() throws ObjectStreamException {
    return super.writeReplace();
  }

  @Override
  public void writeTo(CodedOutputStream output)
      throws IOException {
    // Caches the sizes of this message and of each record, which writeMessage uses for every
    // record's length prefix.
    getSerializedSize();

    // Records are written before total regardless of the order in which they were read. A failure
    // rethrows the original exception and skips what follows.
    try {
      for (int i = 0; i < records.size(); i++) {
        output.writeMessage(1, records.get(i));
      }
    } catch (IOException e) {
      throw checkIOException_(e);
    }try {
      if (((bitField0 & 1) == 1)) {
        output.writeUInt32(2, total);
      }
    } catch (IOException e) {
      throw checkIOException_(e);
    }
    getUnknownFields().writeTo(output);
  }

  // hands the exception back unchanged so that callers can rethrow it
  public static IOException checkIOException_(IOException e) {
    return e;
  }

    // Accessors named after the descriptor fields, for the field accessor table.
    public java.util.List<ItemDetails> getRecordsList() {
        return this.records;
    }

    public int getRecordsCount() {
        return this.records.size();
    }

    public ItemDetails getRecords(int index) {
        return this.records.get(index);
    }

    public int getTotal() {
        return this.total;
    }

    /**
     * Tests the same bit as hasResult.
     */
    public boolean hasTotal() {
        return (this.bitField0 & 1) == 1;
    }
}
