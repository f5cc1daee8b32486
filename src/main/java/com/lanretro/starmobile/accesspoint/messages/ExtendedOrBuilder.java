package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.Descriptors;

import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;
import java.util.Map;

/**
 * Aggregates many nested message types, each exposed as a has/get pair.
 */
public interface ExtendedOrBuilder extends MessageOrBuilder {
  boolean hasOneof(Descriptors.OneofDescriptor oneof);
  Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

  /**
   * Call the has method before the matching get wherever an absent part must be told apart from an
   * empty one.
   */
  boolean hasEntryList2();
  EntryList2 getEntryList2();

  boolean hasScanSummary();
  ScanSummary getScanSummary();

  boolean hasEntryList();
  EntryList getEntryList();

  boolean hasEntryBatch();
  EntryBatch getEntryBatch();

  boolean hasTaggedRecord();
  TaggedRecord getTaggedRecord();

  boolean hasResultSet();
  ResultSet getResultSet();

  boolean hasStringListMessage();
  StringListMessage getStringListMessage();

  boolean hasStringList();
  StringList getStringList();

  boolean hasServiceList();
  ServiceList getServiceList();

  boolean hasByteStringList();
  ByteStringList getByteStringList();

  boolean hasNumberMessage();
  NumberMessage getNumberMessage();

  boolean hasGeoPoint();
  GeoPoint getGeoPoint();

  boolean hasStringListEntry();
  StringListEntry getStringListEntry();

  boolean hasEntryList3();
  EntryList3 getEntryList3();

  boolean hasNestedEntry();
  NestedEntry getNestedEntry();

  boolean hasScanCatalog();
  ScanCatalog getScanCatalog();

  boolean hasEntryCollection();
  EntryCollection getEntryCollection();

  boolean hasPackageInfoList();
  PackageInfoList getPackageInfoList();

  boolean hasRecordList();
  RecordList getRecordList();

  boolean hasItemList();
  ItemList getItemList();

  public List<String> findInitializationErrors();
  public String getInitializationErrorString();
  @Override
  public boolean isInitialized();
  @Override
  public Map<Descriptors.FieldDescriptor, Object> getAllFields();
  @Override
  public Message getDefaultInstanceForType();
  /**
   * Separate name because Java cannot overload getDefaultInstanceForType on return type alone.
   */
  public MessageLite getDefaultInstanceForType2();
  @Override
  public Descriptors.Descriptor getDescriptorForType();
  @Override
  public Object getField(Descriptors.FieldDescriptor field);
  @Override
  public UnknownFieldSet getUnknownFields();
  /**
   * hasField covers singular fields. Repeated ones are measured with getRepeatedFieldCount.
   */
  @Override
  public boolean hasField(Descriptors.FieldDescriptor field);
  public Object getRepeatedField(Descriptors.FieldDescriptor field, int index);
  public int getRepeatedFieldCount(Descriptors.FieldDescriptor field);
}
