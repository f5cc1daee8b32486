/*
 * Declares read access to a protobuf message built from twenty optional sub-message fields, each
 * exposed as a has/get pair typed to its own message class, plus the generic descriptor accessors.
 */
package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.Descriptors;

import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;
import java.util.Map;

public interface ExtendedOrBuilder extends MessageOrBuilder {
  boolean hasOneof(Descriptors.OneofDescriptor oneof);
  Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

  /**
   * Each hasFieldN reports presence separately from getFieldN, so a caller can tell an absent
   * sub-message apart from one that is present but empty.
   */
  boolean hasField1();
  EntryList2 getField1();

  boolean hasField2();
  ScanSummary getField2();

  boolean hasField3();
  EntryList getField3();

  boolean hasField4();
  EntryBatch getField4();

  boolean hasField5();
  TaggedRecord getField5();

  boolean hasField6();
  ResultSet getField6();

  boolean hasField7();
  StringListMessage getField7();

  boolean hasField8();
  StringList getField8();

  boolean hasField9();
  ServiceList getField9();

  boolean hasField10();
  ByteStringList getField10();

  boolean hasField11();
  NumberMessage getField11();

  boolean hasField12();
  GeoPoint getField12();

  boolean hasField13();
  StringListEntry getField13();

  boolean hasField14();
  ListMessage getField14();

  boolean hasField15();
  Nested02 getField15();

  boolean hasField16();
  ScanCatalog getField16();

  boolean hasField17();
  EntryList3 getField17();

  boolean hasField18();
  PackageInfoList getField18();

  boolean hasField19();
  RecordList getField19();

  boolean hasField20();
  ItemList getField20();

  /**
   * Each path names the chain of nested fields leading to a missing required field, so errors
   * inside sub-messages point to where they sit.
   */
  public List<String> findInitializationErrors();
  public String getInitializationErrorString();
  /**
   * Also checks required fields inside every set sub-message, so one incomplete nested message
   * makes the whole message report false.
   */
  @Override
  public boolean isInitialized();
  @Override
  public Map<Descriptors.FieldDescriptor, Object> getAllFields();
  @Override
  public Message getDefaultInstanceForType();
  @Override
  public Descriptors.Descriptor getDescriptorForType();
  @Override
  public Object getField(Descriptors.FieldDescriptor field);
  @Override
  public UnknownFieldSet getUnknownFields();
  /**
   * The descriptor-based counterpart of the typed hasFieldN methods, for code that walks fields
   * generically.
   */
  @Override
  public boolean hasField(Descriptors.FieldDescriptor field);
  public Object getRepeatedField(Descriptors.FieldDescriptor field, int index);
  public int getRepeatedFieldCount(Descriptors.FieldDescriptor field);
}
