/*
 * Declares read access to a protobuf message whose one named field is a repeated list of byte
 * strings, beside the generic descriptor accessors.
 */
package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.Descriptors;

import com.google.protobuf.ByteString;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;
import java.util.Map;

public interface EntryListOrBuilder extends MessageOrBuilder {
  boolean hasOneof(Descriptors.OneofDescriptor oneof);
  Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

  /**
   * Has no presence check because the field is repeated; each element is one ByteString and the
   * list length equals getRepeatedFieldCount for that field.
   */
  java.util.List<ByteString> getFirstList();

  public List<String> findInitializationErrors();
  public String getInitializationErrorString();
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
   * Throws IllegalArgumentException when given a repeated field descriptor, so use
   * getRepeatedFieldCount for the list.
   */
  @Override
  public boolean hasField(Descriptors.FieldDescriptor field);
  public Object getRepeatedField(Descriptors.FieldDescriptor field, int index);
  public int getRepeatedFieldCount(Descriptors.FieldDescriptor field);
}
